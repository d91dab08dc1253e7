package com.luck.picture.lib.photoedit.core;

/** A doodle board: an image with items drawn over it, in image coordinates. */
public interface IDoodle {
    float getUnitSize();

    float getAllScale();

    float toX(float touchX);

    float toY(float touchY);

    float toTouchX(float x);

    float toTouchY(float y);

    void addItem(IDoodleItem item);

    void removeItem(IDoodleItem item);

    int getItemCount();

    void refresh();
}
