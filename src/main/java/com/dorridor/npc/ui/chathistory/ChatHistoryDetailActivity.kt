/*
 * Shows the messages packed inside one forwarded chat-history message, loaded from the server by
 * message id, as a list under a date header. Launcher starts the screen with the id, a title and a
 * nesting level. afterCreate reads these, registers the player and download listeners, and
 * initData fetches the message and then builds and fills the adapter. Row clicks lead to playback,
 * file opening, image preview, nested histories, votes, polls or detail screens, and media that is
 * not on disk is downloaded first through checkMsgAfterClick. The download and player listeners
 * map message localIds back to rows to redraw them, and onDestroy removes those listeners and
 * stops audio.
 */
package com.dorridor.npc.ui.chathistory

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.luck.picture.lib.thread.PictureThreadUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.adapter.chat.ChatQuoteAdapter
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.enums.ForwardContentTypeEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.openArenaDetail
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.im.view.PreviewView
import com.dorridor.npc.map.location.MapPreviewActivity
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.chatverify.vote.LannoRixActivity
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.ui.output.result.MemoryResultActivity
import com.dorridor.npc.ui.poll.PollDetailsActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.AudioController
import com.dorridor.npc.util.ErrorHelper
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.ActivityChathistoryDetailBinding
import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File
import java.util.Date
import loading.showLoadingDialog
import chat.media.MsgMediaHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tanka.DownloadListener

class ChatHistoryDetailActivity : BaseActivityBinding<ActivityChathistoryDetailBinding>() {

    /**
     * Entry point for opening this screen. Other screens and the nested-history click inside this
     * one both go through it.
     */
    object Launcher {
        /**
         * Does nothing unless isCheckNetworkToast() passes and msg is non-null. The three extras
         * are the keys afterCreate reads back. A top-level screen is level 0 and each nested open
         * passes level + 1, so a screen at level 2 that opens a nested history calls with 3 and
         * gets only the toast.
         */
        fun start(context: Context, msg: DBMessage?, level: Int) {
            if (isCheckNetworkToast() && msg != null) {
                // Nested chat histories are opened at most three levels deep.
                if (level >= 3) {
                    showToast(R.string.error_tip_open_failed)
                    return
                }
                val intent = Intent(context, ChatHistoryDetailActivity::class.java).apply {
                    putExtra("keepc_item_id", msg.msgId)
                    putExtra("KEY_TITLE", MessageTextUtils.getTitle(context, msg))
                    putExtra("KEY_LEVEL", level)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Server msgId of the outer message. It is sent as dataId when fetching and compared with the
     * id in recall events.
     */
    private var itemId: String? = null
    private val logTag = "ChatHistoryDetailActivity"
    /**
     * The fetched outer message, holding msgList. It stays null until initData succeeds, and the
     * methods that need it return early while it is null.
     */
    private var message: DBMessage? = null
    /**
     * Passed to every row bind. initData replaces it with the third-party channel type, or else
     * the message's own channelType, or else 0.
     */
    private var channelType = ChannelTypeEnum.TANKA.type
    /**
     * Nesting depth from the intent, with 0 as the default. Nested opens add 1 to it.
     */
    private var level = 0
    /**
     * Date label in the list header. It is only set once setAdapter has inflated the header, so
     * bindMessages must run after setAdapter.
     */
    private var dateView: TextView? = null
    /**
     * Null until the fetch succeeds. The click, download and player callbacks check it before
     * using it.
     */
    private var adapter: ChatQuoteAdapter<DBMessage>? = null
    /**
     * localId of the most recent download started by a tap. onMessageDownloaded ignores results
     * for any other id, so only the latest tapped download triggers playback or the expiry toast.
     */
    private var pendingLocalId: String? = null
    /**
     * Created on first use by onForwardSelected.
     */
    val mSelectChatsDialog: SelectChatsDialog by lazy {
        SelectChatsDialog(this@ChatHistoryDetailActivity)
    }

    override fun initBinding() {
        binding = ActivityChathistoryDetailBinding.inflate(layoutInflater)
    }

    /**
     * A missing or empty id finishes the screen before any listener is registered or any request
     * is sent.
     */
    override fun afterCreate() {
        itemId = intent.getStringExtra("keepc_item_id")
        if (TextUtils.isEmpty(itemId)) {
            finish()
            return
        }
        val title = intent.getStringExtra("KEY_TITLE")
        level = intent.getIntExtra("KEY_LEVEL", 0)
        // Shows the intent title at first. initData overwrites it after the fetch.
        bindTitle(title)
        initListener()
        initData()
    }

    /**
     * A null or empty title falls back to the chat_history string. rightBarLayout is made
     * INVISIBLE, which keeps its space, until the success path of initData shows it.
     */
    fun bindTitle(title: String?) {
        binding!!.toolbarFunction.toolbarLayout.setBackgroundResource(R.color.colorPrimary)
        binding!!.toolbarFunction.detailTitleText.text = if (title != null && title.isNotEmpty()) title else getString(R.string.chat_history)
        binding!!.toolbarFunction.shareIcon.visibility = View.GONE
        binding!!.toolbarFunction.rightBarLayout.visibility = View.INVISIBLE
        // The back icon and its surrounding layout both close the screen. Each click is also
        // reported to the analytics helper.
        binding!!.toolbarFunction.leftIcon.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding!!.toolbarFunction.leftLayout.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The bottom menu's first item forwards the whole history through onForwardSelected. The
        // second item saves it through onCollectSelected.
        binding!!.toolbarFunction.moreIcon.setOnClickListener { v ->
            BaseBottomMenuDialog.Builder(this@ChatHistoryDetailActivity)
                .setMenu1(getString(R.string.common_btn_send_to_chat))
                .setMenu1Unit { onForwardSelected() }
                .setMenu2Unit { onCollectSelected() }
                .create()
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Both registrations are undone in onDestroy. Without that, the singletons would keep calling
     * into a destroyed activity.
     */
    private fun initListener() {
        AppSettingsHolder.getInstance().addListener(audioListener)
        DownloadTaskManager.INSTANCE.addListener(downloadListener)
    }

    /**
     * Requests the outer message by dataId while a loading dialog is shown. Every failure path
     * dismisses the dialog, shows a load-failed toast and finishes the screen: a failed request, a
     * null data field, or an exception while parsing or binding.
     */
    private fun initData() {
        val map = ArrayMap<String, Any>().apply { put("dataId", itemId ?: "") }
        showLoadingDialog()
        ApiManager.INSTANCE.getMsgInfoV2(map, object : com.dorridor.npc.core.ApiCallback<BaseDataBean<JsonObject>>() {
            override fun onFailed(e: Throwable) {
                this@ChatHistoryDetailActivity.dismissLoadingDialog()
                showToast(R.string.common_tip_load_failed)
                finish()
            }

            override fun onSuccess(t: BaseDataBean<JsonObject>) {
                val jsonObject = t.data ?: run {
                    dismissLoadingDialog()
                    showToast(R.string.common_tip_load_failed)
                    finish()
                    return
                }
                try {
                    // Gson's JsonObject is serialised to a string and reparsed as an org.json
                    // JSONObject, because that is the form the DBMessage constructor takes.
                    message = DBMessage(JSONObject(sGson.toJson(jsonObject)))
                    // Third-party channel type comes first, then the message's channelType, then
                    // 0. For example, an extend with no third-party type and a channelType of 2
                    // gives 2.
                    channelType = message?.extend?.thirdpartyChannelType ?: message?.channelType ?: 0
                    // setAdapter creates the adapter and dateView, and bindMessages writes into
                    // both, so this order is required.
                    setAdapter()
                    bindMessages()
                    binding!!.toolbarFunction.detailTitleText.text = MessageTextUtils.getTitle(this@ChatHistoryDetailActivity, message)
                    binding!!.toolbarFunction.rightBarLayout.visibility = View.VISIBLE
                    dismissLoadingDialog()
                } catch (e: Exception) {
                    dismissLoadingDialog()
                    showToast(R.string.common_tip_load_failed)
                    finish()
                }
            }
        }, this)
    }

    /**
     * Builds the header text and fills the list from msgList. Dates use the first and last inner
     * message's createTime. When both format to the same string, one date is shown. Otherwise the
     * text is "start~end", for example two days give "first~last".
     */
    private fun bindMessages() {
        val msg = message ?: return
        val startTime = TimeFormatUtil.formatDate(msg.msgList?.firstOrNull()?.createTime)
        val endTime = TimeFormatUtil.formatDate(msg.msgList?.lastOrNull()?.createTime)
        val date = if (startTime == endTime) {
            TimeFormatUtil.formatDate(msg.msgList?.firstOrNull()?.createTime)
        } else {
            "${TimeFormatUtil.formatDate(msg.msgList?.firstOrNull()?.createTime)}~${TimeFormatUtil.formatDate(msg.msgList?.lastOrNull()?.createTime)}"
        }
        // For third-party chat channels the header also names the room. A single-chat task type
        // uses the chat_whatsapp_chat_history_with string around composeRoomName; other task types
        // use the room name alone, followed by the date in brackets.
        if (com.dorridor.npc.enums.msg.ChannelTypeEnum.isThirdChatChannel(msg.extend?.thirdpartyChannelType)) {
            dateView?.text = if (msg.extend?.thirdpartyRoomTaskType == com.dorridor.npc.enums.TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode) {
                "${getString(R.string.chat_whatsapp_chat_history_with, msg.extend?.composeRoomName)} ($date)"
            } else {
                "${msg.extend?.composeRoomName} ($date)"
            }
        } else {
            dateView?.text = date
        }
        // Each inner item becomes a DBMessage through toMessage, keeping msgList order. A null or
        // empty msgList leaves the list empty. Since adapter index i matches msgList index i, the
        // scroll listener can use msgList indexes for rows.
        val messages = ArrayList<DBMessage>()
        msg.msgList?.let { msgList ->
            if (msgList.isNotEmpty()) {
                messages.addAll(msgList.map { it.toMessage() })
            }
        }
        adapter?.setList(messages)
    }

    /**
     * Builds the row adapter, its header, the child-click routing and the scroll-time image
     * caching, then attaches it all to dataList.
     */
    private fun setAdapter() {
        val quoteAdapter = object : ChatQuoteAdapter<DBMessage>(R.layout.item_quote) {
            // Read once, when the adapter is created, and reused for the divider inset on every
            // row bind.
            private val marginPx = resources.getDimensionPixelSize(R.dimen.PX_32)

            override fun mConvert(holder: BaseViewHolder, data: DBMessage, position: Int) {
                // Both flags come from the same test. Sender names and times are shown on rows
                // only when the outer message is not itself of the CHAT_HISTORY type.
                val isShowName = message?.type != MessageTypeEnum.CHAT_HISTORY.getTypeCode()
                val isShowTime = message?.type != MessageTypeEnum.CHAT_HISTORY.getTypeCode()
                ChatMessageHelper.bindQuoteMessage(
                    holder,
                    data,
                    context,
                    isShowAliasName = isShowName,
                    isHideTime = !isShowTime,
                    parentMsgSessionId = message?.sessionId,
                    channelType = channelType
                )

                val lineLayoutParams = holder.getView<View>(R.id.v_quote_line).layoutParams as LinearLayout.LayoutParams
                // When position is the last data index, the divider line runs full width
                // with no margins. Otherwise it is inset by marginPx (PX_32) on both sides.
                val itemCount = (adapter?.itemCount ?: 0) - 1 - (adapter?.headerLayoutCount ?: 0)
                if (position == itemCount) {
                    lineLayoutParams.marginStart = 0
                    lineLayoutParams.marginEnd = 0
                } else {
                    lineLayoutParams.marginEnd = marginPx
                    lineLayoutParams.marginStart = marginPx
                }

                // Overwrites the title inside the link preview with extend.title, or with the
                // spark_untiled string when that title is null or empty.
                val title = (holder.getView<PreviewView>(R.id.quote_app_preview_view)).findViewById<android.widget.TextView>(R.id.tv_title)
                title.text = if (data.extend?.title.isNullOrEmpty()) {
                    context.getString(R.string.spark_untiled)
                } else {
                    data.extend?.title
                }
            }
        }

        // Inflated with no parent. The adapter adds it as its header, and only dateView is kept
        // from it.
        val header = layoutInflater.inflate(R.layout.header_chat_history, null)
        dateView = header.findViewById<TextView>(R.id.tv_chat_history_date)
        quoteAdapter.addHeaderView(header)
        // Only taps on these child ids reach the listener below. A view id that is not listed here
        // never gets routed.
        quoteAdapter.addChildClickViewIds(
            R.id.tv_read_more,
            R.id.ll_quote_audio,
            R.id.tv_quote_other,
            R.id.iv_quote_img,
            R.id.ll_chat_history_transcript,
            R.id.quote_app_preview_view,
            R.id.ll_quote_location,
            R.id.ll_file_transcript,
            R.id.vote_view,
            R.id.tv_vote_status,
            R.id.group_poll_view,
            R.id.group_output_result,
        )
        // Here position is an index into data, not an adapter position. Redraw calls add
        // headerLayoutCount to it, so with one header, data index 2 becomes adapter position 3.
        quoteAdapter.setOnItemChildClickListener { adapter, view, position ->
            val taskMsgBean = quoteAdapter.data[position]
            when (view.id) {
                // Marks this localId as expanded (1) in ImStatusHelper and redraws the row so the
                // bind can show the full text.
                R.id.tv_read_more -> {
                    ImStatusHelper.Companion.INSTANCE.setChatPackageReadMore(
                        taskMsgBean.localId,
                        1
                    )
                    this@ChatHistoryDetailActivity.adapter?.notifyItemChanged(position + this@ChatHistoryDetailActivity.adapter?.headerLayoutCount!!)
                    return@setOnItemChildClickListener
                }

                // Applies only when the audio has a source. A file already on disk plays at once.
                // Otherwise checkMsgAfterClick downloads it, and onMessageDownloaded plays it when
                // that download succeeds.
                R.id.ll_quote_audio -> {
                    if (taskMsgBean.file?.source != null) {
                        if (quoteAdapter.isFileExistForMessage(taskMsgBean)) {
                            ChatAudioPlayer.getInstance().playMessage(taskMsgBean)
                            return@setOnItemChildClickListener
                        }

                        checkMsgAfterClick(taskMsgBean, position)
                        return@setOnItemChildClickListener
                    }
                }

                // Opens the local copy when one exists. Otherwise it hands the message to
                // checkMsgAfterClick to start the download.
                R.id.ll_file_transcript -> {
                    if (quoteAdapter.isFileExistForMessage(taskMsgBean)) {
                        val localFilePathForMessage =
                            quoteAdapter.getLocalFilePathForMessage(taskMsgBean)
                        this@ChatHistoryDetailActivity.openFile(File(localFilePathForMessage))
                        return@setOnItemChildClickListener
                    }

                    this@ChatHistoryDetailActivity.checkMsgAfterClick(taskMsgBean, position)
                    return@setOnItemChildClickListener
                }

                R.id.tv_quote_other -> {
                    if (taskMsgBean.type == MessageTypeEnum.CHAT_HISTORY.getTypeCode()) {
                        return@setOnItemChildClickListener
                    }
                }

                // Ignores the tap when there is no source, or when the row is a video and a call
                // is in progress.
                R.id.iv_quote_img -> {
                    if (taskMsgBean.file?.source == null || (taskMsgBean.type == MessageTypeEnum.VIDEO.getTypeCode() && VoipModule.INSTANCE.isCalling(true))) {
                        return@setOnItemChildClickListener
                    }
                    // A file that is not on disk and has a non-zero size is downloaded first. When
                    // the size is 0 or null, the tap falls through to the preview, and
                    // getPreviewInfo then uses the remote source.
                    if (!quoteAdapter.isFileExistForMessage(taskMsgBean) && (taskMsgBean.file?.size ?: 0L) != 0L
                    ) {
                        this@ChatHistoryDetailActivity.checkMsgAfterClick(taskMsgBean, position)
                        return@setOnItemChildClickListener
                    }
                    App.setImagePreviewing(true)

                    if (TextUtils.isEmpty(taskMsgBean.file?.source)) {
                        return@setOnItemChildClickListener
                    }
                    // The preview list holds every picture and video row in list order. The start
                    // index is the last entry whose id matches this localId, and it is -1 when
                    // none matches.
                    val collectPreviewInfos = this@ChatHistoryDetailActivity.collectPreviewInfos()

                    ChatBrowserImagesActivity.openPreviewList(
                        quoteAdapter.context,
                        collectPreviewInfos,
                        collectPreviewInfos.indexOfLast {
                            taskMsgBean.localId == it.getMId()
                        }
                    )
                    return@setOnItemChildClickListener
                }

                R.id.ll_quote_location -> {
                    // Opens the map only when both latitude and longitude are present. Otherwise
                    // the tap does nothing.
                    if (taskMsgBean.locationInfo?.latitude != null && taskMsgBean.locationInfo?.longitude != null) {
                        MapPreviewActivity.APIs.actionStart(
                            this@ChatHistoryDetailActivity,
                            taskMsgBean.senderId,
                            taskMsgBean.getViewName(),
                            taskMsgBean.locationInfo?.latitude,
                            taskMsgBean.locationInfo?.longitude,
                            taskMsgBean.locationInfo?.locationName,
                            taskMsgBean.locationInfo?.locationAddr
                        )
                        return@setOnItemChildClickListener
                    }
                }

                // The transcript card and the link preview share one handler, which chooses a
                // screen from the message type.
                R.id.ll_chat_history_transcript, R.id.quote_app_preview_view -> {
                    when (MessageTypeEnum.getMessageTypeEnum(taskMsgBean.type)) {
                        MessageTypeEnum.TXT -> {
                            // Reads previewUrl from the stored preview JSON and opens it only when
                            // SchemaRouter recognises it as an in-app schema URL.
                            taskMsgBean.urlPreviewJSON?.let { urlPreviewJSON ->
                                val previewUrl = JSONObject(urlPreviewJSON).optString("previewUrl")
                                if (SchemaRouter.isSchemaUrl(previewUrl)) {
                                    SchemaRouter.open(previewUrl)
                                }
                            }
                        }

                        MessageTypeEnum.CHAT_HISTORY -> {
                            // Opens one level deeper. Launcher.start refuses once the new level
                            // reaches 3.
                            Launcher.start(
                                this@ChatHistoryDetailActivity,
                                taskMsgBean,
                                this@ChatHistoryDetailActivity.level + 1
                            )
                        }

                        MessageTypeEnum.EMAIL -> {
                            EmailDetailActivity.start(this@ChatHistoryDetailActivity, taskMsgBean)
                        }

                        MessageTypeEnum.VOTE -> {
                            LannoRixActivity.LannoRixLauncher.launch(
                                this@ChatHistoryDetailActivity,
                                taskMsgBean.voteVrf?.dataId,
                                sourceMsgId = taskMsgBean.msgId,
                                sourceSession = taskMsgBean.sessionId,
                                sourceSessionType = taskMsgBean.sessionType,
                                sourceTime = taskMsgBean.createTime
                            )
                        }

                        MessageTypeEnum.ARENA -> {
                            taskMsgBean.openArenaDetail(this@ChatHistoryDetailActivity)
                        }

                        else -> {
                            // Used for every other type. It shows the detail screen for extend.id,
                            // and the info tip is used when the message was not sent by the
                            // current user.
                            ErrorHelper.showMessageDetail(
                                this@ChatHistoryDetailActivity,
                                taskMsgBean.type,
                                taskMsgBean.extend?.id,
                                true,
                                senderName = taskMsgBean.senderName,
                                useInfoTip = !taskMsgBean.sendByMe
                            )
                        }
                    }
                }

                R.id.vote_view, R.id.tv_vote_status -> {
                    // Tapping the vote body and tapping its status both open the same vote screen,
                    // with the source message's id, session and time.
                    LannoRixActivity.LannoRixLauncher.launch(
                        quoteAdapter.context,
                        taskMsgBean.voteVrf?.dataId,
                        sourceMsgId = taskMsgBean.msgId,
                        sourceSession = taskMsgBean.sessionId,
                        sourceSessionType = taskMsgBean.sessionType,
                        sourceTime = taskMsgBean.createTime
                    )
                }

                R.id.group_poll_view -> {
                    PollDetailsActivity.Launcher.start(
                        this@ChatHistoryDetailActivity, taskMsgBean.msgId,
                        taskMsgBean.sessionId, taskMsgBean.payloadId
                    )
                }

                R.id.group_output_result -> {
                    // Opens the result only when outputResult and its msgId are both present.
                    taskMsgBean.outputResult?.let { result ->
                        result.msgId?.let {
                            MemoryResultActivity.Launcher.startGuest(this@ChatHistoryDetailActivity, it, result.templateName)
                        }
                    }
                }

                else -> return@setOnItemChildClickListener
            }
        }
        adapter = quoteAdapter
        val recyclerView = binding!!.dataList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // On each scroll-state change it walks msgList. For visible picture and video rows it
        // caches the ImageView under msgId, and it removes the cache entry for rows that are off
        // screen. onDestroy clears this cache through ChatMessageHelper.clear.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
                message?.msgList?.forEachIndexed { index, messageInner ->
                    val adapterPos = index + (adapter?.headerLayoutCount ?: 0)
                    if (firstVisiblePos <= adapterPos && adapterPos <= lastVisiblePos) {
                        try {
                            // findViewHolderForAdapterPosition may return null for a row that is
                            // not laid out yet, and the cast then throws. The catch below only
                            // logs this, so one row cannot stop the loop.
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(adapterPos) as BaseViewHolder
                            when (messageInner.type) {
                                MessageTypeEnum.PICTURE.getTypeCode(), MessageTypeEnum.VIDEO.getTypeCode() -> {
                                    val imageView = viewHolder.getView<ImageView>(R.id.iv_quote_img)
                                    ChatMessageHelper.cacheImageView(
                                        messageInner.msgId ?: "",
                                        imageView
                                    )
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ChatMessageHelper.removeCachedImageView(messageInner.msgId ?: "")
                    }
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Builds the preview entry for a picture or video, preferring the local copy over the remote
     * source. It returns null for other types, or when neither the local copy nor the source
     * exists, so that row is left out of the preview.
     */
    private fun getPreviewInfo(msg: DBMessage?): PreviewInfo? {
        return when (msg?.type) {
            MessageTypeEnum.PICTURE.getTypeCode() -> {
                val exist = isFileExistForMessage(msg)
                val localPath = getLocalFilePathForMessage(msg)
                val path: String = when {
                    exist -> {
                        localPath
                    }

                    msg?.file?.source != null -> {
                        msg?.file?.source ?: return null
                    }

                    else -> {
                        return null
                    }
                }
                // For pictures, a createTime of 0 gives an empty time string, a null localId
                // becomes "", and expireTime defaults to 0.
                PreviewInfo(
                    path,
                    msg!!.localId ?: "",
                    MessageTypeEnum.PICTURE.getTypeCode(),
                    if (msg.createTime == 0L) "" else TimeFormatUtil.formatDateTime(
                        Date(msg.createTime)
                    ),
                    msg.senderName ?: "",
                    "",
                    msg.file?.name,
                    msg.file?.type,
                    false,
                    expireTime = msg.file?.expireTime ?: 0L
                )
            }

            MessageTypeEnum.VIDEO.getTypeCode() -> {
                val exist = isFileExistForMessage(msg)
                val localPath = getLocalFilePathForMessage(msg)
                val thumbnail = msg?.file?.thumbnail
                val path: String = when {
                    exist -> {
                        localPath
                    }

                    msg?.file?.source != null -> {
                        msg?.file?.source ?: return null
                    }

                    else -> {
                        return null
                    }
                }
                // The video entry carries the thumbnail before the path and always formats
                // createTime, even when it is 0.
                PreviewInfo(
                    thumbnail,
                    path,
                    msg!!.localId,
                    MessageTypeEnum.VIDEO.getTypeCode(),
                    TimeFormatUtil.formatDateTime(Date(msg.createTime)),
                    msg.senderName ?: "",
                    "",
                    msg.file?.name,
                    msg.file?.type
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * map is used only for its side effect. return@map skips rows with no preview, so the result
     * can be shorter than the number of media rows, but it keeps their order. The image click
     * searches it by localId.
     */
    fun collectPreviewInfos(): ArrayList<PreviewInfo> {
        val info = ArrayList<PreviewInfo>()
        adapter!!.data.filter {
            it.type == MessageTypeEnum.PICTURE.getTypeCode() ||
                    it.type == MessageTypeEnum.VIDEO.getTypeCode()
        }.map {
            info.add(getPreviewInfo(it) ?: return@map)
        }
        return info
    }

    /**
     * Forwards the whole outer message as a single chat-history item. The session type fills both
     * taskType and currType, and the sender fields come from the current account and device.
     */
    fun onForwardSelected() {
        val msg = message ?: return
        mSelectChatsDialog.showForward(
            ForwardBean().apply {
                selectMsgList.add(msg)
                this.taskType = msg.sessionType
                this.currType = msg.sessionType
                this.currId = msg.sessionId ?: ""
                headImgUrl = AccountManager.getInstance().getHeadImgUrl()
                fullName = AccountManager.getInstance().getFullName()
                deviceId = DeviceIdProvider.getDeviceId(this@ChatHistoryDetailActivity)
                forwardContentTypeEnum = ForwardContentTypeEnum.FORWARD_CONTENT_TYPE_CHAT_HISTORY
                id = msg.extend?.id
                userId = msg.card?.userId
            },
            isAdded = false,
            isForwardExceptionEnable = true,
        )
    }

    /**
     * Saves the outer message as a one-element msgIdList. The callback dismisses the loading
     * dialog and shows an added or save-failed toast.
     */
    fun onCollectSelected() {
        val msg = message ?: return
        val msgIds = listOf(msg).map { it.msgId }
        val params = mapOf(
            "msgIdList" to msgIds,
            "taskType" to msg.sessionType,
            "currType" to msg.sessionType,
            "currId" to msg.sessionId
        )
        showLoadingDialog()
        ApiRequestUtil.createPiece(params.toMutableMap()) { success ->
            dismissLoadingDialog()
            if (success) showToast(R.string.common_btn_added)
            else showToast(R.string.toast_save_failed)
        }
    }

    /**
     * Player callbacks identify a message by key, and findVisiblePositionOf matches that key
     * against localId. Only visible audio rows are updated, and every update is posted to the UI
     * thread.
     */
    private val audioListener = object : AppSettingsHolder.PlayerListener {
        private fun refreshAudioItem(key: String) {
            val position = findVisiblePositionOf(key)
            // The checks on bounds and the audio type keep a redraw from landing on a row that is
            // not audio, or on an index that no longer exists.
            if (position >= 0 && position < adapter!!.data.size && adapter!!.data[position].type == MessageTypeEnum.AUDIO.getTypeCode()) {
                adapter?.notifyItemChanged(position + adapter!!.headerLayoutCount)
            }
        }

        private fun updateAudioProgress(key: String, duration: Int, progress: Int) {
            val position = findVisiblePositionOf(key)
            if (position >= 0 && position < adapter!!.data.size && adapter!!.data[position].type == MessageTypeEnum.AUDIO.getTypeCode()) {
                val view = adapter?.getViewByPosition(
                    position + adapter!!.headerLayoutCount,
                    R.id.quote_audio_view
                )
                val audioView = if (view is AudioView) view else null
                // Elapsed time is duration times progress as a fraction. For example, a duration
                // of 60000 with progress 25 gives 15000.
                val timeMs: Long = (duration * (progress / 100f)).toLong()
                audioView?.showAudioView(
                    timeStr = TimeFormatUtil.formatDuration(timeMs),
                    progress = progress
                )
            }
        }

        // Start, pause, resume, speed change, completion and failure all redraw the row the same
        // way, and the bind reads the player state.
        fun onStateChanged(key: String?) {
            if (key != null) {
                PictureThreadUtils.runOnUiThread { refreshAudioItem(key) }
            }
        }

        override fun onPlayCompletion(key: String?) {
            onStateChanged(key)
        }

        override fun onPlayFail(key: String?) {
            onStateChanged(key)
        }

        override fun onPlayPause(key: String?) {
            onStateChanged(key)
        }

        override fun onPlayResume(key: String?) {
            onStateChanged(key)
        }

        override fun onPlaySpeedChanged(key: String?) {
            onStateChanged(key)
        }

        override fun onPlayStart(key: String?) {
            onStateChanged(key)
        }

        // Progress moves the AudioView in place instead of rebinding the row, so it can update
        // often without a full redraw.
        override fun onProgress(progress: Int, currentPosition: Int, duration: Int, key: String?) {
            if (adapter != null && key != null) {
                PictureThreadUtils.runOnUiThread { updateAudioProgress(key, duration, progress) }
            }
        }
    }

    /**
     * Download keys are localIds. positionForItem searches all the data, not only the visible
     * rows, and every callback gives up when there is no adapter or the index is out of range.
     */
    private val downloadListener = object : DownloadListener {
        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: Exception?,
            file: File?
        ) {
            val position = positionForItem(key)
            if (adapter == null || position < 0 || position >= adapter!!.itemCount) return
            val msg = adapter?.getItem(position) ?: return
            // There are three outcomes. A retryable error with no recorded failure for the message
            // is retried. A non-retryable cause that DownloadTaskManager counts as an error shows
            // the file info. Anything else, including success, redraws the row.
            if (MsgMediaHelper.isRetryableError(
                    cause,
                    exception
                ) && !DBManager.isExistMsgDownFailed(msg)
            ) {
                MsgMediaHelper.retryDownload(adapter!!, msg, position)
            } else if (!MsgMediaHelper.isRetryableError(
                    cause,
                    exception
                ) && DownloadTaskManager.INSTANCE.isCauseError(cause)
            ) {
                MsgMediaHelper.showMediaFileInfo(adapter!!, msg, position)
            } else {
                adapter?.notifyItemChanged(position + adapter?.headerLayoutCount!!)
            }
        }

        override fun onStart(key: String) {
            val position = positionForItem(key)
            if (adapter == null || position < 0 || position >= adapter!!.itemCount) return

            // Starts the row's progress from the value DownloadTaskManager already holds for this
            // key, so a resumed download does not show 0.
            val downloadProgress = DownloadTaskManager.INSTANCE.getDownloadProgress(key)
            MsgMediaHelper.updateUploadProgress(adapter!!, key, position, downloadProgress.toFloat())
        }

        override fun onReady(
            key: String,
            totalBytes: Long,
            currentBytes: Long,
            progress: Int
        ) {
            val position = positionForItem(key)
            if (adapter == null || position < 0 || position >= adapter!!.itemCount) return

            // A reported progress of 0 is passed on as 1f. Later progress values are passed
            // unchanged.
            MsgMediaHelper.updateUploadProgress(adapter!!, key, position, if (progress == 0) 1f else progress.toFloat())
        }

        override fun onProgress(
            key: String,
            totalBytes: Long,
            currentBytes: Long,
            progress: Int
        ) {
            val position = positionForItem(key)
            if (adapter == null || position < 0 || position >= adapter!!.itemCount) return

            MsgMediaHelper.updateUploadProgress(adapter!!, key, position, progress.toFloat())
        }
    }

    /**
     * Handles the result of a download started by a tap. It does nothing once the screen is
     * finishing, or when a newer tap has replaced pendingLocalId.
     */
    private fun onMessageDownloaded(
        activity: ChatHistoryDetailActivity,
        message: DBMessage,
        isSuccess: Boolean,
        cause: EndCause,
        localId: String,
        file: File?
    ) {
        if (activity.isFinishing || activity.pendingLocalId != localId) {
            return
        }
        if (isSuccess) {
            // Reloads the message from the database by localId, since the stored copy is what
            // records the downloaded file. Only audio is played, and it is marked as played the
            // first time.
            val updatedMessage = DBManager.getMessageByLocalId(localId)
            if (updatedMessage != null && updatedMessage.type == MessageTypeEnum.AUDIO.getTypeCode()) {
                ChatAudioPlayer.getInstance().playMessage(updatedMessage)
                if (!updatedMessage.played) {
                    DBManager.playMessage(updatedMessage)
                }
            }
        } else if (cause != EndCause.CANCELED) {
            ToastUtils.checkExpired(message)
        }
    }

    /**
     * An expired file only redraws the row and is not downloaded. Otherwise, when the network
     * check passes, the message becomes the pending one and its download starts.
     */
    private fun checkMsgAfterClick(msg: DBMessage, position: Int) {
        msg.file?.source
        if (adapter == null) return
        if (ToastUtils.checkExpired(msg)) {
            adapter!!.notifyItemChanged(position + adapter!!.headerLayoutCount)
            return
        }
        if (isCheckNetworkToast()) {
            pendingLocalId = msg.localId
            MsgMediaHelper.downloadMsgOnClick(msg) { success, cause, localId, file ->
                onMessageDownloaded(this, msg, success, cause, localId, file)
            }
        }
    }

    /**
     * Converts the visible adapter range to data indexes by subtracting the header count. For
     * example, one header with positions 0..4 visible gives -1..3, and -1 is skipped by the i >= 0
     * check. It returns -1 when the key is null or the message is not on screen.
     */
    fun findVisiblePositionOf(msgKey: String?): Int {
        if (adapter == null) return -1
        var index = -1
        val layoutManager = binding!!.dataList.layoutManager as LinearLayoutManager
        val firstVisiblePosition =
            layoutManager.findFirstVisibleItemPosition() - adapter!!.headerLayoutCount
        val lastVisiblePosition =
            layoutManager.findLastVisibleItemPosition() - adapter!!.headerLayoutCount
        if (msgKey == null) return index
        for (i in firstVisiblePosition..lastVisiblePosition) {
            if (i > adapter!!.data.lastIndex) break
            if (i >= 0 && adapter!!.data[i].localId == msgKey) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Returns the data index of the first message with this localId anywhere in the list, or -1
     * when there is none.
     */
    private fun positionForItem(localId: String?): Int {
        if (adapter == null || localId == null) return -1
        return adapter?.data?.indexOfFirst { it.localId == localId } ?: -1
    }

    /**
     * EventBus delivers these events on the main thread. A restored connection rebinds every row
     * so that media can load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(actionEvent: ActionEvent) {
        when (actionEvent.eventType) {
            ActionEvent.EventCode.CODE_NET_CONNECT_OK -> {
                adapter?.notifyDataSetChanged()
            }

            ActionEvent.EventCode.CODE_FRESH_MSG_IS_RECALL -> {
                // Reacts only when the recalled message is the one on this screen and the activity
                // is still alive. It shows a non-cancellable dialog whose OK button closes the
                // screen.
                val oldMsg = actionEvent.info as DBMessage?
                if (oldMsg != null && !isDestroyed && oldMsg.msgId == itemId) {
                    PopupDialog(this, binding!!.root)
                        .show(
                            getString(R.string.chatc_ask_for_verification_message_hasbeen_recalled),
                            confirmBtnName = getString(R.string.common_btn_ok),
                            cancelBtnName = null,
                            isCancelable = false,
                            onConfirm = {
                                finish()
                            })
                }
            }
        }
    }

    /**
     * Stops playback and undoes the registrations from initListener. It also clears the image
     * views cached by the scroll listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioController.stop()
        DownloadTaskManager.INSTANCE.removeListener(downloadListener)
        AppSettingsHolder.getInstance().removeListener(audioListener)
        ChatMessageHelper.clear()
    }
}
