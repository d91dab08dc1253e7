/*
 * Binds the dialog_connect_two_step_verification layout, whose root is a LinearLayout, to eleven
 * typed descendants. The inflate overloads create the tree and pass its root to bind. bind
 * searches each id in turn and stops at the first missing one, throwing an exception that names
 * it. Only when all are found is the root cast and the binding built. The constructor simply
 * stores what it receives, so bind is what ensures no field is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * An ViewBinding implementation that can ease indexing views.
 *
 * **/
public final class TwoStepVerificationBinding implements ViewBinding {

    /** Root view of the bound layout. */
    @NonNull
    public final LinearLayout root;

    /** Vew ID: R.id.btn_continue */
    @NonNull
    public final TextView btnContinue;
    /** Vew ID: R.id.et_two_step_password */
    @NonNull
    public final ClearEditText etTwoStepPassword;
    /** Vew ID: R.id.iv_error_alert */
    @NonNull
    public final ImageView ivErrorAlert;
    /** Vew ID: R.id.iv_title */
    @NonNull
    public final ImageView ivTitle;
    /** Vew ID: R.id.ll_invalid_hint */
    @NonNull
    public final LinearLayout llInvalidHint;
    /** Vew ID: R.id.ll_phone_number */
    @NonNull
    public final LinearLayout llPhoneNumber;
    /** Vew ID: R.id.tool_bar */
    @NonNull
    public final CommonDialogBar toolBar;
    /** Vew ID: R.id.tv_error_hint */
    @NonNull
    public final TextView tvErrorHint;
    /** Vew ID: R.id.tv_phone_number */
    @NonNull
    public final TextView tvPhoneNumber;
    /** Vew ID: R.id.tv_title */
    @NonNull
    public final TextView tvTitle;
    /** Vew ID: R.id.view_line_pwd_bottom */
    @NonNull
    public final View viewLinePwdBottom;

    /**
     * Arguments are positional, with four TextView, two ImageView and two LinearLayout parameters.
     * Swapping two of the same type compiles and silently mislabels fields, so callers must follow
     * this order.
     */
    public TwoStepVerificationBinding(
        @NonNull LinearLayout root,
        @NonNull TextView btnContinue,
        @NonNull ClearEditText etTwoStepPassword,
        @NonNull ImageView ivErrorAlert,
        @NonNull ImageView ivTitle,
        @NonNull LinearLayout llInvalidHint,
        @NonNull LinearLayout llPhoneNumber,
        @NonNull CommonDialogBar toolBar,
        @NonNull TextView tvErrorHint,
        @NonNull TextView tvPhoneNumber,
        @NonNull TextView tvTitle,
        @NonNull View viewLinePwdBottom) 
    {
        this.root = root;
        this.btnContinue = btnContinue;
        this.etTwoStepPassword = etTwoStepPassword;
        this.ivErrorAlert = ivErrorAlert;
        this.ivTitle = ivTitle;
        this.llInvalidHint = llInvalidHint;
        this.llPhoneNumber = llPhoneNumber;
        this.toolBar = toolBar;
        this.tvErrorHint = tvErrorHint;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvTitle = tvTitle;
        this.viewLinePwdBottom = viewLinePwdBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }


    @NonNull
    public static TwoStepVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoStepVerificationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, 
            boolean attachToParent) 
    {
        // The parent, when given, only supplies layout params, and the layout's own root is
        // returned for bind. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dialog_connect_two_step_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoStepVerificationBinding bind(@NonNull View rootView) {
        // Tracks the id under search, so the message names the first missing view in the order
        // below. For example, with ll_invalid_hint and tv_error_hint both absent, only
        // ll_invalid_hint is reported.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = R.id.btn_continue;
            // findChildViewById searches only beneath rootView's children. Its generic result is
            // cast to TextView at this assignment, so any other view class here throws
            // ClassCastException.
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.et_two_step_password;
            // ClearEditText is a custom widget class. The view with this id must be that class or
            // a subclass for the cast to pass.
            ClearEditText etTwoStepPassword = ViewBindings.findChildViewById(rootView, id);
            if (etTwoStepPassword == null) {
                break missingId;
            }

            id = R.id.iv_error_alert;
            ImageView ivErrorAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivErrorAlert == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_invalid_hint;
            LinearLayout llInvalidHint = ViewBindings.findChildViewById(rootView, id);
            if (llInvalidHint == null) {
                break missingId;
            }

            id = R.id.ll_phone_number;
            LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            // The toolbar is a CommonDialogBar custom view, found directly rather than through an
            // included layout's binding.
            CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_error_hint;
            TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorHint == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line_pwd_bottom;
            // Declared as plain View, so this id accepts any view class.
            View viewLinePwdBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewLinePwdBottom == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here. A root of another type throws
            // ClassCastException after all eleven lookups have passed.
            return new TwoStepVerificationBinding(
                (LinearLayout) rootView, 
                btnContinue, 
                etTwoStepPassword, 
                ivErrorAlert, 
                ivTitle, 
                llInvalidHint, 
                llPhoneNumber, 
                toolBar, 
                tvErrorHint, 
                tvPhoneNumber, 
                tvTitle, 
                viewLinePwdBottom);
        }
        // Only a break reaches this line, so id is always one of the eleven looked up above.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
