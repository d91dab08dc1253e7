/*
 * Binds the layout_vote_detail_verification layout: a LinearLayout root with eight child views,
 * among them a CombineImageLayout, a RecyclerView and a plain View. inflate creates the tree and
 * forwards its root to bind. bind looks up the eight ids in order and either returns a binding
 * with all of them or throws an exception naming the first absent id. The object sets no content
 * or listeners; it only hands out typed references to the tree it was built from.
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
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class LayoutVoteDetailVerificationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivVerificationRight;

    /**
     * Declared as CombineImageLayout rather than ImageView. The view under iv_wait_head must be
     * that type, or the assignment from findChildViewById throws ClassCastException.
     */
    @NonNull
    public final CombineImageLayout ivWaitHead;

    @NonNull
    public final LinearLayout llSelVerification;

    @NonNull
    public final LinearLayout llWaitVerify;

    @NonNull
    public final RecyclerView rvVerify;

    @NonNull
    public final TextView tvVerification;

    @NonNull
    public final TextView tvWaitName;

    /**
     * Typed as a plain View, so any view class under view_line_bottom satisfies bind.
     */
    @NonNull
    public final View viewLineBottom;

    /**
     * Stores the nine references unchecked; only bind guarantees they are non-null and come from
     * one tree.
     */
    public LayoutVoteDetailVerificationBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivVerificationRight,
            @NonNull CombineImageLayout ivWaitHead,
            @NonNull LinearLayout llSelVerification,
            @NonNull LinearLayout llWaitVerify,
            @NonNull RecyclerView rvVerify,
            @NonNull TextView tvVerification,
            @NonNull TextView tvWaitName,
            @NonNull View viewLineBottom
    ) {
        this.rootView = rootView;
        this.ivVerificationRight = ivVerificationRight;
        this.ivWaitHead = ivWaitHead;
        this.llSelVerification = llSelVerification;
        this.llWaitVerify = llWaitVerify;
        this.rvVerify = rvVerify;
        this.tvVerification = tvVerification;
        this.tvWaitName = tvWaitName;
        this.viewLineBottom = viewLineBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVoteDetailVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is a separate addView so the method
        // returns the layout's root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_vote_detail_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVoteDetailVerificationBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
// id is written before each of the eight searches. With ll_wait_verify absent, for instance, the
// first three searches succeed, the break leaves id at ll_wait_verify, and rv_verify onward are
// skipped.
missingId: {
            id = R.id.iv_verification_right;
            ImageView ivVerificationRight = ViewBindings.findChildViewById(rootView, id);
            if (ivVerificationRight == null) {
                break missingId;
            }

            id = R.id.iv_wait_head;
            CombineImageLayout ivWaitHead = ViewBindings.findChildViewById(rootView, id);
            if (ivWaitHead == null) {
                break missingId;
            }

            id = R.id.ll_sel_verification;
            LinearLayout llSelVerification = ViewBindings.findChildViewById(rootView, id);
            if (llSelVerification == null) {
                break missingId;
            }

            id = R.id.ll_wait_verify;
            LinearLayout llWaitVerify = ViewBindings.findChildViewById(rootView, id);
            if (llWaitVerify == null) {
                break missingId;
            }

            id = R.id.rv_verify;
            RecyclerView rvVerify = ViewBindings.findChildViewById(rootView, id);
            if (rvVerify == null) {
                break missingId;
            }

            id = R.id.tv_verification;
            TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
            if (tvVerification == null) {
                break missingId;
            }

            id = R.id.tv_wait_name;
            TextView tvWaitName = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitName == null) {
                break missingId;
            }

            id = R.id.view_line_bottom;
            View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewLineBottom == null) {
                break missingId;
            }

            return new LayoutVoteDetailVerificationBinding((LinearLayout) rootView,
                    ivVerificationRight, ivWaitHead, llSelVerification, llWaitVerify, rvVerify,
                    tvVerification, tvWaitName, viewLineBottom);
        }
        // Reached only through a break; the exception message carries the full resource name of
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
