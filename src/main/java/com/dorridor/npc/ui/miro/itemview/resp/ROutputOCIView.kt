/*
 * Shows the outcome of a generation task inside a response bubble: a success card or a failure
 * banner, chosen by the topic result's status. bindData first hides both groups and resets their
 * texts. It then shows the output card for a finished result that is not a poster, and separately
 * shows the failure group with a message specific to each of three failure codes. fileExists is
 * read during binding, so it must be set before bindData for the download icon to match. Clicks
 * and long presses are attached to the output group, not to the whole bubble.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView
import app.binding.ItemOcivOutputBinding
import generation.GenerationStatus

/**
 * AI生成结果视图
 * 显示AI生成的文件
 * 显示生成失败状态
 */
class ROutputOCIView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRespOCIView<ItemOcivOutputBinding>(context, attrs, defStyleAttr) {

    /**
     * When this is false, a finished result whose file type is "pdf" shows the download icon.
     * Changing it after binding has no effect until the next bindData.
     */
    var fileExists: Boolean = false

    override fun createBinding(): ItemOcivOutputBinding {
        return ItemOcivOutputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(data: TopicResultMessage) {
        getRow().bind(data)
        // Resetting first means a status that matches none of the branches leaves both groups
        // hidden.
        binding.groupOutput.visibility = View.GONE
        binding.ivDownload.visibility = View.GONE
        binding.tvOutputDesc.text = context.getString(R.string.memories_click_to_open)
        // Poster-type messages never get the output card, even when their result has finished.
        if (data.topicResult != null && data.topicResult?.status == GenerationStatus.Finish.code && data.type != MiroChatFragment.MessageType.POSTER.type) {
            binding.groupOutput.visibility = View.VISIBLE
            val fileType = data.topicResult?.attachmentFileType
            val title = data.topicResult?.attachmentFileName
            val desc = data.topicResult?.attachmentFileSize
            val icon = data.topicResult?.icon
            // Only the last extension is removed, so "plan.v2.pdf" shows as "plan.v2". A name
            // without a dot is shown whole.
            binding.tvOutputTitle.text = title?.substringBeforeLast(".")
            // The cover image comes from the message's imageUrl, not from the topic result. A
            // placeholder shows while it loads.
            val loadUrl = data.imageUrl
            Glide.with(context).load(loadUrl).centerCrop()
                .placeholder(R.drawable.img_defult_img)
                .into(binding.ivOutputCover)

            // The comparison is case-sensitive, so "PDF" does not show the icon.
            if (fileType == "pdf" && !fileExists) {
                binding.ivDownload.visibility = View.VISIBLE
            }
        }

        binding.groupGenerateFailed.visibility = View.GONE
        binding.tvGenerateFailed.text =context.getString(R.string.memories_response_generation_failed)

        // The three failure codes differ only in the message text. The irrelevant-input and
        // unsupported-version codes also ask the row to show its text guide after the failure.
        if (data.topicResult != null && data.topicResult?.status == GenerationStatus.Failed.code) {
            binding.groupGenerateFailed.visibility = View.VISIBLE
            binding.tvGenerateFailed.text =context.getString(R.string.memories_response_generation_failed)

        } else if (data.topicResult != null && data.topicResult?.status == GenerationStatus.Failed_IrrelevantInput.code) {
            binding.groupGenerateFailed.visibility = View.VISIBLE
            binding.tvGenerateFailed.text =context.getString(R.string.memories_provide_specific_modification)
            getRow().showTextRespGuideMsgViewAfterFailed()
            return
        } else if (data.topicResult != null && data.topicResult?.status == GenerationStatus.Failed_UnsupportedVersion.code) {
            binding.groupGenerateFailed.visibility = View.VISIBLE
            binding.tvGenerateFailed.text =context.getString(R.string.memories_previous_error_msg)
            getRow().showTextRespGuideMsgViewAfterFailed()
        }
    }

    override fun canHandleBubbleLongClick(): Boolean {
        return true
    }

    override fun setupViews() {
        super.setupViews()
        bindClickListeners(
             binding.groupOutput,
        )
        bindLongClickListeners(binding.groupOutput)
    }
}
