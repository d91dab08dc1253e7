/*
 * Inflates or binds a dialog layout whose LinearLayout root holds a dialog bar and a content
 * frame. inflate builds the view from the dialog_email_a_select resource and passes it to bind.
 * bind finds fl_content, then tool_bar, and throws naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class EmailSelectDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final CommonDialogBar toolBar;

    public EmailSelectDialogBinding(@NonNull LinearLayout root, @NonNull FrameLayout content,
            @NonNull CommonDialogBar toolBar) {
        this.root = root;
        this.content = content;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmailSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view is built without a parent and not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only after inflation. A true attachToParent therefore needs
        // a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_email_a_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailSelectDialogBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // For example, if fl_content is present but tool_bar is not, id is left at R.id.tool_bar
        // and the exception message names that resource.
        missingId: {
            id = R.id.fl_content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed. So a root of the wrong type with all
            // children present fails with ClassCastException, not with the missing-view message.
            return new EmailSelectDialogBinding((LinearLayout) rootView, content, toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
