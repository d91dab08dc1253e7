/*
 * Gives typed access to the views of the sticker customization dialog layout. inflate builds the
 * tree from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * finds six required children in order and stops at the first absent one, throwing a
 * NullPointerException with its resource name. Otherwise it wraps them with the root in a binding
 * whose fields are all final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class CustomizeStickerDialogBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; any other root type throws ClassCastException
   * in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAddSticker;

  @NonNull
  public final ClearEditText etStickerName;

  /**
   * Typed as ImageFilterView from the ConstraintLayout library, so the lookup throws
   * ClassCastException if the view under this ID is of an unrelated class.
   */
  @NonNull
  public final ImageFilterView ivSticker;

  @NonNull
  public final RelativeLayout rlGenerateContent;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final View vStickerNameBottomLine;

  /**
   * No validation here; only bind checks that every view exists.
   */
  public CustomizeStickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddSticker, @NonNull ClearEditText etStickerName,
      @NonNull ImageFilterView ivSticker, @NonNull RelativeLayout rlGenerateContent,
      @NonNull CommonDialogBar toolBar, @NonNull View vStickerNameBottomLine) {
    this.rootView = rootView;
    this.btnAddSticker = btnAddSticker;
    this.etStickerName = etStickerName;
    this.ivSticker = ivSticker;
    this.rlGenerateContent = rlGenerateContent;
    this.toolBar = toolBar;
    this.vStickerNameBottomLine = vStickerNameBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeStickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeStickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root that bind expects; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_customize_sticker, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeStickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block; if both btn_add_sticker and
      // tool_bar are absent, only btn_add_sticker is reported.
      id = R.id.btn_add_sticker;
      TextView btnAddSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSticker == null) {
        break missingId;
      }

      id = R.id.et_sticker_name;
      ClearEditText etStickerName = ViewBindings.findChildViewById(rootView, id);
      if (etStickerName == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      ImageFilterView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.rl_generate_content;
      RelativeLayout rlGenerateContent = ViewBindings.findChildViewById(rootView, id);
      if (rlGenerateContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.v_sticker_name_bottom_line;
      View vStickerNameBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vStickerNameBottomLine == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new CustomizeStickerDialogBinding((LinearLayout) rootView, btnAddSticker, etStickerName,
          ivSticker, rlGenerateContent, toolBar, vStickerNameBottomLine);
    }
    // Example message: "Missing required view with ID: com.dorridor.npc:id/tool_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
