/*
 * Specialises the base item view for response bubbles, finding the bubble and the row by the
 * RespView and RespRow ids. During construction, setupViews binds the row's thinking-more text and
 * its retry layout to one shared click callback. It also binds the content text's long press to a
 * separate callback. The shared click is skipped while ClickGuard.appRouteChecker is blocked, but
 * it is still tracked.
 */
package com.dorridor.npc.ui.miro.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.ui.miro.itemview.resp.RespRow
import com.dorridor.npc.ui.miro.itemview.resp.RespView
import androidx.viewbinding.ViewBinding

/**
 * 响应OCI视图基类 - 响应类型OCI视图的基类
 *       统一处理与响应类型强相关的方法，如onCommonChildClick、onTvContentLongPress
 */
abstract class BaseRespOCIView<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseOCIView<T, RespView, RespRow>(context, attrs, defStyleAttr) {
    
    // 公共子View点击（tvThinkingMore和llAiAssistRetry）
    private var commonChildClickBlock: (View) -> Unit = {}
    
    // tvContent长按
    private var tvContentLongPressBlock: (View) -> Unit = {}
    
    /**
     * 返回气泡View
     */
    open override fun getBubbleView(): RespView = findViewById(RespView.viewId)
    
    /**
     * 返回行容器View
     */
    open override fun getRow(): RespRow = findViewById(RespRow.rowId)
    
    /**
     * 公共子View点击处理
     */
    @SensorsDataInstrumented
    private fun onCommonChildClick(view: View) {
        // This has the same blocked-route rule as the base child click, but it feeds the common
        // callback instead.
        if (ClickGuard.appRouteChecker.isBlocked()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        commonChildClickBlock.invoke(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    /**
     * tvContent长按处理
     */
    private fun onTvContentLongPress(view: View): Boolean {
        // There is no route check here, and returning true marks every content long press as
        // handled, whatever the callback does.
        tvContentLongPressBlock.invoke(view)
        return true
    }
    
    /**
     * 设置公共子View点击监听
     */
    fun setOnCommonChildClickListener(block: (View) -> Unit) {
        commonChildClickBlock = block
    }
    
    /**
     * 设置tvContent长按监听
     */
    fun setOnTvContentLongPressListener(block: (View) -> Unit) {
        tvContentLongPressBlock = block
    }
    
    /**
     * getRow calls findViewById here, inside the base constructor, so the row must already be
     * among this view's children once createBinding returns. These bindings replace any listeners
     * set earlier on the same views.
     */
    override fun setupViews() {
        // tvThinkingMore和llAiAssistRetry共用公共点击回调
        val commonViews = arrayOf<View>(
            getRow().binding.tvThinkingMore,
            getRow().binding.incGenerateFailed.llAiAssistRetry
        )
        bindCommonClickListeners(commonViews)
        
        // tvContent长按
        getRow().binding.tvContent.setOnLongClickListener { view -> onTvContentLongPress(view) }
    }
    
    /**
     * 统一绑定公共子View点击事件（工具方法）
     */
    private fun bindCommonClickListeners(views: Array<View>) {
        views.forEach { view ->
            view.setOnClickListener { clickView -> onCommonChildClick(clickView) }
        }
    }
}
