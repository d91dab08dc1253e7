/*
 * Holds typed references to the views of the activity_create_account layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id, in a fixed order, and builds the object only when
 * all of them are present. A missing child ends binding with a NullPointerException naming its
 * resource id. The fields are final, so a binding stays tied to the tree it was made from, and
 * binding a new tree means a new object.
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
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class CreateAccountBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ClearEditText etLoginEmail;

    @NonNull
    public final ClearEditText etLoginName;

    /**
     * Same object as rootView: bind fills both from the root itself, not from a child lookup.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Made by passing the child with id layout_invalid to InvalidEmailBinding.bind after that
     * child is found.
     */
    @NonNull
    public final InvalidEmailBinding invalidLayout;

    @NonNull
    public final CommonActivityBar toolBar;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvLoginLabel;

    /**
     * Arguments are stored by position, and several share a type (two ClearEditTexts, two
     * TextViews), so swapping them at a call site compiles but mislabels the views.
     */
    public CreateAccountBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etLoginEmail,
            @NonNull ClearEditText etLoginName, @NonNull LinearLayout container,
            @NonNull InvalidEmailBinding invalidLayout, @NonNull CommonActivityBar toolBar,
            @NonNull TextView tvContinue, @NonNull TextView tvLoginLabel) {
        this.rootView = rootView;
        this.etLoginEmail = etLoginEmail;
        this.etLoginName = etLoginName;
        this.container = container;
        this.invalidLayout = invalidLayout;
        this.toolBar = toolBar;
        this.tvContinue = tvContinue;
        this.tvLoginLabel = tvLoginLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while never attaching lets it supply layout params for the root;
        // attaching is then done by hand. When attachToParent is true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_create_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateAccountBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding exactly the
        // missing child's id. If several children are missing, only the first in this order is
        // reported.
        missingId: {
            id = R.id.et_login_email;
            // The result is cast at assignment, so a view of another type under this id throws
            // ClassCastException instead of yielding null.
            ClearEditText etLoginEmail = ViewBindings.findChildViewById(rootView, id);
            if (etLoginEmail == null) {
                break missingId;
            }

            id = R.id.et_login_name;
            ClearEditText etLoginName = ViewBindings.findChildViewById(rootView, id);
            if (etLoginName == null) {
                break missingId;
            }

            // The root serves as container, so no id is set or searched; a root that is not a
            // LinearLayout fails this cast with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.layout_invalid;
            View layoutInvalid = ViewBindings.findChildViewById(rootView, id);
            if (layoutInvalid == null) {
                break missingId;
            }
            InvalidEmailBinding invalidLayout = InvalidEmailBinding.bind(layoutInvalid);

            id = R.id.tool_bar;
            CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_login_label;
            TextView tvLoginLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginLabel == null) {
                break missingId;
            }

            return new CreateAccountBinding((LinearLayout) rootView, etLoginEmail, etLoginName,
                    container, invalidLayout, toolBar, tvContinue, tvLoginLabel);
        }
        // Reached only through a break; getResourceName turns the kept id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
