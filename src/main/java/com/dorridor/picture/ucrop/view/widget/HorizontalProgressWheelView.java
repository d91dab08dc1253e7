package com.dorridor.picture.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The horizontal wheel that scales or rotates the image; the served uCrop view does the work. */
public class HorizontalProgressWheelView extends com.yalantis.ucrop.view.widget.HorizontalProgressWheelView {
    public HorizontalProgressWheelView(Context context) {
        super(context);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
