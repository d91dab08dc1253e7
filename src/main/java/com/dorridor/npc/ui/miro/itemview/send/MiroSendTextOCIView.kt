/*
 * Renders one sent chat message in a list: its text, an optional reply preview, a highlight state,
 * a top loading animation, and a nested list of attached files parsed from the message's JSON
 * payload. bindData drives everything in a fixed order and stores the message in fileListData,
 * which the nested adapter's bind and click callbacks read later instead of capturing it. Each
 * file row checks the local disk and DownloadTaskManager to choose between size text, a progress
 * bar and a retry icon. Tapping a row opens the file if it exists and otherwise starts a download
 * after a network check.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dorridor.npc.entity.ActionEvent
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.extension.getMiroChatFileLocalFilePath
import com.dorridor.npc.extension.getMiroRoomLocalPath
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.openFile
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.ui.miro.itemview.BaseSendOCIView
import com.dorridor.npc.ui.miro.think.entity.FileInfo
import com.dorridor.npc.util.MessageTextUtils
import app.binding.SendTextItemBinding
import java.io.File

class MiroSendTextOCIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSendOCIView<SendTextItemBinding>(context, attrs, defStyleAttr) {

    /**
     * Message whose files are currently shown; the nested adapter outlives a single bind, so its
     * callbacks read this field to reach the roomId and the failed-download list.
     */
    private var fileListData: TopicResultMessage? = null

    override fun createBinding(): SendTextItemBinding {
        return SendTextItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(data: TopicResultMessage) {
        // 显示失败图标
        binding.ivResend.visibility = setGone(data.isFailed)
        // 设置消息内容
        binding.tvContent.text = data.content ?: ""

        // 处理回复消息
        binding.replyView.visibility = View.GONE
        // The reply preview is reset to GONE first so a recycled view never keeps a previous
        // message's reply; it only shows when replyMsg has a non-null topicResult.
        data.replyMsg?.topicResult?.let {
            binding.replyView.visibility = View.VISIBLE
            binding.tvReplyName.text = it.attachmentFileName
        }
        // 绑定文件列表
        bindFileList(data)
        // 处理高亮状态
        setIsShowHighlight(data)
        // 顶部加载动画
        binding.ivWorkflowStarting.visibility = setGone(data.isShowTopLoading && !data.isFailed)
        // Visibility also depends on isFailed, but the animation follows isShowTopLoading alone;
        // the isAnimating checks stop a rebind from restarting a running animation.
        if (data.isShowTopLoading) {
            if (!binding.ivWorkflowStarting.isAnimating) {
                binding.ivWorkflowStarting.playAnimation()
            }
        } else if (binding.ivWorkflowStarting.isAnimating) {
            binding.ivWorkflowStarting.cancelAnimation()
        }
        // 注册点击事件
        binding.ivResend.setOnClickListener {
            onFailedIconClick(data)
        }
        // Returning true from onBubbleLongClick consumes the long press so no other handler also
        // fires.
        binding.tvContent.setOnLongClickListener {
            onBubbleLongClick(it)
        }
    }

    override fun canHandleBubbleLongClick(): Boolean = true

    override fun setupViews() {
        super.setupViews()
        // 注册点击事件
        bindClickListeners(binding.replyView)
    }

    /**
     * Calls mOnBubbleLongClickBlock only when canHandleBubbleLongClick allows it; here that is
     * always true.
     */
    private fun onBubbleLongClick(view: View): Boolean {
        if (!canHandleBubbleLongClick()) {
            return false
        }
        mOnBubbleLongClickBlock(view)
        return true
    }

    private fun setIsShowHighlight(data: TopicResultMessage) {
        binding.cvHighlight.visibility = setGone(data.isHighlight)
        // Any exception from getBubbleView or setting the background is printed and ignored, so
        // the highlight card above is still updated.
        try {
            getBubbleView().setBackgroundResource(if (data.isHighlight) R.drawable.slt_memory_generate_ai_chat_right_highligh_bg else R.drawable.slt_memory_generate_ai_chat_right_bg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindFileList(data: TopicResultMessage) {
        val fileList = mutableListOf<FileInfo>()
        // A missing payload or missing "file_infos" array leaves the list empty; an element that
        // is not a JSON object still adds a FileInfo, with null strings and a size of 0L.
        data.payload?.optJSONArray("file_infos")?.let { jsonArray ->
            for (index in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.optJSONObject(index)
                fileList.add(
                    FileInfo(
                        jsonObject?.optString("file_id"),
                        jsonObject?.optString("file_type"),
                        jsonObject?.optString("filename"),
                        jsonObject?.optLong("file_size") ?: 0L,
                        jsonObject?.optString("status"),
                        jsonObject?.optString("localPath")
                    )
                )
            }
        }
        // When there are no files the method returns before touching fileListData or the adapter,
        // so the list is only hidden and keeps its old models.
        val isEmpty = fileList.isEmpty()
        binding.rvFiles.visibility = setGone(!isEmpty)
        if (isEmpty) {
            return
        }
        // Set before models is assigned, because assigning models triggers onBind, which reads
        // fileListData.
        fileListData = data
        (binding.rvFiles.adapter as? BindingAdapter ?: binding.rvFiles.linear().setup {
            setupFileList(this)
        }).models = fileList
    }


    /**
     * 设置文件列表
     */
    private fun setupFileList(
        it: BindingAdapter,
    ) {
        it.addType<FileInfo>(R.layout.mm_miromind_item_files)
        it.onBind {
            // Both values must be present, otherwise the row is left as it was.
            val model = getModelOrNull<FileInfo>() ?: return@onBind
            val data = fileListData ?: return@onBind

            // 处理文件列表项的内边距
            findView<LinearLayout>(R.id.ll_file).setPaddingTop(
                if (adapterPosition == 0) 0 else context.resources.getDimensionPixelOffset(R.dimen.PX_48)
            )

            // 获取文件后缀
            val suffix = getSuffix(model.fileName).uppercase()

            // 设置文件类型图标
            findView<ImageView>(R.id.iv_file_type).setImageResource(FileNameTypeEnum.getFileTypeBgImageView(suffix))
            // 设置文件名称
            findView<TextView>(R.id.tv_file_name).text = model.fileName
            // The detail line joins the parts with " · ", for example a formatted size followed by
            // "PDF"; a size of 0 or an empty formatted size is left out, and an empty suffix adds
            // nothing.
            val tvFileSize = findView<TextView>(R.id.tv_file_size)
            // 构建详细信息文本
            val detailInfo = StringBuilder("")

            // 添加文件大小信息
            (if (model.fileSize > 0L) MessageTextUtils.formatFileSize(model.fileSize) else null)
                ?.takeIf { it.isNotEmpty() }?.let { size ->
                    if (detailInfo.isNotEmpty()) detailInfo.append(" · ")
                    detailInfo.append(size)
                }

            // 添加后缀信息
            suffix.takeIf { it.isNotEmpty() }
                ?.let { suffixText ->
                    if (detailInfo.isNotEmpty()) detailInfo.append(" · ")
                    detailInfo.append(suffixText)
                }
            tvFileSize.text = detailInfo

            val progressView = findView<ProgressBar>(R.id.progress_view)
            val ivResend = findView<View>(R.id.iv_resend)
            // The existence check builds its path from saveFileName, while the click handler
            // builds its path from fileName.
            val filePath = getMiroChatFileLocalFilePath(
                data.roomId,
                model.fileId,
                model.saveFileName
            )
            val file = File(filePath)
            // The retry icon starts hidden and shows only when the file is missing, no download is
            // running, and its fileId is in downloadFailedFileIdList.
            ivResend.visibility = setGone(false)
            // 文件已下载完成
            if (file.exists()) {
                progressView.visibility = setGone(false)
                tvFileSize.visibility = setGone(true)
            } else {
                // While the download runs, the progress bar replaces the size text and gets the
                // manager's current progress for this fileId.
                val downloading = DownloadTaskManager.INSTANCE.isDownloading(model.fileId)
                progressView.visibility = setGone(downloading)
                tvFileSize.visibility = setGone(!downloading)
                if (downloading) {
                    progressView.progress = DownloadTaskManager.INSTANCE.getDownloadProgress(model.fileId)
                } else if (data.downloadFailedFileIdList.contains(model.fileId)) {
                    ivResend.visibility = setGone(true)
                }
                progressView.visibility = setGone(downloading)
            }
        }

        // 处理文件点击事件
        it.onClick(R.id.fl_item_file) {
            // Taps are ignored whenever ClickGuard.check() returns true.
            if (ClickGuard.check()) return@onClick

            val model = getModelOrNull<FileInfo>() ?: return@onClick
            val data = fileListData ?: return@onClick

            // 获取本地路径或构建下载路径
            val localFilePath =
                model.localPath.orStr(
                    getMiroChatFileLocalFilePath(
                        data.roomId,
                        model.fileId,
                        model.fileName
                    )
                ) ?: return@onClick
            val file = File(localFilePath)
            // Removing the id here clears the failed mark before opening or retrying, so a later
            // bind does not show the retry icon again.
            data.downloadFailedFileIdList.remove(model.fileId)
            // 文件已存在，直接打开
            if (file.exists()) {
                (context as BaseActivity).openFile(file)
                return@onClick
            }
            // 显示下载进度
            // 进行文件下载
            if (isCheckNetworkToast()) {
                findView<View>(R.id.iv_resend).visibility = setGone(false)
                findView<View>(R.id.progress_view).visibility = setGone(true)
                findView<View>(R.id.tv_file_size).visibility = setGone(false)
                DownloadTaskManager.INSTANCE.startTaskByFieldId(
                    model.fileId,
                    getMiroRoomLocalPath(data.roomId),
                    model.fileName
                )
            }

        }

        // 重新发起下载
        it.onClick(R.id.iv_resend) {
            // Performs the same retry as a row tap on a missing file, but skips the local-path
            // check and the failed-list removal.
            if (ClickGuard.check()) return@onClick

            val model = getModelOrNull<FileInfo>() ?: return@onClick
            val data = fileListData ?: return@onClick
            if (isCheckNetworkToast()) {
                findView<View>(R.id.iv_resend).visibility = setGone(false)
                findView<View>(R.id.progress_view).visibility = setGone(true)
                findView<View>(R.id.tv_file_size).visibility = setGone(false)
                DownloadTaskManager.INSTANCE.startTaskByFieldId(
                    model.fileId,
                    getMiroRoomLocalPath(data.roomId),
                    model.fileName
                )
            }
        }
    }

    companion object {
        /**
         * Logs the resend event for the message only when the click guard passes and the network
         * check succeeds; it does nothing else.
         */
        private fun onFailedIconClick(data: TopicResultMessage) {
            if (!ClickGuard.check() && isCheckNetworkToast()) {
                EventTracker.log(ActionEvent.EventCode.CODE_MIRO_RESEND_MSG, data)
            }
        }
    }
}
