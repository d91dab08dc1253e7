/*
 * Shows the contents of a forwarded or composite message (chat history, pieces, reminders,
 * calendar entries, contacts, notes) in a bottom sheet, as a header plus a list of quoted
 * messages. There are two ways in: showByMessage takes an already loaded DBMessage, while
 * showByMsgId fetches one through loadTranscript. Either way, initView turns transcriptMessage
 * into toolbar text, header visibility and the adapter's list. Taps on rows go through
 * onChildClick to audio playback, downloads, the media browser, other screens or a nested
 * TranscriptDialog one combineLevel deeper. Each show registers the event, download and player
 * listeners, and the dismiss listener removes them through release. Positions are data indices
 * throughout, and the header count is added back whenever the RecyclerView is notified.
 */
package com.dorridor.npc.weight.dialog

import android.graphics.Color
import android.text.TextUtils
import android.util.ArrayMap
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.thread.PictureThreadUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.adapter.chat.ChatQuoteAdapter
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.FileInfo
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.enums.ForwardTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.msgList
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.notifyAllNoAnim
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.im.view.PreviewView
import com.dorridor.npc.map.location.MapPreviewActivity
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.ui.output.result.MemoryResultActivity
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.MessageTextUtils
import permission.PermissionDialog
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.dorridor.npc.audio.ChatAudioPlayer
import chat.media.MsgMediaHelper
import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File
import java.util.ArrayList
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import recurrence.RelativeTimeText
import sharepreview.SharePreviewDialog
import tanka.DownloadListener

// 转发预览页
class TranscriptDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private val tag = "TranscriptDialog"

    private lateinit var mToolbar: CommonDialogBar
    private lateinit var mRvTranscript: RecyclerView
    /**
     * Assigned at the end of setAdapter. Indices into its data are one header count lower than
     * RecyclerView positions while the header is attached, which is why every notify and
     * getViewByPosition call below adds headerLayoutCount.
     */
    private lateinit var mAdapter: ChatQuoteAdapter<DBMessage>
    /**
     * Inflated once in setAdapter, and the header view fields below are looked up from it there.
     * initView then attaches or detaches this same view depending on the message type, so its
     * child visibility and styling carry over between messages unless initView sets them again.
     */
    private lateinit var mHeaderView: View
    private lateinit var mTvTranscriptHeaderTitle: TextView
    private lateinit var mLlReminderTime: LinearLayout
    private lateinit var mTvReminderTime: TextView
    private lateinit var mTvTranscriptHeaderContent: TextView
    private lateinit var mTvTranscriptHeaderContent2: TextView
    private lateinit var mLlChatHistoryTitle: LinearLayout
    private lateinit var mTvChatHistoryDate: TextView

    /**
     * Set only by showByMessage. showByMsgId leaves it unchanged, so it keeps the value from the
     * last showByMessage call. When it is ONE_BY_ONE, initView blanks the toolbar title and hides
     * the chat-history title row.
     */
    private var forwardType: ForwardTypeEnum? = null

    /**
     * 当前拉取消息ID
     */
    private var msgId: String? = null
    /**
     * The message whose contents are shown. initView reads everything from it. showByMessage sets
     * it directly, and loadTranscript's onSuccess sets it from the server reply. While it is null,
     * initView only scrolls to the top.
     */
    private var transcriptMessage: DBMessage? = null
    /**
     * The server reply parsed as Message. loadTranscript's onFailed only toasts and dismisses the
     * sheet while this is still null, that is, when nothing has loaded since the last reset.
     */
    private var remoteMessage: Message? = null
    /**
     * localId of the download most recently started by a tap. onDownloadResult ignores results for
     * any other key, so an older download that finishes late does not start audio playback.
     */
    private var currentLocalId: String? = null

    /**
     * Nesting depth of this dialog. showByMsgId stores the value it receives, and the nested-open
     * branches of onChildClick pass this value plus one to the child dialog.
     */
    private var combineLevel = 0
    /**
     * With the default level 1, a first nested open passes 2 and is allowed; a nested open from
     * there passes 3, which showByMsgId rejects with an open-failed toast because 3 >= 3.
     */
    private val maxCombineLevel = 3

    /**
     * Child dialog used for nested chat histories. It is created on the first nested open and
     * reused afterwards. Each child holds its own lazy child, so every depth level is a separate
     * instance sharing the same activity.
     */
    private val lazyDialog = lazy {
        TranscriptDialog(activity)
    }
    /**
     * Created on the first VERIFICATION_TXT tap and reused for later ones.
     */
    private val lazyVerifyDialog = lazy {
        VerificationDialog(activity)
    }

    /**
     * Order matters: init creates mToolbar, mRvTranscript and mBottomSheetDialog, and setAdapter
     * and setListener both use them.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    private fun getSelfDialog(): TranscriptDialog = lazyDialog.value
    private fun getVerifyDialog(): VerificationDialog = lazyVerifyDialog.value

    /**
     * position is a data index. An expired file only gets its row redrawn, with no request.
     * Without a network connection nothing happens. Otherwise the localId is remembered in
     * currentLocalId and the download starts through MsgMediaHelper, whose callback goes to
     * onDownloadResult.
     */
    private fun downloadFile(dbMessage: DBMessage, position: Int) {
        dbMessage.file?.source
        // When checkFileExpired reports true, the row is redrawn with the header offset so the
        // bind step can show the expired state, and no download starts.
        if (ToastUtils.checkFileExpired(dbMessage)) {
            mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)

            return
        }
        if (!isCheckNetworkToast()) {
            return
        }
        currentLocalId = dbMessage.localId
        MsgMediaHelper.downloadMsgOnClick(dbMessage) { isSuccess, cause, key, file ->
            onDownloadResult(dbMessage, isSuccess, cause, key, file)
        }
    }

    /**
     * Acts only when key matches the last tapped download. On success the message is read again
     * from DBManager by localId; if it is audio, it is played and marked played unless it already
     * was. On failure, any cause except CANCELED runs checkFileExpired again for the message.
     */
    private fun onDownloadResult(dbMessage: DBMessage, isSuccess: Boolean, cause: EndCause, key: String, file: File?) {
        if (currentLocalId == key) {
            if (isSuccess) {
                val messageByLocalId = DBManager.getMessageByLocalId(key)
                if (messageByLocalId != null && messageByLocalId.type == MessageTypeEnum.AUDIO.typeCode) {
                    val chatAudioPlayer = ChatAudioPlayer.getInstance()
                    chatAudioPlayer.playMessage(messageByLocalId)
                    if (!messageByLocalId.played) {
                        DBManager.playMessage(messageByLocalId)
                    }
                }
            } else {
                if (cause != EndCause.CANCELED) {
                    ToastUtils.checkFileExpired(dbMessage)
                }
            }
        }
    }

    /**
     * 重置数据
     *
     */
    private fun reset() {
        // Clears the loaded state so the next load starts from nothing. currentLocalId,
        // combineLevel and forwardType are kept. Because remoteMessage becomes null, a failed
        // fetch after this dismisses the sheet.
        msgId = null
        transcriptMessage = null
        remoteMessage = null

        //重置adapter
        mAdapter.setList(null)
        // Detaches the header as well as the rows. initView attaches it again for the types that
        // need it by checking hasHeaderLayout.
        mAdapter.removeAllHeaderView()
        mToolbar.setTitleText("")
    }

    /**
     * Turns a picture or video row into a PreviewInfo for the media browser and returns null for
     * any other type. The URL is the local file path when the file exists, otherwise the remote
     * source. With neither, the row is left out. Videos always format createTime. Pictures use an
     * empty time when createTime is 0, default a null localId to "", and also carry expireTime.
     */
    private fun build1V2(dbMessage: DBMessage?): PreviewInfo? {
        if (dbMessage == null) {
            return null
        }
        val voiceType = dbMessage.type

        if (voiceType == MessageTypeEnum.VIDEO.typeCode) {
            val isExist = isFileExistForMessage(dbMessage)
            var url = getLocalFilePathForMessage(dbMessage)
            val coverUrl = dbMessage.file?.thumbnail
            if (!isExist) {
                // Local file missing and no remote source: no preview entry for this video.
                url = dbMessage.file?.source ?: return null
            }
            return PreviewInfo(
                coverUrl,
                url,
                id = dbMessage.localId,
                msgType = MessageTypeEnum.VIDEO.typeCode,
                imgTime = TimeFormatUtil.formatDateTimeFromDate(Date(dbMessage.createTime)),
                imgFrom = dbMessage.senderName ?: "",
                message = "",
                fileName = dbMessage.file?.name,
                fileType = dbMessage.file?.type,
            )
        } else if (voiceType == MessageTypeEnum.PICTURE.typeCode) {
            val isExist = isFileExistForMessage(dbMessage)
            var url = getLocalFilePathForMessage(dbMessage)
            if (!isExist) {
                url = dbMessage.file?.source ?: return null
            }
            return PreviewInfo(
                url = url,
                id = dbMessage.localId ?: "",
                msgType = MessageTypeEnum.PICTURE.typeCode,
                imgTime = if (dbMessage.createTime == 0L) {
                    ""
                } else {
                    TimeFormatUtil.formatDateTimeFromDate(Date(dbMessage.createTime))
                },
                imgFrom = dbMessage.senderName ?: "",
                message = "",
                fileName = dbMessage.file?.name,
                fileType = dbMessage.file?.type,
                isShowDel = false,
                expireTime = dbMessage.file?.expireTime ?: 0L,
            )
        } else {
            return null
        }
    }

    /**
     * Builds the browser list in adapter order from the picture and video rows. Rows for which
     * build1V2 returns null are dropped, so an index in this list can differ from the row's data
     * index; onChildClick therefore finds the tapped item by id, not by position.
     */
    private fun collectPreviewInfos(): ArrayList<PreviewInfo> {
        val previewList = ArrayList<PreviewInfo>()
        mAdapter.data
            .filter {
                it.type == MessageTypeEnum.PICTURE.typeCode ||
                        it.type == MessageTypeEnum.VIDEO.typeCode
            }.forEach {
                build1V2(it)?.let {
                    previewList.add(it)
                }
            }
        return previewList
    }

    /**
     * position is an index into adapter.data, as the adapter's child-click listener provides it.
     * The header count is added back only when notifying. Only view ids registered in setAdapter
     * arrive here, and the when branch picks the action by the tapped view's id.
     */
    private fun onChildClick(adapter: ChatQuoteAdapter<DBMessage>, view: View, position: Int) {
        val msg = adapter.data[position]
        when (view.id) {
            //查看更多
            R.id.tv_read_more -> {
                // Stores the read-more state for this message's localId in ImStatusHelper, then
                // redraws the row with the header offset so the bind step can expand it.
                ImStatusHelper.INSTANCE.setChatPackageReadMore(msg.localId, 1)
                mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
            }
            //点击播放
            R.id.ll_quote_audio -> {
                // 音频
                if (msg.file?.source != null) {
                    // Runs only when the message has a remote source. A file that is already local
                    // plays at once. Otherwise it is downloaded first, and onDownloadResult plays
                    // it when the download succeeds.
                    val fileExistForMessage = adapter.isFileExistForMessage(msg)
                    if (fileExistForMessage) {
                        ChatAudioPlayer.getInstance().playMessageById(msg.sessionId, msg.localId, channelType = msg.channelType)
                    } else {
                        downloadFile(msg, position)
                    }
                }
            }
            R.id.ll_file_transcript -> {
                // 文件
                val fileExistForMessage = adapter.isFileExistForMessage(msg)
                if (fileExistForMessage) {
                    // Opens the local copy with the activity's openFile helper. A missing file
                    // goes through downloadFile first, and opening needs another tap after that.
                    activity.openFile(File(adapter.getLocalFilePathForMessage(msg)))
                } else {
                    downloadFile(msg, position)
                }
            }
            R.id.tv_quote_other -> {
                // 聊天记录
                if (msg.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                    // Opens the nested chat history one level deeper; showByMsgId refuses once the
                    // depth reaches maxCombineLevel.
                    getSelfDialog().showByMsgId(msg.msgId, combineLevel = combineLevel + 1)
                }
            }
            //查看图片
            R.id.iv_quote_img -> {
                // The checks run in order: no remote source, then video during an active call,
                // then missing local file. Only after all three pass does the media browser flag
                // get set and the browser open.
                if (msg.file?.source == null) {
                    return
                }

                //判断是否文件存在，如果不存在，就下载
                var url = msg.file?.source
                //视频且正在voip中，不予播放
                if (msg.type == MessageTypeEnum.VIDEO.typeCode && VoipModule.INSTANCE.isCalling(true)) {
                    return
                }

                // A missing file is downloaded unless its size is exactly 0. A null size counts as
                // not 0 and downloads. A size of 0 goes on to the browser with the remote URL.
                if (!adapter.isFileExistForMessage(msg) && msg.file?.size != 0L) {
                    downloadFile(msg, position)
                    return
                }
                App.setOpeningMediaBrowser(true)

                // 正确性校验
                if (TextUtils.isEmpty(url)) {
                    return
                }

                //全量
                val previewList = collectPreviewInfos()

                // 从后往前查找当前消息的位置
                var upEventIndex = -1
                // Walks backwards from the end. After previous() returns the element at index i,
                // nextIndex() is i: with three entries and a match at the middle one, upEventIndex
                // becomes 1. With no match, -1 is passed to the browser. If several entries share
                // the id, the last one wins.
                val iterator = previewList.listIterator(previewList.size)

                while (iterator.hasPrevious()) {
                    val preItem = iterator.previous()
                    if (msg.localId == preItem.getMId()) {
                        upEventIndex = iterator.nextIndex()
                        break
                    }
                }

                //多图查看
                ChatBrowserImagesActivity.openPreviewList(adapter.context, previewList, upEventIndex)
            }
            //位置
            R.id.ll_quote_location -> {
                // Opens the map only when both latitude and longitude are present. Name, address
                // and sender are passed as they are, nulls included.
                if (msg.locationInfo?.latitude != null && msg.locationInfo?.longitude != null) {
                    MapPreviewActivity.APIs.actionStart(
                        activity,
                        msg.senderId,
                        msg.getViewName(),
                        msg.locationInfo?.latitude,
                        msg.locationInfo?.longitude,
                        msg.locationInfo?.locationName,
                        msg.locationInfo?.locationAddr
                    )
                }
            }
            // 结果
            R.id.group_output_result -> {
                // Opens the result screen only when outputResult and its msgId are both present.
                msg.outputResult?.let {
                    it.msgId?.run {
                        MemoryResultActivity.Launcher.startGuest(activity, this, it.templateName)
                    }
                }
            }
            //查看聊天记录详情
            R.id.ll_chat_history_transcript, R.id.quote_app_preview_view -> {
                // A single dispatch serves both the chat-history block and the app preview card.
                // VERIFICATION_TXT without a msgId and the fallback case without an extend id
                // return from onChildClick without doing anything.
                when (MessageTypeEnum.getMessageTypeEnum(msg.type)) {
                    // 转发的聊天记录
                    MessageTypeEnum.CHAT_HISTORY -> {
                        getSelfDialog().showByMsgId(msg.msgId, combineLevel = combineLevel + 1)
                    }

                    // 验证文本
                    MessageTypeEnum.VERIFICATION_TXT -> {
                        getVerifyDialog().show(msg.msgId ?: return)
                    }
                    // 邮件
                    MessageTypeEnum.EMAIL -> {
                        EmailDetailActivity.start(
                            adapter.context,
                            msg
                        )
                    }

                    else -> {
                        // Any other card type opens the share preview dialog for the extend id and
                        // title, with saving enabled.
                        getPresenter().showForContent(
                            MessageTypeEnum.getMessageTypeEnum(msg.type),
                            msg.extend?.id ?: return,
                            msg.extend?.title,
                            null,
                            null,
                            isShowSave = true
                        )
                    }
                }
            }
            //点击投票
            R.id.vote_view,
            R.id.ll_vote_status,
            -> {
                // Both vote views launch the vote screen with the vote data id and the source
                // message's id, session, session type and time.
                LannoRixActivity.LannoRixLauncher.launch(
                    context = adapter.context,
                    lannoRixId = msg.voteVrf?.dataId,
                    sourceMsgId = msg.msgId,
                    sourceSession = msg.sessionId,
                    sourceSessionType = msg.sessionType,
                    sourceTime = msg.createTime
                )
            }
            else -> {
            }
        }
    }

    /**
     * Cancels the sheet, then reports the click to the analytics SDK; the annotation marks the
     * method as instrumented for that SDK.
     */
    @SensorsDataInstrumented
    private fun onBackClick(v: View) {
        mBottomSheetDialog.cancel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onRightClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Builds the sheet's view and dialog and must run before setAdapter and setListener. The
     * toolbar starts with the back icon and the save text; each show call then decides what is
     * visible.
     */
    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_transcript, null)
        mToolbar = view.findViewById(R.id.tool_bar)
        mRvTranscript = view.findViewById(R.id.rv_transcript)
        mToolbar.showBackIcon()
        mToolbar.setRightText(activity.getString(R.string.common_btn_save))

        val dialog = BottomSheetDialog2(activity, view, null, true)
        dialog.setBackgroundColorRes(R.color.white)
        // mBottomSheetDialog is the dialog that show, dismiss and cancel use from here on, and
        // setListener attaches the dismiss listener to it.
        mBottomSheetDialog = dialog
        // 注册事件
        EventTracker.register(this)
    }

    /**
     * Shows a message that is already loaded, with no server request, but still only when the
     * network check passes. msgId is not touched, so a later showByMsgId for the message's id
     * still fetches it.
     */
    fun showByMessage(
        transcriptMessage: DBMessage? = null,
        isShowBack: Boolean = true,
        isShowSave: Boolean = false,
        forwardType: ForwardTypeEnum? = null

    ) {
        if (!isCheckNetworkToast()) {
            return
        }
        this.forwardType = forwardType
        // Truth table for the two flags: back true shows the back icon and shows save only if
        // isShowSave; back false with save true hides the back icon and shows save; both false
        // hide both. The else branch gives the same result as the first branch would for false and
        // false.
        if (isShowBack or isShowSave) {
            if (isShowBack) {
                mToolbar.showBackIcon()
            } else {
                mToolbar.hideBackIcon()
            }
            mToolbar.setShowRight(isShowSave)
        } else {
            mToolbar.hideBackIcon()
            mToolbar.setShowRight(false)
        }
        // Listeners are added before the content is built and the sheet is shown. release, called
        // on dismiss, removes them, and the next show adds them again.
        this.initListener()
        this.transcriptMessage = transcriptMessage
        initView()
        mBottomSheetDialog.show()
        // Added on every show and removed in release, so playback callbacks reach this dialog only
        // while it is open.
        AppSettingsHolder.AudioPlayerManager.instance.addListener(playerListener)
    }

    /**
     * An empty or null msgId returns silently. Failing the network check returns after its toast.
     * A depth at or above maxCombineLevel toasts and returns. The depth is stored before anything
     * is loaded, so nested opens from this dialog count from it.
     */
    fun showByMsgId(msgId: String?, isShowBack: Boolean = true, isShowSave: Boolean = false, combineLevel: Int = 1) {
        if (TextUtils.isEmpty(msgId)) {
            return
        }
        if (!isCheckNetworkToast()) {
            return
        }

        if (combineLevel >= maxCombineLevel) {
            showToast(R.string.error_tip_open_failed)
            return
        }

        this.combineLevel = combineLevel

        if (isShowBack or isShowSave) {
            if (isShowBack) {
                mToolbar.showBackIcon()
            } else {
                mToolbar.hideBackIcon()
            }
            mToolbar.setShowRight(isShowSave)
        } else {
            mToolbar.hideBackIcon()
            mToolbar.setShowRight(false)
        }

        this.initListener()
        // Reopening the id that is already loaded rebuilds the view from the stored message with
        // no request. A different id, or a previous load that never succeeded, clears the dialog
        // and fetches again.
        if (msgId == this.msgId && transcriptMessage != null) {
            initView()
        } else {
            reset()
            this.msgId = msgId
            this.loadTranscript()
        }

        // The sheet is shown at once. For a new id the list stays empty until loadTranscript's
        // onSuccess calls initView.
        mBottomSheetDialog.show()
        AppSettingsHolder.AudioPlayerManager.instance.addListener(playerListener)
    }

    /**
     * Builds the adapter with its row binding, registers the tappable child views, inflates and
     * attaches the header, and sets up the RecyclerView. The scroll listener keeps the image-view
     * cache limited to visible media rows.
     */
    private fun setAdapter() {
        val mAdapter = object : ChatQuoteAdapter<DBMessage>(R.layout.item_quote) {
            // Side margin for the divider under every row except the last; the last row's divider
            // has no margin on either side.
            private val itemMargin = activity.resources.getDimensionPixelSize(R.dimen.PX_32)

            // Binds each row. The sender name is set, and the shared quote binding gets the
            // parent's session id. Translation is offered only when the parent is not a chat
            // history. Then the divider margins are set, and for note cards the title and labels.
            override fun mConvert(holder: BaseViewHolder, message: DBMessage, position: Int) {
                holder.setText(R.id.tv_quote_name, message.senderName)
                ChatMessageHelper.bindQuoteMessage(
                    holder, message, context,
                    parentMsgSessionId = transcriptMessage?.sessionId,
                    isShowTranslate = transcriptMessage?.type != MessageTypeEnum.CHAT_HISTORY.typeCode
                )
                // 分割线
                holder.getView<View>(R.id.v_quote_line).run {
                    val params = layoutParams as LinearLayout.LayoutParams
                    if (position == this@TranscriptDialog.mAdapter.itemCount - this@TranscriptDialog.mAdapter.headerLayoutCount - 1) {
                        // 最后一条
                        params.marginStart = 0
                        params.marginEnd = 0
                    } else {
                        params.marginEnd = itemMargin
                        params.marginStart = itemMargin
                    }
                }

                // 下方的卡片消息
                val previewView = holder.getView<PreviewView>(R.id.quote_app_preview_view)
                val tvTitle = previewView.findViewById<TextView>(R.id.tv_title)
                val rvTopLabel = previewView.findViewById<RecyclerView>(R.id.rv_top_label)
                if (message.type == MessageTypeEnum.NOTE.typeCode) {
                    // 备忘录
                    tvTitle.text = if (message.extend?.title.isNullOrEmpty()) {
                        context.getString(R.string.spark_untiled)
                    } else {
                        message.extend?.title
                    }
                    val noteLabels = message.extend?.noteLabels
                    if (noteLabels.isNullOrEmpty()) {
                        rvTopLabel.visibility = View.GONE
                    } else {
                        rvTopLabel.visibility = View.VISIBLE
                        renderLabels(
                            rvTopLabel,
                            SparkFileHelper.parseMemoTags(noteLabels) ?: arrayListOf()
                        )
                    }
                } else {
                    rvTopLabel.visibility = View.GONE
                }
            }
        }

        // These ids must match the branches in onChildClick. A view missing from this list never
        // reaches it, and an id listed here without a branch ends in the empty else.
        mAdapter.addChildClickViewIds(
            R.id.tv_read_more,
            R.id.ll_quote_audio,
            R.id.tv_quote_other,
            R.id.iv_quote_img,
            R.id.ll_chat_history_transcript,
            R.id.quote_app_preview_view,
            R.id.ll_quote_location,
            R.id.ll_file_transcript,
            R.id.vote_view,
            R.id.ll_vote_status,
            R.id.group_output_result,
        )
        // Inflated without a parent. The header field lookups happen once here, and initView only
        // changes visibility and text on these views.
        mHeaderView = LayoutInflater.from(activity).inflate(R.layout.header_transcript, null)
        mHeaderView.apply {
            mLlReminderTime = findViewById(R.id.ll_reminder_time)
            mTvReminderTime = findViewById(R.id.tv_reminder_time)
            mTvTranscriptHeaderTitle = findViewById(R.id.tv_transcript_header_title)
            mTvTranscriptHeaderContent = findViewById(R.id.tv_transcript_header_content)
            mTvTranscriptHeaderContent2 = findViewById(R.id.tv_transcript_header_content2)
            mLlChatHistoryTitle = findViewById(R.id.ll_chat_history_title)
            mTvChatHistoryDate = findViewById(R.id.tv_chat_history_date)
        }
        // Attached at construction. reset removes it, and initView attaches it again only for
        // types whose header has something to show.
        mAdapter.addHeaderView(mHeaderView)

        // OnItemChildClickListener与item的position关系:
        // position-mAdapter.headerLayoutCount
        mAdapter.setOnItemChildClickListener { _, view, position ->
            onChildClick(mAdapter, view, position)
        }

        // Publishes the local adapter to the field. Scroll and bind code read the field, so this
        // must happen before the RecyclerView gets the adapter below.
        this.mAdapter = mAdapter

        // init layoutManager
        mRvTranscript.layoutManager = LinearLayoutManager(mRvTranscript.context)
        mRvTranscript.setHasFixedSize(true)
        mRvTranscript.adapter = mAdapter
        // Runs on every scroll state change. Visible picture and video rows are cached in
        // ChatMessageHelper under their msgId, with "" for a null id, so every row without an id
        // shares one key. A row with no view holder makes the non-null cast throw; that is caught
        // and printed, and the remaining rows are still handled.
        mRvTranscript.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                // This indexes the adapter data and compares those indexes, shifted by the header
                // count, with layout positions. Items in the range get their media view bound, and
                // all others are unbound.
                mAdapter.data.forEachIndexed { index, inner ->
                    val adapterPosition = index + mAdapter.headerLayoutCount
                    // With one header and layout positions 0 to 3 visible, data indices 0 to 2 map
                    // to positions 1 to 3 and are inside the range; index 3 maps to 4 and is
                    // removed from the cache.
                    if (firstVisibleItemPosition <= adapterPosition && adapterPosition <= lastVisibleItemPosition) {
                        try {
                            val holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition) as BaseViewHolder
                            when (inner.type) {
                                MessageTypeEnum.PICTURE.typeCode, MessageTypeEnum.VIDEO.typeCode -> {
                                    holder.getView<ImageView>(R.id.iv_quote_img)?.run {
                                        ChatMessageHelper.cacheImageView(
                                            inner.msgId ?: "", this
                                        )
                                    }
                                }

                                else -> {}
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ChatMessageHelper.removeCachedImageView(inner.msgId ?: "")
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * The dismiss listener undoes what each show set up: release drops the event, download and
     * player listeners, then the permission dialog and the message helper are released. msgId and
     * transcriptMessage stay, so reopening the same id needs no fetch.
     */
    private fun setListener() {
        mToolbar.setOnClickBack {
            onBackClick(it)
        }

        mToolbar.setOnClickRightTxt {
            onRightClick(it)
        }
        mBottomSheetDialog.setOnDismissListener {
            release()
            PermissionDialog.release()
            ChatMessageHelper.release()
        }
    }

    /**
     * Builds everything from transcriptMessage inside run, so unqualified names such as type,
     * extend, content and msgList refer to that message. The toolbar title is set first, then the
     * header styling is reset and set per type, then the list is built and replaces the adapter
     * data. When the message is null, only the scroll to the top runs.
     */
    private fun initView() {
        transcriptMessage?.run {
            // The first entry of the message's msgList; its createTime begins the date range in
            // the chat-history header.
            val firstMessage = msgList.firstOrNull()
            // 聊天记录
            if (type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                // title
                if (forwardType == ForwardTypeEnum.ONE_BY_ONE) {
                    // 逐条转发不显示title
                    mToolbar.setTitleText("")
                } else {
                    // A chat history not forwarded one by one uses the compose title from
                    // MessageTextUtils; other types show their type's view name.
                    mToolbar.setTitleText(MessageTextUtils.getComposeDisplayTitle(activity, this))
                }
            } else {
                mToolbar.setTitleText(
                    MessageTypeEnum.getMessageTypeViewName(activity, type)
                )
            }
            // Pieces come from extend.piecesJSON as a JSON array of objects, each turned into a
            // DBMessage. A blank value, or the literal text "null" in any letter case, gives null.
            // The default branch reads the first piece's content and every piece's msgList.
            val subItem = if (extend?.piecesJSON.isNullOrBlank() || extend?.piecesJSON.equals("null", true)) {
                null
            } else {
                (JSONArray(extend?.piecesJSON)).let { jsonArray ->
                    (0 until jsonArray.length()).map { index ->
                        DBMessage(jsonArray.optJSONObject(index))
                    }
                }
            }
            // Restores the header's default date style and divider before the type branch. The
            // chat-history branch makes the date black, bold and larger, and without this reset a
            // later message in the reused header would keep that style.
            mLlReminderTime.visibility = View.GONE
            mTvChatHistoryDate.setTextColor(ContextCompat.getColor(activity, R.color.common_8a))
            mTvChatHistoryDate.paint.isFakeBoldText = false
            mTvChatHistoryDate.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.resources.getDimensionPixelOffset(R.dimen.SP_32).toFloat()
            )
            mHeaderView.findViewById<View>(R.id.view_chat_history_date_line).visibility = View.VISIBLE

            when (type) {
                // 聊天记录
                MessageTypeEnum.CHAT_HISTORY.typeCode -> {
                    if (!mAdapter.hasHeaderLayout()) {
                        mAdapter.addHeaderView(
                            mHeaderView
                        )
                    }

                    mTvTranscriptHeaderTitle.visibility = View.GONE
                    mTvTranscriptHeaderContent.visibility = View.GONE
                    mTvTranscriptHeaderContent2.visibility = View.GONE
                    mHeaderView.findViewById<View>(R.id.view_chat_history_date_line).visibility = View.GONE

                    if (forwardType == ForwardTypeEnum.ONE_BY_ONE) {
                        mTvChatHistoryDate.text = ""
                        mLlChatHistoryTitle.visibility = View.GONE
                    } else {
                        mLlChatHistoryTitle.visibility = View.VISIBLE
                        // With the first message's date formatting to D1 and the last's to D2, the
                        // text is "D1~D2"; when they format the same, only "D1" is shown.
                        var tvDate =
                            TimeFormatUtil.formatDatePattern(firstMessage?.createTime) +
                                    if (TimeFormatUtil.formatDatePattern(firstMessage?.createTime) == TimeFormatUtil.formatDatePattern(
                                            msgList?.lastOrNull()?.createTime
                                        )
                                    ) {
                                        // 如果第一条消息与最后一条消息的时间为同一天
                                        ""
                                    } else {
                                        // 如果第一条消息与最后一条消息的时间不是同一天
                                        "~" +
                                                TimeFormatUtil.formatDatePattern(msgList?.lastOrNull()?.createTime)
                                    }
                        // Third-party chat channels put the room name in front of the date. A
                        // TASK_CHAT_SINGLE session uses the chat-history-with string followed by "
                        // (date)"; other sessions show "room (date)".
                        if (ChannelTypeEnum.isThirdChatChannel(channelType)) {
                            tvDate = if (sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode) {
                                activity.getString(R.string.chat_whatsapp_chat_history_with, extend?.composeRoomName) + " ($tvDate)"
                            } else {
                                "${extend?.composeRoomName} ($tvDate)"
                            }
                        }
                        mTvChatHistoryDate.text = tvDate
                        mTvChatHistoryDate.setTextColor(ContextCompat.getColor(activity, R.color.black))
                        mTvChatHistoryDate.paint.isFakeBoldText = true
                        mTvChatHistoryDate.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            activity.resources.getDimensionPixelOffset(R.dimen.SP_40).toFloat()
                        )
                    }
                }
                // Pieces show the header only when the message content or the extend title has
                // text. If both are empty, the header is detached and the list starts right away.
                // Title and content are hidden one by one when they are empty.
                MessageTypeEnum.PIECE.typeCode -> {
                    mLlChatHistoryTitle.visibility = View.GONE
                    mTvTranscriptHeaderTitle.visibility = View.VISIBLE
                    mTvTranscriptHeaderContent.visibility = View.VISIBLE
                    if (content.isNullOrEmpty() && extend?.title.isNullOrEmpty()) {
                        // 两个字段为空说明不需要header
                        if (mAdapter.hasHeaderLayout()) {
                            mAdapter.removeHeaderView(mHeaderView)
                        }
                    } else {
                        if (!mAdapter.hasHeaderLayout()) {
                            mAdapter.addHeaderView(
                                mHeaderView
                            )
                        }
                        if (extend?.title.isNullOrEmpty()) {
                            // 主题 为空
                            mTvTranscriptHeaderTitle.visibility = View.GONE
                        } else {
                            mTvTranscriptHeaderTitle.visibility = View.VISIBLE
                            mTvTranscriptHeaderTitle.text = extend?.title
                        }

                        if (content.isNullOrEmpty()) {
                            mTvTranscriptHeaderContent.visibility = View.GONE
                        } else {
                            mTvTranscriptHeaderContent.visibility = View.VISIBLE
                            mTvTranscriptHeaderContent.text = this.content
                        }
                    }
                }
                // 提醒
                MessageTypeEnum.REMINDER.typeCode -> {
                    if (!mAdapter.hasHeaderLayout()) {
                        mAdapter.addHeaderView(
                            mHeaderView
                        )
                    }
                    mLlChatHistoryTitle.visibility = View.GONE
                    mTvTranscriptHeaderTitle.visibility = View.GONE
                    mTvTranscriptHeaderContent.visibility = View.GONE
                    mTvTranscriptHeaderContent2.visibility = View.GONE
                    mLlReminderTime.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(
                            extend?.remindTime?.let { it.toString() })
                    ) {
                        mTvReminderTime.text = if (null != composeTitle) {
                            orStr(composeTitle ?: "", extend?.title)
                        } else {
                            null
                        }
                    } else {
                        // The reminder time goes into a fresh AlertBean's startTime, and
                        // RelativeTimeText formats it.
                        val alertBean = AlertBean()
                        alertBean.startTime = extend?.remindTime ?: 0L
                        mTvReminderTime.text = RelativeTimeText.formatReminder(activity, alertBean)
                    }
                }
                // 日历
                MessageTypeEnum.CALENDAR.typeCode -> {
                    if (!mAdapter.hasHeaderLayout()) {
                        mAdapter.addHeaderView(
                            mHeaderView
                        )
                    }
                    mLlChatHistoryTitle.visibility = View.GONE
                    mTvTranscriptHeaderTitle.visibility = View.GONE
                    mTvTranscriptHeaderContent.visibility = View.GONE
                    mTvTranscriptHeaderContent2.visibility = View.GONE
                    mLlReminderTime.visibility = View.VISIBLE
                    mTvReminderTime.text = extend?.appliPopContentTitle ?: if (null != composeTitle) {
                        orStr(composeTitle ?: "", extend?.title)
                    } else {
                        null
                    }
                    // Setting null text on a TextView leaves it empty, so this check also covers
                    // the case where both fallbacks gave null.
                    if (TextUtils.isEmpty(mTvReminderTime.text.toString())) {
                        if (!extend?.alertJSON.isNullOrEmpty()) {
                            val alertBean = sGson.fromJson(extend?.alertJSON, AlertBean::class.java)
                            val startTime = TimeFormatUtil.formatSmartDateTime(activity, alertBean.startTime ?: 0L)
                            if ((alertBean.endTime ?: 0L) > 0L) {
                                val endTime = TimeFormatUtil.formatSmartDateTime(activity, alertBean.endTime ?: 0L)
                                mTvReminderTime.text = activity.getString(R.string.calendar_from_to, startTime, endTime)
                            } else {
                                mTvReminderTime.text =
                                    TimeFormatUtil.formatSmartDateTime(activity, alertBean.startTime ?: 0L)
                            }
                        }
                    }
                }
                // 联系人
                MessageTypeEnum.CONTACT.typeCode -> {
                    if (!mAdapter.hasHeaderLayout()) {
                        mAdapter.addHeaderView(
                            mHeaderView
                        )
                    }
                    //标题
                    var textTitle: String? = MessageTextUtils.getComposeParticipantsTitle(activity, this)
                    mLlChatHistoryTitle.visibility = View.GONE
                    mTvTranscriptHeaderTitle.visibility = View.GONE
                    mTvTranscriptHeaderContent.visibility = View.GONE
                    mTvTranscriptHeaderContent2.visibility = View.GONE
                    mLlReminderTime.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(textTitle)) {
                        textTitle = extend?.appliPopContentTitle ?: if (null != composeTitle) {
                            orStr(composeTitle ?: "", extend?.title)
                        } else {
                            null
                        }
                    }
                    mTvReminderTime.text = textTitle

                }
                // 备忘录
                MessageTypeEnum.NOTE.typeCode -> {
                    if (!mAdapter.hasHeaderLayout()) {
                        mAdapter.addHeaderView(
                            mHeaderView
                        )
                    }
                    mLlChatHistoryTitle.visibility = View.GONE
                    mTvTranscriptHeaderTitle.visibility = View.GONE
                    mTvTranscriptHeaderContent.visibility = View.GONE
                    mTvTranscriptHeaderContent2.visibility = View.GONE
                    mLlReminderTime.visibility = View.VISIBLE

                    val textTitle = if (extend?.title == null) {
                        extend?.appliPopContentTitle ?: if (null != composeTitle) {
                            orStr(composeTitle ?: "", extend?.title)
                        } else {
                            null
                        }
                    } else {
                        extend?.title ?: if (null != composeTitle) {
                            orStr(composeTitle ?: "", extend?.title)
                        } else {
                            null
                        }
                    }
                    mTvReminderTime.text = textTitle
                    mTvReminderTime.visibility = setGone(!textTitle.isNullOrEmpty())
                }

                else -> {
                    mLlChatHistoryTitle.visibility = View.GONE
                    mTvTranscriptHeaderTitle.visibility = View.VISIBLE
                    mTvTranscriptHeaderContent.visibility = View.VISIBLE
                    if (extend?.content.isNullOrEmpty() && extend?.title.isNullOrEmpty() && subItem?.firstOrNull()?.content.isNullOrEmpty()) {
                        // 三个字段为空说明不需要header
                        if (mAdapter.hasHeaderLayout()) {
                            mAdapter.removeHeaderView(mHeaderView)
                        }
                    } else {
                        if (!mAdapter.hasHeaderLayout()) {
                            mAdapter.addHeaderView(
                                mHeaderView
                            )
                        }

                        if (extend?.title.isNullOrEmpty()) {
                            // 主题 为空
                            mTvTranscriptHeaderTitle.visibility = View.GONE
                        } else {
                            mTvTranscriptHeaderTitle.visibility = View.VISIBLE
                            mTvTranscriptHeaderTitle.text = extend?.title
                        }

                        if (extend?.content.isNullOrEmpty()) {
                            mTvTranscriptHeaderContent.visibility = View.GONE
                        } else {
                            mTvTranscriptHeaderContent.visibility = View.VISIBLE
                            mTvTranscriptHeaderContent.text = extend?.content
                        }

                        // The second content line shows the first piece's content and is hidden
                        // when there are no pieces or that content is empty.
                        if (subItem.isNullOrEmpty() || subItem?.firstOrNull()?.content.isNullOrEmpty()) {
                            mTvTranscriptHeaderContent2.visibility = View.GONE
                        } else {
                            mTvTranscriptHeaderContent2.visibility = View.VISIBLE
                            mTvTranscriptHeaderContent2.text = subItem?.firstOrNull()?.content
                        }
                    }
                }
            }
            // List order: for reminder, note and calendar, a text row holding the extend content
            // comes first. Then the message's own msgList for the listed types, or else the extend
            // msgList followed by every piece's msgList. Attachment pictures come last.
            val messageList = arrayListOf<DBMessage>()

            // 部分header(例如提醒,备忘录).也会在列表中显示
            if (type == MessageTypeEnum.REMINDER.typeCode
                || type == MessageTypeEnum.NOTE.typeCode
                || type == MessageTypeEnum.CALENDAR.typeCode
            ) {
                if (!extend?.content.isNullOrEmpty()) {
                    // The text row reuses the parent message's localId, so findPositionByLocalId
                    // for that id returns this row.
                    messageList.add(DBMessage().apply {
                        localId = this@run.localId
                        type = MessageTypeEnum.TXT.typeCode
                        content = this@run.extend?.content
                    })
                }
            }

            // 其他会话model的展示
            if (!msgList.isNullOrEmpty() && (type == MessageTypeEnum.CHAT_HISTORY.typeCode || type == MessageTypeEnum.PIECE.typeCode
                        || type == MessageTypeEnum.REMINDER.typeCode
                        || type == MessageTypeEnum.CALENDAR.typeCode
                        || type == MessageTypeEnum.CONTACT.typeCode
                        || type == MessageTypeEnum.NOTE.typeCode
                        )
            ) {
                msgList?.let { list ->
                    if (list.isNotEmpty()) {
                        messageList.addAll(list.map { it.toMessage() })
                    }
                }
            } else {
                extend?.msgList?.let { list ->
                    if (list.isNotEmpty()) {
                        messageList.addAll(list.map { it.toMessage() })
                    }
                }
                subItem?.forEach { dbMessage ->
                    dbMessage.msgList?.let { list ->
                        if (list.isNotEmpty()) {
                            messageList.addAll(list.map { it.toMessage() })
                        }
                    }
                }
            }

            // 附件图片
            var attList: List<String>? = null
            if (!extend?.attachmentListJSON.isNullOrBlank()) {
                attList = sGson.fromJson(
                    extend?.attachmentListJSON,
                    object : TypeToken<List<String>>() {
                    }.type
                )
            }
            attList?.takeIf {
                it.isNotEmpty()
            }?.forEachIndexed { index, s ->
                messageList.add(DBMessage().apply {
                    // Ids are the parent's localId with the index appended as text: a localId of
                    // "L" gives "L0", "L1" and so on. The media browser search in onChildClick
                    // matches on these.
                    localId = this@run.localId + index
                    msgId = this@run.localId + index
                    type = MessageTypeEnum.PICTURE.typeCode
                    val fileInfo = FileInfo()
                    fileInfo.source = s
                    fileInfo.thumbnail = s
                    file = fileInfo
                })
            }

            // Replaces all rows at once; the header stays as the type branch above left it.
            mAdapter.setList(messageList)
        }
        // Runs even when there is no message, so every show starts at the top.
        mRvTranscript.scrollToPosition(0)
    }

    /**
     * Called on every bind of a note row. It creates a new adapter and Flexbox layout manager each
     * time, colors the labels, and replaces any layout listener left on the recycled RecyclerView
     * from an earlier bind.
     */
    private fun renderLabels(rv_label: RecyclerView, noteLabels: List<DBMemoTag>) {
        var labels: List<DBMemoTag>? = noteLabels
        var colorArray = activity.resources.getStringArray(R.array.memo_label_color_string_array)
        val adapter = object : BaseQuickAdapter<DBMemoTag, BaseViewHolder>(R.layout.item_memo_label) {
            override fun convert(holder: BaseViewHolder, item: DBMemoTag) {
                holder.setText(R.id.tv_label, item.name)
                if (colorArray.isNotEmpty()) {
                    holder.setTextColor(
                        R.id.tv_label,
                        Color.parseColor(colorArray[holder.layoutPosition % colorArray.size])
                    )
                }
            }
        }
        val manager = FlexboxLayoutManager(App.getAppContext())
        manager.flexWrap = 1
        manager.flexDirection = 0
        manager.justifyContent = 0
        manager.alignItems = 0
        rv_label.layoutManager = manager
        rv_label.adapter = adapter
        adapter.setList(labels)
        (rv_label.getTag(R.id.rv_top_label) as? View.OnLayoutChangeListener)?.let {
            rv_label.removeOnLayoutChangeListener(it)
        }
        val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            // On each layout, the count is the last visible position minus the first plus one:
            // with positions 0 to 2 visible, three items are counted and logged.
            val lastIndexInFirstRow = manager.findLastVisibleItemPosition() - firstVisibleItemPosition
            val firstRowItemCount = lastIndexInFirstRow + 1
            if (firstRowItemCount < (labels?.size ?: 0)) {
                labels?.get(lastIndexInFirstRow)?.name
            }
            Logger.log("FirstRowItemCount", "First row item count: $firstRowItemCount")
        }
        rv_label.addOnLayoutChangeListener(layoutListener)
        rv_label.setTag(R.id.rv_top_label, layoutListener)
        // The label list is visible only when there is at least one label.
        rv_label.visibility = setGone((labels?.size ?: 0) > 0)
    }

    fun getPresenter(): SharePreviewDialog = presenter

    /**
     * The property's getter would otherwise have the JVM name getPresenter and clash with the
     * function above; renaming it lets both exist.
     */
    @get:JvmName("presenterValue")
    private val presenter by lazy {
        SharePreviewDialog(activity)
    }

    /**
     * Every callback ignores a null key and then moves its work onto the UI thread. Start, pause,
     * resume, failure, completion and speed changes redraw the row; progress updates only the
     * audio view. Only rows currently on screen are touched.
     */
    private val playerListener = object : AppSettingsHolder.PlayerListener {
        private fun refreshAudioItem(hq: TranscriptDialog, key: String) {
            // findVisiblePosition searches only the laid-out rows. An audio row off screen is not
            // redrawn, and picks up its state when it is bound again on scrolling into view.
            val position = hq.findVisiblePosition(key)
            if (position >= 0 && position < hq.mAdapter.data.size) {
                val message = hq.mAdapter.data[position]
                if (message.type == MessageTypeEnum.AUDIO.typeCode) {
                    hq.mAdapter.notifyItemChanged(position + hq.mAdapter.headerLayoutCount)
                }
            }
        }

        override fun onPlayStart(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread {
                    refreshAudioItem(this@TranscriptDialog, key)
                }
            }
        }

        override fun onPlayPause(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread {
                    refreshAudioItem(this@TranscriptDialog, key)
                }
            }
        }

        override fun onPlayResume(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread {
                    refreshAudioItem(this@TranscriptDialog, key)
                }
            }
        }

        // Looks up the AudioView by layout position. The safe cast yields null when the row has no
        // such view, and then nothing is updated. The time text comes from currentPosition, and
        // progress is passed through unchanged.
        private fun updateAudioProgress(hq: TranscriptDialog, key: String, currentPosition: Int, progress: Int) {
            val position = hq.findVisiblePosition(key)
            if (position >= 0 && position < hq.mAdapter.data.size) {
                val model = hq.mAdapter.data[position]
                when (model.type) {
                    MessageTypeEnum.AUDIO.typeCode -> {
                        val iv =
                            hq.mAdapter.getViewByPosition(position + hq.mAdapter.headerLayoutCount, R.id.quote_audio_view) as? AudioView
                        iv?.showAudioView(
                            time = TimeFormatUtil.formatDuration(currentPosition.toLong()),
                            progress = progress
                        )
                    }
                }
            }
        }

        override fun onProgress(progress: Int, currentPosition: Int, duration: Int, key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread {
                    updateAudioProgress(this@TranscriptDialog, key, currentPosition, progress)
                }
            }
        }

        override fun onPlayFail(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread {
                    refreshAudioItem(this@TranscriptDialog, key)
                }
            }
        }

        override fun onPlayCompletion(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread {
                    refreshAudioItem(this@TranscriptDialog, key)
                }
            }
        }

        override fun onPlaySpeedChanged(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread {
                    refreshAudioItem(this@TranscriptDialog, key)
                }
            }
        }
    }

    /**
     * Added by initListener on every show and removed in release. Each callback maps the localId
     * to a data index, checks it is in range, and adds the header count before touching the row.
     */
    private val downloadListener = object : DownloadListener {
        override fun onStart(localId: String) {
            findPositionByLocalId(localId).let {
                if (it >= 0 && it < mAdapter.itemCount) {
                    // 开始下载
                    val progress = DownloadTaskManager.INSTANCE.getDownloadProgress(localId)
                    MsgMediaHelper.updateUploadProgress(mAdapter, localId, it + mAdapter.headerLayoutCount, progress.toFloat())
                }
            }
        }

        override fun onProgress(localId: String, total: Long, now: Long, progress: Int) {
            findPositionByLocalId(localId).let {
                if (it >= 0 && it < mAdapter.itemCount) {
                    MsgMediaHelper.updateUploadProgress(mAdapter, localId, it + mAdapter.headerLayoutCount, progress.toFloat())
                }
            }
        }

        override fun onComplete(localId: String, isSuccess: Boolean, cause: EndCause, exception: Exception?, file: File?) {
            // 获取消息位置
            findPositionByLocalId(localId).let {
                if (it >= 0 && it < mAdapter.itemCount) {
                    val message = mAdapter.getItem(it)
                    // Three outcomes. A retryable error with no failure recorded for the message
                    // shows the failed state. A non-retryable error that DownloadTaskManager
                    // counts as an error cause shows the file info. Anything else, success
                    // included, redraws the row.
                    if (MsgMediaHelper.isRetryableError(cause, exception)
                        && !DBManager.isExistMsgDownFailed(message)
                    ) {
                        MsgMediaHelper.showMediaFailedState(mAdapter, message, it + mAdapter.headerLayoutCount)
                    } else if (!MsgMediaHelper.isRetryableError(cause, exception) && DownloadTaskManager.INSTANCE.isCauseError(cause)) {
                        MsgMediaHelper.showMediaFileInfo(mAdapter, message, it + mAdapter.headerLayoutCount)
                    } else {
                        mAdapter.notifyItemChanged(it + mAdapter.headerLayoutCount)
                    }
                }
            }
        }

        override fun onReady(localId: String, total: Long, now: Long, progress: Int) {
            findPositionByLocalId(localId).let {
                if (it >= 0 && it < mAdapter.itemCount) {
                    // 下载就绪
                    mAdapter.notifyItemChanged(it + mAdapter.headerLayoutCount)
                    MsgMediaHelper.updateUploadProgress(
                        mAdapter, localId, it + mAdapter.headerLayoutCount,
                        if (progress == 0) {
                            1f
                        } else {
                            progress.toFloat()
                        }
                    )
                }
            }
        }
    }

    /**
     * Linear scan of the adapter data that returns the first index whose localId matches, or -1
     * for a null id or no match. The result is a data index, so callers add the header count
     * before notifying.
     */
    fun findPositionByLocalId(localId: String?): Int {
        if (localId == null) {
            return -1
        } else {
            mAdapter.data.forEachIndexed { index, item ->
                if (item.localId == localId) return index
            }
        }
        return -1
    }

    /**
     * 根据localId在可视范围内查找Position
     */
    fun findVisiblePosition(localId: String?): Int {
        var firstVisibleItemPosition = 0
        var lastVisibleItemPosition = 0
        (mRvTranscript.layoutManager as LinearLayoutManager).run {
            //拿到当前显示的item的内容部分的第一项
            firstVisibleItemPosition = findFirstVisibleItemPosition() - mAdapter.headerLayoutCount // header
            //拿到当前显示的item的内容部分的最后一项
            lastVisibleItemPosition = findLastVisibleItemPosition() - mAdapter.headerLayoutCount // header
        }
        // A null id, or a first index past the last, means there is nothing to search. With
        // nothing laid out and one header, both indices are -2; the loop then breaks on its first
        // step and -1 is returned.
        if (localId == null || firstVisibleItemPosition > lastVisibleItemPosition) {
            return -1
        } else {
            for (position in firstVisibleItemPosition..mAdapter.data.lastIndex) {
                if (position >= 0 && mAdapter.data[position].localId == localId) return position
                else if (position == lastVisibleItemPosition) break
            }
        }
        return -1
    }

    /**
     * Called on each show. Unregistering first keeps a single event registration however many
     * times the dialog is shown.
     */
    private fun initListener() {
        EventTracker.unregister(this)
        EventTracker.register(this)
        DownloadTaskManager.INSTANCE.addListener(downloadListener)
    }

    /**
     * Undoes initListener and the player listener added by the show methods; the dismiss listener
     * calls it.
     */
    fun release() {
        // 同理反注册
        EventTracker.unregister(this)
        DownloadTaskManager.INSTANCE.removeListener(downloadListener)
        ChatMessageHelper.release()
        AppSettingsHolder.AudioPlayerManager.instance.removeListener(playerListener)
    }

    /**
     * 从服务端拉取消息信息
     */
    fun loadTranscript() {
        val map = ArrayMap<String, Any?>()
        // The request sends the current msgId as dataId. Results are applied to this dialog
        // only if that id is still current when they arrive.
        val requestId = msgId
        map["dataId"] = msgId
        val api = ApiManager.INSTANCE
        api.getMsgInfoV2(map, object : ApiCallback<BaseDataBean<JsonObject>>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                if (remoteMessage == null) {
                    showToast(R.string.common_tip_load_failed)
                    mBottomSheetDialog.dismiss()
                }
            }

            override fun onSuccess(dataBean: BaseDataBean<JsonObject>) {
                activity.dismissLoadingDialog()
                if (requestId != msgId) {
                    return
                }
                dataBean.data?.run {
                    remoteMessage = sGson.fromJson(this, Message::class.java)
                    // DBMessage is built from an org.json JSONObject, so the Gson JsonObject is
                    // turned into a string and parsed again.
                    transcriptMessage = DBMessage(JSONObject(sGson.toJson(dataBean.data)))
                    initView()
                }
            }
        }, activity)
    }

    /**
     * Delivered on the main thread. A network reconnect rebinds all rows, the chat notify-all code
     * rebinds them without animation, and every other event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_NET_CONNECT_OK -> {
                mAdapter.notifyDataSetChanged()
            }

            ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL -> {
                mAdapter.notifyAllNoAnim()
            }
        }
    }
}
