/*
 * Inflates or binds a dialog layout with a LinearLayout root that holds a dialog bar, a top text,
 * a divider view and an included data section bound through CommonShowDataBinding. inflate creates
 * the view from dialog_pay_usage_history and hands it to bind. bind resolves each child by id in
 * order and either builds the binding or throws, naming the first id it cannot find.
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
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class PayUsageHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Same object as root: bind casts rootView and passes it for both parameters.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Nested binding for the include found under show_data. The views inside that include are
     * reached through it.
     */
    @NonNull
    public final CommonShowDataBinding showData;

    @NonNull
    public final CommonDialogBar toolBar;

    @NonNull
    public final TextView topText;

    /**
     * Kept as a plain View, so any view type under view_line_top is accepted without a cast
     * failure.
     */
    @NonNull
    public final View topLine;

    public PayUsageHistoryBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull CommonShowDataBinding showData, @NonNull CommonDialogBar toolBar,
            @NonNull TextView topText, @NonNull View topLine) {
        this.root = root;
        this.container = container;
        this.showData = showData;
        this.toolBar = toolBar;
        this.topText = topText;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PayUsageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds by hand. If attachToParent is true with a null
        // parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_pay_usage_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayUsageHistoryBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any id is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.show_data;
            View showData = ViewBindings.findChildViewById(rootView, id);
            if (showData == null) {
                break missingId;
            }
            // A missing include is reported under show_data. A missing child inside it makes
            // CommonShowDataBinding.bind throw with that child's id instead.
            CommonShowDataBinding binding_showData = CommonShowDataBinding.bind(showData);

            id = R.id.tool_bar;
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView topText = ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }

            id = R.id.view_line_top;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. rootView fills both root and
            // container.
            return new PayUsageHistoryBinding((LinearLayout) rootView, container, binding_showData,
                    toolBar, topText, topLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
