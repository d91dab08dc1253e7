package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;

/**
 * Holds the views of R.layout.fragment_miro_editor.
 */
public final class FragmentMiroEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View viewMenuMask;

  @NonNull
  public final LinearLayout llCreditsOut;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final ImageView ivCreditsClose;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ImageView ivErrorClose;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final LinearLayout llHeavyTip;

  @NonNull
  public final ImageView ivHeavyTipClose;

  @NonNull
  public final LinearLayout groupEditor;

  @NonNull
  public final LinearLayout replyView;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final ImageView ivReplyClose;

  @NonNull
  public final View viewReplyDivider;

  @NonNull
  public final LinearLayout groupEditorInner;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llPro;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoiceToText;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LayoutMiroVttBinding layoutVtt;

  @NonNull
  public final View viewKeyboardSpace;

  private FragmentMiroEditorBinding(@NonNull FrameLayout rootView, @NonNull View viewMenuMask, @NonNull LinearLayout llCreditsOut, @NonNull TextView tvUpgrade, @NonNull ImageView ivCreditsClose, @NonNull LinearLayout llError, @NonNull TextView tvError, @NonNull ImageView ivErrorClose, @NonNull LinearLayout llNotice, @NonNull TextView tvNotice, @NonNull ImageView ivNoticeClose, @NonNull LinearLayout llHeavyTip, @NonNull ImageView ivHeavyTipClose, @NonNull LinearLayout groupEditor, @NonNull LinearLayout replyView, @NonNull TextView tvReplyContent, @NonNull ImageView ivReplyClose, @NonNull View viewReplyDivider, @NonNull LinearLayout groupEditorInner, @NonNull FrameLayout flInput, @NonNull EditText etInput, @NonNull LinearLayout llPro, @NonNull ImageView ivMode, @NonNull TextView tvMode, @NonNull ImageView ivAttach, @NonNull ImageView ivVoice, @NonNull ImageView ivVoiceToText, @NonNull ImageView ivSend, @NonNull LayoutMiroVttBinding layoutVtt, @NonNull View viewKeyboardSpace) {
    this.rootView = rootView;
    this.viewMenuMask = viewMenuMask;
    this.llCreditsOut = llCreditsOut;
    this.tvUpgrade = tvUpgrade;
    this.ivCreditsClose = ivCreditsClose;
    this.llError = llError;
    this.tvError = tvError;
    this.ivErrorClose = ivErrorClose;
    this.llNotice = llNotice;
    this.tvNotice = tvNotice;
    this.ivNoticeClose = ivNoticeClose;
    this.llHeavyTip = llHeavyTip;
    this.ivHeavyTipClose = ivHeavyTipClose;
    this.groupEditor = groupEditor;
    this.replyView = replyView;
    this.tvReplyContent = tvReplyContent;
    this.ivReplyClose = ivReplyClose;
    this.viewReplyDivider = viewReplyDivider;
    this.groupEditorInner = groupEditorInner;
    this.flInput = flInput;
    this.etInput = etInput;
    this.llPro = llPro;
    this.ivMode = ivMode;
    this.tvMode = tvMode;
    this.ivAttach = ivAttach;
    this.ivVoice = ivVoice;
    this.ivVoiceToText = ivVoiceToText;
    this.ivSend = ivSend;
    this.layoutVtt = layoutVtt;
    this.viewKeyboardSpace = viewKeyboardSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiroEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiroEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_miro_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiroEditorBinding bind(@NonNull View rootView) {
    // The first child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.view_menu_mask;
      View viewMenuMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuMask == null) {
        break missingId;
      }

      id = R.id.ll_credits_out;
      LinearLayout llCreditsOut = ViewBindings.findChildViewById(rootView, id);
      if (llCreditsOut == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_credits_close;
      ImageView ivCreditsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditsClose == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.iv_error_close;
      ImageView ivErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorClose == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.iv_notice_close;
      ImageView ivNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeClose == null) {
        break missingId;
      }

      id = R.id.ll_heavy_tip;
      LinearLayout llHeavyTip = ViewBindings.findChildViewById(rootView, id);
      if (llHeavyTip == null) {
        break missingId;
      }

      id = R.id.iv_heavy_tip_close;
      ImageView ivHeavyTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHeavyTipClose == null) {
        break missingId;
      }

      id = R.id.group_editor;
      LinearLayout groupEditor = ViewBindings.findChildViewById(rootView, id);
      if (groupEditor == null) {
        break missingId;
      }

      id = R.id.reply_view;
      LinearLayout replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.iv_reply_close;
      ImageView ivReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyClose == null) {
        break missingId;
      }

      id = R.id.view_reply_divider;
      View viewReplyDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewReplyDivider == null) {
        break missingId;
      }

      id = R.id.group_editor_inner;
      LinearLayout groupEditorInner = ViewBindings.findChildViewById(rootView, id);
      if (groupEditorInner == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_pro;
      LinearLayout llPro = ViewBindings.findChildViewById(rootView, id);
      if (llPro == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.iv_attach;
      ImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_to_text;
      ImageView ivVoiceToText = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceToText == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.layout_vtt;
      View layoutVtt = ViewBindings.findChildViewById(rootView, id);
      if (layoutVtt == null) {
        break missingId;
      }
      LayoutMiroVttBinding binding_layoutVtt = LayoutMiroVttBinding.bind(layoutVtt);

      id = R.id.view_keyboard_space;
      View viewKeyboardSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardSpace == null) {
        break missingId;
      }

      return new FragmentMiroEditorBinding((FrameLayout) rootView, viewMenuMask, llCreditsOut, tvUpgrade, ivCreditsClose, llError, tvError, ivErrorClose, llNotice, tvNotice, ivNoticeClose, llHeavyTip, ivHeavyTipClose, groupEditor, replyView, tvReplyContent, ivReplyClose, viewReplyDivider, groupEditorInner, flInput, etInput, llPro, ivMode, tvMode, ivAttach, ivVoice, ivVoiceToText, ivSend, binding_layoutVtt, viewKeyboardSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
