/*
 * Shows the media parts of chat message rows (pictures, videos, attachments and audio) and runs
 * the downloads behind them. The row-update methods turn a data position into a row: for
 * BaseQuickAdapter lists they add the header count, and for BindingAdapter timelines they look the
 * message up among headers, models or footers. They then find the bound views by id and show file
 * sizes, progress, failure or missing-file states. The download methods check the network, expiry,
 * pause flags and the auto-download settings for the current network before passing a URL, key,
 * directory and file name to DownloadTaskManager. downloadMsgOnClick switches between pausing and
 * starting a download and reports the result through MsgDownloadCallback, while the sizing methods
 * fit a file's width and height into bounds read from dimension resources.
 */
package chat.media

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.okdownload.core.cause.EndCause
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.BindingAdapter
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.adapter.chat.ChatMessageAdapter
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.common.view.image.progress.UploadProgressView
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.enums.AudioPlayStatusEnum
import com.dorridor.npc.enums.DownloadAutoTypeEnum
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.*
import com.dorridor.npc.im.module.ChatMsgModule
import com.dorridor.npc.im.timeline.TimelineMessageModel
import com.dorridor.npc.im.view.AudioView
import com.dorridor.npc.im.view.FileView
import com.dorridor.npc.im.view.MediaSizeView
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.websocket.WebSocketUtil
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import tanka.DownloadListener2
import java.io.File
import java.lang.ref.SoftReference
import java.net.HttpURLConnection
import java.util.Locale
import kotlin.math.min

/**
 * [MsgMediaHelper] - 聊天消息媒体的显示、下载与尺寸计算工具
 */
object MsgMediaHelper {

    /** A file item's size line: "12.3 KB", or "1.2 KB/12.3 KB" while a file not yet on the device downloads. */
    fun getFileSizeText(context: Context?, isDownloading: Boolean, currentBytes: Long, isExists: Boolean, size: Long, fileName: String?): String {
        // Both byte counts go through MessageTextUtils.formatFileSize separately.
        val total = MessageTextUtils.formatFileSize(size)
        // The slash form is used only when isDownloading is true and isExists is false; any other
        // mix, including a file that exists while a task runs, returns the total alone.
        return if (isDownloading && !isExists) "${MessageTextUtils.formatFileSize(currentBytes)}/$total" else total
    }

    /**
     * 重置消息的媒体显示状态（隐藏进度，显示文件大小）
     */
    fun <T : BaseViewHolder> showMediaFileInfo(
        adapter: BaseQuickAdapter<DBMessage, T>,
        msg: DBMessage,
        position: Int
    ) {
        // 实际position+headsize
        val truePosition = position + adapter.headerLayoutCount

        // Each branch clears the loading state for one media type, and any other type leaves the
        // row untouched. Views are looked up by layout position, so a row without a bound view
        // holder yields null views and every call below turns into a no-op.
        if (msg.type == MessageTypeEnum.PICTURE.typeCode) {
            // 隐藏加载进度
            adapter.getViewByPosition(truePosition, R.id.progress_view)?.isGone = true

            // 文件大小
            val tvQuoteFileSize = adapter.getViewByPosition(truePosition, R.id.tv_quote_file_size)
                ?: adapter.getViewByPosition(truePosition, R.id.tv_file_size)
            // The quoted-size id is tried first and the plain size id second. The text is filled
            // only if the view found is a MediaSizeView, using size and expiry from msg.file.
            if (tvQuoteFileSize is MediaSizeView) {
                tvQuoteFileSize.isVisible = true
                tvQuoteFileSize.showFileInfo(
                    msg.file?.size,
                    msg.file?.expireTime
                )
            }

        } else if (msg.type == MessageTypeEnum.VIDEO.typeCode) {
            // 隐藏加载进度
            adapter.getViewByPosition(truePosition, R.id.progress_view)?.isGone = true

            // 文件大小
            val tvQuoteFileSize = adapter.getViewByPosition(truePosition, R.id.tv_quote_file_size)
                ?: adapter.getViewByPosition(truePosition, R.id.tv_file_size)
            // Same as for pictures. In addition, the play icon (thread id first, then the plain
            // one) gets its visibility from setGone(isFileExistForMessage(msg)), so it depends on
            // whether the file is already on the device.
            if (tvQuoteFileSize is MediaSizeView) {
                tvQuoteFileSize.isVisible = true
                tvQuoteFileSize.showFileInfo(
                    msg.file?.size,
                    msg.file?.expireTime
                )
            }

            // 播放按钮
            ((adapter.getViewByPosition(truePosition, R.id.iv_thread_video)
                ?: adapter.getViewByPosition(truePosition, R.id.iv_video)) as? ImageView)?.visibility =
                setGone(isFileExistForMessage(msg))

        } else if (msg.type == MessageTypeEnum.ATTACHMENT.typeCode) {
            // Attachments and audio hand the reset to their own views: FileView gets
            // refreshProgress(true, false), and AudioView goes back to UNKNOWN at progress 0 with
            // progress hidden.
            val fileView =
                adapter.getViewByPosition(truePosition, R.id.file_view) as? FileView
            fileView?.refreshProgress(true, false)

        } else if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
            val audioview =
                adapter.getViewByPosition(truePosition, R.id.audio_view) as? AudioView
            audioview?.showAudioView(status = AudioPlayStatusEnum.UNKNOWN, progress = 0, showProgress = false)
        }
    }

    /**
     * 更新联合媒体消息的文件大小、重发按钮等显示
     */
    fun updateUnionMediaViews(adapter: ChatMessageAdapter, msg: DBMessage, position: Int) {
        // 实际position+headsize
        val truePosition = position + adapter.headerLayoutCount
        // ChatMsgModule decides from sessionId and localId whether this message is part of a union
        // group. Union rows show a total size/count panel and a resend icon in place of the
        // single-file size view.
        if (msg.type == MessageTypeEnum.PICTURE.typeCode) {
            adapter.getViewByPosition(truePosition, R.id.progress_view)?.isGone = true
            val isExistUnionFile =
                ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(msg.sessionId, msg.localId)
            if (isExistUnionFile) {
                adapter.getViewByPosition(truePosition, R.id.rl_union_file_size)?.apply {
                    // The panel's visibility is set from setGone(!isExistAll). The total size and
                    // missing-file count texts are written only when at least one member file is
                    // still missing, so once all files exist they keep their previous text.
                    val isExistAll = ChatMsgModule.INSTANCE.isMediaUnionExistAll(msg.sessionId, msg.localId)
                    visibility = com.dorridor.npc.extension.setGone(!isExistAll)
                    if (!isExistAll) {
                        (adapter.getViewByPosition(truePosition, R.id.tv_union_file_size) as? TextView)?.apply {
                            text =
                                ChatMsgModule.INSTANCE.getMediaUnionAllFileSize(msg.sessionId, msg.localId)
                        }
                        (adapter.getViewByPosition(truePosition, R.id.tv_union_file_count) as? TextView)?.apply {
                            text = ChatMsgModule.INSTANCE.getMediaUnionNoExistCount(
                                adapter.context,
                                msg.sessionId,
                                msg.localId
                            )
                        }
                    }
                }
                // The resend icon's visibility follows whether any member of the union failed to
                // upload.
                adapter.getViewByPosition(truePosition, R.id.iv_resend)
                    ?.apply {
                        visibility =
                            com.dorridor.npc.extension.setGone(ChatMsgModule.INSTANCE.isMediaUnionExistUploadFailed(msg.sessionId, msg.localId))
                    }
                //是否显示上传失败了

            } else {
                // Not a union: only the plain tv_file_size id is used here, with no quoted-size
                // fallback as in showMediaFileInfo.
                val tvQuoteFileSize =
                    adapter.getViewByPosition(truePosition, R.id.tv_file_size)
                if (tvQuoteFileSize is MediaSizeView) {
                    tvQuoteFileSize.isVisible = true
                    tvQuoteFileSize.showFileInfo(
                        msg.file?.size,
                        msg.file?.expireTime
                    )
                }
            }
        } else if (msg.type == MessageTypeEnum.VIDEO.typeCode) {
            adapter.getViewByPosition(truePosition, R.id.progress_view)?.isGone = true
            val isExistUnionFile =
                ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(msg.sessionId, msg.localId)
            // Video uses the same union / non-union split as pictures. Only the non-union path
            // sets the play button, from isFileExistForMessage.
            if (isExistUnionFile) {
                adapter.getViewByPosition(truePosition, R.id.rl_union_file_size)?.apply {
                    val isExistAll = ChatMsgModule.INSTANCE.isMediaUnionExistAll(msg.sessionId, msg.localId)
                    visibility = com.dorridor.npc.extension.setGone(!isExistAll)
                    if (!isExistAll) {
                        (adapter.getViewByPosition(truePosition, R.id.tv_union_file_size) as? TextView)?.apply {
                            text =
                                ChatMsgModule.INSTANCE.getMediaUnionAllFileSize(msg.sessionId, msg.localId)
                        }
                        (adapter.getViewByPosition(truePosition, R.id.tv_union_file_count) as? TextView)?.apply {
                            text = ChatMsgModule.INSTANCE.getMediaUnionNoExistCount(
                                adapter.context,
                                msg.sessionId,
                                msg.localId
                            )
                        }
                    }
                }
                adapter.getViewByPosition(truePosition, R.id.iv_resend)
                    ?.apply {
                        visibility =
                            com.dorridor.npc.extension.setGone(ChatMsgModule.INSTANCE.isMediaUnionExistUploadFailed(msg.sessionId, msg.localId))
                    }
            } else {
                // 播放按钮
                adapter.getViewByPosition(truePosition, R.id.iv_video)?.visibility =
                    setGone(isFileExistForMessage(msg))
                val tvQuoteFileSize = adapter.getViewByPosition(truePosition, R.id.tv_file_size)
                if (tvQuoteFileSize is MediaSizeView) {
                    tvQuoteFileSize.isVisible = true
                    tvQuoteFileSize.showFileInfo(
                        msg.file?.size,
                        msg.file?.expireTime
                    )
                }
            }
        } else if (msg.type == MessageTypeEnum.ATTACHMENT.typeCode) {
            val fileView =
                adapter.getViewByPosition(truePosition, R.id.file_view) as? FileView
            fileView?.refreshProgress(true, false)
        } else if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
            val audioview =
                adapter.getViewByPosition(truePosition, R.id.audio_view) as? AudioView
            audioview?.showAudioView(status = AudioPlayStatusEnum.UNKNOWN, progress = 0, showProgress = false)
        }
    }

    /** 显示媒体下载失败的状态 */
    fun <T : BaseViewHolder> showMediaFailedState(
        adapter: BaseQuickAdapter<DBMessage, T>,
        msg: DBMessage,
        position: Int
    ) {
        // 实际position+headsize
        val truePosition = position + adapter.headerLayoutCount
        // Failure state for the quoted/thread layout. The ids here are the quote variants
        // (tv_quote_file_size, iv_quote_img, iv_thread_video), unlike showMediaMissingState, which
        // uses the plain ids. The thumbnail is replaced with a failure drawable chosen per type.
        if (msg.type == MessageTypeEnum.PICTURE.typeCode) {
            adapter.getViewByPosition(truePosition, R.id.progress_view)?.isGone = true
            // 文件大小
            adapter.getViewByPosition(truePosition, R.id.tv_quote_file_size)?.isGone = true
            // 加载失败占位图，覆盖缩略图
            (adapter.getViewByPosition(truePosition, R.id.iv_quote_img) as ImageView?)
                ?.setImageResource(R.drawable.img_default_fail)
        } else if (msg.type == MessageTypeEnum.VIDEO.typeCode) {
            // 隐藏加载进度
            adapter.getViewByPosition(truePosition, R.id.progress_view)?.isGone = true
            // 文件大小
            adapter.getViewByPosition(truePosition, R.id.tv_quote_file_size)?.isGone = true
            // 隐藏播放按钮
            adapter.getViewByPosition(truePosition, R.id.iv_thread_video)?.isGone = true
            // 加载失败占位图，覆盖缩略图
            (adapter.getViewByPosition(truePosition, R.id.iv_quote_img) as ImageView?)
                ?.setImageResource(R.drawable.video_default_fail)

        } else if (msg.type == MessageTypeEnum.ATTACHMENT.typeCode) {
            // The attachment failure display differs from the reset methods only in the first
            // flag: refreshProgress(false, false) here, refreshProgress(true, false) there.
            val fileView =
                adapter.getViewByPosition(truePosition, R.id.file_view) as? FileView
            fileView?.refreshProgress(false, false)

        } else if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
            val audioview =
                adapter.getViewByPosition(truePosition, R.id.audio_view) as? AudioView
            // Audio keeps the UNKNOWN status but adds the missing-audio tip. showMediaMissingState
            // and updateTimelineItemState use the same string.
            audioview?.showAudioView(
                status = AudioPlayStatusEnum.UNKNOWN,
                tip = adapter.context.getString(R.string.error_tip_audio_down_missing),
                progress = 0,
                showProgress = false
            )
        }
    }

    /** 联合消息的item的状态 （本地文件丢失了）*/
    fun showMediaMissingState(adapter: BaseQuickAdapter<*, *>, msg: DBMessage, position: Int) {
        // 实际position+headsize
        val truePosition = position + adapter.headerLayoutCount
        // Uses the plain chat-row ids and also hides the union size panel, so a union row whose
        // local file is gone shows only the failure placeholder and no size.
        if (msg.type == MessageTypeEnum.PICTURE.typeCode) {
            adapter.getViewByPosition(truePosition, R.id.progress_view)?.isGone = true
            // 文件大小
            adapter.getViewByPosition(truePosition, R.id.tv_file_size)?.isGone = true
            adapter.getViewByPosition(truePosition, R.id.rl_union_file_size)?.isGone = true
            // 加载失败占位图，覆盖缩略图
            (adapter.getViewByPosition(truePosition, R.id.iv_picture) as ImageView?)
                ?.setImageResource(R.drawable.img_default_fail)
        } else if (msg.type == MessageTypeEnum.VIDEO.typeCode) {
            // 隐藏加载进度
            adapter.getViewByPosition(truePosition, R.id.progress_view)?.isGone = true
            // 文件大小
            adapter.getViewByPosition(truePosition, R.id.rl_union_file_size)?.isGone = true
            // 隐藏播放按钮
            adapter.getViewByPosition(truePosition, R.id.iv_video)?.isGone = true
            // 加载失败占位图，覆盖缩略图
            (adapter.getViewByPosition(truePosition, R.id.iv_picture) as ImageView?)
                ?.setImageResource(R.drawable.video_default_fail)

        } else if (msg.type == MessageTypeEnum.ATTACHMENT.typeCode) {
            val fileView =
                adapter.getViewByPosition(truePosition, R.id.file_view) as? FileView
            // Attachments show the missing state through FileView.missFile() instead of
            // refreshProgress.
            fileView?.missFile()

        } else if (msg.type == MessageTypeEnum.AUDIO.typeCode) {
            val audioview =
                adapter.getViewByPosition(truePosition, R.id.audio_view) as? AudioView
            audioview?.showAudioView(
                status = AudioPlayStatusEnum.UNKNOWN,
                tip = adapter.context.getString(R.string.error_tip_audio_down_missing),
                progress = 0,
                showProgress = false
            )
        }
    }

    /**
     * 列表中更新图片/视频/文件/音频的下载失败状态
     */
    fun updateTimelineItemState(isTimeline: Boolean, timelineRv: RecyclerView, adapter: BindingAdapter, position: Int) {
        // With no models there is nothing to resolve, so the method returns before any index
        // arithmetic.
        if (adapter.modelCount == 0) return
        var item: DBMessage? = null
        // Timeline adapters hold TimelineMessageModel wrappers whose info is the message; other
        // adapters hold DBMessage directly. Headers are indexed by position, models by position
        // minus headerCount, and footers by position minus headers and models. Example: with 2
        // headers and 10 models, position 12 is footer 0. A cast that fails leaves item null.
        if (isTimeline) {
            val model = if (adapter.isHeader(position)) {
                adapter.headers[position] as? TimelineMessageModel
            } else if (adapter.isFooter(position)) {
                adapter.footers[position - adapter.headerCount - adapter.modelCount] as? TimelineMessageModel
            } else {
                adapter.models?.getOrNull(position - adapter.headerCount) as? TimelineMessageModel
            }
            item = model?.info
        } else {
            if (adapter.isHeader(position)) {
                item = adapter.headers[position] as? DBMessage
            } else if (adapter.isFooter(position)) {
                item = adapter.footers[position - adapter.headerCount - adapter.modelCount] as? DBMessage
            } else {
                item = adapter.models?.getOrNull(position - adapter.headerCount) as? DBMessage
            }
        }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and then
        // nothing is drawn. A null item gives a null type that matches no branch.
        val typedBinding = timelineRv.findViewHolderForAdapterPosition(position) as? BindingAdapter.BindingViewHolder
        if (typedBinding != null) {
            val type = item?.type
            if (type == MessageTypeEnum.PICTURE.typeCode) { //图片
                // Picture failure: hide the progress and size views and replace the image with the
                // failure drawable.
                typedBinding.findView<UploadProgressView>(R.id.progress_view)?.isGone = true
                typedBinding.findView<View>(R.id.tv_file_size)?.isGone = true //文件大小
                typedBinding.findView<ImageView>(R.id.iv_picture)?.setImageResource(R.drawable.img_default_fail) //加载失败
            } else if (type == MessageTypeEnum.VIDEO.typeCode) { //视频
                typedBinding.findView<UploadProgressView>(R.id.progress_view)?.isGone = true
                // Video failure also hides the play button, so a broken video cannot look
                // playable.
                typedBinding.findView<ImageView>(R.id.iv_video)?.isGone = true //播放按钮
                typedBinding.findView<ImageView>(R.id.iv_picture)?.setImageResource(R.drawable.video_default_fail) //加载失败
            } else if (type == MessageTypeEnum.ATTACHMENT.typeCode) { //文件
                val fileView = typedBinding.findView<FileView>(R.id.file_view)
                fileView?.refreshProgress(false, false)
            } else if (type == MessageTypeEnum.AUDIO.typeCode) { //音频
                // The tip string is read from the RecyclerView's context because a BindingAdapter
                // provides no context here.
                typedBinding.findView<AudioView>(R.id.audio_view)
                    ?.showAudioView(
                        status = AudioPlayStatusEnum.UNKNOWN,
                        tip = timelineRv.context.getString(R.string.error_tip_audio_down_missing),
                        progress = 0,
                        showProgress = false
                    )
            }
        }
    }

    /**
     * 刷新上传进度
     */
    fun <T : BaseViewHolder> updateUploadProgress(
        adapter: BaseQuickAdapter<DBMessage, T>,
        localId: String,
        position: Int,
        progress: Float
    ) {
        // position indexes adapter.data with headers excluded, and values outside it are ignored.
        if (position < 0 || position >= adapter.data.size) {
            return
        }
        val item = adapter.data[position]
        // getViewByPosition expects the row position, which counts header views. With 1 header,
        // data index 3 is row 4.
        val truePosition = position + adapter.headerLayoutCount

        // Thread messages are skipped on purpose, ahead of the type checks below.
        if (item.type == MessageTypeEnum.THREAD.typeCode) {
            // 话题消息不处理
        } else if (item.type == MessageTypeEnum.PICTURE.typeCode || item.type == MessageTypeEnum.VIDEO.typeCode) {
            // For pictures and videos, all work runs only if the progress view exists. Progress is
            // set first; at 100 or more the view is hidden, and below that it is made visible if
            // isShown is false. isShown also looks at ancestor visibility.
            val fileView = adapter.getViewByPosition(truePosition, R.id.progress_view) as UploadProgressView?
            fileView?.let {
                it.setMProgress(progress)
                if (progress >= 100) {
                    fileView.isGone = true
                } else {
                    if (!it.isShown) {
                        fileView.isVisible = true
                    }
                }
                // All three size views and both play-button ids are hidden on every tick, whatever
                // the value, so the row shows only the progress while uploading.
                adapter.getViewByPosition(truePosition, R.id.tv_file_size)?.isGone = true //隐藏文件大小
                adapter.getViewByPosition(truePosition, R.id.rl_union_file_size)?.isGone = true
                adapter.getViewByPosition(truePosition, R.id.tv_quote_file_size)?.isGone = true
                (adapter.getViewByPosition(truePosition, R.id.iv_video) as? ImageView)?.isGone = true //隐藏播放按钮
                (adapter.getViewByPosition(truePosition, R.id.iv_thread_video) as? ImageView)?.isGone = true
            }

        } else if (item.type == MessageTypeEnum.ATTACHMENT.typeCode) {
            val fileView =
                adapter.getViewByPosition(truePosition, R.id.file_view) as? FileView
            // The second flag is progress < 100. At 99.5 the file view stays in progress; at 100
            // it leaves that state.
            fileView?.refreshProgress(false, progress < 100, progress)

        } else if (item.type == MessageTypeEnum.AUDIO.typeCode) {
            // Upload progress for audio goes to the quote_audio_view id, not audio_view as in
            // updateDownloadProgress, with progress truncated by toInt.
            val audioview =
                adapter.getViewByPosition(truePosition, R.id.quote_audio_view) as? AudioView
            audioview?.showAudioView(status = AudioPlayStatusEnum.LOADING, progress = progress.toInt())
        }
    }

    /**
     * 更新下载进度
     */
    fun updateDownloadProgress(
        adapter: ChatMessageAdapter,
        localId: String,
        position: Int,
        progress: Float,
        isUpload: Boolean = false
    ) {
        // Same bounds rule as the upload path: a data index without headers, out-of-range values
        // ignored.
        if (position < 0 || position >= adapter.data.size) {
            return
        }
        val item = adapter.data[position]
        val truePosition = position + adapter.headerLayoutCount

        if (item.type == MessageTypeEnum.PICTURE.typeCode || item.type == MessageTypeEnum.VIDEO.typeCode) {
            // Picture and video views are searched inside the cl_picture container. If that
            // container is not found, nothing in this branch runs.
            val binding = adapter.getViewByPosition(truePosition, R.id.cl_picture)
            binding?.let {
                it.findViewById<UploadProgressView>(R.id.progress_view)?.let { fileView ->
                    fileView.setMProgress(progress)
                    // Visibility is recomputed from progress < 100 on every call, so the progress
                    // view changes state at exactly 100.
                    fileView.visibility = setGone(progress < 100)
                }
                // Size views and the play button are hidden on every tick, including the last one.
                // showMediaFileInfo and updateUnionMediaViews are the methods that show them
                // again.
                it.findViewById<View>(R.id.tv_file_size)?.isGone = true
                it.findViewById<View>(R.id.rl_union_file_size)?.isGone = true
                it.findViewById<View>(R.id.iv_video)?.isGone = true
            }
        } else if (item.type == MessageTypeEnum.ATTACHMENT.typeCode) {
            // An attachment counts as downloaded only when progress is at least 100 and the
            // message status is SUCCESS. At 100 with any other status, the file view still
            // receives the in-progress flag.
            val isDownloaded = progress >= 100 && item.status == MessageSendStatusEnum.SUCCESS.statusCode
            val fileView =
                adapter.getViewByPosition(truePosition, R.id.file_view) as? FileView
            fileView?.refreshProgress(false, !isDownloaded, progress)
            Logger.debug("FileMsgUtils", "下载进度: type:ATTACHMENT,localId=" + localId + ", progress=" + progress)

        } else if (item.type == MessageTypeEnum.AUDIO.typeCode) {
            val audioview = adapter.getViewByPosition(truePosition, R.id.audio_view) as? AudioView
            // Audio shows LOADING with progress visible. toInt truncates, so 99.9 is shown as 99.
            audioview?.showAudioView(status = AudioPlayStatusEnum.LOADING, progress = progress.toInt(), showProgress = true)
        }
    }

    /**
     * 时间线下载进度更新
     */
    fun updateTimelineDownloadProgress(isTimeline: Boolean, recyclerView: RecyclerView, adapter: BindingAdapter, localId: String, position: Int, progress: Float) {
        // Three guards: no models, a null or empty model list, or a position outside 0 until
        // modelCount. The last one compares the raw adapter position with the model count.
        if (adapter.modelCount == 0) return
        if (adapter.models.isNullOrEmpty()) return
        if (position < 0 || position >= adapter.modelCount) return

        // The message is resolved exactly as in updateTimelineItemState, through headers, models
        // or footers, unwrapping TimelineMessageModel.info on timelines.
        var item: DBMessage? = null
        if (isTimeline) {
            val model = if (adapter.isHeader(position)) {
                adapter.headers[position] as? TimelineMessageModel
            } else if (adapter.isFooter(position)) {
                adapter.footers[position - adapter.headerCount - adapter.modelCount] as? TimelineMessageModel
            } else {
                adapter.models?.getOrNull(position - adapter.headerCount) as? TimelineMessageModel
            }
            item = model?.info
        } else {
            if (adapter.isHeader(position)) {
                item = adapter.headers[position] as? DBMessage
            } else if (adapter.isFooter(position)) {
                item = adapter.footers[position - adapter.headerCount - adapter.modelCount] as? DBMessage
            } else {
                item = adapter.models?.getOrNull(position - adapter.headerCount) as? DBMessage
            }
        }
        val typedBinding = recyclerView.findViewHolderForAdapterPosition(position) as? BindingAdapter.BindingViewHolder
        if (typedBinding != null) {
            val type = item?.type
            // Progress is handled as in updateUploadProgress: hidden at 100 or more, otherwise
            // made visible only when not already shown.
            if (type == MessageTypeEnum.PICTURE.typeCode || type == MessageTypeEnum.VIDEO.typeCode) {
                // 进度展示
                typedBinding.findView<UploadProgressView>(R.id.progress_view).let {
                    it.setMProgress(progress)
                    if (progress >= 100) {
                        it.isGone = true
                    } else {
                        if (!it.isShown) {
                            it.isVisible = true
                        }
                    }
                }
                // 文件大小
                if (MessageTypeEnum.PICTURE.typeCode == item!!.type) {
                    // The size view (pictures) and play button (videos) are hidden only when
                    // currently shown, so repeated ticks do not set visibility again.
                    typedBinding.findView<View>(R.id.tv_file_size).let {
                        if (it.isShown) it.isGone = true
                    }
                }
                if (MessageTypeEnum.VIDEO.typeCode == item.type) {
                    typedBinding.findView<ImageView>(R.id.iv_video).let {
                        if (it.isShown) it.isGone = true
                    }
                }
            } else if (type == MessageTypeEnum.ATTACHMENT.typeCode) {
                // As in the chat list, the in-progress flag is true while progress is below 100.
                val fileView = typedBinding.findView<FileView>(R.id.file_view)
                fileView?.refreshProgress(false, progress < 100, progress)
            } else if (type == MessageTypeEnum.AUDIO.typeCode) {
                typedBinding.findView<AudioView>(R.id.audio_view).showAudioView(status = AudioPlayStatusEnum.LOADING, progress = progress.toInt(), showProgress = true)
            }
        }
    }

    /**
     * 按自动下载设置开始下载消息文件
     */
    fun startDownloadMsg(msg: DBMessage): Boolean {
        // Whether a task exists under localId is read first. Here it is used only to cancel that
        // task when there is no network.
        val task = DownloadTaskManager.INSTANCE.isExistTask(msg.localId)
        // 无网络
        if (!RxNetTool.isNetworkAvailable(App.appContext)) {
            if (task) {
                val task = DownloadTaskManager.INSTANCE.getTask(msg.localId)
                task?.cancel()
            }
            return false
        }
        // The type the auto-download settings below are chosen by; the message itself keeps its own.
        var type = msg.type
        // 内存结果，下载数据到本地
        if (msg.isOutputMsg == true) {
            // Output messages need an outputMsg, and one whose file download has already failed is
            // not started again from here.
            if (msg.outputMsg == null) {
                return false
            }
            if (msg.outputMsg?.isFileDownloadFailed == true) {
                return false
            }
            // With type -1 none of the PICTURE/VIDEO/ATTACHMENT branches below match, so output
            // messages skip the auto-download settings and always start.
            type = -1
        } else {
            // 文件过期
            if (msg.isFileExpired()) {
                return false
            }
            // 用户暂停下载
            if (DBManager.getDBMessageByIsPauseDownload(msg.localId) == 1) {
                // The pause flag is set to 1 when downloadMsgOnClick cancels a download and back
                // to 0 when it starts one, so automatic downloads respect a user pause.
                return false
            }
        }

        // 是否wifi
        val isWifi = RxNetTool.isWifiConnected(App.appContext)
        // 是否小文件
        val isSmallFile = !isLargeFile(msg.file?.size)
        // 自动下载设置
        if (type == MessageTypeEnum.PICTURE.typeCode) {
            // Only pictures, videos and attachments consult the settings. Audio and every other
            // type skip this block and always start.
            if (!shouldAutoDownloadPhoto(isWifi, isSmallFile)) {
                return false
            }
        } else if (type == MessageTypeEnum.VIDEO.typeCode) {
            // Videos are checked against the video settings whether or not TaskTypeEnum.isSystem
            // holds for the session type.
            if (TaskTypeEnum.isSystem(msg.sessionType)) {
                if (!shouldAutoDownloadVideo(isWifi, isSmallFile)) {
                    return false
                }
            } else {
                if (!shouldAutoDownloadVideo(isWifi, isSmallFile)) {
                    return false
                }
            }
        } else if (type == MessageTypeEnum.ATTACHMENT.typeCode) {
            if (!shouldAutoDownloadFile(isWifi, isSmallFile)) {
                return false
            }
        }

        // The auth header flag comes from needsAuthHeader, shared with the thumbnail and click
        // paths.
        val isAddAuthHead = needsAuthHeader(msg)
        Logger.debug(
            "FileMsgUtils",
            "startDownloadMsg isAddAuthHead:${isAddAuthHead} ${msg.file?.name} ${msg.file?.source}"
        )

        val file: File
        // 内存结果，下载数据到本地
        if (msg.isOutputMsg == true) {
            // Output files go under the current user's result cache: cacheDir/roomId/localId/name.
            // When outputMsg has no file name, a generated local id plus ".amr" is used.
            val outputFile = getMemoryResultFileCacheDir(
                null,
                AccountManager.SessionHolder.getInstance().getUserId()
            ) + "/" + msg.outputMsg?.roomId +
                    "/" + msg.localId +
                    "/" + (msg.outputMsg?.file?.name ?: (WebSocketUtil.generateLocalId() + ".amr"))

            file = File(outputFile)
        } else {
            // Normal messages download to getLocalFilePathForMessage; only its parent directory
            // and name are handed to the task.
            val localFilePath = getLocalFilePathForMessage(msg)
            file = File(localFilePath)
        }

        // The source URL is preferred, with the thumbnail as fallback. The task key is localId,
        // the same key that isExistTask, getTask, cancelTask and getDownloadProgressOrDefault use.
        // The two true flags and the auth flag are passed to DownloadTaskManager as they are.
        DownloadTaskManager.INSTANCE.startTask(
            msg.file?.source ?: msg.file?.thumbnail, msg.localId,
            file.parent, file.name,
            true, true,
            isAddAuthHead,
            msg.sessionId
        )
        // true means a task was handed to DownloadTaskManager, not that the download finished or
        // succeeded.
        return true
    }

    /**
     * 开始下载消息缩略图
     */
    fun startDownloadThumbnail(msg: DBMessage): Boolean {
        // Without a thumbnail URL there is nothing to fetch.
        if (msg.file?.thumbnail.isNullOrEmpty()) {
            return false
        }

        // Thumbnail tasks are keyed by getThumbnailDownloadKey(), separately from the full file's
        // localId key.
        val task = DownloadTaskManager.INSTANCE.isExistTask(msg.getThumbnailDownloadKey())
        // 无网络
        if (!RxNetTool.isNetworkAvailable(App.appContext)) {
            // With no network, a running thumbnail task under that key is cancelled before
            // returning false.
            if (task) {
                val request = DownloadTaskManager.INSTANCE.getTask(msg.getThumbnailDownloadKey())
                request?.cancel()
            }
            return false
        }
        // 文件过期
        if (msg.isFileExpired()) {
            return false
        }

        // A task that already exists is left running, so a second task with the same key is never
        // started.
        if (task) {
            return false
        }

        Logger.debug("FileMsgUtils", "startDownloadThumbnailMsg ${msg.getThumbnailDownloadKey()}")

        // The directory is the parent of getSecretThumbnailPathForMessage. The file name passed
        // below is the download key itself, not that path's own name.
        val file = File(getSecretThumbnailPathForMessage(msg))
        val thumbnail = msg.file?.thumbnail
        val isAddAuthHead = needsAuthHeader(msg)
        Logger.debug(
            "FileMsgUtils",
            "startDownloadThumbnailMsg isAddAuthHead:${isAddAuthHead} ${msg.file?.name} ${msg.file?.source}"
        )
        DownloadTaskManager.INSTANCE.startTask(
            thumbnail, msg.getThumbnailDownloadKey(),
            file.parent, msg.getThumbnailDownloadKey(),
            true, true,
            isAddAuthHead,
            msg.sessionId
        )
        return true
    }

    /** The shown width/height of a picture or video message, from its file's size. */
    fun calculateMediaMsgSize(msg: DBMessage): IntArray = calculateMediaMsgSize(msg.file?.width ?: 0, msg.file?.height ?: 0)

    /** 计算对应媒体的 width/height，增加最小值大小 */
    fun calculateMediaMsgSize(
        width: Int,
        height: Int,
        max: Int = getMediaMaxWidth(),
        minWidth: Int = getMediaSmallHeight(),
        minHeight: Int = getMediaMinWidth()
    ): IntArray {
        // Both minimum sides are capped at max, so raising a side never takes it past the bound.
        // Example: max 500 with minWidth 600 gives a floor of 500. The defaults pass
        // getMediaSmallHeight() as minWidth and getMediaMinWidth() as minHeight.
        val fitMinLongSide = min(max, minWidth)
        val fitMinShortSide = min(max, minHeight)
        val result = intArrayOf(0, 0)
        // A missing width or height gives {0, 0} rather than dividing by zero.
        if (width == 0 || height == 0) {
            return result
        }
        // Tall images (width < height): height becomes max, or the raw height when max is 0. Width
        // scales with integer division and is raised to fitMinLongSide. Example: 1000x2000 with
        // max 500 gives 250x500, while 100x2000 gives 25, which is then raised to the floor.
        if (width < height) {
            result[1] = if (max == 0) height else max // height
            result[0] = result[1] * width / height // width
            // 太小图片修正
            if (result[0] < fitMinLongSide) {
                result[0] = fitMinLongSide
            }
        } else {
            // Square and wide images: width becomes max and height scales, then is raised to
            // fitMinShortSide. Example: 2000x100 with max 500 gives 500x25 before the floor
            // applies.
            result[0] = if (max == 0) width else max // width
            result[1] = result[0] * height / width // height
            // 太小图片修正
            if (result[1] < fitMinShortSide) {
                result[1] = fitMinShortSide
            }
        }
        Logger.debug("XMZ", "calculateMediaMsgWH max:$max ($width,$height) -> (${result[0]},${result[1]})")

        return result
    }

    /** 根据文件信息计算对应媒体的 width/height + 增加最小值大小 */
    fun getMediaMsgSize(
        msg: DBMessage?,
        max: Int = getMediaMaxWidth()
    ): IntArray {
        // A null message gives {0, 0}. Otherwise this is calculateMediaMsgSize with the same
        // minimums and an adjustable max.
        if (msg == null) return intArrayOf(0, 0)
        return calculateMediaMsgSize(
            msg.file?.width ?: 0,
            msg.file?.height ?: 0,
            max,
            getMediaSmallHeight(),
            getMediaMinWidth()
        )
    }

    /** 计算对应媒体/缩略图的预览 width/height，高度限制在最小值与屏幕高度的10倍之间 */
    fun calculateMediaPreviewSize(
        context: Context,
        width: Int,
        height: Int
    ): IntArray {
        val result = intArrayOf(0, 0)
        // Zero width or height returns {0, 0} before the division below.
        if (width == 0 || height == 0) return result
        val screenWidth = DisplayUtils.getScreenWidth(context)
        val screenHeight = DisplayUtils.getScreenHeight(context)
        // Width is always the full screen width, and height keeps the aspect ratio. Example:
        // screen width 1080 and a 2000x1000 image give 1080x540.
        result[0] = screenWidth // width
        result[1] = result[0] * height / width // height
        // 太小图片修正
        if (result[1] < getMediaMinWidth()) {
            // Very short results are raised to getMediaMinWidth(), which here acts as a minimum
            // height.
            result[1] = getMediaMinWidth()
        }
        // 太大图片修正
        if (result[1] > screenHeight * 10) {
            // Very tall images are capped at ten screen heights. Example: a 100x50000 image on a
            // 1080x2000 screen would scale to 540000 and is cut to 20000.
            result[1] = screenHeight * 10
        }
        Logger.debug("XMZ", "calculateMediaPreviewWH ($width,$height) -> (${result[0]},${result[1]})")

        return result
    }

    /** 点击消息开始或取消下载，设定回调函数  */
    fun downloadMsgOnClick(
        msg: DBMessage,
        isFilterUnionMedia: Boolean = false,
        resultUnit: (Boolean, EndCause, String, File?) -> Unit = { _, _, _, _ -> }
    ) {
        // The local path and source URL are fixed before branching. With isFilterUnionMedia the
        // union list is null, so the message is handled as a single file.
        val localFilePath = File(getLocalFilePathForMessage(msg))
        val sourceUrl = msg.file?.source ?: msg.file?.thumbnail
        val unionList = if (isFilterUnionMedia) null else ChatMsgModule.INSTANCE.getMediaUnionMsgList(msg.sessionId, msg.localId)
        // 是否存在下载任务
        val isExistTask = if (unionList.isNullOrEmpty()) {
            DownloadTaskManager.INSTANCE.isExistTask(msg.localId)
        } else {
            ChatMsgModule.INSTANCE.isMediaUnionDownloading(msg.sessionId, msg.localId)
        }
        // The click toggles the download. If one is running, the pause flags are set, the task
        // under the clicked message's localId is cancelled, and listenerByOnCancel is told with
        // the local file, then the method returns.
        if (isExistTask) {
            if (unionList.isNullOrEmpty()) {
                DBManager.updateMessageByPauseDownload(msg.localId, 1)
            } else {
                // Only the first four union members get the pause flag. The lambda's msg shadows
                // the outer one, so each member's own localId is written.
                unionList.take(4).forEach { msg ->
                    DBManager.updateMessageByPauseDownload(msg.localId, 1)
                }
            }

            // 存在下载任务，取消下载
            DownloadTaskManager.INSTANCE.cancelTask(msg.localId)
            // 更新外部状态
            DownloadTaskManager.INSTANCE.listenerByOnCancel(msg.localId, localFilePath)
            return
        } else {
            // Starting: pause flags are cleared. Expiry is checked only for single messages; union
            // members are not checked here.
            if (unionList.isNullOrEmpty()) {
                DBManager.updateMessageByPauseDownload(msg.localId, 0)
                // 文件过期
                if (msg.isFileExpired()) {
                    // An expired file shows a toast and reports false with EndCause.ERROR, the
                    // localId (or an empty string if null) and no file, without starting a task.
                    showToast(R.string.toast_file_expired)
                    resultUnit(false, EndCause.ERROR, msg.localId ?: "", null)
                    return
                }
            } else {
                // Pause flags are cleared for the same first four union members that a cancel
                // marks.
                unionList.take(4).forEach { msg ->
                    DBManager.updateMessageByPauseDownload(msg.localId, 0)
                }
            }

            // 不存在下载任务，开始下载
            DownloadTaskManager.INSTANCE.listenerByOnStart(msg.localId)
            // listenerByOnStart is called before the task is created, so listeners see the start
            // even if startTask does nothing.
            val isAddAuthHead = needsAuthHeader(msg)
            // The callback is held only through a SoftReference inside MsgDownloadCallback. If it
            // has been cleared by the time the download ends, completion is only logged.
            val weakUnit = SoftReference(resultUnit)
            Logger.debug("FileMsgUtils", "startDownloadMsg isAddAuthHead:${isAddAuthHead} ${msg.file?.name} ${msg.file?.source}")
            // Unlike startDownloadMsg, the first flag is false, and true plus the completion
            // listener follow the session id. The key is the clicked message's localId, even for
            // union rows.
            DownloadTaskManager.INSTANCE.startTask(
                sourceUrl, msg.localId, localFilePath.parent, localFilePath.name,
                false, true,
                isAddAuthHead,
                msg.sessionId, true,
                MsgDownloadCallback(weakUnit)
            )
        }
    }

    /** 获取下载进度，进度为 0 时返回 1 */
    fun getDownloadProgressOrDefault(key: String?): Int {
        // A null key gives 0. Any 0 from DownloadTaskManager becomes 1, whatever the cause, so a
        // key with no progress yet still reports 1.
        if (key == null) return 0
        val progress = DownloadTaskManager.INSTANCE.getDownloadProgress(key)
        return if (progress == 0) 1 else progress
    }

    /** 文件状态文本：有效期 · 文件大小 · 文件类型 */
    fun getFileStatusText(
        context: Context, mIsMissed: Boolean, mExpiredTime: Long?, mIsFileExist: Boolean, mFileSize: Long?, mFileName: String?
    ): String {
        /** 文件丢失了 */
        if (mIsMissed) {
            // A missing file outranks every other state.
            return checkNotNull(context.getString(R.string.error_tip_file_down_missing))
        }

        /** 已过期 */
        if (isExpired(mExpiredTime) && !mIsFileExist) {
            // Expiry counts only when the file is not on the device, so a downloaded file keeps
            // showing its details after it expires.
            return context.getString(R.string.common_expired)
        }

        val stringBuilder = StringBuilder("")

        // The expiry part is added only for files not on the device, and only when getExpiryText
        // returns non-empty text.
        if (!mIsFileExist) {
            val expiryText = TimeFormatUtil.getExpiryText(context, mExpiredTime)
            if (expiryText?.isNotEmpty() == true) {
                stringBuilder.append(expiryText)
            }
        }

        // The size part is skipped for a null, zero or negative size.
        val fileSize = if (mFileSize != null && mFileSize > 0) MessageTextUtils.formatFileSize(mFileSize) else null

        // 文件大小
        if (fileSize?.isNotEmpty() == true) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" · ")
            }
            stringBuilder.append(fileSize)
        }

        // 文件类型
        val fileType = getSuffix(mFileName).uppercase(Locale.ROOT)
        // The suffix part is getSuffix's result uppercased with Locale.ROOT, so the result does
        // not depend on the device language.
        if (fileType.isNotEmpty()) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" · ")
            }
            stringBuilder.append(fileType)
        }

        // Parts are joined with " · " only between parts that are present. A local file with size
        // S and suffix X gives "S · X", and with no parts the result is an empty string.
        return stringBuilder.toString()
    }

    /** 媒体最大边 */
    fun getMediaMaxWidth(isLarge: Boolean = false): Int {
        // All bounds are pixel offsets of dimension resources and follow the device density.
        // isLarge switches between PX_618 and PX_538.
        return App.appContext.resources.getDimensionPixelOffset(if (isLarge) R.dimen.PX_618 else R.dimen.PX_538)
    }

    /** 媒体最短边 */
    fun getMediaMinWidth(): Int {
        return App.appContext.resources.getDimensionPixelOffset(R.dimen.PX_300)
    }

    /** 媒体较小高度 */
    fun getMediaSmallHeight(): Int {
        return App.appContext.resources.getDimensionPixelOffset(R.dimen.PX_426)
    }

    /** 媒体引用消息宽度 */
    fun getMediaQuoteWidth(): Int {
        return App.appContext.resources.getDimensionPixelOffset(R.dimen.PX_284)
    }

    /** 媒体中等宽度 */
    fun getMediaMidWidth(): Int {
        // Reads the same PX_538 resource as getMediaMaxWidth() with isLarge false.
        return App.appContext.resources.getDimensionPixelOffset(R.dimen.PX_538)
    }

    /** 媒体较大宽度 */
    fun getMediaLargeWidth(): Int {
        return App.appContext.resources.getDimensionPixelOffset(R.dimen.PX_568)
    }

    /** 是否添加鉴权请求头：第三方渠道的消息（第三方AI除外）*/
    fun needsAuthHeader(msg: DBMessage): Boolean {
        // A third-party AI message never gets the header, even on a third-party channel. Otherwise
        // either the message's channelType or extend.thirdpartyChannelType being a third-party
        // channel is enough.
        return if (msg.isThirdAi()) {
            false
        } else if (ChannelTypeEnum.isThirdChannel(msg.channelType) ||
            ChannelTypeEnum.isThirdChannel((msg.extend?.thirdpartyChannelType))
        ) {
            true
        } else {
            false
        }
    }

    /** 是否自动下载 文件 */
    fun shouldAutoDownloadFile(isWifi: Boolean, isSmallFile: Boolean): Boolean {
        // The default is ALWAYS_ALLOW on Wi-Fi and ALLOW_SMALL_FILES on cellular, and a separate
        // setting key is read for each network.
        val defaultType =
            if (isWifi) DownloadAutoTypeEnum.ALWAYS_ALLOW
            else DownloadAutoTypeEnum.ALLOW_SMALL_FILES
        val key =
            if (isWifi) "setting_download_auto_file_wifi"
            else "setting_download_auto_file_cellular"
        // Stored values are compared as type-code strings. NEVER gives false, ALLOW_SMALL_FILES
        // gives isSmallFile, and ALWAYS_ALLOW or any unrecognised value gives true.
        val value = DBManager.getSetting(key, defaultType.typeCode.toString())
        return when {
            value == DownloadAutoTypeEnum.NEVER.typeCode.toString() -> {
                false
            }
            value == DownloadAutoTypeEnum.ALLOW_SMALL_FILES.typeCode.toString() -> {
                isSmallFile
            }
            else -> {
                true
            }
        }
    }

    /** 是否自动下载 图片 */
    fun shouldAutoDownloadPhoto(isWifi: Boolean, isSmallFile: Boolean): Boolean {
        // Same rules as shouldAutoDownloadFile, reading the photo keys exactly as written,
        // including the upper-case cellular key.
        val defaultType =
            if (isWifi) DownloadAutoTypeEnum.ALWAYS_ALLOW
            else DownloadAutoTypeEnum.ALLOW_SMALL_FILES
        val key =
            if (isWifi) "setting_download_auto_photo_wifi"
            else "SETTING_DOWNLOAD_AUTO_PHOTO_cellular"
        val value = DBManager.getSetting(key, defaultType.typeCode.toString())
        return when {
            value == DownloadAutoTypeEnum.NEVER.typeCode.toString() -> {
                false
            }
            value == DownloadAutoTypeEnum.ALLOW_SMALL_FILES.typeCode.toString() -> {
                isSmallFile
            }
            else -> {
                true
            }
        }
    }

    /** 是否自动下载 视频 */
    fun shouldAutoDownloadVideo(isWifi: Boolean, isSmallFile: Boolean): Boolean {
        // Same rules again, with the video keys.
        val defaultType =
            if (isWifi) DownloadAutoTypeEnum.ALWAYS_ALLOW
            else DownloadAutoTypeEnum.ALLOW_SMALL_FILES
        val key =
            if (isWifi) "setting_download_auto_video_wifi" else "setting_download_auto_video_cellular"
        val value = DBManager.getSetting(key, defaultType.typeCode.toString())
        return when {
            value == DownloadAutoTypeEnum.NEVER.typeCode.toString() -> {
                false
            }
            value == DownloadAutoTypeEnum.ALLOW_SMALL_FILES.typeCode.toString() -> {
                isSmallFile
            }
            else -> {
                true
            }
        }
    }

    /** 是否 图片/视频/音频/文件 类型 */
    fun isMediaMessage(msg: DBMessage): Boolean {
        // Only these four type codes count as media; thread and every other type give false.
        return msg.type == MessageTypeEnum.PICTURE.typeCode ||
                msg.type == MessageTypeEnum.VIDEO.typeCode ||
                msg.type == MessageTypeEnum.AUDIO.typeCode ||
                msg.type == MessageTypeEnum.ATTACHMENT.typeCode
    }

    /** 是否 图片/视频/音频/文件 类型 DBMessageInner */
    fun isMediaMessageInner(msg: DBMessageInner): Boolean {
        // Same four type codes, checked on the DBMessageInner form.
        return msg.type == MessageTypeEnum.PICTURE.typeCode ||
                msg.type == MessageTypeEnum.VIDEO.typeCode ||
                msg.type == MessageTypeEnum.AUDIO.typeCode ||
                msg.type == MessageTypeEnum.ATTACHMENT.typeCode
    }

    /**
     * Download listener that hands completion to a function held through a SoftReference, so
     * holding the listener does not keep that function alive.
     */
    class MsgDownloadCallback(
        private val reference: SoftReference<(Boolean, EndCause, String, File?) -> Unit>
    ) : DownloadListener2() {

        // 下载回调
        override fun onComplete(
            key: String,
            isSuccess: Boolean,
            cause: EndCause,
            exception: Exception?,
            file: File?
        ) {
            // Every completion is logged first, including cancels and failures.
            Logger.debug(
                "FileMsgUtils",
                "clickDownloadMsg "
                        + "isSuccess:" + isSuccess
                        + " cause:" + cause
                        + " key:" + key
                        + " exception:" + exception?.message
                        + " file:" + file?.path
            )

            // 完成后回调软引用中的函数，文件为空时不回调
            reference.get()?.let {
                // The elvis return leaves onComplete itself before invoke when file is null, so
                // the callback never sees a null file, even for failures. Exceptions thrown by the
                // callback are caught and logged.
                try {
                    it.invoke(isSuccess, cause, key, file ?: return)
                } catch (ex: Exception) {
                    Logger.error("FileMsgUtils", "clickDownloadMsg callback invoke failed: ${ex.message}", ex)
                }
            } ?: run {
                // Reached only when the SoftReference has been cleared; the result is then
                // dropped.
                Logger.info("FileMsgUtils", "clickDownloadMsg callback is null, soft reference was garbage collected. key:$key")
            }
        }
    }

    // 定义可重试的错误情况
    fun isRetryableError(
        cause: EndCause,
        exception: Exception?
    ): Boolean {
        // All four conditions must hold. An ERROR ending with ServerCanceledException and HTTP 500
        // while the network is up gives true; a 404, another exception type or no network gives
        // false.
        return cause == EndCause.ERROR
                && exception is ServerCanceledException
                && exception.responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR
                && RxNetTool.isNetworkAvailable(App.appContext)
    }

    /** Starts the message's download again and redraws its row (position without headers). */
    fun <T : BaseViewHolder> retryDownload(adapter: BaseQuickAdapter<DBMessage, T>, msg: DBMessage, position: Int) {
        // startDownloadMsg's result is ignored, and the row is redrawn with the header offset even
        // when no task was started.
        startDownloadMsg(msg)
        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
    }

    /**
     * 更新时间线单条消息的文件大小/播放按钮等显示
     */
    fun updateTimelineMediaItem(
        timelineRv: RecyclerView,
        adapter: BindingAdapter,
        msg: DBMessage,
        position: Int
    ) {
        // Returns early on an empty model list. Unlike the other timeline methods, the message is
        // looked up only among models and must be a TimelineMessageModel.
        if (adapter.modelCount == 0) return
        // position is an adapter position, as in the other timeline methods, so headers come off
        // before it indexes the models.
        val model = (adapter.models?.getOrNull(position - adapter.headerCount) as? TimelineMessageModel)
        val item = model?.info
        // A row that is not laid out has no view holder, and nothing is updated.
        val typedBinding = timelineRv.findViewHolderForAdapterPosition(position) as? BindingAdapter.BindingViewHolder
        if (typedBinding != null) {
            val type = item?.type
            if (type == MessageTypeEnum.PICTURE.typeCode) {
                // 隐藏加载进度
                typedBinding.findView<UploadProgressView>(R.id.progress_view)?.isVisible = false
                // 文件大小
                typedBinding.findView<MediaSizeView>(R.id.tv_file_size).let {
                    // item!! cannot throw: a matched type code means item was resolved. The size
                    // view is shown with size and expiry as in the chat list.
                    it.isVisible = true
                    it.showFileInfo(
                        item!!.file?.size,
                        item.file?.expireTime
                    )
                }
            } else if (type == MessageTypeEnum.VIDEO.typeCode) {
                // 隐藏加载进度
                typedBinding.findView<UploadProgressView>(R.id.progress_view)?.isVisible = false
                // 播放按钮
                typedBinding.findView<ImageView>(R.id.iv_video)
                    ?.visibility = setGone(isFileExistForMessage(item!!))
            } else if (type == MessageTypeEnum.ATTACHMENT.typeCode) {
                // Attachment and audio rows return to their normal state with the same calls as
                // showMediaFileInfo.
                val fileView = typedBinding.findView<FileView>(R.id.file_view)
                fileView?.refreshProgress(true, false)
            } else if (type == MessageTypeEnum.AUDIO.typeCode) {
                typedBinding.findView<AudioView>(R.id.audio_view)
                    ?.showAudioView(status = AudioPlayStatusEnum.UNKNOWN, progress = 0, showProgress = false)
            }
        }
    }

}
