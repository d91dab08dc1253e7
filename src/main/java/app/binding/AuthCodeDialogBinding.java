/*
 * Inflates or accepts the dialog_connect_third_chat_auth_code view tree and exposes its root and
 * seven child views as final fields, so callers need no lookups of their own. Both inflate methods
 * end in bind, which finds each child by id, and the constructor only stores what bind found. If a
 * child is missing, construction stops with a NullPointerException naming that id. A binding
 * returned by bind therefore has every field set, and its root is a LinearLayout because bind
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.R;

// viewBinding
public final class AuthCodeDialogBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final com.dorridor.npc.weight.ClearEditText etCode;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final com.dorridor.npc.weight.toolbar.CommonDialogBar toolBar;

    @NonNull
    public final TextView tvCodeTitle;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvResendCode;

    @NonNull
    public final TextView tvTitle;

    public AuthCodeDialogBinding(@NonNull android.widget.LinearLayout rootView,
                                  @NonNull com.dorridor.npc.weight.ClearEditText etCode,
                                  @NonNull ImageView ivTitle,
                                  @NonNull com.dorridor.npc.weight.toolbar.CommonDialogBar toolBar,
                                  @NonNull TextView tvCodeTitle,
                                  @NonNull TextView tvContinue,
                                  @NonNull TextView tvResendCode,
                                  @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.ivTitle = ivTitle;
        this.toolBar = toolBar;
        this.tvCodeTitle = tvCodeTitle;
        this.tvContinue = tvContinue;
        this.tvResendCode = tvResendCode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false returns the root detached, and the inflater has no parent to
        // take layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is passed as false, so the returned view is the layout root itself; a given
        // parent only supplies layout parameters, and attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_connect_third_chat_auth_code, parent, false);
        // When this is true the parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthCodeDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the throw.
        // Lookups run in a fixed order, so only the first missing id is reported.
        missingId: {
            id = R.id.et_code;
            // If a view exists under this id but is of another class, the cast fails with
            // ClassCastException rather than the missing-id error.
            com.dorridor.npc.weight.ClearEditText etCode = (com.dorridor.npc.weight.ClearEditText) ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            com.dorridor.npc.weight.toolbar.CommonDialogBar toolBar = (com.dorridor.npc.weight.toolbar.CommonDialogBar) ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_code_title;
            TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeTitle == null) {
                break missingId;
            }
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tv_resend_code;
            TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvResendCode == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new AuthCodeDialogBinding((android.widget.LinearLayout) rootView, etCode, ivTitle, toolBar,
                    tvCodeTitle, tvContinue, tvResendCode, tvTitle);
        }
        // getResourceName gives the full name in the form package:id/entry. For example, if
        // tv_continue is absent, the first four lookups pass, id keeps tv_continue's value, and
        // the message ends in id/tv_continue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
