/*
 * Makes a text range act as a copy trigger. A click is handed to an owned CopyIconSpan, which
 * copies the same code to the clipboard and shows a toast, and then the click is reported to
 * analytics.
 */
package app.codecopy

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Copy Code Span，点击代码块即复制
 * - 不显示 UI，仅在点击时触发复制
 * - 使用组合模式，内部使用 CopyIconSpan 来实现复制功能
 */
class CopyCodeSpan(val context: Context, val codeContent: String) : ClickableSpan() {
    
    private val iconSpan = CopyIconSpan(context, codeContent)

    /**
     * 获取内部的 CopyIconSpan 实例，用于访问其公开方法和属性
     */
    fun getIconSpan(): CopyIconSpan {
        return iconSpan
    }

    override fun onClick(widget: View) {
        iconSpan.copyToClipboard()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
