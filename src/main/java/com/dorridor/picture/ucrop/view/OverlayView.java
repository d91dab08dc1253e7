package com.dorridor.picture.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

/** The crop frame, grid and dimmed layer over the image; the served uCrop view does the work. */
public class OverlayView extends com.yalantis.ucrop.view.OverlayView {
    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
