/*
 * Turns the fragment_chat_room layout into one object whose final fields point at its views, so
 * fragment code reaches each view by field instead of repeated id lookups. Control runs from
 * inflate to bind to the constructor. inflate builds the view tree from
 * R.layout.fragment_chat_room and can attach it to a parent. bind walks a fixed list of ids
 * beneath the root, wraps five included sub-layouts in their own binding types and hands
 * everything to the constructor. If a listed id is absent, bind stops at the first one and throws
 * a NullPointerException naming it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.im.view.MyDrawerLayout;
import com.dorridor.npc.ui.ai.column.ColumnGlowingCardView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;
import com.dorridor.npc.weight.MySmartRefreshLayout;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * Implements ViewBinding, so getRoot is the one member the interface demands. All other members
 * are final references set once in the constructor and never reassigned, so a new view tree needs
 * a new binding rather than an update of this one.
 */
public final class FragmentChatRoomBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. When built by bind, this field and
   * swipeBackRoot hold the same object.
   */
  @NonNull
  public final SwipeBackLayout rootView;

  @NonNull
  public final CommonActivityBar actBar;

  @NonNull
  public final LottieAnimationView animColumnUnread;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final CardView cardviewRoot;

  @NonNull
  public final FrameLayout chatInfoAct;

  /**
   * Included sub-layouts are held as their own binding objects rather than as raw views, so their
   * inner views are reached through the matching binding held in this field.
   */
  @NonNull
  public final ChatInfoBottomEditBinding chatInfoBottomEdit;

  @NonNull
  public final ChatInfoBottomReplySuggestBinding chatInfoBottomReplySuggest;

  @NonNull
  public final ChatInfoToolbarDefaultBinding chatInfoToolbarDefault;

  @NonNull
  public final ChatInfoToolbarDefaultForDialogBinding chatInfoToolbarDefaultForDialog;

  @NonNull
  public final FrameLayout cvContent;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final CustomCardView cvTitleDate;

  @NonNull
  public final MyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout flContentBottom;

  @NonNull
  public final CustomCardView groupAutoCompleteGuide;

  @NonNull
  public final FrameLayout groupChatInfoToolbarDefault;

  @NonNull
  public final FrameLayout groupColumnRoom;

  @NonNull
  public final FrameLayout groupSmartReplyAnim;

  @NonNull
  public final ColumnGlowingCardView growingCardView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ClickImageView ivBackBottom;

  @NonNull
  public final ImageView ivChatInfoBg;

  @NonNull
  public final ImageView ivCloseAutoCompleteGuide;

  @NonNull
  public final ImageView ivSmartReplyAnim;

  @NonNull
  public final ImageView ivSmartReplyHintFirst;

  @NonNull
  public final ImageView ivSmartReplyLaunchBg;

  /**
   * The fifth included sub-layout. Like the four chat_info ones above, bind wraps the found view
   * in its binding type before storing it.
   */
  @NonNull
  public final LayoutImcBottomAiSmartReplyBinding layoutImcBottomAiSmartReply;

  @NonNull
  public final LinearLayout llAi;

  @NonNull
  public final LinearLayout llBackBottom;

  @NonNull
  public final LinearLayout llChatRoom;

  @NonNull
  public final LinearLayout llLoadingView;

  @NonNull
  public final LinearLayout llTopUnread;

  @NonNull
  public final LinearLayout rightDrawer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final MyCustomRecycleViewDrawer rvChatInfo;

  @NonNull
  public final SupportMaxRecyclerView rvSearch;

  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * Same object as rootView when built by bind, exposed under the root's own id name. bind casts
   * rootView instead of searching for it, because the child lookup used for the other ids does not
   * examine the root itself.
   */
  @NonNull
  public final SwipeBackLayout swipeBackRoot;

  @NonNull
  public final TextView tvAiAssistFrom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSmartReplyHintSecond;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleSelect;

  @NonNull
  public final TextView tvTopUnreadCount;

  @NonNull
  public final TextView tvUnreadCountBottom;

  /**
   * Typed only as View, so callers can change visibility, size or layout params here but need a
   * cast for anything more specific.
   */
  @NonNull
  public final View vImCEditTopLine;

  @NonNull
  public final View vImCVoiceRecordViewTop;

  @NonNull
  public final View vPinTitleLayoutBottom;

  @NonNull
  public final ImageView vSmartReplyGuide;

  /**
   * The eight ViewStub fields point at placeholders. Once a stub is inflated, Android removes it
   * from the hierarchy and puts the inflated layout in its place. These references then still
   * point at the detached stub, so code that needs the inflated content must keep the view that
   * ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub vsBlurView;

  @NonNull
  public final ViewStub vsBottomLooper;

  @NonNull
  public final ViewStub vsEnterGroupAlert;

  @NonNull
  public final ViewStub vsGroupVoipAlert;

  @NonNull
  public final ViewStub vsPinTitle;

  @NonNull
  public final ViewStub vsQuickSend;

  @NonNull
  public final ViewStub vsToolbarMultiple;

  @NonNull
  public final ViewStub vsVerifyAlert;

  public FragmentChatRoomBinding(@NonNull SwipeBackLayout rootView,
      @NonNull CommonActivityBar actBar, @NonNull LottieAnimationView animColumnUnread,
      @NonNull CardView cardAvatar, @NonNull CardView cardviewRoot,
      @NonNull FrameLayout chatInfoAct, @NonNull ChatInfoBottomEditBinding chatInfoBottomEdit,
      @NonNull ChatInfoBottomReplySuggestBinding chatInfoBottomReplySuggest,
      @NonNull ChatInfoToolbarDefaultBinding chatInfoToolbarDefault,
      @NonNull ChatInfoToolbarDefaultForDialogBinding chatInfoToolbarDefaultForDialog,
      @NonNull FrameLayout cvContent, @NonNull CardView cvSearch,
      @NonNull CustomCardView cvTitleDate, @NonNull MyDrawerLayout drawerLayout,
      @NonNull RelativeLayout flContentBottom, @NonNull CustomCardView groupAutoCompleteGuide,
      @NonNull FrameLayout groupChatInfoToolbarDefault, @NonNull FrameLayout groupColumnRoom,
      @NonNull FrameLayout groupSmartReplyAnim, @NonNull ColumnGlowingCardView growingCardView,
      @NonNull ImageView ivAvatar, @NonNull ClickImageView ivBackBottom,
      @NonNull ImageView ivChatInfoBg, @NonNull ImageView ivCloseAutoCompleteGuide,
      @NonNull ImageView ivSmartReplyAnim, @NonNull ImageView ivSmartReplyHintFirst,
      @NonNull ImageView ivSmartReplyLaunchBg,
      @NonNull LayoutImcBottomAiSmartReplyBinding layoutImcBottomAiSmartReply,
      @NonNull LinearLayout llAi, @NonNull LinearLayout llBackBottom,
      @NonNull LinearLayout llChatRoom, @NonNull LinearLayout llLoadingView,
      @NonNull LinearLayout llTopUnread, @NonNull LinearLayout rightDrawer,
      @NonNull RelativeLayout rlContent, @NonNull MyCustomRecycleViewDrawer rvChatInfo,
      @NonNull SupportMaxRecyclerView rvSearch, @NonNull MySmartRefreshLayout smartRefreshLayout,
      @NonNull SwipeBackLayout swipeBackRoot, @NonNull TextView tvAiAssistFrom,
      @NonNull TextView tvName, @NonNull TextView tvSmartReplyHintSecond,
      @NonNull TextView tvTitleDate, @NonNull TextView tvTitleSelect,
      @NonNull TextView tvTopUnreadCount, @NonNull TextView tvUnreadCountBottom,
      @NonNull View vImCEditTopLine, @NonNull View vImCVoiceRecordViewTop,
      @NonNull View vPinTitleLayoutBottom, @NonNull ImageView vSmartReplyGuide,
      @NonNull ViewStub vsBlurView, @NonNull ViewStub vsBottomLooper,
      @NonNull ViewStub vsEnterGroupAlert, @NonNull ViewStub vsGroupVoipAlert,
      @NonNull ViewStub vsPinTitle, @NonNull ViewStub vsQuickSend,
      @NonNull ViewStub vsToolbarMultiple, @NonNull ViewStub vsVerifyAlert) {
    this.rootView = rootView;
    this.actBar = actBar;
    this.animColumnUnread = animColumnUnread;
    this.cardAvatar = cardAvatar;
    this.cardviewRoot = cardviewRoot;
    this.chatInfoAct = chatInfoAct;
    this.chatInfoBottomEdit = chatInfoBottomEdit;
    this.chatInfoBottomReplySuggest = chatInfoBottomReplySuggest;
    this.chatInfoToolbarDefault = chatInfoToolbarDefault;
    this.chatInfoToolbarDefaultForDialog = chatInfoToolbarDefaultForDialog;
    this.cvContent = cvContent;
    this.cvSearch = cvSearch;
    this.cvTitleDate = cvTitleDate;
    this.drawerLayout = drawerLayout;
    this.flContentBottom = flContentBottom;
    this.groupAutoCompleteGuide = groupAutoCompleteGuide;
    this.groupChatInfoToolbarDefault = groupChatInfoToolbarDefault;
    this.groupColumnRoom = groupColumnRoom;
    this.groupSmartReplyAnim = groupSmartReplyAnim;
    this.growingCardView = growingCardView;
    this.ivAvatar = ivAvatar;
    this.ivBackBottom = ivBackBottom;
    this.ivChatInfoBg = ivChatInfoBg;
    this.ivCloseAutoCompleteGuide = ivCloseAutoCompleteGuide;
    this.ivSmartReplyAnim = ivSmartReplyAnim;
    this.ivSmartReplyHintFirst = ivSmartReplyHintFirst;
    this.ivSmartReplyLaunchBg = ivSmartReplyLaunchBg;
    this.layoutImcBottomAiSmartReply = layoutImcBottomAiSmartReply;
    this.llAi = llAi;
    this.llBackBottom = llBackBottom;
    this.llChatRoom = llChatRoom;
    this.llLoadingView = llLoadingView;
    this.llTopUnread = llTopUnread;
    this.rightDrawer = rightDrawer;
    this.rlContent = rlContent;
    this.rvChatInfo = rvChatInfo;
    this.rvSearch = rvSearch;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swipeBackRoot = swipeBackRoot;
    this.tvAiAssistFrom = tvAiAssistFrom;
    this.tvName = tvName;
    this.tvSmartReplyHintSecond = tvSmartReplyHintSecond;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleSelect = tvTitleSelect;
    this.tvTopUnreadCount = tvTopUnreadCount;
    this.tvUnreadCountBottom = tvUnreadCountBottom;
    this.vImCEditTopLine = vImCEditTopLine;
    this.vImCVoiceRecordViewTop = vImCVoiceRecordViewTop;
    this.vPinTitleLayoutBottom = vPinTitleLayoutBottom;
    this.vSmartReplyGuide = vSmartReplyGuide;
    this.vsBlurView = vsBlurView;
    this.vsBottomLooper = vsBottomLooper;
    this.vsEnterGroupAlert = vsEnterGroupAlert;
    this.vsGroupVoipAlert = vsGroupVoipAlert;
    this.vsPinTitle = vsPinTitle;
    this.vsQuickSend = vsQuickSend;
    this.vsToolbarMultiple = vsToolbarMultiple;
    this.vsVerifyAlert = vsVerifyAlert;
  }

  /**
   * Returns the root as the concrete SwipeBackLayout type rather than View, a covariant override
   * that lets callers use it without a cast.
   */
  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. With a null parent the inflater has no ViewGroup to
   * derive layout params from, so the root's layout_width and layout_height attributes are not
   * turned into LayoutParams until some container adds the view.
   */
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the new view is
   * then added to it directly.
   */
  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
    // would return parent instead of the new view, and bind would then search the wrong tree.
    // Passing parent still lets the inflater build LayoutParams of the parent's type from the
    // root's attributes.
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    // Attaching by hand after inflation gives the same tree as inflating with attachToRoot true,
    // while root keeps pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // An id missing from the inflated layout surfaces here as the NullPointerException thrown by
    // bind, so inflate either returns a fully filled binding or throws.
    return bind(root);
  }

  /**
   * Accepts an already inflated tree whose root should be a SwipeBackLayout. The root's type is
   * not checked up front. A different root type fails with ClassCastException at the swipeBackRoot
   * cast, but only if every lookup before that cast succeeded, because a missing id breaks out
   * first.
   */
  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its last value survives a break. Each step
    // writes the id it is about to look up before looking, so after a break id names exactly the
    // view that was not found.
    int id;
    // Labelled block used as a single exit for failure. A failed lookup breaks to the code after
    // the block, and full success returns from inside it, so the throw below is reached only when
    // some id was missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both act_bar and cv_search
      // were absent, only act_bar would be reported, so adding one missing id to the layout can
      // expose the next one on the following run.
      id = R.id.act_bar;
      CommonActivityBar actBar = ViewBindings.findChildViewById(rootView, id);
      if (actBar == null) {
        break missingId;
      }

      id = R.id.anim_column_unread;
      LottieAnimationView animColumnUnread = ViewBindings.findChildViewById(rootView, id);
      if (animColumnUnread == null) {
        break missingId;
      }

      id = R.id.card_avatar;
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.cardview_root;
      CardView cardviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRoot == null) {
        break missingId;
      }

      id = R.id.chat_info_act;
      FrameLayout chatInfoAct = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoAct == null) {
        break missingId;
      }

      id = R.id.chat_info_bottom_edit;
      // Included layouts are first found as plain View, since their root type comes from the
      // included file, and only then handed to the matching binding's bind.
      View chatInfoBottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoBottomEdit == null) {
        break missingId;
      }
      // The wrapper is created at once, before the later ids are checked, so any exception thrown
      // by the included binding's bind surfaces at this step, ahead of the lookups that follow.
      ChatInfoBottomEditBinding binding_chatInfoBottomEdit = ChatInfoBottomEditBinding.bind(chatInfoBottomEdit);

      id = R.id.chat_info_bottom_reply_suggest;
      View chatInfoBottomReplySuggest = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoBottomReplySuggest == null) {
        break missingId;
      }
      ChatInfoBottomReplySuggestBinding binding_chatInfoBottomReplySuggest = ChatInfoBottomReplySuggestBinding.bind(chatInfoBottomReplySuggest);

      id = R.id.chat_info_toolbar_default;
      View chatInfoToolbarDefault = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoToolbarDefault == null) {
        break missingId;
      }
      ChatInfoToolbarDefaultBinding binding_chatInfoToolbarDefault = ChatInfoToolbarDefaultBinding.bind(chatInfoToolbarDefault);

      id = R.id.chat_info_toolbar_default_for_dialog;
      View chatInfoToolbarDefaultForDialog = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoToolbarDefaultForDialog == null) {
        break missingId;
      }
      ChatInfoToolbarDefaultForDialogBinding binding_chatInfoToolbarDefaultForDialog = ChatInfoToolbarDefaultForDialogBinding.bind(chatInfoToolbarDefaultForDialog);

      id = R.id.cv_content;
      FrameLayout cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.cv_title_date;
      CustomCardView cvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleDate == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      MyDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      RelativeLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.group_auto_complete_guide;
      CustomCardView groupAutoCompleteGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupAutoCompleteGuide == null) {
        break missingId;
      }

      id = R.id.group_chat_info_toolbar_default;
      FrameLayout groupChatInfoToolbarDefault = ViewBindings.findChildViewById(rootView, id);
      if (groupChatInfoToolbarDefault == null) {
        break missingId;
      }

      id = R.id.group_column_room;
      FrameLayout groupColumnRoom = ViewBindings.findChildViewById(rootView, id);
      if (groupColumnRoom == null) {
        break missingId;
      }

      id = R.id.group_smart_reply_anim;
      FrameLayout groupSmartReplyAnim = ViewBindings.findChildViewById(rootView, id);
      if (groupSmartReplyAnim == null) {
        break missingId;
      }

      id = R.id.growingCardView;
      ColumnGlowingCardView growingCardView = ViewBindings.findChildViewById(rootView, id);
      if (growingCardView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.iv_close_auto_complete_guide;
      ImageView ivCloseAutoCompleteGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAutoCompleteGuide == null) {
        break missingId;
      }

      id = R.id.iv_smart_reply_anim;
      ImageView ivSmartReplyAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartReplyAnim == null) {
        break missingId;
      }

      id = R.id.iv_smart_reply_hint_first;
      ImageView ivSmartReplyHintFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartReplyHintFirst == null) {
        break missingId;
      }

      id = R.id.iv_smart_reply_launch_bg;
      ImageView ivSmartReplyLaunchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartReplyLaunchBg == null) {
        break missingId;
      }

      id = R.id.layout_imc_bottom_ai_smart_reply;
      View layoutImcBottomAiSmartReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutImcBottomAiSmartReply == null) {
        break missingId;
      }
      LayoutImcBottomAiSmartReplyBinding binding_layoutImcBottomAiSmartReply = LayoutImcBottomAiSmartReplyBinding.bind(layoutImcBottomAiSmartReply);

      id = R.id.ll_ai;
      LinearLayout llAi = ViewBindings.findChildViewById(rootView, id);
      if (llAi == null) {
        break missingId;
      }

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

      id = R.id.ll_loading_view;
      LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingView == null) {
        break missingId;
      }

      id = R.id.ll_top_unread;
      LinearLayout llTopUnread = ViewBindings.findChildViewById(rootView, id);
      if (llTopUnread == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      LinearLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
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

      id = R.id.rv_search;
      SupportMaxRecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, and this is where a root of the wrong
      // type throws ClassCastException. Example: with a FrameLayout root and every earlier id
      // present, bind fails here rather than at the text view lookups below.
      SwipeBackLayout swipeBackRoot = (SwipeBackLayout) rootView;

      id = R.id.tv_ai_assist_from;
      TextView tvAiAssistFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistFrom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_smart_reply_hint_second;
      TextView tvSmartReplyHintSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartReplyHintSecond == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_title_select;
      TextView tvTitleSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelect == null) {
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

      id = R.id.v_im_c_edit_top_line;
      View vImCEditTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vImCEditTopLine == null) {
        break missingId;
      }

      id = R.id.v_im_c_voice_record_view_top;
      View vImCVoiceRecordViewTop = ViewBindings.findChildViewById(rootView, id);
      if (vImCVoiceRecordViewTop == null) {
        break missingId;
      }

      id = R.id.v_pin_title_layout_bottom;
      View vPinTitleLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (vPinTitleLayoutBottom == null) {
        break missingId;
      }

      id = R.id.v_smart_reply_guide;
      ImageView vSmartReplyGuide = ViewBindings.findChildViewById(rootView, id);
      if (vSmartReplyGuide == null) {
        break missingId;
      }

      // A stub is found only until it is inflated, because inflating removes it from the tree.
      // Calling bind again on a tree after one of these stubs was inflated can therefore fail,
      // with that stub's id reported as missing.
      id = R.id.vs_blur_view;
      ViewStub vsBlurView = ViewBindings.findChildViewById(rootView, id);
      if (vsBlurView == null) {
        break missingId;
      }

      id = R.id.vs_bottom_looper;
      ViewStub vsBottomLooper = ViewBindings.findChildViewById(rootView, id);
      if (vsBottomLooper == null) {
        break missingId;
      }

      id = R.id.vs_enter_group_alert;
      ViewStub vsEnterGroupAlert = ViewBindings.findChildViewById(rootView, id);
      if (vsEnterGroupAlert == null) {
        break missingId;
      }

      id = R.id.vs_group_voip_alert;
      ViewStub vsGroupVoipAlert = ViewBindings.findChildViewById(rootView, id);
      if (vsGroupVoipAlert == null) {
        break missingId;
      }

      id = R.id.vs_pin_title;
      ViewStub vsPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsPinTitle == null) {
        break missingId;
      }

      id = R.id.vs_quick_send;
      ViewStub vsQuickSend = ViewBindings.findChildViewById(rootView, id);
      if (vsQuickSend == null) {
        break missingId;
      }

      id = R.id.vs_toolbar_multiple;
      ViewStub vsToolbarMultiple = ViewBindings.findChildViewById(rootView, id);
      if (vsToolbarMultiple == null) {
        break missingId;
      }

      // Last required id. Reaching the return below means every listed lookup succeeded.
      id = R.id.vs_verify_alert;
      ViewStub vsVerifyAlert = ViewBindings.findChildViewById(rootView, id);
      if (vsVerifyAlert == null) {
        break missingId;
      }

      // rootView is cast a second time here rather than reusing swipeBackRoot, and both casts
      // yield the same object, so the result's rootView and swipeBackRoot are one view. Arguments
      // must follow the constructor's parameter order exactly: many share a type, and a swap such
      // as two TextViews would compile and silently bind the wrong view.
      return new FragmentChatRoomBinding((SwipeBackLayout) rootView, actBar, animColumnUnread,
          cardAvatar, cardviewRoot, chatInfoAct, binding_chatInfoBottomEdit,
          binding_chatInfoBottomReplySuggest, binding_chatInfoToolbarDefault,
          binding_chatInfoToolbarDefaultForDialog, cvContent, cvSearch, cvTitleDate, drawerLayout,
          flContentBottom, groupAutoCompleteGuide, groupChatInfoToolbarDefault, groupColumnRoom,
          groupSmartReplyAnim, growingCardView, ivAvatar, ivBackBottom, ivChatInfoBg,
          ivCloseAutoCompleteGuide, ivSmartReplyAnim, ivSmartReplyHintFirst, ivSmartReplyLaunchBg,
          binding_layoutImcBottomAiSmartReply, llAi, llBackBottom, llChatRoom, llLoadingView,
          llTopUnread, rightDrawer, rlContent, rvChatInfo, rvSearch, smartRefreshLayout,
          swipeBackRoot, tvAiAssistFrom, tvName, tvSmartReplyHintSecond, tvTitleDate, tvTitleSelect,
          tvTopUnreadCount, tvUnreadCountBottom, vImCEditTopLine, vImCVoiceRecordViewTop,
          vPinTitleLayoutBottom, vSmartReplyGuide, vsBlurView, vsBottomLooper, vsEnterGroupAlert,
          vsGroupVoipAlert, vsPinTitle, vsQuickSend, vsToolbarMultiple, vsVerifyAlert);
    }
    // Reached only after a break, with id holding the failed lookup's id. getResourceName turns it
    // into the package:type/entry form, so a missing cv_search gives a name ending in
    // id/cv_search.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an absent field.
    // The message reads "Missing required view with ID:" followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
