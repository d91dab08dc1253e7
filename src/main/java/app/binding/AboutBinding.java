/*
 * Holds typed references to the views of the activity_about layout, so callers do not have to look
 * up ids themselves. The inflate overloads create the layout and pass its root to bind. bind finds
 * each required child by id and throws a NullPointerException naming the first one that is absent;
 * otherwise it builds the holder, whose fields are all final.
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
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class AboutBinding implements ViewBinding {
    /**
     * This is the top of the layout and is returned by getRoot. bind casts the view it is given to
     * LinearLayout, so a root of any other type throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final LinearLayout llTermsOfService;

    @NonNull
    public final CommonActivityBar toolbar;

    @NonNull
    public final TextView tvVersionName;

    public AboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
            @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llTermsOfService,
            @NonNull CommonActivityBar toolbar,
            @NonNull TextView tvVersionName) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llTermsOfService = llTermsOfService;
        this.toolbar = toolbar;
        this.tvVersionName = tvVersionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // layout_ size attributes are dropped until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, and
        // bind needs that root; the parent is still used for layout params. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step writes its id into id before searching, so a break leaves id holding the view
        // that was not found. For example, if ll_terms_of_service is absent, the logo and privacy
        // views are found, id is R.id.ll_terms_of_service, and control jumps to the throw below.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_privacy_policy;
            LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.ll_terms_of_service;
            LinearLayout llTermsOfService = ViewBindings.findChildViewById(rootView, id);
            if (llTermsOfService == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonActivityBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionName == null) {
                break missingId;
            }

            return new AboutBinding((LinearLayout) rootView, ivLogo, llPrivacyPolicy,
                    llTermsOfService, toolbar, tvVersionName);
        }
        // getResourceName turns the numeric id into its package:id/entry name, so the message
        // reads like …id/ll_terms_of_service.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
