package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;

/**
 * Holds the views of activity_me_info, the profile page with its role mission, responsibilities,
 * achievements and labels. All fields are non-null, since bind throws before constructing if one
 * is absent.
 */
public final class MeInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView acceptAchievementButton;

    @NonNull
    public final TextView acceptResponsibilityButton;

    @NonNull
    public final LinearLayout banner;

    @NonNull
    public final View clearSupervisor;

    @NonNull
    public final LinearLayout containerAiInsight;

    @NonNull
    public final LinearLayout containerAiResults;

    @NonNull
    public final View dismissCallback;

    @NonNull
    public final EditText etAiInsightResponsibilities;

    @NonNull
    public final EditText etAiMainResults;

    @NonNull
    public final EditText etFirstName;

    @NonNull
    public final EditText etJob;

    @NonNull
    public final EditText etJobResponsibilities;

    @NonNull
    public final EditText etJobResponsibilitiesContent;

    @NonNull
    public final EditText etKey;

    @NonNull
    public final EditText etKeyResponsibilities;

    @NonNull
    public final EditText etLastName;

    @NonNull
    public final EditText etRoleMission;

    @NonNull
    public final EditText filepicker;

    @NonNull
    public final FlexboxLayout flexboxLabel;

    @NonNull
    public final EditText getPicker;

    @NonNull
    public final LinearLayout groupAchievementHint;

    @NonNull
    public final LinearLayout groupRealName;

    @NonNull
    public final View handleEnterDialog;

    @NonNull
    public final View initialHiddenView;

    @NonNull
    public final ImageView ivAboutEdit;

    @NonNull
    public final ImageView ivAdd2;

    @NonNull
    public final CombineImageLayout ivAvatar;

    @NonNull
    public final ImageView ivMyImgHead;

    @NonNull
    public final LinearLayout layoutAiInsightResponsibilities;

    @NonNull
    public final LinearLayout layoutAiMainResults;

    @NonNull
    public final LinearLayout layoutDoneAiInsightResponsibilities;

    @NonNull
    public final LinearLayout layoutDoneAiMainResults;

    @NonNull
    public final LayoutLoadErrorBinding layoutLoadError;

    @NonNull
    public final LinearLayout llAiInsightResponsibilities;

    @NonNull
    public final LinearLayout llAiMainResults;

    @NonNull
    public final LinearLayout llAiRecommendedTags;

    @NonNull
    public final LinearLayout llBtnAiInsightResponsibilities;

    @NonNull
    public final LinearLayout llBtnAiMainResults;

    @NonNull
    public final LinearLayout llBtnJobResponsibilities;

    @NonNull
    public final LinearLayout llBtnKeyResponsibilities;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LinearLayout llRealName;

    @NonNull
    public final LinearLayout llSupervisor;

    @NonNull
    public final LinearLayout llTankaId;

    @NonNull
    public final View nestedScrollView;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final View ownerActionView;

    @NonNull
    public final View refreshSupervisor;

    @NonNull
    public final RecyclerView rvAiRecommendedTags;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View supervisorPicker;

    @NonNull
    public final ToolbarAddBinding titleBar;

    @NonNull
    public final EditText toolBar;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvAboutValue;

    @NonNull
    public final TextView tvAchievementContent;

    @NonNull
    public final TextView tvAchievementSuggestion;

    @NonNull
    public final TextView tvAiInsight;

    @NonNull
    public final TextView tvAiInsightEnabled;

    @NonNull
    public final TextView tvAiInsightHeader;

    @NonNull
    public final TextView tvAiInsightSuggestion;

    @NonNull
    public final TextView tvAiMainResults;

    @NonNull
    public final TextView tvAiMainResultsEnabled;

    @NonNull
    public final TextView tvAiRecommendedTagsCount;

    @NonNull
    public final TextView tvAiResultTitle;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvDoneAiInsightResponsibilities;

    @NonNull
    public final TextView tvDoneAiMainResults;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvJobResponsibilities;

    @NonNull
    public final TextView tvKeyResponsibilities;

    @NonNull
    public final TextView tvKeyResponsibilitiesTitle;

    @NonNull
    public final TextView tvLastName;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRealName;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvResponsibilityContent;

    @NonNull
    public final TextView tvRoleMissionContent;

    @NonNull
    public final TextView tvSupervisor;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTracked;

    @NonNull
    public final TextView tvUnreadBadge;

    @NonNull
    public final View viewLineRealName;

    private MeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView acceptAchievementButton, @NonNull TextView acceptResponsibilityButton, @NonNull LinearLayout banner, @NonNull View clearSupervisor, @NonNull LinearLayout containerAiInsight, @NonNull LinearLayout containerAiResults, @NonNull View dismissCallback, @NonNull EditText etAiInsightResponsibilities, @NonNull EditText etAiMainResults, @NonNull EditText etFirstName, @NonNull EditText etJob, @NonNull EditText etJobResponsibilities, @NonNull EditText etJobResponsibilitiesContent, @NonNull EditText etKey, @NonNull EditText etKeyResponsibilities, @NonNull EditText etLastName, @NonNull EditText etRoleMission, @NonNull EditText filepicker, @NonNull FlexboxLayout flexboxLabel, @NonNull EditText getPicker, @NonNull LinearLayout groupAchievementHint, @NonNull LinearLayout groupRealName, @NonNull View handleEnterDialog, @NonNull View initialHiddenView, @NonNull ImageView ivAboutEdit, @NonNull ImageView ivAdd2, @NonNull CombineImageLayout ivAvatar, @NonNull ImageView ivMyImgHead, @NonNull LinearLayout layoutAiInsightResponsibilities, @NonNull LinearLayout layoutAiMainResults, @NonNull LinearLayout layoutDoneAiInsightResponsibilities, @NonNull LinearLayout layoutDoneAiMainResults, @NonNull LayoutLoadErrorBinding layoutLoadError, @NonNull LinearLayout llAiInsightResponsibilities, @NonNull LinearLayout llAiMainResults, @NonNull LinearLayout llAiRecommendedTags, @NonNull LinearLayout llBtnAiInsightResponsibilities, @NonNull LinearLayout llBtnAiMainResults, @NonNull LinearLayout llBtnJobResponsibilities, @NonNull LinearLayout llBtnKeyResponsibilities, @NonNull LinearLayout llContent, @NonNull LinearLayout llPhone, @NonNull LinearLayout llRealName, @NonNull LinearLayout llSupervisor, @NonNull LinearLayout llTankaId, @NonNull View nestedScrollView, @NonNull NestedScrollView nsvContent, @NonNull View ownerActionView, @NonNull View refreshSupervisor, @NonNull RecyclerView rvAiRecommendedTags, @NonNull NestedScrollView scrollView, @NonNull View supervisorPicker, @NonNull ToolbarAddBinding titleBar, @NonNull EditText toolBar, @NonNull TextView tvAbout, @NonNull TextView tvAboutValue, @NonNull TextView tvAchievementContent, @NonNull TextView tvAchievementSuggestion, @NonNull TextView tvAiInsight, @NonNull TextView tvAiInsightEnabled, @NonNull TextView tvAiInsightHeader, @NonNull TextView tvAiInsightSuggestion, @NonNull TextView tvAiMainResults, @NonNull TextView tvAiMainResultsEnabled, @NonNull TextView tvAiRecommendedTagsCount, @NonNull TextView tvAiResultTitle, @NonNull TextView tvClear, @NonNull TextView tvDoneAiInsightResponsibilities, @NonNull TextView tvDoneAiMainResults, @NonNull TextView tvEdit, @NonNull TextView tvJobResponsibilities, @NonNull TextView tvKeyResponsibilities, @NonNull TextView tvKeyResponsibilitiesTitle, @NonNull TextView tvLastName, @NonNull TextView tvName, @NonNull TextView tvRealName, @NonNull TextView tvReset, @NonNull TextView tvResponsibilityContent, @NonNull TextView tvRoleMissionContent, @NonNull TextView tvSupervisor, @NonNull TextView tvTitle, @NonNull TextView tvTracked, @NonNull TextView tvUnreadBadge, @NonNull View viewLineRealName) {
        this.rootView = rootView;
        this.acceptAchievementButton = acceptAchievementButton;
        this.acceptResponsibilityButton = acceptResponsibilityButton;
        this.banner = banner;
        this.clearSupervisor = clearSupervisor;
        this.containerAiInsight = containerAiInsight;
        this.containerAiResults = containerAiResults;
        this.dismissCallback = dismissCallback;
        this.etAiInsightResponsibilities = etAiInsightResponsibilities;
        this.etAiMainResults = etAiMainResults;
        this.etFirstName = etFirstName;
        this.etJob = etJob;
        this.etJobResponsibilities = etJobResponsibilities;
        this.etJobResponsibilitiesContent = etJobResponsibilitiesContent;
        this.etKey = etKey;
        this.etKeyResponsibilities = etKeyResponsibilities;
        this.etLastName = etLastName;
        this.etRoleMission = etRoleMission;
        this.filepicker = filepicker;
        this.flexboxLabel = flexboxLabel;
        this.getPicker = getPicker;
        this.groupAchievementHint = groupAchievementHint;
        this.groupRealName = groupRealName;
        this.handleEnterDialog = handleEnterDialog;
        this.initialHiddenView = initialHiddenView;
        this.ivAboutEdit = ivAboutEdit;
        this.ivAdd2 = ivAdd2;
        this.ivAvatar = ivAvatar;
        this.ivMyImgHead = ivMyImgHead;
        this.layoutAiInsightResponsibilities = layoutAiInsightResponsibilities;
        this.layoutAiMainResults = layoutAiMainResults;
        this.layoutDoneAiInsightResponsibilities = layoutDoneAiInsightResponsibilities;
        this.layoutDoneAiMainResults = layoutDoneAiMainResults;
        this.layoutLoadError = layoutLoadError;
        this.llAiInsightResponsibilities = llAiInsightResponsibilities;
        this.llAiMainResults = llAiMainResults;
        this.llAiRecommendedTags = llAiRecommendedTags;
        this.llBtnAiInsightResponsibilities = llBtnAiInsightResponsibilities;
        this.llBtnAiMainResults = llBtnAiMainResults;
        this.llBtnJobResponsibilities = llBtnJobResponsibilities;
        this.llBtnKeyResponsibilities = llBtnKeyResponsibilities;
        this.llContent = llContent;
        this.llPhone = llPhone;
        this.llRealName = llRealName;
        this.llSupervisor = llSupervisor;
        this.llTankaId = llTankaId;
        this.nestedScrollView = nestedScrollView;
        this.nsvContent = nsvContent;
        this.ownerActionView = ownerActionView;
        this.refreshSupervisor = refreshSupervisor;
        this.rvAiRecommendedTags = rvAiRecommendedTags;
        this.scrollView = scrollView;
        this.supervisorPicker = supervisorPicker;
        this.titleBar = titleBar;
        this.toolBar = toolBar;
        this.tvAbout = tvAbout;
        this.tvAboutValue = tvAboutValue;
        this.tvAchievementContent = tvAchievementContent;
        this.tvAchievementSuggestion = tvAchievementSuggestion;
        this.tvAiInsight = tvAiInsight;
        this.tvAiInsightEnabled = tvAiInsightEnabled;
        this.tvAiInsightHeader = tvAiInsightHeader;
        this.tvAiInsightSuggestion = tvAiInsightSuggestion;
        this.tvAiMainResults = tvAiMainResults;
        this.tvAiMainResultsEnabled = tvAiMainResultsEnabled;
        this.tvAiRecommendedTagsCount = tvAiRecommendedTagsCount;
        this.tvAiResultTitle = tvAiResultTitle;
        this.tvClear = tvClear;
        this.tvDoneAiInsightResponsibilities = tvDoneAiInsightResponsibilities;
        this.tvDoneAiMainResults = tvDoneAiMainResults;
        this.tvEdit = tvEdit;
        this.tvJobResponsibilities = tvJobResponsibilities;
        this.tvKeyResponsibilities = tvKeyResponsibilities;
        this.tvKeyResponsibilitiesTitle = tvKeyResponsibilitiesTitle;
        this.tvLastName = tvLastName;
        this.tvName = tvName;
        this.tvRealName = tvRealName;
        this.tvReset = tvReset;
        this.tvResponsibilityContent = tvResponsibilityContent;
        this.tvRoleMissionContent = tvRoleMissionContent;
        this.tvSupervisor = tvSupervisor;
        this.tvTitle = tvTitle;
        this.tvTracked = tvTracked;
        this.tvUnreadBadge = tvUnreadBadge;
        this.viewLineRealName = viewLineRealName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_me_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.accept_achievement_button;
            TextView acceptAchievementButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptAchievementButton == null) {
                break missingId;
            }

            id = R.id.accept_responsibility_button;
            TextView acceptResponsibilityButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptResponsibilityButton == null) {
                break missingId;
            }

            id = R.id.banner;
            LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.clear_supervisor;
            View clearSupervisor = ViewBindings.findChildViewById(rootView, id);
            if (clearSupervisor == null) {
                break missingId;
            }

            id = R.id.container_ai_insight;
            LinearLayout containerAiInsight = ViewBindings.findChildViewById(rootView, id);
            if (containerAiInsight == null) {
                break missingId;
            }

            id = R.id.container_ai_results;
            LinearLayout containerAiResults = ViewBindings.findChildViewById(rootView, id);
            if (containerAiResults == null) {
                break missingId;
            }

            id = R.id.dismiss_callback;
            View dismissCallback = ViewBindings.findChildViewById(rootView, id);
            if (dismissCallback == null) {
                break missingId;
            }

            id = R.id.et_ai_insight_responsibilities;
            EditText etAiInsightResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (etAiInsightResponsibilities == null) {
                break missingId;
            }

            id = R.id.et_ai_main_results;
            EditText etAiMainResults = ViewBindings.findChildViewById(rootView, id);
            if (etAiMainResults == null) {
                break missingId;
            }

            id = R.id.et_first_name;
            EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }

            id = R.id.et_job;
            EditText etJob = ViewBindings.findChildViewById(rootView, id);
            if (etJob == null) {
                break missingId;
            }

            id = R.id.et_job_responsibilities;
            EditText etJobResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (etJobResponsibilities == null) {
                break missingId;
            }

            id = R.id.et_job_responsibilities_content;
            EditText etJobResponsibilitiesContent = ViewBindings.findChildViewById(rootView, id);
            if (etJobResponsibilitiesContent == null) {
                break missingId;
            }

            id = R.id.et_key;
            EditText etKey = ViewBindings.findChildViewById(rootView, id);
            if (etKey == null) {
                break missingId;
            }

            id = R.id.et_key_responsibilities;
            EditText etKeyResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (etKeyResponsibilities == null) {
                break missingId;
            }

            id = R.id.et_last_name;
            EditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }

            id = R.id.et_role_mission;
            EditText etRoleMission = ViewBindings.findChildViewById(rootView, id);
            if (etRoleMission == null) {
                break missingId;
            }

            id = R.id.filepicker;
            EditText filepicker = ViewBindings.findChildViewById(rootView, id);
            if (filepicker == null) {
                break missingId;
            }

            id = R.id.flexbox_label;
            FlexboxLayout flexboxLabel = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLabel == null) {
                break missingId;
            }

            id = R.id.get_picker;
            EditText getPicker = ViewBindings.findChildViewById(rootView, id);
            if (getPicker == null) {
                break missingId;
            }

            id = R.id.group_achievement_hint;
            LinearLayout groupAchievementHint = ViewBindings.findChildViewById(rootView, id);
            if (groupAchievementHint == null) {
                break missingId;
            }

            id = R.id.group_real_name;
            LinearLayout groupRealName = ViewBindings.findChildViewById(rootView, id);
            if (groupRealName == null) {
                break missingId;
            }

            id = R.id.handle_enter_dialog;
            View handleEnterDialog = ViewBindings.findChildViewById(rootView, id);
            if (handleEnterDialog == null) {
                break missingId;
            }

            id = R.id.initial_hidden_view;
            View initialHiddenView = ViewBindings.findChildViewById(rootView, id);
            if (initialHiddenView == null) {
                break missingId;
            }

            id = R.id.iv_about_edit;
            ImageView ivAboutEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivAboutEdit == null) {
                break missingId;
            }

            id = R.id.iv_add_2;
            ImageView ivAdd2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd2 == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CombineImageLayout ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_my_img_head;
            ImageView ivMyImgHead = ViewBindings.findChildViewById(rootView, id);
            if (ivMyImgHead == null) {
                break missingId;
            }

            id = R.id.layout_ai_insight_responsibilities;
            LinearLayout layoutAiInsightResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (layoutAiInsightResponsibilities == null) {
                break missingId;
            }

            id = R.id.layout_ai_main_results;
            LinearLayout layoutAiMainResults = ViewBindings.findChildViewById(rootView, id);
            if (layoutAiMainResults == null) {
                break missingId;
            }

            id = R.id.layout_done_ai_insight_responsibilities;
            LinearLayout layoutDoneAiInsightResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (layoutDoneAiInsightResponsibilities == null) {
                break missingId;
            }

            id = R.id.layout_done_ai_main_results;
            LinearLayout layoutDoneAiMainResults = ViewBindings.findChildViewById(rootView, id);
            if (layoutDoneAiMainResults == null) {
                break missingId;
            }

            id = R.id.layout_load_error;
            View layoutLoadErrorView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadErrorView == null) {
                break missingId;
            }
            LayoutLoadErrorBinding layoutLoadError = LayoutLoadErrorBinding.bind(layoutLoadErrorView);

            id = R.id.ll_ai_insight_responsibilities;
            LinearLayout llAiInsightResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (llAiInsightResponsibilities == null) {
                break missingId;
            }

            id = R.id.ll_ai_main_results;
            LinearLayout llAiMainResults = ViewBindings.findChildViewById(rootView, id);
            if (llAiMainResults == null) {
                break missingId;
            }

            id = R.id.ll_ai_recommended_tags;
            LinearLayout llAiRecommendedTags = ViewBindings.findChildViewById(rootView, id);
            if (llAiRecommendedTags == null) {
                break missingId;
            }

            id = R.id.ll_btn_ai_insight_responsibilities;
            LinearLayout llBtnAiInsightResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (llBtnAiInsightResponsibilities == null) {
                break missingId;
            }

            id = R.id.ll_btn_ai_main_results;
            LinearLayout llBtnAiMainResults = ViewBindings.findChildViewById(rootView, id);
            if (llBtnAiMainResults == null) {
                break missingId;
            }

            id = R.id.ll_btn_job_responsibilities;
            LinearLayout llBtnJobResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (llBtnJobResponsibilities == null) {
                break missingId;
            }

            id = R.id.ll_btn_key_responsibilities;
            LinearLayout llBtnKeyResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (llBtnKeyResponsibilities == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.ll_real_name;
            LinearLayout llRealName = ViewBindings.findChildViewById(rootView, id);
            if (llRealName == null) {
                break missingId;
            }

            id = R.id.ll_supervisor;
            LinearLayout llSupervisor = ViewBindings.findChildViewById(rootView, id);
            if (llSupervisor == null) {
                break missingId;
            }

            id = R.id.ll_tanka_id;
            LinearLayout llTankaId = ViewBindings.findChildViewById(rootView, id);
            if (llTankaId == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            View nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.owner_action_view;
            View ownerActionView = ViewBindings.findChildViewById(rootView, id);
            if (ownerActionView == null) {
                break missingId;
            }

            id = R.id.refresh_supervisor;
            View refreshSupervisor = ViewBindings.findChildViewById(rootView, id);
            if (refreshSupervisor == null) {
                break missingId;
            }

            id = R.id.rv_ai_recommended_tags;
            RecyclerView rvAiRecommendedTags = ViewBindings.findChildViewById(rootView, id);
            if (rvAiRecommendedTags == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.supervisor_picker;
            View supervisorPicker = ViewBindings.findChildViewById(rootView, id);
            if (supervisorPicker == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            ToolbarAddBinding titleBar = ToolbarAddBinding.bind(titleBarView);

            id = R.id.tool_bar;
            EditText toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_about;
            TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_about_value;
            TextView tvAboutValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutValue == null) {
                break missingId;
            }

            id = R.id.tv_achievement_content;
            TextView tvAchievementContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAchievementContent == null) {
                break missingId;
            }

            id = R.id.tv_achievement_suggestion;
            TextView tvAchievementSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (tvAchievementSuggestion == null) {
                break missingId;
            }

            id = R.id.tv_ai_insight;
            TextView tvAiInsight = ViewBindings.findChildViewById(rootView, id);
            if (tvAiInsight == null) {
                break missingId;
            }

            id = R.id.tv_ai_insight_enabled;
            TextView tvAiInsightEnabled = ViewBindings.findChildViewById(rootView, id);
            if (tvAiInsightEnabled == null) {
                break missingId;
            }

            id = R.id.tv_ai_insight_header;
            TextView tvAiInsightHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvAiInsightHeader == null) {
                break missingId;
            }

            id = R.id.tv_ai_insight_suggestion;
            TextView tvAiInsightSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (tvAiInsightSuggestion == null) {
                break missingId;
            }

            id = R.id.tv_ai_main_results;
            TextView tvAiMainResults = ViewBindings.findChildViewById(rootView, id);
            if (tvAiMainResults == null) {
                break missingId;
            }

            id = R.id.tv_ai_main_results_enabled;
            TextView tvAiMainResultsEnabled = ViewBindings.findChildViewById(rootView, id);
            if (tvAiMainResultsEnabled == null) {
                break missingId;
            }

            id = R.id.tv_ai_recommended_tags_count;
            TextView tvAiRecommendedTagsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAiRecommendedTagsCount == null) {
                break missingId;
            }

            id = R.id.tv_ai_result_title;
            TextView tvAiResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAiResultTitle == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_done_ai_insight_responsibilities;
            TextView tvDoneAiInsightResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (tvDoneAiInsightResponsibilities == null) {
                break missingId;
            }

            id = R.id.tv_done_ai_main_results;
            TextView tvDoneAiMainResults = ViewBindings.findChildViewById(rootView, id);
            if (tvDoneAiMainResults == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_job_responsibilities;
            TextView tvJobResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (tvJobResponsibilities == null) {
                break missingId;
            }

            id = R.id.tv_key_responsibilities;
            TextView tvKeyResponsibilities = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyResponsibilities == null) {
                break missingId;
            }

            id = R.id.tv_key_responsibilities_title;
            TextView tvKeyResponsibilitiesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyResponsibilitiesTitle == null) {
                break missingId;
            }

            id = R.id.tv_last_name;
            TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
            if (tvLastName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_real_name;
            TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
            if (tvRealName == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_responsibility_content;
            TextView tvResponsibilityContent = ViewBindings.findChildViewById(rootView, id);
            if (tvResponsibilityContent == null) {
                break missingId;
            }

            id = R.id.tv_role_mission_content;
            TextView tvRoleMissionContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleMissionContent == null) {
                break missingId;
            }

            id = R.id.tv_supervisor;
            TextView tvSupervisor = ViewBindings.findChildViewById(rootView, id);
            if (tvSupervisor == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_tracked;
            TextView tvTracked = ViewBindings.findChildViewById(rootView, id);
            if (tvTracked == null) {
                break missingId;
            }

            id = R.id.tv_unread_badge;
            TextView tvUnreadBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadBadge == null) {
                break missingId;
            }

            id = R.id.view_line_real_name;
            View viewLineRealName = ViewBindings.findChildViewById(rootView, id);
            if (viewLineRealName == null) {
                break missingId;
            }

            return new MeInfoBinding((LinearLayout) rootView, acceptAchievementButton, acceptResponsibilityButton, banner, clearSupervisor, containerAiInsight, containerAiResults, dismissCallback, etAiInsightResponsibilities, etAiMainResults, etFirstName, etJob, etJobResponsibilities, etJobResponsibilitiesContent, etKey, etKeyResponsibilities, etLastName, etRoleMission, filepicker, flexboxLabel, getPicker, groupAchievementHint, groupRealName, handleEnterDialog, initialHiddenView, ivAboutEdit, ivAdd2, ivAvatar, ivMyImgHead, layoutAiInsightResponsibilities, layoutAiMainResults, layoutDoneAiInsightResponsibilities, layoutDoneAiMainResults, layoutLoadError, llAiInsightResponsibilities, llAiMainResults, llAiRecommendedTags, llBtnAiInsightResponsibilities, llBtnAiMainResults, llBtnJobResponsibilities, llBtnKeyResponsibilities, llContent, llPhone, llRealName, llSupervisor, llTankaId, nestedScrollView, nsvContent, ownerActionView, refreshSupervisor, rvAiRecommendedTags, scrollView, supervisorPicker, titleBar, toolBar, tvAbout, tvAboutValue, tvAchievementContent, tvAchievementSuggestion, tvAiInsight, tvAiInsightEnabled, tvAiInsightHeader, tvAiInsightSuggestion, tvAiMainResults, tvAiMainResultsEnabled, tvAiRecommendedTagsCount, tvAiResultTitle, tvClear, tvDoneAiInsightResponsibilities, tvDoneAiMainResults, tvEdit, tvJobResponsibilities, tvKeyResponsibilities, tvKeyResponsibilitiesTitle, tvLastName, tvName, tvRealName, tvReset, tvResponsibilityContent, tvRoleMissionContent, tvSupervisor, tvTitle, tvTracked, tvUnreadBadge, viewLineRealName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
