/*
 * Binds the children of one inflated layout to typed final fields, so callers can use each view
 * without looking it up themselves. Control runs from inflate(LayoutInflater) to the
 * three-argument inflate, then to bind, then to the constructor. The three-argument inflate builds
 * the view tree, optionally adds it to the parent, and hands the root to bind. bind looks up every
 * required child by id in a fixed order and stops at the first one that is absent. When all are
 * found, bind passes the root, the root again as a RelativeLayout, and every child into the
 * constructor, which only stores them. A missing child instead ends in a NullPointerException that
 * names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.BottomTabTextView;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.view.CommonEmptyView;

/**
 * A view binding for the {@code activity_users_detail} layout resource.
 *
 * <p>This class is responsible for inflating and binding the views defined in the
 * {@code activity_users_detail.xml} file. It provides direct access to the views,
 * eliminating the need for {@code findViewById}.
 *
 * <p>All views are exposed as public final fields, named in camelCase according to their
 * corresponding IDs.
 */
public final class ActivityUsersDetailBinding implements ViewBinding {

    // Root view of the layout, returned by getRoot()
    @NonNull
    public final RelativeLayout rootView;

    // Layout container, AppBarLayout with ID: app_bar
    @NonNull
    public final AppBarLayout appBar;

    // Layout container, CoordinatorLayout with ID: cl_content
    @NonNull
    public final CoordinatorLayout clContent;

    // Layout container, LinearLayout with ID: cl_note_detail_time_top_search_cancel
    @NonNull
    public final LinearLayout clNoteDetailTimeTopSearchCancel;

    // Custom view, CommonEmptyView with ID: empty_view
    @NonNull
    public final CommonEmptyView emptyView;

    // Custom view, ClearEditText with ID: et_contact_detail_time_top_search_cancel
    @NonNull
    public final ClearEditText etContactDetailTimeTopSearchCancel;

    // Layout container, FrameLayout with ID: fl_blur
    @NonNull
    public final FrameLayout flBlur;

    // Layout container, FrameLayout with ID: fl_favorite
    @NonNull
    public final FrameLayout flFavorite;

    // Layout container, NestedScrollView with ID: friend_detail_nestedscrollview
    @NonNull
    public final NestedScrollView friendDetailNestedScrollView;

    // Layout container, CardView with ID: group_advisor
    @NonNull
    public final CardView groupAdvisor;

    // Layout container, RelativeLayout with ID: group_friend_detail_info_photo
    @NonNull
    public final RelativeLayout groupFriendDetailInfoPhoto;

    // Custom view, ClickImageView with ID: ic_favorite
    @NonNull
    public final ClickImageView icFavorite;

    // Custom view, ClickImageView with ID: iv_back
    @NonNull
    public final ClickImageView ivBack;

    // Simple ImageView with ID: iv_contacts_select
    @NonNull
    public final ImageView ivContactsSelect;

    // Simple ImageView with ID: iv_contacts_select_info
    @NonNull
    public final ImageView ivContactsSelectInfo;

    // View with ID: iv_contacts_select_space
    @NonNull
    public final View ivContactsSelectSpace;

    // Simple ImageView with ID: iv_edit
    @NonNull
    public final ImageView ivEdit;

    // Custom view, CombineImageLayout with ID: iv_friend_detail_info_photo
    @NonNull
    public final CombineImageLayout ivFriendDetailInfoPhoto;

    // Simple ImageView with ID: iv_info_img_bg
    @NonNull
    public final ImageView ivInfoImgBg;

    // Simple ImageView with ID: iv_linkin
    @NonNull
    public final ImageView ivLinkin;

    // Simple ImageView with ID: iv_message
    @NonNull
    public final ImageView ivMessage;

    // Simple ImageView with ID: iv_more
    @NonNull
    public final ImageView ivMore;

    // Custom view, ClickImageView with ID: iv_share
    @NonNull
    public final ClickImageView ivShare;

    // Custom view, CombineImageLayout with ID: iv_supervisor
    @NonNull
    public final CombineImageLayout ivSupervisor;

    // Simple ImageView with ID: iv_voice
    @NonNull
    public final ImageView ivVoice;

    // Layout container, LinearLayout with ID: ll_about_you
    @NonNull
    public final LinearLayout llAboutYou;

    // Layout container, LinearLayout with ID: ll_account_call_info
    @NonNull
    public final LinearLayout llAccountCallInfo;

    // Layout container, LinearLayout with ID: ll_back
    @NonNull
    public final LinearLayout llBack;

    // Layout container, LinearLayout with ID: ll_bottom
    @NonNull
    public final LinearLayout llBottom;

    // Layout container, LinearLayout with ID: ll_bottom_add_attr
    @NonNull
    public final LinearLayout llBottomAddAttr;

    // Layout container, LinearLayout with ID: ll_bottom_share
    @NonNull
    public final LinearLayout llBottomShare;

    // Layout container, LinearLayout with ID: ll_call
    @NonNull
    public final LinearLayout llCall;

    // The root RelativeLayout, exposed a second time
    @NonNull
    public final RelativeLayout rootLayout;

    // Layout container, LinearLayout with ID: ll_detail_attr_value_layout
    @NonNull
    public final LinearLayout llDetailAttrValueLayout;

    // Layout container, LinearLayout with ID: ll_email
    @NonNull
    public final LinearLayout llEmail;

    // Layout container, LinearLayout with ID: ll_friend_phone
    @NonNull
    public final LinearLayout llFriendPhone;

    // Layout container, LinearLayout with ID: ll_message
    @NonNull
    public final LinearLayout llMessage;

    // Layout container, LinearLayout with ID: ll_more
    @NonNull
    public final LinearLayout llMore;

    // Layout container, LinearLayout with ID: ll_more_out
    @NonNull
    public final LinearLayout llMoreOut;

    // Layout container, LinearLayout with ID: ll_name_info
    @NonNull
    public final LinearLayout llNameInfo;

    // Layout container, LinearLayout with ID: ll_out_powered_by
    @NonNull
    public final LinearLayout llOutPoweredBy;

    // Layout container, LinearLayout with ID: ll_out_profile
    @NonNull
    public final LinearLayout llOutProfile;

    // Layout container, LinearLayout with ID: ll_supervisor
    @NonNull
    public final LinearLayout llSupervisor;

    // Layout container, LinearLayout with ID: ll_top_card_info
    @NonNull
    public final LinearLayout llTopCardInfo;

    // Layout container, LinearLayout with ID: ll_voice
    @NonNull
    public final LinearLayout llVoice;

    // Layout container, LinearLayout with ID: ll_voice_out
    @NonNull
    public final LinearLayout llVoiceOut;

    // Layout container, RelativeLayout with ID: rl_department
    @NonNull
    public final RelativeLayout rlDepartment;

    // Layout container, RelativeLayout with ID: rl_email
    @NonNull
    public final RelativeLayout rlEmail;

    // Layout container, RelativeLayout with ID: rl_friend_common_group
    @NonNull
    public final RelativeLayout rlFriendCommonGroup;

    // Layout container, RelativeLayout with ID: rl_friend_phone
    @NonNull
    public final RelativeLayout rlFriendPhone;

    // Layout container, RelativeLayout with ID: rl_post
    @NonNull
    public final RelativeLayout rlPost;

    // Layout container, RelativeLayout with ID: rl_titlebar
    @NonNull
    public final RelativeLayout rlTitlebar;

    // List container, RecyclerView with ID: rv_contact_pieces_list
    @NonNull
    public final RecyclerView rvContactPiecesList;

    // List container, RecyclerView with ID: rv_label
    @NonNull
    public final RecyclerView rvLabel;

    // Layout container, CardView with ID: small_group_friend_detail_info_photo
    @NonNull
    public final CardView smallGroupFriendDetailInfoPhoto;

    // Layout container, LinearLayout with ID: small_ll_name_info
    @NonNull
    public final LinearLayout smallLlNameInfo;

    // Custom view, BottomTabTextView with ID: small_tv_friend_user_nick_name
    @NonNull
    public final BottomTabTextView smallTvFriendUserNickName;

    // Toolbar with ID: tool_bar
    @NonNull
    public final Toolbar toolBar;

    // General TextView with ID: tv_advisor_title
    @NonNull
    public final TextView tvAdvisorTitle;

    // General TextView with ID: tv_bio
    @NonNull
    public final TextView tvBio;

    // General TextView with ID: tv_bottom_share
    @NonNull
    public final TextView tvBottomShare;

    // General TextView with ID: tv_cancel
    @NonNull
    public final TextView tvCancel;

    // General TextView with ID: tv_company
    @NonNull
    public final TextView tvCompany;

    // General TextView with ID: tv_department
    @NonNull
    public final TextView tvDepartment;

    // General TextView with ID: tv_edit_profile
    @NonNull
    public final TextView tvEditProfile;

    // General TextView with ID: tv_friend_about
    @NonNull
    public final TextView tvFriendAbout;

    // General TextView with ID: tv_friend_powered_by
    @NonNull
    public final TextView tvFriendPoweredBy;

    // General TextView with ID: tv_friend_profile_content
    @NonNull
    public final TextView tvFriendProfileContent;

    // General TextView with ID: tv_friend_set_common_group
    @NonNull
    public final TextView tvFriendSetCommonGroup;

    // General TextView with ID: tv_friend_set_email_content
    @NonNull
    public final TextView tvFriendSetEmailContent;

    // General TextView with ID: tv_friend_set_info_about_content
    @NonNull
    public final TextView tvFriendSetInfoAboutContent;

    // General TextView with ID: tv_friend_set_phone_content
    @NonNull
    public final TextView tvFriendSetPhoneContent;

    // General TextView with ID: tv_friend_set_real_name
    @NonNull
    public final TextView tvFriendSetRealName;

    // Custom view, BottomTabTextView with ID: tv_friend_user_nick_name
    @NonNull
    public final BottomTabTextView tvFriendUserNickName;

    // General TextView with ID: tv_message
    @NonNull
    public final TextView tvMessage;

    // General TextView with ID: tv_momam_label
    @NonNull
    public final TextView tvMomamLabel;

    // General TextView with ID: tv_more
    @NonNull
    public final TextView tvMore;

    // General TextView with ID: tv_note_a_top_cancel
    @NonNull
    public final TextView tvNoteATopCancel;

    // General TextView with ID: tv_post
    @NonNull
    public final TextView tvPost;

    // General TextView with ID: tv_recent_contact_days
    @NonNull
    public final TextView tvRecentContactDays;

    // General TextView with ID: tv_save_to_contact_information_hint
    @NonNull
    public final TextView tvSaveToContactInformationHint;

    // General TextView with ID: tv_supervisor
    @NonNull
    public final TextView tvSupervisor;

    // General TextView with ID: tv_title
    @NonNull
    public final TextView tvTitle;

    // General TextView with ID: tv_voice
    @NonNull
    public final TextView tvVoice;

    // View with ID: v_selected
    @NonNull
    public final View vSelected;

    // View with ID: view_common_group_top_space_line
    @NonNull
    public final View viewCommonGroupTopSpaceLine;

    // View with ID: view_line_select_supervisor
    @NonNull
    public final View viewLineSelectSupervisor;

    // View with ID: view_line_select_supervisor_top
    @NonNull
    public final View viewLineSelectSupervisorTop;

    // View with ID: view_loading
    @NonNull
    public final View viewLoading;

    // View with ID: view_part_top
    @NonNull
    public final View viewPartTop;

    // View with ID: view_top_bg
    @NonNull
    public final View viewTopBg;

    /**
     * The constructor for the binding class.
     * Initializes all view fields.
     * @param rootView The root view of the layout.
     */
    public ActivityUsersDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout clContent, @NonNull LinearLayout clNoteDetailTimeTopSearchCancel, @NonNull CommonEmptyView emptyView, @NonNull ClearEditText etContactDetailTimeTopSearchCancel, @NonNull FrameLayout flBlur, @NonNull FrameLayout flFavorite, @NonNull NestedScrollView friendDetailNestedScrollView, @NonNull CardView groupAdvisor, @NonNull RelativeLayout groupFriendDetailInfoPhoto, @NonNull ClickImageView icFavorite, @NonNull ClickImageView ivBack, @NonNull ImageView ivContactsSelect, @NonNull ImageView ivContactsSelectInfo, @NonNull View ivContactsSelectSpace, @NonNull ImageView ivEdit, @NonNull CombineImageLayout ivFriendDetailInfoPhoto, @NonNull ImageView ivInfoImgBg, @NonNull ImageView ivLinkin, @NonNull ImageView ivMessage, @NonNull ImageView ivMore, @NonNull ClickImageView ivShare, @NonNull CombineImageLayout ivSupervisor, @NonNull ImageView ivVoice, @NonNull LinearLayout llAboutYou, @NonNull LinearLayout llAccountCallInfo, @NonNull LinearLayout llBack, @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomAddAttr, @NonNull LinearLayout llBottomShare, @NonNull LinearLayout llCall, @NonNull RelativeLayout rootLayout, @NonNull LinearLayout llDetailAttrValueLayout, @NonNull LinearLayout llEmail, @NonNull LinearLayout llFriendPhone, @NonNull LinearLayout llMessage, @NonNull LinearLayout llMore, @NonNull LinearLayout llMoreOut, @NonNull LinearLayout llNameInfo, @NonNull LinearLayout llOutPoweredBy, @NonNull LinearLayout llOutProfile, @NonNull LinearLayout llSupervisor, @NonNull LinearLayout llTopCardInfo, @NonNull LinearLayout llVoice, @NonNull LinearLayout llVoiceOut, @NonNull RelativeLayout rlDepartment, @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlFriendCommonGroup, @NonNull RelativeLayout rlFriendPhone, @NonNull RelativeLayout rlPost, @NonNull RelativeLayout rlTitlebar, @NonNull RecyclerView rvContactPiecesList, @NonNull RecyclerView rvLabel, @NonNull CardView smallGroupFriendDetailInfoPhoto, @NonNull LinearLayout smallLlNameInfo, @NonNull BottomTabTextView smallTvFriendUserNickName, @NonNull Toolbar toolBar, @NonNull TextView tvAdvisorTitle, @NonNull TextView tvBio, @NonNull TextView tvBottomShare, @NonNull TextView tvCancel, @NonNull TextView tvCompany, @NonNull TextView tvDepartment, @NonNull TextView tvEditProfile, @NonNull TextView tvFriendAbout, @NonNull TextView tvFriendPoweredBy, @NonNull TextView tvFriendProfileContent, @NonNull TextView tvFriendSetCommonGroup, @NonNull TextView tvFriendSetEmailContent, @NonNull TextView tvFriendSetInfoAboutContent, @NonNull TextView tvFriendSetPhoneContent, @NonNull TextView tvFriendSetRealName, @NonNull BottomTabTextView tvFriendUserNickName, @NonNull TextView tvMessage, @NonNull TextView tvMomamLabel, @NonNull TextView tvMore, @NonNull TextView tvNoteATopCancel, @NonNull TextView tvPost, @NonNull TextView tvRecentContactDays, @NonNull TextView tvSaveToContactInformationHint, @NonNull TextView tvSupervisor, @NonNull TextView tvTitle, @NonNull TextView tvVoice, @NonNull View vSelected, @NonNull View viewCommonGroupTopSpaceLine, @NonNull View viewLineSelectSupervisor, @NonNull View viewLineSelectSupervisorTop, @NonNull View viewLoading, @NonNull View viewPartTop, @NonNull View viewTopBg) {
        // rootView is the object getRoot returns. When bind builds the binding, this is the same
        // view bind searched, cast to RelativeLayout, so every other field holds a view found
        // under it.
        this.rootView = rootView;
        // The remaining assignments copy each parameter into the field of the same name, in
        // parameter order. The constructor runs no checks of its own and the @NonNull marks are
        // annotations only, so the guarantee that no field is null comes from the lookups in bind.
        this.appBar = appBar;
        this.clContent = clContent;
        this.clNoteDetailTimeTopSearchCancel = clNoteDetailTimeTopSearchCancel;
        this.emptyView = emptyView;
        this.etContactDetailTimeTopSearchCancel = etContactDetailTimeTopSearchCancel;
        this.flBlur = flBlur;
        this.flFavorite = flFavorite;
        this.friendDetailNestedScrollView = friendDetailNestedScrollView;
        this.groupAdvisor = groupAdvisor;
        this.groupFriendDetailInfoPhoto = groupFriendDetailInfoPhoto;
        // icFavorite, ivBack and ivShare are stored as ClickImageView, the type bind required
        // under those ids. Callers may therefore use that class's members on them without a cast.
        this.icFavorite = icFavorite;
        this.ivBack = ivBack;
        this.ivContactsSelect = ivContactsSelect;
        this.ivContactsSelectInfo = ivContactsSelectInfo;
        this.ivContactsSelectSpace = ivContactsSelectSpace;
        this.ivEdit = ivEdit;
        this.ivFriendDetailInfoPhoto = ivFriendDetailInfoPhoto;
        this.ivInfoImgBg = ivInfoImgBg;
        this.ivLinkin = ivLinkin;
        this.ivMessage = ivMessage;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.ivSupervisor = ivSupervisor;
        this.ivVoice = ivVoice;
        // From llAboutYou onward the LinearLayout fields follow the same id order bind uses for
        // its lookups. The one exception is rootLayout, which sits between llCall and
        // llDetailAttrValueLayout. Keeping the three lists in step (fields, parameters and bind's
        // call arguments) is what keeps the wiring correct.
        this.llAboutYou = llAboutYou;
        this.llAccountCallInfo = llAccountCallInfo;
        this.llBack = llBack;
        this.llBottom = llBottom;
        this.llBottomAddAttr = llBottomAddAttr;
        this.llBottomShare = llBottomShare;
        this.llCall = llCall;
        // rootLayout receives rl_root from bind, which is the root cast to RelativeLayout. For a
        // binding built by bind it is therefore the very same object as rootView, and changes made
        // through either field affect one view.
        this.rootLayout = rootLayout;
        this.llDetailAttrValueLayout = llDetailAttrValueLayout;
        this.llEmail = llEmail;
        this.llFriendPhone = llFriendPhone;
        this.llMessage = llMessage;
        this.llMore = llMore;
        this.llMoreOut = llMoreOut;
        this.llNameInfo = llNameInfo;
        this.llOutPoweredBy = llOutPoweredBy;
        this.llOutProfile = llOutProfile;
        this.llSupervisor = llSupervisor;
        this.llTopCardInfo = llTopCardInfo;
        this.llVoice = llVoice;
        this.llVoiceOut = llVoiceOut;
        // These RelativeLayout fields are separate children found by id, unlike rootView and
        // rootLayout, which are the root. Because many neighbouring parameters share a type,
        // passing two of them in swapped positions would still compile and silently bind the wrong
        // views.
        this.rlDepartment = rlDepartment;
        this.rlEmail = rlEmail;
        this.rlFriendCommonGroup = rlFriendCommonGroup;
        this.rlFriendPhone = rlFriendPhone;
        this.rlPost = rlPost;
        this.rlTitlebar = rlTitlebar;
        // The two RecyclerView fields are stored as found. This class sets no adapter or layout
        // manager on them, so whatever the layout file declares is all they carry until callers
        // configure them.
        this.rvContactPiecesList = rvContactPiecesList;
        this.rvLabel = rvLabel;
        this.smallGroupFriendDetailInfoPhoto = smallGroupFriendDetailInfoPhoto;
        this.smallLlNameInfo = smallLlNameInfo;
        this.smallTvFriendUserNickName = smallTvFriendUserNickName;
        // toolBar is the androidx appcompat Toolbar named in the imports. This class only stores
        // it and does nothing further with it.
        this.toolBar = toolBar;
        this.tvAdvisorTitle = tvAdvisorTitle;
        this.tvBio = tvBio;
        this.tvBottomShare = tvBottomShare;
        this.tvCancel = tvCancel;
        this.tvCompany = tvCompany;
        this.tvDepartment = tvDepartment;
        this.tvEditProfile = tvEditProfile;
        this.tvFriendAbout = tvFriendAbout;
        this.tvFriendPoweredBy = tvFriendPoweredBy;
        this.tvFriendProfileContent = tvFriendProfileContent;
        this.tvFriendSetCommonGroup = tvFriendSetCommonGroup;
        this.tvFriendSetEmailContent = tvFriendSetEmailContent;
        this.tvFriendSetInfoAboutContent = tvFriendSetInfoAboutContent;
        this.tvFriendSetPhoneContent = tvFriendSetPhoneContent;
        this.tvFriendSetRealName = tvFriendSetRealName;
        this.tvFriendUserNickName = tvFriendUserNickName;
        this.tvMessage = tvMessage;
        this.tvMomamLabel = tvMomamLabel;
        this.tvMore = tvMore;
        this.tvNoteATopCancel = tvNoteATopCancel;
        this.tvPost = tvPost;
        this.tvRecentContactDays = tvRecentContactDays;
        this.tvSaveToContactInformationHint = tvSaveToContactInformationHint;
        this.tvSupervisor = tvSupervisor;
        this.tvTitle = tvTitle;
        this.tvVoice = tvVoice;
        // vSelected and the fields after it are typed as plain View, as is ivContactsSelectSpace.
        // bind accepts any view class under those ids, so callers that need a subclass API must
        // cast, and the cast can fail at runtime.
        this.vSelected = vSelected;
        this.viewCommonGroupTopSpaceLine = viewCommonGroupTopSpaceLine;
        this.viewLineSelectSupervisor = viewLineSelectSupervisor;
        this.viewLineSelectSupervisorTop = viewLineSelectSupervisorTop;
        this.viewLoading = viewLoading;
        this.viewPartTop = viewPartTop;
        // After this line every final field is set exactly once and the class has no setters. The
        // views a binding refers to stay fixed for its lifetime, even if the view tree is changed
        // later.
        this.viewTopBg = viewTopBg;
    }

    /**
     * Inflates the view hierarchy defined in the activity_users_detail.xml file,
     * and returns a non-null {@code ActivityUsersDetailBinding} instance bound to the layout.
     *
     * @param inflater LayoutInflater used to inflate the view hierarchy.
     * @return A new {@code ActivityUsersDetailBinding} instance.
     */
    @NonNull
    public static ActivityUsersDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. With no parent, LayoutInflater
        // cannot turn the layout root's layout_ attributes into LayoutParams, so the returned root
        // has none from inflation. Attaching it to a window or container is left to the caller.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view hierarchy defined in the activity_users_detail.xml file,
     * and returns an {@code ActivityUsersDetailBinding} instance bound to the layout.
     *
     * @param inflater LayoutInflater used to inflate the view hierarchy.
     * @param parent   The parent ViewGroup to which the inflated view may be attached.
     * @param attachToParent Whether the inflated view should be added to the parent view.
     * @return A new {@code ActivityUsersDetailBinding} instance.
     */
    @NonNull
    public static ActivityUsersDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. Passing parent
        // still lets LayoutInflater create LayoutParams that match the parent's type. With attach
        // set to true, inflate would return the parent instead of the layout root, and bind would
        // then search the wrong view; the explicit addView below avoids that.
        View root = inflater.inflate(R.layout.activity_users_detail, parent, false);
        // attachToParent true requires a non-null parent. With a null parent this branch
        // dereferences null and throws NullPointerException before bind ever runs.
        if (attachToParent) {
            // The root is added before bind runs, so bind works on a tree that is already attached
            // to parent. If bind then throws, the inflated root stays added to parent.
            parent.addView(root);
        }
        // bind performs all the child lookups. It can throw NullPointerException for a missing id,
        // or ClassCastException for a root or child of an unexpected class. Neither is caught
        // here, so both propagate out of inflate.
        return bind(root);
    }

    /**
     * Binds an existing view hierarchy to an {@code ActivityUsersDetailBinding} instance.
     *
     * @param rootView The root view of the existing layout hierarchy.
     * @return An {@code ActivityUsersDetailBinding} instance bound to the given view hierarchy.
     * @throws NullPointerException if any of the required views are missing from the root view.
     */
    @NonNull
    public static ActivityUsersDetailBinding bind(@NonNull View rootView) {
        // Stores the ID of the view that is missing if a NullPointerException is thrown.
        int missingId;

        // The labeled block is the error path. Every failed lookup runs break missingId, which
        // jumps past the return at the end of the block straight to the reporting code below it.
        // Only a run that never breaks reaches the constructor call. Java's definite-assignment
        // rule accepts the uninitialized missingId at getResourceName only because each break
        // follows an assignment to it.
        missingId: {
        // Each step first stores the id in missingId and then searches with that same variable, so
        // at a break missingId already holds the id that failed. Swapping the two statements would
        // report the previous id instead.
        missingId = R.id.app_bar;
        // findChildViewById is generic, so assigning its result to AppBarLayout inserts a cast. A
        // view of some other class under this id passes the null check but throws
        // ClassCastException right here.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, missingId);
        if (appBar == null) {
            // Worked case: if no view with app_bar exists, this break leaves missingId equal to
            // the app_bar id, and the thrown message ends with that id's resource name. None of
            // the later ids are looked up.
            break missingId;
        }

        // Lookups go on in a fixed order, and only the first missing id is ever reported. If
        // cl_content and empty_view were both absent, the exception would name cl_content alone,
        // and empty_view would surface only after that one is restored.
        missingId = R.id.cl_content;
        CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, missingId);
        if (clContent == null) {
            break missingId;
        }

        // The field type is LinearLayout although the id begins with cl_. bind goes by the
        // declared type, so the view under this id must be a LinearLayout or a subclass of it.
        missingId = R.id.cl_note_detail_time_top_search_cancel;
        LinearLayout clNoteDetailTimeTopSearchCancel = ViewBindings.findChildViewById(rootView, missingId);
        if (clNoteDetailTimeTopSearchCancel == null) {
            break missingId;
        }

        // A view under empty_view must be a CommonEmptyView or a subclass of it. Any other class
        // fails the cast, even though the id itself was found.
        missingId = R.id.empty_view;
        CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, missingId);
        if (emptyView == null) {
            break missingId;
        }

        // Same rule for ClearEditText: the view under this id must be that class or a subclass. A
        // plain EditText with this id would be found and then fail the cast.
        missingId = R.id.et_contact_detail_time_top_search_cancel;
        ClearEditText etContactDetailTimeTopSearchCancel = ViewBindings.findChildViewById(rootView, missingId);
        if (etContactDetailTimeTopSearchCancel == null) {
            break missingId;
        }

        missingId = R.id.fl_blur;
        FrameLayout flBlur = ViewBindings.findChildViewById(rootView, missingId);
        if (flBlur == null) {
            break missingId;
        }

        missingId = R.id.fl_favorite;
        FrameLayout flFavorite = ViewBindings.findChildViewById(rootView, missingId);
        if (flFavorite == null) {
            break missingId;
        }

        // The id here is all lower case while the field is friendDetailNestedScrollView. When
        // renaming, search for the id string, because the field name cannot be derived from it by
        // splitting on underscores.
        missingId = R.id.friend_detail_nestedscrollview;
        NestedScrollView friendDetailNestedScrollView = ViewBindings.findChildViewById(rootView, missingId);
        if (friendDetailNestedScrollView == null) {
            break missingId;
        }

        missingId = R.id.group_advisor;
        CardView groupAdvisor = ViewBindings.findChildViewById(rootView, missingId);
        if (groupAdvisor == null) {
            break missingId;
        }

        // group_friend_detail_info_photo is a RelativeLayout here, while the similarly named
        // small_group_friend_detail_info_photo further down must be a CardView. The two are
        // separate lookups with separate type rules.
        missingId = R.id.group_friend_detail_info_photo;
        RelativeLayout groupFriendDetailInfoPhoto = ViewBindings.findChildViewById(rootView, missingId);
        if (groupFriendDetailInfoPhoto == null) {
            break missingId;
        }

        // ic_favorite is found as a ClickImageView, while the related fl_favorite above is a
        // FrameLayout. Each id is checked on its own, so changing the class of one in the layout
        // never affects the other.
        missingId = R.id.ic_favorite;
        ClickImageView icFavorite = ViewBindings.findChildViewById(rootView, missingId);
        if (icFavorite == null) {
            break missingId;
        }

        missingId = R.id.iv_back;
        ClickImageView ivBack = ViewBindings.findChildViewById(rootView, missingId);
        if (ivBack == null) {
            break missingId;
        }

        missingId = R.id.iv_contacts_select;
        ImageView ivContactsSelect = ViewBindings.findChildViewById(rootView, missingId);
        if (ivContactsSelect == null) {
            break missingId;
        }

        missingId = R.id.iv_contacts_select_info;
        ImageView ivContactsSelectInfo = ViewBindings.findChildViewById(rootView, missingId);
        if (ivContactsSelectInfo == null) {
            break missingId;
        }

        // Declared as plain View, so any view class under iv_contacts_select_space passes. Only a
        // missing id can make this step fail.
        missingId = R.id.iv_contacts_select_space;
        View ivContactsSelectSpace = ViewBindings.findChildViewById(rootView, missingId);
        if (ivContactsSelectSpace == null) {
            break missingId;
        }

        missingId = R.id.iv_edit;
        ImageView ivEdit = ViewBindings.findChildViewById(rootView, missingId);
        if (ivEdit == null) {
            break missingId;
        }

        // iv_friend_detail_info_photo and, below, iv_supervisor are both required to be
        // CombineImageLayout. Both are stored under that type.
        missingId = R.id.iv_friend_detail_info_photo;
        CombineImageLayout ivFriendDetailInfoPhoto = ViewBindings.findChildViewById(rootView, missingId);
        if (ivFriendDetailInfoPhoto == null) {
            break missingId;
        }

        missingId = R.id.iv_info_img_bg;
        ImageView ivInfoImgBg = ViewBindings.findChildViewById(rootView, missingId);
        if (ivInfoImgBg == null) {
            break missingId;
        }

        missingId = R.id.iv_linkin;
        ImageView ivLinkin = ViewBindings.findChildViewById(rootView, missingId);
        if (ivLinkin == null) {
            break missingId;
        }

        missingId = R.id.iv_message;
        ImageView ivMessage = ViewBindings.findChildViewById(rootView, missingId);
        if (ivMessage == null) {
            break missingId;
        }

        missingId = R.id.iv_more;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, missingId);
        if (ivMore == null) {
            break missingId;
        }

        missingId = R.id.iv_share;
        ClickImageView ivShare = ViewBindings.findChildViewById(rootView, missingId);
        if (ivShare == null) {
            break missingId;
        }

        // Second CombineImageLayout lookup. A missing iv_supervisor is reported even when
        // iv_friend_detail_info_photo was found, since each id breaks on its own.
        missingId = R.id.iv_supervisor;
        CombineImageLayout ivSupervisor = ViewBindings.findChildViewById(rootView, missingId);
        if (ivSupervisor == null) {
            break missingId;
        }

        missingId = R.id.iv_voice;
        ImageView ivVoice = ViewBindings.findChildViewById(rootView, missingId);
        if (ivVoice == null) {
            break missingId;
        }

        // The LinearLayout lookups start here and run in id order up to ll_call. After that come
        // the root cast and the rest of the ll_ ids.
        missingId = R.id.ll_about_you;
        LinearLayout llAboutYou = ViewBindings.findChildViewById(rootView, missingId);
        if (llAboutYou == null) {
            break missingId;
        }

        missingId = R.id.ll_account_call_info;
        LinearLayout llAccountCallInfo = ViewBindings.findChildViewById(rootView, missingId);
        if (llAccountCallInfo == null) {
            break missingId;
        }

        missingId = R.id.ll_back;
        LinearLayout llBack = ViewBindings.findChildViewById(rootView, missingId);
        if (llBack == null) {
            break missingId;
        }

        missingId = R.id.ll_bottom;
        LinearLayout llBottom = ViewBindings.findChildViewById(rootView, missingId);
        if (llBottom == null) {
            break missingId;
        }

        missingId = R.id.ll_bottom_add_attr;
        LinearLayout llBottomAddAttr = ViewBindings.findChildViewById(rootView, missingId);
        if (llBottomAddAttr == null) {
            break missingId;
        }

        missingId = R.id.ll_bottom_share;
        LinearLayout llBottomShare = ViewBindings.findChildViewById(rootView, missingId);
        if (llBottomShare == null) {
            break missingId;
        }

        // ll_call is the last lookup before the root cast. Everything up to here succeeds or fails
        // regardless of the root's own class.
        missingId = R.id.ll_call;
        LinearLayout llCall = ViewBindings.findChildViewById(rootView, missingId);
        if (llCall == null) {
            break missingId;
        }

        // The root itself is not looked up by id; it is cast directly. A root of any other class
        // throws ClassCastException at this point, after the lookups above have succeeded and
        // before those below run.
        RelativeLayout rl_root = (RelativeLayout) rootView;

        // Lookups resume with the same pattern after the cast. rl_root is not used again until the
        // constructor call.
        missingId = R.id.ll_detail_attr_value_layout;
        LinearLayout llDetailAttrValueLayout = ViewBindings.findChildViewById(rootView, missingId);
        if (llDetailAttrValueLayout == null) {
            break missingId;
        }

        missingId = R.id.ll_email;
        LinearLayout llEmail = ViewBindings.findChildViewById(rootView, missingId);
        if (llEmail == null) {
            break missingId;
        }

        missingId = R.id.ll_friend_phone;
        LinearLayout llFriendPhone = ViewBindings.findChildViewById(rootView, missingId);
        if (llFriendPhone == null) {
            break missingId;
        }

        missingId = R.id.ll_message;
        LinearLayout llMessage = ViewBindings.findChildViewById(rootView, missingId);
        if (llMessage == null) {
            break missingId;
        }

        missingId = R.id.ll_more;
        LinearLayout llMore = ViewBindings.findChildViewById(rootView, missingId);
        if (llMore == null) {
            break missingId;
        }

        missingId = R.id.ll_more_out;
        LinearLayout llMoreOut = ViewBindings.findChildViewById(rootView, missingId);
        if (llMoreOut == null) {
            break missingId;
        }

        missingId = R.id.ll_name_info;
        LinearLayout llNameInfo = ViewBindings.findChildViewById(rootView, missingId);
        if (llNameInfo == null) {
            break missingId;
        }

        missingId = R.id.ll_out_powered_by;
        LinearLayout llOutPoweredBy = ViewBindings.findChildViewById(rootView, missingId);
        if (llOutPoweredBy == null) {
            break missingId;
        }

        missingId = R.id.ll_out_profile;
        LinearLayout llOutProfile = ViewBindings.findChildViewById(rootView, missingId);
        if (llOutProfile == null) {
            break missingId;
        }

        missingId = R.id.ll_supervisor;
        LinearLayout llSupervisor = ViewBindings.findChildViewById(rootView, missingId);
        if (llSupervisor == null) {
            break missingId;
        }

        missingId = R.id.ll_top_card_info;
        LinearLayout llTopCardInfo = ViewBindings.findChildViewById(rootView, missingId);
        if (llTopCardInfo == null) {
            break missingId;
        }

        missingId = R.id.ll_voice;
        LinearLayout llVoice = ViewBindings.findChildViewById(rootView, missingId);
        if (llVoice == null) {
            break missingId;
        }

        missingId = R.id.ll_voice_out;
        LinearLayout llVoiceOut = ViewBindings.findChildViewById(rootView, missingId);
        if (llVoiceOut == null) {
            break missingId;
        }

        // The RelativeLayout lookups start here. These are ordinary children found by id,
        // unrelated to the root cast above.
        missingId = R.id.rl_department;
        RelativeLayout rlDepartment = ViewBindings.findChildViewById(rootView, missingId);
        if (rlDepartment == null) {
            break missingId;
        }

        missingId = R.id.rl_email;
        RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, missingId);
        if (rlEmail == null) {
            break missingId;
        }

        missingId = R.id.rl_friend_common_group;
        RelativeLayout rlFriendCommonGroup = ViewBindings.findChildViewById(rootView, missingId);
        if (rlFriendCommonGroup == null) {
            break missingId;
        }

        missingId = R.id.rl_friend_phone;
        RelativeLayout rlFriendPhone = ViewBindings.findChildViewById(rootView, missingId);
        if (rlFriendPhone == null) {
            break missingId;
        }

        missingId = R.id.rl_post;
        RelativeLayout rlPost = ViewBindings.findChildViewById(rootView, missingId);
        if (rlPost == null) {
            break missingId;
        }

        missingId = R.id.rl_titlebar;
        RelativeLayout rlTitlebar = ViewBindings.findChildViewById(rootView, missingId);
        if (rlTitlebar == null) {
            break missingId;
        }

        // Both RecyclerView ids must hold a RecyclerView or a subclass of it. This step checks
        // only presence and class; adapters and layout managers are left alone.
        missingId = R.id.rv_contact_pieces_list;
        RecyclerView rvContactPiecesList = ViewBindings.findChildViewById(rootView, missingId);
        if (rvContactPiecesList == null) {
            break missingId;
        }

        missingId = R.id.rv_label;
        RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, missingId);
        if (rvLabel == null) {
            break missingId;
        }

        // small_group_friend_detail_info_photo must be a CardView, like group_advisor above.
        missingId = R.id.small_group_friend_detail_info_photo;
        CardView smallGroupFriendDetailInfoPhoto = ViewBindings.findChildViewById(rootView, missingId);
        if (smallGroupFriendDetailInfoPhoto == null) {
            break missingId;
        }

        missingId = R.id.small_ll_name_info;
        LinearLayout smallLlNameInfo = ViewBindings.findChildViewById(rootView, missingId);
        if (smallLlNameInfo == null) {
            break missingId;
        }

        missingId = R.id.small_tv_friend_user_nick_name;
        BottomTabTextView smallTvFriendUserNickName = ViewBindings.findChildViewById(rootView, missingId);
        if (smallTvFriendUserNickName == null) {
            break missingId;
        }

        // Toolbar here is the androidx appcompat class. An android.widget.Toolbar under this id is
        // not a subclass of it, so it would fail the cast.
        missingId = R.id.tool_bar;
        Toolbar toolBar = ViewBindings.findChildViewById(rootView, missingId);
        if (toolBar == null) {
            break missingId;
        }

        // The TextView lookups start here. A subclass such as an EditText or Button under one of
        // these ids would also pass, since only the TextView type is required.
        missingId = R.id.tv_advisor_title;
        TextView tvAdvisorTitle = ViewBindings.findChildViewById(rootView, missingId);
        if (tvAdvisorTitle == null) {
            break missingId;
        }

        missingId = R.id.tv_bio;
        TextView tvBio = ViewBindings.findChildViewById(rootView, missingId);
        if (tvBio == null) {
            break missingId;
        }

        missingId = R.id.tv_bottom_share;
        TextView tvBottomShare = ViewBindings.findChildViewById(rootView, missingId);
        if (tvBottomShare == null) {
            break missingId;
        }

        missingId = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, missingId);
        if (tvCancel == null) {
            break missingId;
        }

        missingId = R.id.tv_company;
        TextView tvCompany = ViewBindings.findChildViewById(rootView, missingId);
        if (tvCompany == null) {
            break missingId;
        }

        missingId = R.id.tv_department;
        TextView tvDepartment = ViewBindings.findChildViewById(rootView, missingId);
        if (tvDepartment == null) {
            break missingId;
        }

        missingId = R.id.tv_edit_profile;
        TextView tvEditProfile = ViewBindings.findChildViewById(rootView, missingId);
        if (tvEditProfile == null) {
            break missingId;
        }

        missingId = R.id.tv_friend_about;
        TextView tvFriendAbout = ViewBindings.findChildViewById(rootView, missingId);
        if (tvFriendAbout == null) {
            break missingId;
        }

        missingId = R.id.tv_friend_powered_by;
        TextView tvFriendPoweredBy = ViewBindings.findChildViewById(rootView, missingId);
        if (tvFriendPoweredBy == null) {
            break missingId;
        }

        missingId = R.id.tv_friend_profile_content;
        TextView tvFriendProfileContent = ViewBindings.findChildViewById(rootView, missingId);
        if (tvFriendProfileContent == null) {
            break missingId;
        }

        missingId = R.id.tv_friend_set_common_group;
        TextView tvFriendSetCommonGroup = ViewBindings.findChildViewById(rootView, missingId);
        if (tvFriendSetCommonGroup == null) {
            break missingId;
        }

        missingId = R.id.tv_friend_set_email_content;
        TextView tvFriendSetEmailContent = ViewBindings.findChildViewById(rootView, missingId);
        if (tvFriendSetEmailContent == null) {
            break missingId;
        }

        missingId = R.id.tv_friend_set_info_about_content;
        TextView tvFriendSetInfoAboutContent = ViewBindings.findChildViewById(rootView, missingId);
        if (tvFriendSetInfoAboutContent == null) {
            break missingId;
        }

        missingId = R.id.tv_friend_set_phone_content;
        TextView tvFriendSetPhoneContent = ViewBindings.findChildViewById(rootView, missingId);
        if (tvFriendSetPhoneContent == null) {
            break missingId;
        }

        missingId = R.id.tv_friend_set_real_name;
        TextView tvFriendSetRealName = ViewBindings.findChildViewById(rootView, missingId);
        if (tvFriendSetRealName == null) {
            break missingId;
        }

        // tv_friend_user_nick_name must be a BottomTabTextView, like
        // small_tv_friend_user_nick_name above. A plain TextView under either id fails the cast
        // even though later TextView lookups would accept it.
        missingId = R.id.tv_friend_user_nick_name;
        BottomTabTextView tvFriendUserNickName = ViewBindings.findChildViewById(rootView, missingId);
        if (tvFriendUserNickName == null) {
            break missingId;
        }

        missingId = R.id.tv_message;
        TextView tvMessage = ViewBindings.findChildViewById(rootView, missingId);
        if (tvMessage == null) {
            break missingId;
        }

        missingId = R.id.tv_momam_label;
        TextView tvMomamLabel = ViewBindings.findChildViewById(rootView, missingId);
        if (tvMomamLabel == null) {
            break missingId;
        }

        missingId = R.id.tv_more;
        TextView tvMore = ViewBindings.findChildViewById(rootView, missingId);
        if (tvMore == null) {
            break missingId;
        }

        missingId = R.id.tv_note_a_top_cancel;
        TextView tvNoteATopCancel = ViewBindings.findChildViewById(rootView, missingId);
        if (tvNoteATopCancel == null) {
            break missingId;
        }

        missingId = R.id.tv_post;
        TextView tvPost = ViewBindings.findChildViewById(rootView, missingId);
        if (tvPost == null) {
            break missingId;
        }

        missingId = R.id.tv_recent_contact_days;
        TextView tvRecentContactDays = ViewBindings.findChildViewById(rootView, missingId);
        if (tvRecentContactDays == null) {
            break missingId;
        }

        missingId = R.id.tv_save_to_contact_information_hint;
        TextView tvSaveToContactInformationHint = ViewBindings.findChildViewById(rootView, missingId);
        if (tvSaveToContactInformationHint == null) {
            break missingId;
        }

        missingId = R.id.tv_supervisor;
        TextView tvSupervisor = ViewBindings.findChildViewById(rootView, missingId);
        if (tvSupervisor == null) {
            break missingId;
        }

        missingId = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, missingId);
        if (tvTitle == null) {
            break missingId;
        }

        missingId = R.id.tv_voice;
        TextView tvVoice = ViewBindings.findChildViewById(rootView, missingId);
        if (tvVoice == null) {
            break missingId;
        }

        // From here to the end every lookup is typed as plain View, so these steps fail only when
        // the id is missing.
        missingId = R.id.v_selected;
        View vSelected = ViewBindings.findChildViewById(rootView, missingId);
        if (vSelected == null) {
            break missingId;
        }

        missingId = R.id.view_common_group_top_space_line;
        View viewCommonGroupTopSpaceLine = ViewBindings.findChildViewById(rootView, missingId);
        if (viewCommonGroupTopSpaceLine == null) {
            break missingId;
        }

        missingId = R.id.view_line_select_supervisor;
        View viewLineSelectSupervisor = ViewBindings.findChildViewById(rootView, missingId);
        if (viewLineSelectSupervisor == null) {
            break missingId;
        }

        missingId = R.id.view_line_select_supervisor_top;
        View viewLineSelectSupervisorTop = ViewBindings.findChildViewById(rootView, missingId);
        if (viewLineSelectSupervisorTop == null) {
            break missingId;
        }

        missingId = R.id.view_loading;
        View viewLoading = ViewBindings.findChildViewById(rootView, missingId);
        if (viewLoading == null) {
            break missingId;
        }

        missingId = R.id.view_part_top;
        View viewPartTop = ViewBindings.findChildViewById(rootView, missingId);
        if (viewPartTop == null) {
            break missingId;
        }

        // view_top_bg is the last lookup. Passing it means every required child was found with an
        // acceptable class.
        missingId = R.id.view_top_bg;
        View viewTopBg = ViewBindings.findChildViewById(rootView, missingId);
        if (viewTopBg == null) {
            break missingId;
        }

        // Reached only when no break ran. Arguments follow the constructor's parameter order
        // exactly. The root is passed twice: cast again as the first argument, and as rl_root in
        // the rootLayout slot.
        return new ActivityUsersDetailBinding((RelativeLayout) rootView, appBar, clContent, clNoteDetailTimeTopSearchCancel, emptyView, etContactDetailTimeTopSearchCancel, flBlur, flFavorite, friendDetailNestedScrollView, groupAdvisor, groupFriendDetailInfoPhoto, icFavorite, ivBack, ivContactsSelect, ivContactsSelectInfo, ivContactsSelectSpace, ivEdit, ivFriendDetailInfoPhoto, ivInfoImgBg, ivLinkin, ivMessage, ivMore, ivShare, ivSupervisor, ivVoice, llAboutYou, llAccountCallInfo, llBack, llBottom, llBottomAddAttr, llBottomShare, llCall, rl_root, llDetailAttrValueLayout, llEmail, llFriendPhone, llMessage, llMore, llMoreOut, llNameInfo, llOutPoweredBy, llOutProfile, llSupervisor, llTopCardInfo, llVoice, llVoiceOut, rlDepartment, rlEmail, rlFriendCommonGroup, rlFriendPhone, rlPost, rlTitlebar, rvContactPiecesList, rvLabel, smallGroupFriendDetailInfoPhoto, smallLlNameInfo, smallTvFriendUserNickName, toolBar, tvAdvisorTitle, tvBio, tvBottomShare, tvCancel, tvCompany, tvDepartment, tvEditProfile, tvFriendAbout, tvFriendPoweredBy, tvFriendProfileContent, tvFriendSetCommonGroup, tvFriendSetEmailContent, tvFriendSetInfoAboutContent, tvFriendSetPhoneContent, tvFriendSetRealName, tvFriendUserNickName, tvMessage, tvMomamLabel, tvMore, tvNoteATopCancel, tvPost, tvRecentContactDays, tvSaveToContactInformationHint, tvSupervisor, tvTitle, tvVoice, vSelected, viewCommonGroupTopSpaceLine, viewLineSelectSupervisor, viewLineSelectSupervisorTop, viewLoading, viewPartTop, viewTopBg);
        }
        // Reached only through a break. getResourceName turns the numeric id into
        // package:type/entry form, so a missing ll_email gives a name ending in :id/ll_email. It
        // throws Resources.NotFoundException instead if these resources do not know the id.
        String missingIdName = rootView.getResources().getResourceName(missingId);
        // A missing view is reported as a NullPointerException whose message is the fixed prefix
        // followed by that resource name. Nothing catches it here, so callers of bind and of both
        // inflate methods receive it directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    /**
     * The root view of this binding.
     * @return The root {@code RelativeLayout} of this binding.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the stored field rather than doing a fresh lookup. For a binding from bind it is
        // the view that was passed in, and the same object as rootLayout.
        return rootView;
    }
}
