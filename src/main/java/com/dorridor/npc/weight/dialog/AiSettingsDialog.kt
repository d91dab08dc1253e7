/*
 * Shows a bottom sheet with four switches for AI reply settings, loaded from the server and saved
 * one toggle at a time. Construction inflates the binding, wraps its root in a BottomSheetDialog2,
 * attaches the switch listeners and makes the privacy-policy text clickable. show() starts a fetch
 * whose result is stored in settings and drawn by initView. Toggling a switch calls saveSetting
 * with that switch's enum key. A save that succeeds writes the value into settings and redraws; a
 * failed save or a missing network redraws from the unchanged settings, which flips the switch
 * back.
 */
package com.dorridor.npc.weight.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.ai.AiMeSettingsResponse
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.AiSwitchTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.textView.LinkMovementHelper
import app.binding.AiDialogBinding
import loading.showLoading

/**
 * The activity inflates the layout and supplies strings, colours and the loading indicator, and it
 * is passed as the last argument of each ApiManager call.
 */
class AiSettingsDialog(val activity: BaseActivity) : BaseBottomSheetDialog(), IBinding<AiDialogBinding> {
    override var binding: AiDialogBinding? = null
    /**
     * Last known server state, null until a fetch succeeds; initView reads it with false for any
     * missing value, and a save that succeeds before any fetch creates an empty instance here.
     */
    private var settings: AiMeSettingsResponse? = null

    /**
     * Kept as fields so updateListeners can reattach these same instances after initView clears
     * them; each one ties one switch to one enum key.
     */
    private val suggestionListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        saveSetting(AiSwitchTypeEnum.ENABLE_SMART_REPLY_SUGGESTION, isChecked)
    }

    private val inlineListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        saveSetting(AiSwitchTypeEnum.ENABLE_SMART_REPLY_INLINE, isChecked)
    }

    private val followupListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        saveSetting(AiSwitchTypeEnum.ENABLE_SMART_FOLLOWUP, isChecked)
    }

    private val segmentListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        saveSetting(AiSwitchTypeEnum.ENABLE_AUTO_SEGMENT_REPLIES, isChecked)
    }


    /**
     * initBinding must run first because every later step dereferences binding with !!, and the
     * sheet must exist before setListener sets its back button and dismiss listener.
     */
    init {
        initBinding()
        val root = this.binding!!.root
        mBottomSheetDialog = BottomSheetDialog2(activity, root)
        setListener()
    }

    /**
     * Runs on every show; if the network check fails it returns at once, and on failure it only
     * hides loading and toasts, so in both cases the switches keep their last drawn state.
     */
    private fun fetchSettings() {
        if (!isCheckNetworkToast()) return
        activity.showLoading()
        ApiManager.INSTANCE.getAiMeSetting(object : ApiCallback<BaseDataBean<AiMeSettingsResponse>>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                showToastFailed(e)
            }

            override fun onSuccess(t: BaseDataBean<AiMeSettingsResponse>) {
                activity.dismissLoadingDialog()
                settings = t.data
                initView()
            }

        }, activity)
    }

    private fun saveSetting(type: AiSwitchTypeEnum, enabled: Boolean) {
        // Redrawing here puts the switch the user just toggled back to the value held in settings.
        if (!isCheckNetworkToast(true)) {
            initView()
            return
        }
        // The body holds a single entry keyed by the enum's typeName; turning on inline replies
        // gives a map of size 1 with key ENABLE_SMART_REPLY_INLINE.typeName and value true, so
        // other settings are not resent.
        val data = mutableMapOf<String, Any>()
        when(type) {
            AiSwitchTypeEnum.ENABLE_SMART_REPLY_SUGGESTION -> data[AiSwitchTypeEnum.ENABLE_SMART_REPLY_SUGGESTION.typeName] =enabled
            AiSwitchTypeEnum.ENABLE_SMART_REPLY_INLINE -> data[AiSwitchTypeEnum.ENABLE_SMART_REPLY_INLINE.typeName] =enabled
            AiSwitchTypeEnum.ENABLE_SMART_FOLLOWUP -> data[AiSwitchTypeEnum.ENABLE_SMART_FOLLOWUP.typeName] =enabled
            AiSwitchTypeEnum.ENABLE_AUTO_SEGMENT_REPLIES -> data[AiSwitchTypeEnum.ENABLE_AUTO_SEGMENT_REPLIES.typeName] =enabled
            AiSwitchTypeEnum.ENABLE_SMART_VOTE -> data[AiSwitchTypeEnum.ENABLE_SMART_VOTE.typeName] = enabled
            AiSwitchTypeEnum.ENABLE_WHISPER_SUGGESTIONS -> data[AiSwitchTypeEnum.ENABLE_WHISPER_SUGGESTIONS.typeName] = enabled
        }
        // While the request is pending the switches are disabled, so no second toggle can start
        // another save; both callbacks enable them again.
        setSwitchesEnabled(false)
        this.showLoadingDialog()
        ApiManager.INSTANCE.saveAiMeSetting(data, object : ApiCallback<BaseBean>() {
            // settings is unchanged on failure, so initView returns the toggled switch to its
            // previous value.
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                setSwitchesEnabled(true)
                initView()
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                setSwitchesEnabled(true)
                // Creating an empty object when no fetch has succeeded means the ?. assignments
                // below always run and the saved value is recorded.
                this@AiSettingsDialog.settings = this@AiSettingsDialog.settings ?: AiMeSettingsResponse()
                when(type) {
                    AiSwitchTypeEnum.ENABLE_SMART_REPLY_SUGGESTION -> {
                        this@AiSettingsDialog.settings?.enableSmartReplySuggestion = enabled
                    }
                    AiSwitchTypeEnum.ENABLE_SMART_REPLY_INLINE -> {
                        this@AiSettingsDialog.settings?.enableSmartReplyInline = enabled
                    }
                    AiSwitchTypeEnum.ENABLE_SMART_FOLLOWUP -> {
                        this@AiSettingsDialog.settings?.enableSmartFollowup = enabled
                    }
                    AiSwitchTypeEnum.ENABLE_AUTO_SEGMENT_REPLIES -> {
                        this@AiSettingsDialog.settings?.enableAutoSegmentReplies = enabled
                    }
                    AiSwitchTypeEnum.ENABLE_SMART_VOTE -> {
                        this@AiSettingsDialog.settings?.enableSmartVote = enabled
                    }
                    AiSwitchTypeEnum.ENABLE_WHISPER_SUGGESTIONS -> {
                        this@AiSettingsDialog.settings?.enableWhisper = enabled
                    }
                }
                initView()
            }

        }, activity)
    }

    /**
     * Called with false before a save starts and with true in both save callbacks.
     */
    private fun setSwitchesEnabled(isEnable: Boolean) {
        val binding = this.binding!!
        binding.switchSmartReplySuggestions.isEnabled = isEnable
        binding.switchSmartReplyInline.isEnabled = isEnable
        binding.switchSmartFollowUp.isEnabled = isEnable
        binding.switchSegmentedReply.isEnabled = isEnable
    }

    /**
     * With clear=true all four listeners are removed, and with false the stored ones are attached;
     * initView calls it with true and then false around its isChecked writes.
     */
    private fun updateListeners(clear: Boolean) {
        val binding = this.binding!!
        binding.switchSmartReplySuggestions.setOnCheckedChangeListener(if (clear) null else suggestionListener)
        binding.switchSmartReplyInline.setOnCheckedChangeListener(if (clear) null else inlineListener)
        binding.switchSmartFollowUp.setOnCheckedChangeListener(if (clear) null else followupListener)
        binding.switchSegmentedReply.setOnCheckedChangeListener(if (clear) null else segmentListener)
    }

    private fun initView() {
        // Detach listeners so that setting the checked state does not trigger a save
        updateListeners(true)
        val binding = this.binding!!
        // A null settings object or null field is drawn as off.
        binding.switchSmartReplySuggestions.isChecked = settings?.enableSmartReplySuggestion ?: false
        binding.switchSmartReplyInline.isChecked = settings?.enableSmartReplyInline ?: false
        binding.switchSmartFollowUp.isChecked = settings?.enableSmartFollowup ?: false
        binding.switchSegmentedReply.isChecked = settings?.enableAutoSegmentReplies ?: false
        updateListeners(false)
    }

    private fun setListener() {
        val binding = this.binding!!
        binding.toolBar.setOnClickBack {
            mBottomSheetDialog.dismiss()
        }
        updateListeners(false)
        // Opens AppConfig.privacyUrl in WebViewActivity and draws the linked words in base_color.
        val privatePolicyColorClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.WebLauncher.start(activity, AppConfig.privacyUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = (ContextCompat.getColor(activity, R.color.base_color))
            }
        }

        val spannableString = SpannableStringBuilder(binding.privacyPolicyText.text)
        val privacyPolicy = activity.getString(R.string.privacy_policy)
        // The first match of the localized privacy_policy string in the layout text; for "Read our
        // Privacy Policy" start is 9 and the span covers 9 until 23, the full length. If there is
        // no match, indexOf gives -1, no span is added and the text stays plain.
        val start = binding.privacyPolicyText.text.indexOf(privacyPolicy)
        if (start > -1  && spannableString.length > start && spannableString.length >= start + privacyPolicy.length) {
            spannableString.setSpan(
                privatePolicyColorClick,
                start,
                start + privacyPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.privacyPolicyText.text = spannableString
        // The text is replaced with the spannable copy, and a movement method is set so touches
        // can reach the ClickableSpan.
        binding.privacyPolicyText.movementMethod = LinkMovementHelper.getInstance()
        mBottomSheetDialog.setOnDismissListener {
        }
    }

    override fun initBinding() {
        binding = AiDialogBinding.inflate(activity.layoutInflater)
    }

    /**
     * The fetch is started before the sheet opens; the switches show their last drawn state (all
     * off the first time) until the response redraws them.
     */
    fun show() {
        fetchSettings()
        mBottomSheetDialog.show()
    }


}
