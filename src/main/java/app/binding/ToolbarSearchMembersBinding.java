/*
 * Gives typed access to the member search layout: the back and search icons, the clearable search
 * input, the loading and empty views, the member list and a divider. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, and calls bind. bind looks up each
 * required child by id in a fixed order, casts the root to LinearLayout, and builds the binding
 * only if every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id. The root is stored under both root and rootContainer.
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

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.view.CommonEmptyView;
import com.dorridor.npc.weight.view.SearchingView;

/** ViewBinding implementation for activity_toolbar_search_members.xml. */
public final class ToolbarSearchMembersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final ImageView searchBackButton;

  @NonNull
  public final ImageView globalSearchBack;

  @NonNull
  public final ImageView globalSearchBackInside;

  @NonNull
  public final ImageView globalSearchIcon;

  /**
   * Holds the same instance as root, because bind passes rootContainer for both parameters.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout searchInputContainer;

  @NonNull
  public final SearchingView loadingView;

  @NonNull
  public final RecyclerView membersList;

  /**
   * Typed as plain View, so any view class placed under v_global_search_divider satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  public ToolbarSearchMembersBinding(@NonNull LinearLayout root,
      @NonNull CommonEmptyView emptyView, @NonNull ClearEditText searchInput,
      @NonNull ImageView searchBackButton, @NonNull ImageView globalSearchBack,
      @NonNull ImageView globalSearchBackInside, @NonNull ImageView globalSearchIcon,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout searchInputContainer, @NonNull SearchingView loadingView,
      @NonNull RecyclerView membersList, @NonNull View divider) {
    this.root = root;
    this.emptyView = emptyView;
    this.searchInput = searchInput;
    this.searchBackButton = searchBackButton;
    this.globalSearchBack = globalSearchBack;
    this.globalSearchBackInside = globalSearchBackInside;
    this.globalSearchIcon = globalSearchIcon;
    this.rootContainer = rootContainer;
    this.searchLayout = searchLayout;
    this.searchInputContainer = searchInputContainer;
    this.loadingView = loadingView;
    this.membersList = membersList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarSearchMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater derive layout params from it.
    // Attaching is then done explicitly and only on request.
    View root = inflater.inflate(R.layout.activity_toolbar_search_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchMembersBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, the throw below still knows which
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if both et_search
      // and rv_members are missing, only et_search is reported.
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView searchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (searchBackButton == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back;
      ImageView globalSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back_inside;
      ImageView globalSearchBackInside = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchBackInside == null) {
        break missingId;
      }

      id = R.id.iv_global_search_icon;
      ImageView globalSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchIcon == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for, and id keeps its previous value.
      // A top element that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_input_container;
      LinearLayout searchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchInputContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // SearchingView and CommonEmptyView come from the generic lookup, so the views found under
      // their ids have to be of those exact types.
      SearchingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.v_global_search_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootContainer is passed twice, filling both root and rootContainer. The binding is only
      // created here, after all eleven child lookups have succeeded.
      return new ToolbarSearchMembersBinding(rootContainer, emptyView, searchInput,
          searchBackButton, globalSearchBack, globalSearchBackInside, globalSearchIcon,
          rootContainer, searchLayout, searchInputContainer, loadingView, membersList, divider);
    }
    // Reached only through a break. getResourceName converts the failing numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
