/*
 * Binds the broadcast message screen layout, with a SwipeBackLayout root and twenty required
 * descendants, to typed final fields. Both inflate methods end in bind, and a caller may also pass
 * an existing root to bind directly. bind looks up each view in a fixed order and stops at the
 * first one missing, naming it in the exception. The constructor only stores what it is given, so
 * bind is the path that checks every field is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorridor.npc.weight.CustomSmartRefreshLayout;
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class FragmentBroadcastMessageBinding implements ViewBinding {
  @NonNull
  public final SwipeBackLayout rootView;

  @NonNull
  public final ConstraintLayout clTankaChannel;

  @NonNull
  public final CustomCardView cvTitleDate;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ClickImageView ivBackBottom;

  @NonNull
  public final CombineImageLayout ivChatHead;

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
  public final MyCustomRecycleViewDrawer rvTankaChannel;

  @NonNull
  public final CustomSmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeBackLayout swipeBack;

  @NonNull
  public final TextView tvNewBroadcastMessage;

  @NonNull
  public final TextView tvOrganizationName;

  @NonNull
  public final TextView tvTankaChannelTitle;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvUnreadCountBottom;

  @NonNull
  public final TextView tvUnreadMsgCount;

  /**
   * Stores the references without checking them. Calling it directly skips the presence and type
   * checks that bind performs.
   */
  public FragmentBroadcastMessageBinding(@NonNull SwipeBackLayout rootView,
      @NonNull ConstraintLayout clTankaChannel, @NonNull CustomCardView cvTitleDate,
      @NonNull CommonEmptyView emptyView, @NonNull ClickImageView ivBackBottom,
      @NonNull CombineImageLayout ivChatHead, @NonNull ImageView ivTankaChannelBg,
      @NonNull ImageView ivToolbarSearch, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBackBottom, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTitleContent, @NonNull MyCustomRecycleViewDrawer rvTankaChannel,
      @NonNull CustomSmartRefreshLayout smartRefreshLayout, @NonNull SwipeBackLayout swipeBack,
      @NonNull TextView tvNewBroadcastMessage, @NonNull TextView tvOrganizationName,
      @NonNull TextView tvTankaChannelTitle, @NonNull TextView tvTitleDate,
      @NonNull TextView tvUnreadCountBottom, @NonNull TextView tvUnreadMsgCount) {
    this.rootView = rootView;
    this.clTankaChannel = clTankaChannel;
    this.cvTitleDate = cvTitleDate;
    this.emptyView = emptyView;
    this.ivBackBottom = ivBackBottom;
    this.ivChatHead = ivChatHead;
    this.ivTankaChannelBg = ivTankaChannelBg;
    this.ivToolbarSearch = ivToolbarSearch;
    this.llBack = llBack;
    this.llBackBottom = llBackBottom;
    this.llTitle = llTitle;
    this.llTitleContent = llTitleContent;
    this.rvTankaChannel = rvTankaChannel;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swipeBack = swipeBack;
    this.tvNewBroadcastMessage = tvNewBroadcastMessage;
    this.tvOrganizationName = tvOrganizationName;
    this.tvTankaChannelTitle = tvTankaChannelTitle;
    this.tvTitleDate = tvTitleDate;
    this.tvUnreadCountBottom = tvUnreadCountBottom;
    this.tvUnreadMsgCount = tvUnreadMsgCount;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBroadcastMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBroadcastMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params, and attaching is left to the
    // explicit addView. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_broadcast_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBroadcastMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on failure, so the code after the block runs only when
    // a required view is missing. A successful pass returns from inside the block.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.cl_tanka_channel;
      // findChildViewById searches the root's descendants and returns the type expected by the
      // variable. A view with this id but of another class throws ClassCastException at this
      // assignment, not the missing-view exception.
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

      id = R.id.iv_back_bottom;
      ClickImageView ivBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBottom == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      CombineImageLayout ivChatHead = ViewBindings.findChildViewById(rootView, id);
      if (ivChatHead == null) {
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

      id = R.id.rv_tanka_channel;
      MyCustomRecycleViewDrawer rvTankaChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvTankaChannel == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      CustomSmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root itself is bound by a cast, not a lookup. It sits between the lookups, so a root
      // that is not a SwipeBackLayout fails only after the first twelve views have been found.
      SwipeBackLayout swipeBack = (SwipeBackLayout) rootView;

      id = R.id.tv_new_broadcast_message;
      TextView tvNewBroadcastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBroadcastMessage == null) {
        break missingId;
      }

      id = R.id.tv_organization_name;
      TextView tvOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationName == null) {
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

      // The second cast cannot fail once the earlier cast of the same object has succeeded.
      return new FragmentBroadcastMessageBinding((SwipeBackLayout) rootView, clTankaChannel,
          cvTitleDate, emptyView, ivBackBottom, ivChatHead, ivTankaChannelBg, ivToolbarSearch,
          llBack, llBackBottom, llTitle, llTitleContent, rvTankaChannel, smartRefreshLayout,
          swipeBack, tvNewBroadcastMessage, tvOrganizationName, tvTankaChannelTitle, tvTitleDate,
          tvUnreadCountBottom, tvUnreadMsgCount);
    }
    // Only the first missing view is reported. For example, if cl_tanka_channel is found but
    // cv_title_date is not, id equals R.id.cv_title_date and the message ends with that id's
    // package:id/cv_title_date name, while later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
