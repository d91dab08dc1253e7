package com.dorridor.npc.ui.mesetting.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.adapter.BaseModuleAdapter
import app.base.LoadingDialogHost
import app.binding.MeInfoBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.entity.assistant.Portrait
import com.dorridor.npc.entity.assistant.Responsibility
import com.dorridor.npc.entity.assistant.RolePurpose
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.mesetting.dialog.EditDialog
import com.dorridor.npc.util.AccountManager

/**
 * Profile screen. The TextView-keyed maps are LinkedHashMaps, so iterating them follows the order
 * in which editors were registered.
 */
class MeInfoActivity : BaseActivityBinding<MeInfoBinding>() {
    var adapter: BaseModuleAdapter<Portrait>? = null
    var rolePurpose: RolePurpose? = null
    private val textViewFlags: MutableMap<TextView, Boolean> = LinkedHashMap()
    private val textViewValues: MutableMap<TextView, String> = LinkedHashMap()
    private val textViewPortraits: MutableMap<TextView, Portrait> = LinkedHashMap()
    private var editable: Boolean = true
    private var jobResponsibilitiesText: String = ""
    private var keyResponsibilitiesText: String = ""
    private var aiInsightResponsibilitiesText: String = ""
    private var aiMainResultsText: String = ""
    /**
     * Created on first use and then reused, so every getEditDialog call returns this same
     * instance.
     */
    private val dialog by lazy { EditDialog.newInstance() }
    private fun setListener() {
        // Each listener sends the click to a companion handler with this activity. The handler
        // applies ClickGuard before doing the work.
        binding!!.llSupervisor.setOnClickListener { view -> onSuggestionClick(this, view) }
        binding!!.tvEdit.setOnClickListener { view -> onEditClick(this, view) }
        binding!!.ivMyImgHead.setOnClickListener { view -> onEditPhotoClick(this, view) }
        binding!!.handleEnterDialog.setOnClickListener { view -> onAvatarClick(this, view) }
        binding!!.tvSupervisor.setOnClickListener { view -> onBackClick(this, view) }
        binding!!.tvAbout.setOnClickListener { view -> onSaveClick(this, view) }
        binding!!.tvLastName.setOnClickListener { view -> onProfileEditClick(this, view) }
        binding!!.nestedScrollView.setOnClickListener { view -> onSignatureClick(this, view) }
        binding!!.supervisorPicker.setOnClickListener { view -> onSaveContentClick(this, view) }
        binding!!.refreshSupervisor.setOnClickListener { view -> onIgnoreClick(this, view) }
        binding!!.dismissCallback.setOnClickListener { view -> onUpdateAchievementClick(this, view) }
        binding!!.clearSupervisor.setOnClickListener { view -> onHideResultsClick(this, view) }
        bindFocusListeners()
    }
    private fun updateAchievement(aiSuggestion: String?) {
        // The loading dialog is dismissed in both onFailed and onSuccess, so a failed request does
        // not leave it on screen.
        LoadingDialogHost.showLoadingDialogDefaults(this)
        val body = mutableMapOf<String, Any>()
        body["content"] = binding!!.getPicker.text.toString()
        // A null or empty suggestion leaves the "suggestion" key out of the body instead of
        // sending it blank.
        if (!aiSuggestion.isNullOrEmpty()) {
            body["suggestion"] = aiSuggestion
        }
        ApiManager.INSTANCE.getAssistantAchievementUpdate(body, object : ApiCallback<BaseDataBean<Responsibility>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }

            override fun onSuccess(t: BaseDataBean<Responsibility>) {
                dismissLoadingDialog()
                // With no suggestion returned the panel goes through revealView. Otherwise it is
                // forced visible so the suggestion can be shown.
                if (t.data?.suggestion.isNullOrEmpty()) {
                    revealView(binding!!.llAiMainResults)
                } else {
                    binding!!.llAiMainResults.visibility = View.VISIBLE
                }
                binding!!.getPicker.visibility = View.VISIBLE
                // Empty content clears the field and shows a hint, which differs between the
                // user's own profile and someone else's.
                if (t.data?.content.isNullOrEmpty()) {
                    binding!!.getPicker.setText("")
                    binding!!.getPicker.setHint(
                        if (isSelfProfile())
                            getString(R.string.ai_userinfo_result_hint)
                        else
                            getString(R.string.ai_userinfo_result_hint_other)
                    )
                } else {
                    binding!!.getPicker.setText(formatText(t.data?.content?.trim()))
                }
            }
        }, this)
    }
    private fun ignoreResponsibility() {
        LoadingDialogHost.showLoadingDialogDefaults(this)
        // Values are nullable because orgId is null when there is no current organization.
        val body = mutableMapOf<String, Any?>()
        body["userId"] = AccountManager.get().userId
        body["orgId"] = OrganizationManager.get().currentOrganization?.organizationId
        ApiManager.INSTANCE.getAssistantResponseIgnore(body, object : ApiCallback<BaseDataBean<Responsibility>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }

            override fun onSuccess(t: BaseDataBean<Responsibility>) {
                dismissLoadingDialog()
                revealView(binding!!.llAiInsightResponsibilities)
            }
        }, this)
    }
    private fun updateResponsibility(aiSuggestion: String?) {
        LoadingDialogHost.showLoadingDialogDefaults(this)
        val body = mutableMapOf<String, Any>()
        body["content"] = binding!!.etKeyResponsibilities.text.toString()
        if (!aiSuggestion.isNullOrEmpty()) {
            body["suggestion"] = aiSuggestion
        }
        ApiManager.INSTANCE.getAssistantResponseUpdate(body, object : ApiCallback<BaseDataBean<Responsibility>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }
            override fun onSuccess(t: BaseDataBean<Responsibility>) {
                dismissLoadingDialog()
                binding!!.etKeyResponsibilities.run {
                    setText(formatText(t.data?.content?.trim()))
                    // Posting the relayout makes it run after this callback returns, once the new
                    // text has been applied.
                    post { binding!!.etKeyResponsibilities.requestLayout() }
                }
                if (t.data?.suggestion.isNullOrEmpty()) {
                    revealView(binding!!.llAiInsightResponsibilities)
                } else {
                    binding!!.llAiInsightResponsibilities.visibility = View.VISIBLE
                }
            }
        }, this)
    }
    private fun getEditDialog(): EditDialog {
        return dialog
    }
    private fun acceptPortrait(b: Portrait, position: Int) {
        LoadingDialogHost.showLoadingDialogDefaults(this)
        val body = mutableMapOf<String, Any?>()
        // A blank id is left out of the body, so only content and accept are sent.
        if (!b.id.isBlank()) {
            body["id"] = b.id
        }
        body["content"] = b.content
        body["accept"] = true
        ApiManager.INSTANCE.getAssistantPortraitUpdate(body, object : ApiCallback<BaseDataBean<Portrait>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // If the exception has no message, a fixed fallback text is shown.
                e.message?.let {
                    showToast(it)
                } ?: showToast("Accept failed")
            }

            override fun onSuccess(t: BaseDataBean<Portrait>) {
                dismissLoadingDialog()
                // The portrait is marked accepted only after the server confirms, so a failed call
                // leaves it unaccepted.
                b.accepted = true
                resetEditors()
            }
        }, this)
    }
    private fun submitTagInput(editText: EditText, tag: Map<*, *>?, container: View) {
        val flexboxLayout = binding!!.flexboxLabel
        // A tagged editor carries its own index; an untagged one is looked up in the flexbox.
        val position = if (tag != null) tag["textViewIndex"] as? Int else flexboxLayout.indexOfChild(container)
        // If no index can be found (missing tag entry or a view outside the flexbox), the input is
        // dropped silently.
        if (position != null) {
            // A missing or non-Boolean "isPrimary" counts as false.
            val accept = tag?.get("isPrimary") as? Boolean ?: false
            val content = editText.text.toString().trim()
            // Input that is blank after trimming is handed to handleTagEdit and never submitted.
            if (content.isEmpty()) {
                handleTagEdit(editText)
                return
            }
            // The tag is passed on only if it is a mutable map; otherwise null goes through.
            submitPortrait(null, content, position, accept, flexboxLayout, tag as? MutableMap<String, Any?>)
        }
    }
    companion object {
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, MeInfoActivity::class.java)
            // The "userId" extra is added only for a non-empty id, so null and "" both start the
            // screen without it.
            userId?.let {
                if (it.isNotEmpty()) {
                    intent.putExtra("userId", it)
                }
            }
            context.startActivity(intent)
        }
        @JvmStatic
        @SensorsDataInstrumented
        fun onSaveContentClick(activity: MeInfoActivity, view: View) {
            // A fast repeat click is still reported to tracking, but the action is skipped.
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    // The filepicker text is passed as the suggestion even when empty, and
                    // updateResponsibility then leaves it out of the request.
                    updateResponsibility(binding!!.filepicker.text.toString())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        @JvmStatic
        @SensorsDataInstrumented
        fun onIgnoreClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    ignoreResponsibility()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        @JvmStatic
        @SensorsDataInstrumented
        fun onUpdateAchievementClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    updateAchievement(binding!!.toolBar.text.toString())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        @JvmStatic
        @SensorsDataInstrumented
        fun onHideResultsClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    // The results panel is handled through revealView before the suggestion is
                    // ignored.
                    revealView(binding!!.llAiMainResults)
                    ignoreAiSuggestion()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        @JvmStatic
        @SensorsDataInstrumented
        fun onJobResponsibilitiesClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    binding!!.etJobResponsibilitiesContent.run {
                        // Any edits are discarded: the field is reset to the stored text, trimmed
                        // and with newlines normalized.
                        setText(normalizeNewlines(jobResponsibilitiesText.trim()))
                        // The layout refresh is posted so it runs after setText has been applied.
                        post { refreshJobLayout(activity) }
                    }
                    finishEditing(binding!!.etJobResponsibilitiesContent, binding!!.llBtnJobResponsibilities)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        @JvmStatic
        fun refreshJobLayout(activity: MeInfoActivity) {
            with(activity) {
                binding!!.etJobResponsibilitiesContent.requestLayout()
            }
        }
        @JvmStatic
        @SensorsDataInstrumented
        fun onResetClick(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    loadRoleMission()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        @JvmStatic
        @SensorsDataInstrumented
        fun onKeyResponsibilitiesClick2(activity: MeInfoActivity, view: View) {
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                with(activity) {
                    binding!!.etKeyResponsibilities.run {
                        // Resets to the stored key responsibilities text, discarding edits, just
                        // as the job responsibilities handler does.
                        setText(normalizeNewlines(keyResponsibilitiesText.trim()))
                        post { refreshKeyLayout(activity) }
                    }
                    finishEditing(binding!!.etKeyResponsibilities, binding!!.llBtnKeyResponsibilities)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        @JvmStatic
        fun refreshKeyLayout(activity: MeInfoActivity) {
            with(activity) {
                binding!!.etKeyResponsibilities.requestLayout()
            }
        }
    }
}
