/*
 * Draws twelve rounded spokes around the centre of the bounds, each more opaque than the last, and
 * turns them in 30-degree steps. start attaches the drawable to a repeating ValueAnimator whose
 * updates set angle and invalidate; draw rotates the canvas by that angle; stop detaches and
 * cancels.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int cachedWidth = 0;
    public int cachedHeight = 0;

    public ValueAnimator animator;
    public int angle = 0;
    public Path spokePath = new Path();

    public SpinnerDrawable() {
        super();

        // Runs 30 to 3600 over 10 seconds, ten turns per cycle, then restarts; a null interpolator
        // gives linear timing.
        animator = ValueAnimator.ofInt(0x1E, 0xE10);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        float wdt = (float) width;
        float ht = (float) height;

        // A unit is a 22nd of the width, at least 1 px. Width 88 gives unit 4 and a spoke from x
        // 64 to 88 with round ends of radius 4.
        float unit = Math.max(1.0f, wdt / (8.0f * 2.75f));

        if (cachedWidth != width || cachedHeight != height) {
            spokePath.reset();
            spokePath.addCircle(wdt - unit, ht / 2.0f, unit, Path.Direction.CW);
            spokePath.addRect(wdt - unit * 5.0f, ht / 2.0f - unit, wdt - unit, ht / 2.0f + unit, Path.Direction.CW);
            spokePath.addCircle(wdt - unit * 5.0f, ht / 2.0f, unit, Path.Direction.CW);

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.save();

        canvas.rotate((float) angle, wdt / 2.0f, ht / 2.0f);
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            // Alpha rises by 0x11 per spoke from 85 and caps at 255 from the eleventh on, scaled
            // by the paint's alpha, which is restored after the loop.
            paint.setAlpha(Math.min(0xFF, 0x11 * (i + 5)) * baseAlpha / 0xFF);
            canvas.rotate(30.0f, wdt / 2.0f, ht / 2.0f);
            canvas.drawPath(spokePath, paint);
        }
        paint.setAlpha(baseAlpha);

        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // Snapping to multiples of 30 keeps the spokes on 12 positions: 95 becomes 90.
        angle = ((int)animation.getAnimatedValue() / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added on each start because stop removes all listeners.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
