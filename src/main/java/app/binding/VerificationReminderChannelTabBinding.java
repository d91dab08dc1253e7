/*
 * Holds typed references to the views of the verification-reminder channel tab layout. These are
 * three tab groups (by others, by you, initiated by you), each with a RelativeLayout container, a
 * BoldOnSelectedTextView label and a RoundedImageView, plus a filter area, a refreshable data
 * list, an empty view, a reset control and a bottom back/unread area. inflate creates the tree and
 * hands its root to bind. bind resolves each required id in a fixed order and throws a
 * NullPointerException naming the first one absent. Two included regions are wrapped as their own
 * bindings. llPopWarpperAnchor is not looked up at all: it is the root itself, so it and rootView
 * are one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.RoundedImageView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.CustomSmartRefreshLayout;
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;
import com.dorridor.npc.weight.view.BoldOnSelectedTextView;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class VerificationReminderChannelTabBinding implements ViewBinding {
  /**
   * bind passes the same object here and to llPopWarpperAnchor, so a change made through either
   * field affects one view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final FrameLayout flReset;

  @NonNull
  public final ClickImageView ivBackBottom;

  /**
   * Included region wrapped as a SingleTextViewBinding. Its children are reached through that
   * object, not through fields of this class.
   */
  @NonNull
  public final SingleTextViewBinding layoutGroupDate;

  /**
   * Included region wrapped as a SingleFrameBinding. It is bound right after layoutGroupDate in
   * the lookup order.
   */
  @NonNull
  public final SingleFrameBinding layoutSearchLoading;

  @NonNull
  public final LinearLayout llBackBottom;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * Not a separate child. bind assigns the root RelativeLayout here, so code using this field
   * works on the whole layout's root.
   */
  @NonNull
  public final RelativeLayout llPopWarpperAnchor;

  @NonNull
  public final LinearLayout llSubTab;

  @NonNull
  public final RoundedImageView redPointByOthers;

  @NonNull
  public final RoundedImageView redPointByYou;

  @NonNull
  public final RoundedImageView redPointInitiatedByYou;

  @NonNull
  public final CustomSmartRefreshLayout refreshLayoutData;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlTabByOthers;

  @NonNull
  public final RelativeLayout rlTabByYou;

  @NonNull
  public final RelativeLayout rlTabInitiatedByYou;

  @NonNull
  public final MyCustomRecycleViewDrawer rvData;

  @NonNull
  public final RecyclerView rvFilesFilter;

  @NonNull
  public final HorizontalScrollView svSubTab;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final BoldOnSelectedTextView tvTabByOthers;

  @NonNull
  public final BoldOnSelectedTextView tvTabByYou;

  @NonNull
  public final BoldOnSelectedTextView tvTabInitiatedByYou;

  @NonNull
  public final TextView tvUnreadCountBottom;

  /**
   * Stores each argument unchanged and does no lookups. Checking the ids, and supplying the root
   * twice, both happen in bind.
   */
  public VerificationReminderChannelTabBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull FrameLayout flReset,
      @NonNull ClickImageView ivBackBottom, @NonNull SingleTextViewBinding layoutGroupDate,
      @NonNull SingleFrameBinding layoutSearchLoading, @NonNull LinearLayout llBackBottom,
      @NonNull LinearLayout llFilter, @NonNull RelativeLayout llPopWarpperAnchor,
      @NonNull LinearLayout llSubTab, @NonNull RoundedImageView redPointByOthers,
      @NonNull RoundedImageView redPointByYou, @NonNull RoundedImageView redPointInitiatedByYou,
      @NonNull CustomSmartRefreshLayout refreshLayoutData, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlFilter, @NonNull RelativeLayout rlTabByOthers,
      @NonNull RelativeLayout rlTabByYou, @NonNull RelativeLayout rlTabInitiatedByYou,
      @NonNull MyCustomRecycleViewDrawer rvData, @NonNull RecyclerView rvFilesFilter,
      @NonNull HorizontalScrollView svSubTab, @NonNull TextView tvReset,
      @NonNull BoldOnSelectedTextView tvTabByOthers, @NonNull BoldOnSelectedTextView tvTabByYou,
      @NonNull BoldOnSelectedTextView tvTabInitiatedByYou,
      @NonNull TextView tvUnreadCountBottom) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flReset = flReset;
    this.ivBackBottom = ivBackBottom;
    this.layoutGroupDate = layoutGroupDate;
    this.layoutSearchLoading = layoutSearchLoading;
    this.llBackBottom = llBackBottom;
    this.llFilter = llFilter;
    this.llPopWarpperAnchor = llPopWarpperAnchor;
    this.llSubTab = llSubTab;
    this.redPointByOthers = redPointByOthers;
    this.redPointByYou = redPointByYou;
    this.redPointInitiatedByYou = redPointInitiatedByYou;
    this.refreshLayoutData = refreshLayoutData;
    this.rlBg = rlBg;
    this.rlFilter = rlFilter;
    this.rlTabByOthers = rlTabByOthers;
    this.rlTabByYou = rlTabByYou;
    this.rlTabInitiatedByYou = rlTabInitiatedByYou;
    this.rvData = rvData;
    this.rvFilesFilter = rvFilesFilter;
    this.svSubTab = svSubTab;
    this.tvReset = tvReset;
    this.tvTabByOthers = tvTabByOthers;
    this.tvTabByYou = tvTabByYou;
    this.tvTabInitiatedByYou = tvTabInitiatedByYou;
    this.tvUnreadCountBottom = tvUnreadCountBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment.
   */
  @NonNull
  public static VerificationReminderChannelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationReminderChannelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. bind therefore always receives the RelativeLayout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_verification_reminder_channel_tab, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationReminderChannelTabBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when the block breaks it names the view that was missing.
    // The anchor step below never touches it.
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_reset;
      FrameLayout flReset = ViewBindings.findChildViewById(rootView, id);
      if (flReset == null) {
        break missingId;
      }

      id = R.id.iv_back_bottom;
      ClickImageView ivBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBottom == null) {
        break missingId;
      }

      id = R.id.layout_group_date;
      // Found as a plain View, then wrapped immediately. That nested binding is built before
      // layout_search_loading and the later ids are checked.
      View layoutGroupDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupDate == null) {
        break missingId;
      }
      SingleTextViewBinding binding_layoutGroupDate = SingleTextViewBinding.bind(layoutGroupDate);

      id = R.id.layout_search_loading;
      View layoutSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchLoading == null) {
        break missingId;
      }
      SingleFrameBinding binding_layoutSearchLoading = SingleFrameBinding.bind(layoutSearchLoading);

      id = R.id.ll_back_bottom;
      LinearLayout llBackBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBackBottom == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      // Needs no lookup and sets no id. The cast runs here, after ll_filter and before ll_sub_tab,
      // so a root that is not a RelativeLayout throws ClassCastException partway through, before
      // the remaining ids are checked.
      RelativeLayout llPopWarpperAnchor = (RelativeLayout) rootView;

      id = R.id.ll_sub_tab;
      LinearLayout llSubTab = ViewBindings.findChildViewById(rootView, id);
      if (llSubTab == null) {
        break missingId;
      }

      // The three RoundedImageViews are checked in this order: by others, by you, initiated by
      // you. The containers and labels later follow the same order.
      id = R.id.red_point_by_others;
      RoundedImageView redPointByOthers = ViewBindings.findChildViewById(rootView, id);
      if (redPointByOthers == null) {
        break missingId;
      }

      id = R.id.red_point_by_you;
      RoundedImageView redPointByYou = ViewBindings.findChildViewById(rootView, id);
      if (redPointByYou == null) {
        break missingId;
      }

      id = R.id.red_point_initiated_by_you;
      RoundedImageView redPointInitiatedByYou = ViewBindings.findChildViewById(rootView, id);
      if (redPointInitiatedByYou == null) {
        break missingId;
      }

      id = R.id.refresh_layout_data;
      CustomSmartRefreshLayout refreshLayoutData = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutData == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rl_tab_by_others;
      RelativeLayout rlTabByOthers = ViewBindings.findChildViewById(rootView, id);
      if (rlTabByOthers == null) {
        break missingId;
      }

      id = R.id.rl_tab_by_you;
      RelativeLayout rlTabByYou = ViewBindings.findChildViewById(rootView, id);
      if (rlTabByYou == null) {
        break missingId;
      }

      id = R.id.rl_tab_initiated_by_you;
      RelativeLayout rlTabInitiatedByYou = ViewBindings.findChildViewById(rootView, id);
      if (rlTabInitiatedByYou == null) {
        break missingId;
      }

      id = R.id.rv_data;
      // findChildViewById is generic, so the assignment casts to MyCustomRecycleViewDrawer. A view
      // with this id but a different class throws ClassCastException here, not the missing-id
      // error.
      MyCustomRecycleViewDrawer rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rv_files_filter;
      RecyclerView rvFilesFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilesFilter == null) {
        break missingId;
      }

      id = R.id.sv_sub_tab;
      HorizontalScrollView svSubTab = ViewBindings.findChildViewById(rootView, id);
      if (svSubTab == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_tab_by_others;
      BoldOnSelectedTextView tvTabByOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvTabByOthers == null) {
        break missingId;
      }

      id = R.id.tv_tab_by_you;
      BoldOnSelectedTextView tvTabByYou = ViewBindings.findChildViewById(rootView, id);
      if (tvTabByYou == null) {
        break missingId;
      }

      id = R.id.tv_tab_initiated_by_you;
      BoldOnSelectedTextView tvTabInitiatedByYou = ViewBindings.findChildViewById(rootView, id);
      if (tvTabInitiatedByYou == null) {
        break missingId;
      }

      id = R.id.tv_unread_count_bottom;
      TextView tvUnreadCountBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCountBottom == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The anchor is passed twice, as
      // rootView and as llPopWarpperAnchor.
      return new VerificationReminderChannelTabBinding(llPopWarpperAnchor, emptyView,
          flReset, ivBackBottom, binding_layoutGroupDate, binding_layoutSearchLoading, llBackBottom,
          llFilter, llPopWarpperAnchor, llSubTab, redPointByOthers, redPointByYou,
          redPointInitiatedByYou, refreshLayoutData, rlBg, rlFilter, rlTabByOthers, rlTabByYou,
          rlTabInitiatedByYou, rvData, rvFilesFilter, svSubTab, tvReset, tvTabByOthers, tvTabByYou,
          tvTabInitiatedByYou, tvUnreadCountBottom);
    }
    // Example: if empty_view is present but fl_reset is absent, id still equals R.id.fl_reset, and
    // only that name appears in the message, even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
