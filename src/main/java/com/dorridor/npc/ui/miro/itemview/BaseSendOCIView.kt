/*
 * Specialises the base item view for send bubbles, finding the bubble by SendView.viewId and the
 * row by SendRow.viewId. It holds an Int-taking callback that setOnSendChildClickListener
 * replaces.
 */
package com.dorridor.npc.ui.miro.itemview

import android.content.Context
import android.util.AttributeSet
import com.dorridor.npc.ui.miro.itemview.send.SendRow
import com.dorridor.npc.ui.miro.itemview.send.SendView
import androidx.viewbinding.ViewBinding

/**
 * 发送OCI视图基类 - 发送类型OCI视图的基类
 */
abstract class BaseSendOCIView<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseOCIView<T, SendView, SendRow>(context, attrs, defStyleAttr) {
    
    // 发送类型的子View点击回调
    private var sendChildClickBlock: (Int) -> Unit = {}
    
    /**
     * 返回气泡View
     */
    open override fun getBubbleView(): SendView = findViewById(SendView.viewId)
    
    /**
     * 返回行容器View
     */
    open override fun getRow(): SendRow = findViewById(SendRow.viewId)
    
    /**
     * This is empty, so construction attaches no child listeners.
     */
    override fun setupViews() {
    }
    
    /**
     * 设置发送类型的子View点击监听
     */
    fun setOnSendChildClickListener(block: (Int) -> Unit) {
        sendChildClickBlock = block
    }
}
