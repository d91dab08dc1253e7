/*
 * Holds typed references to the views of the archived-members activity layout, so callers reach
 * each child without their own id lookups. Callers get an instance from inflate, which builds the
 * layout and passes its root to bind, or from bind directly on a view that is already inflated.
 * bind looks up 11 child ids in a fixed order and stops at the first one that is absent, naming it
 * in a NullPointerException. The root itself must be a SwipeBackLayout, and instances keep no
 * state beyond the views.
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
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;
import com.dorridor.npc.weight.view.SearchingView;

public final class ActivityArchivedMembersBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; rootLayout below refers to the same
   * object.
   */
  @NonNull
  public final SwipeBackLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ClearEditText etArchivedSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGlobalSearchBack;

  @NonNull
  public final ImageView ivGlobalSearchBackInside;

  @NonNull
  public final ImageView ivGlobalSearchIcon;

  @NonNull
  public final LinearLayout llSearchInputContainer;

  @NonNull
  public final RecyclerView rvArchivedMembers;

  @NonNull
  public final SearchingView searchingView;

  /**
   * Not looked up by id: bind fills it with the root view cast to SwipeBackLayout, so it is always
   * the same object as rootView.
   */
  @NonNull
  public final SwipeBackLayout rootLayout;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final View vGlobalSearchDivider;

  public ActivityArchivedMembersBinding(@NonNull SwipeBackLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull ClearEditText etArchivedSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivGlobalSearchBack,
      @NonNull ImageView ivGlobalSearchBackInside, @NonNull ImageView ivGlobalSearchIcon,
      @NonNull LinearLayout llSearchInputContainer, @NonNull RecyclerView rvArchivedMembers,
      @NonNull SearchingView searchingView, @NonNull SwipeBackLayout rootLayout,
      @NonNull CommonActivityBar toolBar, @NonNull View vGlobalSearchDivider) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etArchivedSearch = etArchivedSearch;
    this.ivBack = ivBack;
    this.ivGlobalSearchBack = ivGlobalSearchBack;
    this.ivGlobalSearchBackInside = ivGlobalSearchBackInside;
    this.ivGlobalSearchIcon = ivGlobalSearchIcon;
    this.llSearchInputContainer = llSearchInputContainer;
    this.rvArchivedMembers = rvArchivedMembers;
    this.searchingView = searchingView;
    this.rootLayout = rootLayout;
    this.toolBar = toolBar;
    this.vGlobalSearchDivider = vGlobalSearchDivider;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityArchivedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchivedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params for the root;
    // attachment stays false here and is done by hand below, so bind always gets the layout's own
    // root. When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_archived_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before searching, so a null result leaves the failed id in
   * place; if empty_view is found but et_archived_search is not, the block breaks with id equal to
   * R.id.et_archived_search and the exception names that resource.
   */
  @NonNull
  public static ActivityArchivedMembersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.empty_view;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when nothing
      // matches, which is the signal to break out.
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_archived_search;
      ClearEditText etArchivedSearch = ViewBindings.findChildViewById(rootView, id);
      if (etArchivedSearch == null) {
        break missingId;
      }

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

      id = R.id.ll_search_input_container;
      LinearLayout llSearchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchInputContainer == null) {
        break missingId;
      }

      id = R.id.rv_archived_members;
      RecyclerView rvArchivedMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvArchivedMembers == null) {
        break missingId;
      }

      id = R.id.searching_view;
      SearchingView searchingView = ViewBindings.findChildViewById(rootView, id);
      if (searchingView == null) {
        break missingId;
      }

      // This cast needs no id and cannot break out; a root of any other type fails here with a
      // ClassCastException instead of the missing-view error.
      SwipeBackLayout rootLayout = (SwipeBackLayout) rootView;

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.v_global_search_divider;
      View vGlobalSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGlobalSearchDivider == null) {
        break missingId;
      }

      return new ActivityArchivedMembersBinding((SwipeBackLayout) rootView, emptyView,
          etArchivedSearch, ivBack, ivGlobalSearchBack, ivGlobalSearchBackInside, ivGlobalSearchIcon,
          llSearchInputContainer, rvArchivedMembers, searchingView, rootLayout, toolBar,
          vGlobalSearchDivider);
    }
    // Reached only by a break, so id is the first required child that was not found;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
