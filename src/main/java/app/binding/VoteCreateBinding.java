/*
 * Binds the activity_vote_create layout, a FrameLayout root with one FrameLayout child under the
 * id container. inflate and inflateAttached build the tree, and bind checks for that child and
 * throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import androidx.viewbinding.ViewBindings;

/**
 * VoteCreate Activity Binding
 */
public final class VoteCreateBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * A separate FrameLayout found below the root by id, distinct from root itself.
     */
    @NonNull
    public final FrameLayout container;

    public VoteCreateBinding(@NonNull FrameLayout root,
                             @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoteCreateBinding bind(@NonNull View view) {
        int id;
        id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Both the root and the child must be FrameLayouts, or a cast throws ClassCastException.
        return new VoteCreateBinding((FrameLayout) view, container);
    }

    @NonNull
    public static VoteCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static VoteCreateBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the manual addView after the detached inflate requires a
        // non-null parent.
        View view = inflater.inflate(R.layout.activity_vote_create, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
