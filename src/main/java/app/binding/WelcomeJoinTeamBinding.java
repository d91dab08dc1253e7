/*
 * Holds the root of the activity_welcome_join_team layout plus thirty-two views found under it by
 * id, so screen code can reach them without lookups of its own. inflate inflates detached,
 * attaches only on request, and passes the tree to bind. bind checks each id in a fixed order and
 * either builds the object or throws a NullPointerException naming the first id it could not find.
 * The root must be a LinearLayout and is stored twice, as rootView and as llParent. Unlike the
 * other two bindings, the tool_bar view here is cast to CommonActivityBar.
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
public final class WelcomeJoinTeamBinding implements ViewBinding {
    /**
     * The LinearLayout that bind received; the same object is also stored in llParent.
     */
    @NonNull
    public final android.widget.LinearLayout rootView;

    /**
     * The first id bind checks, so if custom_indicator is absent that is reported ahead of any
     * other missing view.
     */
    @NonNull
    public final com.dorridor.npc.weight.CustomCircleIndicator customIndicator;

    /**
     * Cast to ClearEditText after lookup; a view of another class under et_team_name ends bind
     * with ClassCastException, not the missing-id message.
     */
    @NonNull
    public final com.dorridor.npc.weight.ClearEditText etTeamName;

    @NonNull
    public final ImageView ivAcceptJoin;

    /**
     * Both this field and ivUserPhoto are CombineImageLayout views under separate ids, and each
     * must be present.
     */
    @NonNull
    public final com.dorridor.npc.weight.image.CombineImageLayout ivImage;

    @NonNull
    public final ImageView ivRejectJoin;

    /**
     * Typed as the ConstraintLayout library's ImageFilterView, so the layout's iv_team_logo view
     * must be that class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final androidx.constraintlayout.utils.widget.ImageFilterView ivTeamLogo;

    @NonNull
    public final com.dorridor.npc.weight.image.CombineImageLayout ivUserPhoto;

    /**
     * The first of the LinearLayout fields found by id. Like every other looked-up view it is
     * required, so removing ll_create from the layout makes bind throw.
     */
    @NonNull
    public final android.widget.LinearLayout llCreate;

    @NonNull
    public final android.widget.LinearLayout llCreateTeam;

    @NonNull
    public final android.widget.LinearLayout llInvitation;

    @NonNull
    public final android.widget.LinearLayout llJoin;

    @NonNull
    public final android.widget.LinearLayout llJoinOtherTeam;

    @NonNull
    public final android.widget.LinearLayout llJoinRejectAccept;

    /**
     * Never looked up: bind assigns the root itself, so this field and rootView point at one view.
     */
    @NonNull
    public final android.widget.LinearLayout llParent;

    @NonNull
    public final android.widget.LinearLayout llSetLogo;

    @NonNull
    public final android.widget.LinearLayout llShowInvitationInfo;

    @NonNull
    public final android.widget.LinearLayout llTitleCreateTeam;

    @NonNull
    public final android.widget.LinearLayout llTitleWelcome;

    @NonNull
    public final android.widget.LinearLayout llTopInfo;

    /**
     * rlDefaultPhoto and rlOperatorTeam must be RelativeLayout views, since bind casts their
     * lookups to that class.
     */
    @NonNull
    public final android.widget.RelativeLayout rlDefaultPhoto;

    @NonNull
    public final android.widget.RelativeLayout rlOperatorTeam;

    /**
     * Typed as CommonActivityBar, while the other two bindings type tool_bar as CommonDialogBar.
     * Each layout must supply the class its own binding casts to.
     */
    @NonNull
    public final com.dorridor.npc.weight.toolbar.CommonActivityBar toolBar;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvCount;

    /**
     * TextView fields need no explicit cast in bind because findChildViewById is generic and takes
     * the target type from the assignment. A view of the wrong class still fails with
     * ClassCastException there.
     */
    @NonNull
    public final TextView tvIndicator;

    @NonNull
    public final TextView tvSetLogo;

    @NonNull
    public final TextView tvTeamName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleCreateTeam;

    @NonNull
    public final TextView tvTopHint;

    @NonNull
    public final TextView tvTopHintCreateTeam;

    /**
     * Declared as a plain View, so any view class under v_input_bottom_line is accepted.
     */
    @NonNull
    public final View vInputBottomLine;

    /**
     * The last id bind checks, so a missing vp_invitation is reported only after all thirty-one
     * earlier lookups succeed.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpInvitation;

    /**
     * Takes thirty-four views in field order and stores them without null checks. bind passes the
     * root as both the first and the fifteenth argument, llParent.
     */
    public WelcomeJoinTeamBinding(@NonNull android.widget.LinearLayout rootView,
                                  @NonNull com.dorridor.npc.weight.CustomCircleIndicator customIndicator,
                                  @NonNull com.dorridor.npc.weight.ClearEditText etTeamName,
                                  @NonNull ImageView ivAcceptJoin,
                                  @NonNull com.dorridor.npc.weight.image.CombineImageLayout ivImage,
                                  @NonNull ImageView ivRejectJoin,
                                  @NonNull androidx.constraintlayout.utils.widget.ImageFilterView ivTeamLogo,
                                  @NonNull com.dorridor.npc.weight.image.CombineImageLayout ivUserPhoto,
                                  @NonNull android.widget.LinearLayout llCreate,
                                  @NonNull android.widget.LinearLayout llCreateTeam,
                                  @NonNull android.widget.LinearLayout llInvitation,
                                  @NonNull android.widget.LinearLayout llJoin,
                                  @NonNull android.widget.LinearLayout llJoinOtherTeam,
                                  @NonNull android.widget.LinearLayout llJoinRejectAccept,
                                  @NonNull android.widget.LinearLayout llParent,
                                  @NonNull android.widget.LinearLayout llSetLogo,
                                  @NonNull android.widget.LinearLayout llShowInvitationInfo,
                                  @NonNull android.widget.LinearLayout llTitleCreateTeam,
                                  @NonNull android.widget.LinearLayout llTitleWelcome,
                                  @NonNull android.widget.LinearLayout llTopInfo,
                                  @NonNull android.widget.RelativeLayout rlDefaultPhoto,
                                  @NonNull android.widget.RelativeLayout rlOperatorTeam,
                                  @NonNull com.dorridor.npc.weight.toolbar.CommonActivityBar toolBar,
                                  @NonNull TextView tvContinue,
                                  @NonNull TextView tvCount,
                                  @NonNull TextView tvIndicator,
                                  @NonNull TextView tvSetLogo,
                                  @NonNull TextView tvTeamName,
                                  @NonNull TextView tvTitle,
                                  @NonNull TextView tvTitleCreateTeam,
                                  @NonNull TextView tvTopHint,
                                  @NonNull TextView tvTopHintCreateTeam,
                                  @NonNull View vInputBottomLine,
                                  @NonNull androidx.viewpager.widget.ViewPager vpInvitation) {
        this.rootView = rootView;
        this.customIndicator = customIndicator;
        this.etTeamName = etTeamName;
        this.ivAcceptJoin = ivAcceptJoin;
        this.ivImage = ivImage;
        this.ivRejectJoin = ivRejectJoin;
        this.ivTeamLogo = ivTeamLogo;
        this.ivUserPhoto = ivUserPhoto;
        this.llCreate = llCreate;
        this.llCreateTeam = llCreateTeam;
        this.llInvitation = llInvitation;
        this.llJoin = llJoin;
        this.llJoinOtherTeam = llJoinOtherTeam;
        this.llJoinRejectAccept = llJoinRejectAccept;
        this.llParent = llParent;
        this.llSetLogo = llSetLogo;
        this.llShowInvitationInfo = llShowInvitationInfo;
        this.llTitleCreateTeam = llTitleCreateTeam;
        this.llTitleWelcome = llTitleWelcome;
        this.llTopInfo = llTopInfo;
        this.rlDefaultPhoto = rlDefaultPhoto;
        this.rlOperatorTeam = rlOperatorTeam;
        this.toolBar = toolBar;
        this.tvContinue = tvContinue;
        this.tvCount = tvCount;
        this.tvIndicator = tvIndicator;
        this.tvSetLogo = tvSetLogo;
        this.tvTeamName = tvTeamName;
        this.tvTitle = tvTitle;
        this.tvTitleCreateTeam = tvTitleCreateTeam;
        this.tvTopHint = tvTopHint;
        this.tvTopHintCreateTeam = tvTopHintCreateTeam;
        this.vInputBottomLine = vInputBottomLine;
        this.vpInvitation = vpInvitation;
    }

    /**
     * The return type is narrowed from View to LinearLayout, so callers can use LinearLayout
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false here, so the result is the layout root itself; a given parent only
        // lends its layout parameters.
        View root = inflater.inflate(R.layout.activity_welcome_join_team, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeJoinTeamBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after a break, it identifies the view that was
        // not found.
        int id;
        // Any failed lookup breaks out of this block to the throw at the end. Later lookups never
        // run, so only the first missing view is named.
        missingId: {
            id = R.id.custom_indicator;
            // Custom and library view classes get an explicit cast; TextView and View lookups
            // below rely on type inference instead.
            com.dorridor.npc.weight.CustomCircleIndicator customIndicator = (com.dorridor.npc.weight.CustomCircleIndicator) ViewBindings.findChildViewById(rootView, id);
            if (customIndicator == null) {
                break missingId;
            }
            id = R.id.et_team_name;
            com.dorridor.npc.weight.ClearEditText etTeamName = (com.dorridor.npc.weight.ClearEditText) ViewBindings.findChildViewById(rootView, id);
            if (etTeamName == null) {
                break missingId;
            }
            id = R.id.iv_accept_join;
            ImageView ivAcceptJoin = ViewBindings.findChildViewById(rootView, id);
            if (ivAcceptJoin == null) {
                break missingId;
            }
            id = R.id.iv_image;
            com.dorridor.npc.weight.image.CombineImageLayout ivImage = (com.dorridor.npc.weight.image.CombineImageLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.iv_reject_join;
            ImageView ivRejectJoin = ViewBindings.findChildViewById(rootView, id);
            if (ivRejectJoin == null) {
                break missingId;
            }
            id = R.id.iv_team_logo;
            androidx.constraintlayout.utils.widget.ImageFilterView ivTeamLogo = (androidx.constraintlayout.utils.widget.ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (ivTeamLogo == null) {
                break missingId;
            }
            id = R.id.iv_user_photo;
            com.dorridor.npc.weight.image.CombineImageLayout ivUserPhoto = (com.dorridor.npc.weight.image.CombineImageLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivUserPhoto == null) {
                break missingId;
            }
            id = R.id.ll_create;
            android.widget.LinearLayout llCreate = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCreate == null) {
                break missingId;
            }
            id = R.id.ll_create_team;
            android.widget.LinearLayout llCreateTeam = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCreateTeam == null) {
                break missingId;
            }
            id = R.id.ll_invitation;
            android.widget.LinearLayout llInvitation = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInvitation == null) {
                break missingId;
            }
            id = R.id.ll_join;
            android.widget.LinearLayout llJoin = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llJoin == null) {
                break missingId;
            }
            id = R.id.ll_join_other_team;
            android.widget.LinearLayout llJoinOtherTeam = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llJoinOtherTeam == null) {
                break missingId;
            }
            id = R.id.ll_join_reject_accept;
            android.widget.LinearLayout llJoinRejectAccept = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llJoinRejectAccept == null) {
                break missingId;
            }
            // This cast sits midway through the lookups, after ll_join_reject_accept. A root that
            // is not a LinearLayout gives ClassCastException here only if the earlier ids were all
            // found; an earlier missing id still produces the NullPointerException first.
            android.widget.LinearLayout llParent = (android.widget.LinearLayout) rootView;
            id = R.id.ll_set_logo;
            android.widget.LinearLayout llSetLogo = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSetLogo == null) {
                break missingId;
            }
            id = R.id.ll_show_invitation_info;
            android.widget.LinearLayout llShowInvitationInfo = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llShowInvitationInfo == null) {
                break missingId;
            }
            id = R.id.ll_title_create_team;
            android.widget.LinearLayout llTitleCreateTeam = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitleCreateTeam == null) {
                break missingId;
            }
            id = R.id.ll_title_welcome;
            android.widget.LinearLayout llTitleWelcome = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitleWelcome == null) {
                break missingId;
            }
            id = R.id.ll_top_info;
            android.widget.LinearLayout llTopInfo = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTopInfo == null) {
                break missingId;
            }
            id = R.id.rl_default_photo;
            android.widget.RelativeLayout rlDefaultPhoto = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDefaultPhoto == null) {
                break missingId;
            }
            id = R.id.rl_operator_team;
            android.widget.RelativeLayout rlOperatorTeam = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlOperatorTeam == null) {
                break missingId;
            }
            // Uses the same id name as the other bindings but casts to CommonActivityBar, so a
            // CommonDialogBar placed here would fail the cast.
            id = R.id.tool_bar;
            com.dorridor.npc.weight.toolbar.CommonActivityBar toolBar = (com.dorridor.npc.weight.toolbar.CommonActivityBar) ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_indicator;
            TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvIndicator == null) {
                break missingId;
            }
            id = R.id.tv_set_logo;
            TextView tvSetLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvSetLogo == null) {
                break missingId;
            }
            id = R.id.tv_team_name;
            TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_title_create_team;
            TextView tvTitleCreateTeam = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCreateTeam == null) {
                break missingId;
            }
            id = R.id.tv_top_hint;
            TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTopHint == null) {
                break missingId;
            }
            id = R.id.tv_top_hint_create_team;
            TextView tvTopHintCreateTeam = ViewBindings.findChildViewById(rootView, id);
            if (tvTopHintCreateTeam == null) {
                break missingId;
            }
            id = R.id.v_input_bottom_line;
            // No cast is needed, because the target type is View and any found view fits.
            View vInputBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vInputBottomLine == null) {
                break missingId;
            }
            id = R.id.vp_invitation;
            // A missing id here means every earlier check passed; a view of another class fails
            // the ViewPager cast instead.
            androidx.viewpager.widget.ViewPager vpInvitation = (androidx.viewpager.widget.ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpInvitation == null) {
                break missingId;
            }

            // Reached only when all thirty-two lookups returned non-null. llParent fills both the
            // rootView and llParent positions.
            return new WelcomeJoinTeamBinding(llParent, customIndicator, etTeamName, ivAcceptJoin, ivImage,
                    ivRejectJoin, ivTeamLogo, ivUserPhoto, llCreate, llCreateTeam,
                    llInvitation, llJoin, llJoinOtherTeam, llJoinRejectAccept, llParent,
                    llSetLogo, llShowInvitationInfo, llTitleCreateTeam, llTitleWelcome, llTopInfo,
                    rlDefaultPhoto, rlOperatorTeam, toolBar, tvContinue, tvCount,
                    tvIndicator, tvSetLogo, tvTeamName, tvTitle, tvTitleCreateTeam,
                    tvTopHint, tvTopHintCreateTeam, vInputBottomLine, vpInvitation);
        }
        // For example, if ll_join is missing, the ten lookups from custom_indicator to
        // ll_invitation succeed, id keeps ll_join's value, and the message ends in
        // package:id/ll_join.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
