/*
 * View binding for item_graffiti_pen_size, whose whole layout is a single ImageView. inflate
 * builds the layout and passes it to bind, which wraps the root. Because the layout has only one
 * view, the root and ivPenSize are the same ImageView object.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

/**
 * 文件描述：画笔的尺寸
 */
public final class ItemGraffitiPenSizeBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivPenSize;

    private ItemGraffitiPenSizeBinding(@NonNull ImageView rootView, @NonNull ImageView ivPenSize) {
        this.rootView = rootView;
        this.ivPenSize = ivPenSize;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGraffitiPenSizeBinding bind(@NonNull View rootView) {
        // Fails here with the message rootView rather than producing a binding that holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an ImageView.
        ImageView view = (ImageView) rootView;
        return new ItemGraffitiPenSizeBinding((ImageView) rootView, view);
    }

    @NonNull
    public static ItemGraffitiPenSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGraffitiPenSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the layout's own root and not
        // the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_graffiti_pen_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
