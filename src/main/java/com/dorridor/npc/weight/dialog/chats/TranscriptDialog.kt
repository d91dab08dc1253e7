/*
 * Shows a list of chat messages in a bottom sheet under a room header, and lets the user open,
 * play or download what each entry holds. Construction inflates the layout, builds the adapter
 * with its tap routing, and wires the close and dismiss handlers. show() stores the list, binds
 * the header, registers the download listener, event-bus subscriber and audio listener, and opens
 * the sheet. Dismissing runs release(), which removes those registrations and clears the list.
 * Download and playback callbacks carry a message localId, which is mapped to a data index and
 * offset by headerLayoutCount before a row is refreshed.
 */
package com.dorridor.npc.weight.dialog.chats

import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.thread.PictureThreadUtils
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.adapter.chat.ChatQuoteAdapter
import com.dorridor.npc.api.bean.model.vote.VoteMsgRoomInfo
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.loge
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.notifyAllNoAnim
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.toDBContact
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.im.view.PreviewView
import com.dorridor.npc.map.location.MapPreviewActivity
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.ui.output.result.MemoryResultActivity
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.AudioController
import com.dorridor.npc.util.AudioPlayerManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.file.SparkFileHelper
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.ChatHistoryDialog
import com.dorridor.npc.weight.dialog.VerificationDialog
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.liulishuo.okdownload.core.cause.EndCause
import app.adapter.BaseModuleAdapter
import recurrence.ColorUtils
import java.io.File
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tanka.DownloadListener
import sharepreview.SharePreviewDialog
import chat.media.MsgMediaHelper

/**
 * The activity supplies the inflater, resources and launch context, and hosts the lazily built
 * sub-dialogs. The view tree and adapter are built once here and reused by every later show()
 * call.
 */
class TranscriptDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    private var roomId: String? = null
    /**
     * Set by show() and handed to the adapter in bindRoomInfo(). The scroll listener also walks it
     * to cache image views. It is null before the first show() and again after release() has
     * cleared it.
     */
    private var messages: List<DBMessage>? = null

    private lateinit var headLayout: CombineImageLayout
    private lateinit var nameView: TextView
    private lateinit var closeIcon: ImageView
    private lateinit var transcriptList: RecyclerView

    private lateinit var messageAdapter: ChatQuoteAdapter<DBMessage>
    private val tag = "TranscriptDialog"

    // 跟踪当前正在下载的消息本地ID
    private var pendingLocalId: String? = null

    private val quoteLimit = 3

    /**
     * Each of these sub-dialogs is built on the first tap that needs it and then reused for later
     * taps in this dialog.
     */
    private val historyDialog by lazy { ChatHistoryDialog(activity) }
    private val verificationDialog by lazy { VerificationDialog(activity) }
    private val detailDialog by lazy { SharePreviewDialog(activity) }

    /**
     * The order matters: init() assigns the views and mBottomSheetDialog, which setAdapter() needs
     * for transcriptList and setListener() needs for closeIcon and the sheet.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    /**
     * Called only from release() on dismiss, so a later show() starts from an empty adapter.
     */
    private fun clearMessages() {
        //释放messages
        if (messages != null) {
            (messages as MutableList<DBMessage>).clear()
            // Nulling the field makes the scroll listener's forEachIndexed skip its walk until
            // show() stores a new list.
            messages = null
        }

        // 重置适配器数据
        messageAdapter.setList(null)
    }

    // 初始化
    private fun init() {
        // The content is inflated without a parent because it is handed to BottomSheetDialog2
        // below as the sheet's view.
        val view = LayoutInflater.from(activity).inflate(
            R.layout.dialog_msg_list, null
        )
        headLayout = view.findViewById(R.id.cl_head)
        nameView = view.findViewById(R.id.tv_name)
        closeIcon = view.findViewById(R.id.iv_close)
        transcriptList = view.findViewById(R.id.rv_msg)
        // The top handle view gets its visibility from setGone(true) and a PX_8 top margin. The
        // cast requires its parent to be a FrameLayout.
        view.findViewById<View>(R.id.chouti_bar_iv).apply {
            visibility = com.dorridor.npc.extension.setGone(true)
            val params = layoutParams as FrameLayout.LayoutParams
            params.topMargin = activity.resources.getDimensionPixelSize(R.dimen.PX_8)
            this.layoutParams = params
        }
        // The sheet is created once and stored in mBottomSheetDialog. show(), onCloseClick() and
        // the dismiss listener all act on this instance.
        val mDialog = BottomSheetDialog2(activity, view, isForbiddenDismiss = true)
        mDialog.setBgColor(R.color.white)
        mBottomSheetDialog = mDialog
    }

    /**
     * 初始化listener
     */
    private fun initListener() {
        // Runs on every show(). The matching removeListener is in release(), which runs on
        // dismiss, so each show/dismiss cycle adds and removes it once.
        DownloadTaskManager.INSTANCE.addListener(downloadListener)
    }

    /**
     * 初始化适配器
     */
    private fun setAdapter() {
        // 初始化适配器
        messageAdapter = object: ChatQuoteAdapter<DBMessage>(R.layout.item_quote) {

            // Resolved once when the adapter is created, not on every bind.
            private val lineMargin = activity.resources.getDimensionPixelSize(R.dimen.PX_32)

            // Sets the sender name, then leaves the message body to
            // ChatMessageHelper.bindQuoteMessage. It then sets the separator margins and fills the
            // note title and labels in the app preview.
            override fun mConvert(holder: BaseViewHolder, item: DBMessage, p: Int) {
                // 发送人
                holder.setText(R.id.tv_quote_name, item.senderName)
                // 内容
                ChatMessageHelper.bindQuoteMessage(holder, item, context)
                // 横线边距
                holder.getView<View>(R.id.v_quote_line).apply {
                    val lp = layoutParams as LinearLayout.LayoutParams
                    // p is a data index, so itemCount minus header count minus one is the last
                    // message. For example, with 5 messages and no header, p == 4 gets zero
                    // margins and rows 0 to 3 get PX_32 on both sides.
                    if (p == itemCount - headerLayoutCount - 1) {
                        lp.marginStart = 0
                        lp.marginEnd = 0
                    } else {
                        lp.marginEnd = lineMargin
                        lp.marginStart = lineMargin
                    }
                }
                val previewView = holder.getView<PreviewView>(R.id.quote_app_preview_view)
                val tivititleTv = previewView.findViewById<TextView>(R.id.tv_title)
                val rvTopLabel = previewView.findViewById<RecyclerView>(R.id.rv_top_label)
                // Only NOTE messages fill the preview title and labels. Every other type hides the
                // label list, so a recycled holder does not keep tags from a note bound to it
                // earlier.
                if (item.type == MessageTypeEnum.NOTE.typeCode) {
                    // title
                    tivititleTv.text = if (item.extend?.title.isNullOrEmpty()) context.getString(R.string.spark_untiled) else item.extend?.title
                    // tags
                    val memoLabel = item.extend?.noteLabels
                    // A null or empty label string hides the row. Otherwise
                    // SparkFileHelper.singNoteLabels parses it, and a null parse result is bound
                    // as an empty list.
                    if (memoLabel.isNullOrEmpty()) {
                        rvTopLabel.visibility = View.GONE
                    } else {
                        rvTopLabel.visibility = View.VISIBLE
                        val memoNoteTags = SparkFileHelper.singNoteLabels(memoLabel)
                        bindLabels(rvTopLabel, memoNoteTags ?: ArrayList())
                    }
                } else {
                    rvTopLabel.visibility = View.GONE
                }
            }
        }
        // 给Item中需要响应点击事件的控件添加Id
        messageAdapter.addChildClickViewIds(
            R.id.tv_read_more, // 展开更多
            R.id.ll_quote_audio, // 点击播放音频
            R.id.tv_quote_other, // 合并转发历史记录
            R.id.iv_quote_img, // 点击图片查看
            R.id.ll_chat_history_transcript, // 合并转发记录
            R.id.quote_app_preview_view, // app应用预览
            R.id.ll_quote_location, // 打开地图
            R.id.ll_file_transcript, // 点击打开文件
            R.id.vote_view, // 查看投票信息
            R.id.ll_vote_status, // 查看投票信息
            R.id.group_output_result // 查看输出结果
        )
        // 使用setOnItemChildClickListener()处理点击事件
        messageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val msg = messageAdapter.data[position]
            // position is an index into adapter data, not an adapter position. Each
            // notifyItemChanged below therefore adds headerLayoutCount to reach the right row.
            val quoteData = msg as DBMessage
            when (view.id) {
                //展开更多
                R.id.tv_read_more -> {
                    // Stores the read-more flag for this localId in ImStatusHelper, then rebinds
                    // the row so bindQuoteMessage runs again for it.
                    ImStatusHelper.INSTANCE.setChatPackageReadMore(quoteData.localId, 1)
                    messageAdapter.notifyItemChanged(messageAdapter.headerLayoutCount + position)
                }
                // 播放音频
                R.id.ll_quote_audio -> {
                    // Audio with no source is ignored. A local file plays by session and localId.
                    // Otherwise the file is downloaded, and onAudioDownloaded() starts playback
                    // once it arrives.
                    if (quoteData.file?.source != null) {
                        if (messageAdapter.isFileExistForMessage(quoteData)) {
                            ChatAudioPlayer.getInstance().playMessageById(
                                quoteData.sessionId,
                                quoteData.localId,
                                channelType = quoteData.channelType
                            )
                        } else {
                            downloadMessage(quoteData, position)
                        }
                    }
                }

                // 合并转发查看历史记录
                R.id.tv_quote_other->{
                    // This child id acts only for CHAT_HISTORY messages that have a msgId. They
                    // open the history dialog on check page 1.
                    if(quoteData.type== MessageTypeEnum.CHAT_HISTORY.typeCode){
                        quoteData.msgId?.let {
                            historyDialog.showByMsgId(it, defCheckPage = 1)
                        }
                    }
                }

                // 点击图片
                R.id.iv_quote_img -> {
                    // 图片的消息体、视频
                    if ((quoteData.file?.source != null) && !(quoteData.type == MessageTypeEnum.VIDEO.typeCode && VoipModule.INSTANCE.isCalling(true))){
                        // 文件不存在且有大小时先下载
                        if (!messageAdapter.isFileExistForMessage(quoteData) && (quoteData.file?.size ?: 0L) != 0L) {
                            // Reached when the message has a source and is not a video tapped
                            // during a call. A missing local file with a nonzero size is
                            // downloaded first. A null size counts as 0, so such a message goes
                            // straight to preview using its remote source.
                            downloadMessage(quoteData,position)
                            return@setOnItemChildClickListener
                        }
                        App.setInternalJump(true)
                        val imageUrl = quoteData.file?.source
                        // An empty source opens nothing. The preview list holds every picture and
                        // video in the transcript, and indexOfLast finds the tapped one by
                        // localId. If toPreviewInfo dropped it, the start index is -1.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // 过滤出图片和视频
                            val imagePreviewList = collectPreviewInfos()
                            // 打开图片浏览器，定位当前消息在列表中的位置
                            ChatBrowserImagesActivity.openPreviewList(
                                messageAdapter.context,
                                imagePreviewList,
                                imagePreviewList.indexOfLast { quoteData.localId == it.getMId() }
                            )
                        }
                    }
                }

                // 打开地图
                R.id.ll_quote_location -> {
                    // Both coordinates must be present; the location name and address are passed
                    // even when null.
                    if (quoteData.locationInfo?.latitude != null && quoteData.locationInfo?.longitude != null) {
                        MapPreviewActivity.APIs.actionStart(
                            activity,
                            quoteData.senderId,
                            quoteData.getViewName(),
                            quoteData.locationInfo?.latitude,
                            quoteData.locationInfo?.longitude,
                            quoteData.locationInfo?.locationName,
                            quoteData.locationInfo?.locationAddr
                        )
                    }
                }

                // 查看输出结果
                R.id.group_output_result -> {
                    // Needs an output result with a msgId. The template name is passed as stored,
                    // null included.
                    quoteData.outputResult?.let { result ->
                        result.msgId?.let {
                            MemoryResultActivity.Launcher.startGuest(activity, it, result.templateName)
                        }
                    }
                }

                // 打开文件
                R.id.ll_file_transcript -> {
                    // An existing local file opens directly. Otherwise it is downloaded;
                    // onAudioDownloaded() autoplays only AUDIO messages, so a file download just
                    // refreshes its row on completion.
                    if (messageAdapter.isFileExistForMessage(quoteData)) {
                        val fileDir = messageAdapter.getLocalFilePathForMessage(quoteData)
                        val file = File(fileDir)
                        activity.openFile(file)
                    } else {
                        downloadMessage(quoteData,position)
                    }
                }

                // 合并转发记录、验证消息、邮件及应用预览
                R.id.ll_chat_history_transcript,
                R.id.quote_app_preview_view -> {
                    // Both child ids route by message type: history and verification need a msgId,
                    // email opens its detail screen, and all other types open the share preview
                    // only when extend.id is set.
                    val messageTypeEnum = MessageTypeEnum.getMessageTypeEnum(quoteData.type)
                    when (messageTypeEnum) {
                        MessageTypeEnum.CHAT_HISTORY -> {
                            quoteData.msgId?.let {
                                historyDialog.showByMsgId(it, defCheckPage = 1)
                            }
                        }
                        MessageTypeEnum.VERIFICATION_TXT -> {
                            quoteData.msgId?.let {
                                verificationDialog.show(it)
                            }
                        }

                        MessageTypeEnum.EMAIL ->{
                            EmailDetailActivity.start(messageAdapter.context,quoteData)
                        }
                        else -> {
                            // The fallback passes the type enum itself to showForContent with the
                            // extend title; messages without extend.id do nothing here.
                            val exId = quoteData.extend?.id
                            if (exId != null) {
                                detailDialog.showForContent(
                                    messageTypeEnum,
                                    exId,
                                    quoteData.extend?.title,
                                    null,
                                    null,
                                    true,
                                    false
                                )
                            }
                        }
                    }
                }

                // 投票消息
                R.id.vote_view,
                R.id.ll_vote_status -> {
                    // Both vote views open the vote screen with the vote data id and the source
                    // message's id, session, session type and creation time.
                    LannoRixActivity.LannoRixLauncher.launch(
                        context = messageAdapter.context,
                        lannoRixId = quoteData.voteVrf?.dataId,
                        sourceMsgId = quoteData.msgId,
                        sourceSession = quoteData.sessionId,
                        sourceSessionType = quoteData.sessionType,
                        sourceTime = quoteData.createTime,
                    )
                }
            }
        }
        // 初始化列表
        transcriptList.apply {
            // A vertical LinearLayoutManager is required, because the scroll listener and
            // findVisibleIndex() cast to it.
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = messageAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                // On each scroll-state change it walks messages. Picture and video rows whose
                // index falls in the visible range have their ImageView cached by msgId. Every
                // message outside the range has its cache entry removed.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val indexFirstItem = layoutManager.findFirstVisibleItemPosition()
                    val indexLastItem = layoutManager.findLastVisibleItemPosition()
                    messages?.forEachIndexed { index, dbMessage ->
                        if (indexFirstItem <= index && index <= indexLastItem) {
                            try {
                                // findViewHolderForAdapterPosition may return null for a row that
                                // is not laid out. The cast then throws, and the catch below logs
                                // it instead of stopping the walk.
                                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index) as BaseViewHolder
                                when (dbMessage.type) {
                                    MessageTypeEnum.PICTURE.typeCode, MessageTypeEnum.VIDEO.typeCode -> {
                                        val view = viewHolder.getView<ImageView>(R.id.iv_quote_img)
                                        ChatMessageHelper.cacheImageView(dbMessage.msgId.orEmpty(), view)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            ChatMessageHelper.removeCachedImageView(dbMessage.msgId.orEmpty())
                        }
                    }
                }
            })
        }
    }

    /**
     * 收集列表中图片和视频消息的预览信息
     */
    private fun collectPreviewInfos(): ArrayList<PreviewInfo> {
        // Keeps adapter order and only picture and video messages. Entries that toPreviewInfo
        // rejects are dropped, so the result can be shorter than the filtered messages.
        val list = ArrayList<PreviewInfo>()
        messageAdapter.data.filter {
            it.type == MessageTypeEnum.PICTURE.typeCode || it.type == MessageTypeEnum.VIDEO.typeCode
        }.forEach { message ->
            toPreviewInfo(message)?.let { list.add(it) }
        }
        return list
    }

    /**
     * 将图片或视频消息转换为预览信息，其他类型返回null
     */
    private fun toPreviewInfo(msg: DBMessage?): PreviewInfo? {
        // Uses the local path when the file exists, otherwise the remote source. It returns null
        // when neither is available or the type is not picture or video.
        if (msg == null) return null
        when (msg.type) {
            // Videos carry a thumbnail as the first argument and always format createTime, even
            // when it is 0.
            MessageTypeEnum.VIDEO.typeCode -> {
                val fileExist = isFileExistForMessage(msg)
                var path = getLocalFilePathForMessage(msg)
                val thumbnail = msg.file?.thumbnail
                if (!fileExist) {
                    path = msg.file?.source ?: return null
                }
                return PreviewInfo(
                    thumbnail,
                    path,
                    msg.localId,
                    MessageTypeEnum.VIDEO.typeCode,
                    TimeFormatUtil.formatDate(msg.createTime),
                    msg.senderName.orEmpty(),
                    "",
                    msg.file?.name,
                    msg.file?.type
                )
            }
            MessageTypeEnum.PICTURE.typeCode -> {
                val fileExist = isFileExistForMessage(msg)
                var path = getLocalFilePathForMessage(msg)
                if (!fileExist) {
                    path = msg.file?.source ?: return null
                }
                // A createTime of 0 yields an empty time string rather than formatting the epoch.
                val time = if (msg.createTime == 0L) "" else TimeFormatUtil.formatDate(msg.createTime)
                // Pictures take no thumbnail. The localId is defaulted to an empty string, and a
                // missing expireTime is passed as 0.
                return PreviewInfo(
                    path,
                    msg.localId.orEmpty(),
                    MessageTypeEnum.PICTURE.typeCode,
                    time,
                    msg.senderName.orEmpty(),
                    "",
                    msg.file?.name,
                    msg.file?.type,
                    false,
                    expireTime = msg.file?.expireTime ?: 0L
                )
            }
            else -> return null
        }
    }

    /**
     * Runs on every NOTE bind from mConvert. Each call builds a fresh MemoLabelAdapter and
     * FlexboxLayoutManager for the row, with colours taken from the memo label string array.
     */
    private fun bindLabels(rvLabel: RecyclerView, noteLabels: List<DBMemoTag>?) {
        val arrColors = activity.resources.getStringArray(R.array.memo_label_color_string_array)
        val memoLabelAdapter = MemoLabelAdapter(arrColors, this, R.layout.item_memo_label)
        // 初始化Flexbox布局管理器
        val layoutManager = FlexboxLayoutManager(App.getAppContext())
        layoutManager.flexWrap = 1
        layoutManager.flexDirection = 0
        layoutManager.justifyContent = 0
        layoutManager.alignItems = 0
        rvLabel.layoutManager = layoutManager
        rvLabel.adapter = memoLabelAdapter
        memoLabelAdapter.setList(noteLabels)
        (rvLabel.tag as? View.OnLayoutChangeListener)?.let { rvLabel.removeOnLayoutChangeListener(it) }
        // The listener is kept in the view's tag so the next bind can remove it first, as above.
        // Without that, a recycled row would collect one listener per bind.
        val layoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val firstIndex: Int = layoutManager.findFirstVisibleItemPosition()
            val lastIndex: Int = layoutManager.findLastVisibleItemPosition()
            // The count is lastIndex − firstIndex + 1. For example, first 0 and last 3 gives 4
            // labels in view, which is logged on every layout pass.
            val displayed: Int = lastIndex - firstIndex
            val size: Int = displayed + 1
            if (size < (noteLabels?.size ?: 0)) {
                noteLabels?.get(displayed)?.name
            }
            loge(
                "FirstRowItemCount",
                "First row item count: $size"
            )
        }
        rvLabel.tag = layoutListener
        rvLabel.addOnLayoutChangeListener(layoutListener)
        // The row is shown or hidden by setGone on whether any label exists; an empty or null list
        // hides it.
        rvLabel.visibility = setGone((noteLabels?.size ?: 0) > 0)
    }

    // 显示弹窗
    fun show(roomId: String?,roomInfo: VoteMsgRoomInfo?, msgList: List<DBMessage>?) {
        // Both fields must be set before bindRoomInfo(), because that call hands messages to the
        // adapter.
        this.roomId = roomId
        messages = msgList

        bindRoomInfo(roomInfo)

        // 初始化listener
        initListener()

        // 弹出弹窗
        mBottomSheetDialog.show()

        // 监听事件
        registerEvent()

        // 音频状态监听
        registerAudioListener()
    }

    /**
     * Looks up a contact by room id, falling back to the session converted to a contact. The name
     * is picked by orStr from the alias, the contact name and the room name. With no match, it
     * shows roomInfo's name and avatar, passing only the name when the avatar is empty. A null
     * roomInfo hides the header. In every case it finishes by setting the adapter list.
     */
    fun bindRoomInfo(roomInfo: VoteMsgRoomInfo?){
        (DBManager.getDBContactById(roomInfo?.id)
            ?: DBManager.getDBSession(roomInfo?.id).toDBContact())?.let {
            // 绑定
            nameView.text = it.alias.orStr(it.name,roomInfo?.name)
            headLayout.showHead(it)
            headLayout.visibility = setGone(true)
        } ?: run {
            if(roomInfo!=null){
                headLayout.visibility = setGone(true)
                nameView.text = roomInfo.name.orEmpty()
                // 设置头像
                if(roomInfo.avatar.isNullOrEmpty()){
                    headLayout.setUrls(UrlBean("", roomInfo.name.orEmpty()))
                }else{
                    headLayout.setUrls(roomInfo.avatar)
                }
            }else{
                headLayout.visibility = setGone(false)
            }
        }
        // 列表显示
        messageAdapter.setList(messages)
    }

    /**
     * 点击取消 dismiss
     */
    private fun onCloseClick(view: View) {
        // This dismiss fires the listener set in setListener(), so closing by the icon also goes
        // through onDismiss() and release().
        mBottomSheetDialog.dismiss()
    }

    /**
     * listener
     */
    private fun setListener() {
        closeIcon.setOnClickListener {
            onCloseClick(it)
        }
        // The only cleanup path: every dismissal, whatever triggered it, reaches release() here.
        mBottomSheetDialog.setOnDismissListener {
            onDismiss(it)
        }
    }
    
    /**
     * 监听事件
     */
    private fun registerEvent() {
        // Subscribes this instance so actionEvent() receives events; release() unsubscribes it.
        EventTracker.register(this)
    }

    /**
     * release
     */
    private fun release() {
        // Undoes what show() registered: the event subscription, the download listener and the
        // audio listener. It also clears the message list and the image-view cache.
        EventTracker.unregister(this)
        clearMessages()
        DownloadTaskManager.INSTANCE.removeListener(downloadListener)
        ChatMessageHelper.releaseAll()
        AudioPlayerManager.getInstance().removeListener(audioListener)
    }

    /**
     * dismiss
     */
    private fun onDismiss(di: DialogInterface) {
        // Releases listeners before stopping playback. Any playback callback that follows no
        // longer reaches this dialog.
        release()

        // 停止播放语音
        AudioController.stopPlay()

        ChatMessageHelper.releaseAll()
    }

    /**
     * 处理下载完成后的回调函数
     * @param message 下载的消息对象
     * @param success 下载是否成功
     * @param cause 下载结果状态
     * @param localId 消息本地ID
     * @param file 下载的文件
     */
    private fun onAudioDownloaded(
        message: DBMessage,
        success: Boolean,
        cause: EndCause,
        localId: String,
        file: File?
    ) {
        // Only the latest tap-triggered download is acted on. For example, if audio A is tapped
        // and then audio B, pendingLocalId becomes B's id, and A's completion returns here without
        // playing.
        if (activity == null || pendingLocalId != localId) return
        if (success) {
            // Reloads the message by localId instead of using the passed copy. It plays it only if
            // it is AUDIO, and marks it played only when it was not played yet.
            val msg = DBManager.getMessageByLocalId(localId)
            if (msg != null && msg.type == MessageTypeEnum.AUDIO.typeCode) {
                ChatAudioPlayer.getInstance().playMessage(msg)
                // 标记已播放
                if (!msg.played){
                    DBManager.playMessage(msg)
                }
            }
        } else { //failed
            // A cancelled download is not passed to checkFileUnavailable; every other failure is.
            if (cause != EndCause.CANCELED) {
                AppSettingsHolder.checkFileUnavailable(message)
            }
        }
    }

    /**
     * 下载消息文件
     */
    private fun downloadMessage(message: DBMessage, p: Int) {
        message.file?.source
        // When checkFileUnavailable reports the file as unavailable, the row is only refreshed.
        // Otherwise nothing starts without network, and pendingLocalId is set before the download
        // so its callback matches.
        if (AppSettingsHolder.checkFileUnavailable(message)) {
            messageAdapter.notifyItemChanged(p + messageAdapter.headerLayoutCount)
        } else {
            if(!isCheckNetworkToast()){
                return
            }
            pendingLocalId = message.localId
            // The key from the download callback is passed as the localId that onAudioDownloaded()
            // compares with pendingLocalId.
            MsgMediaHelper.downloadMsgOnClick(message) { success, cause, key, file ->
                onAudioDownloaded(message, success, cause, key, file)
            }
        }
    }

    /**
     * 下载监听
     */
    private val downloadListener = object : DownloadListener {
        /**
         * 下载开始
         */
        override fun onStart(key: String) {
            // Keys are message localIds. The found data index is bounds-checked, then offset by
            // headerLayoutCount for the adapter. onStart reads the current progress from
            // DownloadTaskManager because none is passed in.
            val index = indexOfLocalId(key)
            if (index >= 0 && index < messageAdapter.itemCount) {
                val d = DownloadTaskManager.INSTANCE.getDownloadProgress(key)
                MsgMediaHelper.updateUploadProgress(messageAdapter,key,index+messageAdapter.headerLayoutCount,d.toFloat())
            }
        }
        /**
         * 下载进度
         */
        override fun onProgress(key: String, totalBytes:Long, currentBytes:Long, progress: Int) {
            // Forwards the reported percent to the row's progress display.
            val index = indexOfLocalId(key)
            if (index >= 0 && index < messageAdapter.itemCount) {
                MsgMediaHelper.updateUploadProgress(messageAdapter,key,index+messageAdapter.headerLayoutCount,progress.toFloat())
            }
        }
        /**
         * 下载就绪
         */
        override fun onReady(key: String, totalBytes:Long, currentBytes:Long, progress: Int) {
            val index = indexOfLocalId(key)
            if (index >= 0 && index < messageAdapter.itemCount) {
                messageAdapter.notifyItemChanged(index+messageAdapter.headerLayoutCount)
                // The row is rebound first. A ready progress of 0 is shown as 1, so the row always
                // displays a nonzero value once the download is ready.
                MsgMediaHelper.updateUploadProgress(messageAdapter,key,index+messageAdapter.headerLayoutCount,if (progress == 0) 1f else progress.toFloat())
            }
        }
        /**
         * 下载结束回调，根据结果刷新对应条目的状态。
         *
         * @param key 消息本地ID
         * @param isSuccess 是否下载成功
         * @param cause 下载结果状态
         * @param exception 下载异常
         * @param file 下载的文件
         */
        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: Exception?,
            file: File?
        ) {
            val index = indexOfLocalId(key)
            if (index >= 0 && index < messageAdapter.itemCount) {
                // Chooses a row state in three steps. A retryable error with no recorded failure
                // shows the missing state. A non-retryable error that DownloadTaskManager counts
                // as an error shows the failed state. Anything else, including success, just
                // rebinds the row.
                val messsage = messageAdapter.getItem(index) as DBMessage
                if (MsgMediaHelper.isRetryableError(cause, exception) && !DBManager.isExistMsgDownFailed(messsage)) {
                    MsgMediaHelper.showMediaMissingState(messageAdapter, messsage, index + messageAdapter.headerLayoutCount)
                } else {
                    if (!MsgMediaHelper.isRetryableError(cause, exception) && DownloadTaskManager.INSTANCE.isCauseError(cause)) {
                        MsgMediaHelper.showMediaFailedState(messageAdapter, messsage, index + messageAdapter.headerLayoutCount)
                    } else {
                        messageAdapter.notifyItemChanged(index + messageAdapter.headerLayoutCount)
                    }
                }
            }
        }
    }

    /**
     * 音频播放监听器
     */
    private val audioListener: AppSettingsHolder.PlayerListener = object : AppSettingsHolder.PlayerListener {
        // Every playback callback with a non-null key posts its work to the UI thread. State
        // changes rebind the matching visible audio row; null keys are ignored.
        override fun onPlayStart(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread { refreshAudioItem(key) }
            }
        }

        override fun onPlayPause(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread { refreshAudioItem(key) }
            }
        }

        override fun onPlayResume(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread { refreshAudioItem(key) }
            }
        }

        override fun onPlayCompletion(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread { refreshAudioItem(key) }
            }
        }

        override fun onPlaySpeedChanged(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread { refreshAudioItem(key) }
            }
        }

        // Progress ticks update only the row's AudioView, with elapsed time and percent, rather
        // than rebinding the whole row.
        override fun onProgress(progressPercentage: Int, elapsedTime: Int, duration: Int, key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread { updateAudioProgress(key, elapsedTime, progressPercentage) }
            }
        }

        override fun onPlayFail(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread { refreshAudioItem(key) }
            }
        }
    }

    // 查找元素位置
    fun indexOfLocalId(localId: String?): Int {
        // A linear scan returns the first data index whose localId matches. It returns -1 for a
        // null id or no match.
        if (localId == null) return -1
        messageAdapter.data.forEachIndexed { index, message ->
            if (message.localId == localId) {
                return index
            }
        }
        return -1
    }

    // 根据本地ID找到可视范围内的适配器索引，不存在返回-1
    fun findVisibleIndex(localId: String?): Int {
        // Converts visible adapter positions to data indexes by subtracting the header count. For
        // example, with one header and positions 1 to 6 visible, it scans data 0 to 5.
        val lm = transcriptList.layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition() - messageAdapter.headerLayoutCount
        val last = lm.findLastVisibleItemPosition() - messageAdapter.headerLayoutCount
        // first > last means an empty range. Negative indexes, which are header rows, are skipped
        // by the range check in the loop.
        if (localId == null || first > last) return -1
        var i = first
        while (i <= last){
            if (i in 0..<messageAdapter.data.size) {
                if (messageAdapter.data[i].localId == localId) return i
            }
            i++
        }
        return -1
    }

    // 刷新适配器单项消息
    private fun refreshAudioItem(localId: String?) {
        // Only a visible AUDIO row is refreshed; rows off screen pick up the new state when they
        // are next bound.
        val pos = findVisibleIndex(localId)
        if (pos < 0 || pos >= messageAdapter.data.size) return
        val msg = messageAdapter.data[pos]
        if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
            messageAdapter.notifyItemChanged(pos + messageAdapter.headerLayoutCount)
        }
    }

    // 更新播放中的进度
    private fun updateAudioProgress(localId: String?, currentPositionSeconds: Int, progress: Int) {
        val pos = findVisibleIndex(localId)
        if (pos < 0 || pos >= messageAdapter.data.size) return
        val msg = messageAdapter.data[pos]
        if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
            // The safe cast yields null when the row is not laid out or the view is not an
            // AudioView, and the update is then skipped.
            val holder = messageAdapter.getViewByPosition(pos + messageAdapter.headerLayoutCount, R.id.quote_audio_view) as? AudioView
            holder?.showAudioView(
                tip = TimeFormatUtil.formatElapsedSeconds(currentPositionSeconds.toLong()),
                progress = progress
            )
        }
    }

    // 注册音频播放监听
    private fun registerAudioListener() {
        AudioPlayerManager.getInstance().addListener(audioListener)
    }

    /**
     * Runs on the main thread. A network-ready event rebinds the whole list, and a notify-all
     * event rebinds it through notifyAllNoAnim.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_NET_CONNECT_OK -> messageAdapter.notifyDataSetChanged()
            ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL -> messageAdapter.notifyAllNoAnim()
        }
    }

    /**
     * Binds one memo label chip. It keeps the dialog only to reach the activity's resources for
     * padding.
     */
    private class MemoLabelAdapter(
        private val arrColors: Array<String>?,
        private val dialog: TranscriptDialog,
        layout: Int
    ) : BaseModuleAdapter<DBMemoTag>(layout) {

        override fun mConvert(holder: BaseViewHolder, item: DBMemoTag, p: Int) {
            //卡片视图
            val card = holder.getView<CardView>(R.id.cv_item_view)
            //标题
            val tv = holder.getView<TextView>(R.id.tv_label)
            //容器
            val ll = holder.getView<LinearLayout>(R.id.ll_item_label)
            //设置透明度
            ll.alpha = 0.8f
            card.alpha = 0.8f
            //标题
            if ((item.name?.length ?: 0) > 25) {
                // Names longer than 25 characters are cut to 25 and followed by "...". For
                // example, a 30-character name shows its first 25 characters.
                tv.text = item.name?.substring(0, 25).toString() + "..."
            } else {
                tv.text = item.name
            }
            // A colorIndex outside 0..4 uses a fixed fallback; otherwise the colour comes from the
            // string array. The text colour below is derived from the same background choice by
            // ColorUtils.getTextColor.
            val color = if (item.colorIndex > 4 || item.colorIndex < 0) {
                "#E6F8E6"
            } else {
                arrColors?.get(item.colorIndex)
            }
            //标签的文字颜色
            tv.setTextColor(Color.parseColor(ColorUtils.getTextColor(
                App.getAppContext(),
                if (item.colorIndex > 4 || item.colorIndex < 0) {
                    "#E6F8E6"
                } else {
                    arrColors?.get(item.colorIndex)
                }
            )))
            // Type 4 labels get a fixed background, PX_8 padding and hidden text. All others use
            // the chosen colour, PX_16 padding and visible text.
            if (item.type == 4) {
                card.setCardBackgroundColor(Color.parseColor("#1A005EFF"))
                ll.setPadding(dialog.activity.resources.getDimensionPixelSize(R.dimen.PX_8), 0, dialog.activity.resources.getDimensionPixelSize(R.dimen.PX_8), 0)
                tv.visibility = View.GONE
            } else {
                card.setCardBackgroundColor(Color.parseColor(color))
                ll.setPadding(dialog.activity.resources.getDimensionPixelSize(R.dimen.PX_16), 0, dialog.activity.resources.getDimensionPixelSize(R.dimen.PX_16), 0)
                tv.visibility = View.VISIBLE
            }
        }
    }
}
