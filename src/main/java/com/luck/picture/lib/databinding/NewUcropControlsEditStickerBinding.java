/*
 * Binds the new_ucrop_controls_edit_sticker layout, whose RelativeLayout root holds Done and Reset
 * text views. The root is exposed twice, through getRoot() and through the public
 * rlBottomBtnsSticker field, and both refer to the same object. bind requires tv_done and tv_reset
 * and throws an exception naming the first one missing.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewUcropControlsEditStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final RelativeLayout rlBottomBtnsSticker;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvReset;

  private NewUcropControlsEditStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBottomBtnsSticker, @NonNull TextView tvDone,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.rlBottomBtnsSticker = rlBottomBtnsSticker;
    this.tvDone = tvDone;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUcropControlsEditStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropControlsEditStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.new_ucrop_controls_edit_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUcropControlsEditStickerBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before the child ids are checked.
      RelativeLayout rlBottomBtnsSticker = (RelativeLayout) rootView;

      // tv_done is checked first, so it is the one reported when both views are missing.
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

      return new NewUcropControlsEditStickerBinding((RelativeLayout) rootView,
          rlBottomBtnsSticker, tvDone, tvReset);
    }
    // Gives the readable resource name of the missing id, e.g. a name ending in id/tv_reset when
    // only the reset view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
