/*
 * Shows a bottom recording panel that drives the shared AudioRecorder under this view's own key,
 * animates its height, and hands the finished audio file to a VoiceRecordListener. A session
 * starts with startVoiceRecord or startSmartReply, which reset state, pick a mode, grow the panel
 * and start recording. The recorder then feeds duration, volume and result callbacks back in.
 * Duration updates pass through property setters into a countdown value that vibrates, shows
 * countdown text and changes the panel's background color. Sending is deferred: a button collapses
 * the panel, sets mIsSend and stops the recorder, and the result callback then delivers the file,
 * while deleting sets mIsDelFile so the same callback discards it instead.
 */
package com.dorridor.npc.im.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.R
import com.dorridor.npc.common.view.customview.CustomCardView
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBDraftManager
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.generateLocalFilePath
import com.dorridor.npc.extension.setAiAssistantHeadImageByDefault
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.im.AudioRecordEnum
import com.dorridor.npc.util.AudioPlayManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.VibratorUtils
import com.dorridor.npc.websocket.WebSocketUtil
import com.dorridor.npc.weight.pop.SmartReplyAudioGuidePop
import app.binding.VoiceRecordBinding
import recorder.AudioRecorder
import analytics.AgentTracker
import java.io.File
import java.util.concurrent.TimeUnit

class VoiceRecordView : FrameLayout, IBinding<VoiceRecordBinding> {
    private val TAG = "VoiceRecordView"
    private val RECORD_KEY = "VoiceRecordView" // 仅当前类实例消费并销毁，所以使用类名作为key

    /**
     * 声音大小
     */
    private val VOLUME_MIN = 20
    private val VOLUME_NORMAL = 80
    private val VOLUME_BIG = 120

    companion object {
        /**
         * 震动时间
         */
        const val VIBRATE_TIME = 50
    }

    /**
     * These session values are only used for tracking, the file path and draft clearing. resetData
     * clears them and each start method sets them again.
     */
    private var mSessionId: String? = null
    private var mSessionType: Int? = null
    private var mSubTaskType: Int? = null
    private var mChannelType: Int? = null
    private var mThreadId: String? = null
    private var mEmailId: String? = null
    /**
     * Holds the button that was actually pressed. sendVoiceFile uses it to resolve the NONE mode,
     * and resetData puts it back to SEND_TO_CHAT.
     */
    private var mSendMode: VoiceRecordModeEnum = VoiceRecordModeEnum.SEND_TO_CHAT

    private var mReplyId: String? = null
    private var mResultFile: File? = null
    private var mMaxDuration: Long? = null

    /**
     * mIsSend makes onResult deliver the file, and mIsDelFile makes it delete the file instead.
     * resetData clears both flags.
     */
    private var mIsSend = false
    private var mIsDelFile = false
    private var mIsSaveCache = false
    private var mIsShowCountDown = false
    private var mIsModifySmartReply = false
    /**
     * Set from the recorder's duration callback in milliseconds. For example, a 60000 ms limit and
     * 15500 ms recorded show 15 s and set mCountdown to 45.
     */
    private var mDuration = 0L
        set(value) {
            if (field == value) return
            field = value
            val seconds = TimeUnit.MILLISECONDS.toSeconds(field)
            mCountdown = TimeUnit.MILLISECONDS.toSeconds(getMaxDuration()) - seconds
            binding!!.tvVoiceDuration.text = TimeFormatUtil.formatDuration(seconds)
        }
    private var mVoiceRecordListener: VoiceRecordListener? = null

    override var binding: VoiceRecordBinding? = null

    /**
     * The initializer copies mSendMode into the backing field without running the setter. Later
     * assignments rearrange the buttons: NONE shows both the smart reply and send buttons with
     * delete centred, SMART_REPLY hides send, and SEND_TO_CHAT hides smart reply.
     */
    private var mVoiceRecordModeEnum: VoiceRecordModeEnum = mSendMode
        set(value) {
            field = value
            val isSmartReplyOrNone = field == VoiceRecordModeEnum.SMART_REPLY || field == VoiceRecordModeEnum.NONE
            binding!!.ivVoiceSmartReply.visibility = isSmartReplyOrNone.setGone()
            if (isSmartReplyOrNone) {
                (binding!!.ivVoiceSmartReply.layoutParams as LayoutParams).gravity =
                    if (field == VoiceRecordModeEnum.NONE) Gravity.NO_GRAVITY else Gravity.END
                binding!!.ivVoiceSmartReply.requestLayout()
            }
            (binding!!.ivVoiceDel.layoutParams as LayoutParams).gravity =
                if (field == VoiceRecordModeEnum.NONE) Gravity.CENTER_HORIZONTAL else Gravity.START
            binding!!.ivVoiceDel.requestLayout()
            val isSendOrNone = field == VoiceRecordModeEnum.SEND_TO_CHAT || field == VoiceRecordModeEnum.NONE
            binding!!.ivVoiceSend.visibility = isSendOrNone.setGone()

            // Recomputes which countdown or hint rows the new mode needs.
            checkCountDown()
        }

    private var mPopSmartReplyAudioGuide: SmartReplyAudioGuidePop? = null

    /**
     * Init blocks and property initializers run in declaration order. This block therefore
     * inflates the binding and wires the click listeners before COUNTDOWN_SECONDS, mCountdown and
     * later fields receive their initial values.
     */
    init {
        initBinding()
        init()
    }

    private val COUNTDOWN_SECONDS = 60L
    private val suffix = "amr"
    private var mAudioRecordEnum = AudioRecordEnum.RECORDING
    /**
     * Remaining whole seconds before the limit, and -1 until the first duration arrives. Values at
     * or below zero stop the setter early.
     */
    private var mCountdown = -1L
        set(value) {
            if (field == value) return
            field = value
            if (field <= 0) return

            // The equality guard above makes this vibrate only when the value changes to 59, not
            // again on repeated callbacks.
            if (field == COUNTDOWN_SECONDS - 1) {
                VibratorUtils.vibrate(context.applicationContext, 600)
            }
            if (field < COUNTDOWN_SECONDS) {
                showCountdown(field)
            }

            // Any value under 60 also rewrites the countdown text before the rows are rechecked.
            checkCountDown()
        }

    private val ANIM_TIME = 150L

    /**
     * 是否有圆角
     */
    private var mIsRadius = true
        set(value) {
            field = value
            // Rounds only the top corners with radius_Normal, or squares them when false. The
            // initial true value does not run this setter.
            binding!!.rootCard.setCustomRadius(
                if (field) context.resources.getDimension(R.dimen.radius_Normal) else 0f,
                CustomCardView.CardViewConorTypeEnum.TOP
            )
        }

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context, attrs)
    }

    private fun init() {
        initView()
        setListener()
    }

    private fun initView() {
        setAiAssistantHeadImageByDefault(
            context,
            binding!!.ivAssistantHead,
            defaultIcon = R.drawable.icon_common_head_default
        )
    }

    /**
     * Sets the recorder callbacks on the shared AudioRecorder instance. startRecord calls this
     * before every recording starts.
     */
    private fun initMediaRecordManager() {
        AudioRecorder.getLazyInstance().apply {
            setListener(object : AudioRecorder.RecordStateListener {
                override fun onDuration(duration: Long) {
                    mDuration = duration
                }

                override fun onVolume(volumeSize: Double) {
                    // Waveform updates stop once fewer than 10 seconds remain. They also stop
                    // before the first duration callback, while mCountdown is still -1.
                    if (mCountdown < 10) {
                        return
                    }
                    // Maps the level to three bar heights: 0.5 gives 20, 0.7 gives 80 and 0.9
                    // gives 120.
                    val voiceSize = when {
                        volumeSize < 0.65f -> VOLUME_MIN
                        volumeSize < 0.80f -> VOLUME_NORMAL
                        else -> VOLUME_BIG
                    }

                    binding!!.voiceView.addVoiceSize(voiceSize)
                    Logger.d(TAG, "onVolume:$volumeSize voiceSize:$voiceSize")
                }

                override fun onResult(file: File) {
                    // stopVoiceRecord asked for a discard, so the file is removed and nothing is
                    // sent.
                    if (mIsDelFile) {
                        RxFileTool.deleteFile(file)
                        return
                    }
                    // Takes the final elapsed time from the recorder instead of the last periodic
                    // callback.
                    mDuration = AudioRecorder.getLazyInstance().getElapsedTime()
                    mResultFile = file

                    // No send was requested, so the panel collapses first. A recording that
                    // reached the limit in whole seconds is still sent: for example, 60400 ms
                    // against a 60000 ms limit gives 60 >= 60. Otherwise only the draft is
                    // cleared.
                    if (!mIsSend) {
                        animHideView {
                            if (TimeUnit.MILLISECONDS.toSeconds(mDuration) >=
                                TimeUnit.MILLISECONDS.toSeconds(getMaxDuration())
                            ) {
                                mIsSend = true
                                sendVoiceFile()
                            } else {
                                clearDraft()
                            }
                        }
                    } else {
                        // A button requested the send, and sendVoice has already hidden the panel.
                        sendVoiceFile()
                    }
                }
            })
        }
    }

    private fun sendVoiceFile() {
        // In NONE mode both buttons were offered, so mSendMode decides the send type and tracking
        // label. When the limit triggered the send, mSendMode still holds SEND_TO_CHAT from
        // resetData.
        var mSendType = mVoiceRecordModeEnum
        if (mSendType == VoiceRecordModeEnum.NONE)
            mSendType = mSendMode
        AgentTracker.trackSend(
            mSessionId, mSessionType,
            if (mSendType.isSmartReply) "smartreply" else "chatc",
            mSubTaskType, mChannelType
        )
        // The duration is passed in truncated whole seconds, and the draft state is cleared
        // afterwards.
        mVoiceRecordListener?.onResult(
            mResultFile,
            TimeUnit.MILLISECONDS.toSeconds(mDuration),
            mReplyId,
            mSendType
        )
        clearDraft()
    }

    private fun showCountdown(countdown: Long) {
        // The countdown row is only used when the limit exceeds one minute. With a 60 s limit, the
        // text is set but the row stays hidden.
        setMIsShowCountDown(getMaxDuration() > TimeUnit.MINUTES.toMillis(1))
        binding!!.tvVoiceCountdown.text =
            context.getString(R.string.smart_reply_stop_recording, countdown.toString())
    }

    private fun checkCountDown(
        voiceRecordModeEnum: VoiceRecordModeEnum = mVoiceRecordModeEnum,
        audioRecordEnum: AudioRecordEnum = mAudioRecordEnum
    ) {
        // The container shows while drafting a smart reply, while modifying one, or while a long
        // recording counts down. Inside it, the hint and the countdown row are never both visible,
        // and the hint appears only when no countdown is shown.
        val isShowCountdownContainer =
            voiceRecordModeEnum == VoiceRecordModeEnum.SMART_REPLY || mIsModifySmartReply ||
                    (mIsShowCountDown && audioRecordEnum == AudioRecordEnum.RECORDING)

        binding!!.flCountdown.visibility = isShowCountdownContainer.setGone()

        if (!isShowCountdownContainer) {
            return
        }

        val isShowSmartReplyHint =
            !mIsShowCountDown && (mIsModifySmartReply || voiceRecordModeEnum == VoiceRecordModeEnum.SMART_REPLY)
        binding!!.llSmartReplyHint.visibility = isShowSmartReplyHint.setGone()
        if (isShowSmartReplyHint) {
            binding!!.tvSmartReplyHint.setText(if (mIsModifySmartReply) R.string.smart_reply_modify else R.string.smart_reply_draft)
        }
        val isCountdown = mIsShowCountDown && audioRecordEnum == AudioRecordEnum.RECORDING
        binding!!.llCountdown.visibility = isCountdown.setGone()
    }

    private fun getMaxDuration(): Long {
        // An explicit limit from the start call wins. Otherwise the value from
        // AudioRecorder.createInstance is used.
        return mMaxDuration ?: AudioRecorder.createInstance()
    }

    /**
     * Uses PX_358 when the status row is shown, otherwise PX_286. The default condition mirrors
     * checkCountDown, with isRecorded standing for the RECORDED state.
     */
    private fun getTargetH(
        voiceRecordModeEnum: VoiceRecordModeEnum, isRecorded: Boolean,
        isShowStatus: Boolean = voiceRecordModeEnum == VoiceRecordModeEnum.SMART_REPLY || mIsModifySmartReply ||
                (mIsShowCountDown && !isRecorded)
    ) = resources.getDimensionPixelOffset(
        if (isShowStatus) R.dimen.PX_358 else R.dimen.PX_286
    )

    override fun initBinding() {
        // Attaches the layout to this FrameLayout. It runs from the init block, and every later
        // binding!! access depends on it.
        binding = VoiceRecordBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun hideBinding() {
        super.hideBinding()
    }

    private fun setListener() {
        binding!!.ivVoiceSend.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            // The pressed button is stored before sendVoice, so sendVoiceFile can resolve NONE
            // later. ClickGuard drops rapid repeated taps.
            mSendMode = VoiceRecordModeEnum.SEND_TO_CHAT
            sendVoice()
        }

        binding!!.ivVoiceSmartReply.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            // A missing listener allows smart reply; only an explicit false blocks it.
            if (mVoiceRecordListener?.checkIsCanSmartReply(this@VoiceRecordView) != false) {
                mSendMode = VoiceRecordModeEnum.SMART_REPLY
                sendVoice()
            }
        }

        binding!!.ivVoiceDel.setOnClickListener {
            breakRecording()
        }
    }

    /**
     * Animates the root view's height over ANIM_TIME and reports each frame's offset from startH.
     * For example, startH 100 and targetH 250 report 0 up to 150. onViewHeightChanged and then
     * animEnd run when the animation ends.
     */
    private fun animChangeHeight(
        targetH: Int,
        startH: Int = binding!!.clVoiceRecordRootView.height,
        animEnd: (() -> Unit)? = null
    ) {
        val valueAnimator = ValueAnimator.ofInt(startH, targetH)
        valueAnimator.addUpdateListener {

            val curH = it.animatedValue as Int
            binding!!.clVoiceRecordRootView.apply {
                this.layoutParams.height = curH
                this.requestLayout()
            }
            mVoiceRecordListener?.onViewHeightChange(curH - startH)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                mVoiceRecordListener?.onViewHeightChanged()
                animEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        valueAnimator.duration = ANIM_TIME
        valueAnimator.start()
    }

    private fun animShowView(isFirst: Boolean) {
        visibility = true.setGone()
        // A first show lays out for recording. A repeat show for a finished recording hides the
        // waveform and duration and drops the countdown row.
        val targetH = if (isFirst) {
            getTargetH(mVoiceRecordModeEnum, false)
        } else {
            checkCountDown(audioRecordEnum = AudioRecordEnum.RECORDED)
            binding!!.voiceView.visibility = View.GONE
            binding!!.tvVoiceDuration.visibility = View.GONE
            getTargetH(mVoiceRecordModeEnum, true)
        }
        // Always grows from the collapsed PX_118 height, and mAudioRecordEnum switches only when
        // the animation ends.
        animChangeHeight(targetH, resources.getDimensionPixelOffset(R.dimen.PX_118)) {
            mAudioRecordEnum = if (isFirst) AudioRecordEnum.RECORDING else AudioRecordEnum.RECORDED
            // The guide popup needs an Activity and appears only in NONE mode. It shows just once,
            // because the stored setting is changed from 0 to 1 afterwards.
            val activity = (context as? Activity) ?: return@animChangeHeight
            if (mVoiceRecordModeEnum == VoiceRecordModeEnum.NONE) {
                if (DBManager.getSetting("smart_reply_audio_record_generate_guide", "0") == "0") {
                    SmartReplyAudioGuidePop(
                        activity,
                        resources.getString(R.string.smart_reply_how_to_draft)
                    ).apply {
                        mPopSmartReplyAudioGuide = this
                        show(
                            binding!!.ivVoiceSmartReply,
                            resources.getDimensionPixelOffset(R.dimen.PX_66)
                        )
                    }
                    DBManager.addOrUpdateSetting("smart_reply_audio_record_generate_guide", "1")
                }
            }
        }
    }

    private fun animShowCountdown() {
        // Grows to the taller height with the status row forced on, then reveals the countdown
        // row.
        animChangeHeight(getTargetH(mVoiceRecordModeEnum, false, true)) {
            checkCountDown()
        }
    }

    private fun animHideView(animEnd: () -> Unit = {}) {
        // Collapses to PX_118 and then hides the view. animEnd runs before resetView clears the
        // duration text and dismisses the guide, and the listener is told last.
        animChangeHeight(resources.getDimensionPixelOffset(R.dimen.PX_118)) {
            visibility = false.setGone()
            animEnd()
            resetView()
            mVoiceRecordListener?.onViewHid()
        }
    }

    private fun setMIsShowCountDown(isShowCountDown: Boolean) {
        // Only a real change has effect. Turning the countdown on during recording grows the
        // panel, and the background color is updated on every change.
        if (mIsShowCountDown == isShowCountDown) return
        mIsShowCountDown = isShowCountDown

        if (mIsShowCountDown && mAudioRecordEnum == AudioRecordEnum.RECORDING) {
            animShowCountdown()
        }

        checkBgColor()
    }

    private fun checkBgColor() {
        val bgColorRes =
            if (mIsShowCountDown && mAudioRecordEnum == AudioRecordEnum.RECORDING)
                R.color.im_c_voice_record_view_bg_color_countdown
            else
                R.color.im_c_voice_record_view_bg_color
        binding!!.rootCard.setCardBackgroundColor(
            ContextCompat.getColor(context, bgColorRes)
        )
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
    }

    fun isModifySmartReply(): Boolean {
        // Counts only while the panel is visible, because hiding does not clear the flag.
        return mIsModifySmartReply && visibility == View.VISIBLE
    }

    fun isRecording(): Boolean {
        // The view must be in the recording state and the recorder must also accept RECORD_KEY.
        return mAudioRecordEnum == AudioRecordEnum.RECORDING && AudioRecorder.getLazyInstance()
            .accepts(RECORD_KEY)
    }

    /**
     * 开始智能回复
     */
    fun startSmartReply(
        sessionId: String? = null,
        maxDuration: Long? = null,
        threadId: String? = null, emailId: String? = null,
        sessionType: Int? = null,
        subTaskType: Int? = null,
        channelType: Int? = null,
        isModifySmartReply: Boolean = true
    ) {
        // resetData runs first. The modify flag is set before the mode, so the mode setter's
        // checkCountDown already sees it.
        resetData()
        mSessionId = sessionId
        mSessionType = sessionType
        mSubTaskType = subTaskType
        mChannelType = channelType
        mThreadId = threadId
        mEmailId = emailId
        mIsModifySmartReply = isModifySmartReply
        mVoiceRecordModeEnum = VoiceRecordModeEnum.SMART_REPLY
        AgentTracker.trackStart(
            mSessionId, mSessionType,
            if (mIsModifySmartReply) "smartreply" else "chatc",
            mSubTaskType, mChannelType
        )
        animShowView(true)
        startRecord(maxDuration)
    }

    /**
     * 开始录音
     */
    fun startVoiceRecord(
        sessionId: String? = null, maxDuration: Long? = null,
        enableSwitchRecordMode: Boolean = true,
        threadId: String? = null, emailId: String? = null,
        sessionType: Int? = null,
        subTaskType: Int? = null,
        channelType: Int? = null
    ) {
        resetData()
        mSessionId = sessionId
        mSessionType = sessionType
        mSubTaskType = subTaskType
        mChannelType = channelType
        mThreadId = threadId
        mEmailId = emailId
        // Allowing a mode switch uses NONE, which offers both send buttons and the first-time
        // guide.
        mVoiceRecordModeEnum =
            if (enableSwitchRecordMode)
                VoiceRecordModeEnum.NONE
            else
                VoiceRecordModeEnum.SEND_TO_CHAT
        mIsModifySmartReply = false
        AgentTracker.trackStart(
            mSessionId, mSessionType, "chatc", mSubTaskType,
            mChannelType
        )
        animShowView(true)
        startRecord(maxDuration)
    }

    fun breakRecording() {
        // Does nothing once the panel is hidden.
        if (visibility != View.VISIBLE) {
            return
        }
        stopVoiceRecord()
    }

    /**
     * 停止本次录音 并删除文件
     */
    fun stopVoiceRecord() {
        // Set before stopping, so the pending onResult deletes the file. When the recorder no
        // longer accepts this key, the file stored by an earlier onResult is deleted directly.
        mIsDelFile = true
        if (AudioRecorder.getLazyInstance().accepts(RECORD_KEY)) {
            stopRecord()
        } else {
            deleteResultFile()
        }
        hideVoiceRecordView()
        clearDraft()
    }

    private fun clearDraft() {
        // Clears the chat send-type draft, unless this was an unsent smart reply modification, in
        // which case the modify cache is cleared instead.
        if (!mIsModifySmartReply || mIsSend) {
            DBDraftManager.clearChatSendType(mSessionId, mEmailId, mThreadId)
        } else {
            DBDraftManager.clearSmartReplyModifyCache(mSessionId, mEmailId, mThreadId)
        }
    }

    private fun deleteResultFile() {
        mResultFile?.also {
            if (it.exists()) {
                it.delete()
            }
        }
        mResultFile = null
    }

    fun hideVoiceRecordView() {
        animHideView()
    }

    private fun sendVoice() {
        // Whole seconds are truncated, so 999 ms counts as 0 and is not sent.
        if (TimeUnit.MILLISECONDS.toSeconds(mDuration) < 1)
            return // 小于1s不允许发送

        VibratorUtils.vibrate(context.applicationContext, VIBRATE_TIME)
        mReplyId = mVoiceRecordListener?.getReplyId()
        // Sending happens in two phases. The panel collapses first, then mIsSend is set and
        // stopping is posted to the message queue, so the recorder's onResult sees mIsSend and
        // calls sendVoiceFile.
        animHideView {
            mIsSend = true
            post {
                stopRecord()
                clearDraft()
            }
        }
    }

    /**
     * Leaves mIsModifySmartReply, mMaxDuration and the mode untouched, since the callers set those
     * afterwards. Resetting mDuration recomputes mCountdown from the current limit: a 60 s limit
     * gives 60.
     */
    private fun resetData() {
        mSendMode = VoiceRecordModeEnum.SEND_TO_CHAT
        mReplyId = null
        mThreadId = null
        mEmailId = null
        mResultFile = null
        mCountdown = -1
        setMIsShowCountDown(false)
        mDuration = 0L
        mIsSend = false
        mIsDelFile = false
        mIsSaveCache = false
        mSessionId = null
        mSessionType = null
        mSubTaskType = null
        mChannelType = null
    }

    private fun resetView() {
        binding!!.tvVoiceDuration.text = null
        mPopSmartReplyAudioGuide?.dismiss()
    }

    private fun startRecord(maxDuration: Long? = null) {
        // 当播放器正在进行播放的时候 要先停止播放
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stop()
        }
        // Sets the callbacks and clears the previous file before starting. It also stores the
        // limit that getMaxDuration returns for this recording.
        initMediaRecordManager()
        mResultFile = null
        binding!!.voiceView.resume()
        mMaxDuration = maxDuration
        val mServerFileName = WebSocketUtil.generateLocalId()
        // The file gets a fresh local id and the amr suffix, placed by session under the audio
        // message type.
        val path = generateLocalFilePath(
            MessageTypeEnum.AUDIO.getTypeCode(), mServerFileName, suffix, sessionId = mSessionId
        )
        val maxDuration = getMaxDuration()
        AudioRecorder.getLazyInstance().startRecording(
            File(path), maxDuration, RECORD_KEY
        )
        mVoiceRecordListener?.onStartRecord()
    }

    private fun stopRecord() {
        // Only asks the recorder to stop. The file arrives later through onResult, where mIsSend
        // or mIsDelFile decides what happens to it.
        binding!!.voiceView.quit()
        AudioRecorder.getLazyInstance().stopRecording()
        mVoiceRecordListener?.onStopRecord()
    }

    fun setOnVoiceRecordListener(voiceRecordListener: VoiceRecordListener) {
        mVoiceRecordListener = voiceRecordListener
    }

    /**
     * AI Chat下会存在样式
     */
    fun showAiStyle() {
        binding!!.apply {
            // Replaces the rounded top with square corners, and gives the inner group its own
            // rounded corners, shadow and padding.
            rootCard.setCustomRadius(0f, CustomCardView.CardViewConorTypeEnum.ALL)
            groupEditorInner.setCornerRadius(resources.getDimensionPixelOffset(R.dimen.PX_24))
            groupEditorInner.setShadowBlurRadius(resources.getDimensionPixelOffset(R.dimen.PX_24))
            groupEditorInner.setShadowAlpha(24)
            val padding = resources.getDimensionPixelOffset(R.dimen.PX_24)
            groupEditorInner.setPadding(padding, padding, padding, padding)
        }
    }

    fun setIsRadius(isRadius: Boolean) {
        mIsRadius = isRadius
    }

    fun showVoiceRecordView() {
        // If the recorder still accepts this view's key, the panel comes back in recording layout;
        // otherwise it shows the finished-recording layout.
        animShowView(AudioRecorder.getLazyInstance().accepts(RECORD_KEY))
    }
}
