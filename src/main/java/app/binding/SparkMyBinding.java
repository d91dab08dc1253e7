/*
 * Binds a list screen built on a LinearLayout root: an empty-state view, an included loading
 * layout, a pull-to-refresh container, the main recycler list and a tag filter list. inflate hands
 * the new view to bind. bind finds each child by id, wraps the loading include in its own
 * SingleFrameBinding, and reuses the root as contentLayout. A missing id stops construction with
 * an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.common.view.base.TBaseRecyclerView;
import com.dorridor.npc.weight.view.CommonEmptyView;

/**
 * A view binding class for the layout <code>fragment_spark_my_new</code>.
 */
public final class SparkMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  /**
   * This is a nested binding for the included loading layout rather than a plain view, so its
   * children are reached through this object.
   */
  @NonNull
  public final SingleFrameBinding searchLoading;

  /**
   * The root view itself, not a separately found child; it is always the same object as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TBaseRecyclerView rvMySpark;

  @NonNull
  public final RecyclerView rvTagsFilter;

  public SparkMyBinding(@NonNull LinearLayout rootView, @NonNull CommonEmptyView emptyView,
      @NonNull SingleFrameBinding searchLoading, @NonNull LinearLayout contentLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TBaseRecyclerView rvMySpark,
      @NonNull RecyclerView rvTagsFilter) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.searchLoading = searchLoading;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.rvMySpark = rvMySpark;
    this.rvTagsFilter = rvTagsFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SparkMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SparkMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while false keeps the view detached, so bind receives this
    // layout's root. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_spark_my_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SparkMyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The include is first located as a plain View, so a missing include is reported through
      // this block with its own id.
      id = R.id.layout_search_loading;
      View searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }
      // Reached only when the include exists; whatever SingleFrameBinding.bind requires of the
      // include is checked here, before the remaining ids are looked up.
      SingleFrameBinding binding_searchLoading = SingleFrameBinding.bind(searchLoading);

      // This is a cast without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here after the first two views resolved.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.refreshlayout_spark_my;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_my_spark;
      TBaseRecyclerView rvMySpark = ViewBindings.findChildViewById(rootView, id);
      if (rvMySpark == null) {
        break missingId;
      }

      id = R.id.rv_tags_filter;
      RecyclerView rvTagsFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvTagsFilter == null) {
        break missingId;
      }

      return new SparkMyBinding((LinearLayout) rootView, emptyView, binding_searchLoading,
          contentLayout, refreshLayout, rvMySpark, rvTagsFilter);
    }
    // id holds the last id tried, so this names the first missing view in lookup order, turned
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
