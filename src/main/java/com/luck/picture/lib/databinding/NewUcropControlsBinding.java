/*
 * Binds the new_ucrop_controls layout: a RelativeLayout root holding aspect-ratio, rotate and
 * scale state rows with their icons and labels, a shadow image, a wrapper frame, an aspect-ratio
 * row and two included wheel layouts. inflate builds the view tree and hands it to bind, which
 * looks up every child by id once and stores it in a final field, so later access needs no
 * lookups. The two included layouts are wrapped in their own binding objects rather than kept as
 * raw views. If any of the fourteen child ids is absent, bind throws instead of returning a partly
 * filled object.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewUcropControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView controlsShadow;

  @NonNull
  public final ImageView imageViewStateAspectRatio;

  @NonNull
  public final ImageView imageViewStateRotate;

  @NonNull
  public final ImageView imageViewStateScale;

  @NonNull
  public final LinearLayout layoutAspectRatio;

  /**
   * Holds a nested binding, not a View; its root and children come from
   * NewUcropLayoutRotateWheelBinding.bind on the included view.
   */
  @NonNull
  public final NewUcropLayoutRotateWheelBinding layoutRotateWheel;

  /**
   * Built the same way from the scale-wheel include, so its children are reached through this
   * object.
   */
  @NonNull
  public final NewUcropLayoutScaleWheelBinding layoutScaleWheel;

  @NonNull
  public final LinearLayout stateAspectRatio;

  @NonNull
  public final LinearLayout stateRotate;

  @NonNull
  public final LinearLayout stateScale;

  @NonNull
  public final TextView textViewCrop;

  @NonNull
  public final TextView textViewRotate;

  @NonNull
  public final TextView textViewScale;

  @NonNull
  public final FrameLayout wrapperControls;

  /**
   * The constructor is private, so every instance comes from bind after all children were found,
   * and every field is non-null.
   */
  private NewUcropControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView controlsShadow, @NonNull ImageView imageViewStateAspectRatio,
      @NonNull ImageView imageViewStateRotate, @NonNull ImageView imageViewStateScale,
      @NonNull LinearLayout layoutAspectRatio, @NonNull NewUcropLayoutRotateWheelBinding layoutRotateWheel,
      @NonNull NewUcropLayoutScaleWheelBinding layoutScaleWheel,
      @NonNull LinearLayout stateAspectRatio, @NonNull LinearLayout stateRotate,
      @NonNull LinearLayout stateScale, @NonNull TextView textViewCrop,
      @NonNull TextView textViewRotate, @NonNull TextView textViewScale,
      @NonNull FrameLayout wrapperControls) {
    this.rootView = rootView;
    this.controlsShadow = controlsShadow;
    this.imageViewStateAspectRatio = imageViewStateAspectRatio;
    this.imageViewStateRotate = imageViewStateRotate;
    this.imageViewStateScale = imageViewStateScale;
    this.layoutAspectRatio = layoutAspectRatio;
    this.layoutRotateWheel = layoutRotateWheel;
    this.layoutScaleWheel = layoutScaleWheel;
    this.stateAspectRatio = stateAspectRatio;
    this.stateRotate = stateRotate;
    this.stateScale = stateScale;
    this.textViewCrop = textViewCrop;
    this.textViewRotate = textViewRotate;
    this.textViewScale = textViewScale;
    this.wrapperControls = wrapperControls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static NewUcropControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters, and
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.new_ucrop_controls, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the fixed order below, and the first missing one ends the search, so
   * the exception names only that id even when several are absent. A view that is found but has
   * the wrong class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static NewUcropControlsBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.controls_shadow;
      ImageView controlsShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (controlsShadow == null) {
        break missingId;
      }

      id = R.id.image_view_state_aspect_ratio;
      ImageView imageViewStateAspectRatio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewStateAspectRatio == null) {
        break missingId;
      }

      id = R.id.image_view_state_rotate;
      ImageView imageViewStateRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewStateRotate == null) {
        break missingId;
      }

      id = R.id.image_view_state_scale;
      ImageView imageViewStateScale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewStateScale == null) {
        break missingId;
      }

      id = R.id.layout_aspect_ratio;
      LinearLayout layoutAspectRatio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAspectRatio == null) {
        break missingId;
      }

      id = R.id.layout_rotate_wheel;
      // Kept as a plain View because only the nested binding's bind uses it.
      View layoutRotateWheel = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotateWheel == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so any exception it throws
      // leaves this method before the later ids are checked.
      NewUcropLayoutRotateWheelBinding binding_layoutRotateWheel = NewUcropLayoutRotateWheelBinding.bind(layoutRotateWheel);

      id = R.id.layout_scale_wheel;
      View layoutScaleWheel = ViewBindings.findChildViewById(rootView, id);
      if (layoutScaleWheel == null) {
        break missingId;
      }
      NewUcropLayoutScaleWheelBinding binding_layoutScaleWheel = NewUcropLayoutScaleWheelBinding.bind(layoutScaleWheel);

      id = R.id.state_aspect_ratio;
      LinearLayout stateAspectRatio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateAspectRatio == null) {
        break missingId;
      }

      id = R.id.state_rotate;
      LinearLayout stateRotate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateRotate == null) {
        break missingId;
      }

      id = R.id.state_scale;
      LinearLayout stateScale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateScale == null) {
        break missingId;
      }

      id = R.id.text_view_crop;
      TextView textViewCrop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCrop == null) {
        break missingId;
      }

      id = R.id.text_view_rotate;
      TextView textViewRotate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRotate == null) {
        break missingId;
      }

      id = R.id.text_view_scale;
      TextView textViewScale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewScale == null) {
        break missingId;
      }

      id = R.id.wrapper_controls;
      FrameLayout wrapperControls = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrapperControls == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast here, so a root that is not a
      // RelativeLayout fails only after all children were found.
      return new NewUcropControlsBinding((RelativeLayout) rootView, controlsShadow,
          imageViewStateAspectRatio, imageViewStateRotate, imageViewStateScale, layoutAspectRatio,
          binding_layoutRotateWheel, binding_layoutScaleWheel, stateAspectRatio, stateRotate,
          stateScale, textViewCrop, textViewRotate, textViewScale, wrapperControls);
    }
    // Turns the numeric id of the first missing child into its resource name, e.g. a name ending
    // in id/text_view_rotate instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
