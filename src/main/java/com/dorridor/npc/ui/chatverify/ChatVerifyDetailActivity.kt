/*
 * Shows the details of one chat verification, loaded from the server by the id passed in the
 * launch intent. The activity has two lists: rvData (originalAdapter) holds the messages that were
 * verified, and rvVerifyData (replyAdapter) holds a chain of earlier verifications found inside
 * them; a header area shows the reply that did the verifying. afterCreate reads the extras, sets
 * up the toolbar, registers the download and audio listeners, and builds both adapters before
 * initData runs. When the request succeeds, the JSON is parsed into messageList, sourceMessage and
 * verifyMessage, and refreshViews fills the lists. Playback and download events are matched to
 * list rows by message localId, and every child click goes through handleChildClick.
 */
package com.dorridor.npc.ui.chatverify

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.luck.picture.lib.thread.PictureThreadUtils
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageHelper
import com.dorridor.npc.adapter.chat.ChatQuoteAdapter
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.audio.ChatAudioPlayer
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.dialog.BaseBottomMenuDialog
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMsgCommentInfo
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.entity.PreviewInfo
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.MessageVerificationTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.viewHead
import com.dorridor.npc.extension.viewName
import com.dorridor.npc.im.ImStatusHelper
import com.dorridor.npc.im.custom.ReplyEmojiLayout
import com.dorridor.npc.im.dialog.ReplyEmojiDialog
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.map.location.MapPreviewActivity
import com.dorridor.npc.preview.ChatBrowserImagesActivity
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.chathistory.ChatHistoryDetailActivity
import com.dorridor.npc.ui.contacts.dialog.FriendCardDialog
import com.dorridor.npc.ui.emailchannel.EmailDetailActivity
import com.dorridor.npc.ui.output.result.MemoryResultActivity
import com.dorridor.npc.ui.sparks.detail.SparkDetailActivity2
import com.dorridor.npc.util.AppSettingsHolder
import com.dorridor.npc.util.AudioController
import com.dorridor.npc.util.ErrorHelper
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.ToastUtils
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.dialog.chats.SelectChatsDialog
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.weight.textView.PieceTextView
import com.liulishuo.okdownload.core.cause.EndCause
import app.binding.ChatVerifyDetailBinding
import app.base.SystemBarStyle
import download.ChatDownloadHelper
import loading.showLoadingDialogDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import recurrence.RelativeTimeText
import tanka.DownloadListener
import verification.VerificationType
import java.io.File
import java.util.Date

/**
 * The toolbar actions, the two lists and the header are all driven by state that initData sets and
 * refreshViews reads. Any new field that depends on the response must be filled before
 * refreshViews is called.
 */
class ChatVerifyDetailActivity : BaseActivityBinding<ChatVerifyDetailBinding>(), SystemBarStyle {
    private val TAG = "ChatVerifyDetailActivity"

    /**
     * Read from the "keepc_item_id" extra. An empty value finishes the screen in afterCreate.
     * Otherwise it is sent as "appId" in the detail request and passed as chatId when a note or
     * reminder is opened from here.
     */
    private var itemId: String? = null
    /**
     * Nesting depth read from "KEY_LEVEL". A nested verification is launched with level + 1, and
     * Launcher refuses depth 3 or more. For example, screens at 0, 1 and 2 open, but a
     * verification tapped on the level-2 screen asks for 3 and only shows a toast.
     */
    private var level: Int = 0
    /**
     * Read from "KEY_FROM_CHAT_C". When true, the more button offers only the delete menu,
     * whatever replyType and infoType hold.
     */
    private var openedFromChatC: Boolean = false

    // 为1时显示转发和更多按钮
    private var isMyData: Int? = null
    /**
     * Taken from the response with optInt, so it is 0 when the key is missing. It is only compared
     * with VERIFIED_BY_ME in the more-button handler.
     */
    private var infoType: Int? = null

    /**
     * Response value, 0 when absent. It picks the toolbar title in refreshViews and, together with
     * infoType, whether the more menu offers going to the source.
     */
    private var replyType: Int? = null

    /**
     * Messages that were verified, rebuilt from "originalMsg" on every successful load. Adapter
     * positions are used as indices into this list by the emoji click handler and by both scroll
     * listeners, so its order must match the original adapter's data.
     */
    private var messageList: MutableList<DBMessage> = ArrayList()

    private var filteredMessages: MutableList<DBMessage> = ArrayList()

    /**
     * Both adapters are created in setAdapter. Every listener checks them for null because
     * download and playback events can arrive from shared managers at any time.
     */
    private var originalAdapter: ChatQuoteAdapter<DBMessage>? = null
    private var replyAdapter: ChatQuoteAdapter<DBMessage>? = null

    /**
     * Built from the first element of the response's "replyMsg" array. Supplies the header's
     * avatar, name, date and text.
     */
    private var sourceMessage: DBMessage? = null
    /**
     * Assembled from "msgInfo" rather than parsed whole. Its msgId is what deletion, forwarding
     * and goToSource act on.
     */
    private var verifyMessage: DBMessage? = null

    private var hasNestedVerification = false

    /**
     * Filled by collectVerifiedMessages and cleared at the start of each refreshViews. It can hold
     * duplicates, which are removed only in the copy given to replyAdapter. The reply rows still
     * read its size to decide avatar spacing.
     */
    private var verifiedMessages: MutableList<DBMessage> = ArrayList()
    /**
     * One entry per original message that carried "msgCommentInfo". Cleared together with
     * messageList so that a reload does not stack entries.
     */
    private var commentInfoList: MutableList<DBMsgCommentInfo> = ArrayList()

    // 正在下载、下载完成后需要播放的消息
    private var pendingLocalId: String? = null

    /**
     * Starts white and is set to white again in initView. The SystemBarStyle getters below report
     * it together with the light flag.
     */
    private var statusBarColor: Int = ContextCompat.getColor(App.appContext, R.color.white)
    private var statusBarIsLight: Boolean = true
    override fun getStatusBarColor() = statusBarColor
    override fun getStatusBarIsLight() = statusBarIsLight

    /**
     * Created on first use and then kept for the activity's lifetime, so repeated forwards reuse
     * one dialog.
     */
    val mSelectChatsDialog: SelectChatsDialog by lazy {
        SelectChatsDialog(this)
    }

    private val mFriendCardDialog: FriendCardDialog by lazy {
        FriendCardDialog(this)
    }

    val mReplyEmojiDialog: ReplyEmojiDialog by lazy {
        ReplyEmojiDialog(this)
    }

    /**
     * Playback events for rows of the original list. The key is a message localId. Every state
     * change rebinds that row, and progress updates only the duration text and bar of the row's
     * AudioView.
     */
    private var chatAudioListener: AppSettingsHolder.PlayerListener = object : AppSettingsHolder.PlayerListener {
        override fun onPlayStart(key: String?) {
            refreshAudioItem(key)
        }

        override fun onPlayPause(key: String?) {
            refreshAudioItem(key)
        }

        override fun onPlayResume(key: String?) {
            refreshAudioItem(key)
        }

        override fun onPlayCompletion(key: String?) {
            refreshAudioItem(key)
        }

        override fun onPlayFail(key: String?) {
            refreshAudioItem(key)
        }

        override fun onProgress(progress: Int, currentPosition: Int, duration: Int, key: String?) {
            // Nothing can be updated before setAdapter has created the adapter, and a null key
            // cannot be matched to a row.
            if (originalAdapter != null && key != null) {
                val activity = this@ChatVerifyDetailActivity
                // The work is posted to the UI thread because it touches adapter views.
                PictureThreadUtils.runOnUiThread { updateAudioProgress(activity, key, duration, progress) }
            }
        }

        override fun onPlaySpeedChanged(msgId: String?) {
            super.onPlaySpeedChanged(msgId)
        }

        // Public helper shared by the five state callbacks. A null key is dropped because it
        // cannot be matched to a row.
        fun refreshAudioItem(key: String?) {
            if (key != null) {
                val activity = this@ChatVerifyDetailActivity
                PictureThreadUtils.runOnUiThread { notifyAudioItem(activity, key) }
            }
        }

        private fun notifyAudioItem(
            activity: ChatVerifyDetailActivity, msgId: String?
        ) {
            // Only rows currently on screen are considered. A row that is off screen is bound
            // again from its message when it scrolls back into view.
            val position = activity.findVisiblePositionFor(msgId)
            if (position >= 0) {
                val mAdapter = activity.originalAdapter!!
                if (position < mAdapter.data.size) {
                    val msg = mAdapter.data[position]
                    if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
                        // The data index is turned back into an adapter position by adding the
                        // header count before notifying.
                        activity.originalAdapter?.notifyItemChanged(position + activity.originalAdapter!!.headerLayoutCount)
                    }
                }
            }
        }

        private fun updateAudioProgress(
            activity: ChatVerifyDetailActivity, msgId: String?, duration: Int, progress: Int
        ) {
            // The same lookup as notifyAudioItem. If the row is not visible, the progress tick is
            // dropped.
            val position = activity.findVisiblePositionFor(msgId)
            if (position >= 0) {
                val mAdapter = activity.originalAdapter!!
                if (position < mAdapter.data.size) {
                    val msg = mAdapter.data[position]
                    if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
                        // A safe cast, so a row whose layout has no AudioView under that id simply
                        // gets no update.
                        val audioView =
                            activity.originalAdapter?.getViewByPosition(
                                position + activity.originalAdapter!!.headerLayoutCount, R.id.quote_audio_view
                            ) as? AudioView
                        // Elapsed time is the duration scaled by the percent. For example,
                        // duration 60000 with progress 25 gives 60000 × 0.25 = 15000, which is
                        // formatted for the label.
                        val proDuration = (duration.toLong() * (progress / 100.0f)).toLong()

                        audioView?.showAudioView(
                            timeText = TimeFormatUtil.formatDuration(proDuration), progress = progress
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirror of chatAudioListener for rvVerifyData. Both listeners are registered, so every
     * playback event reaches both, and each one updates only a visible row of its own list whose
     * localId matches.
     */
    private var replyAudioListener: AppSettingsHolder.PlayerListener = object : AppSettingsHolder.PlayerListener {
        override fun onPlayStart(key: String?) {
            refreshAudioItem(key)
        }

        override fun onPlayPause(key: String?) {
            refreshAudioItem(key)
        }

        override fun onPlayResume(key: String?) {
            refreshAudioItem(key)
        }

        override fun onPlayCompletion(key: String?) {
            refreshAudioItem(key)
        }

        override fun onPlayFail(key: String?) {
            refreshAudioItem(key)
        }

        override fun onProgress(progress: Int, currentPosition: Int, duration: Int, key: String?) {
            if (replyAdapter != null && key != null) {
                val activity = this@ChatVerifyDetailActivity
                PictureThreadUtils.runOnUiThread { updateAudioProgress(activity, key, duration, progress) }
            }
        }

        override fun onPlaySpeedChanged(msgId: String?) {
            super.onPlaySpeedChanged(msgId)
        }

        fun refreshAudioItem(key: String?) {
            if (key != null) {
                val activity = this@ChatVerifyDetailActivity
                PictureThreadUtils.runOnUiThread { notifyAudioItem(activity, key) }
            }
        }

        private fun notifyAudioItem(
            activity: ChatVerifyDetailActivity, msgId: String?
        ) {
            // Searches visible rows of rvVerifyData, not rvData.
            val position = activity.findReplyVisiblePositionFor(msgId)
            if (position >= 0) {
                val mAdapter = activity.replyAdapter!!
                if (position < mAdapter.data.size) {
                    val msg = mAdapter.data[position]
                    if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
                        activity.replyAdapter?.notifyItemChanged(position + activity.replyAdapter!!.headerLayoutCount)
                    }
                }
            }
        }

        private fun updateAudioProgress(
            activity: ChatVerifyDetailActivity, msgId: String?, duration: Int, progress: Int
        ) {
            val position = activity.findReplyVisiblePositionFor(msgId)
            if (position >= 0) {
                val mAdapter = activity.replyAdapter!!
                if (position < mAdapter.data.size) {
                    val msg = mAdapter.data[position]
                    if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
                        val audioView =
                            activity.replyAdapter?.getViewByPosition(
                                position + activity.replyAdapter!!.headerLayoutCount, R.id.quote_audio_view
                            ) as? AudioView
                        // The same scaling as the other list: duration 8000 at progress 50 shows
                        // 4000.
                        val proDuration = (duration.toLong() * (progress / 100.0f)).toLong()

                        audioView?.showAudioView(
                            timeText = TimeFormatUtil.formatDuration(proDuration), progress = progress
                        )
                    }
                }
            }
        }
    }

    /**
     * Download events for rows of the original list. DownloadTaskManager reports every download to
     * every registered listener, so each callback first finds the row whose localId equals the key
     * and returns when this list has no such row.
     */
    private val chatDownloadListener = object : DownloadListener {
        override fun onStart(key: String) {
            val mAdapter = originalAdapter ?: return
            val position = findItemIndexOf(key, mAdapter)
            // Repeats the null check and also bounds the index against itemCount before any row is
            // touched.
            if (originalAdapter == null || position < 0 || position >= originalAdapter!!.itemCount) {
                return
            }

            // onStart carries no progress value, so the current figure is read from the manager.
            val progress = DownloadTaskManager.INSTANCE.getDownloadProgress(key)
            originalAdapter?.let { ChatDownloadHelper.updateProgress(it, key, position, progress.toFloat()) }
        }

        override fun onProgress(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
            val mAdapter = originalAdapter ?: return
            val position = findItemIndexOf(key, mAdapter)
            if (originalAdapter == null || position < 0 || position >= originalAdapter!!.itemCount) {
                return
            }
            originalAdapter?.let { adapter ->
                ChatDownloadHelper.updateProgress(adapter, key, position, progress.toFloat())
            }
        }

        override fun onReady(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
            val mAdapter = originalAdapter ?: return
            val position = findItemIndexOf(key, mAdapter)
            if (originalAdapter == null || position < 0 || position >= originalAdapter!!.itemCount) {
                return
            }
            // The row is rebound first so that it leaves any failed or expired look, and then the
            // progress is drawn on top.
            originalAdapter?.notifyItemChanged(position)
            originalAdapter?.let { adapter ->
                val displayProgress = (if (progress == 0) {
                    1.0f
                } else {
                    progress.toFloat()
                })
                ChatDownloadHelper.updateProgress(adapter, key, position, displayProgress)
            }
        }

        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: Exception?,
            file: File?
        ) {
            val mAdapter = originalAdapter ?: return
            val position = findItemIndexOf(key, mAdapter)
            if (originalAdapter == null || position < 0 || position >= originalAdapter!!.itemCount) {
                return
            }
            // There are three outcomes. An expired file not yet recorded as a failed download
            // shows the expired state. A non-expiry error cause shows the failed state. Everything
            // else, such as success, or an expiry already recorded, just rebinds the row.
            val adapterItem = originalAdapter?.getItem(position)
            adapterItem?.let { message ->
                if (ChatDownloadHelper.isFileExpired(cause, exception) && !DBManager.isExistMsgDownFailed(
                        message
                    )
                ) {
                    originalAdapter?.let { adapter ->
                        ChatDownloadHelper.showExpired(
                            adapter, message, position
                        )
                    }
                } else if (!ChatDownloadHelper.isFileExpired(
                        cause, exception
                    ) && DownloadTaskManager.INSTANCE.isCauseError(cause)
                ) {
                    originalAdapter?.let { adapter ->
                        ChatDownloadHelper.showFailed(
                            adapter, message, position
                        )
                    }
                } else {
                    originalAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Same handling as chatDownloadListener, applied to replyAdapter. A download of a message
     * present in both lists updates both.
     */
    private val replyDownloadListener = object : DownloadListener {
        override fun onStart(key: String) {
            val mAdapter = replyAdapter ?: return
            val position = findItemIndexOf(key, mAdapter)
            if (replyAdapter == null || position < 0 || position >= replyAdapter!!.itemCount) {
                return
            }

            val progress = DownloadTaskManager.INSTANCE.getDownloadProgress(key)
            replyAdapter?.let { adapter ->
                ChatDownloadHelper.updateProgress(
                    adapter,
                    key,
                    position,
                    progress.toFloat()
                )
            }
        }

        override fun onProgress(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
            val mAdapter = replyAdapter ?: return
            val position = findItemIndexOf(key, mAdapter)
            if (replyAdapter == null || position < 0 || position >= replyAdapter!!.itemCount) {
                return
            }
            replyAdapter?.let { adapter ->
                ChatDownloadHelper.updateProgress(
                    adapter,
                    key,
                    position,
                    progress.toFloat()
                )
            }
        }

        override fun onReady(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {
            val mAdapter = replyAdapter ?: return
            val position = findItemIndexOf(key, mAdapter)
            if (replyAdapter == null || position < 0 || position >= replyAdapter!!.itemCount) {
                return
            }
            replyAdapter?.notifyItemChanged(position)
            replyAdapter?.let { adapter ->
                val displayProgress = (if (progress == 0) {
                    1.0f
                } else {
                    progress.toFloat()
                })
                ChatDownloadHelper.updateProgress(
                    adapter, key, position, displayProgress
                )
            }
        }

        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: Exception?,
            file: File?
        ) {
            // Returns early when the reply list has not been created yet.
            val mAdapter = replyAdapter ?: return

            val position = findItemIndexOf(key, mAdapter)
            if (replyAdapter == null || position < 0 || position >= replyAdapter!!.itemCount) {
                return
            }

            // The message is read back from the adapter, so the expiry and failure checks use the
            // row's current data.
            val adapterItem = replyAdapter?.getItem(position)
            adapterItem?.let { message ->
                if (ChatDownloadHelper.isFileExpired(cause, exception) && !DBManager.isExistMsgDownFailed(
                        message
                    )
                ) {
                    replyAdapter?.let { adapter ->
                        ChatDownloadHelper.showExpired(
                            adapter, message, position
                        )
                    }
                } else if (!ChatDownloadHelper.isFileExpired(
                        cause, exception
                    ) && DownloadTaskManager.INSTANCE.isCauseError(cause)
                ) {
                    replyAdapter?.let { adapter ->
                        ChatDownloadHelper.showFailed(
                            adapter, message, position
                        )
                    }
                } else {
                    replyAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * baozhongBaoVerify lives on this shared object, not on an instance; it is assigned before the
     * checks below, so it changes even when the launch is rejected. fromChatC is passed in the
     * intent instead, so each screen keeps its own copy for click time.
     */
    object Launcher {
        /**
         * @param level 嵌套打开的层级，达到3时不再打开
         */
        fun start(
            context: Context,
            msgId: String?,
            level: Int,
            isFromChatC: Boolean = false,
            isBaozhongBaoVerify: Boolean = false
        ) {
            // Set before any of the checks, as the note above says. It is read in initView of the
            // screen being created.
            baozhongBaoVerify = isBaozhongBaoVerify
            // When the network check fails, nothing is launched.
            if (!isCheckNetworkToast()) {
                return
            }

            if (msgId == null) {
                return
            }
            // With level 3 or more the screen is not opened and an error toast is shown instead.
            if (level >= 3) {
                showToast(R.string.error_tip_open_failed)
                return
            }

            // These extra keys must match the ones read back in afterCreate.
            val intent = Intent(context, ChatVerifyDetailActivity::class.java)
            intent.putExtra("keepc_item_id", msgId)
            intent.putExtra("KEY_LEVEL", level)
            intent.putExtra("KEY_FROM_CHAT_C", isFromChatC)
            context.startActivity(intent)
        }

        /**
         * Shared by every instance of the screen. Only the most recent start call decides the
         * toolbar's initial state.
         */
        var baozhongBaoVerify: Boolean = false
    }

    /**
     * Converts the visible adapter positions into data indices by subtracting the header count,
     * then scans them for the localId. Header rows give negative indices and are skipped, and an
     * index past the end of the data stops the scan with -1. For example, one header with visible
     * positions 0 to 3 scans indices -1 to 2.
     */
    private fun findVisiblePositionFor(localId: String?): Int {
        if (originalAdapter == null) return -1
        val layoutManager = binding!!.rvData.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val start = firstVisible - originalAdapter!!.headerLayoutCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val end = lastVisible - originalAdapter!!.headerLayoutCount
        if (localId != null && start <= end) {
            for (i in start..end) {
                if (i > originalAdapter!!.data.lastIndex) {
                    return -1
                }
                if (i >= 0 && originalAdapter!!.data[i].localId == localId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * The same visibility-limited search over rvVerifyData and replyAdapter. Used by the reply
     * audio listener.
     */
    fun findReplyVisiblePositionFor(localId: String?): Int {
        if (replyAdapter == null) return -1
        val layoutManager = binding!!.rvVerifyData.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val start = firstVisible - replyAdapter!!.headerLayoutCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val end = lastVisible - replyAdapter!!.headerLayoutCount
        if (localId != null && start <= end) {
            for (i in start..end) {
                if (i > replyAdapter!!.data.lastIndex) {
                    return -1
                }
                if (i >= 0 && replyAdapter!!.data[i].localId == localId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Scans the whole data list, not just visible rows, and returns the first match or -1. The
     * result is a data index with no header offset, which the download listeners pass straight to
     * the adapter.
     */
    fun findItemIndexOf(
        localId: String?, mAdapter: ChatQuoteAdapter<DBMessage>?
    ): Int {
        if (mAdapter == null) return -1
        if (localId == null) return -1
        mAdapter.data.forEachIndexed { index, message ->
            if (localId == message.localId) {
                return index
            }
        }

        return -1
    }

    /**
     * 获取预览信息
     *
     * @param msg 聊天消息
     * @return PreviewInfo
     */
    private fun getPreviewInfo(msg: DBMessage?): PreviewInfo? {
        // For a video, the local file path is preferred. When the file is not on disk, the remote
        // source is used, and a message with no file info or no source gives no preview.
        if ((msg?.type == MessageTypeEnum.VIDEO.typeCode)) {
            val fileExist = isFileExistForMessage(msg!!)
            var path: String? = getLocalFilePathForMessage(msg)
            val thumbPath: String? = msg.file?.thumbnail
            if (!fileExist) {
                //文件不存在
                if (msg.file == null) return null
                path = msg.file?.source ?: return null
            }
            val mId = msg.localId
            val mType: Int = MessageTypeEnum.VIDEO.typeCode
            val mTime = TimeFormatUtil.formatChatTime(this, msg.createTime)
            val mName: String = msg.senderName ?: ""
            val mFileName = msg.file?.name
            val mFileFormatType = msg.file?.type

            // Videos use the constructor that starts with the thumbnail path, and the image path
            // follows it.
            return PreviewInfo(
                thumbPath, path, mId, mType, mTime, mName, "", mFileName, mFileFormatType
            )
        } else if ((msg?.type == MessageTypeEnum.PICTURE.typeCode)) {
            val fileExist = isFileExistForMessage(msg!!)
            var path: String? = getLocalFilePathForMessage(msg)
            // Pictures use the same fallback: the local path if the file exists, otherwise the
            // remote source, otherwise null.
            if (!fileExist) {
                //文件不存在
                if (msg.file == null) return null
                path = msg.file?.source ?: return null
            }
            // Unlike the video branch, a missing localId becomes an empty string. That empty id
            // then matches no tapped message when the preview index is searched.
            val mId = msg.localId ?: ""
            val mType: Int = MessageTypeEnum.PICTURE.typeCode
            // A createTime of 0 shows no time label, instead of a formatted zero time.
            val mTime = if (msg.createTime == 0L) {
                ""
            } else {
                TimeFormatUtil.formatChatTime(this, msg.createTime)
            }
            val mName: String = msg.senderName ?: ""
            val mFileName = msg.file?.name
            val mFileFormatType = msg.file?.type
            // Pictures are always marked as not sent by the user, and a missing expireTime becomes
            // 0.
            val mSendByMe: Boolean? =
                false
            val mExpireTime =
                msg.file?.expireTime ?: 0L

            return PreviewInfo(
                path, mId, mType, mTime, mName, "", mFileName, mFileFormatType,
                mSendByMe, expireTime = mExpireTime
            )
        }
        return null
    }

    /**
     * Requests the detail for itemId. The loading dialog is shown, and the empty view and the
     * content are hidden until one of the callbacks runs. The retry button on the empty view calls
     * this again.
     */
    private fun initData() {
        val hashMap: MutableMap<String, Any> = ArrayMap()
        hashMap["appId"] = itemId.orEmpty()
        showLoadingDialogDefaults()
        binding!!.verifyEmptyView.hide()
        binding!!.nestedscrollview.visibility = View.GONE

        ApiManager.INSTANCE.chatVerifyDetail(
            hashMap,
            object : ApiCallback<BaseDataBean<JsonObject>>() {
                override fun onSuccess(bean: BaseDataBean<JsonObject>) {
                    dismissLoadingDialog()
                    binding!!.nestedscrollview.visibility = View.VISIBLE
                    // If the response has no data, the content becomes visible again but nothing
                    // is parsed or refreshed.
                    val data = bean.data ?: return
                    try {
                        // The Gson tree is converted to text and reparsed with org.json, because
                        // the DBMessage and DBMsgCommentInfo constructors take org.json objects.
                        val json: String = sGson.toJson(
                            data
                        )
                        val o = JSONObject(json)

                        val originalMsg: JSONArray? = o.optJSONArray("originalMsg")
                        // Only the first reply is used. If "replyMsg" is missing, or its first
                        // element is not an object, the call or the cast below throws and the
                        // catch shows a toast and finishes.
                        val verificationMessage = o.optJSONArray("replyMsg").opt(0)
                        infoType = o.optInt("infoType")
                        isMyData = o.optInt("isMyData")
                        replyType = o.optInt("replyType")
                        val msgInfo: JSONObject? = o.optJSONObject("msgInfo")

                        // Both lists are cleared before parsing, so a retry replaces the old data
                        // instead of appending to it.
                        messageList.clear()
                        commentInfoList.clear()
                        if (originalMsg != null) {
                            val length = originalMsg.length()
                            for (i in 0 until length) {
                                val jsonObject = originalMsg.optJSONObject(i)
                                val dbMessage: DBMessage =
                                    DBMessage(jsonObject)

                                val msgCommentInfo: JSONObject? =
                                    jsonObject.optJSONObject("msgCommentInfo")
                                if (msgCommentInfo != null) {
                                    val dbMsgCommentInfo: DBMsgCommentInfo =
                                        DBMsgCommentInfo(msgCommentInfo)
                                    commentInfoList.add(dbMsgCommentInfo)

                                    // The emoji total is the sum of the summary counts, for
                                    // example 2 + 3 gives 5. emojiList keeps each distinct emoji
                                    // once. The emoji bar is shown only when both are non-empty.
                                    var sum = 0
                                    for (info in dbMsgCommentInfo.summary) {
                                        sum += info.count
                                    }
                                    dbMessage.sum = sum
                                    dbMessage.emojiList.clear()
                                    dbMessage.emojiList.addAll(
                                        dbMsgCommentInfo.commentInfos.map { it.emoji }.distinct()
                                    )
                                }

                                messageList.add(dbMessage)
                            }
                        }

                        sourceMessage = DBMessage(verificationMessage as JSONObject)
                        // A synthetic verification message. Its id is msgInfo.id, its sessionId is
                        // relatedId and its sessionType is taskType. When msgInfo is missing,
                        // msgId and sessionId are null and both numbers are 0, so goToSource then
                        // returns without navigating.
                        verifyMessage = DBMessage()
                        verifyMessage?.msgId = msgInfo?.optString("id")
                        verifyMessage?.type = MessageTypeEnum.VERIFICATION_TXT.typeCode
                        verifyMessage?.createTime = msgInfo?.optLong("createTime") ?: 0L
                        verifyMessage?.sessionId = msgInfo?.optString("relatedId")
                        verifyMessage?.sessionType = msgInfo?.optInt("taskType") ?: 0

                        // Called inside the try block, so a JSONException thrown while collecting
                        // the verification chain also ends in the toast and finish below.
                        refreshViews()
                    } catch (e: java.lang.Exception) {
                        showToast(R.string.common_tip_load_failed)
                        finish()
                    }
                }

                // On a failed request the content and both toolbar actions are hidden, and the
                // empty view is shown with its retry button.
                override fun onFailed(e: Throwable) {
                    binding!!.nestedscrollview.visibility = View.GONE
                    showToastFailed(e)
                    binding!!.layoutCommonToolbarFunction.shareIcon.visibility = View.GONE
                    binding!!.layoutCommonToolbarFunction.moreIcon.visibility = View.GONE
                    showEmptyState(e.message)
                    dismissLoadingDialog()
                }
            }, this
        )
    }

    /**
     * Both download listeners registered here are removed in onDestroy.
     */
    private fun initListener() {
        DownloadTaskManager.INSTANCE.addListener(this.chatDownloadListener)
        DownloadTaskManager.INSTANCE.addListener(this.replyDownloadListener)
        // The retry does nothing while the network check fails. Otherwise it hides the empty view
        // and repeats the request.
        binding!!.verifyEmptyView.setRefreshBtnOnClick {
            if (!isCheckNetworkToast()) {
                return@setRefreshBtnOnClick
            }
            binding!!.verifyEmptyView.hide()

            initData()
        }
    }


    /**
     * The toolbar actions start in the state set by Launcher.baozhongBaoVerify. After a successful
     * load, refreshViews shows or hides them by isMyData alone, so the launcher flag only holds
     * until the response arrives.
     */
    private fun initView() {
        binding!!.verifyEmptyView.hide()
        //从包中包验证跳转过来时，不展示转发和更多按钮
        if (Launcher.baozhongBaoVerify) {
            binding!!.layoutCommonToolbarFunction.shareIcon.visibility = View.GONE
            binding!!.layoutCommonToolbarFunction.moreIcon.visibility = View.GONE
        } else {
            binding!!.layoutCommonToolbarFunction.shareIcon.visibility = View.VISIBLE
            binding!!.layoutCommonToolbarFunction.moreIcon.visibility = View.VISIBLE
        }

        statusBarColor = ContextCompat.getColor(App.appContext, R.color.white)
        setStatusBarColor(this, getShowStatusBarColor())

        // The toolbar background is made transparent.
        binding!!.layoutCommonToolbarFunction.toolbarLayout.setBackgroundResource(R.color.transparent)

        // Both the back icon and the layout around it close the screen.
        binding!!.layoutCommonToolbarFunction.leftIcon.setOnClickListener {
            finish()
        }

        binding!!.layoutCommonToolbarFunction.leftLayout.setOnClickListener {
            finish()
        }

        // Both the share icon and its layout forward verifyMessage.
        binding!!.layoutCommonToolbarFunction.shareIcon?.setOnClickListener {
            forwardMessage()
        }

        binding!!.layoutCommonToolbarFunction.shareLayout?.setOnClickListener {
            forwardMessage()
        }

        // The menu has three cases. When opened from ChatC, it offers delete only. A self-made
        // verification that the server marks as verified by the user also offers delete only.
        // Every other case offers both going to the source and delete.
        binding!!.layoutCommonToolbarFunction.moreIcon.setOnClickListener {
            if (openedFromChatC) {
                showDeleteMenu()
            } else {
                if (replyType == VerificationType.VERIFYFORMYSELF.typeCode && infoType == MessageVerificationTypeEnum.VERIFIED_BY_ME.typeCode) {
                    showDeleteMenu()
                    return@setOnClickListener
                }
                BaseBottomMenuDialog.Builder(this@ChatVerifyDetailActivity)
                    .setMenu2(getString(R.string.todo_go_to_source))
                    .setMenu3(getString(R.string.common_btn_delete))
                    .setMenu3TextColor(R.color.next_count_bg_color)
                    .setMenu2Unit {
                        goToSource()
                    }
                    .setMenu3Unit {
                        showDeleteConfirmDialog()
                    }.create().show()
            }
        }
    }

    /**
     * Single-entry menu. Delete still goes through the confirmation dialog, not straight to the
     * request.
     */
    fun showDeleteMenu() {
        BaseBottomMenuDialog.Builder(this).setMenu2(getString(R.string.common_btn_delete))
            .setMenu2TextColor(R.color.next_count_bg_color)
            .setMenu2Unit {
                showDeleteConfirmDialog()
            }.create().show()
    }


    /**
     * 删除验证
     */
    fun deleteVerification() {
        // Sends verifyMessage's msgId, which may be null if msgInfo was absent. On success the id
        // is logged with the delete-refresh event code and the screen closes; on failure only the
        // loading dialog is dismissed.
        showLoadingDialogDefaults()
        ApiManager.INSTANCE.chatVerifyDel(verifyMessage?.msgId, object : ApiCallback<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                dismissLoadingDialog()
                EventTracker.log(ActionEvent.EventCode.CODE_VERIFY_DELETE_REFRESH, verifyMessage?.msgId)
                finish()
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
            }
        }, this)
    }

    /**
     * 转发消息，发给其他人
     */
    fun forwardMessage() {
        // Forwards the synthetic verification message, not the original messages. The full name of
        // the logged-in user is attached. The dialog's click callback is empty, so any follow-up
        // is left to the dialog.
        val message = verifyMessage ?: return
        val data = ForwardBean()
        data.fullName = LoginUserHelper.instance.getUserFullName()
        data.id = message.msgId
        data.selectMsgList.add(message)

        mSelectChatsDialog.showSelectDialog(
            data,
            btnText = getString(R.string.common_btn_next),
            clickCallback = {})
    }

    /**
     * 跳转到来源的chat界面
     */
    fun goToSource() {
        // The `?: return` inside the argument list means a null sessionId or msgId ends the method
        // without navigating. The title is the group name looked up for the sessionId.
        val message = verifyMessage ?: return
        chatToInfo(
            ChatInfoData(
                sessionId = message.sessionId ?: return,
                taskType = TaskTypeEnum.getTaskTypeEnum(message.sessionType),
                timelineStatusEnum = TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                title = DBManager.getGroupName(verifyMessage?.sessionId ?: ""),
                itemId = message.msgId ?: return,
                time = verifyMessage?.createTime
            )
        )
    }

    /**
     * 收集验证消息链（递归处理嵌套的验证Message）
     */
    @Throws(JSONException::class)
    fun collectVerifiedMessages(
        dbMessage: DBMessage,
    ) {
        // The message is added before its children. Then each VERIFICATION_TXT entry in
        // extend.verifiedMsgListJson is added, and the recursive call adds it again. For example,
        // if A lists B and B lists D, the result is A, B, B, D, D. refreshViews removes the
        // duplicates by extend.id. Entries of other types are skipped, and bad JSON throws
        // JSONException to the caller.
        verifiedMessages.add(dbMessage)
        val verifiedMsgListJson =
            dbMessage.extend?.verifiedMsgListJson

        if (verifiedMsgListJson.isNullOrEmpty()) {
            return
        }

        val messageList = JSONArray(verifiedMsgListJson)

        // 处理每个消息
        for (i in 0 until messageList.length()) {
            val detailJsonObject = messageList.optJSONObject(i)
            val detailMessage = DBMessage(detailJsonObject)

            // 检查是否也是验证消息（递归查找）
            if (detailMessage.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) {
                hasNestedVerification = true
                verifiedMessages.add(detailMessage)

                // 递归收集更深层次的验证消息
                collectVerifiedMessages(detailMessage)
            }
        }
    }

    @Throws(JSONException::class)
    fun refreshViews() {
        // The original list gets every message unfiltered. The loop below only chooses which ones
        // start a verification chain.
        originalAdapter?.setList(messageList)

        verifiedMessages.clear()
        val filterMessageList: ArrayList<DBMessage> = ArrayList()
        // Chain seeds are the top-level verification messages, plus any verification found inside
        // a chat history, inside a history nested in it, or one level deeper again. A verification
        // at a fourth level of nesting is not seen.
        messageList.forEach {
            if (it.type == MessageTypeEnum.VERIFICATION_TXT.typeCode || it.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                if (it.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                    // 聊天记录最多向下查找三层
                    it.msgList?.forEach { message ->
                        if (message.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) {
                            filterMessageList.add(message.toMessage())
                        }
                        if (message.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                            message.msgList?.forEach { inner ->
                                if (inner.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) {
                                    filterMessageList.add(inner.toMessage())
                                }
                                if (inner.type == MessageTypeEnum.CHAT_HISTORY.typeCode) {
                                    inner.msgList?.forEach { deepest ->
                                        if (deepest.type == MessageTypeEnum.VERIFICATION_TXT.typeCode) {
                                            filterMessageList.add(deepest.toMessage())
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    filterMessageList.add(it)
                }

            }
        }
        // Reset before collecting, so it reflects only the current data.
        hasNestedVerification = false
        filterMessageList.forEach {
            collectVerifiedMessages(it)
        }

        // Deduplication keeps the first message for each extend.id. Messages without an id all
        // share the empty string, so only the first of those survives. For example, ids [x, "", x,
        // ""] keep the first x and the first "".
        if (verifiedMessages.size > 0) {
            val replyApps = ArrayList<DBMessage>()
            val repeatMsgIds = ArrayList<String>()
            verifiedMessages.forEach { message ->
                val id = message.extend?.id ?: ""
                if (!repeatMsgIds.contains(id)) {
                    replyApps.add(message)
                }
                repeatMsgIds.add(message.extend?.id ?: "")
            }
            // The newest verification comes first, because the list is sorted by createTime
            // descending.
            replyApps.sortWith { message1, message2 -> message2.createTime.compareTo(message1.createTime) }

            replyAdapter?.setList(replyApps)

            // The "previous" section is shown only when at least one verification was collected.
            binding!!.llPrevious?.visibility = View.VISIBLE
            binding!!.viewPartPrevious?.visibility = View.VISIBLE
        } else {
            binding!!.llPrevious?.visibility = View.GONE
            binding!!.viewPartPrevious?.visibility = View.GONE
        }

        // isMyData set to 1 is the only value that shows share and more. This replaces whatever
        // initView chose from the launcher flag.
        if (isMyData != 1) {
            binding!!.layoutCommonToolbarFunction.shareIcon.visibility = View.GONE
            binding!!.layoutCommonToolbarFunction.moreIcon.visibility = View.GONE
        } else {
            binding!!.layoutCommonToolbarFunction.shareIcon.visibility = View.VISIBLE
            binding!!.layoutCommonToolbarFunction.moreIcon.visibility = View.VISIBLE
        }
        binding!!.ivHeadPhotoVerify.setUrls(
            UrlBean(sourceMessage?.viewHead, sourceMessage?.senderName)
        )
        // The current user is labelled "You" instead of by display name.
        if (LoginUserHelper.instance.isCurrentUser(sourceMessage?.senderId)) {
            binding!!.tvQuoteName.text = getString(R.string.voip_you)
        } else {
            binding!!.tvQuoteName.text = sourceMessage?.viewName
        }

        // The name and the avatar both open the sender's card. A missing senderId makes the click
        // do nothing.
        binding!!.tvQuoteName.setOnClickListener {
            mFriendCardDialog.showUserCard(sourceMessage?.senderId ?: return@setOnClickListener)
        }

        binding!!.ivHeadPhotoVerify.setOnClickListener {
            mFriendCardDialog.showUserCard(sourceMessage?.senderId ?: return@setOnClickListener)
        }

        binding!!.tvReplyMsg.text = sourceMessage?.content

        // 布局完成后再检查文本行数
        binding!!.tvReplyMsg.post {
            // The layout is null until the text has been laid out, hence the post. More than 5
            // lines is cut to 5 with an end ellipsis and shows "read more". For example, 7 lines
            // truncate, while exactly 5 lines show in full without the button.
            val layout: Layout? = binding!!.tvReplyMsg.layout

            if (layout != null && layout.lineCount > 0 && layout.lineCount > 5) {
                // 如果行数大于5，设置"阅读更多"按钮可见
                binding!!.tvReplyMsg.maxLines = 5
                binding!!.tvReplyMsg.ellipsize = TextUtils.TruncateAt.END
                binding!!.tvReadMore.visibility = View.VISIBLE
            } else {
                binding!!.tvReadMore.visibility = View.GONE
                binding!!.tvReplyMsg.ellipsize = null
            }
        }

        // Expanding lifts the line limit and sets the text again. The ellipsize setting is left as
        // it was.
        binding!!.tvReadMore.setOnClickListener {
            binding!!.tvReadMore.visibility = View.GONE
            binding!!.tvReplyMsg.maxLines = Integer.MAX_VALUE
            binding!!.tvReplyMsg.text = sourceMessage?.content
        }

        val message = sourceMessage
        if (message != null) {
            // Date and title are set only when the reply message was parsed. The title depends on
            // whether replyType marks a verification the user made for themself.
            binding!!.tvQuoteDate.text = RelativeTimeText.formatTimeSpan(
                this, message.createTime, null
            )
            binding!!.layoutCommonToolbarFunction.detailTitleText.typeface = Typeface.DEFAULT
            if (replyType == VerificationType.VERIFYFORMYSELF.typeCode) {
                binding!!.layoutCommonToolbarFunction.detailTitleText.text = getString(R.string.menu_chat_verified_for_myself)
            } else {
                binding!!.layoutCommonToolbarFunction.detailTitleText.text = getString(R.string.chatc_ask_for_verification_replied_with)
            }
        }
    }

    /**
     * When the network returns, both lists are fully rebound, so rows can redraw their download or
     * failure state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        if (event.eventType == ActionEvent.EventCode.CODE_NET_CONNECT_OK) {
            originalAdapter?.notifyDataSetChanged()
            replyAdapter?.notifyDataSetChanged()
        }
    }

    override fun initBinding() {
        binding = ChatVerifyDetailBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here. setAdapter must create both adapters before the asynchronous response
     * reaches refreshViews, whose `?.setList` calls would otherwise skip the lists. The audio
     * listeners are added last and removed in onDestroy.
     */
    override fun afterCreate() {
        itemId = intent.getStringExtra("keepc_item_id")

        // Without an id there is nothing to request, so the screen closes before any view or
        // listener is set up.
        if (TextUtils.isEmpty(itemId)) {
            finish()
            return
        }
        level = intent.getIntExtra("KEY_LEVEL", 0)
        openedFromChatC = intent.getBooleanExtra("KEY_FROM_CHAT_C", false)
        initView()
        initListener()

        setAdapter()

        initData()
        AppSettingsHolder.instance().addPlayerListener(chatAudioListener)
        AppSettingsHolder.instance().addPlayerListener(replyAudioListener)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Every listener added to the shared managers is removed here, so they stop calling into this
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioController.release()

        DownloadTaskManager.INSTANCE.removeListener(this.chatDownloadListener)
        DownloadTaskManager.INSTANCE.removeListener(this.replyDownloadListener)
        ChatMessageHelper.release()
        AppSettingsHolder.instance().removePlayerListener(chatAudioListener)
        AppSettingsHolder.instance().removePlayerListener(replyAudioListener)
    }


    /**
     * When the network check fails, the no-network view is shown and the error message is ignored.
     * Otherwise the error text is shown. Both use the same empty-state icon and refresh button
     * text.
     */
    fun showEmptyState(errorMsg: String?) {
        binding!!.verifyEmptyView.show()
        binding!!.verifyEmptyView.setRefreshBtnText(getString(R.string.common_refresh))
        if (!isCheckNetworkToast(false)) {
            binding!!.verifyEmptyView.showNoNetwork(R.drawable.icon_toolbar_empty_verification)
            return
        }
        binding!!.verifyEmptyView.showError(errorMsg, R.drawable.icon_toolbar_empty_verification)
    }


    /**
     * 展示删除确认弹框
     */
    private fun showDeleteConfirmDialog() {
        // Deletion happens only when the user confirms in this dialog.
        val btnColor: Int = R.color.next_count_bg_color
        BaseBottomMenuDialog.Builder(this@ChatVerifyDetailActivity)
            .setTitle(getString(R.string.verification_delete_confirm))
            .setMenu1(getString(R.string.common_btn_delete))
            .setMenu1TextColor(btnColor)
            .setMenu1Unit {
                deleteVerification()
            }
            .create()
            .show()
    }

    /**
     * 设置适配器
     */
    private fun setAdapter() {
        // Row binding for the verified messages. ChatMessageHelper binds the message body, and the
        // code after it sets the avatar, the name, the date colors, the padding, the emoji bar and
        // the divider margins.
        originalAdapter =
            object : ChatQuoteAdapter<DBMessage>(R.layout.item_quote) {
                private val lineMargin: Int =
                    resources.getDimensionPixelSize(R.dimen.PX_32)

                override fun mConvert(
                    holder: BaseViewHolder, item: DBMessage, position: Int
                ) {
                    holder.setText(R.id.tv_quote_name, item.senderName)
                    ChatMessageHelper.bindQuoteMessage(
                        holder, item, context,
                        parentMsgSessionId = item.sessionId
                    )

                    val ivHeadPhotoVerify: CombineImageLayout =
                        holder.getView(R.id.iv_head_photo_verify)
                    val layout: View? =
                        holder.getView(R.id.ll_thread_quote)
                    // The row is given 16 px-dimen start padding and 32 px-dimen end padding, and
                    // its top and bottom padding are kept.
                    if (layout != null) {
                        layout.setPadding(
                            this@ChatVerifyDetailActivity.resources
                                .getDimensionPixelOffset(R.dimen.PX_16),
                            layout.paddingTop,
                            this@ChatVerifyDetailActivity.resources
                                .getDimensionPixelOffset(R.dimen.PX_32),
                            layout.paddingBottom
                        )
                    }
                    // A note without a title shows the default note name.
                    if (item.type == MessageTypeEnum.NOTE.typeCode) {
                        val title: TextView = holder.getView(R.id.tv_title)
                        title.text = item.extend?.title.orStr(context.getString(R.string.note_defaultname))
                    }
                    ivHeadPhotoVerify.visibility = View.VISIBLE
                    ivHeadPhotoVerify.setUrls(
                        UrlBean(
                            item.viewHead,
                            item.senderName
                        )
                    )

                    // The avatar and the name open the card of the item's own sender.
                    ivHeadPhotoVerify.setOnClickListener {
                        mFriendCardDialog.showUserCard(item.senderId)
                    }
                    val tvQuoteName: PieceTextView = holder.getView(R.id.tv_quote_name)
                    if (LoginUserHelper.instance.isCurrentUser(item.senderId)) {
                        tvQuoteName.text = this@ChatVerifyDetailActivity.getString(R.string.voip_you)
                    } else {
                        tvQuoteName.text = item.viewName
                    }

                    tvQuoteName.setOnClickListener {
                        mFriendCardDialog.showUserCard(item.senderId)
                    }

                    holder.setText(
                        R.id.tv_quote_date,
                        RelativeTimeText.formatTimeSpan(
                            this@ChatVerifyDetailActivity, item.createTime, null
                        )
                    )
                    holder.getView<TextView>(R.id.tv_quote_date).setTextColor(
                        ContextCompat.getColor(
                            this@ChatVerifyDetailActivity, R.color.dialog_hint_color
                        )
                    )
                    holder.getView<TextView>(R.id.tv_quote_name).setTextColor(
                        ContextCompat.getColor(
                            this@ChatVerifyDetailActivity, R.color.main_tab_unselect_color
                        )
                    )
                    if (position == holder.layoutPosition) {
                        holder.getView<View>(R.id.v_quote_line).visibility =
                            View.GONE
                    } else {
                        holder.getView<View>(R.id.v_quote_line).visibility = View.VISIBLE
                    }
                    val llThreadQuote: View = holder.getView(R.id.ll_thread_quote)
                    llThreadQuote
                        .setPaddingBottom(context.resources.getDimensionPixelOffset((R.dimen.PX_19)))

                    // The bar is visible only when initData set a positive emoji sum and a
                    // non-empty emoji list for this message.
                    holder.getViewOrNull<ReplyEmojiLayout>(R.id.reply_emoji_layout)?.let { emojiLayout ->

                        val visible = item.sum > 0 && item.emojiList.isNotEmpty()

                        emojiLayout.visibility = setGone(visible)
                        if (visible) {
                            emojiLayout.setEmoji(item)
                            emojiLayout.setOnClickListener {
                                // Opening needs a passing network check, a click that is not too
                                // fast, and a position inside messageList. The comment info is
                                // rebuilt from messageList at that position, and a session id is
                                // passed only for group chats. Cancelling a reaction is disabled
                                // in the dialog.
                                if (isCheckNetworkToast() && !ClickGuard.isFastClick()
                                    && position <= messageList.lastIndex
                                ) {
                                    val info = DBMsgCommentInfo(messageList[position].msgCommentInfo)
                                    mReplyEmojiDialog.show(
                                        item.msgId,
                                        if (item.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) item.sessionId else null,
                                        msgCommentInfo = info,
                                        isDisabledCancelEmojiComment = true
                                    )
                                }
                            }
                        }
                    }

                    // The divider gets no side margins when the position equals the adapter's
                    // itemCount, and lineMargin on both sides otherwise.
                    val params: LinearLayout.LayoutParams =
                        holder.getView<View>(R.id.v_quote_line).layoutParams as LinearLayout.LayoutParams
                    val itemCount = originalAdapter?.itemCount
                        ?: (-1 - originalAdapter?.headerLayoutCount!!)
                    if (position == itemCount) {
                        params.marginStart = 0
                        params.marginEnd = 0
                    } else {
                        params.marginEnd = lineMargin
                        params.marginStart = lineMargin
                    }
                }

            }
        // Only views registered here fire the child click listener. A new clickable view in
        // item_quote must be added to this list to reach handleChildClick.
        originalAdapter?.addChildClickViewIds(
            R.id.tv_read_more,
            R.id.ll_quote_audio, R.id.tv_quote_other, R.id.iv_quote_img,
            R.id.ll_chat_history_transcript, R.id.quote_app_preview_view,
            R.id.ll_quote_location, R.id.ll_file_transcript, R.id.group_output_result
        )
        originalAdapter?.setOnItemChildClickListener { adapter, view, position ->
            handleOriginalChildClick(
                originalAdapter!!,
                this@ChatVerifyDetailActivity,
                adapter,
                view,
                position
            )
        }

        // Whenever the scroll state changes, the image views of visible picture and video rows are
        // cached in ChatMessageHelper by msgId, and cached views of rows outside the visible range
        // are removed. When a visible row has no view holder, the cast throws and the exception is
        // only printed.
        binding!!.rvData.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = originalAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val first = manager.findFirstVisibleItemPosition()
                    val last = manager.findLastVisibleItemPosition()
                    for (p in messageList.indices) {
                        val message = messageList[p]
                        val quotedImageView: ImageView
                        if (first <= p && p <= last) {
                            try {
                                val holder =
                                    recyclerView.findViewHolderForAdapterPosition(p) as BaseViewHolder
                                if (message.type == MessageTypeEnum.PICTURE.typeCode || message.type
                                    == MessageTypeEnum.VIDEO.typeCode
                                ) {
                                    quotedImageView =
                                        holder.getView(R.id.iv_quote_img)

                                    ChatMessageHelper.cacheImageView(
                                        message.msgId ?: "", quotedImageView
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            val currentMsgId = (message.msgId) ?: ""
                            ChatMessageHelper.removeCachedImageView(currentMsgId)
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }

        // Row binding for the verification chain. The name, avatar and date come from the reply
        // embedded in extend.replyMsgJson, but tapping the avatar or the name opens the card of
        // the item's own sender.
        replyAdapter = object : ChatQuoteAdapter<DBMessage>(R.layout.item_quote) {
            private val lineMargin: Int =
                resources.getDimensionPixelSize(R.dimen.PX_32)

            override fun mConvert(
                holder: BaseViewHolder, item: DBMessage, position: Int
            ) {
                holder.setText(R.id.tv_quote_name, item.senderName)
                ChatMessageHelper.bindQuoteMessage(
                    holder, item, context,
                    parentMsgSessionId = item.sessionId
                )

                val ivHeadPhotoVerify: CombineImageLayout =
                    holder.getView(R.id.iv_head_photo_verify)
                val viewSpace: View = holder.getView(R.id.view_space)
                val verifyNameLine: View? = holder.getView(R.id.view_verify_name_line)
                val bottomQuoteLine: View? = holder.getView(R.id.view_item_quote_bottom_line)
                verifyNameLine?.visibility = View.VISIBLE
                bottomQuoteLine?.visibility = View.VISIBLE
                // 多条验证时头像按位置调整上边距
                if (verifiedMessages.size > 1) {
                    viewSpace.visibility = View.VISIBLE
                    val mutualAidParams = LinearLayout.LayoutParams(
                        resources
                            .getDimensionPixelSize(R.dimen.PX_48),
                        resources.getDimensionPixelSize(
                            R.dimen.PX_48
                        )
                    )
                    // With more than one verification, each avatar is sized to 48 px-dimen. The
                    // first row gets an 18 px-dimen top margin and the others 4 px-dimen.
                    if (position == 0) {
                        mutualAidParams.setMargins(
                            0,
                            resources.getDimensionPixelSize(
                                R.dimen.PX_18
                            ), 0, 0
                        )
                    } else {
                        mutualAidParams.setMargins(
                            0,
                            resources.getDimensionPixelSize(
                                R.dimen.PX_4
                            ), 0, 0
                        )
                    }

                    ivHeadPhotoVerify.layoutParams = mutualAidParams
                } else {
                    viewSpace.visibility = View.GONE
                }

                // The last row hides the spacer and the bottom line, even when the multi-item
                // branch above had shown the spacer.
                replyAdapter?.data?.let {
                    if (position == it.size - 1) {
                        viewSpace.visibility = View.GONE
                        bottomQuoteLine?.visibility = View.GONE
                    }
                }

                val layout: View? =
                    holder.getView(R.id.ll_thread_quote)
                if (layout != null) {
                    layout.setPadding(
                        this@ChatVerifyDetailActivity.resources
                            .getDimensionPixelOffset(R.dimen.PX_16),
                        layout.paddingTop,
                        this@ChatVerifyDetailActivity.resources
                            .getDimensionPixelOffset(R.dimen.PX_32),
                        layout.paddingBottom
                    )
                }
                ivHeadPhotoVerify.visibility = View.VISIBLE
                ivHeadPhotoVerify.setOnClickListener {
                    mFriendCardDialog.showUserCard(item.senderId)
                }
                val tvQuoteName: PieceTextView = holder.getView(R.id.tv_quote_name)

                tvQuoteName.setOnClickListener {
                    mFriendCardDialog.showUserCard(item.senderId)
                }
                // When there is no embedded reply, the name keeps the raw senderName set at the
                // top, and the avatar and the date are not set here.
                item.extend?.replyMsgJson?.let { replyMsgJson ->
                    val replyMessage = DBMessage(JSONObject(replyMsgJson))
                    if (LoginUserHelper.instance.isCurrentUser(replyMessage.senderId)) {
                        tvQuoteName.text = this@ChatVerifyDetailActivity.getString(R.string.voip_you)
                    } else {
                        tvQuoteName.text = replyMessage.viewName
                    }

                    val replyHeadPhoto = replyMessage.viewHead
                    val replySenderName: String? = replyMessage.senderName
                    ivHeadPhotoVerify.setUrls(
                        UrlBean(
                            replyHeadPhoto,
                            replySenderName
                        )
                    )

                    holder.setText(
                        R.id.tv_quote_date,
                        RelativeTimeText.formatTimeSpan(
                            this@ChatVerifyDetailActivity, replyMessage.createTime, null
                        )
                    )
                }

                holder.getView<TextView>(R.id.tv_quote_date).setTextColor(
                    this@ChatVerifyDetailActivity.resources
                        .getColor(R.color.dialog_hint_color)
                )
                holder.getView<TextView>(R.id.tv_quote_name).setTextColor(
                    this@ChatVerifyDetailActivity.resources
                        .getColor(R.color.main_tab_unselect_color)
                )
                if (position == holder.layoutPosition) {
                    holder.getView<View>(R.id.v_quote_line).visibility =
                        View.GONE
                } else {
                    holder.getView<View>(R.id.v_quote_line).visibility = View.VISIBLE
                }
                val llThreadQuote: View = holder.getView(R.id.ll_thread_quote)
                llThreadQuote
                    .setPaddingBottom(context.resources.getDimensionPixelOffset((R.dimen.PX_19)))

                val params: LinearLayout.LayoutParams =
                    holder.getView<View>(R.id.v_quote_line).layoutParams as LinearLayout.LayoutParams
                val itemCount = replyAdapter?.itemCount
                    ?: (-1 - replyAdapter?.headerLayoutCount!!)
                // The same divider-margin rule as the original list, compared with replyAdapter's
                // itemCount.
                if (position == itemCount) {
                    params.marginStart = 0
                    params.marginEnd = 0
                } else {
                    params.marginEnd = lineMargin
                    params.marginStart = lineMargin
                }


                val tvTitle: TextView? = holder.getView(R.id.tv_verify_detail_title)
                val tvPreviewTitle: TextView? = holder.getView(R.id.tv_preview_title)
                val tvPreviewContent2: TextView? = holder.getView(R.id.tv_preview_content2)
                val tvPreviewContent: TextView? = holder.getView(R.id.tv_preview_content)
                val previewLayout: LinearLayout? = holder.getView(R.id.ll_preview_title)
                val bottomLine: View? = holder.getView(R.id.v_verified_bottom)

                // sequence becomes the row title. A note leaves it null, so its title shows empty.
                // A verification uses the embedded reply's content, or extend.title when that
                // content is missing or empty. A contact uses its contact text, and any other type
                // its content text.
                var sequence: CharSequence? = null
                when (item.type) {
                    MessageTypeEnum.NOTE.typeCode -> {
                        MessageTypeEnum.NOTE.viewIcon
                    }

                    MessageTypeEnum.VERIFICATION_TXT.typeCode -> {
                        val content: String? =
                            item.extend?.replyMsgJson?.let {
                                DBMessage(JSONObject(it)).content ?: ""
                            }
                        sequence = if (content.isNullOrEmpty()) {
                            item.extend?.title
                        } else {
                            content
                        }
                        MessageTypeEnum.VERIFICATION_TXT.viewIcon
                        MessageTextUtils.getVerifyTitle(item, context)
                        if (item.sessionType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode || item.sessionType == TaskTypeEnum.TASK_BOT.taskTypeCode) {
                            item.extend?.replyMsgJson?.let {
                                val replyMessage = DBMessage(JSONObject(it))
                                val userName = DBManager.getUserName(replyMessage)
                                context.getString(
                                    R.string.verify_by_who,
                                    MessageTextUtils.highlightName(userName),
                                    TimeFormatUtil.formatDateTimeFull(replyMessage.createTime)
                                )
                            }
                        } else if (item.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
                            val verifiedMsgListJson: String? =
                                item.extend?.verifiedMsgListJson

                            val verifyUserIds: MutableList<String> =
                                ArrayList()
                            if (!verifiedMsgListJson.isNullOrEmpty()) {
                                val messageList =
                                    JSONArray(verifiedMsgListJson)

                                // 处理每个消息
                                for (i in 0 until messageList.length()) {
                                    val detailMessage = DBMessage(messageList.optJSONObject(i))
                                    verifyUserIds.add(detailMessage.senderId ?: "")
                                }
                            }

                            item.extend?.replyMsgJson?.let {
                                val replyMessage = DBMessage(JSONObject(it))
                                val userName = DBManager.getUserName(replyMessage)
                                context.getString(
                                    R.string.verify_by_who,
                                    MessageTextUtils.highlightName(userName),
                                    TimeFormatUtil.formatDateTimeFull(replyMessage.createTime)
                                )
                            }
                        }
                    }

                    MessageTypeEnum.REMINDER.typeCode -> {
                        // Reminders have three cases, checked in order. A start after nowTime with
                        // no positive end uses formatReminder. A start of 0 or less shows the "no
                        // reminder time" text. Anything else shows a start–end span. For example,
                        // startTime 0 always gives the "no reminder time" text, because the first
                        // test cannot pass with it.
                        val nowTime = TimeFormatUtil.getStartOfDayMillis(2)
                        val startTime: Long = item.extend?.startTime ?: 0L
                        val endTime: Long? = item.extend?.endTime
                        val time = if (startTime > nowTime && (endTime ?: 0L) <= 0L) {
                            val alterBean = AlertBean()
                            alterBean.startTime = startTime
                            alterBean.endTime = endTime
                            RelativeTimeText.formatReminder(context, alterBean)
                        } else if (startTime <= 0L) {
                            context.getString(R.string.reminder_no_reminder_time)
                        } else {
                            RelativeTimeText.formatTimeSpan(
                                context, startTime, endTime
                            )
                        }
                        MessageTypeEnum.REMINDER.viewIcon
                        sequence = time
                    }

                    MessageTypeEnum.CONTACT.typeCode -> {
                        val text = MessageTextUtils.getContactText(context, item)
                        MessageTypeEnum.CONTACT.viewIcon
                        sequence = text
                    }

                    else -> {
                        sequence = MessageTextUtils.getContentText(context, item)
                    }
                }

                // Every reply row shows only the title. All preview parts and the bottom line are
                // hidden, whatever the message type.
                tvTitle?.visibility = View.VISIBLE
                tvTitle?.text = sequence
                tvPreviewTitle?.visibility = View.GONE
                tvPreviewContent2?.visibility = View.GONE
                tvPreviewContent?.visibility = View.GONE
                bottomLine?.visibility = View.GONE
                previewLayout?.visibility = View.GONE
            }
        }
        // The same clickable views as the original list, so a click on either list reaches
        // handleChildClick.
        replyAdapter?.addChildClickViewIds(
            R.id.tv_read_more,
            R.id.ll_quote_audio, R.id.tv_quote_other, R.id.iv_quote_img,
            R.id.ll_chat_history_transcript, R.id.quote_app_preview_view,
            R.id.ll_quote_location, R.id.ll_file_transcript, R.id.group_output_result
        )
        replyAdapter?.setOnItemChildClickListener { adapter, view, position ->
            handleReplyChildClick(
                replyAdapter!!,
                this@ChatVerifyDetailActivity,
                adapter,
                view,
                position
            )
        }

        binding!!.rvVerifyData.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = replyAdapter
            // Same caching as the rvData scroll listener.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val first = manager.findFirstVisibleItemPosition()
                    val last = manager.findLastVisibleItemPosition()
                    for (p in messageList.indices) {
                        val message = messageList[p]
                        val quotedImageView: ImageView
                        if (first <= p && p <= last) {
                            try {
                                val holder =
                                    recyclerView.findViewHolderForAdapterPosition(p) as BaseViewHolder
                                if (message.type == MessageTypeEnum.PICTURE.typeCode || message.type
                                    == MessageTypeEnum.VIDEO.typeCode
                                ) {
                                    quotedImageView =
                                        holder.getView(R.id.iv_quote_img)

                                    ChatMessageHelper.cacheImageView(
                                        message.msgId ?: "", quotedImageView
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            val currentMsgId = (message.msgId) ?: ""
                            ChatMessageHelper.removeCachedImageView(currentMsgId)
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }


    /**
     * Looks up the message at the clicked position in the adapter's data and opens notes in
     * SparkDetailActivity2 (openNote true).
     */
    private fun handleOriginalChildClick(
        adapter: ChatQuoteAdapter<DBMessage>,
        activity: ChatVerifyDetailActivity,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        clickView: View,
        position: Int
    ) {
        val message = adapter.data[position]
        handleChildClick(
            adapter,
            activity,
            message,
            clickView,
            originalAdapter,
            position,
            true
        )
    }

    /**
     * Same as the original-list handler, but notes from the chain are opened through
     * ErrorHelper.openDetail (openNote false).
     */
    private fun handleReplyChildClick(
        adapter: ChatQuoteAdapter<DBMessage>,
        activity: ChatVerifyDetailActivity,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        clickView: View,
        position: Int
    ) {
        val message = adapter.data[position]
        handleChildClick(
            adapter,
            activity,
            message,
            clickView,
            replyAdapter,
            position,
            false
        )
    }

    // openNote 为 false 时，笔记消息按其他类型的方式打开
    private fun handleChildClick(
        adapter: ChatQuoteAdapter<DBMessage>,
        activity: ChatVerifyDetailActivity,
        message: DBMessage,
        clickView: View,
        targetAdapter: ChatQuoteAdapter<DBMessage>?,
        position: Int,
        openNote: Boolean
    ) {

        // Branches on the id of the clicked child view. Each branch that has to download passes
        // targetAdapter, so the row being downloaded is in the list that was tapped.
        when (clickView.id) {
            R.id.tv_read_more -> {
                // Stores the read-more flag for this localId, then rebinds the row so the helper
                // can redraw it expanded.
                ImStatusHelper.INSTANCE.setChatPackageReadMore(message.localId, 1)
                targetAdapter?.notifyItemChanged(position)
            }

            R.id.ll_quote_audio -> {
                // 语音消息点击处理
                val file = message.file
                // Nothing happens without a remote source. A local file plays at once. Otherwise
                // it is downloaded, and onMessageDownloaded plays it if it is still the pending
                // download and the stored message is audio.
                if (file?.source != null) {
                    if (adapter.isFileExistForMessage(message)) {
                        ChatAudioPlayer.instance.playMessage(message)
                    } else if (targetAdapter != null) {
                        activity.openOrDownloadMessage(
                            message,
                            position,
                            targetAdapter
                        )
                    }
                }
            }

            R.id.ll_file_transcript -> {
                // A local file opens directly. Otherwise it is downloaded, but it does not open
                // afterwards, because onMessageDownloaded only acts on audio messages.
                if (adapter.isFileExistForMessage(message)) {
                    activity.openFile(
                        File(
                            adapter.getLocalFilePathForMessage(message)
                        )
                    )
                } else if (targetAdapter != null) {
                    activity.openOrDownloadMessage(
                        message,
                        position,
                        targetAdapter
                    )
                }
            }

            R.id.tv_quote_other -> {
                // 引用的其他消息在此不做跳转
            }

            R.id.iv_quote_img -> {
                if (message.file?.source != null) {
                    // A video tap is ignored while a call is in progress.
                    if ((message.type == MessageTypeEnum.VIDEO.typeCode)
                        && VoipModule.INSTANCE.isCalling(true)
                    ) {
                        return
                    }

                    // A preview opens when the file is on disk, or when its size is 0 or unknown.
                    // Other files are downloaded instead.
                    if (adapter.isFileExistForMessage(message) || (message.file?.size
                            ?: 0L) == 0L
                    ) {
                        App.setSkipForegroundCheck(true)

                        if (!TextUtils.isEmpty(message.file?.source) && targetAdapter != null) {
                            val previewInfoList: ArrayList<PreviewInfo> =
                                buildPreviewInfoList(
                                    targetAdapter
                                )

                            // Searches from the end for the preview whose id equals the tapped
                            // message's localId. If the tapped message produced no preview,
                            // currentIndex stays -1 and is passed as it is.
                            var i: Int = previewInfoList.size
                            var currentIndex = -1
                            while (i-- > 0) {
                                val previewInfo = previewInfoList[i]
                                if (message.localId == previewInfo.getMId()) {
                                    currentIndex = i
                                    break
                                }
                            }

                            ChatBrowserImagesActivity.openPreviewList(
                                adapter.context,
                                previewInfoList,
                                currentIndex
                            )
                        }
                    } else if (targetAdapter != null) {
                        // 文件不存在，尝试下载
                        activity.openOrDownloadMessage(
                            message, position,
                            targetAdapter
                        )
                    }
                }
            }

            R.id.ll_quote_location -> {
                // Both coordinates must be present before the map preview opens.
                if (message.locationInfo?.latitude == null || message.locationInfo?.longitude == null) {
                    return
                }
                MapPreviewActivity.APIs.actionStart(
                    activity,
                    message.senderId,
                    message.viewName,
                    message.locationInfo?.latitude,
                    message.locationInfo?.longitude,
                    message.locationInfo?.locationName,
                    message.locationInfo?.locationAddr
                )
            }

            // Opens only when both the output result and its msgId exist.
            R.id.group_output_result -> {
                message.outputResult?.let { outputResult ->
                    outputResult.msgId?.let { outputId ->
                        MemoryResultActivity.Launcher.start(
                            activity, outputId, outputResult.templateName
                        )
                    }
                }
            }

            R.id.ll_chat_history_transcript, R.id.quote_app_preview_view -> {
                // Transcript and app-preview taps are routed by the message's type, not by the
                // view that was tapped.
                val type =
                    MessageTypeEnum.getMessageTypeEnum(message.type)
                when (type) {
                    MessageTypeEnum.TXT -> {
                        // A text message opens its previewUrl only if it has preview JSON and
                        // SchemaRouter can handle that URL.
                        val json = message.urlPreviewJSON ?: return
                        val obj = JSONObject(json)
                        val pUrl = obj.optString("previewUrl")
                        if (SchemaRouter.canHandle(pUrl)) {
                            SchemaRouter.open(pUrl)
                        }
                    }

                    // A chat history opens its detail screen, always with 1 as the third argument.
                    MessageTypeEnum.CHAT_HISTORY -> {
                        ChatHistoryDetailActivity.Launcher.start(
                            activity, message, 1
                        )
                    }

                    MessageTypeEnum.REMINDER -> {
                        SparkDetailActivity2.actionStart(
                            activity,
                            message.extend?.id ?: "",
                            isOpenFromChat = true,
                            chatId = activity.itemId,
                        )
                    }

                    MessageTypeEnum.VERIFICATION_TXT -> {
                        // A nested verification opens one level deeper and as baozhongBao, so its
                        // toolbar actions start hidden.
                        Launcher.start(
                            adapter.context,
                            message.extend?.id,
                            activity.level + 1,
                            isBaozhongBaoVerify = true
                        )
                    }

                    // Notes from the original list go to SparkDetailActivity2 as not verified.
                    // Notes from the chain go through ErrorHelper.openDetail, just like the else
                    // branch.
                    MessageTypeEnum.NOTE -> {
                        if (openNote) {
                            SparkDetailActivity2.actionStart(
                                adapter.context,
                                message.extend?.id,
                                isOpenFromChat = true,
                                verify = false,
                                chatId = activity.itemId,
                                isSearchChatHistoryDetail = false,
                            )
                        } else {
                            ErrorHelper.openDetail(
                                activity,
                                message.type,
                                message.extend?.id,
                                isApp = true,
                                sendName = message.senderName,
                                isReplyMessage = !message.sendByMe
                            )
                        }
                    }

                    MessageTypeEnum.EMAIL -> {
                        EmailDetailActivity.start(adapter.context, message)
                    }

                    else -> {
                        ErrorHelper.openDetail(
                            activity,
                            message.type,
                            message.extend?.id,
                            isApp = true,
                            sendName = message.senderName,
                            isReplyMessage = !message.sendByMe
                        )
                    }
                }
            }
        }
    }

    /**
     * 构建可预览图片消息列表。
     */
    fun buildPreviewInfoList(
        mAdapter: ChatQuoteAdapter<DBMessage>?
    ): ArrayList<PreviewInfo> {
        // Keeps picture and video rows in adapter order and drops those for which getPreviewInfo
        // returns null. The index search in handleChildClick relies on this order.
        val previewInfoList = ArrayList<PreviewInfo>()

        val imageMessages = arrayListOf<DBMessage>()

        mAdapter!!.data.forEach { msg ->
            if (msg.type == MessageTypeEnum.PICTURE.typeCode || msg.type == MessageTypeEnum.VIDEO.typeCode) {
                imageMessages.add(msg)
            }
        }

        for (msg in imageMessages) {
            getPreviewInfo(msg)?.let { previewInfoList.add(it) }
        }

        return previewInfoList
    }

    /**
     * Does nothing without an adapter. An invalid file rebinds its row, with the header offset,
     * and stops. Otherwise, when the network check passes, this message becomes the pending one
     * and its download starts, and completion is handled by onMessageDownloaded.
     */
    fun openOrDownloadMessage(
        msg: DBMessage,
        position: Int,
        mAdapter: ChatQuoteAdapter<DBMessage>?
    ) {
        val file = msg.file
        val fileSource: String? = file?.source

        if (mAdapter != null) {
            if (ToastUtils.handleInvalidFile(msg)) {
                mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
                return
            }

            if (isCheckNetworkToast()) {
                pendingLocalId = msg.localId
                ChatDownloadHelper.download(msg) { isSuccess, cause, key, downloadedFile ->
                    onMessageDownloaded(
                        this@ChatVerifyDetailActivity,
                        msg, isSuccess, cause, key, downloadedFile
                    )
                }
            }
        }
    }

    /**
     * Runs when a download started from this screen finishes.
     */
    private fun onMessageDownloaded(
        activity: ChatVerifyDetailActivity,
        message: DBMessage,
        isSuccess: Boolean,
        cause: EndCause,
        key: String,
        file: File?
    ) {
        // Results that arrive after the screen starts finishing are dropped.
        if (activity.isFinishing) {
            return
        }
        // If another download was requested after this one, this result is ignored. For example,
        // tapping audio A and then audio B leaves only B able to auto-play.
        if (activity.pendingLocalId != key) {
            return
        }

        if (isSuccess) {
            // The message is reloaded by localId and played only if it is audio. It is marked as
            // played only the first time.
            val latest = DBManager.getMessageByLocalId(key)
            if (latest == null || latest.type != MessageTypeEnum.AUDIO.typeCode) {
                return
            }
            ChatAudioPlayer.instance.playMessage(latest)
            if (!latest.played) {
                DBManager.playMessage(latest)
            }
        } else if (cause != EndCause.CANCELED) {
            ToastUtils.handleInvalidFile(message)
        }
    }
}
