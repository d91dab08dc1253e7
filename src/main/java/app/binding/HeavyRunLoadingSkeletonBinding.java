/*
 * Wraps the layout_heavy_run_loading_skeleton layout, whose only referenced view is its
 * LinearLayout root; inflate builds the tree and hands it to bind, which only checks and casts it.
 * No child lookups happen, so bind cannot fail on a missing id, only on a null root or one that is
 * not a LinearLayout.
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

public final class HeavyRunLoadingSkeletonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public HeavyRunLoadingSkeletonBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeavyRunLoadingSkeletonBinding bind(@NonNull View view) {
        if (view != null) {
            return new HeavyRunLoadingSkeletonBinding((LinearLayout) view);
        } else {
            throw new NullPointerException("rootView");
        }
    }


    @NonNull
    public static HeavyRunLoadingSkeletonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root that bind casts; viewGroup
        // must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_heavy_run_loading_skeleton, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
