/*
 * Binds the activity_toolbar_tab layout: a FrameLayout root with an activity bar, a content frame,
 * a front shade view and a ViewStub. inflate builds the tree and calls bind. bind looks up the
 * four children by id in order, reuses the root view for flRoot, and throws naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * Binding for {@code R.layout.activity_toolbar_tab}
 */
public final class ToolbarTabBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CommonActivityBar actBar;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final View viewShadeFront;

    /**
     * Holds the ViewStub itself, not any view it may later inflate.
     */
    @NonNull
    public final ViewStub vsBlurView;

    /**
     * bind passes the same FrameLayout as both root and flRoot.
     */
    public ToolbarTabBinding(@NonNull FrameLayout root, @NonNull CommonActivityBar actBar,
            @NonNull FrameLayout flContent, @NonNull FrameLayout flRoot,
            @NonNull View viewShadeFront, @NonNull ViewStub vsBlurView) {
        this.root = root;
        this.actBar = actBar;
        this.flContent = flContent;
        this.flRoot = flRoot;
        this.viewShadeFront = viewShadeFront;
        this.vsBlurView = vsBlurView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies LayoutParams. A true attachToParent needs
        // a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_toolbar_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarTabBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing child can be reported by name.
        int id;
        // id is set before each lookup. If fl_content is missing, the message names fl_content
        // even when view_shade_front is absent too.
        missingId: {
            id = R.id.act_bar;
            CommonActivityBar actBar = ViewBindings.findChildViewById(rootView, id);
            if (actBar == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // Taken from the root by a cast rather than a lookup, so it cannot trigger the
            // missing-id path. A root that is not a FrameLayout throws ClassCastException here.
            FrameLayout flRoot = (FrameLayout) rootView;

            id = R.id.view_shade_front;
            View viewShadeFront = ViewBindings.findChildViewById(rootView, id);
            if (viewShadeFront == null) {
                break missingId;
            }

            id = R.id.vs_blur_view;
            // A ViewStub removes itself from the tree when it is inflated, so this lookup finds it
            // only before that. In the inflate path, bind runs directly after inflation, so the
            // stub is still in place.
            ViewStub vsBlurView = ViewBindings.findChildViewById(rootView, id);
            if (vsBlurView == null) {
                break missingId;
            }

            return new ToolbarTabBinding(flRoot, actBar, flContent, flRoot, viewShadeFront,
                    vsBlurView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
