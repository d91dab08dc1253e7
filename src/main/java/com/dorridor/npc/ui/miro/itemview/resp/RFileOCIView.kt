/*
 * Renders a file attachment inside a response bubble. bindData first binds the row, then fills the
 * title, a type icon and a size line from the message's file info. setupViews sends clicks on the
 * bubble through the base class's click handling, and long presses on the bubble are accepted.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.FileAttachmentItemBinding
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage

/**
 * 文件消息视图
 * 显示文件附件
 */
class RFileOCIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRespOCIView<FileAttachmentItemBinding>(context, attrs, defStyleAttr) {

    override fun createBinding(): FileAttachmentItemBinding {
        return FileAttachmentItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(data: TopicResultMessage) {
        getRow().bind(data)
        // With no file info the row is still bound, but the title, icon and description are left
        // as they were.
        val fileInfo = data.file ?: return
        // 文件名
        binding.fileTitle.text = fileInfo.name
        // 文件图标
        val fileTypeEnum = FileNameTypeEnum.getFileNameType(fileInfo.name?.substringAfterLast('.', ""))
        binding.fileCover.setImageResource(fileTypeEnum.iconId)
        val fileExtension = fileInfo.name?.substringAfterLast('.', "")?.uppercase()
        // For example, "a.pdf" shows the formatted size followed by " · PDF", while a name with no
        // dot shows only the size.
        if (!fileExtension.isNullOrBlank()) {
            binding.fileDesc.text = "${MessageTextUtils.formatFileSize(fileInfo.size)} · $fileExtension"
        } else {
            binding.fileDesc.text = MessageTextUtils.formatFileSize(fileInfo.size)
        }
    }

    override fun canHandleBubbleLongClick(): Boolean {
        return true
    }

    override fun setupViews() {
        super.setupViews()
        bindClickListeners(getBubbleView())
    }

}
