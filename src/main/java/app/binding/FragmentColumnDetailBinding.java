/*
 * Binds a fragment layout with a FrameLayout root that holds an inner container frame, a linear
 * content area and a ViewStub for a focus guide. bind is reached from either inflate overload or
 * called on an existing tree. It requires the container, the linear area and the stub, and it
 * exposes the root a second time as frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class FragmentColumnDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout flRoot;

    /**
     * Same object as rootView. bind fills it by casting the root, not by looking up a child, so
     * there is no frame id that can be missing.
     */
    @NonNull
    public final FrameLayout frame;

    /**
     * Required at bind time, but a ViewStub replaces itself in its parent once inflated, so after
     * that this reference no longer points into the live tree.
     */
    @NonNull
    public final ViewStub vsFocusGuide;

    public FragmentColumnDetailBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container, @NonNull LinearLayout flRoot,
            @NonNull FrameLayout frame, @NonNull ViewStub vsFocusGuide) {
        this.rootView = rootView;
        this.container = container;
        this.flRoot = flRoot;
        this.frame = frame;
        this.vsFocusGuide = vsFocusGuide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColumnDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColumnDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_column_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentColumnDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fl_root;
            LinearLayout flRoot = ViewBindings.findChildViewById(rootView, id);
            if (flRoot == null) {
                break missingId;
            }

            // No lookup and no null check: the root serves as frame. A root that is not a
            // FrameLayout fails here with ClassCastException, before the stub is checked.
            FrameLayout frame = (FrameLayout) rootView;

            id = R.id.vs_focus_guide;
            ViewStub vsFocusGuide = ViewBindings.findChildViewById(rootView, id);
            if (vsFocusGuide == null) {
                break missingId;
            }

            return new FragmentColumnDetailBinding((FrameLayout) rootView, container, flRoot, frame,
                    vsFocusGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
