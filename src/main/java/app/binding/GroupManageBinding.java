/*
 * Gives typed, non-null access to the views of a layout rooted in a CardView; that root is also
 * exposed as cardView. The class offers only bind, so the view tree must already exist. bind casts
 * the root, looks up thirteen children by ID in a fixed order, and builds the object only if every
 * one is found. A missing child ends in a NullPointerException that names the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class GroupManageBinding implements ViewBinding {
    /**
     * Same object as cardView, since both are set from the root view passed to bind.
     */
    @NonNull
    public final CardView root;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView arrowRight;
    /**
     * Held as plain View, so any view type carrying these IDs is accepted; the code only needs
     * them to be present.
     */
    @NonNull
    public final View lineGroupInvitationApproval;
    @NonNull
    public final View lineGroupQrCode;
    @NonNull
    public final View lineJoinRequest;
    @NonNull
    public final LinearLayout llGroupAdmin;
    @NonNull
    public final LinearLayout llGroupInvitationApproval;
    @NonNull
    public final LinearLayout llGroupQrCode;
    @NonNull
    public final LinearLayout llInvitation;
    @NonNull
    public final LinearLayout llJoinRequest;
    @NonNull
    public final LinearLayout llTransferOwnership;
    @NonNull
    public final RecyclerView rvJoinRequest;
    @NonNull
    public final Switch switchInvitationType;
    @NonNull
    public final TextView tvRequestCount;

    /**
     * Stores the views as given, without checks. bind passes the same rootView for both rootView
     * and cardView.
     */
    public GroupManageBinding(@NonNull CardView rootView,
            @NonNull CardView cardView, @NonNull ImageView arrowRight,
            @NonNull View lineGroupInvitationApproval, @NonNull View lineGroupQrCode,
            @NonNull View lineJoinRequest, @NonNull LinearLayout llGroupAdmin,
            @NonNull LinearLayout llGroupInvitationApproval, @NonNull LinearLayout llGroupQrCode,
            @NonNull LinearLayout llInvitation, @NonNull LinearLayout llJoinRequest,
            @NonNull LinearLayout llTransferOwnership, @NonNull RecyclerView rvJoinRequest,
            @NonNull Switch switchInvitationType, @NonNull TextView tvRequestCount) {
        this.root = rootView;
        this.cardView = cardView;
        this.arrowRight = arrowRight;
        this.lineGroupInvitationApproval = lineGroupInvitationApproval;
        this.lineGroupQrCode = lineGroupQrCode;
        this.lineJoinRequest = lineJoinRequest;
        this.llGroupAdmin = llGroupAdmin;
        this.llGroupInvitationApproval = llGroupInvitationApproval;
        this.llGroupQrCode = llGroupQrCode;
        this.llInvitation = llInvitation;
        this.llJoinRequest = llJoinRequest;
        this.llTransferOwnership = llTransferOwnership;
        this.rvJoinRequest = rvJoinRequest;
        this.switchInvitationType = switchInvitationType;
        this.tvRequestCount = tvRequestCount;
    }

    /**
     * Precondition: rootView is a CardView and its subtree holds all thirteen IDs below. The
     * caller must already have the inflated view tree.
     */
    @NonNull
    public static GroupManageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id first, so a break out of this block leaves id holding
        // the view that was not found, and the later lookups are skipped.
        missingId: {
            // The cast runs before any lookup, so a root that is not a CardView fails with
            // ClassCastException rather than the missing-view NullPointerException.
            CardView cardView = (CardView) rootView;
            // The iv_arrow_right ID feeds the arrowRight field; field names here do not always
            // match the IDs.
            id = R.id.iv_arrow_right;
            ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }
            id = R.id.line_group_invitation_approval;
            View lineGroupInvitationApproval = ViewBindings.findChildViewById(rootView, id);
            if (lineGroupInvitationApproval == null) {
                break missingId;
            }
            id = R.id.line_group_qr_code;
            View lineGroupQrCode = ViewBindings.findChildViewById(rootView, id);
            if (lineGroupQrCode == null) {
                break missingId;
            }
            id = R.id.line_join_request;
            View lineJoinRequest = ViewBindings.findChildViewById(rootView, id);
            if (lineJoinRequest == null) {
                break missingId;
            }
            id = R.id.ll_group_admin;
            LinearLayout llGroupAdmin = ViewBindings.findChildViewById(rootView, id);
            if (llGroupAdmin == null) {
                break missingId;
            }
            id = R.id.ll_group_invitation_approval;
            LinearLayout llGroupInvitationApproval = ViewBindings.findChildViewById(rootView, id);
            if (llGroupInvitationApproval == null) {
                break missingId;
            }
            id = R.id.ll_group_qr_code;
            LinearLayout llGroupQrCode = ViewBindings.findChildViewById(rootView, id);
            if (llGroupQrCode == null) {
                break missingId;
            }
            id = R.id.ll_invitation;
            LinearLayout llInvitation = ViewBindings.findChildViewById(rootView, id);
            if (llInvitation == null) {
                break missingId;
            }
            id = R.id.ll_join_request;
            LinearLayout llJoinRequest = ViewBindings.findChildViewById(rootView, id);
            if (llJoinRequest == null) {
                break missingId;
            }
            id = R.id.ll_transfer_ownership;
            LinearLayout llTransferOwnership = ViewBindings.findChildViewById(rootView, id);
            if (llTransferOwnership == null) {
                break missingId;
            }
            id = R.id.rv_join_request;
            RecyclerView rvJoinRequest = ViewBindings.findChildViewById(rootView, id);
            if (rvJoinRequest == null) {
                break missingId;
            }
            // findChildViewById returns a generic type, so the result is taken as a Switch. A
            // different widget type under this ID would fail with ClassCastException.
            id = R.id.switch_invitation_type;
            Switch switchInvitationType = ViewBindings.findChildViewById(rootView, id);
            if (switchInvitationType == null) {
                break missingId;
            }
            id = R.id.tv_request_count;
            TextView tvRequestCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestCount == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. rootView is cast again here and
            // passed as the root.
            return new GroupManageBinding((CardView) rootView, cardView, arrowRight,
                    lineGroupInvitationApproval, lineGroupQrCode, lineJoinRequest, llGroupAdmin,
                    llGroupInvitationApproval, llGroupQrCode, llInvitation, llJoinRequest,
                    llTransferOwnership, rvJoinRequest, switchInvitationType, tvRequestCount);
        }
        // getResourceName turns the saved integer ID into its full resource name. For example, a
        // missing tv_request_count yields a message ending in that ID's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the CardView stored at construction, the same object as cardView.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

}
