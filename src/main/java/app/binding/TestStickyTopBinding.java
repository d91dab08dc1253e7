/*
 * Binds the activity_test_sticky_top layout, a FrameLayout root with an app bar, a title row,
 * sticky-top containers and three RecyclerViews, to fourteen typed child fields. Either inflate
 * overload creates the tree and hands its root to bind. bind looks up each id in a fixed order and
 * stops at the first missing one. layout_common_search is an included layout, so it is wrapped in
 * its own CommonSearchBinding. The root is cast to FrameLayout only when building the result,
 * after every lookup has passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

/**
 * An ViewBinding implementation that can ease indexing views.
 *
 * **/
public final class TestStickyTopBinding implements ViewBinding {

    /** Root view of the bound layout. */
    @NonNull
    public final FrameLayout root;

    /** Vew ID: R.id.appbar_layout */
    @NonNull
    public final AppBarLayout appbarLayout;
    /** Vew ID: R.id.cl_title */
    @NonNull
    public final ConstraintLayout clTitle;
    /** Vew ID: R.id.iv_collapse */
    @NonNull
    public final ClickImageView ivCollapse;
    /** Vew ID: R.id.iv_main_more */
    @NonNull
    public final ClickImageView ivMainMore;
    /** Vew ID: R.id.iv_mine */
    @NonNull
    public final ClickImageView ivMine;
    /** Vew ID: R.id.layout_common_search */
    @NonNull
    public final CommonSearchBinding layoutCommonSearch;
    /** Vew ID: R.id.ll_mine */
    @NonNull
    public final LinearLayout llMine;
    /** Vew ID: R.id.ll_root */
    @NonNull
    public final LinearLayout llRoot;
    /** Vew ID: R.id.ll_sticky_top */
    @NonNull
    public final LinearLayout llStickyTop;
    /** Vew ID: R.id.ll_tabLayout */
    @NonNull
    public final RelativeLayout llTabLayout;
    /** Vew ID: R.id.rv_test */
    @NonNull
    public final RecyclerView rvTest;
    /** Vew ID: R.id.rv_test_sticky_top */
    @NonNull
    public final RecyclerView rvTestStickyTop;
    /** Vew ID: R.id.rv_test_sticky_top2 */
    @NonNull
    public final RecyclerView rvTestStickyTop2;
    /** Vew ID: R.id.v_sticky_top_bottom */
    @NonNull
    public final View vStickyTopBottom;

    /**
     * All fifteen arguments are positional and several share a type: three ClickImageView, three
     * LinearLayout and three RecyclerView. A swapped pair still compiles, so the order must match
     * the field list. Nothing is checked here.
     */
    public TestStickyTopBinding(
        @NonNull FrameLayout root,
        @NonNull AppBarLayout appbarLayout,
        @NonNull ConstraintLayout clTitle,
        @NonNull ClickImageView ivCollapse,
        @NonNull ClickImageView ivMainMore,
        @NonNull ClickImageView ivMine,
        @NonNull CommonSearchBinding layoutCommonSearch,
        @NonNull LinearLayout llMine,
        @NonNull LinearLayout llRoot,
        @NonNull LinearLayout llStickyTop,
        @NonNull RelativeLayout llTabLayout,
        @NonNull RecyclerView rvTest,
        @NonNull RecyclerView rvTestStickyTop,
        @NonNull RecyclerView rvTestStickyTop2,
        @NonNull View vStickyTopBottom) 
    {
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.clTitle = clTitle;
        this.ivCollapse = ivCollapse;
        this.ivMainMore = ivMainMore;
        this.ivMine = ivMine;
        this.layoutCommonSearch = layoutCommonSearch;
        this.llMine = llMine;
        this.llRoot = llRoot;
        this.llStickyTop = llStickyTop;
        this.llTabLayout = llTabLayout;
        this.rvTest = rvTest;
        this.rvTestStickyTop = rvTestStickyTop;
        this.rvTestStickyTop2 = rvTestStickyTop2;
        this.vStickyTopBottom = vStickyTopBottom;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }


    @NonNull
    public static TestStickyTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestStickyTopBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, 
            boolean attachToParent) 
    {
        // The parent, when given, only provides layout params, and the returned view is the
        // layout's own FrameLayout root. With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_test_sticky_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestStickyTopBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves the id of the first absent view. For example,
        // if iv_mine is missing, the message names iv_mine and the nine lookups after it never
        // run.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = R.id.appbar_layout;
            // findChildViewById searches beneath rootView's children only. The generic result is
            // cast to AppBarLayout at this assignment, so a view of a different class under this
            // id throws ClassCastException.
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_collapse;
            // ClickImageView is a custom class from com.dorridor.npc.view. The view with this id
            // must be that class or a subclass for the implicit cast to pass.
            ClickImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivCollapse == null) {
                break missingId;
            }

            id = R.id.iv_main_more;
            ClickImageView ivMainMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMainMore == null) {
                break missingId;
            }

            id = R.id.iv_mine;
            ClickImageView ivMine = ViewBindings.findChildViewById(rootView, id);
            if (ivMine == null) {
                break missingId;
            }

            id = R.id.layout_common_search;
            // The included layout's root is found as a plain View first, so a missing include is
            // reported under layout_common_search before its binding is built.
            View layoutCommonSearchView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonSearchView == null) {
                break missingId;
            }
            // CommonSearchBinding.bind performs its own lookups on the included subtree. A failure
            // there is raised by that binding, not by this block.
            CommonSearchBinding layoutCommonSearch = CommonSearchBinding.bind(layoutCommonSearchView);

            id = R.id.ll_mine;
            LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
            if (llMine == null) {
                break missingId;
            }

            id = R.id.ll_root;
            // ll_root names a descendant LinearLayout, distinct from the FrameLayout root, because
            // the search starts below the root.
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.ll_sticky_top;
            LinearLayout llStickyTop = ViewBindings.findChildViewById(rootView, id);
            if (llStickyTop == null) {
                break missingId;
            }

            id = R.id.ll_tabLayout;
            RelativeLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTabLayout == null) {
                break missingId;
            }

            id = R.id.rv_test;
            RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
            if (rvTest == null) {
                break missingId;
            }

            id = R.id.rv_test_sticky_top;
            RecyclerView rvTestStickyTop = ViewBindings.findChildViewById(rootView, id);
            if (rvTestStickyTop == null) {
                break missingId;
            }

            id = R.id.rv_test_sticky_top2;
            RecyclerView rvTestStickyTop2 = ViewBindings.findChildViewById(rootView, id);
            if (rvTestStickyTop2 == null) {
                break missingId;
            }

            id = R.id.v_sticky_top_bottom;
            // Declared as plain View, so any view class with this id is accepted.
            View vStickyTopBottom = ViewBindings.findChildViewById(rootView, id);
            if (vStickyTopBottom == null) {
                break missingId;
            }

            // The cast to FrameLayout runs only here. A root of another type throws
            // ClassCastException even when every lookup succeeded.
            return new TestStickyTopBinding(
                (FrameLayout) rootView, 
                appbarLayout, 
                clTitle, 
                ivCollapse, 
                ivMainMore, 
                ivMine, 
                layoutCommonSearch, 
                llMine, 
                llRoot, 
                llStickyTop, 
                llTabLayout, 
                rvTest, 
                rvTestStickyTop, 
                rvTestStickyTop2, 
                vStickyTopBottom);
        }
        // Only a break reaches this line, so id is one of the fourteen searched above.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
