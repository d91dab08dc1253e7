/*
 * Binds the fragment_chat_channel layout to typed references for its root and thirty descendants.
 * inflate loads the layout without attaching it, optionally adds it to a parent, then passes the
 * root to bind. bind finds each required descendant by id in a fixed order and throws with that
 * id's resource name at the first lookup that comes back null. On success every field holds a view
 * and the object keeps no other state, so callers read the fields once bind returns. The
 * SwipeBackLayout root is exposed twice, as rootView and as swipeBack.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.view.CommonEmptyView;

import eightbitlab.com.blurview.BlurView;

public final class ChatChannelBinding implements ViewBinding {
  /**
   * bind casts the inflated root to SwipeBackLayout, so the layout's root must be of that type.
   */
  @NonNull
  public final SwipeBackLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ConstraintLayout clTankaChannel;

  @NonNull
  public final CustomCardView cvTitleDate;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FrameLayout flUnflag;

  @NonNull
  public final ClickImageView ivBackBottom;

  @NonNull
  public final CombineImageLayout ivChatHead;

  @NonNull
  public final ImageView ivLongPressView;

  @NonNull
  public final ImageView ivTankaChannelBg;

  @NonNull
  public final ImageView ivToolbarSearch;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBackBottom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final LinearLayout llTopUnread;

  @NonNull
  public final RelativeLayout rlChatChannelSelectTitle;

  @NonNull
  public final MyCustomRecycleViewDrawer rvTankaChannel;

  /**
   * Not looked up by id: bind assigns the root view itself here, so for instances built by bind
   * this is the same object as rootView.
   */
  @NonNull
  public final SwipeBackLayout swipeBack;

  @NonNull
  public final TextView tvCancelSelectMode;

  @NonNull
  public final TextView tvChatChannelSelectTitle;

  @NonNull
  public final TextView tvOrganizationName;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTankaChannelTitle;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTopUnreadCount;

  @NonNull
  public final TextView tvUnflag;

  @NonNull
  public final TextView tvUnreadCountBottom;

  @NonNull
  public final TextView tvUnreadMsgCount;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final View vUnflagTop;

  public ChatChannelBinding(@NonNull SwipeBackLayout rootView, @NonNull BlurView blurView,
      @NonNull ConstraintLayout clTankaChannel, @NonNull CustomCardView cvTitleDate,
      @NonNull CommonEmptyView emptyView, @NonNull FrameLayout flTitle,
      @NonNull FrameLayout flUnflag, @NonNull ClickImageView ivBackBottom,
      @NonNull CombineImageLayout ivChatHead, @NonNull ImageView ivLongPressView,
      @NonNull ImageView ivTankaChannelBg, @NonNull ImageView ivToolbarSearch,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBackBottom,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitleContent,
      @NonNull LinearLayout llTopUnread, @NonNull RelativeLayout rlChatChannelSelectTitle,
      @NonNull MyCustomRecycleViewDrawer rvTankaChannel, @NonNull SwipeBackLayout swipeBack,
      @NonNull TextView tvCancelSelectMode, @NonNull TextView tvChatChannelSelectTitle,
      @NonNull TextView tvOrganizationName, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTankaChannelTitle, @NonNull TextView tvTitleDate,
      @NonNull TextView tvTopUnreadCount, @NonNull TextView tvUnflag,
      @NonNull TextView tvUnreadCountBottom, @NonNull TextView tvUnreadMsgCount,
      @NonNull View vTopLine, @NonNull View vUnflagTop) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.clTankaChannel = clTankaChannel;
    this.cvTitleDate = cvTitleDate;
    this.emptyView = emptyView;
    this.flTitle = flTitle;
    this.flUnflag = flUnflag;
    this.ivBackBottom = ivBackBottom;
    this.ivChatHead = ivChatHead;
    this.ivLongPressView = ivLongPressView;
    this.ivTankaChannelBg = ivTankaChannelBg;
    this.ivToolbarSearch = ivToolbarSearch;
    this.llBack = llBack;
    this.llBackBottom = llBackBottom;
    this.llTitle = llTitle;
    this.llTitleContent = llTitleContent;
    this.llTopUnread = llTopUnread;
    this.rlChatChannelSelectTitle = rlChatChannelSelectTitle;
    this.rvTankaChannel = rvTankaChannel;
    this.swipeBack = swipeBack;
    this.tvCancelSelectMode = tvCancelSelectMode;
    this.tvChatChannelSelectTitle = tvChatChannelSelectTitle;
    this.tvOrganizationName = tvOrganizationName;
    this.tvSelectAll = tvSelectAll;
    this.tvTankaChannelTitle = tvTankaChannelTitle;
    this.tvTitleDate = tvTitleDate;
    this.tvTopUnreadCount = tvTopUnreadCount;
    this.tvUnflag = tvUnflag;
    this.tvUnreadCountBottom = tvUnreadCountBottom;
    this.tvUnreadMsgCount = tvUnreadMsgCount;
    this.vTopLine = vTopLine;
    this.vUnflagTop = vUnflagTop;
  }

  /**
   * The narrowed return type is a legal covariant override, so callers get the SwipeBackLayout
   * without casting.
   */
  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to produce layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent;
    // attaching happens separately below. A true attachToParent with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatChannelBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Every lookup writes its id into id before testing the result. A break therefore leaves the
    // id of the first missing view, and the code after the block turns it into a message. The
    // views after that point are never looked up.
    missingId: {
      // Worked case: if blur_view and tv_unflag are both absent, this first check breaks and the
      // error names blur_view, because lookup order decides which id is reported.
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cl_tanka_channel;
      ConstraintLayout clTankaChannel = ViewBindings.findChildViewById(rootView, id);
      if (clTankaChannel == null) {
        break missingId;
      }

      id = R.id.cv_title_date;
      CustomCardView cvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleDate == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.fl_unflag;
      FrameLayout flUnflag = ViewBindings.findChildViewById(rootView, id);
      if (flUnflag == null) {
        break missingId;
      }

      id = R.id.iv_back_bottom;
      ClickImageView ivBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBottom == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at this assignment, not with the missing-view error.
      id = R.id.iv_chat_head;
      CombineImageLayout ivChatHead = ViewBindings.findChildViewById(rootView, id);
      if (ivChatHead == null) {
        break missingId;
      }

      id = R.id.iv_long_press_view;
      ImageView ivLongPressView = ViewBindings.findChildViewById(rootView, id);
      if (ivLongPressView == null) {
        break missingId;
      }

      id = R.id.iv_tanka_channel_bg;
      ImageView ivTankaChannelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTankaChannelBg == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_search;
      ImageView ivToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarSearch == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_back_bottom;
      LinearLayout llBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBackBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.ll_top_unread;
      LinearLayout llTopUnread = ViewBindings.findChildViewById(rootView, id);
      if (llTopUnread == null) {
        break missingId;
      }

      id = R.id.rl_chat_channel_select_title;
      RelativeLayout rlChatChannelSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlChatChannelSelectTitle == null) {
        break missingId;
      }

      // This is the eighteenth and last lookup before the root cast, so everything up to here is
      // already known to exist when that cast runs.
      id = R.id.rv_tanka_channel;
      MyCustomRecycleViewDrawer rvTankaChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvTankaChannel == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and id is left unchanged. A root of another type
      // throws ClassCastException here, and the missing-view path is not used.
      SwipeBackLayout swipeBack = (SwipeBackLayout) rootView;

      id = R.id.tv_cancel_select_mode;
      TextView tvCancelSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSelectMode == null) {
        break missingId;
      }

      id = R.id.tv_chat_channel_select_title;
      TextView tvChatChannelSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatChannelSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_tanka_channel_title;
      TextView tvTankaChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTankaChannelTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_unflag;
      TextView tvUnflag = ViewBindings.findChildViewById(rootView, id);
      if (tvUnflag == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_bottom;
      TextView tvUnreadCountBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCountBottom == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg_count;
      TextView tvUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMsgCount == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.v_unflag_top;
      View vUnflagTop = ViewBindings.findChildViewById(rootView, id);
      if (vUnflagTop == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root cast repeats the one made for
      // swipeBack, so rootView and swipeBack receive the same object.
      return new ChatChannelBinding((SwipeBackLayout) rootView, blurView, clTankaChannel,
          cvTitleDate, emptyView, flTitle, flUnflag, ivBackBottom, ivChatHead, ivLongPressView,
          ivTankaChannelBg, ivToolbarSearch, llBack, llBackBottom, llTitle, llTitleContent,
          llTopUnread, rlChatChannelSelectTitle, rvTankaChannel, swipeBack, tvCancelSelectMode,
          tvChatChannelSelectTitle, tvOrganizationName, tvSelectAll, tvTankaChannelTitle,
          tvTitleDate, tvTopUnreadCount, tvUnflag, tvUnreadCountBottom, tvUnreadMsgCount, vTopLine,
          vUnflagTop);
    }
    // Runs only after a break, with id still holding the value assigned just before the failed
    // check. getResourceName gives the package:type/entry form, so the message shows a readable
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
