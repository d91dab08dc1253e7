/*
 * Base for drawables that paint with one shared Paint, filled, anti-aliased and grey by default;
 * alpha and colour filter go straight onto it, so subclasses pick them up in draw.
 */
package app.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {
    public Paint paint;

    public BasePaintDrawable() {
        super();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    @Override
    @Deprecated
    public int getOpacity() {
        // Reported as translucent whatever the alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }
}
