/*
 * Binds the new_ucrop_controls_edit_top_sticker layout: a RelativeLayout root with scale and close
 * ClickImageView buttons. Both inflate overloads end in bind, which needs both ids and throws an
 * exception naming the first one absent.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;
import com.dorridor.npc.view.ClickImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewUcropControlsEditTopStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the id iv_scale and the ClickImageView type, the same as the controls-edit binding's
   * scale button.
   */
  @NonNull
  public final ClickImageView ivScale;

  @NonNull
  public final ClickImageView ivStickerClose;

  private NewUcropControlsEditTopStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageView ivScale, @NonNull ClickImageView ivStickerClose) {
    this.rootView = rootView;
    this.ivScale = ivScale;
    this.ivStickerClose = ivStickerClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUcropControlsEditTopStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropControlsEditTopStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.new_ucrop_controls_edit_top_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUcropControlsEditTopStickerBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // iv_scale is checked before iv_sticker_close, so when both are missing only iv_scale is
    // reported.
    missingId: {
      id = R.id.iv_scale;
      ClickImageView ivScale = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.iv_sticker_close;
      ClickImageView ivStickerClose = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStickerClose == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new NewUcropControlsEditTopStickerBinding((RelativeLayout) rootView, ivScale,
          ivStickerClose);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
