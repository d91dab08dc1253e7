/*
 * Shows an enlarged sticker in a popup while a finger is held on a RecyclerView item, and keeps
 * the popup over whichever item the finger slides onto. Call attach once, then call startPreview
 * for the pressed item. startPreview builds the popup on first use, shows it and sets
 * isPreviewing. While that flag is set, the item touch listener takes the gesture: each move looks
 * up the DBEmojiPack under the finger and moves the popup above it. Lifting the finger, a cancel,
 * or a press outside the popup ends the preview and lets the parent intercept touches again.
 */
package com.dorridor.npc.im.sticker

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.dorridor.npc.R
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.sticker.DBEmojiPack
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.orStr
import recyclerutil.RecyclerViewSetup

/**
 * 附加到 RecyclerView ，实现点住item就显示一个大表情包
 */
class StickerPreviewHelper(
    private val recyclerView: RecyclerView
) {
    /**
     * Built once in startPreview and then reused. hidePreview only dismisses it, so a later move
     * can show it again.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Set true only in startPreview and reset only in dismissPreviewCompletely. While it is false,
     * the RecyclerView scrolls and clicks as usual.
     */
    private var isPreviewing = false
    private var ivPreview: ImageFilterView? = null
    private var tvName: TextView? = null

    fun attach() {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // 注意：必须返回 true 来拦截事件，这样才能收到后续的 ACTION_MOVE
                return isPreviewing // 当且仅当“预览”模式时，拦截触摸
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.action) {
                    MotionEvent.ACTION_MOVE -> {
                        // A finger between items or outside the list gives null. This hides the
                        // popup but keeps preview mode, so sliding back onto a sticker shows it
                        // again.
                        val v = rv.findChildViewUnder(e.x, e.y)
                        if (v == null) {
                            hidePreview()
                            return
                        }
                        val pos = rv.getChildAdapterPosition(v)
                        if (pos == RecyclerView.NO_POSITION) {
                            hidePreview()
                            return
                        }
                        val setup = RecyclerViewSetup.getBindingAdapter(recyclerView)
                        // Adapter positions count headers first. With headerCount 2, pos 5 maps to
                        // models[3]. With headerCount 2 and modelCount 10, footer pos 12 maps to
                        // footers[0]. Entries that are not DBEmojiPack become null and hide the
                        // popup.
                        val emoji = when {
                            setup.isHeader(pos) -> setup.headers[pos] as? DBEmojiPack
                            setup.isFooter(pos) -> setup.footers[pos - setup.headerCount - setup.modelCount] as? DBEmojiPack
                            else -> setup.models?.getOrNull(pos - setup.headerCount) as? DBEmojiPack
                        }
                        // The URL is checked with the same argument that showPreviewAboveItem
                        // later loads, so a hidden popup and an empty image match.
                        val url = emoji?.getStickerUrl(true)
                        if (url.isNullOrEmpty()) {
                            hidePreview()
                        } else {
                            showPreviewAboveItem(v, emoji)
                        }
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        // 松手或取消，彻底关闭
                        dismissPreviewCompletely()
                    }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // 可留空，不需要处理
            }
        })
    }

    private fun dismissPreviewCompletely() {
        popupWindow?.dismiss()
        isPreviewing = false
        // 允许父容器再次接管触摸（解除之前的限制）
        recyclerView.parent.requestDisallowInterceptTouchEvent(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun startPreview(child: View, emoji: DBEmojiPack) {
        if (popupWindow == null) {
            val view =
                LayoutInflater.from(recyclerView.context).inflate(R.layout.pop_sticker_preview, null)
            ivPreview = view.findViewById(R.id.iv_preview)
            tvName = view.findViewById(R.id.tv_name)


            // The popup is created as focusable, and its size comes from the same dimensions used
            // for positioning.
            popupWindow = PopupWindow(view, getPopW(), getPopH(), true).apply {
                isOutsideTouchable = true
                // Only an ACTION_DOWN outside the content bounds is consumed and ends the preview.
                // All other events reach the popup unchanged.
                setTouchInterceptor { _, event ->
                    // 按下点在弹窗外部时彻底关闭预览
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if (isOutsideTouch(popupWindow, event)) {
                            Logger.log("PopupWindow", "点击了外部区域")
                            dismissPreviewCompletely()
                            return@setTouchInterceptor true
                        }
                    }
                    // 其他情况让PopupWindow正常处理
                    false
                }
            }
        }

        // The popup is shown before the flag is set, so the listener only starts intercepting once
        // a preview is visible.
        showPreviewAboveItem(child, emoji)
        isPreviewing = true

        // 通知父容器不要拦截子View的事件（即RecyclerView的onTouchEvent），这样我们才能持续监听
        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
    }

    private fun showPreviewAboveItem(itemView: View, emoji: DBEmojiPack?) {
        tvName?.text = emoji?.name.orStr(recyclerView.context.getString(MessageTypeEnum.STICKY.viewStr))
        // Returns early while ivPreview is null, so the popup is never shown before startPreview
        // has built it.
        ImageLoader.loadImage(recyclerView.context, emoji?.getStickerUrl(true), ivPreview ?: return)
        val location = IntArray(2)
        // 获取控件到屏幕的位置
        itemView.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val w = itemView.width  // 控件宽度（像素）
        val popW = getPopW()
        val popH = getPopH()
        val offset = recyclerView.resources.getDimensionPixelOffset(R.dimen.PX_30)
        // Example: left 100, width 120 and popW 280 give x = 100 + 60 - 140 = 20. Top 900, popH
        // 350 and offset 30 give y = 580, so the popup is centred on the item and overlaps its top
        // edge by the offset.
        val x = left + w / 2 - popW / 2
        val y = top - popH + offset
        if (popupWindow?.isShowing == true) {
            // Passing -1 for width and height keeps the current size and moves only the position.
            popupWindow?.update(x, y, -1, -1)
        } else {
            popupWindow?.showAtLocation(recyclerView, Gravity.NO_GRAVITY, x, y)
        }
    }

    /**
     * Leaves isPreviewing and the parent's disallow-intercept state unchanged, so the gesture
     * stays in preview mode.
     */
    private fun hidePreview() {
        popupWindow?.dismiss()
    }

    /** 弹窗宽度 */
    private fun getPopW(): Int {
        return recyclerView.resources.getDimensionPixelOffset(R.dimen.PX_280)
    }

    /** 弹窗高度 */
    private fun getPopH(): Int {
        return recyclerView.resources.getDimensionPixelOffset(R.dimen.PX_350)
    }

    /**
     * Compares raw screen coordinates with the content view's rectangle on screen. Points exactly
     * on an edge count as inside. Returns false when there is no popup or content view.
     */
    private fun isOutsideTouch(popup: PopupWindow?, event: MotionEvent): Boolean {
        return popup?.contentView?.let { popupView ->
            // 获取 PopupWindow 内容视图在屏幕上的坐标
            val popupLocation = IntArray(2)
            popupView.getLocationOnScreen(popupLocation)

            // 计算 PopupWindow 的边界
            val left = popupLocation[0]
            val top = popupLocation[1]
            val right = left + popupView.width
            val bottom = top + popupView.height

            // 判断点击点是否在内容视图外部
            val touchX = event.rawX
            val touchY = event.rawY

            return touchX < left || touchX > right || touchY < top || touchY > bottom
        } ?: false
    }
}
