/*
 * Gives final, typed access to every required view of the fragment_third_chat_channel layout,
 * whose root is a SwipeBackLayout. inflate inflates the layout, optionally adds it to a parent and
 * hands the root to bind. bind looks up each id below that root in a fixed order and wraps three
 * included sub-layouts in their own binding classes. It then either calls the constructor with all
 * results or throws a NullPointerException naming the first id it could not find. The constructor
 * only stores what it receives, so an instance built by bind has no null view lookups.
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

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public final class ThirdChatChannelBinding implements ViewBinding {
  /**
   * Same object as swipeRoot: bind passes the cast root for both, and getRoot returns it.
   */
  @NonNull
  public final SwipeBackLayout rootView;

  @NonNull
  public final CardView cardviewRoot;

  /**
   * Nested binding for an included layout. bind builds it from the include's root view, so the
   * include's own children are reached through this object and not through fields of this class.
   */
  @NonNull
  public final ChatInfoBottomEditBinding chatInfoBottomEdit;

  /**
   * Also a nested binding, built the same way from its include's root during bind.
   */
  @NonNull
  public final ChatInfoToolbarDefaultForDialogBinding chatInfoToolbarDefaultForDialog;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final FrameLayout flBar;

  @NonNull
  public final RelativeLayout flContentBottom;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final FrameLayout flFraContent;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout groupSmartReplyAnim;

  @NonNull
  public final ClickImageView ivBarMore;

  @NonNull
  public final ImageView ivChatHead;

  @NonNull
  public final ClickImageView ivEmailBlack;

  @NonNull
  public final CombineImageLayout ivRoomHead;

  @NonNull
  public final ClickImageView ivSessions;

  @NonNull
  public final ImageView ivSmartReplyAnim;

  @NonNull
  public final ImageView ivSmartReplyHintFirst;

  @NonNull
  public final ImageView ivSmartReplyLaunchBg;

  @NonNull
  public final ImageView ivThirdChatChannelBg;

  /**
   * Third nested binding; its include's root is checked like any other view before it is bound.
   */
  @NonNull
  public final LayoutThirdChatChannelEmptyBinding layoutThirdChatChannelEmpty;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final LinearLayout llChannelTitle;

  @NonNull
  public final LinearLayout llChatRoom;

  @NonNull
  public final LinearLayout llLoadingView;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llRoomInfo;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final SupportMaxRecyclerView rvSearch;

  /**
   * Kept as a separate field although it is the root view; both fields refer to one view, so a
   * change made through either one shows in both.
   */
  @NonNull
  public final SwipeBackLayout swipeRoot;

  @NonNull
  public final TextView tvOrganizationName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSmartReplyHintSecond;

  @NonNull
  public final TextView tvTankaChannelTitle;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final TextView tvUnreadMsgCount;

  @NonNull
  public final View vImCEditTopLine;

  @NonNull
  public final View vImCVoiceRecordViewTop;

  @NonNull
  public final ImageView vSmartReplyGuide;

  @NonNull
  public final View viewProgressLine;

  /**
   * The three ViewStub fields keep the stubs as they were found when bind ran. ViewStub.inflate
   * removes a stub from the hierarchy and puts the inflated layout in its place, so after that
   * these fields no longer refer to views in the tree.
   */
  @NonNull
  public final ViewStub vsBlurView;

  @NonNull
  public final ViewStub vsBottomLooper;

  @NonNull
  public final ViewStub vsToolbarMultiple;

  /**
   * Only assigns. No argument is looked up or checked here; every lookup and null check happens in
   * bind.
   */
  public ThirdChatChannelBinding(@NonNull SwipeBackLayout rootView,
      @NonNull CardView cardviewRoot, @NonNull ChatInfoBottomEditBinding chatInfoBottomEdit,
      @NonNull ChatInfoToolbarDefaultForDialogBinding chatInfoToolbarDefaultForDialog,
      @NonNull CardView cvSearch, @NonNull FrameLayout flBackground, @NonNull FrameLayout flBar,
      @NonNull RelativeLayout flContentBottom, @NonNull FrameLayout flCurrent,
      @NonNull FrameLayout flFraContent, @NonNull FrameLayout flRoot,
      @NonNull FrameLayout groupSmartReplyAnim, @NonNull ClickImageView ivBarMore,
      @NonNull ImageView ivChatHead, @NonNull ClickImageView ivEmailBlack,
      @NonNull CombineImageLayout ivRoomHead, @NonNull ClickImageView ivSessions,
      @NonNull ImageView ivSmartReplyAnim, @NonNull ImageView ivSmartReplyHintFirst,
      @NonNull ImageView ivSmartReplyLaunchBg, @NonNull ImageView ivThirdChatChannelBg,
      @NonNull LayoutThirdChatChannelEmptyBinding layoutThirdChatChannelEmpty, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBar, @NonNull LinearLayout llChannelTitle,
      @NonNull LinearLayout llChatRoom, @NonNull LinearLayout llLoadingView,
      @NonNull LinearLayout llNext, @NonNull LinearLayout llRoomInfo,
      @NonNull RelativeLayout rlContent, @NonNull SupportMaxRecyclerView rvSearch,
      @NonNull SwipeBackLayout swipeRoot, @NonNull TextView tvOrganizationName,
      @NonNull TextView tvRoomName, @NonNull TextView tvSmartReplyHintSecond,
      @NonNull TextView tvTankaChannelTitle, @NonNull TextView tvUnreadCount,
      @NonNull TextView tvUnreadMsgCount, @NonNull View vImCEditTopLine,
      @NonNull View vImCVoiceRecordViewTop, @NonNull ImageView vSmartReplyGuide,
      @NonNull View viewProgressLine, @NonNull ViewStub vsBlurView, @NonNull ViewStub vsBottomLooper,
      @NonNull ViewStub vsToolbarMultiple) {
    this.rootView = rootView;
    this.cardviewRoot = cardviewRoot;
    this.chatInfoBottomEdit = chatInfoBottomEdit;
    this.chatInfoToolbarDefaultForDialog = chatInfoToolbarDefaultForDialog;
    this.cvSearch = cvSearch;
    this.flBackground = flBackground;
    this.flBar = flBar;
    this.flContentBottom = flContentBottom;
    this.flCurrent = flCurrent;
    this.flFraContent = flFraContent;
    this.flRoot = flRoot;
    this.groupSmartReplyAnim = groupSmartReplyAnim;
    this.ivBarMore = ivBarMore;
    this.ivChatHead = ivChatHead;
    this.ivEmailBlack = ivEmailBlack;
    this.ivRoomHead = ivRoomHead;
    this.ivSessions = ivSessions;
    this.ivSmartReplyAnim = ivSmartReplyAnim;
    this.ivSmartReplyHintFirst = ivSmartReplyHintFirst;
    this.ivSmartReplyLaunchBg = ivSmartReplyLaunchBg;
    this.ivThirdChatChannelBg = ivThirdChatChannelBg;
    this.layoutThirdChatChannelEmpty = layoutThirdChatChannelEmpty;
    this.llBack = llBack;
    this.llBar = llBar;
    this.llChannelTitle = llChannelTitle;
    this.llChatRoom = llChatRoom;
    this.llLoadingView = llLoadingView;
    this.llNext = llNext;
    this.llRoomInfo = llRoomInfo;
    this.rlContent = rlContent;
    this.rvSearch = rvSearch;
    this.swipeRoot = swipeRoot;
    this.tvOrganizationName = tvOrganizationName;
    this.tvRoomName = tvRoomName;
    this.tvSmartReplyHintSecond = tvSmartReplyHintSecond;
    this.tvTankaChannelTitle = tvTankaChannelTitle;
    this.tvUnreadCount = tvUnreadCount;
    this.tvUnreadMsgCount = tvUnreadMsgCount;
    this.vImCEditTopLine = vImCEditTopLine;
    this.vImCVoiceRecordViewTop = vImCVoiceRecordViewTop;
    this.vSmartReplyGuide = vSmartReplyGuide;
    this.viewProgressLine = viewProgressLine;
    this.vsBlurView = vsBlurView;
    this.vsBottomLooper = vsBottomLooper;
    this.vsToolbarMultiple = vsToolbarMultiple;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to SwipeBackLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdChatChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view stays detached and is not given layout params
    // computed against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdChatChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate returns the parent
    // instead of the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_third_chat_channel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView is called on null and
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from inflate or one inflated elsewhere. The root must be a SwipeBackLayout and
   * must contain every id checked below, or this method throws.
   */
  @NonNull
  public static ThirdChatChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id names exactly the
    // view that was missing, and later ids are never searched.
    missingId: {
      id = R.id.cardview_root;
      // ViewBindings.findChildViewById searches the views below rootView, never rootView itself,
      // which is why the root is later taken by a cast instead of a lookup.
      CardView cardviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRoot == null) {
        break missingId;
      }

      id = R.id.chat_info_bottom_edit;
      View chatInfoBottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoBottomEdit == null) {
        break missingId;
      }
      // Created as soon as its include is found. If a later lookup fails, this nested binding is
      // discarded along with everything else.
      ChatInfoBottomEditBinding binding_chatInfoBottomEdit = ChatInfoBottomEditBinding.bind(chatInfoBottomEdit);

      id = R.id.chat_info_toolbar_default_for_dialog;
      View chatInfoToolbarDefaultForDialog = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoToolbarDefaultForDialog == null) {
        break missingId;
      }
      // Same pattern as the bottom-edit include: first find the include's root, then bind its
      // subtree through its own binding class.
      ChatInfoToolbarDefaultForDialogBinding binding_chatInfoToolbarDefaultForDialog = ChatInfoToolbarDefaultForDialogBinding.bind(chatInfoToolbarDefaultForDialog);

      id = R.id.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.fl_bar;
      FrameLayout flBar = ViewBindings.findChildViewById(rootView, id);
      if (flBar == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      RelativeLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.fl_fra_content;
      FrameLayout flFraContent = ViewBindings.findChildViewById(rootView, id);
      if (flFraContent == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.group_smart_reply_anim;
      FrameLayout groupSmartReplyAnim = ViewBindings.findChildViewById(rootView, id);
      if (groupSmartReplyAnim == null) {
        break missingId;
      }

      id = R.id.iv_bar_more;
      ClickImageView ivBarMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBarMore == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      ImageView ivChatHead = ViewBindings.findChildViewById(rootView, id);
      if (ivChatHead == null) {
        break missingId;
      }

      id = R.id.iv_email_black;
      ClickImageView ivEmailBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailBlack == null) {
        break missingId;
      }

      id = R.id.iv_room_head;
      CombineImageLayout ivRoomHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomHead == null) {
        break missingId;
      }

      id = R.id.iv_sessions;
      ClickImageView ivSessions = ViewBindings.findChildViewById(rootView, id);
      if (ivSessions == null) {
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

      id = R.id.iv_third_chat_channel_bg;
      ImageView ivThirdChatChannelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdChatChannelBg == null) {
        break missingId;
      }

      id = R.id.layout_third_chat_channel_empty;
      View layoutThirdChatChannelEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdChatChannelEmpty == null) {
        break missingId;
      }
      // Last of the three nested bindings. Like the others, it is built at its include's position
      // in the lookup order.
      LayoutThirdChatChannelEmptyBinding binding_layoutThirdChatChannelEmpty = LayoutThirdChatChannelEmptyBinding.bind(layoutThirdChatChannelEmpty);

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.ll_channel_title;
      LinearLayout llChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (llChannelTitle == null) {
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

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.ll_room_info;
      LinearLayout llRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRoomInfo == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_search;
      SupportMaxRecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // Cast, not looked up, at this field's place in the sequence. Example: if every view up to
      // rv_search is found but the root is some other ViewGroup, this line throws
      // ClassCastException. If cv_search were missing instead, the earlier break would come first,
      // and the NullPointerException naming cv_search would be thrown.
      SwipeBackLayout swipeRoot = (SwipeBackLayout) rootView;

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_smart_reply_hint_second;
      TextView tvSmartReplyHintSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartReplyHintSecond == null) {
        break missingId;
      }

      id = R.id.tv_tanka_channel_title;
      TextView tvTankaChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTankaChannelTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg_count;
      TextView tvUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMsgCount == null) {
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

      id = R.id.v_smart_reply_guide;
      ImageView vSmartReplyGuide = ViewBindings.findChildViewById(rootView, id);
      if (vSmartReplyGuide == null) {
        break missingId;
      }

      id = R.id.view_progress_line;
      View viewProgressLine = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressLine == null) {
        break missingId;
      }

      // A stub that has already been inflated is no longer in the tree, so binding such a root
      // fails here with that stub's id.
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

      id = R.id.vs_toolbar_multiple;
      ViewStub vsToolbarMultiple = ViewBindings.findChildViewById(rootView, id);
      if (vsToolbarMultiple == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the LinearLayout, TextView and ViewStub ones, so swapping two would still
      // compile but store the wrong views.
      return new ThirdChatChannelBinding((SwipeBackLayout) rootView, cardviewRoot,
          binding_chatInfoBottomEdit, binding_chatInfoToolbarDefaultForDialog, cvSearch,
          flBackground, flBar, flContentBottom, flCurrent, flFraContent, flRoot,
          groupSmartReplyAnim, ivBarMore, ivChatHead, ivEmailBlack, ivRoomHead, ivSessions,
          ivSmartReplyAnim, ivSmartReplyHintFirst, ivSmartReplyLaunchBg, ivThirdChatChannelBg,
          binding_layoutThirdChatChannelEmpty, llBack, llBar, llChannelTitle, llChatRoom,
          llLoadingView, llNext, llRoomInfo, rlContent, rvSearch, swipeRoot, tvOrganizationName,
          tvRoomName, tvSmartReplyHintSecond, tvTankaChannelTitle, tvUnreadCount, tvUnreadMsgCount,
          vImCEditTopLine, vImCVoiceRecordViewTop, vSmartReplyGuide, viewProgressLine,
          vsBlurView, vsBottomLooper, vsToolbarMultiple);
    }
    // Example: with cardview_root present and chat_info_bottom_edit missing, id holds
    // R.id.chat_info_bottom_edit. getResourceName turns it into its
    // package:id/chat_info_bottom_edit form, and that text ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
