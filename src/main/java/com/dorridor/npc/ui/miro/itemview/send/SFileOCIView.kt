/*
 * Binds a sent file message by showing its name, its formatted size and a type icon picked from
 * the name's extension. The size gets the uppercase extension appended when the name has one. When
 * data.file is null nothing is set, so a reused row keeps its previous contents.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.ui.miro.itemview.BaseSendOCIView
import com.dorridor.npc.util.MessageTextUtils
import app.binding.SendRowBinding

/**
 * 发送文件消息视图
 */
class SFileOCIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSendOCIView<SendRowBinding>(
    context, attrs, defStyleAttr
) {
    
    override fun bindData(data: TopicResultMessage) {
        data.file?.apply {
            binding.tvName.text = this.name ?: ""
            binding.tvDesc.text =MessageTextUtils.formatFileSize(this.size)
            this.name?.let { fileName ->
                val suffix = fileName.substringAfterLast('.', "")
                val suffixUpperCase = suffix.uppercase()
                if(suffixUpperCase.isNotBlank()){
                    binding.tvDesc.text =MessageTextUtils.formatFileSize(this.size) + " · " + suffixUpperCase
                }

            }

            // A null name passes null to getFileNameType, which then decides the icon.
            val type = FileNameTypeEnum.getFileNameType(this.name?.substringAfterLast('.', ""))
            binding.ivCover.setImageResource(type.iconId)
        }
    }
    
    override fun setupViews() {
        super.setupViews()
        bindClickListeners(getBubbleView())
    }
    
    override fun createBinding() = SendRowBinding.inflate(LayoutInflater.from(context), this, true)
}
