/*
 * Wraps a LinearLayout root and four TextViews found inside it. No inflate method is offered, so
 * the binding is built only through bind, from a view tree that already exists. bind searches the
 * four ids in order and stops at the first absent one, throwing an exception that names it.
 * Otherwise it returns a binding whose every field is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class AgreementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvTermsOfService;

    /**
     * Stores the given views without checks; bind is the path that has confirmed each one exists.
     */
    public AgreementBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvAgreement,
            @NonNull TextView tvBottom,
            @NonNull TextView tvPrivacyPolicy,
            @NonNull TextView tvTermsOfService
    ) {
        this.rootView = rootView;
        this.tvAgreement = tvAgreement;
        this.tvBottom = tvBottom;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfService = tvTermsOfService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgreementBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first required view that is missing.
        int id;
// id is reassigned before each search, so after a break it still names the view that failed. With
// tv_bottom absent, tv_privacy_policy and tv_terms_of_service are never looked up.
missingId: {
            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_bottom;
            TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvBottom == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_terms_of_service;
            TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfService == null) {
                break missingId;
            }

            // Succeeds only when the root is a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new AgreementBinding((LinearLayout) rootView, tvAgreement, tvBottom,
                    tvPrivacyPolicy, tvTermsOfService);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
