/*
 * Gives typed access to the views of the refer-teams dialog layout. The inflate overloads inflate
 * R.layout.dialog_refer_teams and pass the tree to bind. bind looks up ten required children by id
 * in a fixed order, then builds one instance around the root LinearLayout. It stops at the first
 * id it cannot find and throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * bind assigns every field a view it has just found, so a bound instance holds no null references.
 */
public final class ReferTeamsDialogBinding implements ViewBinding {
    /**
     * The dialog's top view: this is the rootView passed to bind after a cast, and it is never
     * looked up by id.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ClickImageView ivReferContentCopy;
    @NonNull
    public final ClickImageView ivReferLinkCopy;
    @NonNull
    public final LinearLayout llCongrats;
    @NonNull
    public final LinearLayout llInvitationStatistics;
    @NonNull
    public final CommonDialogBar toolBar;
    @NonNull
    public final TextView tvCreditsEarnedCount;
    @NonNull
    public final TextView tvReferContent;
    @NonNull
    public final TextView tvReferLink;
    @NonNull
    public final TextView tvReferLinkHint;
    @NonNull
    public final TextView tvTeamsReferredCount;

    /**
     * Only assigns the references; bind is what ensures each argument came from the layout.
     */
    public ReferTeamsDialogBinding(@NonNull LinearLayout root,
            @NonNull ClickImageView ivReferContentCopy, @NonNull ClickImageView ivReferLinkCopy,
            @NonNull LinearLayout llCongrats, @NonNull LinearLayout llInvitationStatistics,
            @NonNull CommonDialogBar toolBar, @NonNull TextView tvCreditsEarnedCount,
            @NonNull TextView tvReferContent, @NonNull TextView tvReferLink,
            @NonNull TextView tvReferLinkHint, @NonNull TextView tvTeamsReferredCount) {
        this.root = root;
        this.ivReferContentCopy = ivReferContentCopy;
        this.ivReferLinkCopy = ivReferLinkCopy;
        this.llCongrats = llCongrats;
        this.llInvitationStatistics = llInvitationStatistics;
        this.toolBar = toolBar;
        this.tvCreditsEarnedCount = tvCreditsEarnedCount;
        this.tvReferContent = tvReferContent;
        this.tvReferLink = tvReferLink;
        this.tvReferLinkHint = tvReferLinkHint;
        this.tvTeamsReferredCount = tvTeamsReferredCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's XML layout params have no container to resolve against, and the
     * view stays unattached.
     */
    @NonNull
    public static ReferTeamsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReferTeamsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout's root and not parent;
        // adding it below keeps that result. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_refer_teams, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReferTeamsDialogBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error below.
        int id;
        // A missing view breaks out with id still set to the failing lookup. For example, if
        // tool_bar is absent, the loop of checks ends there, id holds R.id.tool_bar, and the five
        // text and count views after it are never searched.
        missingId: {
            id = R.id.iv_refer_content_copy;
            ClickImageView ivReferContentCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivReferContentCopy == null) {
                break missingId;
            }

            id = R.id.iv_refer_link_copy;
            ClickImageView ivReferLinkCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivReferLinkCopy == null) {
                break missingId;
            }

            id = R.id.ll_congrats;
            LinearLayout llCongrats = ViewBindings.findChildViewById(rootView, id);
            if (llCongrats == null) {
                break missingId;
            }

            id = R.id.ll_invitation_statistics;
            LinearLayout llInvitationStatistics = ViewBindings.findChildViewById(rootView, id);
            if (llInvitationStatistics == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_credits_earned_count;
            TextView tvCreditsEarnedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditsEarnedCount == null) {
                break missingId;
            }

            id = R.id.tv_refer_content;
            TextView tvReferContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReferContent == null) {
                break missingId;
            }

            id = R.id.tv_refer_link;
            TextView tvReferLink = ViewBindings.findChildViewById(rootView, id);
            if (tvReferLink == null) {
                break missingId;
            }

            id = R.id.tv_refer_link_hint;
            TextView tvReferLinkHint = ViewBindings.findChildViewById(rootView, id);
            if (tvReferLinkHint == null) {
                break missingId;
            }

            id = R.id.tv_teams_referred_count;
            TextView tvTeamsReferredCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamsReferredCount == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all ten lookups succeed, so a root of
            // another type is reported after the id checks rather than before them.
            return new ReferTeamsDialogBinding((LinearLayout) rootView, ivReferContentCopy,
                    ivReferLinkCopy, llCongrats, llInvitationStatistics, toolBar,
                    tvCreditsEarnedCount, tvReferContent, tvReferLink, tvReferLinkHint,
                    tvTeamsReferredCount);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so a layout that lacks one of these ids stops the app when
        // the dialog is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
