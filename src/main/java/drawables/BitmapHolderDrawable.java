package drawables;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

/** A drawable that shows, and hands out, the bitmap it holds; it can be started and stopped like an animation. */
public class BitmapHolderDrawable extends BitmapDrawable implements Animatable {

    private final Bitmap heldBitmap;
    private boolean running;

    public BitmapHolderDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        heldBitmap = bitmap;
    }

    public Bitmap getHeldBitmap() {
        return heldBitmap;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
