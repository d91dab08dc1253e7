/*
 * Holds typed references to the root card and four child views of the pop_credits_help layout, so
 * callers do not repeat id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by id and constructs the binding. A missing child makes
 * bind throw instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * Binding for {@code R.layout.pop_credits_help}
 */
public final class CreditsHelpBinding implements ViewBinding {
    @NonNull
    public final CustomCardView root;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final CommonDialogBar toolBar;

    @NonNull
    public final TextView tvGotIt;

    @NonNull
    public final TextView viewPricing;

    public CreditsHelpBinding(@NonNull CustomCardView root, @NonNull RecyclerView rvData,
            @NonNull CommonDialogBar toolBar, @NonNull TextView tvGotIt,
            @NonNull TextView viewPricing) {
        this.root = root;
        this.rvData = rvData;
        this.toolBar = toolBar;
        this.tvGotIt = tvGotIt;
        this.viewPricing = viewPricing;
    }

    @Override
    @NonNull
    public CustomCardView getRoot() {
        return root;
    }

    @NonNull
    public static CreditsHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no LayoutParams from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditsHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes become LayoutParams for that
        // parent type. Attaching is done by hand below, so a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.pop_credits_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditsHelpBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing child can be reported by name.
        int id;
        // Each step sets id before its lookup, so breaking out of this block leaves id on the
        // first child that was not found. For example, if rv_data exists but tool_bar does not,
        // the error names tool_bar and the later ids are never checked.
        missingId: {
            id = R.id.rv_data;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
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

            id = R.id.view_pricing;
            TextView viewPricing = ViewBindings.findChildViewById(rootView, id);
            if (viewPricing == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a CustomCardView.
            return new CreditsHelpBinding((CustomCardView) rootView, rvData, toolBar, tvGotIt,
                    viewPricing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reaching here means one lookup returned null, and the message carries that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
