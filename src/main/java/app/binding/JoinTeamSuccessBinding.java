/*
 * Wraps the inflated dialog_join_team_success layout and keeps typed references to its
 * LinearLayout root and its named descendants. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required view by id in a fixed order, then either
 * builds the binding or throws, naming the first id it could not find. The constructor only stores
 * references, so bind is the path that guarantees every field is non-null. root and llContent hold
 * the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * An ViewBinding implementation that can ease indexing views.
 *
 * **/
public final class JoinTeamSuccessBinding implements ViewBinding {

    /** Root view of the bound layout. */
    @NonNull
    public final LinearLayout root;

    /** Vew ID: R.id.iv_successfully */
    @NonNull
    public final ImageView ivSuccessfully;
    /** Same view as the root. */
    @NonNull
    public final LinearLayout llContent;
    /** Vew ID: R.id.ll_team_info */
    @NonNull
    public final LinearLayout llTeamInfo;
    /** Vew ID: R.id.tool_bar */
    @NonNull
    public final CommonDialogBar toolBar;
    /** Vew ID: R.id.tv_got_it */
    @NonNull
    public final TextView tvGotIt;
    /** Vew ID: R.id.tv_title */
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views as given and checks nothing, so views from different trees would not be
     * detected here.
     */
    public JoinTeamSuccessBinding(
        @NonNull LinearLayout root,
        @NonNull ImageView ivSuccessfully,
        @NonNull LinearLayout llContent,
        @NonNull LinearLayout llTeamInfo,
        @NonNull CommonDialogBar toolBar,
        @NonNull TextView tvGotIt,
        @NonNull TextView tvTitle) 
    {
        this.root = root;
        this.ivSuccessfully = ivSuccessfully;
        this.llContent = llContent;
        this.llTeamInfo = llTeamInfo;
        this.toolBar = toolBar;
        this.tvGotIt = tvGotIt;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }


    @NonNull
    public static JoinTeamSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinTeamSuccessBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, 
            boolean attachToParent) 
    {
        // A parent given here only supplies layout params, and the inflater returns the layout's
        // own root, which bind needs as rootView. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_join_team_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinTeamSuccessBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the message names that view. The first
        // missing id in this order wins: if both tool_bar and tv_title are absent, the message
        // names tool_bar and tv_title is never searched.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = R.id.iv_successfully;
            // findChildViewById searches only beneath rootView's children, so the root itself
            // never matches. The result is cast to the declared type, so a view of another class
            // under this id throws ClassCastException rather than yielding null.
            ImageView ivSuccessfully = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccessfully == null) {
                break missingId;
            }

            // llContent comes from casting the root, not from a lookup. A root of another type
            // throws ClassCastException here, after iv_successfully has already been found.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.ll_team_info;
            LinearLayout llTeamInfo = ViewBindings.findChildViewById(rootView, id);
            if (llTeamInfo == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_got_it;
            TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
            if (tvGotIt == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new JoinTeamSuccessBinding(
                llContent, 
                ivSuccessfully, 
                llContent, 
                llTeamInfo, 
                toolBar, 
                tvGotIt, 
                tvTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // "package:id/name" string for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
