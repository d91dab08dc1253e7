/*
 * Binds the activity_memory_people_growth_suggest layout: a FrameLayout root holding a
 * LinearLayout content area, a CustomPagerRecyclerView, a SmartRefreshLayout and a
 * CommonActivityBar title bar. inflate and inflateAttached create the tree and pass it to bind.
 * bind resolves each child by id, throws NullPointerException naming the first absent id, and
 * builds an instance whose final fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.ui.output.people.CustomPagerRecyclerView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import androidx.viewbinding.ViewBindings;

/**
 * MemoryPeopleGrowthSuggest Activity Binding
 */
public final class MemoryPeopleGrowthSuggestBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * Looked up by id under the root rather than taken from it, so it is a separate view from the
     * FrameLayout root.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final CustomPagerRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CommonActivityBar titleBar;

    public MemoryPeopleGrowthSuggestBinding(@NonNull FrameLayout root,
                                            @NonNull LinearLayout content,
                                            @NonNull CustomPagerRecyclerView recyclerView,
                                            @NonNull SmartRefreshLayout refreshLayout,
                                            @NonNull CommonActivityBar titleBar) {
        this.root = root;
        this.content = content;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MemoryPeopleGrowthSuggestBinding bind(@NonNull View view) {
        int id;
        // Ids are tried in the order content, recyclerView, refresh_layout, title_bar. For
        // example, if the refresh layout and title bar are both absent, the error names
        // refresh_layout and title_bar is never checked.
        id = R.id.content;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.recyclerView;
        // The cast needs the view under this id to be the custom pager class or a subclass of it.
        // A plain RecyclerView there would throw ClassCastException.
        CustomPagerRecyclerView recyclerView = (CustomPagerRecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.title_bar;
        CommonActivityBar titleBar = (CommonActivityBar) ViewBindings.findChildViewById(view, id);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new MemoryPeopleGrowthSuggestBinding((FrameLayout) view, content, recyclerView, refreshLayout, titleBar);
    }

    @NonNull
    public static MemoryPeopleGrowthSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static MemoryPeopleGrowthSuggestBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The detached inflate lets a non-null parent set layout parameters. The manual addView
        // for attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_memory_people_growth_suggest, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
