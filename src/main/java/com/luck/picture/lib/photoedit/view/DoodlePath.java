package com.luck.picture.lib.photoedit.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.luck.picture.lib.photoedit.core.IDoodle;
import com.luck.picture.lib.photoedit.core.IDoodleItem;

/** A hand-written stroke; with the eraser pen it paints the original image back. */
public class DoodlePath implements IDoodleItem {
    private final IDoodle mDoodle;
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF mLocation = new PointF();
    private final RectF mBounds = new RectF();

    public DoodlePath(IDoodle doodle, DoodlePen pen, DoodleColor color, float size, Bitmap image, float x, float y) {
        mDoodle = doodle;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(size);
        if (pen == DoodlePen.ERASER && image != null) {
            mPaint.setShader(new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else if (color != null) {
            color.config(mPaint);
        }
        mPath.moveTo(x, y);
        mPath.lineTo(x, y);
        updateBounds();
    }

    public void lineTo(float x, float y) {
        mPath.lineTo(x, y);
        updateBounds();
    }

    private void updateBounds() {
        mPath.computeBounds(mBounds, true);
        float half = mPaint.getStrokeWidth() / 2;
        mBounds.inset(-half, -half);
        mLocation.set(mBounds.left, mBounds.top);
    }

    @Override
    public IDoodle getDoodle() {
        return mDoodle;
    }

    @Override
    public PointF getLocation() {
        return mLocation;
    }

    @Override
    public void setLocation(float x, float y) {
        mPath.offset(x - mLocation.x, y - mLocation.y);
        updateBounds();
    }

    @Override
    public float getPivotX() {
        return mBounds.centerX();
    }

    @Override
    public float getPivotY() {
        return mBounds.centerY();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}
