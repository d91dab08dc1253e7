/*
 * Displays an image attachment at a computed size. bindData works out a width and height from the
 * file's dimensions, resizes the image view to them and loads the file URL at that size. Clicks on
 * the bubble go through the base class's click handling.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.MediaItemBinding
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import chat.media.MsgMediaHelper

/**
 * 图片消息视图
 */
class RImgOCIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRespOCIView<MediaItemBinding>(context, attrs, defStyleAttr) {

    override fun createBinding(): MediaItemBinding {
        return MediaItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(data: TopicResultMessage) {
        getRow().bind(data)
        val fileInfo = data.file ?: return
        // Missing dimensions are passed as 0. The result is indexed as width at position 0 and
        // height at position 1.
        val size = MsgMediaHelper.calculateMediaMsgSize(fileInfo.width ?: 0, fileInfo.height ?: 0)
        // If either computed side is 0, fixed helper sizes are used instead: the large media width
        // for width and the quote width for height.
        if (size[0] == 0 || size[1] == 0) {
            size[0] = MsgMediaHelper.getMediaLargeWidth()
            size[1] = MsgMediaHelper.getMediaQuoteWidth()
        }
        // Reassigning layoutParams applies the new size to the view. If the view has no layout
        // params, it is not resized, but the image still loads at the computed size.
        binding.attachmentPictureImage.layoutParams?.apply {
            width = size[0]
            height = size[1]
            binding.attachmentPictureImage.layoutParams = this
        }
        // The loader gets the same width and height that were set on the view.
        ImageLoader.loadImage(
            context,
            fileInfo.url,
            binding.attachmentPictureImage,
            width = size[0],
            height = size[1],
        )
    }

    override fun canHandleBubbleLongClick(): Boolean {
        return true
    }

    override fun setupViews() {
        super.setupViews()
        bindClickListeners(
            getBubbleView(),
        )
    }
}
