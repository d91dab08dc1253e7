/*
 * Binds fragment_invitation_layout to typed fields. The layout has a LinearLayout root with a
 * title image, a user list, a content text, and accept, decline and reject-report actions. inflate
 * creates the view tree and hands its root to bind. bind looks up eight child ids and throws on
 * the first one that is missing, and it uses the root itself for the root field. The holder does
 * not change once built.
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
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public final class InvitationLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CombineImageLayout ivTitleImg;

    /**
     * Found by the ll_root id under the root, so it is a different view from root and rootView
     * even though the names are alike.
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * This is the same object as rootView. bind fills it from a cast of the root rather than from
     * an id lookup, so it can never trigger the missing-view error.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SupportMaxRecyclerView rvUsers;

    @NonNull
    public final TextView tvAccept;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDecline;

    @NonNull
    public final TextView tvRejectReport;

    @NonNull
    public final TextView tvTitle;

    public InvitationLayoutBinding(@NonNull LinearLayout rootView, @NonNull CombineImageLayout ivTitleImg,
            @NonNull LinearLayout llRoot, @NonNull LinearLayout root,
            @NonNull SupportMaxRecyclerView rvUsers, @NonNull TextView tvAccept,
            @NonNull TextView tvContent, @NonNull TextView tvDecline,
            @NonNull TextView tvRejectReport, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivTitleImg = ivTitleImg;
        this.llRoot = llRoot;
        this.root = root;
        this.rvUsers = rvUsers;
        this.tvAccept = tvAccept;
        this.tvContent = tvContent;
        this.tvDecline = tvDecline;
        this.tvRejectReport = tvRejectReport;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvitationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes have no container to build params
        // from until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvitationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent, which bind
        // needs. When attachToParent is true, parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.fragment_invitation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvitationLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id always holds the view being searched for, so a break reports exactly that one. For
        // example, if tv_decline is absent, the five lookups before it succeed, id is
        // R.id.tv_decline, and tv_reject_report and tv_title are never checked.
        missingId: {
            id = R.id.iv_title_img;
            CombineImageLayout ivTitleImg = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleImg == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            // The root is taken as it is, with no id search, because it is the top of the layout.
            // This step cannot break out of the block; if the root is not a LinearLayout, the cast
            // throws ClassCastException instead.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.rv_users;
            SupportMaxRecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
            if (rvUsers == null) {
                break missingId;
            }

            id = R.id.tv_accept;
            TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_decline;
            TextView tvDecline = ViewBindings.findChildViewById(rootView, id);
            if (tvDecline == null) {
                break missingId;
            }

            id = R.id.tv_reject_report;
            TextView tvRejectReport = ViewBindings.findChildViewById(rootView, id);
            if (tvRejectReport == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast a second time here, so rootView and root end up pointing at the
            // same object.
            return new InvitationLayoutBinding((LinearLayout) rootView, ivTitleImg, llRoot, root, rvUsers,
                    tvAccept, tvContent, tvDecline, tvRejectReport, tvTitle);
        }
        // The numeric id is turned into its resource name so the message identifies the missing
        // view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
