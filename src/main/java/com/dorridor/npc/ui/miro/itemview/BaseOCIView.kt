/*
 * Base for chat item views that build a ViewBinding and wire up their child views while being
 * constructed, then send clicks and long presses to shared callbacks. Construction calls
 * createBinding first and then setupViews; after XML inflation, onFinishInflate attaches the
 * bubble long-press handler. Subclasses register child views with bindClickListeners and
 * bindLongClickListeners. Owners supply behaviour through the setters, and each setter replaces
 * the single stored callback. Child clicks and long presses are dropped while
 * ClickGuard.appRouteChecker reports blocked, and clicks are reported to SensorsData tracking in
 * both cases.
 */
package com.dorridor.npc.ui.miro.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.api.bean.model.memory.TopicResultMessage
import com.dorridor.npc.core.ClickGuard
import androidx.viewbinding.ViewBinding

/**
 * OCI组件基类
 */
abstract class BaseOCIView<T : ViewBinding, U : View, V : View> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    // 气泡长按回调
    var mOnBubbleLongClickBlock: (View) -> Unit = {}
    
    // 所有其他子View的点击回调（统一处理）
    private var childClickBlock: (View) -> Unit = {}
    
    // 所有其他子View的长按回调（统一处理）
    var mOnChildLongClick: (View) -> Unit = {}
    
    /**
     * ViewBinding，子类可通过此获取
     */
    val binding: T = createBinding()
    
    /**
     * This runs inside the base constructor, after binding is assigned but before any subclass
     * property initializers, so setupViews implementations may use binding but not the subclass's
     * own fields.
     */
    init {
        setupViews()
    }
    
    /**
     * 子类实现创建ViewBinding
     */
    abstract fun createBinding(): T
    
    /**
     * 子类实现设置View事件
     */
    abstract fun setupViews()
    
    /**
     * 子类实现数据绑定
     */
    abstract fun bindData(data: TopicResultMessage)
    
    /**
     * 气泡长按处理
     */
    private fun onBubbleLongClick(view: View): Boolean {
        // Bubble long presses stay off unless a subclass overrides canHandleBubbleLongClick.
        // Returning false leaves the long press unconsumed.
        return if (!canHandleBubbleLongClick()) {
            false
        } else {
            mOnBubbleLongClickBlock.invoke(view)
            true
        }
    }
    
    /**
     * 所有其他子View的点击处理（统一处理）
     */
    @SensorsDataInstrumented
    private fun onChildClick(view: View, childView: View) {
        // While routing is blocked, the click is still reported to tracking but the callback is
        // skipped.
        if (ClickGuard.appRouteChecker.isBlocked()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // The callback receives the view the listener was bound to, not the tracked view argument.
        childClickBlock.invoke(childView)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    /**
     * 所有其他子View的长按处理（统一处理）
     */
    private fun onChildLongClick(view: View, childView: View): Boolean {
        // Returning false while blocked leaves the long press unconsumed, so the view's normal
        // handling can continue.
        return if (ClickGuard.appRouteChecker.isBlocked()) {
            false
        } else {
            mOnChildLongClick.invoke(childView)
            true
        }
    }
    
    /**
     * 设置气泡长按监听
     */
    fun setOnBubbleLongClickListener(block: (View) -> Unit) {
        mOnBubbleLongClickBlock = block
    }
    
    /**
     * 设置子View点击监听
     */
    fun setOnChildClickListener(block: (View) -> Unit) {
        childClickBlock = block
    }
    
    /**
     * 设置子View长按监听
     */
    fun setOnChildLongClickListener(block: (View) -> Unit) {
        mOnChildLongClick = block
    }
    
    // 是否启用气泡长按
    open fun canHandleBubbleLongClick(): Boolean = false
    
    /**
     * 统一绑定子View点击事件（工具方法）
     */
    fun bindClickListeners(vararg views: View) {
        // Each call replaces any click listener a view already had, so a view bound here loses
        // earlier listeners.
        views.forEach { view ->
            view.setOnClickListener { clickView ->
                onChildClick(clickView, view)
            }
        }
    }
    
    /**
     * 统一绑定子View长按事件（工具方法）
     */
    fun bindLongClickListeners(vararg views: View) {
        views.forEach { view ->
            view.setOnLongClickListener { longPressedView ->
                onChildLongClick(longPressedView, view)
            }
        }
    }
    
    /**
     * 返回气泡View，由子类实现
     */
    abstract fun getBubbleView(): U
    
    /**
     * 返回行容器View，由子类实现
     */
    abstract fun getRow(): V
    
    /**
     * This runs only when the view is inflated from XML, and getBubbleView must be able to find
     * the bubble by that point.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        getBubbleView().setOnLongClickListener { view -> onBubbleLongClick(view) }
    }
}
