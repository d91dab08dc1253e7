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
 * Holds the views of layout_load_error, the banner a page shows when its data failed to load.
 */
public final class LayoutLoadErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** The root itself. */
    @NonNull
    public final LinearLayout llLoadError;

    private LayoutLoadErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoadError) {
        this.rootView = rootView;
        this.llLoadError = llLoadError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_load_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadErrorBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new LayoutLoadErrorBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
