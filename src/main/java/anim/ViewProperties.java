package anim;

import android.view.View;

/** Sets a view's transform properties (alpha, rotation, scale, translation) by static calls. */
public final class ViewProperties {
    private ViewProperties() {
    }

    public static void setAlpha(View v, float value) { v.setAlpha(value); }

    public static void setRotation(View v, float value) { v.setRotation(value); }

    public static void setRotationX(View v, float value) { v.setRotationX(value); }

    public static void setRotationY(View v, float value) { v.setRotationY(value); }

    public static void setScaleX(View v, float value) { v.setScaleX(value); }

    public static void setScaleY(View v, float value) { v.setScaleY(value); }

    public static void setTranslationX(View v, float value) { v.setTranslationX(value); }

    public static void setTranslationY(View v, float value) { v.setTranslationY(value); }
}
