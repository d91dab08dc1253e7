/*
 * Shows an upload card for submitting a file, built from the message's submitFile data. bindData
 * enables the submit button only when the status is 0 and sets default prompt text and icon. If a
 * first file is present, it replaces them with that file's name, its size and extension, and an
 * icon chosen from the extension. Clicks on the submit button go through the base class's click
 * handling.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.ItemOcivRPptPostBinding
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView
import com.dorridor.npc.util.MessageTextUtils

/**
 * Show submit VCS file option
 */
class RPPTPostOCIView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRespOCIView<ItemOcivRPptPostBinding>(context, attrs, defStyleAttr) {

    override fun createBinding(): ItemOcivRPptPostBinding {
        return ItemOcivRPptPostBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(data: TopicResultMessage) {
        getRow().bind(data)
        // With no submitFile, only the row is bound and the card's views are left unchanged.
        data.submitFile?.let { submitFileInfo ->
            binding.tvSubmitVcs.isEnabled = (submitFileInfo.status == 0)
            binding.ivUploadIcon.setImageResource(R.drawable.icon_output_file_upload)
            binding.tvUploadName.text = context.getString(R.string.output_submit_diaglog_action)
            binding.tvUploadDesc.text = context.getString(R.string.output_submit_file_limit)
            // Only the first file is shown. An empty or null list keeps the default prompt text
            // and the upload icon.
            val fileInfo = submitFileInfo.files?.firstOrNull()
            fileInfo?.let {
                binding.ivUploadIcon.setImageResource(R.drawable.icon_output_file_upload)
                binding.tvUploadName.text = it.name
                // 提取文件扩展名并转为大写
                val fileExtension = it.name?.substringAfterLast('.', "")?.uppercase() ?: ""
                // 格式化文件大小并拼接文件扩展名
                val desc= if (fileExtension.isBlank()) {
                    MessageTextUtils.formatFileSize(it.size)
                }else{
                    "${MessageTextUtils.formatFileSize(it.size)} · $fileExtension"
                }
                binding.tvUploadDesc.text = desc
                // This replaces the generic upload icon set earlier. The lookup uses the extension
                // as written in the name, not the uppercased form used in the description.
                binding.ivUploadIcon.setImageResource(FileNameTypeEnum.getFileNameType(it.name?.substringAfterLast('.', "")).iconId)
            }
        }
    }

    override fun canHandleBubbleLongClick(): Boolean {
        return true
    }

    override fun setupViews() {
        super.setupViews()
        bindClickListeners(
            binding.tvSubmitVcs,
        )
    }

}
