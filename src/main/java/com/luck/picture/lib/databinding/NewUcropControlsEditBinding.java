/*
 * Binds the new_ucrop_controls_edit layout: a LinearLayout root with two ClickImageView buttons
 * for rotate and scale. inflate creates the tree and passes it to bind, which finds both buttons
 * by id and throws an exception naming the first one that is absent.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;
import com.dorridor.npc.view.ClickImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewUcropControlsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView ivRotate;

  @NonNull
  public final ClickImageView ivScale;

  private NewUcropControlsEditBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView ivRotate, @NonNull ClickImageView ivScale) {
    this.rootView = rootView;
    this.ivRotate = ivRotate;
    this.ivScale = ivScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUcropControlsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropControlsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; addView attaches it on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.new_ucrop_controls_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUcropControlsEditBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // iv_rotate is checked before iv_scale, so when both are missing only iv_rotate is reported.
    missingId: {
      id = R.id.iv_rotate;
      ClickImageView ivRotate = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ClickImageView ivScale = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout passes the
      // child checks and then fails with ClassCastException.
      return new NewUcropControlsEditBinding((LinearLayout) rootView, ivRotate, ivScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
