/*
 * Binds the settings screen's many views into typed fields. bind checks each required child
 * beneath a LinearLayout root in turn and fails on the first missing ID. The root itself is reused
 * for the rootLayout slot instead of being looked up. The constructor stores every reference as
 * given. The inflate overloads inflate without attaching and end in bind, and getRoot returns the
 * root.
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
import com.dorridor.npc.common.view.customview.RoundedImageView;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * ViewBinding for activity_settings.xml
 */
public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * Found by the ID cv_pay but typed as LinearLayout, so the view declared there must be a
     * LinearLayout or subclass.
     */
    @NonNull
    public final LinearLayout payLayout;
    /**
     * The project's CombineImageLayout. As with every typed field, a different view class at
     * iv_head fails on assignment in bind.
     */
    @NonNull
    public final CombineImageLayout headImage;
    @NonNull
    public final ImageView logoImage;
    /**
     * Uses the project's RoundedImageView, so the view at iv_new_version must be that class.
     */
    @NonNull
    public final RoundedImageView newVersionImage;
    @NonNull
    public final LinearLayout aboutLayout;
    @NonNull
    public final LinearLayout creditsLayout;
    @NonNull
    public final LinearLayout deleteAccountLayout;
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final LinearLayout nameLayout;
    /**
     * When the binding is built through bind, this is the same object as root, because bind passes
     * the inflated view for both parameters.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout signOutLayout;
    @NonNull
    public final LinearLayout updateLayout;
    /**
     * A CommonActivityBar at tool_bar. Other layouts reuse that ID, but lookups only search
     * beneath this binding's own root, so they do not interfere.
     */
    @NonNull
    public final CommonActivityBar toolBar;
    /**
     * The TextView fields follow the alphabetical order of their IDs. The constructor and bind use
     * the same order.
     */
    @NonNull
    public final TextView creditText;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView payNameText;
    @NonNull
    public final TextView upgradeText;
    @NonNull
    public final TextView versionText;

    public ActivitySettingsBinding(@NonNull LinearLayout root,
                                   @NonNull LinearLayout payLayout,
                                   @NonNull CombineImageLayout headImage,
                                   @NonNull ImageView logoImage,
                                   @NonNull RoundedImageView newVersionImage,
                                   @NonNull LinearLayout aboutLayout,
                                   @NonNull LinearLayout creditsLayout,
                                   @NonNull LinearLayout deleteAccountLayout,
                                   @NonNull LinearLayout feedbackLayout,
                                   @NonNull LinearLayout nameLayout,
                                   @NonNull LinearLayout rootLayout,
                                   @NonNull LinearLayout signOutLayout,
                                   @NonNull LinearLayout updateLayout,
                                   @NonNull CommonActivityBar toolBar,
                                   @NonNull TextView creditText,
                                   @NonNull TextView detailsText,
                                   @NonNull TextView emailText,
                                   @NonNull TextView nameText,
                                   @NonNull TextView payNameText,
                                   @NonNull TextView upgradeText,
                                   @NonNull TextView versionText) {
        this.root = root;
        this.payLayout = payLayout;
        this.headImage = headImage;
        this.logoImage = logoImage;
        this.newVersionImage = newVersionImage;
        this.aboutLayout = aboutLayout;
        this.creditsLayout = creditsLayout;
        this.deleteAccountLayout = deleteAccountLayout;
        this.feedbackLayout = feedbackLayout;
        this.nameLayout = nameLayout;
        this.rootLayout = rootLayout;
        this.signOutLayout = signOutLayout;
        this.updateLayout = updateLayout;
        this.toolBar = toolBar;
        this.creditText = creditText;
        this.detailsText = detailsText;
        this.emailText = emailText;
        this.nameText = nameText;
        this.payNameText = payNameText;
        this.upgradeText = upgradeText;
        this.versionText = versionText;
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view) {
        // Lookups run in field order, and the first null aborts binding. A layout missing several
        // IDs therefore reports only the earliest one checked.
        final LinearLayout payLayout = ViewBindings.findChildViewById(view, R.id.cv_pay);
        if (payLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cv_pay));
        }
        // Typed as CombineImageLayout. The null check covers only a missing ID; a wrong class
        // fails earlier, on assignment.
        final CombineImageLayout headImage = ViewBindings.findChildViewById(view, R.id.iv_head);
        if (headImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_head));
        }
        final ImageView logoImage = ViewBindings.findChildViewById(view, R.id.iv_logo);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_logo));
        }
        final RoundedImageView newVersionImage = ViewBindings.findChildViewById(view, R.id.iv_new_version);
        if (newVersionImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_new_version));
        }
        final LinearLayout aboutLayout = ViewBindings.findChildViewById(view, R.id.ll_about);
        if (aboutLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_about));
        }
        final LinearLayout creditsLayout = ViewBindings.findChildViewById(view, R.id.ll_credits);
        if (creditsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_credits));
        }
        final LinearLayout deleteAccountLayout = ViewBindings.findChildViewById(view, R.id.ll_delete_account);
        if (deleteAccountLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_delete_account));
        }
        final LinearLayout feedbackLayout = ViewBindings.findChildViewById(view, R.id.ll_feedback);
        if (feedbackLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_feedback));
        }
        final LinearLayout nameLayout = ViewBindings.findChildViewById(view, R.id.ll_name);
        if (nameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_name));
        }
        // No lookup or null check is needed because the view is already in hand. The cast fails
        // with ClassCastException if the layout root is not a LinearLayout.
        final LinearLayout rootLayout = (LinearLayout) view; // the root view itself
        final LinearLayout signOutLayout = ViewBindings.findChildViewById(view, R.id.ll_sign_out);
        if (signOutLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_sign_out));
        }
        final LinearLayout updateLayout = ViewBindings.findChildViewById(view, R.id.ll_update);
        if (updateLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ll_update));
        }
        // Typed as CommonActivityBar, so the view at tool_bar must be that class or a subclass.
        final CommonActivityBar toolBar = ViewBindings.findChildViewById(view, R.id.tool_bar);
        if (toolBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tool_bar));
        }
        final TextView creditText = ViewBindings.findChildViewById(view, R.id.tv_credit);
        if (creditText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_credit));
        }
        final TextView detailsText = ViewBindings.findChildViewById(view, R.id.tv_details);
        if (detailsText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_details));
        }
        final TextView emailText = ViewBindings.findChildViewById(view, R.id.tv_email);
        if (emailText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_email));
        }
        // tv_name is resolved within this layout only, so another layout with the same ID has no
        // effect here.
        final TextView nameText = ViewBindings.findChildViewById(view, R.id.tv_name);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_name));
        }
        final TextView payNameText = ViewBindings.findChildViewById(view, R.id.tv_pay_name);
        if (payNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_pay_name));
        }
        final TextView upgradeText = ViewBindings.findChildViewById(view, R.id.tv_upgrade);
        if (upgradeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_upgrade));
        }
        final TextView versionText = ViewBindings.findChildViewById(view, R.id.tv_version);
        if (versionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_version));
        }

        // rootLayout is passed twice, first as root and again for the rootLayout parameter. The
        // rest follow the constructor's order, in which many LinearLayout and TextView parameters
        // share a type and would still compile if swapped.
        return new ActivitySettingsBinding(rootLayout, payLayout, headImage,
                logoImage, newVersionImage, aboutLayout, creditsLayout,
                deleteAccountLayout, feedbackLayout, nameLayout, rootLayout,
                signOutLayout, updateLayout, toolBar, creditText, detailsText,
                emailText, nameText, payNameText, upgradeText, versionText);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root keeps no container layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false so that bind receives the inflated layout root. A non-null parent
        // still decides the root's layout parameters.
        final View view = inflater.inflate(R.layout.activity_settings, parent, false);
        // attachToParent may be true only with a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the view bind received, which is also held in rootLayout.
        return root;
    }
}
