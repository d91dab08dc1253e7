/*
 * Binds a reply input view tree under a LinearLayout root. It holds twenty child views: a text
 * field, several image icons, voice entries, two Lottie animation views and a shimmer container.
 * Unlike the other bindings here it has no inflate methods, so a caller must already hold the
 * inflated view and pass it to bind. bind resolves each child by ID in a fixed order and throws on
 * the first absent one. The constructor then stores every reference in a final field, tying the
 * instance to that one view tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.NPCEditText;
import com.dorridor.npc.weight.image.CombineImageLayout;

/**
 * Every field is final and non-null once constructed, because bind calls the constructor only
 * after all twenty lookups succeed. There is no way to obtain a partial binding.
 */
public final class SmartReplyInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationViewSmartReplyInput;

  @NonNull
  public final ConstraintLayout clChatInfoBottomDefaultInput;

  @NonNull
  public final NPCEditText etReply;

  /**
   * Three FrameLayout containers sit among the children: fl_chat_info_bottom_left,
   * fl_chat_info_bottom_smart_reply and fl_smart_reply_status. bind checks each by ID only, not by
   * its position in the tree.
   */
  @NonNull
  public final FrameLayout flChatInfoBottomLeft;

  @NonNull
  public final FrameLayout flChatInfoBottomSmartReply;

  @NonNull
  public final FrameLayout flSmartReplyStatus;

  @NonNull
  public final CombineImageLayout ivChatInfoBottomSmartReplyAssistant;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final ClickImageView ivReply;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSmartReplyClear;

  @NonNull
  public final LottieAnimationView ivSmartReplyThinking;

  @NonNull
  public final CombineImageLayout ivSmartReplyVoice;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivVoiceSmartReply;

  @NonNull
  public final ImageView ivVoiceSmartReplyLeft;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvInputHint;

  @NonNull
  public final TextView tvSmartReplyStatus;

  /**
   * The constructor takes twenty-one parameters, many of the same type: six ImageView, three
   * FrameLayout, two TextView, two LottieAnimationView and two CombineImageLayout. The order must
   * match both the assignments and bind's constructor call, or views end up under the wrong names
   * without any compile error.
   */
  public SmartReplyInputBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationViewSmartReplyInput,
      @NonNull ConstraintLayout clChatInfoBottomDefaultInput, @NonNull NPCEditText etReply,
      @NonNull FrameLayout flChatInfoBottomLeft, @NonNull FrameLayout flChatInfoBottomSmartReply,
      @NonNull FrameLayout flSmartReplyStatus,
      @NonNull CombineImageLayout ivChatInfoBottomSmartReplyAssistant, @NonNull ImageView ivMinimize,
      @NonNull ClickImageView ivReply, @NonNull ImageView ivSend,
      @NonNull ImageView ivSmartReplyClear,
      @NonNull LottieAnimationView ivSmartReplyThinking,
      @NonNull CombineImageLayout ivSmartReplyVoice, @NonNull ImageView ivStop,
      @NonNull ImageView ivVoiceSmartReply, @NonNull ImageView ivVoiceSmartReplyLeft,
      @NonNull LinearLayout llButton, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView tvInputHint, @NonNull TextView tvSmartReplyStatus) {
    // The assignments only store references; no listener, text or visibility is set, so the views
    // keep whatever state the layout or caller gave them.
    this.rootView = rootView;
    this.animationViewSmartReplyInput = animationViewSmartReplyInput;
    this.clChatInfoBottomDefaultInput = clChatInfoBottomDefaultInput;
    this.etReply = etReply;
    this.flChatInfoBottomLeft = flChatInfoBottomLeft;
    this.flChatInfoBottomSmartReply = flChatInfoBottomSmartReply;
    this.flSmartReplyStatus = flSmartReplyStatus;
    this.ivChatInfoBottomSmartReplyAssistant = ivChatInfoBottomSmartReplyAssistant;
    this.ivMinimize = ivMinimize;
    this.ivReply = ivReply;
    this.ivSend = ivSend;
    this.ivSmartReplyClear = ivSmartReplyClear;
    this.ivSmartReplyThinking = ivSmartReplyThinking;
    this.ivSmartReplyVoice = ivSmartReplyVoice;
    this.ivStop = ivStop;
    this.ivVoiceSmartReply = ivVoiceSmartReply;
    this.ivVoiceSmartReplyLeft = ivVoiceSmartReplyLeft;
    this.llButton = llButton;
    this.shimmerLayout = shimmerLayout;
    this.tvInputHint = tvInputHint;
    this.tvSmartReplyStatus = tvSmartReplyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, so the binding and the caller share one
    // view tree rather than a copy.
    return rootView;
  }

  /**
   * rootView must be a LinearLayout that already contains every required child; this method
   * inflates nothing.
   */
  @NonNull
  public static SmartReplyInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from animation_view_smart_reply_input to tv_smart_reply_status, and the first
    // null breaks out with id holding that ID. For example, a tree lacking only iv_send stops at
    // the tenth lookup, after nine successes, and reports iv_send.
    missingId: {
      id = R.id.animation_view_smart_reply_input;
      LottieAnimationView animationViewSmartReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (animationViewSmartReplyInput == null) {
        break missingId;
      }

      id = R.id.cl_chat_info_bottom_default_input;
      ConstraintLayout clChatInfoBottomDefaultInput = ViewBindings.findChildViewById(rootView, id);
      if (clChatInfoBottomDefaultInput == null) {
        break missingId;
      }

      id = R.id.et_reply;
      NPCEditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.fl_chat_info_bottom_left;
      FrameLayout flChatInfoBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (flChatInfoBottomLeft == null) {
        break missingId;
      }

      id = R.id.fl_chat_info_bottom_smart_reply;
      FrameLayout flChatInfoBottomSmartReply = ViewBindings.findChildViewById(rootView, id);
      if (flChatInfoBottomSmartReply == null) {
        break missingId;
      }

      id = R.id.fl_smart_reply_status;
      FrameLayout flSmartReplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (flSmartReplyStatus == null) {
        break missingId;
      }

      id = R.id.iv_chat_info_bottom_smart_reply_assistant;
      CombineImageLayout ivChatInfoBottomSmartReplyAssistant =
          ViewBindings.findChildViewById(rootView, id);
      if (ivChatInfoBottomSmartReplyAssistant == null) {
        break missingId;
      }

      id = R.id.iv_minimize;
      ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimize == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ClickImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_smart_reply_clear;
      ImageView ivSmartReplyClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartReplyClear == null) {
        break missingId;
      }

      // The target type comes from the variable, so a view of another class at
      // iv_smart_reply_thinking fails with ClassCastException rather than returning null.
      id = R.id.iv_smart_reply_thinking;
      LottieAnimationView ivSmartReplyThinking = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartReplyThinking == null) {
        break missingId;
      }

      id = R.id.iv_smart_reply_voice;
      CombineImageLayout ivSmartReplyVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartReplyVoice == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_voice_smart_reply;
      ImageView ivVoiceSmartReply = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSmartReply == null) {
        break missingId;
      }

      id = R.id.iv_voice_smart_reply_left;
      ImageView ivVoiceSmartReplyLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSmartReplyLeft == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      TextView tvInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHint == null) {
        break missingId;
      }

      id = R.id.tv_smart_reply_status;
      TextView tvSmartReplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartReplyStatus == null) {
        break missingId;
      }

      // Every child was found. The root cast requires the top element to be a LinearLayout,
      // otherwise it throws ClassCastException.
      return new SmartReplyInputBinding((LinearLayout) rootView, animationViewSmartReplyInput,
          clChatInfoBottomDefaultInput, etReply, flChatInfoBottomLeft, flChatInfoBottomSmartReply,
          flSmartReplyStatus, ivChatInfoBottomSmartReplyAssistant, ivMinimize, ivReply, ivSend,
          ivSmartReplyClear, ivSmartReplyThinking, ivSmartReplyVoice, ivStop, ivVoiceSmartReply,
          ivVoiceSmartReplyLeft, llButton, shimmerLayout, tvInputHint, tvSmartReplyStatus);
    }
    // getResourceName gives the full package:id/name text of the first missing ID, so the
    // exception states which view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
