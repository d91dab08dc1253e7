/*
 * Wraps the email-login layout in typed fields so callers can reach its views directly. The
 * inflate overloads build the view tree and pass its root to bind, which looks up each child by ID
 * and then calls the constructor. The error area is an included layout, so it is exposed as its
 * own ErrorAlertBinding rather than as a plain view. If any required child is missing, bind
 * throws, so a returned binding has all of its fields set. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * View binding for R.layout.activity_login_email.
 */
public final class LoginEmailBinding implements ViewBinding {
    
    /**
     * Root returned by getRoot. It is also the same object as loginLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    
    // View references
    @NonNull
    public final ClearEditText emailInput;
    @NonNull
    public final ClearEditText passwordInput;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final ImageView passwordVisibleIcon;
    /**
     * A nested binding built over the included view found under layout_invalid. Callers reach the
     * error views through this object's own fields.
     */
    @NonNull
    public final ErrorAlertBinding invalidLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout passwordLayout;
    @NonNull
    public final LinearLayout passwordVisibleLayout;
    @NonNull
    public final CommonActivityBar toolbar;
    @NonNull
    public final TextView continueButton;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final TextView loginLabel;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final TextView termText;

    /**
     * The constructor stores references without checking them. bind is the path that guarantees
     * non-null values, and it passes them in this exact parameter order.
     */
    public LoginEmailBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText emailInput,
            @NonNull ClearEditText passwordInput, @NonNull LinearLayout loginLayout,
            @NonNull ImageView passwordVisibleIcon, @NonNull ErrorAlertBinding invalidLayout,
            @NonNull LinearLayout contentLayout, @NonNull FrameLayout passwordLayout,
            @NonNull LinearLayout passwordVisibleLayout, @NonNull CommonActivityBar toolbar,
            @NonNull TextView continueButton, @NonNull TextView forgotPasswordText,
            @NonNull TextView loginLabel, @NonNull TextView privacyText, @NonNull TextView termText) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.loginLayout = loginLayout;
        this.passwordVisibleIcon = passwordVisibleIcon;
        this.invalidLayout = invalidLayout;
        this.contentLayout = contentLayout;
        this.passwordLayout = passwordLayout;
        this.passwordVisibleLayout = passwordVisibleLayout;
        this.toolbar = toolbar;
        this.continueButton = continueButton;
        this.forgotPasswordText = forgotPasswordText;
        this.loginLabel = loginLabel;
        this.privacyText = privacyText;
        this.termText = termText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // after inflation.
        View root = inflater.inflate(R.layout.activity_login_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginEmailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error report, with id left
        // at the first ID that was not found.
        missingId: {
            id = R.id.et_login_email;
            ClearEditText emailInput = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.et_login_password;
            ClearEditText passwordInput = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // No lookup is done here: the root itself serves as loginLayout. id is not updated, so
            // a root that is not a LinearLayout fails with a ClassCastException rather than the
            // missing-view message.
            LinearLayout loginLayout = (LinearLayout) rootView;

            id = R.id.iv_pwd_is_visible;
            ImageView passwordVisibleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (passwordVisibleIcon == null) {
                break missingId;
            }

            id = R.id.layout_invalid;
            // The include is found first as a plain View so that a missing include is reported
            // under layout_invalid before any inner binding is attempted.
            View invalidView = ViewBindings.findChildViewById(rootView, id);
            if (invalidView == null) {
                break missingId;
            }
            // ErrorAlertBinding.bind receives the included root and builds the nested binding from
            // it.
            ErrorAlertBinding invalidLayout = ErrorAlertBinding.bind(invalidView);

            id = R.id.ll_content;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ll_login_password;
            FrameLayout passwordLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.ll_pwd_is_visible;
            LinearLayout passwordVisibleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordVisibleLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonActivityBar toolbar = (CommonActivityBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.tv_forgot_pwd;
            TextView forgotPasswordText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordText == null) {
                break missingId;
            }

            id = R.id.tv_login_label;
            TextView loginLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginLabel == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.tv_term;
            TextView termText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (termText == null) {
                break missingId;
            }

            // The root is cast again for the rootView field. It is the same instance already held
            // as loginLayout.
            return new LoginEmailBinding((LinearLayout) rootView, emailInput, passwordInput, loginLayout, passwordVisibleIcon, invalidLayout, contentLayout, passwordLayout, passwordVisibleLayout, toolbar, continueButton, forgotPasswordText, loginLabel, privacyText, termText);
        }
        // Reached only through a break inside the block. The resource name makes the exception
        // identify which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
