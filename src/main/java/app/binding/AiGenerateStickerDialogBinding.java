/*
 * Holds direct references to the root and seven child views of
 * R.layout.dialog_ai_generate_sticker. Among them are a button, a text entry field, an image view
 * and the clear icon beside it. The inflate overloads create the tree and pass it to bind, which
 * looks up each child by ID. bind builds the binding only when all seven exist; otherwise it
 * throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.textView.NestedScrollEditText;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * Instances are immutable holders, and every field is non-null because bind never constructs one
 * while a view is absent.
 */
public final class AiGenerateStickerDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnGenerate;

  @NonNull
  public final NestedScrollEditText etGenerateContent;

  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final ImageView ivImgClear;

  @NonNull
  public final RelativeLayout rlGenerateContent;

  @NonNull
  public final RecyclerView rvGenerateType;

  @NonNull
  public final CommonDialogBar toolBar;

  public AiGenerateStickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGenerate, @NonNull NestedScrollEditText etGenerateContent,
      @NonNull ImageFilterView ivImg, @NonNull ImageView ivImgClear,
      @NonNull RelativeLayout rlGenerateContent, @NonNull RecyclerView rvGenerateType,
      @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.etGenerateContent = etGenerateContent;
    this.ivImg = ivImg;
    this.ivImgClear = ivImgClear;
    this.rlGenerateContent = rlGenerateContent;
    this.rvGenerateType = rvGenerateType;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGenerateStickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiGenerateStickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the inflated dialog layout itself.
    // Attaching happens in the next step only when asked, and a null parent with attachToParent
    // true would fail at addView.
    View root = inflater.inflate(R.layout.dialog_ai_generate_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiGenerateStickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order from btn_generate to tool_bar. A null from any of them jumps past
    // the return and leaves id set to that ID so the message below can report it. For example, a
    // missing iv_img_clear yields a name ending in id/iv_img_clear.
    missingId: {
      id = R.id.btn_generate;
      TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.et_generate_content;
      NestedScrollEditText etGenerateContent = ViewBindings.findChildViewById(rootView, id);
      if (etGenerateContent == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_img_clear;
      ImageView ivImgClear = ViewBindings.findChildViewById(rootView, id);
      if (ivImgClear == null) {
        break missingId;
      }

      id = R.id.rl_generate_content;
      RelativeLayout rlGenerateContent = ViewBindings.findChildViewById(rootView, id);
      if (rlGenerateContent == null) {
        break missingId;
      }

      id = R.id.rv_generate_type;
      RecyclerView rvGenerateType = ViewBindings.findChildViewById(rootView, id);
      if (rvGenerateType == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded. The cast assumes the layout's top
      // element is a LinearLayout.
      return new AiGenerateStickerDialogBinding((LinearLayout) rootView, btnGenerate,
          etGenerateContent, ivImg, ivImgClear, rlGenerateContent, rvGenerateType, toolBar);
    }
    // getResourceName turns the numeric ID into its readable package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
