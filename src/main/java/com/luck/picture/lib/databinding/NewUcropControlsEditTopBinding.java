/*
 * Binds the new_ucrop_controls_edit_top layout: a LinearLayout root holding Done and Reset text
 * views. It looks up the same ids, tv_done and tv_reset, as the sticker controls binding, but
 * expects a LinearLayout root. The inflate overloads build the tree, and bind resolves both views
 * or throws an exception naming the first missing id.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewUcropControlsEditTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvReset;

  private NewUcropControlsEditTopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDone,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.tvDone = tvDone;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUcropControlsEditTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropControlsEditTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; addView attaches it on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.new_ucrop_controls_edit_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUcropControlsEditTopBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // The order is tv_done, then tv_reset; the first missing one is the one reported.
    missingId: {
      id = R.id.tv_done;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-id error.
      return new NewUcropControlsEditTopBinding((LinearLayout) rootView, tvDone, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
