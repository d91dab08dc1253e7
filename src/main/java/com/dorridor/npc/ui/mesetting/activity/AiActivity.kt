/*
 * Shows six AI feature switches and a privacy-policy link, and keeps the switches in sync with
 * settings held on the server. On start, the server settings are fetched into aiSettings, and
 * initView copies them onto the switches while their listeners are detached. A user toggle goes to
 * saveSwitch, which sends a one-entry map and locks every switch until the reply arrives. On
 * success, the cached value is updated, and for inline replies and voting the local database is
 * updated too. If there is no network or the save fails, initView resets the switches from the
 * cache, which undoes the toggle.
 */
package com.dorridor.npc.ui.mesetting.activity

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.AiMeSettingsResponse
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.enums.AiSwitchTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.weight.textView.LinkMovementHelper
import app.binding.ActivityAiBinding
import insets.applyBottomInsetAndHeight
import loading.showLoadingDialog

class AiActivity : BaseActivityBinding<ActivityAiBinding>() {

    companion object

    /**
     * Last settings known from the server, or null until a load succeeds. Missing values show as
     * off, and initView uses this cache to reset the switches.
     */
    private var aiSettings: AiMeSettingsResponse? = null

    /**
     * Each listener is kept in a field so that setCheckListeners can detach it and then attach the
     * same instance again.
     */
    private val suggestionListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onSuggestionChecked(buttonView, isChecked)
    }

    private val inlineReplyListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onInlineReplyChecked(buttonView, isChecked)
    }

    private val followupListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onFollowupChecked(buttonView, isChecked)
    }

    private val voteListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onVoteChecked(buttonView, isChecked)
    }

    private val segmentListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onSegmentRepliesChecked(buttonView, isChecked)
    }

    private val whisperListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onWhisperChecked(buttonView, isChecked)
    }

    override fun initBinding() {
        setBinding(ActivityAiBinding.inflate(layoutInflater))
    }

    /**
     * setListener runs before loadSettings, so the switches already have their listeners when
     * initView later detaches and reattaches them.
     */
    override fun afterCreate() {
        setListener()
        loadSettings()
        binding!!.scrollView.applyBottomInsetAndHeight()
    }

    private fun setListener() {
        binding!!.toolBar.setOnClickBack {
            finish()
        }
        // Passing false attaches the listeners, so a toggle made before the load finishes still
        // calls saveSwitch.
        setCheckListeners(false)
        // 设置隐私政策点击
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.WebLauncher.start(this@AiActivity, AppConfig.getPrivacyUrl())
            }

            // The base method is not called here, so this span only sets the link color and adds
            // no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@AiActivity, R.color.Brand_Deep)
            }
        }
        val protocolContent = getString(R.string.privacy_policy)
        val originSpan = binding!!.tvBottomPrivacyPolicy.text
        val ssb = SpannableStringBuilder(originSpan)
        // If the text contains the policy string at index 9 and the string is 14 characters long,
        // both spans cover [9, 23). If the string is absent, indexOf returns -1 and no span is
        // added.
        val statIndex = originSpan.indexOf(protocolContent, 0)
        // Checks that the whole match fits inside the builder, so setSpan does not get an index
        // outside the text.
        if (statIndex > -1 && ssb.length > statIndex && ssb.length >= (statIndex + protocolContent.length)) {
            ssb.setSpan(
                clickableSpan,
                statIndex,
                statIndex + protocolContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                StyleSpan(Typeface.BOLD),
                statIndex,
                statIndex + protocolContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The text is always replaced with the builder copy. The movement method is needed for the
        // ClickableSpan to receive taps.
        binding!!.tvBottomPrivacyPolicy.text = ssb
        binding!!.tvBottomPrivacyPolicy.movementMethod = LinkMovementHelper.getInstance()
    }

    fun loadSettings() {
        // When the network check fails, nothing is requested, aiSettings stays null and the
        // switches keep their layout defaults.
        if (!isCheckNetworkToast()) return
        showLoadingDialog()
        ApiManager.INSTANCE.getAiMeSetting(object : ApiCallback<BaseDataBean<AiMeSettingsResponse>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseDataBean<AiMeSettingsResponse>) {
                dismissLoadingDialog()
                // t.data may be null. In that case initView shows every switch as off.
                aiSettings = t.data
                initView()
            }
        }, this)

    }

    /**
     * Passing true to setCheckListeners removes the listeners, so setting isChecked in code does
     * not call saveSwitch again. The listeners are put back afterwards.
     */
    private fun initView() {
        setCheckListeners(true)
        binding!!.switchSmartReplySuggestions.isChecked = aiSettings?.enableSmartReplySuggestion ?: false
        binding!!.switchSmartReplyInline.isChecked = aiSettings?.enableSmartReplyInline ?: false
        binding!!.switchSmartFollowUp.isChecked = aiSettings?.enableSmartFollowup ?: false
        binding!!.switchSegmentedReply.isChecked = aiSettings?.enableAutoSegmentReplies ?: false
        binding!!.switchSmartVote.isChecked = aiSettings?.enableSmartVote ?: false
        binding!!.switchWhisperSuggestions.isChecked = aiSettings?.enableWhisper ?: false
        setCheckListeners(false)
    }

    private fun onSuggestionChecked(buttonView: CompoundButton, isChecked: Boolean) {
        saveSwitch(AiSwitchTypeEnum.ENABLE_SMART_REPLY_SUGGESTION, isChecked)
    }

    private fun onInlineReplyChecked(buttonView: CompoundButton, isChecked: Boolean) {
        saveSwitch(AiSwitchTypeEnum.ENABLE_SMART_REPLY_INLINE, isChecked)
    }

    private fun onFollowupChecked(buttonView: CompoundButton, isChecked: Boolean) {
        saveSwitch(AiSwitchTypeEnum.ENABLE_SMART_FOLLOWUP, isChecked)
    }

    private fun onVoteChecked(buttonView: CompoundButton, isChecked: Boolean) {
        saveSwitch(AiSwitchTypeEnum.ENABLE_SMART_VOTE, isChecked)
    }

    private fun onSegmentRepliesChecked(buttonView: CompoundButton, isChecked: Boolean) {
        saveSwitch(AiSwitchTypeEnum.ENABLE_AUTO_SEGMENT_REPLIES, isChecked)
    }

    private fun onWhisperChecked(buttonView: CompoundButton, isChecked: Boolean) {
        saveSwitch(AiSwitchTypeEnum.ENABLE_WHISPER_SUGGESTIONS, isChecked)
    }
    
    /**
     * Called after the switch has already flipped. enable is the new state the user wants.
     */
    fun saveSwitch(type: AiSwitchTypeEnum, enable: Boolean) {
        // With no network, the switch is reset from the cached settings so it does not show a
        // state the server never received.
        if (!isCheckNetworkToast(true)) {
            initView()
            return
        }

        // Each branch stores the same key from type.typeName, so the request body holds exactly
        // one entry, such as typeName to true.
        val aiSettingMap = linkedMapOf<String, Any>()
        when (type) {
            AiSwitchTypeEnum.ENABLE_SMART_REPLY_SUGGESTION -> aiSettingMap[type.typeName] = enable
            AiSwitchTypeEnum.ENABLE_SMART_REPLY_INLINE -> aiSettingMap[type.typeName] = enable
            AiSwitchTypeEnum.ENABLE_SMART_FOLLOWUP -> aiSettingMap[type.typeName] = enable
            AiSwitchTypeEnum.ENABLE_SMART_VOTE -> aiSettingMap[type.typeName] = enable
            AiSwitchTypeEnum.ENABLE_AUTO_SEGMENT_REPLIES -> aiSettingMap[type.typeName] = enable
            AiSwitchTypeEnum.ENABLE_WHISPER_SUGGESTIONS -> aiSettingMap[type.typeName] = enable
        }

        // 执行网络请求前禁用开关
        setSwitchesEnabled(false)
        // The switches stay disabled until one of the callbacks runs, so only one save is in
        // flight at a time.
        showLoadingDialog()
        ApiManager.INSTANCE.saveAiMeSetting(aiSettingMap, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // 请求失败时重新启用开关
                setSwitchesEnabled(true)
                // No error toast is shown here. The only visible effect is that the toggled switch
                // returns to its cached value.
                initView()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                // 请求成功后重新启用开关
                setSwitchesEnabled(true)
                // Creates an empty settings object if the initial load failed, so the safe-call
                // assignments below are not skipped.
                aiSettings = aiSettings ?: AiMeSettingsResponse()
                when (type) {
                    AiSwitchTypeEnum.ENABLE_SMART_REPLY_SUGGESTION -> {
                        aiSettings?.enableSmartReplySuggestion = enable
                    }
                    // Of the six types, only inline replies and voting also write the new value to
                    // DBOrganizationManager.
                    AiSwitchTypeEnum.ENABLE_SMART_REPLY_INLINE -> {
                        aiSettings?.enableSmartReplyInline = enable
                        //更新本地数据库
                        DBOrganizationManager.updateEnableSmartReplyInline(enableSmartReplyInline = enable)
                    }
                    AiSwitchTypeEnum.ENABLE_SMART_FOLLOWUP -> {
                        aiSettings?.enableSmartFollowup = enable
                    }
                    AiSwitchTypeEnum.ENABLE_SMART_VOTE -> {
                        aiSettings?.enableSmartVote = enable
                        //更新本地数据库
                        DBOrganizationManager.updateEnableSmartVote(enableSmartVote = enable)
                    }
                    AiSwitchTypeEnum.ENABLE_AUTO_SEGMENT_REPLIES -> {
                        aiSettings?.enableAutoSegmentReplies = enable
                    }
                    AiSwitchTypeEnum.ENABLE_WHISPER_SUGGESTIONS -> {
                        aiSettings?.enableWhisper = enable
                    }
                }
                // Redraws all six switches from the updated cache, again with the listeners
                // detached.
                initView()
            }
        }, this)
    }

    /**
     * Only changes isEnabled. The checked state and the listeners are left as they are.
     */
    fun setSwitchesEnabled(enabled: Boolean) {
        binding!!.switchSmartReplySuggestions.isEnabled = enabled
        binding!!.switchSmartReplyInline.isEnabled = enabled
        binding!!.switchSmartFollowUp.isEnabled = enabled
        binding!!.switchSegmentedReply.isEnabled = enabled
        binding!!.switchSmartVote.isEnabled = enabled
        binding!!.switchWhisperSuggestions.isEnabled = enabled
    }

    /**
     * isClean set to true sets every listener to null, and false attaches the stored listener for
     * each switch.
     */
    fun setCheckListeners(isClean: Boolean) {
        binding!!.switchSmartReplySuggestions.setOnCheckedChangeListener(if (isClean) null else suggestionListener)
        binding!!.switchSmartReplyInline.setOnCheckedChangeListener(if (isClean) null else inlineReplyListener)
        binding!!.switchSmartFollowUp.setOnCheckedChangeListener(if (isClean) null else followupListener)
        binding!!.switchSmartVote.setOnCheckedChangeListener(if (isClean) null else voteListener)
        binding!!.switchSegmentedReply.setOnCheckedChangeListener(if (isClean) null else segmentListener)
        binding!!.switchWhisperSuggestions.setOnCheckedChangeListener(if (isClean) null else whisperListener)
    }

}
