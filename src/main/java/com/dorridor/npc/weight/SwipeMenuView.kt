/*
 * List row with menu buttons behind it: the first child is the content, the others are laid out after it and
 * revealed by a swipe to the left. One row is open at a time: getViewCache() closes the open one. Attribute
 * (R.styleable.SwipeMenuView): swipeEnable.
 */
package com.dorridor.npc.weight

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.dorridor.npc.R
import kotlin.math.abs

class SwipeMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** The row that is open now, if any. */
    object ViewCache {
        var view: SwipeMenuView? = null

        fun smoothClose() {
            view?.smoothClose()
        }

        fun quickClose() {
            view?.quickClose()
        }

        fun close() = quickClose()

        fun closeMenu() = smoothClose()

        fun isMenuOpen(): Boolean = view != null

        /** Forgets the open row without moving it (its list is being rebuilt). */
        fun clear() {
            view = null
        }
    }

    companion object {
        @JvmStatic
        fun getViewCache(): ViewCache = ViewCache

        /** The open-row holder, as a property. */
        @get:JvmName("viewCacheProperty")
        val viewCache: ViewCache get() = ViewCache
    }

    /** Told when the menu has finished opening or closing. */
    interface ExpandListener {
        fun onExpand(isExpand: Boolean, isAnimationEnd: Boolean)

        fun onAction(action: Int)
    }

    private var expandListener: ExpandListener? = null

    fun setOnExpandListener(listener: ExpandListener?) {
        expandListener = listener
    }

    private var swipeEnable = true
    private var menuWidth = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuView)
        swipeEnable = a.getBoolean(R.styleable.SwipeMenuView_swipeEnable, true)
        a.recycle()
        isClickable = true
    }

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        if (!enable) quickClose()
    }

    fun isSwipeEnable(): Boolean = swipeEnable

    /** Whether this row is the one whose menu is open. */
    fun isMenuOpen(): Boolean = ViewCache.view === this

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val content = getChildAt(0)
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0)
        val height = content.measuredHeight
        val width = MeasureSpec.getSize(widthMeasureSpec).takeIf { it > 0 } ?: content.measuredWidth
        setMeasuredDimension(width, height + paddingTop + paddingBottom)
        menuWidth = 0
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            menuWidth += child.measuredWidth
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = if (i == 0) measuredWidth - paddingLeft - paddingRight else child.measuredWidth
            child.layout(left, paddingTop, left + w, paddingTop + child.measuredHeight)
            left += w
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
                val open = ViewCache.view
                if (open != null && open !== this) open.smoothClose()
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_UP -> if (scrollX > 0 && ev.x < width - scrollX) {
                // a tap on the content of an open row closes it
                smoothClose()
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(ev.x - downX) > touchSlop) dragging = true
                if (dragging) {
                    val x = (scrollX + (lastX - ev.x)).toInt().coerceIn(0, menuWidth)
                    scrollTo(x, 0)
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    if (scrollX > menuWidth / 2) smoothOpen() else smoothClose()
                    dragging = false
                    return true
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun animateTo(x: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(scrollX, x).apply {
            duration = 200
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    expandListener?.onExpand(x > 0, true)
                }
            })
            start()
        }
    }

    fun smoothOpen() {
        ViewCache.view = this
        animateTo(menuWidth)
    }

    fun smoothClose() {
        if (ViewCache.view === this) ViewCache.view = null
        animateTo(0)
    }

    fun quickClose() {
        if (ViewCache.view === this) ViewCache.view = null
        animator?.cancel()
        scrollTo(0, 0)
        expandListener?.onExpand(false, true)
    }

    fun closeMenu() = smoothClose()

    override fun onDetachedFromWindow() {
        if (ViewCache.view === this) {
            quickClose()
        }
        super.onDetachedFromWindow()
    }
}
