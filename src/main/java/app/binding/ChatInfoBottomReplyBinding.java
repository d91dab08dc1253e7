/*
 * Gives typed access to the children of an already inflated layout whose root is a RelativeLayout
 * and whose ids name a reply area and a URL preview area. The static bind method is the only way
 * here to build an instance: it looks up fifteen child ids in a fixed order, throws at the first
 * absent one, and otherwise casts the root and passes everything to the constructor. After that
 * the object holds only final references, and getRoot returns the root it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

/**
 * No inflate method exists on this type, so a caller must already hold the inflated root and pass
 * it to bind.
 */
public final class ChatInfoBottomReplyBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept under its RelativeLayout type so getRoot needs
   * no cast.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvMainReplyImg;

  @NonNull
  public final ImageView ivMainReplyCancel;

  @NonNull
  public final ImageView ivMainReplyImg;

  @NonNull
  public final ImageView ivMainReplyOtherType;

  /**
   * Typed as ClickImageView rather than ImageView; the lookup's generic result is cast to this
   * type on assignment, so a layout that declares a different class under this id fails with
   * ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final ClickImageView ivMainUrlPreviewCancel;

  @NonNull
  public final ImageView ivUrlPreviewLogo;

  @NonNull
  public final LinearLayout llChatInfoReply;

  @NonNull
  public final LinearLayout llChatInfoUrlPreview;

  @NonNull
  public final TextView tvMainReplyContent;

  @NonNull
  public final TextView tvMainReplyName;

  @NonNull
  public final TextView tvMainReplyNameVerifyApply;

  @NonNull
  public final TextView tvMainUrlContent;

  @NonNull
  public final TextView tvMainUrlTitle;

  @NonNull
  public final TextView tvUrlLoading;

  @NonNull
  public final LinearLayout urlPreviewTitle;

  public ChatInfoBottomReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvMainReplyImg, @NonNull ImageView ivMainReplyCancel,
      @NonNull ImageView ivMainReplyImg, @NonNull ImageView ivMainReplyOtherType,
      @NonNull ClickImageView ivMainUrlPreviewCancel, @NonNull ImageView ivUrlPreviewLogo,
      @NonNull LinearLayout llChatInfoReply, @NonNull LinearLayout llChatInfoUrlPreview,
      @NonNull TextView tvMainReplyContent, @NonNull TextView tvMainReplyName,
      @NonNull TextView tvMainReplyNameVerifyApply, @NonNull TextView tvMainUrlContent,
      @NonNull TextView tvMainUrlTitle, @NonNull TextView tvUrlLoading,
      @NonNull LinearLayout urlPreviewTitle) {
    this.rootView = rootView;
    this.cvMainReplyImg = cvMainReplyImg;
    this.ivMainReplyCancel = ivMainReplyCancel;
    this.ivMainReplyImg = ivMainReplyImg;
    this.ivMainReplyOtherType = ivMainReplyOtherType;
    this.ivMainUrlPreviewCancel = ivMainUrlPreviewCancel;
    this.ivUrlPreviewLogo = ivUrlPreviewLogo;
    this.llChatInfoReply = llChatInfoReply;
    this.llChatInfoUrlPreview = llChatInfoUrlPreview;
    this.tvMainReplyContent = tvMainReplyContent;
    this.tvMainReplyName = tvMainReplyName;
    this.tvMainReplyNameVerifyApply = tvMainReplyNameVerifyApply;
    this.tvMainUrlContent = tvMainUrlContent;
    this.tvMainUrlTitle = tvMainUrlTitle;
    this.tvUrlLoading = tvUrlLoading;
    this.urlPreviewTitle = urlPreviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoBottomReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv_main_reply_img;
      CardView cvMainReplyImg = ViewBindings.findChildViewById(rootView, id);
      if (cvMainReplyImg == null) {
        break missingId;
      }

      id = R.id.iv_main_reply_cancel;
      ImageView ivMainReplyCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainReplyCancel == null) {
        break missingId;
      }

      id = R.id.iv_main_reply_img;
      ImageView ivMainReplyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainReplyImg == null) {
        break missingId;
      }

      id = R.id.iv_main_reply_other_type;
      ImageView ivMainReplyOtherType = ViewBindings.findChildViewById(rootView, id);
      if (ivMainReplyOtherType == null) {
        break missingId;
      }

      id = R.id.iv_main_url_preview_cancel;
      ClickImageView ivMainUrlPreviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainUrlPreviewCancel == null) {
        break missingId;
      }

      id = R.id.iv_url_preview_logo;
      ImageView ivUrlPreviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUrlPreviewLogo == null) {
        break missingId;
      }

      id = R.id.ll_chat_info_reply;
      LinearLayout llChatInfoReply = ViewBindings.findChildViewById(rootView, id);
      if (llChatInfoReply == null) {
        break missingId;
      }

      id = R.id.ll_chat_info_url_preview;
      LinearLayout llChatInfoUrlPreview = ViewBindings.findChildViewById(rootView, id);
      if (llChatInfoUrlPreview == null) {
        break missingId;
      }

      id = R.id.tv_main_reply_content;
      TextView tvMainReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_main_reply_name;
      TextView tvMainReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainReplyName == null) {
        break missingId;
      }

      id = R.id.tv_main_reply_name_verify_apply;
      TextView tvMainReplyNameVerifyApply = ViewBindings.findChildViewById(rootView, id);
      if (tvMainReplyNameVerifyApply == null) {
        break missingId;
      }

      id = R.id.tv_main_url_content;
      TextView tvMainUrlContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainUrlContent == null) {
        break missingId;
      }

      id = R.id.tv_main_url_title;
      TextView tvMainUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainUrlTitle == null) {
        break missingId;
      }

      id = R.id.tv_url_loading;
      TextView tvUrlLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlLoading == null) {
        break missingId;
      }

      id = R.id.url_preview_title;
      LinearLayout urlPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlPreviewTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The RelativeLayout cast is the first
      // check on the root's own type, so a wrong root class throws ClassCastException only after
      // every child was found.
      return new ChatInfoBottomReplyBinding((RelativeLayout) rootView, cvMainReplyImg,
          ivMainReplyCancel, ivMainReplyImg, ivMainReplyOtherType, ivMainUrlPreviewCancel,
          ivUrlPreviewLogo, llChatInfoReply, llChatInfoUrlPreview, tvMainReplyContent,
          tvMainReplyName, tvMainReplyNameVerifyApply, tvMainUrlContent, tvMainUrlTitle,
          tvUrlLoading, urlPreviewTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise; a caller never receives a
    // binding with some views left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
