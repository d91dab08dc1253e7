/*
 * Binds the activity_register_new layout to typed fields for a registration screen. These are
 * three ClearEditText inputs for a password, its repeat and a verification code, a nested toolbar
 * binding, a NestedScrollView, two TextViews and an RxRunTextView hint. inflate and
 * inflateAttached produce the view tree and hand it to bind, which resolves each child by id in
 * order and throws on the first absent one. The toolbar is found as a plain view and bound through
 * LayoutToolbarBinding, so its internals are resolved by that class rather than here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.tamsiree.rxui.view.RxRunTextView;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import androidx.viewbinding.ViewBindings;

/**
 * RegisterNew Activity Binding
 */
public final class RegisterNewBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ClearEditText password;

    @NonNull
    public final ClearEditText passwordVerify;

    @NonNull
    public final ClearEditText verifyCode;

    /**
     * Holds a nested binding rather than a view. It is built from the view found under
     * layout_toolbar in this tree.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView notReceiveCodeText;

    @NonNull
    public final RxRunTextView registEmailHint;

    @NonNull
    public final TextView getCodeText;

    /**
     * Arguments are positional and follow the field order. bind passes them in the same order, so
     * adding a view means changing both lists together.
     */
    public RegisterNewBinding(@NonNull LinearLayout root,
                              @NonNull ClearEditText password,
                              @NonNull ClearEditText passwordVerify,
                              @NonNull ClearEditText verifyCode,
                              @NonNull LayoutToolbarBinding toolbar,
                              @NonNull NestedScrollView scrollView,
                              @NonNull TextView notReceiveCodeText,
                              @NonNull RxRunTextView registEmailHint,
                              @NonNull TextView getCodeText) {
        this.root = root;
        this.password = password;
        this.passwordVerify = passwordVerify;
        this.verifyCode = verifyCode;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.notReceiveCodeText = notReceiveCodeText;
        this.registEmailHint = registEmailHint;
        this.getCodeText = getCodeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RegisterNewBinding bind(@NonNull View view) {
        int id;
        // The lookup order decides which id an error names. For example, if both
        // et_regist_password and tv_regist_email_hint are absent, only et_regist_password is
        // reported.
        id = R.id.et_regist_password;
        ClearEditText password = (ClearEditText) ViewBindings.findChildViewById(view, id);
        if (password == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.et_regist_password_verify;
        ClearEditText passwordVerify = (ClearEditText) ViewBindings.findChildViewById(view, id);
        if (passwordVerify == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // verifyCode is bound from et_reset_password_verify_code, and getCodeText from
        // tv_reset_password_getcode. These ids must exist under exactly these names in the
        // register layout.
        id = R.id.et_reset_password_verify_code;
        ClearEditText verifyCode = (ClearEditText) ViewBindings.findChildViewById(view, id);
        if (verifyCode == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.layout_toolbar;
        View toolbarView = ViewBindings.findChildViewById(view, id);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Bound only after its root view is confirmed present, so the nested bind never receives
        // null.
        LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);

        id = R.id.scrollview;
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_have_not_receive_code;
        TextView notReceiveCodeText = (TextView) ViewBindings.findChildViewById(view, id);
        if (notReceiveCodeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_regist_email_hint;
        // The cast requires the hint view to be an RxRunTextView. Any other TextView type under
        // this id throws ClassCastException.
        RxRunTextView registEmailHint = (RxRunTextView) ViewBindings.findChildViewById(view, id);
        if (registEmailHint == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_reset_password_getcode;
        TextView getCodeText = (TextView) ViewBindings.findChildViewById(view, id);
        if (getCodeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new RegisterNewBinding((LinearLayout) view, password, passwordVerify, verifyCode, toolbar, scrollView, notReceiveCodeText, registEmailHint, getCodeText);
    }

    @NonNull
    public static RegisterNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RegisterNewBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the detached view is added through addView, so parent must
        // then be non-null. Otherwise parent only supplies layout parameters.
        View view = inflater.inflate(R.layout.activity_register_new, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
