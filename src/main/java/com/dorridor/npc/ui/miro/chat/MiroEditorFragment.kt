/*
 * The Miro chat input panel, hosted by a MiroChatFragment parent. It composes text, attachments,
 * voice recordings and voice-to-text input, lets the user pick a BASE, PRO or HEAVY chat mode, and
 * sends through MiroRoomManager. A MiroRoomManager stream listener, filtered by mWorkId, forwards
 * replies, completions and failures to the parent chat fragment. Mode availability, versions,
 * names, input limits and notices come from DBManager string settings. Shared flags tie the flows
 * together: isGenerating refreshes the controls on each change, mIsVttActive freezes the editor
 * while voice-to-text owns it, and mIsVttCancelled makes late transcription callbacks do nothing.
 * Drafts are saved in onPause and restored in afterCreate. The file also declares FileSaveCallback
 * and a few Gson TypeToken subclasses.
 */
package com.dorridor.npc.ui.miro.chat

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.api.bean.model.memory.FileInfo
import com.dorridor.npc.api.bean.model.memory.OutputTemplate
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.bean.model.miro.MiroConfigNotice
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.ui.output.chat.editor.base.ChatAttachments
import java.io.File
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import brarito.BrariToPopup
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.view.RxToast
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResult
import com.dorridor.npc.api.bean.model.miro.TranscribeResp
import com.dorridor.npc.api.bean.model.pay.PayPlansResp
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.entity.chat.ChatSendTypeEnum
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.enums.ChatMsgSendModeEnum
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.getMemoryResultFileCacheDir
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.getTmpCacheDir
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isProd
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setKeepScreenOn
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.toJson
import com.dorridor.npc.im.util.ChatRoomViewUtil
import com.dorridor.npc.im.view.VoiceRecordListener
import com.dorridor.npc.im.view.VoiceRecordModeEnum
import com.dorridor.npc.im.view.VoiceRecordView
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.ui.miro.chat.voice.VoiceToTextWaveView
import com.dorridor.npc.ui.output.chat.editor.AttachMenuPopup
import com.dorridor.npc.ui.output.chat.editor.EditorMenuItem
import com.dorridor.npc.ui.output.chat.editor.base.AIAttachmentEditorFragment.AttachmentItem
import com.dorridor.npc.ui.output.chat.editor.base.AIAttachmentEditorFragment.ChatType
import com.dorridor.npc.ui.output.chat.editor.base.BottomDialogHostLike
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.ui.pay.PayUpgradeToProActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.pop.PopupDialog
import pay.PayHttpUtil
import databinding.FragmentMiroEditorBinding
import app.dialog3.NotifyRequestDialog
import loading.showLoadingDialog
import miro.AttachMenuType
import im.ChatMode
import miro.MiroMsgStatus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import plan.PlanType
import tracking.MiroTracker
import com.dorridor.npc.util.LoginUserHelper
import voice.VoiceToTextRecorder
import java.util.Locale

/**
 * ApiCallback for a saved-file response. It holds the chat id, turn id, local file, a time value
 * and the editor fragment. On failure it dismisses the fragment's loading dialog and shows the
 * failure toast.
 */
class FileSaveCallback(
    private val chatId: String,
    private val turnId: String,
    private val file: File,
    private val time: Long,
    private val fragment: MiroEditorFragment
) : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {

    override fun onFailed(e: Throwable) {
        fragment.dismissLoadingDialog()
        e.showToastFailed()
    }

    override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
        // Only the entry whose fileName is "file" counts. If there is no such entry, or its url is
        // null, the callback ends early.
        val imageUrl = t.data.find {
            it.fileName == "file"
        }?.url ?: return

        val fileInfo = FileInfo(
            chatId = chatId,
            turnId = turnId,
            fileUrl = imageUrl,
            fileSize = file.length(),
            fileName = file.name,
            traceId = time,
        )
    }
}

/**
 * Subclassing TypeToken keeps the generic type argument at runtime, so Gson can read it through
 * .type. The four classes below do the same for their own types.
 */
class NoticeTypeToken : TypeToken<MiroConfigNotice>()

class TopicResultTypeToken : TypeToken<TopicResultMessage>()

class OutputTemplateTypeToken : TypeToken<OutputTemplate>()

class EditorItemListTypeToken : TypeToken<List<ChatAttachments.ChatAttachment>>()

class StringObjectMapTypeToken : TypeToken<Map<String, Any>>()

class MiroEditorFragment : BottomDialogHostLike<FragmentMiroEditorBinding>() {
    private val TAG = "MyMemoryEditorFragment"
    private val VTT_TAG = "VTT_DEBUG"

    /**
     * Set once in afterCreate to the parent's chat id, or to a fresh local id when there is none.
     * Every stream callback compares against it, and sendMsg sends it as chatId until the chat has
     * an id. It is not reassigned when onFreshRoomId supplies a room id.
     */
    lateinit var mWorkId: String
    private var aiStreamListener: MiroRoomManager.Listener? = null
    /**
     * True after onFailed sees a payment-required error. While true, the pay-info event rechecks
     * the credits banner, and showErrorTip does not reset the margin the banner uses.
     */
    private var isCreditsLimited = false

    override var mIsRegisterEventBus: Boolean = true

    private var isPaused = false

    /**
     * Every assignment, including the posted one in postGeneratingState, refreshes the input
     * controls through setInputEnable.
     */
    var isGenerating = false
        set(value) {
            field = value
            setInputEnable()
        }

    /**
     * Written by the keyboard listener. A true value also scrolls the chat to its bottom.
     */
    private var mIsKeyboardShow = false
        set(value) {
            field = value
            if (value) {
                scrollToBottom("mIsKeyboardShow:$value")
            }
        }

    /**
     * Set when the mode switch is tapped while the keyboard is up. The keyboard-hidden branch
     * clears it and opens the mode popup once the keyboard has gone.
     */
    private var pendingMenuOpen = false

    // Actions run whenever the soft keyboard is hidden
    private val pendingSendActions: MutableList<() -> Unit> = ArrayList()

    private var voiceRecordView: VoiceRecordView? = null

    /**
     * Lazy, so the parent is checked only once. If the first read happens while the parent is not
     * a MiroChatFragment, the value stays null for this instance's life.
     */
    private val chatFragment: MiroChatFragment? by lazy {
        if (parentFragment is MiroChatFragment) {
            parentFragment as MiroChatFragment
        } else {
            null
        }
    }

    private var mVoiceToTextRecorder: VoiceToTextRecorder? = null
    private var mVoiceToTextWaveView: VoiceToTextWaveView? = null
    /**
     * True while the voice-to-text panel is up. It stops the keyboard listener, setInputEnable and
     * the record view's onViewHid from changing the editor.
     */
    private var mIsVttActive = false
    private var mVttTimeoutRunnable: Runnable? = null
    /**
     * Once set by cancel, timeout, success, final failure or view destruction, later transcription
     * responses and the timeout are ignored. startTranscribe clears it for a new request.
     */
    private var mIsVttCancelled = false
    /**
     * Main-looper handler shared by the transcription timeout and retries, so
     * removeCallbacksAndMessages(null) clears both at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var retryCount = 0
    /**
     * At most one retry, 2000 ms after a failed transcription. The 120000 ms timeout armed in
     * startTranscribe covers the first try and the retry together.
     */
    private val maxRetry = 1
    private val retryDelayMs = 2000L
    private val mVttTimeoutMs = 120000L

    /**
     * The heavy-mode tip hides itself 5000 ms after it shows, unless it is closed earlier.
     */
    private val mHeavyTipDelayMs = 5000L
    private val mHideTipRunnable = Runnable {
        hideHeavyTip()
    }

    override fun getTmpSavePath(msgType: Int): String {
        // Every message type uses the same temporary cache directory.
        return getTmpCacheDir()
    }

    private val attachMenuPopup by lazy {
        // Both popups are lazy and call requireActivity, so they must first be touched while the
        // fragment is attached.
        AttachMenuPopup(requireActivity())
    }

    private var currentMode: ChatMode = ChatMode.BASE

    private val modePopup by lazy {
        ChatModePopup(requireActivity())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The keyboard listener is set here and again in every onResume.
        initKeyboardListener()
    }

    fun initKeyboardListener() {
        // The spacer view below the editor is resized from isShow and keyboardHeight so the editor
        // is lifted by the part of the keyboard that would cover it.
        requireActivity().window.setOnKeyboardListener { isShow, keyboardHeight ->
            mIsKeyboardShow = isShow
            if (!isShow) {
                // The spacer is zeroed even while voice-to-text is active, because this runs
                // before the early return below.
                binding!!.viewKeyboardSpace.layoutParams?.run {
                    binding!!.viewKeyboardSpace.layoutParams.height = 0
                    binding!!.viewKeyboardSpace.layoutParams = this
                }
            }
            if (mIsVttActive) {
                Logger.d(VTT_TAG, "keyboardListener blocked by mIsVttActive, isShow=$isShow")
                return@setOnKeyboardListener
            }
            if (!isShow) {
                EventTracker.sendEvent(ActionEvent.EventCode.CODE_MIRO_HOME_FRESH_STATUS_VIEW)
                if (modePopup.isShowing()) {
                    modePopup.dismissPopup()
                }
                for (action in pendingSendActions) {
                    action()
                }

                binding!!.viewKeyboardSpace.layoutParams?.run {
                    binding!!.viewKeyboardSpace.layoutParams.height = 0
                    binding!!.viewKeyboardSpace.layoutParams = this
                }
                updateMenuLayout(mIsKeyboardShow)

                // Posted so the switch moves after the layout pass; the isDestroyed check drops
                // the move if the view is gone by then. With the keyboard hidden, the switch goes
                // back to the start of the voice-to-text row.
                binding!!.llPro.post {
                    if (!isDestroyed()) moveProSwitch(false)
                }
                if (pendingMenuOpen) {
                    pendingMenuOpen = false
                    binding!!.llPro.post {
                        if (!isDestroyed()) showModePopup()
                    }
                }
            } else {
                // The spacer fills only the part of the keyboard that overlaps the gap below the
                // editor. Example: a screen height of 2400 with the editor's top at 2000 and
                // height 300 gives top 400 and a gap f10 of 100. A 900 px keyboard then makes the
                // spacer 800 px, and a keyboard of 100 px or less makes it 0.
                val fLocation = IntArray(2)
                binding!!.groupEditor.getLocationOnScreen(fLocation)
                val top = requireActivity().getRealPoint().y - fLocation[1]
                val f10 = top - binding!!.groupEditor.height
                val max = Math.max(0, keyboardHeight)
                val i10 = if (max > f10) max - f10 else 0

                // The attach menu panel and the mode popup close whenever the keyboard appears.
                hideMenuPanel()
                if (modePopup.isShowing()) {
                    modePopup.dismissPopup()
                }

                binding!!.viewKeyboardSpace.layoutParams?.run {
                    binding!!.viewKeyboardSpace.layoutParams.height = i10
                    binding!!.viewKeyboardSpace.layoutParams = this
                }
                updateMenuLayout(mIsKeyboardShow)

                binding!!.llPro.post {
                    // With the keyboard up, the switch moves beside the attach button.
                    if (!isDestroyed()) moveProSwitch(true)
                }
            }
        }
    }

    override fun onAttachmentChanged() {
        // Adding or removing an attachment refreshes the input controls and the menu layout.
        setInputEnable()
        updateMenuLayout(mIsKeyboardShow)
    }

    private fun scrollToBottom(source: String) {
        chatFragment?.scrollToBottom(source)
    }

    /**
     * EventBus delivers these events on the main thread, so the view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            ActionEvent.EventCode.CODE_MIRO_UPDATE_CONFIG -> {
                // the config's answer (on a first start it comes after the editor is made)
                showConfigSwitches()
                refreshNotice()
            }
            ActionEvent.EventCode.CODE_MIRO_PAY_VIP_INFO -> {
                // The banner is rechecked only while a payment-required failure is active, using
                // whether the credit balance is empty.
                if (isCreditsLimited) {
                    showCreditsOut(GlobalPayManager.instance.isCreditBalanceEmpty())
                }
            }
        }
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        // mWorkId must be set before the generating state is queried and before the stream
        // listener starts filtering on it.
        mWorkId = if (chatFragment?.getChatId().isNullOrEmpty()) {
            WebSocketUtil.createLocalId()
        } else {
            chatFragment?.getChatId()!!
        }
        postGeneratingState(MiroRoomManager.getInstance().isGenerating(mWorkId))
        setListener()
        initMenuItems()
        setAttachEnable(true)
        // 50 * 1024 * 1024 is 52,428,800 bytes, the limit for both files and images.
        setMaxFileSize(50 * 1024 * 1024L)
        setMaxImageSize(50 * 1024 * 1024L)
        setInputEnable()
        // The draft is restored after setInputEnable. Any text it puts in the input fires the
        // TextWatcher, which runs setInputEnable again.
        restoreDraft()

        // A new chat without an id gets the PX_24 bottom padding; an existing chat gets PX_12.
        setInputPaddingBottom(
            if (chatFragment?.getChatId().isNullOrEmpty()) {
                resources.getDimensionPixelSize(R.dimen.PX_24)
            } else {
                resources.getDimensionPixelSize(R.dimen.PX_12)
            }
        )

        initAiStreamListener()

        // Posted so the saved mode is applied after the editor's first layout. If the fragment is
        // destroyed by then, nothing happens.
        binding!!.groupEditor.post {
            if (isDestroyed()) return@post
            val savedMode = DBManager.getSetting("MIRO_CHAT_PRO_SWITCH")
            var savedChatMode = ChatMode.fromCacheValue(savedMode)
            // HEAVY is never restored: a stored HEAVY value is removed and BASE is used instead.
            // This matches switchMode, which never stores HEAVY.
            if (savedChatMode == ChatMode.HEAVY) {
                DBManager.removeSetting("MIRO_CHAT_PRO_SWITCH")
                savedChatMode = ChatMode.BASE
            }
            currentMode = savedChatMode

            showConfigSwitches()

            updateMenuLayout(mIsKeyboardShow)

            // Every mode except BASE uses the pro input limit.
            updateInputMaxLength(currentMode != ChatMode.BASE)

            refreshNotice()
        }
    }

    private fun setListener() {
        binding!!.llPro.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // A second tap on the switch closes an open popup instead of reopening it.
            if (modePopup.isShowing()) {
                modePopup.dismissPopup()
                return@setOnClickListener
            }
            // With the keyboard up, the popup waits. pendingMenuOpen makes the keyboard-hidden
            // branch open it once the keyboard is gone.
            if (mIsKeyboardShow) {
                pendingMenuOpen = true
                SoftKeyBoardListener.hideSoftKeyboard(requireActivity(), binding!!.etInput)
                return@setOnClickListener
            }
            showModePopup()
        }

        binding!!.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding!!.tvUpgrade.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Any plan other than FREE gets the boost-pack offer. The free plan goes to the
            // upgrade screen and tracks the tap with source "input".
            if (GlobalPayManager.instance.getPlanType() != PlanType.FREE) {
                showBoostPacks()
            } else {
                PayUpgradeToProActivity.start(requireContext())
                MiroTracker.trackUpgradeClick("input")
            }
        }

        binding!!.ivCreditsClose.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Closing the credits banner also resets the editor's top margin to 0.
            showCreditsOut(false)
        }

        binding!!.ivErrorClose.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            showErrorTip(null)
        }

        binding!!.ivSend.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Attachments cannot be sent in BASE mode. The pro dialog appears without reopening
            // the attach menu afterwards.
            if (!getAttachmentList().isNullOrEmpty() && currentMode == ChatMode.BASE) {
                showProRequiredDialog(false)
                return@setOnClickListener
            }
            onSendClick()
        }

        binding!!.ivAttach.setOnClickListener { view ->
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // In BASE mode the pro dialog appears instead, and after the switch to PRO it taps the
            // attach button again.
            if (currentMode == ChatMode.BASE) {
                showProRequiredDialog(true)
                return@setOnClickListener
            }
            binding!!.viewMenuMask.visibility = true.setGone()
            attachMenuPopup.show(view, AttachMenuType.entries.toList(), { item ->
                when (item) {
                    AttachMenuType.FILES -> {
                        chooseFiles()
                    }
                    AttachMenuType.PHOTOS -> {
                        openAlbum()
                    }
                }
            }, {
                // On dismiss, the button is deselected and stays disabled for 100 ms. After that
                // the mask hides and the button is enabled again, unless the fragment has been
                // destroyed meanwhile.
                view.isSelected = false
                view.isEnabled = false
                view.postDelayed({
                    if (!isDestroyed()) {
                        binding!!.viewMenuMask.visibility = false.setGone()
                        binding?.ivAttach?.isEnabled = true
                    }
                }, 100L)
            })
            // The button stays selected while the menu is open.
            view.isSelected = true
            updateMenuLayout(mIsKeyboardShow)
        }

        binding!!.ivVoice.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            startAudioRecord()
        }

        binding!!.ivVoiceToText.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            requestVoiceToText()
        }
    }

    /**
     * A description may be a JSON object keyed by language. Example: {"en":"Hi"} gives "Hi" for
     * every user, since an empty zh value falls back to en. Text that is not JSON is returned
     * trimmed, and blank or null input gives an empty string.
     */
    fun parseNoticeDescription(description: String?): String {
        val raw = description?.trim().orEmpty()
        if (raw.isEmpty()) return ""
        return try {
            val obj = JSONObject(raw)
            val lang = if (LoginUserHelper.isChinese()) "zh" else "en"
            obj.optString(lang).takeIf { it.isNotEmpty() } ?: obj.optString("en")
        } catch (e: Exception) {
            raw
        }
    }

    /**
     * The notice shows only if it exists and is enabled, has a non-empty id that differs from the
     * last dismissed id, and has non-empty text for the language.
     */
    fun refreshNotice() {
        val notice = getConfigNotice()
        if (notice == null || !notice.enabled) {
            showNotice(false)
            return
        }
        val id = notice.notice_id.orEmpty()
        if (id.isEmpty()) {
            showNotice(false); return
        }

        val lastSeen = DBManager.getSetting("miro_notice_last_seen_id")
        if (id == lastSeen) {
            showNotice(false); return
        }

        val text = parseNoticeDescription(notice.description)
        if (text.isEmpty()) {
            showNotice(false); return
        }
        binding!!.tvNotice.text = text

        showNotice(true)

        // Closing stores the id, so the same notice stays hidden on later refreshes while a notice
        // with a new id shows again.
        binding!!.ivNoticeClose.setOnClickListener {
            DBManager.addOrUpdateSetting("miro_notice_last_seen_id", id)
            showNotice(false)
        }
    }

    fun showNotice(isShow: Boolean) {
        binding!!.llNotice.visibility = isShow.setGone()
    }

    fun showErrorTip(msg: String?) {
        // Null or blank hides the tip and leaves the old text in place.
        val show = msg.isNullOrBlank().not()
        if (show) {
            binding!!.tvError.text = msg
        }

        binding!!.llError.visibility = show.setGone()
        // Posted so llError has been measured. When showing, the editor's top margin becomes the
        // tip height plus PX_16. When hiding, the margin is reset to 0 only if there is no credits
        // limit, because the credits banner sets that margin then.
        binding!!.llError.post {
            if (isDestroyed()) return@post
            val params = binding!!.groupEditorInner.layoutParams as LinearLayout.LayoutParams
            if (show) {
                params.topMargin = binding!!.llError.height + resources.getDimensionPixelOffset(R.dimen.PX_16)
            } else if (!isCreditsLimited) {
                params.topMargin = 0
            }
            binding!!.groupEditorInner.layoutParams = params
        }
    }

    fun hideReplyView() {
        binding!!.replyView.visibility = View.GONE
        // Clearing the tag matters because saveDraft reads it to decide whether the draft is a
        // reply.
        binding!!.replyView.tag = null
    }

    /**
     * Reads the map written by saveDraft: text, sendMode, memoryReplyMsg, attachment,
     * isOpenDeepReSearch and selectTemplate. Any exception is printed, and whatever was restored
     * before it stays.
     */
    fun restoreDraft() {
        try {
            val id = chatFragment?.getChatId() ?: return
            val draftJson = DBDraftManager.getDBDraft(id)?.content
            if (draftJson.isNullOrEmpty()) return
            // Gson reads untyped JSON objects as LinkedTreeMap, which is why attachment data is
            // converted again below.
            val map: Map<String, Any> =
                sGson.fromJson(draftJson, object : TypeToken<Map<String, Any>>() {}.type)
            // sendMode is stored as a string such as "0". A missing key defaults to "0".
            val sendMode = Integer.parseInt((map["sendMode"] ?: "0") as String)
            val memoryReplyMsg = map["memoryReplyMsg"] as String?
            if (sendMode == ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_REPLY.modeCode) {
                // A reply draft whose message fails to parse is restored without the reply view.
                val replyMsg: TopicResultMessage? = if (!memoryReplyMsg.isNullOrEmpty()) {
                    try {
                        Gson().fromJson(memoryReplyMsg, object : TypeToken<TopicResultMessage>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                replyMsg?.let { showReplyView(it) }
            }
            (map["text"])?.let {
                val text = it as String
                if (text.isNotEmpty()) {
                    binding!!.etInput.setText(text)
                    binding!!.etInput.setSelection(text.length)
                }
            }
            val attachment = map["attachment"] as String?
            if (attachment != null && attachment.isNotBlank()) {
                val chatAttachmentList = Gson().fromJson<Any>(
                    attachment,
                    object : TypeToken<List<AttachmentItem>>() {}.type
                ) as List<AttachmentItem>
                // Each attachment's data is re-serialized and parsed into its concrete class by
                // type. PICTURE and FILE become FileInfo, MEMO becomes SparkTabBean, CHAT becomes
                // DBSession, and POSTER becomes TopicResult with the chat list's adapter attached.
                // Any other type loses its data.
                chatAttachmentList.forEach { data ->
                    if (data.data is LinkedTreeMap<*, *>) {
                        val dataMap = data.data as LinkedTreeMap<*, *>
                        when (data.type) {
                            ChatType.PICTURE.type, ChatType.FILE.type -> data.data = sGson.fromJson(sGson.toJson(dataMap), FileInfo::class.java)
                            ChatType.MEMO.type -> data.data = sGson.fromJson(sGson.toJson(dataMap), SparkTabBean::class.java)
                            ChatType.CHAT.type -> data.data = sGson.fromJson(sGson.toJson(dataMap), DBSession::class.java)
                            ChatType.POSTER.type -> {
                                data.data = sGson.fromJson(sGson.toJson(dataMap), TopicResult::class.java)
                                data.adapter = chatFragment?.binding?.rvChat?.adapter
                            }
                            else -> data.data = null
                        }
                    }
                }
                setAttachmentList(chatAttachmentList)
            }
            val isOpenDeepReSearch = map["isOpenDeepReSearch"] as? Boolean ?: false
            val selectTemplate = map["selectTemplate"] as String?
            if (selectTemplate != null && selectTemplate.isNotBlank()) {
                val outputTemplate: OutputTemplate? = if (selectTemplate.isNotEmpty()) {
                    try {
                        Gson().fromJson(selectTemplate, object : TypeToken<OutputTemplate>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                setSelectTemplate(outputTemplate)
            }
            // Deep research takes precedence over a template: the template is cleared and the tag
            // reads "Deep Research". Otherwise a template with a non-blank name shows that name.
            if (isOpenDeepReSearch) {
                setSelectTemplate(null)
                showSelectTag("Deep Research")
            } else if (getSelectTemplate() != null) {
                val name = getSelectTemplate()?.name
                if (name != null && name.isNotBlank()) {
                    showSelectTag(getSelectTemplate()?.name ?: "")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onPause. Only attachments with uploadStatus 1 are kept. When nothing is worth
     * keeping, the stored draft and its cache are cleared.
     */
    private fun saveDraft() {
        val chatId = chatFragment?.getChatId() ?: return
        try {
            val text = binding!!.etInput.text.toString().trim()
            val replyMsg = binding!!.replyView.tag as TopicResultMessage?
            val uploadedAttachments = getAttachmentList().filter { it.uploadStatus == 1 }
            if (text.isBlank() && uploadedAttachments.isEmpty() && !isDeepResearchOpen() && getSelectTemplate() == null) {
                DBDraftManager.clearChatSendType(chatId, isNeedClearCache = true)
                return
            }
            val map = LinkedHashMap<String, Any>()
            map["text"] = text
            val msgId: String?
            val sendMode: String
            // Reply mode needs both a visible reply view and a tagged message. In that case the
            // message id is also passed as replyId.
            if (binding!!.replyView.visibility == View.VISIBLE && replyMsg != null) {
                msgId = replyMsg.msgId
                map["memoryReplyMsg"] = replyMsg.toJson() ?: ""
                sendMode = ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_REPLY.modeCode.toString()
            } else {
                sendMode = ChatMsgSendModeEnum.CHAT_MSG_SEND_MODE_NORMAL.modeCode.toString()
                msgId = null
            }
            map["sendMode"] = sendMode
            map["attachment"] = uploadedAttachments.toJson() ?: ""
            map["isOpenDeepReSearch"] = isDeepResearchOpen()
            map["selectTemplate"] = getSelectTemplate().toJson() ?: ""
            DBDraftManager.saveChatSendType(chatId, ChatSendTypeEnum.INPUT, map.toJson(), replyId = msgId)
        } catch (e: Exception) {
            e.printStackTrace()
            DBDraftManager.clearChatSendType(chatId, isNeedClearCache = true)
        }
    }

    fun initAiStreamListener() {
        // Every callback first drops events for other work ids, so only this editor's conversation
        // reaches the chat fragment.
        aiStreamListener = object : MiroRoomManager.Listener() {
            override fun onReceiveMyMsgByFailed(workId: String, msgId: String) {
                if (mWorkId != workId) return
                Logger.d(TAG, "onReceiveMyMsgByFailed")
                chatFragment?.onMyMsgFailed(msgId)
            }

            // The server's room id becomes the chat id, and the history is reloaded. mWorkId keeps
            // its old value, so later callbacks still have to match that.
            override fun onFreshRoomId(workId: String, roomId: String) {
                if (mWorkId != workId) return
                Logger.d(TAG, "onFreshRoomId")
                chatFragment?.setChatId(roomId)
                chatFragment?.refreshHistory(true)
                EventTracker.sendEvent(ActionEvent.EventCode.CODE_MIRO_ROOM_FRESH)
            }

            override fun onReceiveMyMsg(workId: String, msgList: List<TopicResultMessage>?) {
                if (mWorkId != workId) return
                Logger.d(TAG, "onReceiveMyMsg")
                // notifyMessagesChanged runs after each message, not once after the loop.
                msgList?.forEach {
                    chatFragment?.addOrUpdateMessage(it)
                    chatFragment?.notifyMessagesChanged()
                }
            }

            override fun onModifyAiMsg(workId: String, msg: TopicResultMessage) {
                if (mWorkId != workId) return
                Logger.d(TAG, "onModifyAiMsg")
                chatFragment?.modifyAiMessage(msg)
            }

            override fun onReceiveAiMsg(workId: String, msg: TopicResultMessage) {
                if (mWorkId != workId) return
                Logger.d(TAG, "onReceiveAiMsg mStatus:${chatFragment?.getStatus()}")
                // The first AI message starts the generating state unless the user has cancelled.
                if (!isGenerating && chatFragment?.getStatus() != MiroMsgStatus.CANCELLED.typeName) postGeneratingState(true)
                // After a cancel, or for a failed message, the message is marked fully printed
                // without the top loading bar, and generation stops.
                if (chatFragment?.getStatus() == MiroMsgStatus.CANCELLED.typeName || msg.isFailed) {
                    msg.isPrintComplete = true
                    msg.isShowTopLoading = false
                    if (isGenerating) postGeneratingState(false)
                }
                chatFragment?.addOrUpdateMessage(msg)
            }

            override fun onComplete(workId: String, aiMsgId: String, isContinue: Boolean) {
                if (mWorkId != workId) return
                Logger.d(TAG, "onComplete mStatus:${chatFragment?.getStatus()}")
                // Generation stops on every completion, cancelled or not.
                postGeneratingState(false)
                val isCancelled = chatFragment?.getStatus() == MiroMsgStatus.CANCELLED.typeName
                if (!isCancelled) {
                    chatFragment?.setStatus(MiroMsgStatus.SUCCESS.typeName)
                    val msgId = (chatFragment?.getMessages()?.lastOrNull() as? MiroChatFragment.MessageItem)?.message?.msgId
                    val msgCount = chatFragment?.getMessages()?.size ?: 0
                    // stage is "new" for up to two messages, such as the first question and its
                    // answer, and "view" from the third message on.
                    val stage = if (msgCount > 2) "view" else "new"
                    MiroTracker.trackAnswerComplete(msgId, stage)
                    chatFragment?.onAiComplete(aiMsgId, isContinue)
                } else {
                    chatFragment?.notifyMessagesChanged()
                }
            }

            override fun onFailed(workId: String, e: Throwable?) {
                if (mWorkId != workId) return
                // A payment-required error shows the credits banner; any other error hides it.
                isCreditsLimited = GlobalPayManager.instance.isPaymentRequiredError(e)
                showCreditsOut(isCreditsLimited)
                var errorMsg: String? = null
                if (!isCreditsLimited && e != null) {
                    // The server message is taken from the "msg" field of the JSON in the cause's
                    // message. Example: a cause message of {"msg":"Too long"} shows "Too long".
                    // Non-JSON text or a blank msg gives null, which hides the tip.
                    errorMsg = try {
                        e.cause?.message?.let { message ->
                            JSONObject(message).optString("msg", "").ifBlank { null }
                        }
                    } catch (_: Exception) {
                        null
                    }
                    showErrorTip(errorMsg)
                }
                // With no readable message and no credit problem, the chat is put into a waiting
                // state instead of a failed one.
                if (errorMsg.isNullOrBlank() && !isCreditsLimited) {
                    Logger.d(TAG, "onFailed:${e?.message} 等待")
                    chatFragment?.setWaiting(true)
                } else {
                    Logger.d(TAG, "onFailed:${e?.message} showFailedView")
                    showFailedView()
                }
                // The chat scrolls to the bottom only when a banner or a message was shown.
                if (isCreditsLimited || !errorMsg.isNullOrBlank())
                    chatFragment?.scrollToBottom("onFailed")
            }
        }
        // The listener stays registered until onDestroyView removes it.
        MiroRoomManager.getInstance().addAiStreamListener(aiStreamListener!!)
    }

    /**
     * Recordings shorter than 1000 ms are discarded with a toast. Otherwise stop() returns the
     * file, the panel switches to a spinner with the transcribing text, and startTranscribe takes
     * over. A null file restores the editor.
     */
    fun finishVoiceToTextRecording() {
        Logger.d(VTT_TAG, "finishVoiceToTextRecording called, stack=${Thread.currentThread().stackTrace.take(8).joinToString(" <- ") { it.methodName }}")
        mVoiceToTextWaveView?.stopAnimation()
        requireActivity().window.setKeepScreenOn(false)

        val duration = mVoiceToTextRecorder?.getDuration() ?: 0L
        if (duration < 1000L) {
            mVoiceToTextRecorder?.cancel()
            showToast(R.string.miro_audio_to_short)
            restoreInputFromVtt()
            return
        }
        val audioFile = mVoiceToTextRecorder?.stop()
        if (audioFile != null) {
            binding!!.layoutVtt.ivVttDone.visibility = View.GONE
            binding!!.layoutVtt.pbVttLoading.visibility = View.VISIBLE
            binding!!.layoutVtt.waveView.visibility = View.INVISIBLE
            binding!!.layoutVtt.tvVttStatus.visibility = View.VISIBLE
            binding!!.layoutVtt.tvVttStatus.text = getString(R.string.miro_transcribing)
            startTranscribe(audioFile)
            return
        }
        restoreInputFromVtt()
    }

    /**
     * Setting mIsVttCancelled before clearing the handler makes any in-flight transcription
     * response do nothing. removeCallbacksAndMessages also drops a queued retry and the timeout.
     */
    fun cancelVoiceToText() {
        Logger.d(VTT_TAG, "cancelVoiceToText called, stack=${Thread.currentThread().stackTrace.take(8).joinToString(" <- ") { it.methodName }}")
        mVoiceToTextWaveView?.stopAnimation()
        mVoiceToTextRecorder?.cancel()
        requireActivity().window.setKeepScreenOn(false)
        mIsVttCancelled = true
        removeVttTimeout()
        mainHandler.removeCallbacksAndMessages(null)
        restoreInputFromVtt()
    }

    /**
     * Requires the host to be a BaseActivity, for its RxPermissions. A denial where the permission
     * is still not granted and no rationale may be shown is treated as permanent and offers the
     * settings dialog; other denials end silently. Granting starts the voice record view.
     */
    fun startAudioRecord() {
        val activity = activity as BaseActivity
        activity.mRxPermissions
            .request(Manifest.permission.RECORD_AUDIO)
            .doOnNext { hasPermission ->
                if (!hasPermission) {
                    if (ContextCompat.checkSelfPermission(this.activity as BaseActivity, Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this.activity as BaseActivity,
                            Manifest.permission.RECORD_AUDIO)) {
                        // Permission permanently denied: guide the user to the system settings
                        NotifyRequestDialog(this.activity as BaseActivity).show(getString(
                            R.string.permission_allowed_title,
                            getString(R.string.permission_name_microphone)),
                            getString(R.string.permission_audio),
                            block = {
                                (this.activity as BaseActivity).goToSetting()
                            })
                    }
                    return@doOnNext
                }
                initVoiceRecordView()
                voiceRecordView?.startVoiceRecord(
                    sessionId = null
                )
            }
            .subscribe()
    }

    /**
     * Same permission flow as startAudioRecord, with its own dialog text. Granting starts
     * voice-to-text.
     */
    fun requestVoiceToText() {
        val activity = activity as BaseActivity
        activity.mRxPermissions
            .request(Manifest.permission.RECORD_AUDIO)
            .doOnNext { hasPermission ->
                if (!hasPermission) {
                    if (ContextCompat.checkSelfPermission(requireActivity(),
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                            Manifest.permission.RECORD_AUDIO)) {
                        // Permission permanently denied: guide the user to the system settings
                        NotifyRequestDialog(this.activity as BaseActivity).show(getString(
                            R.string.permission_allowed_title,
                            getString(R.string.permission_name_microphone)),
                            getString(R.string.permission_audio_to_video),
                            block = {
                                (this.activity as BaseActivity).goToSetting()
                            })
                    }
                    return@doOnNext
                }
                beginVoiceToTextRecording()
            }.subscribe()
    }

    /**
     * Swaps the editor for the voice-to-text panel and wires its controls, setting mIsVttActive
     * before any UI change. The recorder object is reused across sessions and reset each time.
     */
    fun beginVoiceToTextRecording() {
        Logger.d(VTT_TAG, "beginVoiceToTextRecording start")
        closeMenu()

        if (mVoiceToTextRecorder == null) {
            mVoiceToTextRecorder = VoiceToTextRecorder()
        }
        mVoiceToTextRecorder?.reset()
        mIsVttActive = true
        binding!!.groupEditorInner.visibility = View.GONE
        binding!!.layoutVtt.llVttRoot.visibility = View.VISIBLE
        Logger.d(VTT_TAG, "VTT UI shown: groupEditorInner=GONE, llVttRoot=VISIBLE")
        mVoiceToTextWaveView = binding!!.layoutVtt.waveView
        binding!!.layoutVtt.ivVttCancel.setOnClickListener {
            cancelVoiceToText()
        }

        binding!!.layoutVtt.ivVttDone.visibility = View.VISIBLE
        // The done button is disabled for the first 1000 ms, the same as the minimum length
        // finishVoiceToTextRecording accepts.
        binding!!.layoutVtt.ivVttDone.isEnabled = false
        binding!!.layoutVtt.pbVttLoading.visibility = View.GONE
        binding!!.layoutVtt.ivVttDone.postDelayed({
            binding?.layoutVtt?.ivVttDone?.isEnabled = true
        }, 1000L)
        binding!!.layoutVtt.ivVttDone.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            finishVoiceToTextRecording()
        }

        mVoiceToTextRecorder?.setOnAmplitudeListener { amplitude: Float ->
            mVoiceToTextWaveView?.addAmplitude(amplitude)
        }
        // Counts down from 120000 ms. Example: 112500 ms elapsed leaves 7500 ms, which is 7
        // seconds. From 10 down to 1 the wave hides and the countdown shows; at 0 or below the
        // text switches to transcribing.
        mVoiceToTextRecorder?.setOnTimeListener { elapsedMs: Long ->
            val remainingSeconds = ((120000L - elapsedMs) / 1000).toInt()
            if (remainingSeconds in 1..10) {
                binding?.layoutVtt?.waveView?.visibility = View.INVISIBLE
                binding?.layoutVtt?.tvVttStatus?.visibility = View.VISIBLE
                binding?.layoutVtt?.tvVttStatus?.text = getString(R.string.miro_recording_stops_xx, remainingSeconds.toString())
            } else if (remainingSeconds <= 0) {
                binding?.layoutVtt?.waveView?.visibility = View.INVISIBLE
                binding?.layoutVtt?.tvVttStatus?.visibility = View.VISIBLE
                binding?.layoutVtt?.tvVttStatus?.text = getString(R.string.miro_transcribing)
            }
        }
        // Auto-stop takes the same path as tapping done.
        mVoiceToTextRecorder?.setOnAutoStopListener {
            finishVoiceToTextRecording()
        }
        // A recorder error cancels the session, which also marks any transcription as cancelled.
        mVoiceToTextRecorder?.setOnErrorListener {
            Logger.e(VTT_TAG, "onRecordError callback fired")
            showToast(R.string.miro_vtt_record_failed)
            cancelVoiceToText()
        }
        // 使用外部文件录音方式，录制到临时缓存目录的 vtt 下
        val recordDir = File(getTmpCacheDir(), "vtt")
        val result = mVoiceToTextRecorder?.start(requireContext(), recordDir) ?: false
        // Keep-screen-on is set only for a recording that started. A failed start restores the
        // editor at once.
        if (result) {
            mVoiceToTextWaveView?.startAnimation()
            requireActivity().window.setKeepScreenOn(true)
        } else {
            showToast(R.string.miro_vtt_record_failed)
            restoreInputFromVtt()
        }
    }

    /**
     * mIsVttActive is cleared first, because setInputEnable returns early while it is true and
     * would otherwise leave the controls stale.
     */
    fun restoreInputFromVtt() {
        Logger.d(VTT_TAG, "restoreInputFromVtt called, stack=${Thread.currentThread().stackTrace.take(8).joinToString(" <- ") { it.methodName }}")
        mIsVttActive = false
        mVoiceToTextRecorder?.reset()
        mVoiceToTextWaveView?.reset()
        binding?.layoutVtt?.tvVttStatus?.visibility = View.GONE
        binding?.layoutVtt?.waveView?.visibility = View.VISIBLE
        binding!!.layoutVtt.llVttRoot.visibility = View.GONE
        binding!!.groupEditorInner.visibility = View.VISIBLE
        updateMenuLayout(false)
        setInputEnable()
    }

    /**
     * Checks the network and that the file is non-empty. It then stops the recorder timer, resets
     * the cancel flag and retry count, and arms the 120000 ms timeout before the first request.
     */
    fun startTranscribe(audioFile: File) {
        if (!isCheckNetworkToast()) {
            restoreInputFromVtt()
            return
        }
        if (!audioFile.exists() || audioFile.length() == 0L) {
            showToast(R.string.setting_audio_translation_failed)
            restoreInputFromVtt()
            return
        }
        mVoiceToTextRecorder?.stopTimer()
        mIsVttCancelled = false
        retryCount = 0
        // The timeout marks the request as cancelled, so a late response is ignored, and restores
        // the editor with a failure toast. It does nothing if the request already finished.
        val runnable = Runnable {
            if (!mIsVttCancelled) {
                mIsVttCancelled = true
                showToast(R.string.setting_audio_translation_failed)
                restoreInputFromVtt()
            }
        }
        mVttTimeoutRunnable = runnable
        mainHandler.postDelayed(runnable, mVttTimeoutMs)
        doTranscribe(audioFile)
    }

    /**
     * Sends the file as multipart field "file" with type audio/wav, together with the device
     * language code, for example "en", and stream "true".
     */
    fun doTranscribe(b: File) {
        Logger.d(TAG, "doTranscribe audioFile:${b.path}")
        val requestFile = b.asRequestBody("audio/wav".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", b.name, requestFile)
        val languageBody = Locale.getDefault().language.toRequestBody("text/plain".toMediaTypeOrNull())
        val streamBody = "true".toRequestBody("text/plain".toMediaTypeOrNull())
        FileApiManager.INSTANCE.asrTranscribe(part, languageBody, streamBody, object : ApiCallback<BaseDataBean<TranscribeResp>>() {
            override fun onFailed(e: Throwable) {
                if (mIsVttCancelled) return

                Logger.e(VTT_TAG, "doTranscribe failed: $e")

                // A retry needs a network, isProd() to hold, and a retry left. With maxRetry at 1,
                // the second failure ends the session.
                if (isCheckNetworkToast(false) && isProd() &&
                    retryCount < maxRetry) {
                    retryCount++
                    mainHandler.postDelayed({
                        doTranscribe(b)
                    }, retryDelayMs)
                    return
                }

                // A final failure closes the session and shows the server's message, or a default
                // text if there is none.
                mIsVttCancelled = true
                removeVttTimeout()
                val msg = e.getFailedMsg()
                if (!msg.isNullOrEmpty()) {
                    showToast(msg)
                } else {
                    showToast(R.string.setting_audio_translation_failed)
                }
                restoreInputFromVtt()
            }

            override fun onSuccess(t: BaseDataBean<TranscribeResp>) {
                if (mIsVttCancelled) return

                mIsVttCancelled = true
                removeVttTimeout()
                // A null result counts as empty text, which leaves the input unchanged.
                val rawText = t.data?.text ?: ""
                fillTranscribedText(rawText)
            }
        })
    }

    fun removeVttTimeout() {
        mVttTimeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        mVttTimeoutRunnable = null
    }

    /**
     * Text is appended with no separator, so "hello" plus "world" gives "helloworld". The cursor
     * goes to the end, and the editor comes back in every case.
     */
    fun fillTranscribedText(text: String) {
        // 不自动发送，回填并放入输入框，光标定位末尾
        if (text.isNotEmpty()) {
            val cur = binding!!.etInput.text?.toString().orEmpty()
            val newText = if (cur.isNotEmpty()) cur + text else text
            binding!!.etInput.setText(newText)
            binding!!.etInput.setSelection(newText.length)
        }
        restoreInputFromVtt()
    }

    fun onSendClick() {
        // While generating, the send button works as a stop button.
        if (isGenerating) {
            cancelSend()
            return
        }
        sendMsg()
    }

    fun onInputChanged() {
        setInputEnable()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // The draft is saved on every pause.
        saveDraft()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // The keyboard listener is registered again on every resume.
        initKeyboardListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideHeavyTip()
        mVoiceToTextWaveView?.stopAnimation()
        mVoiceToTextWaveView?.reset()
        mVoiceToTextWaveView = null
        mVoiceToTextRecorder?.release()
        mVoiceToTextRecorder = null
        removeVttTimeout()
        // Marking the transcription as cancelled and clearing the handler keeps pending timeouts,
        // retries and late responses from acting after the view is gone.
        mIsVttCancelled = true
        mainHandler.removeCallbacksAndMessages(null)
        voiceRecordView = null
        activity?.window?.setKeepScreenOn(false)
        aiStreamListener?.let {
            MiroRoomManager.getInstance().removeAiStreamListener(it)
        }
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside. Confirming switches to PRO
     * and, when asked, taps the attach button again, which now passes its BASE check.
     */
    fun showProRequiredDialog(isOpenMenuAfter: Boolean) {
        PopupDialog(requireActivity(), binding!!.groupEditor).show(getString(R.string.miro_pro_mode_required),
            message = getString(R.string.miro_pro_mode_required_tips), okText = getString(R.string.miro_switch_to_pro),
            cancelText = getString(R.string.common_btn_cancel),
            cancelable = false,
            showCancel = true,
            end = {
                switchMode(ChatMode.PRO)
                if (isOpenMenuAfter) {
                    binding!!.ivAttach.performClick()
                }
            },
            cancel = { }
        )
    }

    /**
     * Selecting the current mode does nothing. HEAVY shows the one-time tip and is never stored;
     * other modes are stored by cacheValue, and an empty cacheValue removes the setting. The
     * switch label, the animated welcome tip and the input limit then follow the new mode.
     */
    fun switchMode(mode: ChatMode) {
        if (currentMode == mode) return
        currentMode = mode

        if (mode == ChatMode.HEAVY) {
            showHeavyTip()
        } else {
            hideHeavyTip()
        }

        if (mode != ChatMode.HEAVY) {
            if (mode.cacheValue.isEmpty()) {
                DBManager.removeSetting("MIRO_CHAT_PRO_SWITCH")
            } else {
                DBManager.addOrUpdateSetting("MIRO_CHAT_PRO_SWITCH", mode.cacheValue)
            }
        }

        updateModeSwitch(mode)
        showModeTip(mode, true)
        updateInputMaxLength(mode != ChatMode.BASE)
    }

    fun showHeavyTip() {
        // Shown only once: the flag is written before the tip appears, so later HEAVY switches
        // skip it.
        val hasShown = DBManager.getSetting("miro_heavy_mode_tip_shown").isNotEmpty()
        if (hasShown) return

        DBManager.addOrUpdateSetting("miro_heavy_mode_tip_shown", "1")

        binding!!.llHeavyTip.visibility = View.VISIBLE
        binding!!.ivHeavyTipClose.setOnClickListener {
            hideHeavyTip()
        }
        // Removing any pending hide first keeps only one delayed hide queued.
        binding!!.llHeavyTip.removeCallbacks(mHideTipRunnable)
        binding!!.llHeavyTip.postDelayed(mHideTipRunnable, mHeavyTipDelayMs)
    }

    fun hideHeavyTip() {
        binding?.llHeavyTip?.removeCallbacks(mHideTipRunnable)
        binding?.llHeavyTip?.visibility = View.GONE
    }

    fun showReplyView(msg: TopicResultMessage) {
        binding!!.replyView.visibility = View.VISIBLE
        binding!!.tvReplyContent.text = msg.topicResult?.attachmentFileName ?: ""
        // The message kept in the tag is what saveDraft stores as the reply.
        binding!!.replyView.tag = msg
        showSoftInput()
        binding!!.ivReplyClose.setOnClickListener {
            hideReplyView()
        }
    }

    /**
     * Moves the mode switch between two rows. With moveToLeft it goes right after the attach
     * button, at PX_64 height with a PX_8 start margin. Otherwise it goes first in the
     * voice-to-text button's row at full height. Nothing happens if the switch is hidden, the
     * popup is open, it is already in place, or a parent is not a LinearLayout.
     */
    fun moveProSwitch(moveToLeft: Boolean) {
        val popupView = binding!!.llPro
        if (popupView.visibility != View.VISIBLE || modePopup.isShowing()) {
            return
        }
        val currentParent = popupView.parent as? LinearLayout ?: return
        val sendButtonInputContainer = binding!!.ivAttach.parent as? LinearLayout ?: return
        val contentContainer = binding!!.ivVoiceToText.parent as? LinearLayout ?: return
        val itemHeight = resources.getDimensionPixelSize(R.dimen.PX_64)

        if (moveToLeft) {
            if (currentParent == sendButtonInputContainer) {
                return
            }
            currentParent.removeView(popupView)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeight
            ).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.PX_8)
            }
            popupView.layoutParams = layoutParams
            val sendButtonIndex = sendButtonInputContainer.indexOfChild(binding!!.ivAttach)
            sendButtonInputContainer.addView(popupView, sendButtonIndex + 1)
        } else {
            if (currentParent == contentContainer) {
                return
            }
            currentParent.removeView(popupView)
            popupView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            contentContainer.addView(popupView, 0)
        }
    }

    /**
     * The record view is created once and appended as the last child of groupEditor. Each call
     * re-applies its background and hides the text editor.
     */
    private fun initVoiceRecordView() {
        if (voiceRecordView == null) {
            voiceRecordView = ChatRoomViewUtil.initVoiceRecordView(
                requireContext(),
                binding!!.groupEditor,
                binding!!.groupEditor.childCount
            )
            voiceRecordView?.showAiStyle()
            voiceRecordView?.setOnVoiceRecordListener(object : VoiceRecordListener {
                override fun getReplyId(): String? {
                    return null
                }

                override fun onAudioStartTracking() {}

                override fun onAudioStopTracking() {}

                override fun onResult(
                    resultFile: File?,
                    duration: Long,
                    replyId: String?,
                    recordModeEnum: VoiceRecordModeEnum
                ) {
                    // The recording is copied into a folder per user, chat and local id, replacing
                    // any earlier file of that name. The copy is uploaded and the original is
                    // deleted.
                    if (isDestroyed() || resultFile == null || !resultFile.exists()) {
                        return
                    }
                    val localId = WebSocketUtil.createLocalId()
                    val dir = File(
                        getMemoryResultFileCacheDir(null, AccountManager.getInstance().getUserId()) + "/" +
                            chatFragment?.getChatId() + "/" + localId
                    )
                    val targetFile = File(dir, resultFile.name)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    if (targetFile.exists()) {
                        RxFileTool.deleteFile(targetFile)
                    }
                    targetFile.createNewFile()
                    RxFileTool.copyFile(resultFile, targetFile)
                    uploadVoiceFile(localId, targetFile.absolutePath, duration)
                    RxFileTool.deleteFile(resultFile)
                }

                override fun onStartRecord() {
                    if (!isDestroyed()) {
                        requireActivity().window.setKeepScreenOn(true)
                        chatFragment?.scrollToBottom("onStartRecord")
                    }
                }

                override fun onStopRecord() {
                    if (isDestroyed()) {
                        return
                    }
                    requireActivity().window.setKeepScreenOn(false)
                }

                // The editor comes back when the record view hides, except while voice-to-text
                // owns the panel.
                override fun onViewHid() {
                    if (!isDestroyed() && !mIsVttActive) {
                        binding!!.groupEditorInner.visibility = View.VISIBLE
                        return
                    }
                    Logger.d(
                        VTT_TAG,
                        "onViewHid blocked: isDestroyed=${isDestroyed()}, mIsVttActive=$mIsVttActive"
                    )
                }
            })
        }
        initVoiceRecordViewBg()
        binding!!.groupEditorInner.visibility = false.setGone()
    }

    /**
     * The record view gets round corners only without a reply bar. With a reply bar, the divider
     * shows instead.
     */
    fun initVoiceRecordViewBg() {
        val intoState = binding!!.replyView.visibility != View.VISIBLE
        voiceRecordView?.setIsRadius(intoState)
        binding!!.viewReplyDivider.visibility = (!intoState).setGone()
    }

    /**
     * An empty id or path does nothing. The upload runs under a loading dialog, and on success the
     * returned file is added as a FILE attachment unless the fragment is destroyed. The suffix
     * only goes to the log.
     */
    fun uploadVoiceFile(localId: String?, filePath: String?, duration: Long) {
        if (localId.isNullOrEmpty() ||
            filePath.isNullOrEmpty()
        ) {
            return
        }

        val file = File(filePath)
        val fileName = file.name
        val suffix = fileName.substringAfterLast('.', "").uppercase(Locale.ROOT)
        // 显示发送中
        showLoadingDialog()
        FileApiManager.INSTANCE.uploadFile(
            file,
            object : ApiCallback<BaseDataBean<FileInfo>>() {
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    e.showToastFailed()
                }

                override fun onSuccess(t: BaseDataBean<FileInfo>) {
                    dismissLoadingDialog()
                    if (isDestroyed()) return
                    Logger.d(TAG, "uploadVoiceFile success localId:$localId suffix:$suffix name:${file.name} duration:$duration")
                    t.data?.let { fileInfo ->
                        addAttachment(ChatType.FILE.type, fileInfo)
                    }
                }
            },
            SaveFileModuleEnum.MEMORY_CHAT.module,
            SaveFileTypeEnum.ATTACHMENT.type,
            true,
            localId
        )
    }

    /**
     * Refuses to send without a network, while the credits banner is up, or while any attachment
     * is still uploading. A non-empty extContent replaces the input text.
     */
    fun sendMsg(
        extContent: String? = null,
        msgId: String? = null,
        resendChatMode: String? = null,
        forceHideLoading: Boolean = false
    ) {
        if (!isCheckNetworkToast(true)) return
        if (binding!!.llCreditsOut.visibility == View.VISIBLE) {
            showToast(R.string.miro_credits_out)
            return
        }
        showErrorTip(null)
        val attachments = getAttachmentList()
        if (attachments.isNotEmpty() && attachments.any { it.uploadStatus != 1 }) {
            RxToast.showToast(R.string.memories_wait_files_uploaded)
            return
        }
        val content = if (!extContent.isNullOrEmpty()) {
            extContent
        } else {
            binding!!.etInput.text.toString().trim()
        }
        val chatId = chatFragment?.getChatId() ?: ""
        closeMenu()
        scrollToBottom("sendMsg")
        val mode = currentMode
        // The request has one user entry in messages. chatId is the chat's id, or mWorkId before
        // the chat has one. fileIds lists attachment ids, and mode plus, for PRO or HEAVY, version
        // follow the current mode.
        val params = LinkedHashMap<String, Any>()
        params["messages"] = ArrayList<Map<String, Any>>().apply {
            add(LinkedHashMap<String, Any>().apply {
                put("role", "user")
                put("content", content)
            })
        }
        if (chatId.isNotEmpty()) {
            params["chatId"] = chatId
        } else {
            params["chatId"] = mWorkId
        }
        if (attachments.isNotEmpty()) {
            params["fileIds"] = attachments.mapNotNull { it.fileId }.toList()
        }
        val modeValue = mode.modeValue
        params["mode"] = modeValue
        if (mode == ChatMode.PRO) {
            val version = getProVersion()
            if (version.isNotEmpty()) {
                params["version"] = version
            }
        } else if (mode == ChatMode.HEAVY) {
            val version = DBManager.getSetting("miro_model_heavy_default_version")
            // HEAVY uses the stored default version, or "1.5" when none is stored.
            params["version"] = if (version.isEmpty()) "1.5" else version
        }
        params["debug"] = false
        // "followq" when the chat already shows messages, "new" otherwise.
        val sendType = if (!chatFragment?.getMessages().isNullOrEmpty()) "followq" else "new"
        MiroTracker.trackSendMessage(modeValue, sendType)
        val sendAttachments = if (attachments.isNotEmpty()) {
            ArrayList<AttachmentItem>().apply { addAll(attachments) }
        } else {
            null
        }
        // The keyboard hides and onMsgSent clears the input and reply before the message goes to
        // MiroRoomManager.
        SoftKeyBoardListener.hideSoftKeyboard(requireActivity(), binding!!.etInput)
        onMsgSent()
        MiroRoomManager.getInstance().sendMessage(
            mWorkId, chatId, content, params, sendAttachments, msgId, mode.modeValue, forceHideLoading
        )
        // HEAVY lasts for one message: after sending, the mode returns to the one in the stored
        // setting.
        if (mode == ChatMode.HEAVY && currentMode == ChatMode.HEAVY) {
            switchMode(ChatMode.fromCacheValue(DBManager.getSetting("MIRO_CHAT_PRO_SWITCH")))
        }
    }

    fun initMenuItems() {
        val items = ArrayList<EditorMenuItem>()
        items.add(EditorMenuItem.DEEP_RESEARCH)
        items.add(EditorMenuItem.CHOOSE_SOURCE)
        items.add(EditorMenuItem.UPLOAD_FILES)
        items.add(EditorMenuItem.CHAT)
        items.add(EditorMenuItem.MEMO)
        items.add(EditorMenuItem.CAMERA)
        items.add(EditorMenuItem.ALBUM)
        items.add(EditorMenuItem.FILES)
        initMenu(items) { item ->
            if (ClickGuard.isFastClick()) return@initMenu
            // Allows at most 10 attachments in total. The chat picker also allows only the
            // remaining room: with 3 attached, up to 7 sessions can be picked.
            if (getAttachmentList().size >= 10) {
                RxToast.showToast(R.string.memories_up_to_5_sources)
                return@initMenu
            }
            when (item) {
                EditorMenuItem.ALBUM -> openAlbum()
                EditorMenuItem.CAMERA -> openCamera()
                EditorMenuItem.FILES -> chooseFiles()
                EditorMenuItem.MEMO -> openMemo()
                EditorMenuItem.CHAT -> {
                    val activity = requireActivity() as BaseActivity
                    SelectChatsDialog(activity).show(
                        ForwardBean(forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_AI_GENERATE),
                        true,
                        getString(R.string.common_btn_done),
                        isMultiple = true,
                        isShowGroup = false,
                        isShowAi = false,
                        maxSelectCount = 10 - getAttachmentList().size,
                        onSelected = { sessions: List<DBSession> ->
                            for (session in sessions) {
                                addAttachment(ChatType.CHAT.type, session)
                            }
                        }
                    )
                }
                EditorMenuItem.VIEW_LOCATION -> openLocation()
                EditorMenuItem.DEEP_RESEARCH -> openDeepResearch()
                else -> {}
            }
        }
    }

    /**
     * HEAVY gets its own icon and settings keys; every other mode uses the pro ones. A stored name
     * or description overrides the mode's string resources.
     */
    fun bindModeTip(mode: ChatMode) {
        val chatBinding = chatFragment?.binding ?: return
        chatBinding.ivModeIcon.setImageResource(
            when (mode) {
                ChatMode.HEAVY -> R.drawable.ic_miro_heavy_mode
                else -> R.drawable.ic_miro_pro_mode
            }
        )
        val (nameKey, descKey) = when (mode) {
            ChatMode.HEAVY -> "miro_model_heavy_name" to "miro_model_heavy_desc"
            else -> "miro_model_pro_name" to "miro_model_pro_desc"
        }
        val name = DBManager.getSetting(nameKey)
        val desc = DBManager.getSetting(descKey)
        if (name.isNotEmpty()) {
            chatBinding.tvModeTitle.text = getString(R.string.xx_mode, name)
        } else {
            chatBinding.tvModeTitle.setText(mode.nameResId)
        }
        if (desc.isNotEmpty()) {
            chatBinding.tvModeContent.text = desc
            return
        }
        chatBinding.tvModeContent.setText(mode.descResId)
    }

    /**
     * Needs a network. It sets CANCELLED first so stream callbacks that still arrive do not
     * restart generation, marks the last message complete, and stops generating. With a chat id,
     * the stream is stopped and the server is told, with messages reloaded on success. Without
     * one, only the local send is cancelled.
     */
    fun cancelSend() {
        if (!isCheckNetworkToast(true)) return
        Logger.d(TAG, "cancelSend")
        chatFragment?.setStatus(MiroMsgStatus.CANCELLED.typeName)
        val lastItem = chatFragment?.getMessages()?.lastOrNull { it is MiroChatFragment.MessageItem }
        if (lastItem != null) {
            val item = lastItem as MiroChatFragment.MessageItem
            item.message.isPrintComplete = true
            item.message.isShowTopLoading = false
        }
        postGeneratingState(false)
        if (!chatFragment?.getChatId().isNullOrEmpty()) {
            MiroRoomManager.getInstance().stopStream(mWorkId, null, false)
            val params = LinkedHashMap<String, Any?>()
            params["chatId"] = chatFragment?.getChatId()
            ApiManager.INSTANCE.miroAiStreamStop(params, object : ApiCallback<BaseBean>() {
                override fun onFailed(e: Throwable) {
                    e.showToastFailed()
                    Logger.e(TAG, "cancelSend onFailed")
                }

                override fun onSuccess(t: BaseBean) {
                    Logger.d(TAG, "cancelSend onSuccess")
                    chatFragment?.reloadMessages()
                }
            }.apply {
                mIsShowToastMsg = false
            }, this)
            return
        }
        MiroRoomManager.getInstance().cancelLocal(mWorkId)
    }

    /**
     * Posted to the editor so it applies after queued UI work. The chat fragment sees the old and
     * new values before the field changes, and the setter then refreshes the controls.
     */
    fun postGeneratingState(isGenerating: Boolean) {
        binding!!.groupEditor.post {
            if (isDestroyed()) return@post
            chatFragment?.updateGeneratingState(this.isGenerating, isGenerating)
            this.isGenerating = isGenerating
        }
    }

    /**
     * Nothing changes during voice-to-text. While generating, the input and attach button are
     * disabled and send shows the stop icon. Otherwise send shows only for non-blank text, and the
     * voice-to-text button takes its place when the input is blank. The voice button is hidden in
     * every case.
     */
    fun setInputEnable() {
        if (mIsVttActive) {
            Logger.d(VTT_TAG, "setInputEnable blocked by mIsVttActive")
            return
        }
        val disableSend = { binding!!.ivSend.isEnabled = false }
        val enableSend = { binding!!.ivSend.isEnabled = true }
        binding!!.ivSend.setImageResource(R.drawable.select_send)
        if (isGenerating) {
            enableSend()
            binding!!.flInput.isEnabled = false
            binding!!.etInput.isEnabled = false
            binding!!.ivAttach.isEnabled = false
            binding!!.ivAttach.alpha = 0.4f
            binding!!.ivSend.setImageResource(R.drawable.ic_ai_assistant_stop_flow)
            binding!!.ivSend.visibility = View.VISIBLE
            binding!!.ivVoice.visibility = View.GONE
            binding!!.ivVoiceToText.visibility = View.GONE
            return
        }
        binding!!.ivAttach.isEnabled = true
        binding!!.ivAttach.alpha = 1.0f
        binding!!.flInput.isEnabled = true
        binding!!.etInput.isEnabled = true
        binding!!.ivVoiceToText.isEnabled = true
        binding!!.ivVoiceToText.alpha = 1.0f
        binding!!.ivVoice.visibility = View.GONE
        if (binding!!.etInput.text.toString().isNotBlank()) {
            enableSend()
            binding!!.ivSend.visibility = View.VISIBLE
            binding!!.ivVoiceToText.visibility = View.GONE
            return
        }
        disableSend()
        binding!!.ivSend.visibility = View.GONE
        binding!!.ivVoiceToText.visibility = View.VISIBLE
    }

    val chatFragmentRef: MiroChatFragment?
        get() = chatFragment

    /**
     * BASE and HEAVY have at most one version each, from their default setting. PRO lists every
     * version from getProVersions.
     */
    fun getModeVersions(): Map<ChatMode, List<String>> {
        val standardVersion = DBManager.getSetting("miro_model_standard_default_version")
        val heavyVersion = DBManager.getSetting("miro_model_heavy_default_version")
        return mapOf(
            ChatMode.BASE to (if (standardVersion.isNotEmpty()) listOf(standardVersion) else emptyList()),
            ChatMode.PRO to getProVersions(),
            ChatMode.HEAVY to (if (heavyVersion.isNotEmpty()) listOf(heavyVersion) else emptyList())
        )
    }

    fun getConfigNotice(): MiroConfigNotice? {
        val json = DBManager.getSetting("miro_config_notice")
        if (json.isEmpty()) {
            return null
        }
        return try {
            Gson().fromJson(json, object : TypeToken<MiroConfigNotice>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Stored as a JSON array of strings. For example, ["a","b"] gives two entries, while empty or
     * unparsable JSON gives an empty list.
     */
    fun getProVersions(): List<String> {
        val json = DBManager.getSetting("miro_model_pro_versions")
        if (json.isEmpty()) {
            return emptyList()
        }
        return try {
            val array = JSONArray(json)
            (0 until array.length()).map { array.getString(it) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * The user's choice comes first, then the stored default, then "1.7".
     */
    fun getProVersion(): String {
        val savedVersion = DBManager.getSetting("miro_chat_pro_version")
        if (savedVersion.isNotEmpty()) {
            return savedVersion
        }
        val defaultVersion = DBManager.getSetting("miro_model_pro_default_version")
        return if (defaultVersion.isEmpty()) "1.7" else defaultVersion
    }

    fun getDefaultVersions(): Map<ChatMode, String> {
        val standardPair = ChatMode.BASE to DBManager.getSetting("miro_model_standard_default_version")
        val proPair = ChatMode.PRO to getProVersion()
        return mapOf(
            standardPair,
            proPair,
            ChatMode.HEAVY to DBManager.getSetting("miro_model_heavy_default_version")
        )
    }

    /**
     * Clears the status, input and reply, and starts the generating state, which turns send into
     * stop.
     */
    fun onMsgSent() {
        chatFragment?.setStatus(null)
        updateMenuLayout(mIsKeyboardShow)
        clearInput()
        hideReplyView()
        postGeneratingState(true)
    }

    /**
     * With payment turned off, the banner never shows. Otherwise the editor's top margin is PX_124
     * while the banner shows and 0 when it is hidden, replacing any error-tip margin.
     */
    fun showCreditsOut(isMyCreditsOut: Boolean) {
        if (!GlobalPayManager.instance.isPayFunctionEnabled()) {
            binding!!.llCreditsOut.visibility = false.setGone()
            return
        }
        binding!!.llCreditsOut.visibility = isMyCreditsOut.setGone()
        binding!!.llCreditsOut.post {
            if (isDestroyed()) return@post
            val params = binding!!.groupEditorInner.layoutParams as LinearLayout.LayoutParams
            params.topMargin = if (isMyCreditsOut) resources.getDimensionPixelOffset(R.dimen.PX_124) else 0
            binding!!.groupEditorInner.layoutParams = params
        }
    }

    /** The mode switch and the attach button, as the config that the app kept offers them. */
    private fun showConfigSwitches() {
        // These settings count as on whenever they are non-empty, whatever they hold.
        val isProEnabled = DBManager.getSetting("miro_model_pro_enabled").isNotEmpty()
        val isHeavyEnabled = DBManager.getSetting("miro_model_heavy_enabled").isNotEmpty()
        val isChatConfigIsEnabled =
            DBManager.getSetting("FUNCTION_ENABLED_MIRO_CONFIG_IS_UPLOAD").isNotEmpty()
        val hasSwitch = isProEnabled || isHeavyEnabled
        showProSwitch(hasSwitch)
        // The attach button needs both a mode switch and the upload flag.
        showAttachButton(hasSwitch && isChatConfigIsEnabled)
    }

    fun showAttachButton(isShow: Boolean) {
        binding!!.ivAttach.visibility = isShow.setGone()
    }

    fun showProSwitch(isShow: Boolean) {
        binding!!.llPro.visibility = isShow.setGone()
        if (isShow) {
            updateModeSwitch(currentMode)
            // The switch label and welcome tip follow currentMode without animation.
            showModeTip(currentMode, false)
        }
    }

    fun isCreditsOutShown(): Boolean {
        return binding!!.llCreditsOut.visibility == View.VISIBLE
    }

    /**
     * Stops generating and sets ERROR. The last message item is marked as no longer printing, its
     * heartbeat is cleared, and it is re-added; with no message item, only the state changes.
     */
    fun showFailedView() {
        postGeneratingState(false)
        chatFragment?.setStatus(MiroMsgStatus.ERROR.typeName)
        val item = chatFragment?.getMessages()
            ?.lastOrNull { it is MiroChatFragment.MessageItem } as? MiroChatFragment.MessageItem ?: return
        item.message.isPrinting = false
        item.message.heartBeatTime = null
        chatFragment?.addOrUpdateMessage(item.message)
    }

    /**
     * While generating, send stays visible. isInitStyle hides it; otherwise it shows when there is
     * text or an attachment.
     */
    override fun updateSendButton(isInitStyle: Boolean) {
        if (isGenerating) {
            binding!!.ivSend.visibility = View.VISIBLE
            binding!!.ivVoice.visibility = View.GONE
            return
        }
        if (isInitStyle) {
            binding!!.ivSend.visibility = View.GONE
            return
        }
        if (binding!!.etInput.text.toString().isBlank() && getAttachmentList().isEmpty()) {
            binding!!.ivSend.visibility = View.GONE
            return
        }
        binding!!.ivSend.visibility = View.VISIBLE
        binding!!.ivVoice.visibility = View.GONE
    }

    fun showModePopup() {
        if (isDestroyed() || modePopup.isShowing()) {
            return
        }
        // Gathers each mode's enablement, versions, defaults, model names and name/description
        // pairs from settings for the popup.
        val isProEnabled = DBManager.getSetting("miro_model_pro_enabled").isNotEmpty()
        val isHeavyEnabled = DBManager.getSetting("miro_model_heavy_enabled").isNotEmpty()
        val versions = getModeVersions()
        val defaultVersions = getDefaultVersions()
        val modelNames = mapOf(
            ChatMode.BASE to DBManager.getSetting("miro_model_standard_model_name"),
            ChatMode.PRO to DBManager.getSetting("miro_model_pro_model_name"),
            ChatMode.HEAVY to DBManager.getSetting("miro_model_heavy_model_name")
        )
        val namesAndDescs = mapOf(
            ChatMode.BASE to Pair(
                DBManager.getSetting("miro_model_standard_name"),
                DBManager.getSetting("miro_model_standard_desc")
            ),
            ChatMode.PRO to Pair(
                DBManager.getSetting("miro_model_pro_name"),
                DBManager.getSetting("miro_model_pro_desc")
            ),
            ChatMode.HEAVY to Pair(
                DBManager.getSetting("miro_model_heavy_name"),
                DBManager.getSetting("miro_model_heavy_desc")
            )
        )
        modePopup.show(
            binding!!.llPro,
            currentMode,
            isProEnabled,
            isHeavyEnabled,
            versions,
            defaultVersions,
            modelNames,
            namesAndDescs,
            binding!!.groupEditorInner,
            { mode: ChatMode, version: String? ->
                if (mode == ChatMode.PRO && version != null) {
                    DBManager.addOrUpdateSetting("miro_chat_pro_version", version)
                }
                if (currentMode == mode) {
                    updateModeSwitch(mode)
                } else {
                    switchMode(mode)
                }
            }
        )
    }

    /**
     * After the plans request, a non-empty boost-pack list is stored under MIRO_PLAN_PACK_INFO and
     * shown in a popup. A successful purchase hides the credits banner and calls
     * PayHttpUtil.refresh(). A null or empty list shows nothing.
     */
    private fun showBoostPacks() {
        if (!isCheckNetworkToast(false)) {
            return
        }
        showLoadingDialog()
        ApiManager.INSTANCE.miroPlans(object : ApiCallback<BaseDataBean<PayPlansResp>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseDataBean<PayPlansResp>) {
                dismissLoadingDialog()
                val boostPacks = t.data?.boost_packs ?: return
                if (boostPacks.isNotEmpty()) {
                    DBManager.addOrUpdateSetting("MIRO_PLAN_PACK_INFO", sGson.toJson(boostPacks))
                    BrariToPopup(activity as BaseActivity).show(binding!!.groupEditor, boostPacks) { success: Boolean ->
                        if (success) {
                            showCreditsOut(false)
                            PayHttpUtil.refresh()
                        }
                    }
                }
            }
        }.apply {
            mIsShowToastMsg = false
        }, this)
    }

    /**
     * The limit comes from the pro or standard setting. A missing, non-numeric or non-positive
     * value falls back to 5000; for example "abc" gives 0, which falls back.
     */
    fun updateInputMaxLength(isProOn: Boolean) {
        val key = if (isProOn) "miro_max_input_chars_pro" else "miro_max_input_chars_standard"
        val maxLength = DBManager.getSetting(key).toIntOrNull() ?: 0
        if (maxLength > 0) {
            binding!!.etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            return
        }
        binding!!.etInput.filters = arrayOf(InputFilter.LengthFilter(5000))
    }

    /**
     * Every mode except BASE shows as selected. The label uses the stored name or the mode's
     * string, and PRO appends its version only when more than one version exists.
     */
    fun updateModeSwitch(mode: ChatMode) {
        val isSelected = mode != ChatMode.BASE
        binding!!.llPro.isSelected = isSelected
        binding!!.ivMode.visibility = View.VISIBLE
        binding!!.ivMode.setImageResource(mode.iconSelectedResId)
        binding!!.tvMode.isSelected = isSelected
        var name = when (mode) {
            ChatMode.BASE -> DBManager.getSetting("miro_model_standard_name")
            ChatMode.PRO -> DBManager.getSetting("miro_model_pro_name")
            ChatMode.HEAVY -> DBManager.getSetting("miro_model_heavy_name")
        }
        if (name.isEmpty()) {
            name = context?.getString(mode.nameResId) ?: ""
        }
        if (mode == ChatMode.PRO) {
            val version = getProVersion()
            val hasMultiVersion = getProVersions().size > 1
            binding!!.tvMode.text = if (hasMultiVersion && version.isNotEmpty()) "$name $version" else name
        } else {
            binding!!.tvMode.text = name
        }
        // HEAVY and PRO each use their own background and text color. BASE uses the pro background
        // with black text.
        if (isSelected) {
            val isHeavy = mode == ChatMode.HEAVY
            binding!!.llPro.setBackgroundResource(
                if (isHeavy) R.drawable.btn_miro_heavy_switch else R.drawable.btn_miro_pro_switch
            )
            binding!!.tvMode.setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    if (isHeavy) R.color.token_Text_Brand else R.color.token_Green2
                )
            )
            return
        }
        binding!!.llPro.setBackgroundResource(R.drawable.btn_miro_pro_switch)
        binding!!.tvMode.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.black))
    }

    /**
     * Works only while the welcome view is visible and all its views exist. BASE fills the
     * standard tip with the stored description or a default string; other modes fill the mode tip
     * through bindModeTip.
     */
    fun showModeTip(mode: ChatMode, animate: Boolean) {
        val standardTip = chatFragment?.binding?.llWelcomeNormal ?: return
        val welcomeView = chatFragment?.binding?.viewWelcome ?: return
        val proTip = chatFragment?.binding?.llWelcomeMode ?: return
        if (welcomeView.visibility != View.VISIBLE) return
        val isPro = mode != ChatMode.BASE
        if (isPro) {
            bindModeTip(mode)
        } else {
            chatFragment?.binding?.tvStandardContent?.text = DBManager.getSetting("miro_model_standard_desc")
                .orStr(getString(R.string.miro_chat_standard_tip))
        }
        val tips = listOf(standardTip, proTip)
        val target = if (isPro) proTip else standardTip
        val topLimit = resources.getDimensionPixelSize(R.dimen.PX_220).toFloat()
        val visibleTip = tips.firstOrNull { it.visibility == View.VISIBLE }
        // The offset lifts the pro tip up to the top limit. Example: a visible tip with top 500
        // and a 220 px limit gives -280, while a tip already above the limit gives 0.
        val hiddenOffset = -(((visibleTip ?: standardTip).top - topLimit).coerceAtLeast(0f))
        val targetTranslation = if (isPro) hiddenOffset else 0f
        // Without animation, only the target shows: BASE at 0, other modes at the offset.
        if (!animate) {
            for (tip in tips) {
                tip.visibility = View.GONE
                tip.alpha = 1f
                tip.translationY = 0f
            }
            target.visibility = View.VISIBLE
            target.translationY = targetTranslation
            return
        }
        for (tip in tips) {
            if (tip != target) {
                tip.visibility = View.GONE
                tip.translationY = 0f
                tip.alpha = 1f
            }
        }
        // The target starts at the opposite position and slides there while fading in over 150 ms.
        // In the example, switching to a pro mode goes from 0 to -280, and switching back to BASE
        // goes from -280 to 0.
        target.translationY = if (isPro) 0f else hiddenOffset
        target.alpha = 0f
        target.visibility = View.VISIBLE
        target.animate()
            .translationY(targetTranslation)
            .alpha(1f)
            .setDuration(150L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}
