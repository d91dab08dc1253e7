/*
 * Binds the new_ucrop_fragment_photobox layout: a RelativeLayout root holding a UCropView, the
 * ucrop_frame FrameLayout, a logo ImageView and two control-wrapper FrameLayouts. inflate produces
 * the tree, and bind resolves the five children by id, throwing on the first one absent. The root
 * is also published as ucropPhotobox, so that field and getRoot() return one object.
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

import com.luck.picture.lib.R;
import com.dorridor.picture.ucrop.view.UCropView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewUcropFragmentPhotoboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout controlsWrapper;

  @NonNull
  public final FrameLayout controlsWrapperTop;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * Typed as UCropView, so the view with id ucrop must be that class or a subclass, or the cast in
   * bind fails.
   */
  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout ucropPhotobox;

  private NewUcropFragmentPhotoboxBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controlsWrapper, @NonNull FrameLayout controlsWrapperTop,
      @NonNull ImageView imageViewLogo, @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame,
      @NonNull RelativeLayout ucropPhotobox) {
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
  public static NewUcropFragmentPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropFragmentPhotoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.new_ucrop_fragment_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUcropFragmentPhotoboxBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // The lookup order is controls_wrapper, controls_wrapper_top, image_view_logo, ucrop,
    // ucrop_frame; the first missing one is reported.
    missingId: {
      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapper == null) {
        break missingId;
      }

      id = R.id.controls_wrapper_top;
      FrameLayout controlsWrapperTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapperTop == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = (UCropView) ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // The root is taken only after all five children were found, so a root that is not a
      // RelativeLayout surfaces here as ClassCastException rather than as a missing-id error.
      RelativeLayout ucropPhotobox = (RelativeLayout) rootView;

      return new NewUcropFragmentPhotoboxBinding((RelativeLayout) rootView, controlsWrapper,
          controlsWrapperTop, imageViewLogo, ucrop, ucropFrame, ucropPhotobox);
    }
    // Converts the id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
