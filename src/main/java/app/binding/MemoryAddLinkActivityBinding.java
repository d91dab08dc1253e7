/*
 * Inflates or binds the add-link screen, which holds a title bar, a search row with back icons, an
 * input and a divider, an add-new-link group, a pull-to-refresh list of links and an empty-state
 * view, all under a LinearLayout root. inflate creates the view tree from
 * activity_memory_add_link, attaches it to the parent only on request, and passes it to bind. bind
 * resolves each child by id in declaration order and constructs the binding from them, or throws a
 * NullPointerException naming the first id that did not resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class MemoryAddLinkActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final LinearLayout groupAddNewLink;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGlobalSearchBack;

  @NonNull
  public final ImageView ivGlobalSearchBackInside;

  @NonNull
  public final ImageView ivGlobalSearchIcon;

  /**
   * Same object as rootView; it is taken from the root by a cast, not looked up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llSearchInputContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLink;

  @NonNull
  public final CommonActivityBar titleBar;

  @NonNull
  public final View vGlobalSearchDivider;

  public MemoryAddLinkActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull ClearEditText etSearch,
      @NonNull LinearLayout groupAddNewLink, @NonNull ImageView ivBack,
      @NonNull ImageView ivGlobalSearchBack, @NonNull ImageView ivGlobalSearchBackInside,
      @NonNull ImageView ivGlobalSearchIcon, @NonNull LinearLayout container,
      @NonNull LinearLayout llSearchInputContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvLink, @NonNull CommonActivityBar titleBar,
      @NonNull View vGlobalSearchDivider) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.groupAddNewLink = groupAddNewLink;
    this.ivBack = ivBack;
    this.ivGlobalSearchBack = ivGlobalSearchBack;
    this.ivGlobalSearchBackInside = ivGlobalSearchBackInside;
    this.ivGlobalSearchIcon = ivGlobalSearchIcon;
    this.container = container;
    this.llSearchInputContainer = llSearchInputContainer;
    this.refreshLayout = refreshLayout;
    this.rvLink = rvLink;
    this.titleBar = titleBar;
    this.vGlobalSearchDivider = vGlobalSearchDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoryAddLinkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container layout params are generated and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryAddLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing literal false means the view is added only through addView below; a true flag with a
    // null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_memory_add_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryAddLinkActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so on failure id names exactly the child that came back null.
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_add_new_link;
      LinearLayout groupAddNewLink = ViewBindings.findChildViewById(rootView, id);
      if (groupAddNewLink == null) {
        break missingId;
      }

      // iv_back, iv_global_search_back and iv_global_search_back_inside are three distinct ids,
      // and all must be present for bind to succeed.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back;
      ImageView ivGlobalSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back_inside;
      ImageView ivGlobalSearchBackInside = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchBackInside == null) {
        break missingId;
      }

      id = R.id.iv_global_search_icon;
      ImageView ivGlobalSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchIcon == null) {
        break missingId;
      }

      // The root is cast here, after seven lookups, so a non-LinearLayout root fails with
      // ClassCastException only when those earlier children are all present.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_search_input_container;
      LinearLayout llSearchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchInputContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // SmartRefreshLayout comes from a third-party refresh library; the view under refresh_layout
      // must be that class, since the assignment casts the generic result.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_link;
      RecyclerView rvLink = ViewBindings.findChildViewById(rootView, id);
      if (rvLink == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_global_search_divider;
      View vGlobalSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGlobalSearchDivider == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both rootView and container refer to it.
      return new MemoryAddLinkActivityBinding((LinearLayout) rootView, emptyView, etSearch,
          groupAddNewLink, ivBack, ivGlobalSearchBack, ivGlobalSearchBackInside, ivGlobalSearchIcon,
          container, llSearchInputContainer, refreshLayout, rvLink, titleBar, vGlobalSearchDivider);
    }
    // Example: if only title_bar is absent, every earlier lookup succeeds, id is R.id.title_bar
    // when the break fires, and the message ends with id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
