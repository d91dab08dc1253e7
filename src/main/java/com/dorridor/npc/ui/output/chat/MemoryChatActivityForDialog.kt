/*
 * Shows the same chat as a dimmed overlay panel. The subclass runs the parent setup, then drops
 * the system-bar padding, moves groupTitleInfo into the dialog title bar and sets the content
 * height to 65% of the usable height. Usable height is the y of getRealPoint() minus the action
 * bar size and the status bar height. Dragging titleContent upward grows the content up to that
 * usable height; on release it animates either to the full usable height or back to 65%. The
 * full-image button finishes every MemoryChatActivity in the activity stack and reopens the room
 * through the plain launcher.
 */
package com.dorridor.npc.ui.output.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.extension.getRealPoint
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.ui.miro.chat.MiroChatFragment
import navbar.NavBarHelper

class MemoryChatActivityForDialog : MemoryChatActivity() {

    object DialogChatLauncher {
        fun start(activity: Activity, roomId: String?, msgId: String? = null) {
            val intent = Intent(activity, MemoryChatActivityForDialog::class.java)
            if (!roomId.isNullOrBlank() && !msgId.isNullOrBlank()) {
                MiroChatFragment.setTargetMessage(roomId, msgId)
            }
            intent.putExtra("roomId", roomId)
            activity.startActivity(intent)
            // Zero enter and exit animations make the overlay appear at once instead of with the
            // default transition.
            activity.overridePendingTransition(0,0)
        }
    }


    private val logTag = "MemoryChatActivityForDialog"

    /**
     * Both values are captured on ACTION_DOWN and serve as the reference for the later MOVE and UP
     * events of the same gesture.
     */
    private var dragStartY = 0f
    private var dragStartHeight = 0

    override fun afterCreate() {
        super.afterCreate()

        // 移除系统栏 padding
        binding!!.content.setPaddingTop(0)
        // The parent's afterCreate applied inset padding to content; it is zeroed here and only
        // the bottom inset is moved to bodyContent.
        binding!!.content.setPaddingBottom(0)
        binding!!.bodyContent.setPaddingBottom(NavBarHelper.getBottomInset(this))

        // 在这里才操作 groupTitleInfo
        val groupTitleInfoView = binding!!.groupTitleInfo
        (binding!!.groupTitleInfo.parent as ViewGroup).removeView(groupTitleInfoView)

        // 隐藏原有标题栏
        binding!!.titleBar.visibility = View.GONE

        binding!!.dialogTitleBar.visibility = View.VISIBLE
        // The view was detached from its old parent above, which addView requires because a view
        // can have only one parent.
        binding!!.dialogTitleBar.addView(groupTitleInfoView)

        // 设置半透明背景
        binding!!.root.background = ColorDrawable(0x75000000)

        // 设置默认高度为可用高度的 65%
        applyDefaultHeight()

        // 设置拖拽监听
        setupDragListener(binding!!.titleContent)

        // 设置关闭按钮
        binding!!.dialogTitleBar.setOnClickBack {
            // Closes without an exit animation, matching the way the launcher opened the overlay.
            finish()
            overridePendingTransition(0,0)
        }


        binding!!.ivFullImage.setOnClickListener {
            // Rapid repeated taps are ignored, so the room is not reopened twice.
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            // 先关闭所有MemoryChatActivity
            RxActivityTool.getActivityStack()?.filter { activity ->
                activity is MemoryChatActivity
            }?.forEach { activity ->
                (activity as MemoryChatActivity).finish()
            }

            // The filter also matches this activity, since it subclasses MemoryChatActivity; the
            // entries are then dropped from RxActivityTool's stack before the plain chat screen is
            // started with this activity as context.
            RxActivityTool.getActivityStack()?.removeIf {
                it is MemoryChatActivity
            }

            // 再以普通页面打开当前房间
            MemoryChatActivity.ChatLauncher.start(this, getRoomId())

            finish()
        }

    }

    fun getScreenHeight(): Int {
        return getRealPoint().y
    }

    private fun getActionBarHeight(): Int {
        val tv = TypedValue()
        // Resolves the theme's actionBarSize to pixels, or returns 0 when the theme does not
        // define it.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }
        return 0
    }

    private fun getStatusBarHeight(): Int {
        // Looks up the platform dimen "status_bar_height" by name and returns 0 when it is
        // missing.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    private fun getTopHeight(): Int {
        return getActionBarHeight() + getStatusBarHeight()
    }

    fun applyDefaultHeight() {
        // Example: y 2400, action bar 168 and status bar 96 give a usable height of 2136, and 2136
        // × 0.65 = 1388.4, which truncates to 1388.
        val screenHeight = getScreenHeight() - getTopHeight()
        val defaultHeight = (screenHeight * 0.65f).toInt()
        setHeightByPercentage(defaultHeight)
    }

    fun expandToFullScreen() {
        animateToHeight(getScreenHeight() - getTopHeight())
    }

    /**
     * Takes an absolute pixel height and reassigns layoutParams so the view is laid out again at
     * that height.
     */
    private fun setHeightByPercentage(height: Int) {
        val params = binding!!.content.layoutParams
        params.height = height
        binding!!.content.layoutParams = params
    }

    fun animateToHeight(targetHeight: Int) {
        // Animates from the last measured height over 300 ms, setting the height on every frame.
        val currentHeight = binding!!.content.measuredHeight

        val animator = ValueAnimator.ofInt(currentHeight, targetHeight)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            setHeightByPercentage(animation.animatedValue as Int)
        }
        animator.start()
    }

    fun setupDragListener(dragView: View) {
        dragView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartY = event.rawY
                    dragStartHeight = binding!!.content.measuredHeight
                    Logger.log(logTag, "Touch down: initialY=$dragStartY, initialHeight=$dragStartHeight")
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = dragStartY - event.rawY
                    // Example: a down at rawY 1500 and a move to 1300 give deltaY 200, so a start
                    // height of 1388 becomes 1588, capped at 2136. Downward moves are ignored, so
                    // the height never drops below its start height during a drag.
                    if (deltaY > 0) { // 只处理向上拖拽
                        val newHeight = dragStartHeight + deltaY.toInt()
                        val finalHeight = newHeight.coerceAtMost(getScreenHeight() - getTopHeight())
                        Logger.log(logTag, "向上拖拽: deltaY=$deltaY, newHeight=$newHeight, finalHeight=$finalHeight")
                        setHeightByPercentage(finalHeight)
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val deltaY = dragStartY - event.rawY
                    val currentHeight = binding!!.content.measuredHeight
                    val screenHeight = getScreenHeight() - getTopHeight()

                    Logger.log(logTag, "Touch up: deltaY=$deltaY, currentHeight=$currentHeight, screenHeight=$screenHeight")

                    // 只处理向上拖动展开到全屏的情况
                    if (deltaY > 0 && currentHeight > screenHeight * 0.5f) {
                        Logger.log(logTag, "扩展到全屏")
                        expandToFullScreen()
                    } else {
                        // 恢复到默认高度
                        val defaultHeight = (screenHeight * 0.65f).toInt()
                        Logger.log(logTag, "恢复到默认高度: $defaultHeight")
                        animateToHeight(defaultHeight)
                    }
                    true
                }
                else -> false
            }
        }
    }
}
