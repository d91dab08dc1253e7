/*
 * Shows a room-switch prompt. bindData fills an icon, a message and a button label from the
 * message's switchRoom data, and setupViews registers that button for clicks through the base
 * class.
 */
package com.dorridor.npc.ui.miro.itemview.resp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.SwitchRoomItemBinding
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.ui.miro.itemview.BaseRespOCIView

/**
 * 输出-切换房间视图
 */
class RSwitchRoomOCIView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseRespOCIView<SwitchRoomItemBinding>(context, attrs, defStyleAttr) {
    
    override fun createBinding(): SwitchRoomItemBinding {
        return SwitchRoomItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
    
    override fun bindData(data: TopicResultMessage) {
        getRow().bind(data)
        // When switchRoom is null nothing here runs, so the three views keep what they already
        // show. A null text or button text is shown as an empty string.
        data.switchRoom?.run {
            ImageLoader.loadImage(context, this.templateInfo?.imageUrl, binding.navOutputIcon)
            binding.tvNavOutput.text = this.text ?: ""
            binding.tvGoOutput.text = this.buttonText ?: ""
        }
    }
    
    override fun canHandleBubbleLongClick(): Boolean = true
    
    override fun setupViews() {
        super.setupViews()
        bindClickListeners(binding.tvGoOutput)
    }
}
