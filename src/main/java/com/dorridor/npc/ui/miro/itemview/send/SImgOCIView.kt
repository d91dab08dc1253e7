/*
 * Binds a sent image message. It sizes the image view from the file's width and height through
 * MsgMediaHelper, then loads the file's url at that same size. When data.file is null nothing is
 * set.
 */
package com.dorridor.npc.ui.miro.itemview.send

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.ui.miro.itemview.BaseSendOCIView
import app.binding.SendImageItemBinding
import chat.media.MsgMediaHelper

/**
 * 发送图片消息视图
 */
class SImgOCIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSendOCIView<SendImageItemBinding>(
    context, attrs, defStyleAttr
) {
    
    override fun bindData(data: TopicResultMessage) {
        data.file?.apply {
            val size = MsgMediaHelper.calculateMediaMsgSize(width ?: 0, height ?: 0)
            // Missing width or height becomes 0 above, and if either computed side is 0 both are
            // replaced with MsgMediaHelper's large and quote widths.
            if (size[0] == 0 || size[1] == 0) {
                size[0] = MsgMediaHelper.getMediaLargeWidth()
                size[1] = MsgMediaHelper.getMediaQuoteWidth()
            }
            // Reassigning layoutParams makes the view lay out again at the new size; if there are
            // none, the loader still receives the computed size.
            binding.ivImg.layoutParams?.apply {
                width = size[0]
                height = size[1]
                binding.ivImg.layoutParams = this
            }
            ImageLoader.loadImage(
                context, this.url, binding.ivImg,
                width = size[0], height = size[1]
            )
        }
    }
    
    override fun setupViews() {
        super.setupViews()
        bindClickListeners(getBubbleView())
    }
    
    override fun createBinding() = SendImageItemBinding.inflate(LayoutInflater.from(context), this, true)
}
