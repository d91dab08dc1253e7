/*
 * Menu shown beside a lifted media item of the chat toolbar: "go to chat" (jump to the message) and "forward".
 * It stands at the given distance from the screen's right edge and at the given top; on dismiss it runs source
 * (which puts the media item back).
 */
package mediamenu

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorridor.npc.R

open class MediaMenuPopup(private val activity: Activity, private val parent: View) {

    private var popup: PopupWindow? = null

    protected fun build(items: List<Pair<Int, () -> Unit>>, onDismiss: (() -> Unit)?): PopupWindow {
        val dp = activity.resources.displayMetrics.density
        val menu = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                cornerRadius = 12 * dp
                setColor(Color.WHITE)
            }
        }
        val window = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        for ((text, click) in items) {
            menu.addView(TextView(activity).apply {
                setText(text)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(ContextCompat.getColor(activity, R.color.token_Text_Primary))
                setPadding((20 * dp).toInt(), (12 * dp).toInt(), (40 * dp).toInt(), (12 * dp).toInt())
                setOnClickListener {
                    window.dismiss()
                    click()
                }
            })
        }
        window.isOutsideTouchable = true
        window.setOnDismissListener { onDismiss?.invoke() }
        return window
    }

    fun show(right: Int, bottom: Int, jump: () -> Unit, forward: () -> Unit, source: () -> Unit) {
        if (activity.isFinishing) return
        popup?.dismiss()
        popup = build(listOf<Pair<Int, () -> Unit>>(R.string.mindthread_go_to_chat to jump, R.string.menu_chat_forward to forward), source).also {
            it.showAtLocation(parent, Gravity.TOP or Gravity.END, right, bottom)
        }
    }

    fun isShowing(): Boolean = popup?.isShowing == true

    fun dismiss() {
        popup?.dismiss()
    }
}
