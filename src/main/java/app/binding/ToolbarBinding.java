/*
 * Holds typed references to the views of the activity_toolbar layout: a RelativeLayout root with
 * two FrameLayouts, a TabLayout, a ViewPager2, a plain View and a ViewStub. inflate builds the
 * tree, and bind finds each child by id before the constructor stores them. The first missing
 * child ends binding with a NullPointerException naming its id. bind only collects the views and
 * connects none of them to each other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout cvIvBack;

    @NonNull
    public final FrameLayout flToolbar;

    /**
     * Same object as rootView, taken from the root cast rather than from a child lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TabLayout toolbarTab;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View viewShadeFront;

    /**
     * Found from id vs_blur_view. Once the stub is inflated it leaves the hierarchy, so this field
     * then refers to a detached stub, and inflating it a second time fails because it no longer
     * has a parent.
     */
    @NonNull
    public final ViewStub blurStub;

    /**
     * Arguments are stored by position; the two FrameLayouts share a type, so swapping them
     * compiles but mislabels them.
     */
    public ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout cvIvBack,
            @NonNull FrameLayout flToolbar, @NonNull RelativeLayout container,
            @NonNull TabLayout toolbarTab, @NonNull ViewPager2 viewPager,
            @NonNull View viewShadeFront, @NonNull ViewStub blurStub) {
        this.rootView = rootView;
        this.cvIvBack = cvIvBack;
        this.flToolbar = flToolbar;
        this.container = container;
        this.toolbarTab = toolbarTab;
        this.viewPager = viewPager;
        this.viewShadeFront = viewShadeFront;
        this.blurStub = blurStub;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by hand and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // id is set before each lookup, so a break carries the id of the first missing child in
        // the order below.
        missingId: {
            id = R.id.cv_iv_back;
            FrameLayout cvIvBack = ViewBindings.findChildViewById(rootView, id);
            if (cvIvBack == null) {
                break missingId;
            }

            id = R.id.fl_toolbar;
            FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
            if (flToolbar == null) {
                break missingId;
            }

            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.toolbar_tab;
            TabLayout toolbarTab = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTab == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.view_shade_front;
            View viewShadeFront = ViewBindings.findChildViewById(rootView, id);
            if (viewShadeFront == null) {
                break missingId;
            }

            id = R.id.vs_blur_view;
            // This finds a ViewStub only while the stub is uninflated, so bind must run on a tree
            // where vs_blur_view has not yet been inflated.
            ViewStub vsBlurView = ViewBindings.findChildViewById(rootView, id);
            if (vsBlurView == null) {
                break missingId;
            }

            // The local vsBlurView fills the blurStub field by position.
            return new ToolbarBinding((RelativeLayout) rootView, cvIvBack, flToolbar, container, toolbarTab, viewPager, viewShadeFront, vsBlurView);
        }
        // Reached only through a break; the kept id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
