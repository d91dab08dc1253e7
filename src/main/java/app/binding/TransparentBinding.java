/*
 * Inflates or wraps the activity_transparent layout, whose root must be a FrameLayout. The root
 * itself is exposed as both rootView and container. No child lookups take place, so bind only
 * checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorridor.npc.R;

public final class TransparentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * The same object as rootView, set in bind from the root rather than by any id lookup.
     */
    @NonNull
    public final FrameLayout container;

    public TransparentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransparentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_transparent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransparentBinding bind(@NonNull View rootView) {
        // An explicit null check is needed here because, with no id lookups, nothing else in bind
        // would touch rootView before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails this cast with ClassCastException.
        FrameLayout container = (FrameLayout) rootView;
        return new TransparentBinding((FrameLayout) rootView, container);
    }
}
