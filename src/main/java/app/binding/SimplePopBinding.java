/*
 * Binds the activity_simple_pop layout, whose only exposed view is its LinearLayout root. inflate
 * builds the tree and calls bind, which needs no id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorridor.npc.R;

/**
 * Binding for {@code R.layout.activity_simple_pop}
 */
public final class SimplePopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout llInner;

    /**
     * Stores both references as given. bind passes the same object for root and for llInner.
     */
    public SimplePopBinding(@NonNull LinearLayout root, @NonNull LinearLayout llInner) {
        this.root = root;
        this.llInner = llInner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SimplePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimplePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_simple_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimplePopBinding bind(@NonNull View rootView) {
        // With no lookups, nothing else touches rootView before the cast. Casting null does not
        // fail, so without this check a null rootView would end up stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // llInner is not searched for by id; the root itself fills both fields. A root that is not
        // a LinearLayout throws ClassCastException.
        return new SimplePopBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
