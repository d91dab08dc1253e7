package com.dorridor.npc.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Drawer layout of the chat pages (the side bar); touch dragging of the drawers can be switched off.
 */
class MyDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    /** The drawer listener callers name under this class. */
    interface DrawerListener : DrawerLayout.DrawerListener

    private var mIsEnabledTouchDragging = true

    fun setIsEnabledTouchDragging(isEnabled: Boolean) {
        mIsEnabledTouchDragging = isEnabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!mIsEnabledTouchDragging) return false
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!mIsEnabledTouchDragging) return false
        return super.onTouchEvent(ev)
    }
}
