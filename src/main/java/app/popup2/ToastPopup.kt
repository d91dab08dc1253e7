/*
 * Shows a short message, with an optional icon, in a popup at the top-left of the screen and
 * closes it after a delay. show fills the text and icon, rebuilds the window through showPopup,
 * and schedules the dismissal on TimerManager under a tag unique to this instance. When the window
 * closes for any reason, its dismiss listener cancels that tag, so an earlier timer cannot close a
 * later toast.
 */
package app.popup2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.DisplayUtils
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.weight.pop.CommonPopupWindow
import java.util.concurrent.TimeUnit

/**
 * 短时间显示的Toast view
 */
internal class ToastPopup(
        private val activity: BaseActivity,
        private val parentView: View
) {
    private lateinit var popupWindow: CommonPopupWindow
    private lateinit var contentView: View

    private lateinit var contentTextView: TextView
    private lateinit var iconImageView: ImageView

    init {
        initContentView()
        onInit()
    }

    private fun initContentView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_toast_miro, null)
        contentTextView = contentView.findViewById(R.id.tv_content)
        iconImageView = contentView.findViewById(R.id.iv_icon)
    }

    fun onInit() {}

     /**
      * Passed to TimerManager as the callback that does nothing; the other callback passed is
      * dismissPopup.
      */
     fun noopCallback() {}

     private fun dismissPopup() {
        this.popupWindow.dismiss()
    }

     private var popupWidth = 0

    /**
     * identityHashCode gives each instance its own tag, so two ToastPopups do not cancel each
     * other's timers.
     */
    private val timerTag = "CommonToastPop_show_" + System.identityHashCode(this)

    /**
     * Runs from the window's dismiss listener, so a toast closed early also drops its pending
     * timer.
     */
    private fun onToastDismiss() {
        TimerManager.cancel(timerTag)
    }

    /**
     * showTime is in milliseconds, with a default of 2000. When icon is null, the icon view's
     * visibility comes from the false check and the previous image is left in place.
     */
    fun show(content: String?, showTime: Long = 2000, parent: View? = null, @DrawableRes icon: Int? = null) {
        icon?.let { iconImageView.setImageResource(it) }
        iconImageView.visibility = (icon != null).setGone()
        contentTextView.text = content
        try {
            // A fixed position of (0, 0) is always used here, so the toast sits at the top-left
            // corner.
            showPopup(0, 0, parent, 1f)
            // The timer tag is unique to this ToastPopup, so showing a toast cancels only
            // its own pending timer.
            TimerManager.cancel(timerTag)
            TimerManager.scheduleDelayed(timerTag, showTime, { noopCallback() }, { dismissPopup() }, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
        }
    }

    fun showPopup(top: Int, right: Int, parent: View?, backGroundLevel: Float) {
        // Closes the window from an earlier show first. Its dismiss listener cancels the old timer
        // before the new window replaces it.
        if (this::popupWindow.isInitialized) popupWindow.dismiss()
        popupWindow = CommonPopupWindow.Builder(activity)
                .view(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .animationStyle(R.style.popwin_anim_style_top)
                .backgroundAlpha(backGroundLevel)
                .focusable(true)
                .build()

        popupWindow.let {
            it.setOnDismissListener { onToastDismiss() }
            // The width is the screen width minus the PX_48 dimension. For example, on a 1080 px
            // screen with a 48 px dimension, the width is 1032 px.
            popupWidth = DisplayUtils.getScreenWidth(activity) - activity.resources.getDimensionPixelOffset(R.dimen.PX_48)
            it.width = popupWidth
            try {
                if (parent == null)
                    // Here right is used directly as the x offset from the left, not measured from
                    // the right edge.
                    it.showAtLocation(parentView, Gravity.NO_GRAVITY, right, top)
                else
                    it.showAtLocation(parent, Gravity.NO_GRAVITY, right, top)
            } catch (e: Exception) {
            }
        }
    }
}
