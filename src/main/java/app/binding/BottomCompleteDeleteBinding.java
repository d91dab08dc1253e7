/*
 * Binds a layout whose root LinearLayout holds complete and delete controls, each made of an icon,
 * a label and a containing LinearLayout. bind locates six child views by id and stops at the first
 * missing one with an exception naming it. It does not search for llBottom; it treats the root
 * itself as llBottom. The resulting object therefore exposes rootView and llBottom as the same
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class BottomCompleteDeleteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBottomComplete;

    @NonNull
    public final ImageView ivBottomDelete;

    /**
     * Same object as rootView; bind assigns it from the root cast, not from an id lookup.
     */
    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llBottomComplete;

    @NonNull
    public final LinearLayout llBottomDelete;

    @NonNull
    public final TextView tvBottomComplete;

    @NonNull
    public final TextView tvBottomDelete;

    public BottomCompleteDeleteBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivBottomComplete,
            @NonNull ImageView ivBottomDelete,
            @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llBottomComplete,
            @NonNull LinearLayout llBottomDelete,
            @NonNull TextView tvBottomComplete,
            @NonNull TextView tvBottomDelete
    ) {
        this.rootView = rootView;
        this.ivBottomComplete = ivBottomComplete;
        this.ivBottomDelete = ivBottomDelete;
        this.llBottom = llBottom;
        this.llBottomComplete = llBottomComplete;
        this.llBottomDelete = llBottomDelete;
        this.tvBottomComplete = tvBottomComplete;
        this.tvBottomDelete = tvBottomDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomCompleteDeleteBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
// Lookups run in field order, and id always holds the most recent search, so the exception after a
// break names exactly the absent view. For example, it names ll_bottom_delete if both icons and
// ll_bottom_complete were found.
missingId: {
            id = R.id.iv_bottom_complete;
            ImageView ivBottomComplete = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomComplete == null) {
                break missingId;
            }

            id = R.id.iv_bottom_delete;
            ImageView ivBottomDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomDelete == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups, so a root that is not a LinearLayout
            // throws ClassCastException here even when every child id exists. No id is set for it
            // because it cannot be missing.
            LinearLayout llBottom = (LinearLayout) rootView;

            id = R.id.ll_bottom_complete;
            LinearLayout llBottomComplete = ViewBindings.findChildViewById(rootView, id);
            if (llBottomComplete == null) {
                break missingId;
            }

            id = R.id.ll_bottom_delete;
            LinearLayout llBottomDelete = ViewBindings.findChildViewById(rootView, id);
            if (llBottomDelete == null) {
                break missingId;
            }

            id = R.id.tv_bottom_complete;
            TextView tvBottomComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomComplete == null) {
                break missingId;
            }

            id = R.id.tv_bottom_delete;
            TextView tvBottomDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomDelete == null) {
                break missingId;
            }

            return new BottomCompleteDeleteBinding((LinearLayout) rootView, ivBottomComplete,
                    ivBottomDelete, llBottom, llBottomComplete, llBottomDelete, tvBottomComplete,
                    tvBottomDelete);
        }
        // Reached only through a break, with id naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
