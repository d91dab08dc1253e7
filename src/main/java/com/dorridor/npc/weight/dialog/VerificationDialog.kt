/*
 * Shows a bottom sheet that loads one verification record by message id and lays it out in three
 * parts: a header with the reply message, a list of the original quoted messages, and a list of
 * earlier verification messages. show() starts the request and opens the sheet. The success
 * callback parses the JSON into messages, replyMessage and verifyType, then refreshViews() fills
 * both ChatQuoteAdapter instances and the header. Both adapters handle taps on audio, files,
 * images, locations and detail cards, and both send missing media through downloadFile(), whose
 * result is checked against pendingLocalId. The init block must bind the views before the adapters
 * and listeners are attached, because those use the lateinit views.
 */
package com.dorridor.npc.weight.dialog

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import filepicker.MimeTypes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.adapter.chat.ChatQuoteAdapter
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageSaver
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.MessageVerificationTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getCurrentActivity
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.getViewHead
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.map.location.MapPreviewActivity
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.activity.PDFViewActivity
import com.dorridor.npc.ui.chathistory.ChatHistoryDetailActivity
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.ui.output.result.MemoryResultActivity
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.util.ErrorHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.FileErrorChecker
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.textView.PieceTextView
import com.dorridor.npc.weight.toolbar.CommonDialogBar
import com.liulishuo.okdownload.core.cause.EndCause
import chat.media.MsgMediaHelper
import java.io.File
import java.util.ArrayList
import java.util.Date
import loading.showLoading
import org.json.JSONArray
import org.json.JSONObject
import recurrence.RelativeTimeText

/**
 * Built for one activity, which is used for navigation, resource lookups and the API callback.
 * Call show() with a message id to fetch and display a record. The same instance keeps its lists
 * between calls; messages and verifyMessages are cleared and refilled on each successful load.
 */
class VerificationDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {
    private val tag = "TranscriptDialogForVerify"

    private lateinit var dataRecyclerView: RecyclerView
    private lateinit var verifyRecyclerView: RecyclerView
    /**
     * Adapter for the original quoted messages in rv_data. It is nullable only because it is
     * created in setAdapter(), which the init block calls right after the views are bound.
     */
    private var originalAdapter: ChatQuoteAdapter<DBMessage>? = null

    private lateinit var scrollView: NestedScrollView
    private lateinit var toolBar: CommonDialogBar

    /**
     * The reply message, parsed from the first element of the response's replyMsg array. It
     * supplies the header's name, avatar, date and text, and onReadMoreClick() sets its full
     * content again.
     */
    private var replyMessage: DBMessage? = null
    /**
     * Original messages from the response, kept in server order. The list is cleared and refilled
     * on each successful load, passed to originalAdapter and scanned by refreshViews() for
     * verification messages. The rv_data scroll listener also walks this list by index.
     */
    private var messages = mutableListOf<DBMessage>()
    /**
     * The response's infoType; optInt gives 0 when the key is missing. It is only compared against
     * VERIFY_BY_MYSELF to choose the toolbar title.
     */
    private var verifyType: Int? = null
    private var hasVerifyMessage = false
    /**
     * Raw output of collectVerifyMessages() for the current load, which can contain repeats.
     * refreshViews() dedupes it by extend id before display. Its raw size also decides, when
     * verifyAdapter binds a row, whether avatars get the spaced layout.
     */
    private var verifyMessages = mutableListOf<DBMessage>()

    // 验证消息列表的适配器
    private var verifyAdapter: ChatQuoteAdapter<DBMessage>? = null

    /**
     * previousLayout and previousPart make up the earlier-verifications section; refreshViews()
     * shows both only when at least one verification message was collected, and hides both
     * otherwise.
     */
    private lateinit var previousLayout: LinearLayout
    private lateinit var previousPart: View
    /**
     * Header views for the reply message; refreshViews() fills them from replyMessage, and
     * checkReplyMsgEllipsis() and onReadMoreClick() switch replyMsgView and readMoreView between
     * the clamped and full text.
     */
    private lateinit var headPhotoView: CombineImageLayout
    private lateinit var quoteNameView: TextView
    private lateinit var replyMsgView: TextView
    private lateinit var readMoreView: TextView
    private lateinit var quoteDateView: TextView

    //当前正在下载的文件的 local id
    private var pendingLocalId: String? = null
    /**
     * Starts a download for a media message from either list, in a set order. A file error already
     * known to FileErrorChecker only redraws the row, the network check may then stop the call,
     * and only after that is pendingLocalId replaced, so a blocked tap never replaces the pending
     * id. The redraw adds headerLayoutCount because notifyItemChanged takes an adapter position:
     * data position 2 with one header refreshes adapter position 3.
     */
    private fun downloadFile(msg: DBMessage, position: Int, mAdapter: ChatQuoteAdapter<DBMessage>?) {
        if (mAdapter == null) {
            return
        }
        if (FileErrorChecker.handleFileError(msg)) {
            mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
            return
        }
        if (!isCheckNetworkToast()) {
            return
        }
        // Only the most recent download is acted on. An earlier download that finishes later
        // reports a different key, and onDownloadResult() ignores it.
        pendingLocalId = msg.localId
        MsgMediaHelper.downloadMsgOnClick(
            msg
        ) { success, cause, key, localFile -> onDownloadResult(msg, success, cause, key, localFile) }
    }

    /**
     * Callback for MsgMediaHelper downloads. A result is dropped when the activity is finishing or
     * when its key is not the last requested local id. Example: tapping audio A and then audio B
     * sets pendingLocalId to B, so A's completion is skipped and only B plays.
     */
    private fun onDownloadResult(
        message: DBMessage,
        success: Boolean,
        cause: EndCause,
        key: String,
        file: File?
    ) {
        if (activity.isFinishing || this.pendingLocalId != key) {
            return
        }
        if (success) {
            // The message is read again from the database by local id instead of using the
            // captured instance. Only audio is acted on here; other downloaded files end silently,
            // and the user taps again to open them.
            val messageEx = DBManager.getMessageByLocalId(key)
            if (messageEx == null || messageEx.type != MessageTypeEnum.AUDIO.typeCode) {
                return
            }
            ChatAudioPlayer.getInstance().playMessage(messageEx)
            // Marks the message as played only the first time, so replaying does not write it
            // again.
            if (!messageEx.played) {
                DBManager.playMessage(messageEx)
            }
        } else if (cause != EndCause.CANCELED) {
            FileErrorChecker.handleFileError(message)
        }
    }

    /**
     * Turns a picture or video message into a PreviewInfo for the image browser. It returns null
     * for other types, or when neither a local file nor a remote source is available. The local
     * path is used when the file exists; otherwise file.source replaces it. Video entries carry
     * the thumbnail. Picture entries carry the expire time (0 when absent) and an empty date when
     * createTime is 0.
     */
    private fun buildPreviewInfo(msg: DBMessage?): PreviewInfo? {
        return when (msg?.type) {
            MessageTypeEnum.VIDEO.typeCode -> {
                val m = msg ?: return null
                val isFileExist = isFileExistForMessage(m)
                var path = getLocalFilePathForMessage(m)
                val thumbnail: String? = m.file?.thumbnail

                // When the file is not on disk the remote source is used instead, and a message
                // with no file record or no source yields no preview at all.
                if (!isFileExist) {
                    val file = m.file ?: return null
                    path = file.source ?: return null
                }

                return PreviewInfo(
                    thumbnail, // 缩略图URL
                    path, // 媒体URL
                    m.localId,    // 本地ID
                    MessageTypeEnum.VIDEO.typeCode,
                    TimeFormatUtil.formatDate(m.createTime),
                    m.senderName ?: "",
                    "",
                    m.file?.name,
                    m.file?.type,
                )
            }

            MessageTypeEnum.PICTURE.typeCode -> {
                val m = msg ?: return null
                val isFileExist = isFileExistForMessage(m)
                var path = getLocalFilePathForMessage(m)

                if (!isFileExist) {
                    val file = m.file ?: return null
                    path = file.source ?: return null
                }

                return PreviewInfo(
                    path,
                    m.localId ?: "",
                    MessageTypeEnum.PICTURE.typeCode,
                    if (m.createTime == 0L) "" else TimeFormatUtil.formatDate(m.createTime),
                    m.senderName ?: "",
                    "",
                    m.file?.name,
                    m.file?.type,
                    false,
                    expireTime = m.file?.expireTime ?: 0L,
                )
            }

            else -> null
        }
    }

    /**
     * The order matters: init() binds the lateinit views and creates the bottom sheet,
     * setAdapter() then attaches adapters to those RecyclerViews, and setListener() uses the
     * toolbar. Any other order would touch views before they are set.
     */
    init {
        init()
        setAdapter()
        setListener()
    }

    /**
     * Inflates the sheet layout without a parent and binds each view once. It then wraps the
     * layout in BottomSheetDialog2 and stores it in mBottomSheetDialog, which show(),
     * onCloseClick() and the load failure path all use.
     */
    private fun init() {
        val mView = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_preview, null)
        scrollView = mView.findViewById(R.id.nestedscrollview)
        toolBar = mView.findViewById(R.id.tool_bar)
        verifyRecyclerView = mView.findViewById(R.id.rv_verify_data)
        dataRecyclerView = mView.findViewById(R.id.rv_data)
        previousLayout = mView.findViewById(R.id.ll_previous)
        previousPart = mView.findViewById(R.id.view_part_previous)
        headPhotoView = mView.findViewById(R.id.iv_head_photo_verify)
        quoteNameView = mView.findViewById(R.id.tv_quote_name)
        replyMsgView = mView.findViewById(R.id.tv_reply_msg)
        readMoreView = mView.findViewById(R.id.tv_read_more)
        quoteDateView = mView.findViewById(R.id.tv_quote_date)

        // The scroll view's visibility comes from setGone(false) until a load succeeds, when it
        // switches to setGone(true). The content area therefore changes only after parsed data has
        // been bound.
        scrollView.visibility = setGone(false)

        mBottomSheetDialog = BottomSheetDialog2(
            activity, mView
        ).apply {
            setBackgroundColorRes(R.color.white)
        }
    }

    /**
     * Builds both list adapters, with their row binding and child-click handling, and attaches
     * each to its RecyclerView together with a scroll listener. The two click handlers follow the
     * same pattern; the verify handler adds reminder, vote and vote-status routes. Each handler
     * passes its own adapter to downloadFile(), so the error redraw hits the right list.
     */
    private fun setAdapter() {
        originalAdapter = object : ChatQuoteAdapter<DBMessage>(R.layout.item_quote) {
            private val margin = activity.resources.getDimensionPixelSize(R.dimen.PX_32)

            // Binds one original message as a quote row. ChatMessageHelper fills the shared quote
            // content. The avatar is then forced visible with a PX_32 start margin and a PX_18 top
            // margin, the date is shown as a relative span, the name and date are recolored, the
            // quote line is hidden, and the thread block gets a PX_19 bottom padding.
            override fun mConvert(holder: BaseViewHolder, data: DBMessage, position: Int) {
                holder.setText(R.id.tv_quote_name, data.senderName)
                ChatMessageHelper.bindQuoteMessage(
                    holder,
                    data,
                    context,
                    isThread = false,
                    parentMsgSessionId = data.sessionId
                )

                val headImageView = holder.getView<CombineImageLayout>(R.id.iv_head_photo_verify)
                headImageView.visibility = View.VISIBLE
                (headImageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        activity.resources.getDimensionPixelSize(R.dimen.PX_32),
                        activity.resources.getDimensionPixelSize(R.dimen.PX_18),
                        0,
                        0
                    )
                }.also {
                    headImageView.layoutParams = it
                }
                headImageView.setUrls(
                    data.getViewHead()
                )
                holder.setText(
                    R.id.tv_quote_date,
                    RelativeTimeText.formatTimeSpan(
                        activity,
                        data.createTime,
                        null
                    )
                )
                holder.getView<TextView>(R.id.tv_quote_date)
                    .setTextColor(activity.resources.getColor(R.color.verify_text_date))
                holder.getView<TextView>(R.id.tv_quote_name)
                    .setTextColor(activity.resources.getColor(R.color.common_8a))
                holder.getView<View>(R.id.v_quote_line).visibility = View.GONE
                holder.getView<View>(R.id.ll_thread_quote).setPaddingBottom(context.resources.getDimensionPixelOffset(R.dimen.PX_19))
                val lineParam = holder.getView<View>(R.id.v_quote_line).layoutParams
                        as LinearLayout.LayoutParams
                if (position == (originalAdapter?.itemCount
                        ?: (-1 - (originalAdapter?.headerLayoutCount)!!))
                ) {
                    lineParam.marginStart = 0
                    lineParam.marginEnd = 0
                } else {
                    lineParam.marginEnd = margin
                    lineParam.marginStart = margin
                }
            }
        }.apply {
            addChildClickViewIds(
                R.id.tv_read_more,
                R.id.ll_quote_audio,
                R.id.tv_quote_other,
                R.id.iv_quote_img,
                R.id.ll_chat_history_transcript,
                R.id.quote_app_preview_view,
                R.id.ll_quote_location,
                R.id.ll_file_transcript,
                R.id.group_output_result
            )
            // Child clicks report the data position, so the item is read directly from
            // adapter.data, and the route depends on the id of the clicked view.
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as DBMessage
                when (view.id) {
                    // Records a read-more flag for this local id, then rebinds the row so the next
                    // bind can draw the expanded state.
                    R.id.tv_read_more -> {
                        ImStatusHelper.INSTANCE.setChatPackageReadMore(item.localId, 1)
                        originalAdapter?.notifyItemChanged(position)
                    }

                    // Audio needs a remote source. A local copy plays at once; otherwise the file
                    // is downloaded, and onDownloadResult() plays it on success if it is still the
                    // pending download.
                    R.id.ll_quote_audio -> {
                        if (item.file?.source == null) {
                            return@setOnItemChildClickListener
                        }

                        if (isFileExistForMessage(item)) {
                            ChatAudioPlayer.getInstance().playMessage(item)
                        } else {
                            originalAdapter?.let { downloadFile(item, position, it) }
                        }

                    }

                    // A file on disk opens through openFile(). Otherwise it is downloaded, and the
                    // user taps again once the download is done to open it.
                    R.id.ll_file_transcript -> {
                        if (isFileExistForMessage(item)) {
                            activity.openFile(File(getLocalFilePathForMessage(item)))
                        } else {
                            originalAdapter?.let { downloadFile(item, position, it) }
                        }
                    }

                    R.id.tv_quote_other -> {
                        when (item.type) {
                            MessageTypeEnum.CHAT_HISTORY.typeCode -> {

                            }
                        }
                    }

                    // Image and video taps pass through guards in order: no remote source stops
                    // here, a video during an active call stops here, and a missing local file
                    // with a non-zero size starts a download instead. Only after that does the
                    // browser open over all pictures and videos in this list. It starts at the
                    // last entry whose id matches the tapped local id, and -1 is passed if none
                    // matches.
                    R.id.iv_quote_img -> {
                        if (item.file?.source == null) {
                            return@setOnItemChildClickListener
                        }

                        if (item.type == MessageTypeEnum.VIDEO.typeCode
                            && VoipModule.INSTANCE.isCalling(true))
                        {
                            return@setOnItemChildClickListener
                        }

                        // A size of 0, or no file record at all, skips the download, so such items
                        // go straight to the preview with their remote source.
                        if (
                            !isFileExistForMessage(item) && (
                                (item.file?.size ?: 0L) != 0L)
                        ) {
                            originalAdapter?.let { quoteAdapter -> downloadFile(item, position, quoteAdapter) }
                            return@setOnItemChildClickListener
                        }

                        App.setForceLogoutTime(true)
                        if (!TextUtils.isEmpty(item.file?.source ?: "")) {
                            val previewList = collectPreviewInfos(originalAdapter ?: return@setOnItemChildClickListener)
                            ChatBrowserImagesActivity.openPreviewList(
                                context,
                                previewList,
                                previewList.indexOfLast { item.localId == it.getMId() }
                            )
                        }
                    }

                    // A location needs both latitude and longitude. The name and address are
                    // passed as they are, even when null.
                    R.id.ll_quote_location -> {
                        if (
                            item.locationInfo?.latitude == null ||
                            item.locationInfo?.longitude == null
                        ) {
                            return@setOnItemChildClickListener
                        }

                        MapPreviewActivity.APIs.actionStart(
                            activity,
                            item.senderId,
                            item.getViewName(),
                            item.locationInfo?.latitude,
                            item.locationInfo?.longitude,
                            item.locationInfo?.locationName,
                            item.locationInfo?.locationAddr
                        )
                    }

                    // Opens the output result only when it has a msgId; return@let leaves just the
                    // let block, so nothing happens without one.
                    R.id.group_output_result -> {
                        item.outputResult?.let {
                            MemoryResultActivity.Launcher.startGuest(activity, it.msgId ?: return@let, it.templateName)
                        }
                    }

                    // Card previews are routed by message type. Text opens the previewUrl from
                    // urlPreviewJSON, but only when SchemaRouter can handle it (optString gives an
                    // empty string if the key is absent). Chat history and email open their own
                    // detail screens. Any other type goes to ErrorHelper.openDetail with the
                    // extend id, and isAIRespond is set when the message was not sent by me.
                    R.id.ll_chat_history_transcript,
                    R.id.quote_app_preview_view -> {
                        when (MessageTypeEnum.getMessageTypeEnum(item.type)) {
                            MessageTypeEnum.TXT -> {
                                val urlPreviewJSON = item.urlPreviewJSON
                                if (urlPreviewJSON != null) {
                                    val appPreview = JSONObject(urlPreviewJSON)
                                    val previewUrl = appPreview.optString("previewUrl")
                                    if (SchemaRouter.canOpen(previewUrl)) {
                                        SchemaRouter.open(previewUrl)
                                    }
                                }
                            }

                            MessageTypeEnum.CHAT_HISTORY -> {
                                ChatHistoryDetailActivity.Launcher.start(activity, item, 1)
                            }

                            MessageTypeEnum.EMAIL -> {
                                EmailDetailActivity.start(activity, item)
                            }

                            else -> {
                                ErrorHelper.openDetail(
                                    activity,
                                    item.type,
                                    item.extend?.id,
                                    isCard = true,
                                    userName = item.senderName,
                                    isAIRespond = !item.sendByMe
                                )
                            }
                        }
                    }
                }
            }
        }
        dataRecyclerView.layoutManager = LinearLayoutManager(dataRecyclerView.context)
        dataRecyclerView.adapter = originalAdapter
        // Keeps ChatMessageHelper's image-view cache in step with the screen whenever the scroll
        // state changes. Pictures and videos in the visible index range register their
        // iv_quote_img view under their msgId, and every item outside the range is removed. A row
        // in range without a bound holder makes the cast throw; the exception is caught and
        // printed, so the loop continues with the next item.
        dataRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (recyclerView.layoutManager as LinearLayoutManager).apply {
                    val firstVisibleItem = findFirstVisibleItemPosition()
                    val lastVisibleItem = findLastVisibleItemPosition()
                    messages.forEachIndexed { index, item ->
                        if (index in firstVisibleItem..lastVisibleItem) {
                            try {
                                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index) as BaseViewHolder
                                if (item.type == MessageTypeEnum.PICTURE.typeCode
                                    || item.type == MessageTypeEnum.VIDEO.typeCode
                                ) {
                                    ChatMessageHelper.cacheImageView(
                                        item.msgId ?: "",
                                        viewHolder.getView<ImageView>(R.id.iv_quote_img)
                                    )
                                }
                            } catch (ex: java.lang.Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            ChatMessageHelper.removeCachedImageView(item.msgId ?: "")
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Adapter for the earlier verification messages. Unlike originalAdapter, each row's name,
        // avatar and date come from the reply message parsed out of extend.replyMsgJson, and the
        // body is reduced to a single title line.
        verifyAdapter = object : ChatQuoteAdapter<DBMessage>(R.layout.item_quote) {
            private val margin = activity.resources.getDimensionPixelSize(R.dimen.PX_32)

            override fun mConvert(holder: BaseViewHolder, data: DBMessage, position: Int) {
                holder.run {
                    setText(R.id.tv_quote_name, data.senderName)
                    ChatMessageHelper.bindQuoteMessage(
                        this,
                        data,
                        context,
                        isThread = false,
                        parentMsgSessionId = data.sessionId
                    )
                    val headImageView = getView<CombineImageLayout>(R.id.iv_head_photo_verify)
                    val spaceView = getView<View>(R.id.view_space)
                    val verifyNameLine = getView<View>(R.id.view_verify_name_line)
                    val bottomLine = getView<View>(R.id.view_item_quote_bottom_line)
                    verifyNameLine?.visibility = View.VISIBLE
                    bottomLine?.visibility = View.VISIBLE
                    // With more than one verification message, the space view is shown and the
                    // avatar gets a fixed PX_48 square, with a PX_18 top margin on the first row
                    // and PX_4 on the others. With one message, only the space view is hidden. The
                    // check uses the raw verifyMessages count, before deduplication.
                    if (verifyMessages.size > 1) {
                        spaceView.visibility = View.VISIBLE
                        LinearLayout.LayoutParams(
                            activity.resources.getDimensionPixelSize(R.dimen.PX_48),
                            activity.resources.getDimensionPixelSize(R.dimen.PX_48)
                        ).apply {
                            if (position == 0) {
                                setMargins(0, activity.resources.getDimensionPixelSize(R.dimen.PX_18), 0, 0)
                            } else {
                                setMargins(0, activity.resources.getDimensionPixelSize(R.dimen.PX_4), 0, 0)
                            }
                        }.also {
                            headImageView.layoutParams = it
                        }
                    } else {
                        spaceView.visibility = View.GONE
                    }
                    // The last row never shows the space view or the bottom line, whatever the
                    // count.
                    if (position == (verifyAdapter?.data?.size ?: 0) - 1) {
                        spaceView.visibility = View.GONE
                        bottomLine.visibility = View.GONE
                    }
                    this.getView<View>(R.id.ll_thread_quote)?.setPadding(
                        activity.resources.getDimensionPixelOffset(R.dimen.PX_16),
                        this.getView<View>(R.id.ll_thread_quote).paddingTop,
                        activity.resources.getDimensionPixelOffset(R.dimen.PX_32),
                        this.getView<View>(R.id.ll_thread_quote).paddingBottom
                    )
                    headImageView.visibility = View.VISIBLE
                    val name = getView<PieceTextView>(R.id.tv_quote_name)
                    // The row header describes who replied: the sender of the parsed reply, shown
                    // as the voip_you string when AccountManager reports that sender as self, with
                    // the sender's avatar and an event-range time. Without replyMsgJson, these
                    // views keep whatever the shared quote binding set.
                    if (data.extend?.replyMsgJson != null) {
                        val replyMsg = DBMessage(JSONObject(data.extend?.replyMsgJson ?: ""))
                        if (AccountManager.getInstance().isSelf(replyMsg.senderId)) {
                            name.text = activity.getString(R.string.voip_you)
                        } else {
                            name.text = replyMsg.getViewName()
                        }
                        headImageView.setUrls(
                            replyMsg.getViewHead()
                        )
                        setText(
                            R.id.tv_quote_date,
                            RelativeTimeText.formatEventRange(
                                activity,
                                replyMsg.createTime,
                                null
                            )
                        )
                    }
                    getView<TextView>(R.id.tv_quote_date)
                        .setTextColor(activity.resources.getColor(R.color.dialog_hint_color))
                    getView<TextView>(R.id.tv_quote_name)
                        .setTextColor(activity.resources.getColor(R.color.main_tab_unselect_color))
                    if (position == layoutPosition) {
                        getView<View>(R.id.v_quote_line).visibility = View.GONE
                    } else {
                        getView<View>(R.id.v_quote_line).visibility = View.VISIBLE
                    }
                    getView<View>(R.id.ll_thread_quote)
                        .setPaddingBottom(context.resources.getDimensionPixelOffset(R.dimen.PX_19))
                    // The quote line's margins are cleared on the last row and set to PX_32 on
                    // both sides on every other row.
                    val lineParam = getView<View>(R.id.v_quote_line).layoutParams as LinearLayout.LayoutParams
                    if (position == (verifyAdapter?.data?.size ?: 0) - 1) {
                        lineParam.marginStart = 0
                        lineParam.marginEnd = 0
                    } else {
                        lineParam.marginEnd = margin
                        lineParam.marginStart = margin
                    }

                    // The title view gets a text chosen by type in the when below. After it, every
                    // other preview part is hidden, so only the title shows.
                    val tvVerifyTitle = getView<TextView>(R.id.tv_verify_detail_title)
                    val replierName = getView<TextView>(R.id.tv_preview_title)
                    val forwardContent = getView<TextView>(R.id.tv_preview_content2)
                    val tvVerifyContent = getView<TextView>(R.id.tv_preview_content)
                    val llTitleLayout = getView<LinearLayout>(R.id.ll_preview_title)
                    val viewVerifiedBottom = getView<View>(R.id.v_verified_bottom)
                    when (data.type) {
                        MessageTypeEnum.NOTE.typeCode -> {
                            tvVerifyTitle?.text = data.extend?.title
                            MessageTypeEnum.NOTE.viewIcon
                        }

                        // The title is the reply's content when replyMsgJson exists and that
                        // content is non-empty, and extend.title otherwise. Example: a reply that
                        // parses with empty content falls back to the extend title.
                        MessageTypeEnum.VERIFICATION_TXT.typeCode -> {
                            val title =
                                (if (data.extend?.replyMsgJson != null) {
                                    DBMessage(JSONObject(data.extend?.replyMsgJson ?: ""))
                                        .content ?: ""
                                } else {
                                    null
                                }.let { content ->
                                    if (content.isNullOrEmpty()) {
                                        data.extend?.title
                                    } else {
                                        content
                                    }
                                })

                            tvVerifyTitle?.text = title
                            MessageTypeEnum.VERIFICATION_TXT.viewIcon
                            MessageTextUtils.getVerificationText(data, context)
                            when (data.sessionType) {
                                TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode, TaskTypeEnum.TASK_BOT.taskTypeCode -> {
                                    if (data.extend?.replyMsgJson != null) {
                                        val replyMessage =
                                            DBMessage(JSONObject(data.extend?.replyMsgJson ?: ""))
                                        val replyName = DBManager.getUserName(replyMessage)
                                        context.getString(
                                            R.string.verify_by_who,
                                            MessageTextUtils.formatUserName(replyName),
                                            TimeFormatUtil.formatTime(replyMessage.createTime)
                                        )
                                    }
                                }

                                TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode -> {
                                    val verifiersJson = if (data.extend?.verifiedMsgListJson != null) {
                                        data.extend?.verifiedMsgListJson
                                    } else {
                                        null
                                    }

                                    val verifiers = mutableListOf<String>()

                                    if (!verifiersJson.isNullOrEmpty()) {
                                        val jsonArray = JSONArray(verifiersJson)
                                        val length = jsonArray.length()

                                        for (i in 0 until length) {
                                            val verifier = DBMessage(jsonArray.optJSONObject(i))
                                            verifiers.add(verifier.senderId ?: "")
                                        }
                                    }

                                    if (data.extend?.replyMsgJson != null) {
                                        val replyMessage =
                                            DBMessage(JSONObject(data.extend?.replyMsgJson ?: ""))
                                        val replyName = DBManager.getUserName(replyMessage)
                                        context.getString(
                                            R.string.verify_by_who,
                                            MessageTextUtils.formatUserName(replyName),
                                            TimeFormatUtil.formatTime(replyMessage.createTime)
                                        )
                                    }
                                }
                            }
                        }

                        // Reminder title: when the start is at or before the value from
                        // getStartOfDayMillis(2), or an end time above 0 is set, a start of 0 or
                        // less shows the no-reminder text and any other start shows an event
                        // range. All other cases use formatReminder on an AlertBean with the same
                        // start and end. Example: start 0 with end 5000 gives the no-reminder
                        // text, because the end time selects the first branch.
                        MessageTypeEnum.REMINDER.typeCode -> {
                            val startOfDayMillis = TimeFormatUtil.getStartOfDayMillis(2)

                            val startTime = data.extend?.startTime ?: 0L
                            val endTime = data.extend?.endTime

                            val title = when {
                                startTime <= startOfDayMillis || (endTime ?: 0L) > 0L -> {

                                    if (startTime <= 0L) {
                                        context.getString(
                                            R.string.reminder_no_reminder_time
                                        )
                                    } else {
                                        RelativeTimeText.formatEventRange(
                                            context,
                                            startTime,
                                            endTime
                                        )
                                    }
                                }

                                else -> {
                                    val alarmContent = RelativeTimeText.formatReminder(
                                        context,
                                        AlertBean().also {
                                            it.startTime = startTime
                                            it.endTime = endTime
                                        }
                                    )
                                    alarmContent
                                }
                            }

                            tvVerifyTitle?.text = title
                            MessageTypeEnum.REMINDER.viewIcon
                        }

                        // Contact cards use the contact text helper; every remaining type falls to
                        // the generic message text in the else branch.
                        MessageTypeEnum.CONTACT.typeCode -> {
                            val title = MessageTextUtils.getContactText(context, data)
                            tvVerifyTitle?.text = title

                            MessageTypeEnum.CONTACT.viewIcon
                        }


                        else -> {
                            val title = MessageTextUtils.getMessageText(context, data)
                            tvVerifyTitle?.text = title
                        }
                    }
                    llTitleLayout?.visibility = View.GONE
                    replierName?.visibility = View.GONE
                    forwardContent?.visibility = View.GONE
                    tvVerifyTitle?.visibility = View.VISIBLE
                    tvVerifyContent?.visibility = View.GONE
                    viewVerifiedBottom?.visibility = View.GONE
                }
            }
        }.apply {
            addChildClickViewIds(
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
                R.id.group_output_result
            )
            // Same routes as the original list, with two more card routes. Reminders open
            // SparkDetailActivity2 by extend id (an empty string when absent) with needUpdateRead.
            // Votes open LannoRixActivity with voteVrf's dataId, plus the message's id, session,
            // session type and time as the source.
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as DBMessage
                when (view.id) {
                    R.id.tv_read_more -> {
                        ImStatusHelper.INSTANCE.setChatPackageReadMore(item.localId, 1)
                        verifyAdapter?.notifyItemChanged(position)
                    }

                    R.id.ll_quote_audio -> {

                        if (item.file?.source == null) {
                            return@setOnItemChildClickListener
                        }

                        if (isFileExistForMessage(item)) {
                            ChatAudioPlayer.getInstance().playMessage(item)
                        } else {
                            verifyAdapter?.let { downloadFile(item, position, it) }
                        }

                    }

                    R.id.ll_file_transcript -> {

                        if (isFileExistForMessage(item)) {
                            activity.openFile(File(getLocalFilePathForMessage(item)))
                        } else {
                            verifyAdapter?.let { downloadFile(item, position, it) }
                        }
                    }

                    R.id.tv_quote_other -> {
                        when (item.type) {
                            MessageTypeEnum.CHAT_HISTORY.typeCode -> {

                            }
                        }
                    }

                    R.id.iv_quote_img -> {
                        if (item.file?.source == null) {
                            return@setOnItemChildClickListener
                        }

                        if (item.type == MessageTypeEnum.VIDEO.typeCode
                            && VoipModule.INSTANCE.isCalling(true))
                        {
                            return@setOnItemChildClickListener
                        }

                        if (
                            !isFileExistForMessage(item) && (
                                    (item.file?.size ?: 0L) != 0L)
                        ) {
                            verifyAdapter?.let { quoteAdapter -> downloadFile(item, position, quoteAdapter) }
                            return@setOnItemChildClickListener
                        }

                        App.setForceLogoutTime(true)
                        if (!TextUtils.isEmpty(item.file?.source ?: "")) {
                            val previewList = collectPreviewInfos(verifyAdapter ?: return@setOnItemChildClickListener)
                            ChatBrowserImagesActivity.openPreviewList(
                                context,
                                previewList,
                                previewList.indexOfLast { item.localId == it.getMId() }
                            )
                        }
                    }

                    R.id.ll_quote_location -> {
                        if (
                            item.locationInfo?.latitude == null ||
                            item.locationInfo?.longitude == null
                        ) {
                            return@setOnItemChildClickListener
                        }

                        MapPreviewActivity.APIs.actionStart(
                            activity,
                            item.senderId,
                            item.getViewName(),
                            item.locationInfo?.latitude,
                            item.locationInfo?.longitude,
                            item.locationInfo?.locationName,
                            item.locationInfo?.locationAddr
                        )
                    }

                    R.id.group_output_result -> {
                        item.outputResult?.let {
                            MemoryResultActivity.Launcher.startGuest(activity, it.msgId ?: return@let, it.templateName)
                        }
                    }

                    R.id.ll_chat_history_transcript,
                    R.id.quote_app_preview_view -> {
                        when (MessageTypeEnum.getMessageTypeEnum(item.type)) {
                            MessageTypeEnum.TXT -> {
                                val urlPreviewJSON = item.urlPreviewJSON
                                if (urlPreviewJSON != null) {
                                    val appPreview = JSONObject(urlPreviewJSON)
                                    val previewUrl = appPreview.optString("previewUrl")
                                    if (SchemaRouter.canOpen(previewUrl)) {
                                        SchemaRouter.open(previewUrl)
                                    }
                                }
                            }

                            MessageTypeEnum.CHAT_HISTORY -> {
                                ChatHistoryDetailActivity.Launcher.start(activity, item, 1)
                            }

                            MessageTypeEnum.EMAIL -> {
                                EmailDetailActivity.start(activity, item)
                            }

                            MessageTypeEnum.REMINDER -> {
                                SparkDetailActivity2.start(
                                    activity, item.extend?.id ?: "",
                                    needUpdateRead = true
                                )
                            }

                            MessageTypeEnum.VOTE -> {
                                LannoRixActivity.LannoRixLauncher.launch(
                                    context, item.voteVrf?.dataId,
                                    sourceMsgId = item.msgId,
                                    sourceSession = item.sessionId,
                                    sourceSessionType = item.sessionType,
                                    sourceTime = item.createTime
                                )
                            }

                            else -> {
                                ErrorHelper.openDetail(
                                    activity,
                                    item.type,
                                    item.extend?.id,
                                    isCard = true,
                                    userName = item.senderName,
                                    isAIRespond = !item.sendByMe
                                )
                            }
                        }
                    }

                    // The vote view and the vote status both launch the same vote screen as the
                    // VOTE card route, with identical arguments.
                    R.id.vote_view,
                    R.id.ll_vote_status -> {
                        LannoRixActivity.LannoRixLauncher.launch(
                            context, item.voteVrf?.dataId,
                            sourceMsgId = item.msgId,
                            sourceSession = item.sessionId,
                            sourceSessionType = item.sessionType,
                            sourceTime = item.createTime
                        )
                    }
                }
            }
        }
        verifyRecyclerView.layoutManager = LinearLayoutManager(verifyRecyclerView.context)
        verifyRecyclerView.adapter = verifyAdapter
        // Same cache upkeep as the rv_data listener, but it walks verifyAdapter's data, so the
        // indexes match the deduplicated, sorted rows shown in this list.
        verifyRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (recyclerView.layoutManager as LinearLayoutManager).apply {
                    val firstVisibleItem = findFirstVisibleItemPosition()
                    val lastVisibleItem = findLastVisibleItemPosition()
                    verifyAdapter?.data?.forEachIndexed { index, item ->
                        if (index in firstVisibleItem..lastVisibleItem) {
                            try {
                                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index) as BaseViewHolder
                                if (item.type == MessageTypeEnum.PICTURE.typeCode
                                    || item.type == MessageTypeEnum.VIDEO.typeCode
                                ) {
                                    ChatMessageHelper.cacheImageView(
                                        item.msgId ?: "",
                                        viewHolder.getView<ImageView>(R.id.iv_quote_img)
                                    )
                                }
                            } catch (ex: java.lang.Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            ChatMessageHelper.removeCachedImageView(item.msgId ?: "")
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Connects the toolbar back button to onCloseClick(), which dismisses the sheet.
     */
    private fun setListener() {
        toolBar.setOnClickBack { onCloseClick(it) }
        originalAdapter?.setOnItemClickListener { _, _, _ ->
        }
    }

    /**
     * Sends the message id under the appId key and shows a loading dialog while the request runs.
     * A failure dismisses the loading dialog, shows a toast and closes the sheet. A success with a
     * null data field only dismisses the loading dialog and leaves the views as they were.
     */
    private fun loadVerifyDetail(msgId: String) {
        val params: MutableMap<String, Any> = ArrayMap()
        params["appId"] = msgId
        showLoadingDialog()
        ApiManager.INSTANCE.chatVerifyDetail(params, object : ApiCallback<BaseDataBean<JsonObject>>() {
            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                showToast(R.string.common_tip_load_failed)
                mBottomSheetDialog.dismiss()
            }

            override fun onSuccess(data: BaseDataBean<JsonObject>) {
                val jsonObject = data.data
                if (jsonObject != null) {
                    try {
                        // The Gson tree is serialized and parsed again as org.json, so each entry
                        // can go through DBMessage's JSONObject constructor.
                        val json: String = sGson.toJson(jsonObject)
                        val transcriptObject = JSONObject(json)

                        val originalMsgJsonArray = transcriptObject.optJSONArray("originalMsg")
                        // Only the first reply is used. If replyMsg is absent, or its first
                        // element is not a JSON object, an exception is thrown here or at the cast
                        // below; the catch then shows the load-failed toast and the views are not
                        // refreshed.
                        val replyMsgJson = transcriptObject.optJSONArray("replyMsg").opt(0)
                        verifyType = transcriptObject.optInt("infoType")
                        transcriptObject.optJSONObject("msgInfo")
                        // The list is refilled in full on each success, and entries keep their
                        // response order.
                        messages.clear()
                        if (originalMsgJsonArray != null) {
                            for (i in 0 until originalMsgJsonArray.length()) {
                                val msgJson = originalMsgJsonArray.optJSONObject(i)
                                val message = DBMessage(msgJson)
                                messages.add(message)
                            }
                        }
                        replyMessage = DBMessage(replyMsgJson as JSONObject)
                        // The views are refreshed before the scroll view's visibility is switched.
                        this@VerificationDialog.refreshViews()
                        scrollView.visibility = setGone(true)
                    } catch (ex: java.lang.Exception) {
                        showToast(R.string.common_tip_load_failed)
                    }
                }
                // Runs on every onSuccess path, including a null data field and a parse failure,
                // so the loading dialog is dismissed in each case.
                dismissLoadingDialog()
            }
        }, activity as BaseActivity)
    }

    /**
     * Rebuilds all views from the parsed data. Verification messages are gathered from top-level
     * VERIFICATION_TXT items, and from VERIFICATION_TXT items inside chat histories down to three
     * levels of nesting. Each one is expanded through collectVerifyMessages(), then the results
     * are deduplicated by extend id and sorted newest first. They are shown in the previous
     * section, which is hidden when none are found.
     */
    private fun refreshViews() {
        originalAdapter?.setList(messages)
        verifyMessages.clear()
        //当类型是验证包的时候
        val validMessages = mutableListOf<DBMessage>()
        // Top-level VERIFICATION_TXT messages are taken as they are. CHAT_HISTORY messages
        // contribute their nested verification entries, converted with toMessage(). Every other
        // type is skipped.
        messages.forEach {
            if (it.type == MessageTypeEnum.VERIFICATION_TXT.typeCode
                || it.type == MessageTypeEnum.CHAT_HISTORY.typeCode
            ) {
                if (it.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                    it.msgList?.forEach { s ->
                        if (s.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) {
                            validMessages.add(s.toMessage())
                        }

                        if (s.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                            s.msgList?.forEach {
                                if (it.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) {
                                    validMessages.add(it.toMessage())
                                }
                                if (it.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                                    it.msgList?.forEach {
                                        if (it.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) {
                                            validMessages.add(it.toMessage())
                                        }
                                        if (it.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {

                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    validMessages.add(it)
                }
            }
        }

        // Reset before collection, because collectVerifyMessages() only ever sets it to true.
        hasVerifyMessage = false
        validMessages.forEach {
            collectVerifyMessages(it)
        }
        if (verifyMessages.size > 0) {
            //按 extend id 去重，只保留第一条
            val realMessages = mutableListOf<DBMessage>()
            // Messages without an extend id all share the same fallback key, so only the first of
            // them is kept. Example: ids a, b, a, none, none give rows for a, b and the first
            // message without an id.
            val verifyMessageIds = mutableListOf<String>()
            verifyMessages.forEach {
                if (!verifyMessageIds.contains(it.extend?.id ?: "")) {
                    realMessages.add(it)
                }
                verifyMessageIds.add(it.extend?.id ?: "")
            }
            // Sorting happens after deduplication, so the copy that is kept depends on collection
            // order, not on time.
            realMessages.sortByDescending { it.createTime }
            verifyAdapter?.setList(realMessages)
            previousLayout.visibility = View.VISIBLE
            previousPart.visibility = View.VISIBLE
        } else {
            previousLayout.visibility = View.GONE
            previousPart.visibility = View.GONE
        }

        // With no reply message, the header name, avatar and date keep their earlier values, while
        // the reply text below is set to null.
        replyMessage?.let {
            if (AccountManager.getInstance().isSelf(it.senderId)) {
                quoteNameView.text = (activity.getString(R.string.voip_you))
            } else {
                quoteNameView.text = it.getViewName()
            }
            headPhotoView.setUrls(it.getViewHead())
            quoteDateView.text = (RelativeTimeText.formatTimeSpan(activity, it.createTime, null))
        }
        replyMsgView.text = (replyMessage?.content)
        // Posted so the check runs after the new text has been laid out. Before that the layout
        // can be null, and the check would just hide read more.
        replyMsgView.post { this@VerificationDialog.checkReplyMsgEllipsis() }
        readMoreView.setOnClickListener(::onReadMoreClick)

        // Only VERIFY_BY_MYSELF gets the self-verification title. Every other infoType, including
        // the 0 from a missing key, gets the replied-with title.
        if (verifyType == MessageVerificationTypeEnum.VERIFY_BY_MYSELF.typeCode) {
            toolBar.setTitleText(activity.resources.getString(R.string.menu_chat_verification_for_myself))
        } else {
            toolBar.setTitleText(activity.resources.getString(R.string.chatc_ask_for_verification_replied_with))
        }
    }

    /**
     * Adds the message, then reads its extend.verifiedMsgListJson and descends into each
     * VERIFICATION_TXT entry, depth first with no depth limit. It stops where that JSON is null or
     * empty. Each nested entry is appended here and again as the first step of its own call, so it
     * appears twice in verifyMessages; refreshViews() keeps the first per extend id. Entries of
     * other types are skipped, along with anything nested under them.
     */
    private fun collectVerifyMessages(dbMessage: DBMessage) {
        verifyMessages.add(dbMessage)
        val verifyMsgListJson =
            dbMessage.run {
                extend?.verifiedMsgListJson
            }
        if (verifyMsgListJson.isNullOrEmpty()) {
            return
        }
        val array = JSONArray(verifyMsgListJson)
        val length = array.length()
        for (i in 0 until length) {
            val message = DBMessage(array.optJSONObject(i))
            if (message.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) {
                hasVerifyMessage = true
                verifyMessages.add(message)
                collectVerifyMessages(message)
            }
        }
    }

    /**
     * Collects preview entries for pictures and videos only, in adapter order, and drops those
     * buildPreviewInfo() cannot build. The tap handlers look up the start index in this list, so
     * it must be built from the same adapter that was tapped.
     */
    private fun collectPreviewInfos(mAdapter: ChatQuoteAdapter<DBMessage>): ArrayList<PreviewInfo> {
        val previewList = arrayListOf<PreviewInfo>()
        mAdapter.data.asSequence()
            .filter {
                it.type == MessageTypeEnum.PICTURE.typeCode
                        || it.type == MessageTypeEnum.VIDEO.typeCode
            }
            .map { buildPreviewInfo(it) }
            .forEach { previewInfo ->
                previewInfo?.let {
                    previewList.add(previewInfo)
                }
            }
        return previewList
    }

    /**
     * Clamps the reply text to 5 lines with an end ellipsis and shows read more when the laid-out
     * text is longer. Example: 8 lines become 5 plus the link. With 5 or fewer lines, or no layout
     * yet, read more is hidden and ellipsizing is cleared.
     */
    private fun checkReplyMsgEllipsis() {
        val layout = replyMsgView.layout
        if (layout != null && layout.lineCount > 0) {
            //View的lineCount个数是否超过maxLines
            if (layout.lineCount > 5) {
                replyMsgView.maxLines = 5 //设定最大的显示行数
                replyMsgView.ellipsize =
                    TextUtils.TruncateAt.valueOf("END") //多余的文字以省略号方式处理
                readMoreView.visibility = View.VISIBLE //TextView后面显示"查看全文",此时有设置了点击事件
            } else {
                readMoreView.visibility = View.GONE
                replyMsgView.ellipsize = null
            }
        } else {
            readMoreView.visibility = View.GONE
            replyMsgView.ellipsize = null
        }
    }

    /**
     * Expands the reply text to unlimited lines and sets the content again, so it is laid out at
     * full length. Read more stays hidden until checkReplyMsgEllipsis() runs again on the next
     * refresh.
     */
    private fun onReadMoreClick(view: View) {
        readMoreView.visibility = View.GONE
        replyMsgView.maxLines = Integer.MAX_VALUE
        replyMsgView.text = replyMessage?.content
    }

    private fun onCloseClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    /**
     * Opens a local file. PDFs go to the in-app PDF viewer. Anything else is sent as an
     * ACTION_VIEW intent with a content URI from RxFileTool and a MIME type taken from the path.
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the URI, and
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity. Any
     * exception, such as no app handling the type, ends in a toast with the current activity's
     * string.
     */
    fun Context.openFile(file: File) {
        val path = file.path
        if (ImageSaver.isPdfFile(path)) {
            PDFViewActivity.PdfLauncher.start(this, file)
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(
                    RxFileTool.getUriForFile(this, file),
                    MimeTypes.getMimeType(file.path)
                )
                startActivity(intent)
            } catch (e: Exception) {
                val currentActivity = getCurrentActivity()
                showToast(currentActivity?.getString(R.string.toast_no_find_open_app))
            }
        }

    }

    /**
     * Starts the request and shows the sheet at once, so the loading dialog and the sheet appear
     * together and the content fills in when the response arrives. A failed request closes the
     * sheet again.
     */
    fun show(msgId: String) {
        loadVerifyDetail(msgId)
        mBottomSheetDialog.show()
    }
}
