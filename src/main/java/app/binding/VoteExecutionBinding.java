/*
 * Gives typed access to the vote execution section of layout_vote_detail_execution: a status card,
 * combined head images, a verification icon, two row layouts and five texts. inflate builds the
 * tree and passes its root to bind. bind looks up each required child by id in a fixed order and
 * constructs the binding only when all ten are found. Otherwise the first missing id is reported
 * in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class VoteExecutionBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CardView cardStatus;

    /**
     * A CombineImageLayout found like a plain view; nothing is configured on it during binding.
     */
    @NonNull
    public final CombineImageLayout headImages;

    @NonNull
    public final ImageView verificationIcon;

    @NonNull
    public final LinearLayout executionUserLayout;

    @NonNull
    public final LinearLayout selectExecutionLayout;

    @NonNull
    public final TextView executionText;

    @NonNull
    public final TextView executionName;

    @NonNull
    public final TextView executionStatus;

    @NonNull
    public final TextView executionTime;

    @NonNull
    public final TextView markCompletedText;

    /**
     * Takes the views as given; only bind checks them. Several adjacent arguments are TextViews,
     * so a swapped order would still type-check and wire the wrong views.
     */
    public VoteExecutionBinding(
            @NonNull LinearLayout root,
            @NonNull CardView cardStatus,
            @NonNull CombineImageLayout headImages,
            @NonNull ImageView verificationIcon,
            @NonNull LinearLayout executionUserLayout,
            @NonNull LinearLayout selectExecutionLayout,
            @NonNull TextView executionText,
            @NonNull TextView executionName,
            @NonNull TextView executionStatus,
            @NonNull TextView executionTime,
            @NonNull TextView markCompletedText) {
        this.root = root;
        this.cardStatus = cardStatus;
        this.headImages = headImages;
        this.verificationIcon = verificationIcon;
        this.executionUserLayout = executionUserLayout;
        this.selectExecutionLayout = selectExecutionLayout;
        this.executionText = executionText;
        this.executionName = executionName;
        this.executionStatus = executionStatus;
        this.executionTime = executionTime;
        this.markCompletedText = markCompletedText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoteExecutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent for layout params but never attaches; attaching happens below
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_vote_detail_execution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoteExecutionBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the failure path can name it.
        int id;
        // A break leaves this block before its return and falls through to the throw; a successful
        // bind never reaches the code after the block.
        missingId: {
        id = R.id.cv_execution_status;
        CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
        if (cardStatus == null) {
            break missingId;
        }
        id = R.id.iv_execution_head;
        CombineImageLayout headImages = ViewBindings.findChildViewById(rootView, id);
        if (headImages == null) {
            break missingId;
        }
        id = R.id.iv_verification_right;
        ImageView verificationIcon = ViewBindings.findChildViewById(rootView, id);
        if (verificationIcon == null) {
            break missingId;
        }
        id = R.id.ll_execution_user;
        LinearLayout executionUserLayout = ViewBindings.findChildViewById(rootView, id);
        if (executionUserLayout == null) {
            break missingId;
        }
        id = R.id.ll_sel_execution;
        LinearLayout selectExecutionLayout = ViewBindings.findChildViewById(rootView, id);
        if (selectExecutionLayout == null) {
            break missingId;
        }
        id = R.id.tv_execution;
        TextView executionText = ViewBindings.findChildViewById(rootView, id);
        if (executionText == null) {
            break missingId;
        }
        id = R.id.tv_execution_name;
        TextView executionName = ViewBindings.findChildViewById(rootView, id);
        if (executionName == null) {
            break missingId;
        }
        id = R.id.tv_execution_status;
        TextView executionStatus = ViewBindings.findChildViewById(rootView, id);
        if (executionStatus == null) {
            break missingId;
        }
        id = R.id.tv_execution_time;
        TextView executionTime = ViewBindings.findChildViewById(rootView, id);
        if (executionTime == null) {
            break missingId;
        }
        id = R.id.tv_mark_as_completed;
        TextView markCompletedText = ViewBindings.findChildViewById(rootView, id);
        if (markCompletedText == null) {
            break missingId;
        }

        // The root cast comes last, so a root that is not a LinearLayout fails only after all
        // child lookups pass.
        return new VoteExecutionBinding((LinearLayout) rootView, cardStatus, headImages, verificationIcon,
                executionUserLayout, selectExecutionLayout, executionText, executionName, executionStatus,
                executionTime, markCompletedText);
        }

        // Example: with tv_mark_as_completed missing, every earlier lookup succeeds and id is left
        // at R.id.tv_mark_as_completed, so the exception message ends with that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
