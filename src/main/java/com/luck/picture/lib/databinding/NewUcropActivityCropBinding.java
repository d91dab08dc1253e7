/*
 * View binding for new_ucrop_activity_crop, a RelativeLayout holding the crop view, its frame, two
 * control wrappers and a logo. inflate creates the layout and hands it to bind. bind resolves
 * every required child by id and either returns a binding with all fields set or throws, naming
 * the first id it could not find. ucropPhotobox is the root itself, not a child.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;
import com.dorridor.picture.ucrop.view.UCropView;

public final class NewUcropActivityCropBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout controlsWrapper;

    @NonNull
    public final FrameLayout controlsWrapperTop;

    @NonNull
    public final ImageView imageViewLogo;

    @NonNull
    public final UCropView ucrop;

    @NonNull
    public final FrameLayout ucropFrame;

    @NonNull
    public final RelativeLayout ucropPhotobox;

    /**
     * Private, so instances come only from bind, which passes only views it has found.
     */
    private NewUcropActivityCropBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout controlsWrapper, @NonNull FrameLayout controlsWrapperTop, @NonNull ImageView imageViewLogo, @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame, @NonNull RelativeLayout ucropPhotobox) {
        this.rootView = rootView;
        this.controlsWrapper = controlsWrapper;
        this.controlsWrapperTop = controlsWrapperTop;
        this.imageViewLogo = imageViewLogo;
        this.ucrop = ucrop;
        this.ucropFrame = ucropFrame;
        this.ucropPhotobox = ucropPhotobox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewUcropActivityCropBinding bind(@NonNull View rootView) {
        // Always holds the id currently being looked up, so after a break it names the view that
        // was absent.
        int id;
        // Labeled block: any failed lookup breaks out to the throw below, and reaching the return
        // means all five children were found. Lookups run in a fixed order, so if both
        // controls_wrapper and ucrop are missing, only controls_wrapper is reported.
        missingId: {
            id = R.id.controls_wrapper;
            FrameLayout controlsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (controlsWrapper == null) {
                break missingId;
            }

            id = R.id.controls_wrapper_top;
            FrameLayout controlsWrapperTop = ViewBindings.findChildViewById(rootView, id);
            if (controlsWrapperTop == null) {
                break missingId;
            }

            id = R.id.image_view_logo;
            ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLogo == null) {
                break missingId;
            }

            id = R.id.ucrop;
            UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
            if (ucrop == null) {
                break missingId;
            }

            id = R.id.ucrop_frame;
            FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
            if (ucropFrame == null) {
                break missingId;
            }

            // The photobox is the root layout, so the root is reused instead of searched for. This
            // cast and the one below throw ClassCastException if the root is not a RelativeLayout.
            RelativeLayout ucropPhotobox = (RelativeLayout) rootView;

            return new NewUcropActivityCropBinding((RelativeLayout) rootView, controlsWrapper, controlsWrapperTop, imageViewLogo, ucrop, ucropFrame, ucropPhotobox);
        }
        // getResourceName turns the numeric id into its package:type/name resource name, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NewUcropActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUcropActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the view by hand, so bind always receives the layout
        // root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.new_ucrop_activity_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
