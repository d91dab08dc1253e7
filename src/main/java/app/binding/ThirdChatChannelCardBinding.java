/*
 * Binds a chat card screen whose root is a SwipeBackLayout. inflate builds the tree, and bind
 * resolves twenty child entries by id, storing them in final fields together with the root. Two of
 * those ids point at included sub-layouts. For them, bind finds the container view and hands it to
 * the sub-layout's own bind, so the resulting field is a nested binding rather than a view.
 * Lookups run in a fixed order and stop at the first missing id, which is reported by name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;
import com.dorridor.npc.weight.MySmartRefreshLayout;
import com.dorridor.npc.weight.view.LoadingView;

public final class ThirdChatChannelCardBinding implements ViewBinding {
  @NonNull
  public final SwipeBackLayout rootView;

  /**
   * Held as the library CardView type, while cvTitleDate uses a custom card type. Each lookup's
   * assignment requires the found view to be of its declared type.
   */
  @NonNull
  public final CardView chatInfoAct;

  @NonNull
  public final CustomCardView cvTitleDate;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ClickImageView ivBackBottom;

  @NonNull
  public final ImageView ivChatInfoBg;

  @NonNull
  public final ImageView ivSmartReplyAnim;

  /**
   * Nested binding for an included sub-layout; its views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutImcBottomAiSmartReplyBinding layoutImcBottomAiSmartReply;

  @NonNull
  public final ThirdChatBlurBinding layoutThirdChatBlur;

  @NonNull
  public final LinearLayout llBackBottom;

  @NonNull
  public final LinearLayout llChatRoom;

  @NonNull
  public final LinearLayout llTopUnread;

  @NonNull
  public final LoadingView refreshLoadingView;

  @NonNull
  public final TextView refreshTopHint;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final MyCustomRecycleViewDrawer rvChatInfo;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * Same instance as rootView; bind casts its argument for each of them.
   */
  @NonNull
  public final SwipeBackLayout root;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTopUnreadCount;

  @NonNull
  public final TextView tvUnreadCountBottom;

  /**
   * Held as a plain View, so no subtype is required of the view under v_smart_reply_guide.
   */
  @NonNull
  public final View vSmartReplyGuide;

  /**
   * Stores every argument as given. bind passes the nested bindings already built, so constructing
   * this object performs no lookups.
   */
  public ThirdChatChannelCardBinding(@NonNull SwipeBackLayout rootView,
      @NonNull CardView chatInfoAct, @NonNull CustomCardView cvTitleDate,
      @NonNull FrameLayout flContent, @NonNull ClickImageView ivBackBottom,
      @NonNull ImageView ivChatInfoBg, @NonNull ImageView ivSmartReplyAnim,
      @NonNull LayoutImcBottomAiSmartReplyBinding layoutImcBottomAiSmartReply,
      @NonNull ThirdChatBlurBinding layoutThirdChatBlur, @NonNull LinearLayout llBackBottom,
      @NonNull LinearLayout llChatRoom, @NonNull LinearLayout llTopUnread,
      @NonNull LoadingView refreshLoadingView, @NonNull TextView refreshTopHint,
      @NonNull RelativeLayout rlContent, @NonNull MyCustomRecycleViewDrawer rvChatInfo,
      @NonNull MySmartRefreshLayout smartRefreshLayout, @NonNull SwipeBackLayout root,
      @NonNull TextView tvTitleDate, @NonNull TextView tvTopUnreadCount,
      @NonNull TextView tvUnreadCountBottom, @NonNull View vSmartReplyGuide) {
    this.rootView = rootView;
    this.chatInfoAct = chatInfoAct;
    this.cvTitleDate = cvTitleDate;
    this.flContent = flContent;
    this.ivBackBottom = ivBackBottom;
    this.ivChatInfoBg = ivChatInfoBg;
    this.ivSmartReplyAnim = ivSmartReplyAnim;
    this.layoutImcBottomAiSmartReply = layoutImcBottomAiSmartReply;
    this.layoutThirdChatBlur = layoutThirdChatBlur;
    this.llBackBottom = llBackBottom;
    this.llChatRoom = llChatRoom;
    this.llTopUnread = llTopUnread;
    this.refreshLoadingView = refreshLoadingView;
    this.refreshTopHint = refreshTopHint;
    this.rlContent = rlContent;
    this.rvChatInfo = rvChatInfo;
    this.smartRefreshLayout = smartRefreshLayout;
    this.root = root;
    this.tvTitleDate = tvTitleDate;
    this.tvTopUnreadCount = tvTopUnreadCount;
    this.tvUnreadCountBottom = tvUnreadCountBottom;
    this.vSmartReplyGuide = vSmartReplyGuide;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    // Returns the SwipeBackLayout root, the view to add to a container.
    return rootView;
  }

  @NonNull
  public static ThirdChatChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdChatChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root. The parent, if any, only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_third_chat_channel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdChatChannelCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first missing id. For
    // example, with fl_content missing, chat_info_act and cv_title_date are found first and the
    // message names fl_content.
    missingId: {
      id = R.id.chat_info_act;
      CardView chatInfoAct = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoAct == null) {
        break missingId;
      }

      id = R.id.cv_title_date;
      CustomCardView cvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleDate == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back_bottom;
      ClickImageView ivBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBottom == null) {
        break missingId;
      }

      id = R.id.iv_chat_info_bg;
      ImageView ivChatInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatInfoBg == null) {
        break missingId;
      }

      id = R.id.iv_smart_reply_anim;
      ImageView ivSmartReplyAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartReplyAnim == null) {
        break missingId;
      }

      id = R.id.layout_imc_bottom_ai_smart_reply;
      // Looked up as a plain View because this include's root is handed to the nested binding
      // rather than stored here.
      View layoutImcBottomAiSmartReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutImcBottomAiSmartReply == null) {
        break missingId;
      }
      // Delegates to the sub-layout's bind with the found view. Anything it throws propagates out
      // of this method before the remaining lookups run.
      LayoutImcBottomAiSmartReplyBinding binding_layoutImcBottomAiSmartReply = LayoutImcBottomAiSmartReplyBinding.bind(layoutImcBottomAiSmartReply);

      id = R.id.layout_third_chat_blur;
      View layoutThirdChatBlur = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdChatBlur == null) {
        break missingId;
      }
      // Same pattern for the second include. It is bound before the later ids are checked, so a
      // missing view further down still fails only after this nested binding was built.
      ThirdChatBlurBinding binding_layoutThirdChatBlur = ThirdChatBlurBinding.bind(layoutThirdChatBlur);

      id = R.id.ll_back_bottom;
      LinearLayout llBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBackBottom == null) {
        break missingId;
      }

      id = R.id.ll_chat_room;
      LinearLayout llChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (llChatRoom == null) {
        break missingId;
      }

      id = R.id.ll_top_unread;
      LinearLayout llTopUnread = ViewBindings.findChildViewById(rootView, id);
      if (llTopUnread == null) {
        break missingId;
      }

      id = R.id.refresh_loading_view;
      LoadingView refreshLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadingView == null) {
        break missingId;
      }

      id = R.id.refresh_top_hint;
      TextView refreshTopHint = ViewBindings.findChildViewById(rootView, id);
      if (refreshTopHint == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_chat_info;
      MyCustomRecycleViewDrawer rvChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvChatInfo == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast is placed mid-sequence. A root that is not a SwipeBackLayout throws
      // ClassCastException here, before tv_title_date and the views after it are checked.
      SwipeBackLayout root = (SwipeBackLayout) rootView;

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_top_unread_count;
      TextView tvTopUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_bottom;
      TextView tvUnreadCountBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCountBottom == null) {
        break missingId;
      }

      id = R.id.v_smart_reply_guide;
      View vSmartReplyGuide = ViewBindings.findChildViewById(rootView, id);
      if (vSmartReplyGuide == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters. rootView is cast again for the first
      // parameter, so rootView and root end up as the same object.
      return new ThirdChatChannelCardBinding((SwipeBackLayout) rootView, chatInfoAct, cvTitleDate,
          flContent, ivBackBottom, ivChatInfoBg, ivSmartReplyAnim, binding_layoutImcBottomAiSmartReply,
          binding_layoutThirdChatBlur, llBackBottom, llChatRoom, llTopUnread, refreshLoadingView,
          refreshTopHint, rlContent, rvChatInfo, smartRefreshLayout, root, tvTitleDate,
          tvTopUnreadCount, tvUnreadCountBottom, vSmartReplyGuide);
    }
    // Reached only through a break. Converts the recorded id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
