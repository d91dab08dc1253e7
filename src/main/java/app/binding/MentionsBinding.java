/*
 * Binds the activity_metions_a layout, whose root is a LinearLayout, to typed fields. Either
 * inflate overload builds the tree and hands its root to bind. bind checks five ids in order and
 * stops at the first one missing. The view behind layout_common_dialog_bar is an included layout,
 * so it is wrapped in its own CommonDialogBarBinding, which this binding exposes instead of a
 * plain view. The root is cast last and stored twice, as root and as container.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;
import com.dorridor.npc.weight.view.CommonEmptyView;

/**
 * An ViewBinding implementation that can ease indexing views.
 *
 * **/
public final class MentionsBinding implements ViewBinding {

    /** Root view of the bound layout. */
    @NonNull
    public final LinearLayout root;

    /** Same view as the root. */
    @NonNull
    public final LinearLayout container;
    /** Vew ID: R.id.empty_view */
    @NonNull
    public final CommonEmptyView emptyView;
    /** Vew ID: R.id.layout_common_dialog_bar */
    @NonNull
    public final CommonDialogBarBinding layoutCommonDialogBar;
    /** Vew ID: R.id.refreshlayout_metions */
    @NonNull
    public final SmartRefreshLayout refreshLayoutMetions;
    /** Vew ID: R.id.rv_metions */
    @NonNull
    public final SupportMaxRecyclerView rvMetions;
    /** Vew ID: R.id.tv_time_group */
    @NonNull
    public final TextView tvTimeGroup;

    /**
     * container comes last here although it is declared second. Because root and container share a
     * type, swapping them would still compile, so callers must keep this order.
     */
    public MentionsBinding(
        @NonNull LinearLayout root,
        @NonNull CommonEmptyView emptyView,
        @NonNull CommonDialogBarBinding layoutCommonDialogBar,
        @NonNull SmartRefreshLayout refreshLayoutMetions,
        @NonNull SupportMaxRecyclerView rvMetions,
        @NonNull TextView tvTimeGroup,
        @NonNull LinearLayout container) 
    {
        this.root = root;
        this.container = container;
        this.emptyView = emptyView;
        this.layoutCommonDialogBar = layoutCommonDialogBar;
        this.refreshLayoutMetions = refreshLayoutMetions;
        this.rvMetions = rvMetions;
        this.tvTimeGroup = tvTimeGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }


    @NonNull
    public static MentionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MentionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, 
            boolean attachToParent) 
    {
        // The parent, when given, only supplies layout params; the view is attached on the next
        // line, which needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_metions_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MentionsBinding bind(@NonNull View rootView) {
        // Records the id being searched, so the exception names the first missing view in the
        // order below, not every missing one.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = R.id.empty_view;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.layout_common_dialog_bar;
            // The included layout is first found as a plain View so its presence is checked by id
            // here. Only after that check does its own binding search its children.
            View layoutCommonDialogBarView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonDialogBarView == null) {
                break missingId;
            }
            // Runs CommonDialogBarBinding's own bind on the included root. Any failure inside it
            // comes from that binding's lookups, not from this block's id.
            CommonDialogBarBinding layoutCommonDialogBar = CommonDialogBarBinding.bind(layoutCommonDialogBarView);

            id = R.id.refreshlayout_metions;
            SmartRefreshLayout refreshLayoutMetions = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutMetions == null) {
                break missingId;
            }

            id = R.id.rv_metions;
            SupportMaxRecyclerView rvMetions = ViewBindings.findChildViewById(rootView, id);
            if (rvMetions == null) {
                break missingId;
            }

            id = R.id.tv_time_group;
            TextView tvTimeGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeGroup == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed. A root that is not a LinearLayout
            // therefore throws ClassCastException instead of the missing-view exception.
            LinearLayout container = (LinearLayout) rootView;

            // The same rootView is passed as both root and container.
            return new MentionsBinding(
                (LinearLayout) rootView, 
                emptyView, 
                layoutCommonDialogBar, 
                refreshLayoutMetions, 
                rvMetions, 
                tvTimeGroup,
                container);
        }
        // Only a break reaches this line, so id is always one of the five looked up above.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
