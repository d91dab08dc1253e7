/*
 * Binds the activity_welcome_miromind layout, a RelativeLayout root, to typed fields for its
 * sign-in rows, a sign-in button, labels and an included privacy layout. Either inflate overload
 * builds the tree and passes its root to bind. bind checks nine ids in a fixed order and throws at
 * the first one missing. include_privacy is wrapped in its own LayoutPrivacyServiceBinding from
 * another package. The root is cast last and stored both as root and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.databinding.LayoutPrivacyServiceBinding;
import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton;

/**
 * An ViewBinding implementation that can ease indexing views.
 *
 * **/
public final class WelcomeBinding implements ViewBinding {

    /** Root view of the bound layout. */
    @NonNull
    public final RelativeLayout root;

    /** Same view as the root. */
    @NonNull
    public final RelativeLayout container;
    /** Vew ID: R.id.content_overlay */
    @NonNull
    public final LinearLayout contentOverlay;
    /** Vew ID: R.id.include_privacy */
    @NonNull
    public final LayoutPrivacyServiceBinding includePrivacy;
    /** Vew ID: R.id.ll_continue */
    @NonNull
    public final LinearLayout llContinue;
    /** Vew ID: R.id.ll_continue_with_github */
    @NonNull
    public final LinearLayout llContinueWithGithub;
    /** Vew ID: R.id.ll_continue_with_google */
    @NonNull
    public final LinearLayout llContinueWithGoogle;
    /** Vew ID: R.id.sign_in_with_apple_button */
    @NonNull
    public final SignInWithAppleButton signInWithAppleButton;
    /** Vew ID: R.id.tv_channel_id */
    @NonNull
    public final TextView tvChannelId;
    /** Vew ID: R.id.tv_with_github */
    @NonNull
    public final TextView tvWithGithub;
    /** Vew ID: R.id.tv_with_google */
    @NonNull
    public final TextView tvWithGoogle;

    /**
     * container comes last although it is declared second. root and container share the
     * RelativeLayout type, so a swap compiles, and callers must keep this order.
     */
    public WelcomeBinding(
        @NonNull RelativeLayout root,
        @NonNull LinearLayout contentOverlay,
        @NonNull LayoutPrivacyServiceBinding includePrivacy,
        @NonNull LinearLayout llContinue,
        @NonNull LinearLayout llContinueWithGithub,
        @NonNull LinearLayout llContinueWithGoogle,
        @NonNull SignInWithAppleButton signInWithAppleButton,
        @NonNull TextView tvChannelId,
        @NonNull TextView tvWithGithub,
        @NonNull TextView tvWithGoogle,
        @NonNull RelativeLayout container) 
    {
        this.root = root;
        this.container = container;
        this.contentOverlay = contentOverlay;
        this.includePrivacy = includePrivacy;
        this.llContinue = llContinue;
        this.llContinueWithGithub = llContinueWithGithub;
        this.llContinueWithGoogle = llContinueWithGoogle;
        this.signInWithAppleButton = signInWithAppleButton;
        this.tvChannelId = tvChannelId;
        this.tvWithGithub = tvWithGithub;
        this.tvWithGoogle = tvWithGoogle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }


    @NonNull
    public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, 
            boolean attachToParent) 
    {
        // The parent, when given, only provides layout params, and the returned view is the
        // layout's own root. With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_welcome_miromind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeBinding bind(@NonNull View rootView) {
        // Set before each lookup so a break leaves the first missing id. For example, if
        // ll_continue_with_google is absent, it is named and the lookups after it do not run.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            id = R.id.content_overlay;
            // findChildViewById searches beneath rootView's children, never the root itself. The
            // generic result is cast to LinearLayout at this assignment, so another view class
            // throws ClassCastException.
            LinearLayout contentOverlay = ViewBindings.findChildViewById(rootView, id);
            if (contentOverlay == null) {
                break missingId;
            }

            id = R.id.include_privacy;
            // The included layout's root is checked by its include_privacy id first. A missing
            // include is therefore reported under that id before its own binding runs.
            View includePrivacyView = ViewBindings.findChildViewById(rootView, id);
            if (includePrivacyView == null) {
                break missingId;
            }
            // LayoutPrivacyServiceBinding.bind does its own lookups inside the included subtree.
            // Errors from those come from that binding, not from this block's id.
            LayoutPrivacyServiceBinding includePrivacy = LayoutPrivacyServiceBinding.bind(includePrivacyView);

            id = R.id.ll_continue;
            LinearLayout llContinue = ViewBindings.findChildViewById(rootView, id);
            if (llContinue == null) {
                break missingId;
            }

            id = R.id.ll_continue_with_github;
            LinearLayout llContinueWithGithub = ViewBindings.findChildViewById(rootView, id);
            if (llContinueWithGithub == null) {
                break missingId;
            }

            id = R.id.ll_continue_with_google;
            LinearLayout llContinueWithGoogle = ViewBindings.findChildViewById(rootView, id);
            if (llContinueWithGoogle == null) {
                break missingId;
            }

            id = R.id.sign_in_with_apple_button;
            // SignInWithAppleButton is a view class from an imported library. The view with this
            // id must be that class or a subclass to pass the implicit cast.
            SignInWithAppleButton signInWithAppleButton = ViewBindings.findChildViewById(rootView, id);
            if (signInWithAppleButton == null) {
                break missingId;
            }

            id = R.id.tv_channel_id;
            TextView tvChannelId = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelId == null) {
                break missingId;
            }

            id = R.id.tv_with_github;
            TextView tvWithGithub = ViewBindings.findChildViewById(rootView, id);
            if (tvWithGithub == null) {
                break missingId;
            }

            id = R.id.tv_with_google;
            TextView tvWithGoogle = ViewBindings.findChildViewById(rootView, id);
            if (tvWithGoogle == null) {
                break missingId;
            }

            // The cast runs only after all nine lookups succeed. A root that is not a
            // RelativeLayout throws ClassCastException rather than the missing-view exception.
            RelativeLayout container = (RelativeLayout) rootView;

            // The same rootView is passed as both root and container.
            return new WelcomeBinding(
                (RelativeLayout) rootView, 
                contentOverlay, 
                includePrivacy, 
                llContinue, 
                llContinueWithGithub, 
                llContinueWithGoogle, 
                signInWithAppleButton, 
                tvChannelId, 
                tvWithGithub, 
                tvWithGoogle,
                container);
        }
        // Only a break reaches here, so id is one of the nine checked above, and the message shows
        // its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
