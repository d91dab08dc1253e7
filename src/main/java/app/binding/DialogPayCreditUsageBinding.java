/*
 * Binds the credit-usage dialog: a toolbar, several text views for credit, daily, extra and plan
 * figures, and an included sub-layout held as its own CommonShowDataBinding instead of a plain
 * view. Inflation goes through bind. bind resolves the include first and then the remaining
 * children, so a holder exists only after the whole tree, include included, has passed its checks.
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

public final class DialogPayCreditUsageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Built by passing the view found under layout_show_data to CommonShowDataBinding.bind, so any
     * checks that method makes on the include run while this dialog is being bound.
     */
    @NonNull
    public final CommonShowDataBinding layoutShowData;

    @NonNull
    public final CommonDialogBar toolBar;

    @NonNull
    public final TextView tvCredit;

    @NonNull
    public final TextView tvDaily;

    @NonNull
    public final TextView tvExtra;

    @NonNull
    public final TextView tvPlanCredits;

    @NonNull
    public final TextView tvPlanLabel;

    public DialogPayCreditUsageBinding(@NonNull LinearLayout rootView,
            @NonNull CommonShowDataBinding layoutShowData, @NonNull CommonDialogBar toolBar,
            @NonNull TextView tvCredit, @NonNull TextView tvDaily, @NonNull TextView tvExtra,
            @NonNull TextView tvPlanCredits, @NonNull TextView tvPlanLabel) {
        this.rootView = rootView;
        this.layoutShowData = layoutShowData;
        this.toolBar = toolBar;
        this.tvCredit = tvCredit;
        this.tvDaily = tvDaily;
        this.tvExtra = tvExtra;
        this.tvPlanCredits = tvPlanCredits;
        this.tvPlanLabel = tvPlanLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayCreditUsageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayCreditUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout parameters for that parent
        // without adding it. attachToParent true then adds it by hand, so parent must not be null
        // in that case.
        View root = inflater.inflate(R.layout.dialog_pay_credit_usage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayCreditUsageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_show_data;
            // The include is first found as a plain View and only then bound to its own holder
            // type. A missing include breaks out with layout_show_data as the reported id.
            View layoutShowData = ViewBindings.findChildViewById(rootView, id);
            if (layoutShowData == null) {
                break missingId;
            }
            // Runs before the toolbar and text views are checked. Any exception from the nested
            // bind leaves this method unchanged and skips the later lookups.
            CommonShowDataBinding binding_layoutShowData = CommonShowDataBinding.bind(layoutShowData);

            id = R.id.tool_bar;
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_credit;
            TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvCredit == null) {
                break missingId;
            }

            id = R.id.tv_daily;
            TextView tvDaily = ViewBindings.findChildViewById(rootView, id);
            if (tvDaily == null) {
                break missingId;
            }

            id = R.id.tv_extra;
            TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvExtra == null) {
                break missingId;
            }

            id = R.id.tv_plan_credits;
            TextView tvPlanCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanCredits == null) {
                break missingId;
            }

            id = R.id.tv_plan_label;
            TextView tvPlanLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanLabel == null) {
                break missingId;
            }

            // Stores the nested holder in place of the raw include view. The root is cast to
            // LinearLayout only here, after every lookup has succeeded.
            return new DialogPayCreditUsageBinding((LinearLayout) rootView,
                    binding_layoutShowData, toolBar, tvCredit, tvDaily, tvExtra, tvPlanCredits, tvPlanLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
