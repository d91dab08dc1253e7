/*
 * Video player view that claims every touch gesture for itself, so its child controls never
 * receive touches.
 */
package drarilix.ycj.videolibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * description : 拦截所有触摸事件的视频视图
 */
class AutoVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoPlayerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
