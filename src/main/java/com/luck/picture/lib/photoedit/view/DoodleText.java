package com.luck.picture.lib.photoedit.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.luck.picture.lib.photoedit.core.IDoodle;
import com.luck.picture.lib.photoedit.core.IDoodleSelectableItem;

/** A text item of the doodle; location is the top-left corner of the text, size its text size in image pixels. */
public class DoodleText implements IDoodleSelectableItem {
    private final IDoodle mDoodle;
    private final PointF mLocation = new PointF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;
    private float mSize;
    private DoodleColor mColor;
    private boolean mBold;
    private boolean mSelected;
    private float mScale = 1f;

    public DoodleText(IDoodle doodle, String text, float size, DoodleColor color, float x, float y, boolean bold) {
        mDoodle = doodle;
        mText = text;
        mSize = size;
        mColor = color;
        mBold = bold;
        mLocation.set(x, y);
    }

    private Paint paint() {
        mPaint.setTextSize(mSize * mScale);
        mPaint.setTypeface(mBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        if (mColor != null) {
            mColor.config(mPaint);
        }
        return mPaint;
    }

    public float getWidth() {
        return mText == null ? 0 : paint().measureText(mText);
    }

    /** The height of one line of the text. */
    public float getSpecifiedHeight() {
        Paint.FontMetrics fm = paint().getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public float getSize() {
        return mSize;
    }

    public void setSize(float size) {
        mSize = size;
    }

    public DoodleColor getColor() {
        return mColor;
    }

    public void setColor(DoodleColor color) {
        mColor = color;
    }

    public boolean isBold() {
        return mBold;
    }

    public void setBold(boolean bold) {
        mBold = bold;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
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
        mLocation.set(x, y);
    }

    @Override
    public float getPivotX() {
        return mLocation.x + getWidth() / 2;
    }

    @Override
    public float getPivotY() {
        return mLocation.y + getSpecifiedHeight() / 2;
    }

    @Override
    public boolean contains(float x, float y) {
        return x >= mLocation.x && x <= mLocation.x + getWidth()
                && y >= mLocation.y && y <= mLocation.y + getSpecifiedHeight();
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mText == null || mText.isEmpty()) {
            return;
        }
        Paint paint = paint();
        canvas.drawText(mText, mLocation.x, mLocation.y - paint.getFontMetrics().ascent, paint);
        if (mSelected) {
            Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
            frame.setStyle(Paint.Style.STROKE);
            frame.setColor(0xFFFFFFFF);
            frame.setStrokeWidth(mDoodle == null ? 2 : mDoodle.getUnitSize());
            canvas.drawRect(mLocation.x, mLocation.y, mLocation.x + getWidth(), mLocation.y + getSpecifiedHeight(), frame);
        }
    }
}
