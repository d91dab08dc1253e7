/*
 * Binds the team detail screen, whose layout root is a ScrollView. bind resolves each required
 * child beneath that root and throws a NullPointerException naming the first missing ID. It reuses
 * the root itself for the scrollView field. The inflate overloads inflate without attaching,
 * optionally add the view to a parent, and finish in bind. getRoot returns the ScrollView, so
 * callers get the scrolling container directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.welcomeorg.join.JoinTeamUserItemView;
import com.dorridor.npc.weight.image.CombineImageLayout;

/**
 * ViewBinding for activity_team_detail.xml
 */
public final class ActivityTeamDetailBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;
    /**
     * A TextView at btn_submit, so any TextView subclass declared there is accepted.
     */
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final CardView shadowCloseCard;
    /**
     * An EditText at et_join_reason. A plain TextView at that ID would fail on assignment in bind.
     */
    @NonNull
    public final EditText joinReasonInput;
    @NonNull
    public final ImageView rightImage;
    /**
     * The project's CombineImageLayout, so the view at iv_team_avatar must be that class.
     */
    @NonNull
    public final CombineImageLayout teamAvatar;
    @NonNull
    public final LinearLayout joinRequestSection;
    /**
     * The same object as root when built through bind. Both names refer to the inflated
     * ScrollView.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout teamInfoSection;
    @NonNull
    public final TextView teamDescriptionText;
    @NonNull
    public final TextView teamNameText;
    /**
     * The project's JoinTeamUserItemView, so the view at users_view must be that class.
     */
    @NonNull
    public final JoinTeamUserItemView usersView;
    /**
     * Typed as the base View, so any view class at view_bottom_soft is accepted, and only a
     * missing ID can fail.
     */
    @NonNull
    public final View bottomSoftView;

    public ActivityTeamDetailBinding(@NonNull ScrollView root,
                                     @NonNull TextView submitButton,
                                     @NonNull CardView shadowCloseCard,
                                     @NonNull EditText joinReasonInput,
                                     @NonNull ImageView rightImage,
                                     @NonNull CombineImageLayout teamAvatar,
                                     @NonNull LinearLayout joinRequestSection,
                                     @NonNull ScrollView scrollView,
                                     @NonNull LinearLayout teamInfoSection,
                                     @NonNull TextView teamDescriptionText,
                                     @NonNull TextView teamNameText,
                                     @NonNull JoinTeamUserItemView usersView,
                                     @NonNull View bottomSoftView) {
        this.root = root;
        this.submitButton = submitButton;
        this.shadowCloseCard = shadowCloseCard;
        this.joinReasonInput = joinReasonInput;
        this.rightImage = rightImage;
        this.teamAvatar = teamAvatar;
        this.joinRequestSection = joinRequestSection;
        this.scrollView = scrollView;
        this.teamInfoSection = teamInfoSection;
        this.teamDescriptionText = teamDescriptionText;
        this.teamNameText = teamNameText;
        this.usersView = usersView;
        this.bottomSoftView = bottomSoftView;
    }

    @NonNull
    public static ActivityTeamDetailBinding bind(@NonNull View view) {
        // Each lookup is checked at once, so the first absent ID ends binding. Its resource name
        // is resolved for the exception message.
        final TextView submitButton = ViewBindings.findChildViewById(view, R.id.btn_submit);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btn_submit));
        }
        final CardView shadowCloseCard = ViewBindings.findChildViewById(view, R.id.cv_shadow_close);
        if (shadowCloseCard == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cv_shadow_close));
        }
        final EditText joinReasonInput = ViewBindings.findChildViewById(view, R.id.et_join_reason);
        if (joinReasonInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.et_join_reason));
        }
        final ImageView rightImage = ViewBindings.findChildViewById(view, R.id.iv_right_img);
        if (rightImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_right_img));
        }
        final CombineImageLayout teamAvatar = ViewBindings.findChildViewById(view, R.id.iv_team_avatar);
        if (teamAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iv_team_avatar));
        }
        final LinearLayout joinRequestSection = ViewBindings.findChildViewById(view, R.id.join_request_section);
        if (joinRequestSection == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.join_request_section));
        }
        // A ScrollView hosts at most one direct child, so every lookup after this runs through
        // that child's subtree. The cast fails with ClassCastException if the root is another
        // type.
        final ScrollView scrollView = (ScrollView) view;
        final LinearLayout teamInfoSection = ViewBindings.findChildViewById(view, R.id.team_info_section);
        if (teamInfoSection == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.team_info_section));
        }
        final TextView teamDescriptionText = ViewBindings.findChildViewById(view, R.id.tv_team_description);
        if (teamDescriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_team_description));
        }
        final TextView teamNameText = ViewBindings.findChildViewById(view, R.id.tv_team_name);
        if (teamNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tv_team_name));
        }
        final JoinTeamUserItemView usersView = ViewBindings.findChildViewById(view, R.id.users_view);
        if (usersView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.users_view));
        }
        // This plain View is still required. A missing view_bottom_soft throws like the typed
        // lookups do.
        final View bottomSoftView = ViewBindings.findChildViewById(view, R.id.view_bottom_soft);
        if (bottomSoftView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.view_bottom_soft));
        }

        // scrollView fills both the root and the scrollView parameters. The other arguments follow
        // the constructor's order, where several TextView and LinearLayout parameters share a
        // type.
        return new ActivityTeamDetailBinding(scrollView, submitButton, shadowCloseCard,
                joinReasonInput, rightImage, teamAvatar, joinRequestSection,
                scrollView, teamInfoSection, teamDescriptionText, teamNameText,
                usersView, bottomSoftView);
    }

    @NonNull
    public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the ScrollView root gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false so that bind receives the ScrollView rather than the parent. A
        // non-null parent still sets its layout parameters.
        final View view = inflater.inflate(R.layout.activity_team_detail, parent, false);
        // attachToParent may be true only with a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        // Returns the ScrollView passed to bind, the same object held in scrollView.
        return root;
    }
}
