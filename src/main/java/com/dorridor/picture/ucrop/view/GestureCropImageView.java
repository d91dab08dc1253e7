package com.dorridor.picture.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

/** The image of the crop screen, moved, scaled and rotated by touch; the served uCrop view does the work. */
public class GestureCropImageView extends com.yalantis.ucrop.view.GestureCropImageView {
    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
