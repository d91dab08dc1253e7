/*
 * Shows a list of quoted chat messages inside a separately inflated quote view. Taps on quoted
 * items lead to audio playback, media download, file opening, image preview or a detail screen.
 * createQuoteView inflates the layout, and bindQuoteViews binds its views and calls
 * setupQuoteAdapter; that order must hold before any method touching the lateinit views or
 * adapter. Subclasses fill quoteMessages and then call showLimitedQuotes or showAllQuotes. A
 * playback listener and a download listener are registered in onCreate and removed in onDestroy;
 * both find rows by message localId. A click-started download reports back through
 * onMessageFileReady, which acts only while its key still equals pendingLocalId.
 */
package com.dorridor.npc.ui.chatverify.vote

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.thread.PictureThreadUtils
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.adapter.chat.ChatQuoteAdapter
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseFragmentBinding
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.openArenaDetail
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.custom.ReplyEmojiLayout
import com.dorridor.npc.im.dialog.ReplyEmojiDialog
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.map.location.MapPreviewActivity
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.chathistory.ChatHistoryDetailActivity
import com.dorridor.npc.ui.chatverify.ChatVerifyDetailActivity
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.ui.output.result.MemoryResultActivity
import com.dorridor.npc.ui.poll.PollDetailsActivity
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.AudioController
import com.dorridor.npc.util.ErrorHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import chat.media.MsgMediaHelper
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity.LannoRixLauncher
import com.dorridor.npc.audio.ChatAudioPlayer
import com.liulishuo.okdownload.core.cause.EndCause
import tanka.DownloadListener2
import recurrence.RelativeTimeText
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import java.util.Date

/**
 * Generic over the subclass's view binding. The quote area is not part of that binding: it is a
 * separate view built by createQuoteView, which the caller places on screen.
 */
abstract class BaseVerifyQuoteFragment<T : ViewBinding> : BaseFragmentBinding<T>() {

    /**
     * These views and the adapter are lateinit. bindQuoteViews and setupQuoteAdapter assign them,
     * and reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mTitleTv: TextView
    lateinit var mQuoteView: View
    lateinit var mRvQuote: RecyclerView
    lateinit var mGroupMore: View
    lateinit var mQuoteAdapter: ChatQuoteAdapter<DBMessage>

    // Local id of the message whose media download was started from a click
    var pendingLocalId: String? = null

    private var editable = false
    private var quoteLevel = 0

    /**
     * Read once from the fragment arguments under "keepc_item_id", with an empty-string fallback
     * when there are no arguments or no such key. It is forwarded to SparkDetailActivity2 when a
     * reminder or note quote is opened.
     */
    val itemId: String by lazy {
        arguments?.getString("keepc_item_id") ?: ""
    }

    private val logTag = "MyBaseVerifyQuoteFragment"

    /**
     * The full list of quotes. The adapter may show only its first four (showLimitedQuotes), and
     * the scroll listener compares indices of this list with adapter positions.
     */
    var quoteMessages: MutableList<DBMessage> = mutableListOf()

    /**
     * Both dialogs are created lazily on first use, and they cast the hosting activity to
     * BaseActivity, so the host must be one.
     */
    private val mFriendCardDialog by lazy {
        FriendCardDialog(requireActivity() as BaseActivity)
    }

    private val replyEmojiDialog by lazy {
        ReplyEmojiDialog(requireActivity() as BaseActivity)
    }

    override var mIsRegisterEventBus: Boolean = true

    /**
     * Receives audio player callbacks keyed by message localId. onCreate registers it with
     * AppSettingsHolder and onDestroy unregisters it, so callbacks can arrive before the quote
     * views exist.
     */
    var playbackListener: AppSettingsHolder.PlayerListener =
        object : AppSettingsHolder.PlayerListener {
            // Shared handler for all state changes. Work is posted to the UI thread because it
            // touches the RecyclerView. Only an audio row that is currently on screen is redrawn.
            // visibleIndexOfLocalId returns a data index, so headerLayoutCount is added to reach
            // the adapter position; with one header, data index 2 becomes position 3.
            private fun onPlayerState(key: String?) {
                if (key == null) {
                    return
                }
                PictureThreadUtils.runOnUiThread {
                    val index = visibleIndexOfLocalId(key)
                    if (index < 0 || index >= mQuoteAdapter.data.size) {
                        return@runOnUiThread
                    }
                    val message = mQuoteAdapter.data[index]
                    if (message.type == MessageTypeEnum.AUDIO.typeCode) {
                        mQuoteAdapter.notifyItemChanged(index + mQuoteAdapter.headerLayoutCount)
                    }
                }
            }


            override fun onPlayStart(key: String?) {
                Logger.d(logTag, "onPlayStart $key")
                onPlayerState(key)
            }

            override fun onPlayResume(key: String?) {
                onPlayerState(key)
            }

            override fun onPlayPause(key: String?) {
                onPlayerState(key)
            }

            override fun onPlayCompletion(key: String?) {
                Logger.d(logTag, "onPlayCompletion $key")
                onPlayerState(key)
            }

            override fun onPlaySpeedChanged(key: String?) {
                Logger.d(logTag, "onPlaySpeedChanged $key")
                onPlayerState(key)
            }

            override fun onPlayFail(key: String?) {
                Logger.d(logTag, "onPlayFail $key")
                onPlayerState(key)
            }

            // Unlike state changes, progress updates the AudioView in place rather than rebinding
            // the row. The call returns early while setupQuoteAdapter has not yet assigned
            // mQuoteAdapter.
            override fun onProgress(
                progress: Int,
                currentPosition: Int,
                duration: Int,
                key: String?
            ) {
                // Skipped if the adapter has not been set up yet
                if (!this@BaseVerifyQuoteFragment::mQuoteAdapter.isInitialized) return
                key?.apply {
                    PictureThreadUtils.runOnUiThread {
                        val index = visibleIndexOfLocalId(key)
                        if (index < 0 || index >= mQuoteAdapter.data.size) {
                            return@runOnUiThread
                        }
                        val message = mQuoteAdapter.data[index]
                        if (message.type == MessageTypeEnum.AUDIO.typeCode) {
                            val holder = mQuoteAdapter.getViewByPosition(
                                index + mQuoteAdapter.headerLayoutCount,
                                R.id.quote_audio_view
                            )
                            // getViewByPosition can yield null when the row has no attached
                            // holder. The safe cast then leaves audioView null, and the update is
                            // skipped.
                            val audioView = holder as? AudioView
                            // progress is a percentage. For example, duration 60000 with progress
                            // 25 gives 60000 × 0.25 = 15000 in the same unit as duration. That
                            // value is formatted as the play time, while the raw 25 drives the
                            // animation.
                            val current = (duration * (progress / 100.0f)).toLong()
                            audioView?.showAudioView(
                                playTime = TimeFormatUtil.formatDuration(current),
                                anim = progress
                            )
                        }
                    }
                }
            }

        }

    /**
     * Callback for downloads started by checkMsgAfterClick. It ignores results when the activity
     * is gone or finishing, or when key differs from pendingLocalId, so only the most recently
     * clicked message is acted on. On success it reloads the message from DBManager by localId. If
     * that message is audio, it plays it and marks it played when it was not already. On a
     * non-audio success this method does nothing; the row's redraw comes from downloadListener. A
     * failure shows the message error toast unless the cause is CANCELED.
     */
    fun onMessageFileReady(
        data: DBMessage,
        isSuccess: Boolean,
        cause: EndCause,
        key: String,
        file: File? = null,
    ) {
        // activity is checked for null first so that requireActivity cannot throw on a detached
        // fragment.
        if (activity == null || requireActivity().isFinishing || pendingLocalId != key) {
            return
        }
        if (isSuccess) {
            val message = DBManager.getMessageByLocalId(key)
            if (message != null && message.type == MessageTypeEnum.AUDIO.typeCode) {
                val audioPlayer = ChatAudioPlayer.getInstance()
                audioPlayer.playMessage(message)
                if (!message.played) {
                    DBManager.playMessage(message)
                }
            }
        } else {
            if (cause != EndCause.CANCELED) {
                ToastUtils.messageError(data)
            }
        }
    }

    /**
     * Listener on the shared DownloadTaskManager, added in onCreate and removed in onDestroy. It
     * hears about every task, so each callback first drops out once isDestroy is true. It then
     * looks up the key across all adapter data and ignores keys that are not in this list.
     */
    val downloadListener = object : DownloadListener2() {
        override fun onProgress(key: String, total: Long, current: Long, progress: Int) {
            if (isDestroy()) {
                return
            }
            val index = indexOfLocalId(key)
            if (index < 0 || index >= mQuoteAdapter.itemCount) {
                return
            }
            Logger.d(logTag, "onProgress progress:$progress $key")
            MsgMediaHelper.updateUploadProgress(
                mQuoteAdapter,
                key,
                index,
                progress.toFloat()
            )
        }

        // Picks one of three outcomes. A retryable error with no failure already recorded in
        // DBManager shows the failed state. A non-retryable error that DownloadTaskManager counts
        // as a cause error also shows it. Anything else only redraws the row; for example, a
        // retryable error whose failure is already recorded falls through to the plain redraw.
        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            error: Exception?,
            file: File?
        ) {
            if (isDestroy()) {
                return
            }
            val index = indexOfLocalId(key)
            if (index < 0 || index >= mQuoteAdapter.itemCount) {
                return
            }
            Logger.d(logTag, "onComplete $key")
            val getItem = mQuoteAdapter.getItem(index)
            if (getItem != null) {
                val mediaHelper = MsgMediaHelper
                if (mediaHelper.isRetryableError(
                        cause,
                        error
                    ) && !DBManager.isExistMsgDownFailed(getItem)
                ) {
                    mediaHelper.showMediaFailedState(mQuoteAdapter, getItem, index)
                } else if (!mediaHelper.isRetryableError(cause, error) &&
                    DownloadTaskManager.INSTANCE.isCauseError(cause)
                ) {
                    mediaHelper.showMediaFailedState(mQuoteAdapter, getItem, index)
                } else {
                    mQuoteAdapter.notifyItemChanged(index)
                }
            }
        }

        // Redraws the row, then reports progress. A progress of 0 is raised to 1, so a task that
        // has just become ready always reports a non-zero value.
        override fun onReady(key: String, total: Long, current: Long, progress: Int) {
            if (isDestroy()) {
                return
            }
            val index = indexOfLocalId(key)
            if (index < 0 || index >= mQuoteAdapter.itemCount) {
                return
            }
            Logger.d(logTag, "onReady $key")
            mQuoteAdapter.notifyItemChanged(index)
            val mediaHelper = MsgMediaHelper
            mediaHelper.updateUploadProgress(
                mQuoteAdapter,
                key,
                index,
                if (progress == 0) 1f else progress.toFloat()
            )
        }

        // This callback carries no progress, so the current value is read back from
        // DownloadTaskManager for the key.
        override fun onStart(key: String) {
            if (isDestroy()) {
                return
            }
            val index = indexOfLocalId(key)
            if (index < 0 || index >= mQuoteAdapter.itemCount) {
                return
            }
            Logger.d(logTag, "onStart $key")
            val downloadTaskManager = DownloadTaskManager.INSTANCE
            val progress = downloadTaskManager.getDownloadProgress(key)
            val mediaHelper = MsgMediaHelper
            mediaHelper.updateUploadProgress(
                mQuoteAdapter,
                key,
                index,
                progress.toFloat()
            )
        }
    }

    fun setQuoteLevel(quoteLevel: Int) {
        this.quoteLevel = quoteLevel
    }

    fun getQuoteLevel(): Int {
        return quoteLevel
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    /**
     * Delivered on the main thread. On a network-connected event every row is rebound. It assumes
     * setupQuoteAdapter has already assigned mQuoteAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun actionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_NET_CONNECT_OK) {
            mQuoteAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Inflates with a null parent, so the caller must attach the returned view itself. Each call
     * replaces mQuoteView and, through bindQuoteViews, builds a new adapter.
     */
    fun createQuoteView(): View {
        mQuoteView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.layout_vote_verify_quote, null, false)
        bindQuoteViews(mQuoteView)
        return mQuoteView
    }

    /**
     * group_more is looked up in mQuoteView rather than in the argument, so mQuoteView must
     * already be assigned, as createQuoteView ensures. The other views come from quoteView.
     */
    fun bindQuoteViews(quoteView: View) {
        mGroupMore = mQuoteView.findViewById(R.id.group_more)
        mRvQuote = quoteView.findViewById(R.id.rv_quote)
        mTitleTv = quoteView.findViewById(R.id.tv_chat_history)
        // Tapping the more control hides it and shows the whole quoteMessages list, the same
        // result as showAllQuotes.
        mGroupMore.setOnClickListener {
            mGroupMore.visibility = View.GONE
            mQuoteAdapter.setList(quoteMessages)
        }
        setupQuoteAdapter()
    }

    /**
     * The listeners are registered here, before any view exists. Their callbacks therefore guard
     * against a missing adapter or view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSettingsHolder.getInstance().registerListener(playbackListener)
        DownloadTaskManager.INSTANCE.addListener(downloadListener)
    }

    /**
     * Mirrors onCreate by detaching both listeners. It also releases the AudioController and
     * ChatMessageHelper state.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioController.release()
        DownloadTaskManager.INSTANCE.removeListener(downloadListener)
        ChatMessageHelper.release()
        AppSettingsHolder.getInstance().unregisterListener(playbackListener)
    }

    /**
     * Stops the shared ChatAudioPlayer only when all of these hold: its sessionId is non-empty; it
     * equals the current chat's relatedId or the assistant id; and AppSettingsHolder reports
     * nothing playing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (ChatAudioPlayer.getInstance().sessionId
                .isNullOrEmpty().not() && (ChatAudioPlayer.getInstance()
                .sessionId == App.getChatInfoData()
                ?.relatedId || ChatAudioPlayer.getInstance()
                .sessionId == DBContactsManage.getDBAssistantId())
        ) {
            if (!AppSettingsHolder.getInstance().isPlaying()) {
                ChatAudioPlayer.getInstance().stopPlayback()
            }
        }
    }

    /**
     * Same session check as onDestroyView, repeated each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (ChatAudioPlayer.getInstance()
                .sessionId
                .isNullOrEmpty().not() && (ChatAudioPlayer.getInstance()
                .sessionId == App.getChatInfoData()
                ?.relatedId || ChatAudioPlayer.getInstance()
                .sessionId
                    == DBContactsManage.getDBAssistantId())
        ) {
            if (!AppSettingsHolder.getInstance().isPlaying()) {
                ChatAudioPlayer.getInstance().stopPlayback()
            }
        }
    }

    /**
     * Same session check again, applied when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        if (ChatAudioPlayer.getInstance().sessionId
                .isNullOrEmpty().not() && (ChatAudioPlayer.getInstance()
                .sessionId == App.getChatInfoData()
                ?.relatedId || ChatAudioPlayer.getInstance()
                .sessionId == DBContactsManage.getDBAssistantId())
        ) {
            if (!AppSettingsHolder.getInstance().isPlaying()) {
                ChatAudioPlayer.getInstance().stopPlayback()
            }
        }
    }


    /**
     * Builds the adapter, registers child click ids and their handler, then attaches the adapter
     * and a scroll listener to mRvQuote. mRvQuote must already be bound, as bindQuoteViews does
     * before calling this.
     */
    fun setupQuoteAdapter() {
        mQuoteAdapter = object : ChatQuoteAdapter<DBMessage>(R.layout.item_quote) {
            // Resolved once per adapter and used as the separator margin for every row except the
            // last.
            val lineMargin = resources.getDimensionPixelSize(R.dimen.PX_32)
            // Common binding is delegated to ChatMessageHelper.bindQuoteMessage. This method then
            // applies the quote-specific parts: name style and click, note title, read-more style,
            // relative date, separator line and bottom padding.
            override fun mConvert(holder: BaseViewHolder, data: DBMessage, position: Int) {
                ChatMessageHelper.bindQuoteMessage(
                    holder,
                    data,
                    context,
                    parentMsgSessionId = data.sessionId
                )

                val tvQuoteName: TextView? = holder.getViewOrNull<TextView>(R.id.tv_quote_name)
                var llName: View? = holder.getViewOrNull<View>(R.id.ll_name)
                tvQuoteName?.text = data.senderName
                tvQuoteName?.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
                tvQuoteName?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.token_Text_Secondary
                    )
                )
                tvQuoteName?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.FontSize_Detail)
                )

                when (data.type) {
                    MessageTypeEnum.NOTE.typeCode -> {
                        // A note whose extend title is missing falls back to the note_defaultname
                        // string through orStr.
                        val resultStr = data.extend?.title.orStr(context.getString(R.string.note_defaultname))
                        holder.getView<TextView>(R.id.tv_title).apply {
                            text = resultStr
                        }
                    }

                    MessageTypeEnum.TXT.typeCode -> {
                        holder.getViewOrNull<TextView>(R.id.tv_read_more)?.apply {
                            setTextColor(context.getColor(R.color.token_Text_Secondary))
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                context.resources.getDimension(R.dimen.FontSize_Detail)
                            )
                        }
                    }
                }

                // Both the name container and the name text open the sender's friend card.
                llName?.setOnClickListener {
                    mFriendCardDialog.showCard(data.senderId)
                }

                tvQuoteName?.setOnClickListener {
                    mFriendCardDialog.showCard(data.senderId)
                }
                holder.setText(
                    R.id.tv_quote_date,
                    RelativeTimeText.formatTimeSpan(requireActivity(), data.createTime, null)
                )

                // With no headers, this check and the margin check below both pick the last row.
                // That row gets no separator line and zero margins, while every other row gets a
                // visible line with lineMargin on both sides.
                if (position == mQuoteAdapter.itemCount - 1) {
                    holder.getView<View>(R.id.v_quote_line).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.v_quote_line).visibility = View.VISIBLE
                }

                val vQuoteLayoutParams: ViewGroup.MarginLayoutParams =
                    holder.getView<View>(R.id.v_quote_line).layoutParams as LinearLayout.LayoutParams
                if (position == mQuoteAdapter.itemCount - mQuoteAdapter.headerLayoutCount - 1) {
                    vQuoteLayoutParams.marginStart = 0
                    vQuoteLayoutParams.marginEnd = 0
                } else {
                    vQuoteLayoutParams.marginStart = lineMargin
                    vQuoteLayoutParams.marginEnd = lineMargin
                }

                // The last row gets PX_16 of bottom padding and every other row PX_8.
                holder.getView<View>(R.id.ll_thread_quote).setPaddingBottom(
                    context.resources.getDimensionPixelOffset(
                        if (position == mQuoteAdapter.itemCount - 1) R.dimen.PX_16 else R.dimen.PX_8
                    )
                )
                // The reply emoji row is hidden for every quoted message.
                holder.getViewOrNull<ReplyEmojiLayout>(R.id.reply_emoji_layout)?.apply {
                    visibility = false.setGone()
                }
            }
        }
        mQuoteAdapter.apply {
            // Only these view ids are passed to the child click listener below; taps elsewhere in
            // a row go unhandled here.
            addChildClickViewIds(
                R.id.tv_read_more,
                R.id.ll_quote_audio,
                R.id.tv_quote_other,
                R.id.iv_quote_img,
                R.id.ll_chat_history_transcript,
                R.id.quote_app_preview_view,
                R.id.ll_quote_location,
                R.id.ll_file_transcript,
                R.id.group_poll_view,
                R.id.group_output_result
            )
            // The position from this listener indexes adapter.data directly to get the tapped
            // message.
            setOnItemChildClickListener { adapter, view, position ->
                val msg = adapter.data[position] as DBMessage
                when (view.id) {
                    R.id.tv_read_more -> {
                        // Stores read-more state 1 for this message's localId and redraws the row,
                        // so the next bind sees the new state.
                        ImStatusHelper.INSTANCE.setChatPackageReadMore(msg.localId, 1)
                        mQuoteAdapter.notifyItemChanged(position)
                    }

                    R.id.ll_quote_audio -> {
                        // Audio with no source does nothing. A missing local file is downloaded
                        // first, and onMessageFileReady plays it once pendingLocalId matches.
                        msg.file?.source?.let {
                            if (!isFileExistForMessage(msg)) {
                                // 先下载再播放
                                checkMsgAfterClick(msg, position)
                            } else {
                                val audioPlayer = ChatAudioPlayer.getInstance()
                                audioPlayer.playMessage(msg)
                            }
                        }
                    }

                    R.id.ll_file_transcript -> {
                        // A missing local file is downloaded through checkMsgAfterClick. Otherwise
                        // the activity opens the file at its local path.
                        if (!isFileExistForMessage(msg)) {
                            // 先下载再打开
                            checkMsgAfterClick(msg, position)
                        } else {
                            (requireActivity() as BaseActivity).openFile(
                                File(
                                    getLocalFilePathForMessage(
                                        msg
                                    )
                                )
                            )
                        }
                    }

                    R.id.tv_quote_other -> {
                        when (msg.type) {
                            MessageTypeEnum.CHAT_HISTORY.typeCode -> {
                            }

                            else -> {
                            }
                        }
                    }

                    R.id.iv_quote_img -> {
                        // Ignored when the message has no source, or when it is a video and
                        // VoipModule reports a call in progress.
                        if (msg.file?.source == null || (msg.type == MessageTypeEnum.VIDEO.typeCode && VoipModule.INSTANCE
                                .isCalling(true))
                        ) {
                            return@setOnItemChildClickListener
                        }

                        // A download starts only when the local file is missing and the size is
                        // non-zero. A null size counts as 0L, so such a message goes straight to
                        // preview.
                        if (!isFileExistForMessage(msg) && (msg.file?.size ?: 0L) != 0L) {
                            checkMsgAfterClick(msg, position)
                        } else {
                            App.mPreviewShown = true
                            if (!TextUtils.isEmpty(msg.file?.source)) {
                                // The preview list holds every picture and video row in the
                                // adapter. selectPosition is the last entry whose id equals this
                                // localId, and it is -1 when buildPreviewInfo dropped this
                                // message.
                                val previewList = collectPreviewInfos()
                                val selectPosition = previewList.indexOfLast {
                                    msg.localId == it.getMId()
                                }
                                ChatBrowserImagesActivity.openPreviewList(
                                    context,
                                    previewList, selectPosition
                                )
                            }
                        }
                    }

                    R.id.ll_quote_location -> {
                        // The map opens only when both latitude and longitude are present.
                        if (msg.locationInfo?.latitude != null && msg.locationInfo?.longitude != null) {
                            MapPreviewActivity.APIs.actionStart(
                                this@BaseVerifyQuoteFragment.requireActivity(),
                                msg.senderId,
                                msg.getViewName(),
                                msg.locationInfo?.latitude,
                                msg.locationInfo?.longitude,
                                msg.locationInfo?.locationName,
                                msg.locationInfo?.locationAddr
                            )
                        }
                    }

                    R.id.group_poll_view -> {
                        PollDetailsActivity.Launcher.start(
                            requireContext(),
                            msg.msgId,
                            msg.sessionId,
                            msg.payloadId
                        )
                    }

                    R.id.group_output_result -> {
                        // Does nothing without an outputResult. A null msgId exits the whole click
                        // handler through the labelled return.
                        msg.outputResult?.apply {
                            MemoryResultActivity.Launcher.start(
                                requireContext(),
                                this.msgId ?: return@setOnItemChildClickListener,
                                this.templateName
                            )
                        }
                    }

                    R.id.quote_app_preview_view, R.id.ll_chat_history_transcript -> {
                        when (MessageTypeEnum.getMessageTypeEnum(msg.type)) {
                            MessageTypeEnum.TXT -> { //文本消息
                                // For text, the stored URL preview JSON is parsed, and its
                                // previewUrl is opened only if SchemaRouter.canOpen accepts it.
                                msg.urlPreviewJSON?.apply {
                                    val objJ =
                                        JSONObject(this)
                                    val previewUrl = objJ.optString("previewUrl")
                                    if (SchemaRouter.canOpen(previewUrl)) {
                                        SchemaRouter.open(previewUrl)
                                    }
                                }
                            }

                            MessageTypeEnum.CHAT_HISTORY -> {
                                ChatHistoryDetailActivity.Launcher.start(requireActivity(), msg, 1)
                            }

                            // For reminders, the extend id is passed, or an empty string when it
                            // is absent.
                            MessageTypeEnum.REMINDER -> {
                                //spark
                                SparkDetailActivity2.start(
                                    requireActivity(),
                                    msg.extend?.id ?: "",
                                    needQuoteLevel = true,
                                    itemId = itemId
                                )
                            }

                            MessageTypeEnum.VOTE -> {
                                // Votes open LannoRixLauncher with the vote's dataId plus the
                                // source message id, session, session type and time.
                                LannoRixLauncher.launch(
                                    context,
                                    msg.voteVrf?.dataId,
                                    sourceMsgId = msg.msgId,
                                    sourceSession = msg.sessionId,
                                    sourceSessionType = msg.sessionType,
                                    sourceTime = msg.createTime
                                )
                            }

                            MessageTypeEnum.VERIFICATION_TXT -> {
                                ChatVerifyDetailActivity.Launcher.start(
                                    context,
                                    msg.extend?.id,
                                    1,
                                    isFromChatC = true
                                )
                            }

                            MessageTypeEnum.NOTE -> {
                                SparkDetailActivity2.start(
                                    context,
                                    msg.extend?.id,
                                    needQuoteLevel = true,
                                    isEditMode = false,
                                    showKeyboard = false,
                                    itemId = itemId
                                )
                            }

                            MessageTypeEnum.EMAIL -> {
                                EmailDetailActivity.start(context, msg)
                            }

                            MessageTypeEnum.ARENA -> {
                                msg.openArenaDetail(requireActivity())
                            }

                            else -> {
                                ErrorHelper.openDetail(
                                    requireActivity(),
                                    msg.type,
                                    scenarioId = msg.extend?.id,
                                    isFromChat = true,
                                    senderName = msg.senderName,
                                    isFromChatBox = !msg.sendByMe
                                )
                            }
                        }
                    }
                }
            }
        }
        mRvQuote.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mQuoteAdapter
            // On each scroll state change, walks quoteMessages. Visible picture and video rows
            // cache their ImageView under msgId, and every row outside the visible range has its
            // cache entry removed. When nothing is visible, both positions are -1, so every entry
            // is removed. A null holder makes the cast throw, and that is caught and printed.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    for ((index, item) in quoteMessages.withIndex()) {
                        if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                            try {
                                val holder =
                                    recyclerView.findViewHolderForAdapterPosition(index) as BaseViewHolder
                                when (item.type) {
                                    MessageTypeEnum.PICTURE.typeCode, MessageTypeEnum.VIDEO.typeCode -> {
                                        val imgView: ImageView = holder.getView(R.id.iv_quote_img)
                                        ChatMessageHelper.cacheImageView(
                                            item.msgId ?: "",
                                            imgView
                                        )
                                    }

                                    else -> {
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            //消息不可见，把对应的状态移除
                            ChatMessageHelper.removeCachedImageView(item.msgId ?: "")
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    fun refreshQuoteList() {
        mQuoteAdapter.notifyDataSetChanged()
    }

    /**
     * Shows every quote and hides the more control.
     */
    fun showAllQuotes() {
        mGroupMore.visibility = View.GONE
        mQuoteAdapter.setList(quoteMessages)
    }

    /**
     * Up to four quotes are shown in full with the more control hidden. For example, six quotes
     * show items 0 to 3, and the more control appears for the rest.
     */
    fun showLimitedQuotes() {
        val quoteCount = quoteMessages.size
        if (quoteCount <= 4) {
            mGroupMore.visibility = View.GONE
            mQuoteAdapter.setList(quoteMessages)
            return
        }

        mGroupMore.visibility = View.VISIBLE
        mQuoteAdapter.setList(quoteMessages.subList(0, 4))
    }

    fun setTitleVisible(isShowTitle: Boolean) {
        mTitleTv.visibility = isShowTitle.setGone()
    }

    /**
     * True once the fragment has no activity, its activity is finishing, or its view is gone.
     * Listener callbacks use it to skip work after teardown.
     */
    private fun isDestroy() = (activity == null || (activity?.isFinishing == true) || view == null)


    /**
     * Linear search over all adapter data that returns a data index, not an adapter position. It
     * returns -1 for a null id, for no match, or when the fragment is torn down during the walk;
     * the labelled return exits the function from inside forEachIndexed. Any exception is logged
     * and also gives -1.
     */
    private fun indexOfLocalId(messageId: String?): Int {
        return try {
            if (messageId == null) {
                return -1
            }
            mQuoteAdapter.data.forEachIndexed { index, message ->
                if (isDestroy()) {
                    return@indexOfLocalId -1
                }
                if (messageId == message.localId) {
                    return@indexOfLocalId index
                }
            }
            -1
        } catch (e: Exception) {
            Logger.e(logTag, "positionForItem error:" + e.message)
            -1
        }
    }

    // Searches only the visible rows, with positions relative to the adapter data
    private fun visibleIndexOfLocalId(messageId: String?): Int {
        val layoutManager = mRvQuote.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Layout positions are turned into data indices by subtracting headerLayoutCount. With one
        // header and positions 0 to 5 visible, firstPos is -1 and lastPos is 4.
        val firstPos = firstVisibleItemPosition - mQuoteAdapter.headerLayoutCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val lastPos = lastVisibleItemPosition - mQuoteAdapter.headerLayoutCount
        // Reached for a null id or an inverted range. When nothing is visible, both positions are
        // -1 with no headers, so this passes, and the loop breaks on its first index.
        if (messageId == null || firstPos > lastPos) {
            return -1
        }
        // Starts at firstPos, which may be -1 and is skipped by the range check. The loop is
        // bounded by data.lastIndex and stops early once it reaches lastPos, so only on-screen
        // rows are compared.
        for (index in firstPos..mQuoteAdapter.data.lastIndex) {
            if (index in 0..mQuoteAdapter.data.lastIndex) {
                val message = mQuoteAdapter.data[index]
                if (messageId == message.localId) {
                    return index
                }
            }
            if (index == lastPos) {
                break
            }
        }
        return -1
    }

    /**
     * Keeps only picture and video messages, in adapter order. Messages for which buildPreviewInfo
     * returns null are dropped, so indices in the result need not match adapter positions.
     */
    private fun collectPreviewInfos(): ArrayList<PreviewInfo> {
        val previewInfos = arrayListOf<PreviewInfo>()
        val list = mQuoteAdapter.data
            .filter { message ->
                message.type == MessageTypeEnum.PICTURE.typeCode || message.type == MessageTypeEnum.VIDEO.typeCode
            }
            .toMutableList()

        list.forEach { item ->
            val previewInfo = buildPreviewInfo(item)
            if (previewInfo != null) {
                previewInfos.add(previewInfo)
            }
        }
        return previewInfos
    }

    /**
     * For a video, url is the local path when the file exists and the source otherwise; it returns
     * null if that is null, and the thumbnail goes in as the first argument. For a picture, it
     * starts from the local path and switches to the source when no local file exists; it returns
     * null when there is neither a local file nor a source. A picture with createTime 0 gets an
     * empty date. Any other type, or a null message, gives null.
     */
    private fun buildPreviewInfo(msg: DBMessage?): PreviewInfo? {
        if (msg?.type == MessageTypeEnum.VIDEO.typeCode) {
            val isLocalFile = isFileExistForMessage(msg)
            val uri = msg.file?.thumbnail
            val url = if (isLocalFile) {
                getLocalFilePathForMessage(msg)
            } else {
                msg.file?.source
            } ?: return null
            val mId = msg.localId
            val type = MessageTypeEnum.VIDEO.typeCode
            val date = TimeFormatUtil.formatDate(msg.createTime)
            val senderName = msg.senderName.orEmpty()
            val avatarUrl = ""
            return PreviewInfo(
                uri,
                url,
                mId,
                type,
                date,
                senderName,
                avatarUrl,
                msg.file?.name,
                msg.file?.type
            )
        } else if (msg?.type == MessageTypeEnum.PICTURE.typeCode) {
            val isLocalFile = isFileExistForMessage(msg)
            var url: String? = getLocalFilePathForMessage(msg)
            if (isLocalFile || msg.file?.source != null) {
                if (!isLocalFile) {
                    url = msg.file?.source
                }
            } else {
                return null
            }
            val mId = msg.localId.orEmpty()
            val type = MessageTypeEnum.PICTURE.typeCode
            val date = if (msg.createTime == 0L) "" else TimeFormatUtil.formatDate(
                msg.createTime
            )
            val senderName = msg.senderName.orEmpty()
            val avatarUrl = ""
            return PreviewInfo(
                url,
                mId,
                type,
                date,
                senderName,
                avatarUrl,
                msg.file?.name,
                msg.file?.type,
                false,
                expireTime = msg.file?.expireTime ?: 0L
            )
        }
        return null
    }

    /**
     * Redraws the row and stops when ToastUtils.messageError returns true, and also stops when
     * isCheckNetworkToast is false. Otherwise pendingLocalId is set before the download starts, so
     * onMessageFileReady accepts only this message's result. A later click on another message
     * replaces it, and the earlier download's completion is then ignored.
     */
    private fun checkMsgAfterClick(msg: DBMessage, position: Int) {
        val status = ToastUtils.messageError(msg)
        if (status) {
            mQuoteAdapter.notifyItemChanged(position + mQuoteAdapter.headerLayoutCount)
            return
        }
        if (!isCheckNetworkToast()) return
        pendingLocalId = msg.localId
        MsgMediaHelper.downloadMsgOnClick(msg) { isSuccess, cause, key, file ->
            onMessageFileReady(
                msg,
                isSuccess,
                cause,
                key,
                file
            )
        }
    }
}
