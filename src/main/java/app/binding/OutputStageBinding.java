/*
 * Gives typed access to the output stage layout: a LinearLayout root holding a stage title group,
 * an expand row with an arrow, a SmartRefreshLayout and a RecyclerView. inflate builds
 * layout_output_stage and passes the root to bind. bind looks up every required child by id and
 * builds the binding only when all are present. Otherwise it throws NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.CustomBorderGroup;

public final class OutputStageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout groupBottomSpace;

    @NonNull
    public final LinearLayout groupExpand;

    @NonNull
    public final CustomBorderGroup groupStageTitle;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Typed as plain View, so any widget class found under out_view satisfies the lookup.
     */
    @NonNull
    public final View outView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvCurrentStage;

    @NonNull
    public final TextView tvExpand;

    public OutputStageBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout groupBottomSpace,
            @NonNull LinearLayout groupExpand,
            @NonNull CustomBorderGroup groupStageTitle,
            @NonNull ImageView ivArrow,
            @NonNull View outView,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvCurrentStage,
            @NonNull TextView tvExpand) {
        this.root = root;
        this.groupBottomSpace = groupBottomSpace;
        this.groupExpand = groupExpand;
        this.groupStageTitle = groupStageTitle;
        this.ivArrow = ivArrow;
        this.outView = outView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvCurrentStage = tvCurrentStage;
        this.tvExpand = tvExpand;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OutputStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // There is no single-argument inflate here, so callers pass a parent or null explicitly;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_output_stage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OutputStageBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; on failure it is the one reported.
        int id;
        // Each failed lookup breaks past the return to the throw below. Lookups go in the order
        // written, so when several views are missing the earliest in this sequence is the one
        // named.
        missingId: {
        id = R.id.group_bottom_space;
        FrameLayout groupBottomSpace = ViewBindings.findChildViewById(rootView, id);
        if (groupBottomSpace == null) {
            break missingId;
        }
        id = R.id.group_expand;
        LinearLayout groupExpand = ViewBindings.findChildViewById(rootView, id);
        if (groupExpand == null) {
            break missingId;
        }
        id = R.id.group_stage_title;
        CustomBorderGroup groupStageTitle = ViewBindings.findChildViewById(rootView, id);
        if (groupStageTitle == null) {
            break missingId;
        }
        id = R.id.iv_arrow;
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivArrow == null) {
            break missingId;
        }
        id = R.id.out_view;
        View outView = ViewBindings.findChildViewById(rootView, id);
        if (outView == null) {
            break missingId;
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }
        id = R.id.refresh_layout;
        // findChildViewById returns the view cast to the variable's type, so a view under
        // refresh_layout of a different class fails with ClassCastException instead of reaching
        // the missing-id path.
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            break missingId;
        }
        id = R.id.tv_current_stage;
        TextView tvCurrentStage = ViewBindings.findChildViewById(rootView, id);
        if (tvCurrentStage == null) {
            break missingId;
        }
        id = R.id.tv_expand;
        TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
        if (tvExpand == null) {
            break missingId;
        }

        // The root is cast to LinearLayout only after all nine lookups; the root field and getRoot
        // return that same view.
        return new OutputStageBinding(
                (LinearLayout) rootView, groupBottomSpace, groupExpand, groupStageTitle,
                ivArrow, outView, recyclerView, refreshLayout, tvCurrentStage, tvExpand);
        }

        // Example: with tv_expand absent, the first eight lookups succeed and id stays at
        // R.id.tv_expand, so the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
