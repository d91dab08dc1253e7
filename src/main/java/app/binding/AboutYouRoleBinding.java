/*
 * Binds the views of the view_about_you_role layout to final fields, so callers reach them without
 * repeated lookups. inflate creates the layout detached, adds it to the parent when asked, and
 * then hands it to bind. bind looks up eight child ids in a fixed order and builds the binding
 * only when all of them are found. The outer view is cast to LinearLayout and stored twice, as
 * root and as container, so getRoot and container return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class AboutYouRoleBinding implements ViewBinding {

    /**
     * Same object as container; getRoot returns it.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivReadMore;
    @NonNull
    public final ImageView ivTipsClose;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout llReadMore;
    @NonNull
    public final LinearLayout llTips;
    @NonNull
    public final RecyclerView rvRoles;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvReadMore;
    @NonNull
    public final TextView tvTips;

    public AboutYouRoleBinding(@NonNull LinearLayout root, @NonNull ImageView ivReadMore,
            @NonNull ImageView ivTipsClose, @NonNull LinearLayout container,
            @NonNull LinearLayout llReadMore, @NonNull LinearLayout llTips,
            @NonNull RecyclerView rvRoles, @NonNull TextView tvEmpty,
            @NonNull TextView tvReadMore, @NonNull TextView tvTips) {
        this.root = root;
        this.ivReadMore = ivReadMore;
        this.ivTipsClose = ivTipsClose;
        this.container = container;
        this.llReadMore = llReadMore;
        this.llTips = llTips;
        this.rvRoles = rvRoles;
        this.tvEmpty = tvEmpty;
        this.tvReadMore = tvReadMore;
        this.tvTips = tvTips;
    }

    /**
     * Each lookup result is cast to its field's type at the assignment. A child with the right id
     * but another view class therefore fails with ClassCastException, not with the missing-view
     * exception. If two descendants share an id, the first match is bound.
     */
    @NonNull
    public static AboutYouRoleBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block; the exception then names its id.
        int id;
        missingId: {
            id = R.id.iv_read_more;
            ImageView ivReadMore = ViewBindings.findChildViewById(rootView, id);
            if (ivReadMore == null) {
                break missingId;
            }

            id = R.id.iv_tips_close;
            ImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTipsClose == null) {
                break missingId;
            }

            // Cast without a check: a root that is not a LinearLayout throws ClassCastException
            // here, and only after iv_read_more and iv_tips_close have been found.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.ll_read_more;
            LinearLayout llReadMore = ViewBindings.findChildViewById(rootView, id);
            if (llReadMore == null) {
                break missingId;
            }

            id = R.id.ll_tips;
            LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
            if (llTips == null) {
                break missingId;
            }

            id = R.id.rv_roles;
            RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
            if (rvRoles == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_read_more;
            TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
            if (tvReadMore == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // container is passed for both the root and the container parameters.
            return new AboutYouRoleBinding(container, ivReadMore, ivTipsClose, container, llReadMore,
                    llTips, rvRoles, tvEmpty, tvReadMore, tvTips);
        }
        // Only a break reaches this line, so the message names the first missing view in lookup
        // order. For example, with tv_empty and tv_tips both absent it names tv_empty, as the full
        // resource name ending in id/tv_empty.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static AboutYouRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false keeps the view
        // detached so this method controls attachment. If attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_about_you_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so a layout missing a view throws with the view already placed
        // in parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
