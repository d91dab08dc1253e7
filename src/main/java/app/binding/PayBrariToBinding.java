/*
 * Gives typed, non-null access to the views of the pop_pay_boost_pack layout, whose root is a
 * CustomCardView. The included privacy section is exposed as its own LayoutPrivacyServiceBinding,
 * built from the view found under include_privacy, while three other children are found by ID.
 * Inflating always ends in bind, which throws a NullPointerException naming the first missing ID.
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
import com.dorridor.npc.common.view.databinding.LayoutPrivacyServiceBinding;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * The view binding class for the {@code pop_pay_boost_pack} layout file.
 */
public final class PayBrariToBinding implements ViewBinding {
    @NonNull
    public final CustomCardView root;

    /**
     * A nested binding for the included layout, created by passing the view found under
     * include_privacy to its bind method.
     */
    @NonNull
    public final LayoutPrivacyServiceBinding privacyInclude;
    @NonNull
    public final RecyclerView rvBrariTo;
    @NonNull
    public final CommonDialogBar toolBar;
    @NonNull
    public final TextView tvPayNow;

    public PayBrariToBinding(@NonNull CustomCardView rootView,
            @NonNull LayoutPrivacyServiceBinding privacyInclude, @NonNull RecyclerView rvBrariTo,
            @NonNull CommonDialogBar toolBar, @NonNull TextView tvPayNow) {
        this.root = rootView;
        this.privacyInclude = privacyInclude;
        this.rvBrariTo = rvBrariTo;
        this.toolBar = toolBar;
        this.tvPayNow = tvPayNow;
    }

    @Override
    @NonNull
    public CustomCardView getRoot() {
        return root;
    }

    @NonNull
    public static PayBrariToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view manually only when attachToParent is
     * true, which then requires a parent.
     */
    @NonNull
    public static PayBrariToBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_pay_boost_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayBrariToBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // When include_privacy is absent, the whole if is skipped and control leaves the block
            // with id still set to it, so that ID is the one reported.
            id = R.id.include_privacy;
            View privacyInclude = ViewBindings.findChildViewById(rootView, id);
            if (privacyInclude != null) {
                LayoutPrivacyServiceBinding binding_privacyInclude = LayoutPrivacyServiceBinding.bind(privacyInclude);
                // The rv_boost_pack ID feeds the rvBrariTo field.
                id = R.id.rv_boost_pack;
                RecyclerView rvBrariTo = ViewBindings.findChildViewById(rootView, id);
                if (rvBrariTo == null) {
                    break missingId;
                }
                id = R.id.tool_bar;
                CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
                if (toolBar == null) {
                    break missingId;
                }
                id = R.id.tv_pay_now;
                TextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
                if (tvPayNow == null) {
                    break missingId;
                }
                // The root must be a CustomCardView, otherwise this cast throws
                // ClassCastException.
                return new PayBrariToBinding((CustomCardView) rootView, binding_privacyInclude, rvBrariTo, toolBar, tvPayNow);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
