/*
 * Binds a shared data-list layout rooted at a FrameLayout, giving typed access to a refreshable
 * RecyclerView, a loading view, several empty-state views, an invite row and a nested
 * GroupDateBinding. inflate inflates the layout unattached, optionally adds it to parent, and
 * hands the root to bind. bind resolves children in a fixed order and throws NullPointerException
 * naming the first id it cannot find. Some fields need no lookup of their own: layoutContainer and
 * flCommonShowData are the root itself, and recyclerView is the same object as rvData.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;
import com.dorridor.npc.weight.view.CommonEmptyView;
import com.dorridor.npc.weight.view.SearchResultEmptyView;
import com.dorridor.npc.weight.view.SearchingView;

public final class CommonShowDataBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final SearchResultEmptyView emptyViewAi;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final ImageView ivEmptyPayment;

  /**
   * A nested binding for the layout_group_date include, built in bind from the included view
   * instead of being kept as a plain View.
   */
  @NonNull
  public final GroupDateBinding layoutGroupDate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SearchingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlEmptyPayment;

  @NonNull
  public final MyCustomRecycleViewDrawer rvData;

  /** rvData and rootLayout under the names most screens use. */
  @NonNull
  public final MyCustomRecycleViewDrawer recyclerView;

  @NonNull
  public final FrameLayout flCommonShowData;

  @NonNull
  public final TextView tvEmptyTitlePayment;

  @NonNull
  public final TextView tvInviteToApp;

  @NonNull
  public final View vInviteToApp;

  /**
   * Takes rvData once and stores it in both rvData and recyclerView, and stores rootLayout in both
   * rootLayout and flCommonShowData; layoutContainer is a separate parameter, but bind passes the
   * root for it as well.
   */
  public CommonShowDataBinding(@NonNull FrameLayout rootLayout,
      @NonNull CommonEmptyView emptyView, @NonNull SearchResultEmptyView emptyViewAi,
      @NonNull FrameLayout layoutContainer, @NonNull ImageView ivEmptyPayment,
      @NonNull GroupDateBinding layoutGroupDate, @NonNull LinearLayout llEmpty,
      @NonNull SearchingView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlEmptyPayment, @NonNull MyCustomRecycleViewDrawer rvData,
      @NonNull TextView tvEmptyTitlePayment, @NonNull TextView tvInviteToApp,
      @NonNull View vInviteToApp) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.emptyViewAi = emptyViewAi;
    this.layoutContainer = layoutContainer;
    this.ivEmptyPayment = ivEmptyPayment;
    this.layoutGroupDate = layoutGroupDate;
    this.llEmpty = llEmpty;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rlEmptyPayment = rlEmptyPayment;
    this.rvData = rvData;
    this.recyclerView = rvData;
    this.flCommonShowData = rootLayout;
    this.tvEmptyTitlePayment = tvEmptyTitlePayment;
    this.tvInviteToApp = tvInviteToApp;
    this.vInviteToApp = vInviteToApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonShowDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, which is what bind expects;
    // parent only lends layout params until the optional addView.
    View root = inflater.inflate(R.layout.layout_common_show_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShowDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the earliest one here is
      // reported.
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_ai;
      SearchResultEmptyView emptyViewAi = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewAi == null) {
        break missingId;
      }

      // layoutContainer is the root view cast, not a child found by id, so it can never take the
      // missing-view path; a root that is not a FrameLayout throws ClassCastException at this
      // point.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.iv_empty_payment;
      ImageView ivEmptyPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyPayment == null) {
        break missingId;
      }

      id = R.id.layout_group_date;
      // The include is found as a plain View and then wrapped by GroupDateBinding.bind; there is
      // no try around that call, so anything the nested bind throws reaches the caller unchanged.
      View layoutGroupDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupDate == null) {
        break missingId;
      }
      GroupDateBinding binding_layoutGroupDate = GroupDateBinding.bind(layoutGroupDate);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SearchingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_layout_data;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_empty_payment;
      RelativeLayout rlEmptyPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyPayment == null) {
        break missingId;
      }

      id = R.id.rv_data;
      // This one view becomes both rvData and recyclerView through the constructor.
      MyCustomRecycleViewDrawer rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_empty_title_payment;
      TextView tvEmptyTitlePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitlePayment == null) {
        break missingId;
      }

      id = R.id.tv_invite_to_tanka;
      TextView tvInviteToApp = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteToApp == null) {
        break missingId;
      }

      id = R.id.v_invite_to_tanka;
      View vInviteToApp = ViewBindings.findChildViewById(rootView, id);
      if (vInviteToApp == null) {
        break missingId;
      }

      return new CommonShowDataBinding((FrameLayout) rootView, emptyView, emptyViewAi,
          layoutContainer, ivEmptyPayment, binding_layoutGroupDate, llEmpty, loadingView,
          refreshLayout, rlEmptyPayment, rvData, tvEmptyTitlePayment, tvInviteToApp,
          vInviteToApp);
    }
    // id is the last id assigned before the break; e.g. if everything up to rl_empty_payment is
    // found but rl_empty_payment is not, lookups stop there and the message names
    // rl_empty_payment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
