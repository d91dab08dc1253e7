/*
 * Returns a view to its untransformed state: fully opaque, unscaled, untranslated and unrotated on
 * all three axes, with every property set through ViewProperties.
 */
package com.dorridor.npc.view;

import android.view.View;

import anim.ViewProperties;

/**
 * @description 重置 View 变换
 */
public abstract class ViewTransformReset {

    /**
     * 重置 View 变换
     */
    public static void resetViewTransform(View v) {
        ViewProperties.setAlpha(v, 1.0F);
        ViewProperties.setScaleX(v, 1.0F);
        ViewProperties.setScaleY(v, 1.0F);
        ViewProperties.setTranslationX(v, 0.0F);
        ViewProperties.setTranslationY(v, 0.0F);
        ViewProperties.setRotation(v, 0.0F);
        ViewProperties.setRotationY(v, 0.0F);
        ViewProperties.setRotationX(v, 0.0F);
    }

}
