/*
 * Binds the views of the fragment_ai_editor layout to typed final fields, so callers reach each
 * widget without repeated lookups. inflate builds the view tree from the layout resource, can add
 * it to a parent, and hands the root to bind. bind looks up every required child by resource ID in
 * a fixed order and wraps three included sub-layouts in their own binding classes before it calls
 * the constructor. A single missing view aborts binding with a NullPointerException naming the
 * first absent ID, so an instance returned by bind has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.RoundedImageView;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.NPCEditText;
import com.dorridor.npc.weight.recyclerview.CustomInterceptRecyclerView;

public final class FragmentAiEditorBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind passes the same object here and to container, so both fields
   * refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView bgAddAttachment;

  @NonNull
  public final View bottomSpace;

  /**
   * Not a view but the binding of an included layout, created by ChatInfoBottomReplyBinding.bind
   * on the view found under R.id.chat_info_bottom_reply.
   */
  @NonNull
  public final ChatInfoBottomReplyBinding chatInfoBottomReply;

  @NonNull
  public final NPCEditText etInput;

  @NonNull
  public final FrameLayout flAddAttachment;

  @NonNull
  public final FrameLayout flHeavyTipClose;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final FrameLayout flNoticeClose;

  @NonNull
  public final FrameLayout flSseErrorClose;

  @NonNull
  public final FrameLayout flVoiceToText;

  /**
   * Same object as rootView; bind gets it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout groupEditorContent;

  @NonNull
  public final ShadowCardFrameLayout groupEditorInner;

  @NonNull
  public final LinearLayout groupInput;

  @NonNull
  public final LinearLayout groupInputContent;

  @NonNull
  public final ImageView ivAddAttachment;

  @NonNull
  public final ClickImageView ivAudioRecord;

  @NonNull
  public final ImageView ivCloseReply;

  @NonNull
  public final ImageView ivCreditClose;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivHeavyTip;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivProIcon;

  @NonNull
  public final ImageView ivSend;

  /**
   * Built from the view whose ID is R.id.layout_chat_deepseek_model_type, a name that differs from
   * this field's.
   */
  @NonNull
  public final DeepseekModelTypeBinding layoutDeepseekModelType;

  /**
   * Binding of the included layout found under R.id.layout_voice_to_text, not the raw view.
   */
  @NonNull
  public final VoiceToTextBinding layoutVoiceToText;

  @NonNull
  public final LinearLayout llCreditOut;

  @NonNull
  public final LinearLayout llHeavyTip;

  @NonNull
  public final RelativeLayout llNotice;

  @NonNull
  public final LinearLayout llPro;

  @NonNull
  public final RelativeLayout llSseError;

  @NonNull
  public final LinearLayout replyView;

  @NonNull
  public final CustomInterceptRecyclerView rvAttachment;

  @NonNull
  public final TextView tvHeavyTipContent;

  @NonNull
  public final TextView tvHeavyTipTitle;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvPro;

  /**
   * Typed as ImageView even though its name starts with tv; the view under R.id.tv_reply_icon must
   * be an ImageView.
   */
  @NonNull
  public final ImageView tvReplyIcon;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView tvSseErrorMsg;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final View vBottomLine;

  /**
   * Holds the stub itself; once a ViewStub is inflated it is replaced in the hierarchy, so the
   * inflated content must be reached through the View that ViewStub.inflate returns, not through
   * this field.
   */
  @NonNull
  public final ViewStub vsBottomMore;

  public FragmentAiEditorBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView bgAddAttachment, @NonNull View bottomSpace,
      @NonNull ChatInfoBottomReplyBinding chatInfoBottomReply, @NonNull NPCEditText etInput,
      @NonNull FrameLayout flAddAttachment, @NonNull FrameLayout flHeavyTipClose,
      @NonNull FrameLayout flInput, @NonNull FrameLayout flNoticeClose,
      @NonNull FrameLayout flSseErrorClose, @NonNull FrameLayout flVoiceToText,
      @NonNull LinearLayout container, @NonNull LinearLayout groupEditorContent,
      @NonNull ShadowCardFrameLayout groupEditorInner, @NonNull LinearLayout groupInput,
      @NonNull LinearLayout groupInputContent, @NonNull ImageView ivAddAttachment,
      @NonNull ClickImageView ivAudioRecord, @NonNull ImageView ivCloseReply,
      @NonNull ImageView ivCreditClose, @NonNull ImageView ivError, @NonNull ImageView ivHeavyTip,
      @NonNull ImageView ivNotice, @NonNull ImageView ivProIcon, @NonNull ImageView ivSend,
      @NonNull DeepseekModelTypeBinding layoutDeepseekModelType,
      @NonNull VoiceToTextBinding layoutVoiceToText, @NonNull LinearLayout llCreditOut,
      @NonNull LinearLayout llHeavyTip, @NonNull RelativeLayout llNotice,
      @NonNull LinearLayout llPro, @NonNull RelativeLayout llSseError,
      @NonNull LinearLayout replyView, @NonNull CustomInterceptRecyclerView rvAttachment,
      @NonNull TextView tvHeavyTipContent, @NonNull TextView tvHeavyTipTitle,
      @NonNull TextView tvInput, @NonNull TextView tvNoticeContent, @NonNull TextView tvPro,
      @NonNull ImageView tvReplyIcon, @NonNull TextView tvReplyName, @NonNull TextView tvSseErrorMsg,
      @NonNull TextView tvUpgrade, @NonNull View vBottomLine, @NonNull ViewStub vsBottomMore) {
    this.rootView = rootView;
    this.bgAddAttachment = bgAddAttachment;
    this.bottomSpace = bottomSpace;
    this.chatInfoBottomReply = chatInfoBottomReply;
    this.etInput = etInput;
    this.flAddAttachment = flAddAttachment;
    this.flHeavyTipClose = flHeavyTipClose;
    this.flInput = flInput;
    this.flNoticeClose = flNoticeClose;
    this.flSseErrorClose = flSseErrorClose;
    this.flVoiceToText = flVoiceToText;
    this.container = container;
    this.groupEditorContent = groupEditorContent;
    this.groupEditorInner = groupEditorInner;
    this.groupInput = groupInput;
    this.groupInputContent = groupInputContent;
    this.ivAddAttachment = ivAddAttachment;
    this.ivAudioRecord = ivAudioRecord;
    this.ivCloseReply = ivCloseReply;
    this.ivCreditClose = ivCreditClose;
    this.ivError = ivError;
    this.ivHeavyTip = ivHeavyTip;
    this.ivNotice = ivNotice;
    this.ivProIcon = ivProIcon;
    this.ivSend = ivSend;
    this.layoutDeepseekModelType = layoutDeepseekModelType;
    this.layoutVoiceToText = layoutVoiceToText;
    this.llCreditOut = llCreditOut;
    this.llHeavyTip = llHeavyTip;
    this.llNotice = llNotice;
    this.llPro = llPro;
    this.llSseError = llSseError;
    this.replyView = replyView;
    this.rvAttachment = rvAttachment;
    this.tvHeavyTipContent = tvHeavyTipContent;
    this.tvHeavyTipTitle = tvHeavyTipTitle;
    this.tvInput = tvInput;
    this.tvNoticeContent = tvNoticeContent;
    this.tvPro = tvPro;
    this.tvReplyIcon = tvReplyIcon;
    this.tvReplyName = tvReplyName;
    this.tvSseErrorMsg = tvSseErrorMsg;
    this.tvUpgrade = tvUpgrade;
    this.vBottomLine = vBottomLine;
    this.vsBottomMore = vsBottomMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that is held in container.
    return rootView;
  }

  @NonNull
  public static FragmentAiEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams and
    // the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so the parent is used only to build the
    // root's LayoutParams and inflate returns the layout's own top view rather than the parent;
    // the explicit addView below then does the attachment.
    View root = inflater.inflate(R.layout.fragment_ai_editor, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAiEditorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so after a failed
    // lookup breaks out it still holds the ID of the view that was not found.
    int id;
    // Labeled block acting as the single exit for every missing view: each break skips the
    // constructor call and lands on the exception code after the block. Lookups run in this fixed
    // order, so when several views are absent only the first one checked is reported; with both
    // et_input and iv_send absent, the message names et_input.
    missingId: {
      id = R.id.bg_add_attachment;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // declared type, so an ID bound to a view of another class fails with ClassCastException
      // rather than the missing-view exception.
      RoundedImageView bgAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (bgAddAttachment == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.chat_info_bottom_reply;
      // Included layouts are fetched as a plain View and checked here first, so a missing include
      // is reported under its own ID before its binding is built.
      View chatInfoBottomReply = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoBottomReply == null) {
        break missingId;
      }
      // The nested binding is created from the included root view and stored in place of the raw
      // view.
      ChatInfoBottomReplyBinding binding_chatInfoBottomReply = ChatInfoBottomReplyBinding.bind(chatInfoBottomReply);

      id = R.id.et_input;
      NPCEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_add_attachment;
      FrameLayout flAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (flAddAttachment == null) {
        break missingId;
      }

      id = R.id.fl_heavy_tip_close;
      FrameLayout flHeavyTipClose = ViewBindings.findChildViewById(rootView, id);
      if (flHeavyTipClose == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.fl_notice_close;
      FrameLayout flNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (flNoticeClose == null) {
        break missingId;
      }

      id = R.id.fl_sse_error_close;
      FrameLayout flSseErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (flSseErrorClose == null) {
        break missingId;
      }

      id = R.id.fl_voice_to_text;
      FrameLayout flVoiceToText = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceToText == null) {
        break missingId;
      }

      // Taken by casting the root instead of by ID; the cast throws ClassCastException if the
      // layout's top element is not a LinearLayout, the type getRoot promises.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.group_editor_content;
      LinearLayout groupEditorContent = ViewBindings.findChildViewById(rootView, id);
      if (groupEditorContent == null) {
        break missingId;
      }

      id = R.id.group_editor_inner;
      ShadowCardFrameLayout groupEditorInner = ViewBindings.findChildViewById(rootView, id);
      if (groupEditorInner == null) {
        break missingId;
      }

      id = R.id.group_input;
      LinearLayout groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.group_input_content;
      LinearLayout groupInputContent = ViewBindings.findChildViewById(rootView, id);
      if (groupInputContent == null) {
        break missingId;
      }

      id = R.id.iv_add_attachment;
      ImageView ivAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAttachment == null) {
        break missingId;
      }

      id = R.id.iv_audio_record;
      ClickImageView ivAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioRecord == null) {
        break missingId;
      }

      id = R.id.iv_close_reply;
      ImageView ivCloseReply = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReply == null) {
        break missingId;
      }

      id = R.id.iv_credit_close;
      ImageView ivCreditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditClose == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_heavy_tip;
      ImageView ivHeavyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivHeavyTip == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_pro_icon;
      ImageView ivProIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProIcon == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      // The lookup ID is layout_chat_deepseek_model_type while the field is
      // layoutDeepseekModelType; renaming either side must keep this pairing.
      id = R.id.layout_chat_deepseek_model_type;
      View layoutChatDeepseekModelType = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatDeepseekModelType == null) {
        break missingId;
      }
      // Wraps the included view in its own binding, the object stored in layoutDeepseekModelType.
      DeepseekModelTypeBinding binding_layoutChatDeepseekModelType = DeepseekModelTypeBinding.bind(layoutChatDeepseekModelType);

      id = R.id.layout_voice_to_text;
      View layoutVoiceToText = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceToText == null) {
        break missingId;
      }
      VoiceToTextBinding binding_layoutVoiceToText = VoiceToTextBinding.bind(layoutVoiceToText);

      id = R.id.ll_credit_out;
      LinearLayout llCreditOut = ViewBindings.findChildViewById(rootView, id);
      if (llCreditOut == null) {
        break missingId;
      }

      id = R.id.ll_heavy_tip;
      LinearLayout llHeavyTip = ViewBindings.findChildViewById(rootView, id);
      if (llHeavyTip == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      RelativeLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_pro;
      LinearLayout llPro = ViewBindings.findChildViewById(rootView, id);
      if (llPro == null) {
        break missingId;
      }

      id = R.id.ll_sse_error;
      RelativeLayout llSseError = ViewBindings.findChildViewById(rootView, id);
      if (llSseError == null) {
        break missingId;
      }

      id = R.id.reply_view;
      LinearLayout replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.rv_attachment;
      CustomInterceptRecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_heavy_tip_content;
      TextView tvHeavyTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeavyTipContent == null) {
        break missingId;
      }

      id = R.id.tv_heavy_tip_title;
      TextView tvHeavyTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeavyTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      TextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_reply_icon;
      // Declared as ImageView despite its tv prefix, so the cast succeeds only if the layout's
      // view is an ImageView.
      ImageView tvReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyIcon == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tv_sse_error_msg;
      TextView tvSseErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSseErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vs_bottom_more;
      // The stub is found while it is still in the tree; an inflated ViewStub removes itself, so
      // binding after that would take the break and throw.
      ViewStub vsBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (vsBottomMore == null) {
        break missingId;
      }

      // container fills both the rootView and container parameters, so the two fields share one
      // object. Argument order must match the constructor's parameter list exactly, since many
      // neighbours share a type and a swap would still compile.
      return new FragmentAiEditorBinding(container, bgAddAttachment, bottomSpace,
          binding_chatInfoBottomReply, etInput, flAddAttachment, flHeavyTipClose, flInput,
          flNoticeClose, flSseErrorClose, flVoiceToText, container, groupEditorContent,
          groupEditorInner, groupInput, groupInputContent, ivAddAttachment, ivAudioRecord,
          ivCloseReply, ivCreditClose, ivError, ivHeavyTip, ivNotice, ivProIcon, ivSend,
          binding_layoutChatDeepseekModelType, binding_layoutVoiceToText, llCreditOut, llHeavyTip,
          llNotice, llPro, llSseError, replyView, rvAttachment, tvHeavyTipContent, tvHeavyTipTitle,
          tvInput, tvNoticeContent, tvPro, tvReplyIcon, tvReplyName, tvSseErrorMsg, tvUpgrade,
          vBottomLine, vsBottomMore);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view, and no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
