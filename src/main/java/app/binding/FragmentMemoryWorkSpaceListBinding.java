/*
 * Binds the fragment_memory_work_space_list layout: a RelativeLayout root holding a
 * CommonEmptyView, a ScrollView, a RecyclerView, a SmartRefreshLayout and a ShimmerFrameLayout.
 * inflate builds the tree and forwards its root to bind, which resolves the five children by id in
 * declaration order. If any id is absent, bind throws an exception naming it, so a returned
 * binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class FragmentMemoryWorkSpaceListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final ScrollView pageLoadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Comes from the SmartRefreshLayout library; this binding only holds the reference and
     * configures nothing on it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public FragmentMemoryWorkSpaceListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CommonEmptyView emptyView,
            @NonNull ScrollView pageLoadingView,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ShimmerFrameLayout shimmerLayout
    ) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.pageLoadingView = pageLoadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMemoryWorkSpaceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's XML layout params are not applied against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemoryWorkSpaceListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed to inflate only for layout params. Attaching is done by addView so
        // that bind sees the layout root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_memory_work_space_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMemoryWorkSpaceListBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
// The search order is empty_view, page_loading_view, recyclerView, refresh_layout, shimmer_layout.
// id keeps the last searched value, so if only refresh_layout is absent the message names it and
// shimmer_layout is never checked.
missingId: {
            id = R.id.empty_view;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.page_loading_view;
            ScrollView pageLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (pageLoadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // Requires the root to be a RelativeLayout; otherwise the cast throws
            // ClassCastException even though every lookup succeeded.
            return new FragmentMemoryWorkSpaceListBinding((RelativeLayout) rootView, emptyView,
                    pageLoadingView, recyclerView, refreshLayout, shimmerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
