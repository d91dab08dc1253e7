/*
 * Inflates or wraps the activity_pending_invitations layout, whose root must be a SwipeBackLayout,
 * exposing six views as typed, non-null fields. inflate creates the tree and always ends in bind.
 * bind finds four views by id in a fixed order and uses the root itself for the other two,
 * throwing with the first missing id instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class PendingInvitationsBinding implements ViewBinding {
    @NonNull
    public final SwipeBackLayout rootView;
    @NonNull
    public final CommonEmptyView emptyView;
    @NonNull
    public final RecyclerView pendingList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Not found by id. bind sets it to the root cast to SwipeBackLayout, so it is the same object
     * as rootView.
     */
    @NonNull
    public final SwipeBackLayout swipeBack;
    @NonNull
    public final CommonActivityBar toolBar;

    public PendingInvitationsBinding(@NonNull SwipeBackLayout rootView, @NonNull CommonEmptyView emptyView,
            @NonNull RecyclerView pendingList, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull SwipeBackLayout swipeBack, @NonNull CommonActivityBar toolBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.pendingList = pendingList;
        this.refreshLayout = refreshLayout;
        this.swipeBack = swipeBack;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public SwipeBackLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PendingInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PendingInvitationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pending_invitations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a SwipeBackLayout. The cast for swipeBack runs after the
     * first three lookups and throws ClassCastException for any other root type.
     */
    @NonNull
    public static PendingInvitationsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so after a break it names the absent view. The block ends
        // in a return, so the message code runs only on a break. If empty_view and tool_bar are
        // both absent, empty_view is reported.
        missingId: {
            id = R.id.empty_view;
            CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.rv_pending_invitations1;
            RecyclerView pendingList = ViewBindings.findChildViewById(rootView, id);
            if (pendingList == null) {
                break missingId;
            }

            id = R.id.sf_pending_invitations;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Cast instead of searched for, because findChildViewById looks only below the root,
            // never at the root itself.
            SwipeBackLayout swipeBack = (SwipeBackLayout) rootView;

            id = R.id.tool_bar;
            CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new PendingInvitationsBinding((SwipeBackLayout) rootView, emptyView, pendingList,
                    refreshLayout, swipeBack, toolBar);
        }
        // getResourceName converts the numeric id to its package:type/name form for a readable
        // message, and the throw keeps null out of the non-null fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
