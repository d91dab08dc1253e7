/*
 * Wraps a list screen inside a linear layout: an empty-state view, an included search-loading
 * layout, a refresh container, a tag-filter list and the main list. Both inflate overloads build
 * the layout and pass its root to bind. bind finds each child in order, wraps the included layout
 * in its own binding, and throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.view.CommonEmptyView;
import androidx.viewbinding.ViewBindings;

public final class WikiListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  /**
   * This field is the binding of the included loading layout rather than the view itself.
   */
  @NonNull
  public final SingleFrameBinding layoutSearchLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTagsFilter;

  @NonNull
  public final RecyclerView rvWiki;

  public WikiListBinding(@NonNull LinearLayout rootView, @NonNull CommonEmptyView emptyView,
      @NonNull SingleFrameBinding layoutSearchLoading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvTagsFilter, @NonNull RecyclerView rvWiki) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutSearchLoading = layoutSearchLoading;
    this.refreshLayout = refreshLayout;
    this.rvTagsFilter = rvTagsFilter;
    this.rvWiki = rvWiki;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is left detached and no parent is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout itself. Attaching happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wiki_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_search_loading;
      View layoutSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchLoading == null) {
        break missingId;
      }
      // Runs only after the null check, so SingleFrameBinding.bind always receives a found view.
      SingleFrameBinding binding_layoutSearchLoading = SingleFrameBinding.bind(layoutSearchLoading);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_tags_filter;
      RecyclerView rvTagsFilter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTagsFilter == null) {
        break missingId;
      }

      id = R.id.rv_wiki;
      RecyclerView rvWiki = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWiki == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws. empty_view is checked first, so a
      // tree missing every child reports that id.
      return new WikiListBinding((LinearLayout) rootView, emptyView, binding_layoutSearchLoading,
          refreshLayout, rvTagsFilter, rvWiki);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
