/*
 * Holds the five views of the new_ucrop_view_photo_edit layout under a FrameLayout root: an
 * ImageView, three FrameLayouts and a ProgressBar. Inflation goes through inflate into bind, which
 * resolves edit_iv_play, fl_center_horizontal, fl_center_vertical, fl_image and loading_bar in
 * that order. Construction happens only after all five are found, so every public field is
 * non-null. If any id fails, the lookup ends with an exception instead.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

public final class NewUcropViewPhotoEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView editIvPlay;

  @NonNull
  public final FrameLayout flCenterHorizontal;

  @NonNull
  public final FrameLayout flCenterVertical;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ProgressBar loadingBar;

  private NewUcropViewPhotoEditBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView editIvPlay, @NonNull FrameLayout flCenterHorizontal,
      @NonNull FrameLayout flCenterVertical, @NonNull FrameLayout flImage,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.editIvPlay = editIvPlay;
    this.flCenterHorizontal = flCenterHorizontal;
    this.flCenterVertical = flCenterVertical;
    this.flImage = flImage;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUcropViewPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view tree detached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropViewPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still inflating with false lets parent supply layout params without
    // attaching; addView below does the single attach.
    View root = inflater.inflate(R.layout.new_ucrop_view_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUcropViewPhotoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Later lookups are skipped after a failure: with fl_image absent, loading_bar is never
    // searched and the message names fl_image.
    missingId: {
      id = R.id.edit_iv_play;
      ImageView editIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (editIvPlay == null) {
        break missingId;
      }

      id = R.id.fl_center_horizontal;
      FrameLayout flCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.fl_center_vertical;
      FrameLayout flCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (flCenterVertical == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout, matching the getRoot return type.
      return new NewUcropViewPhotoEditBinding((FrameLayout) rootView, editIvPlay,
          flCenterHorizontal, flCenterVertical, flImage, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
