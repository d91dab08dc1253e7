/*
 * Makes the upgrade word inside a message text tappable so that it opens the plan dialog.
 * applyUpgradeSpan marks the word's first occurrence, and a tap runs onUpgradeClick, which asks
 * PayStatusManager to show the plan choices.
 */
package pay

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.weight.textView.ClickableColorSpan

/**
 * 文案中的升级字样添加点击事件链接
 */
object UpgradeSpanHelper {

    /**
     * 对升级文案设置点击事件
     */
    fun applyUpgradeSpan(
        activity: BaseActivity,
        builder: SpannableStringBuilder
    ) {
        val upgrade = activity.getString(R.string.pay_upgrade)
        val span = ClickableColorSpan(
            normalTextColor = ContextCompat.getColor(activity, R.color.base_color),
            pressedTextColor = ContextCompat.getColor(activity, R.color.base_color_dark),
            pressedBgColor = ContextCompat.getColor(activity, R.color.im_a_pressed_color)
        ) { onUpgradeClick(activity) }
        // Match ignores case and finds only the first occurrence. Example: "Please upgrade now"
        // with word "upgrade" gives index 7 and end 14.
        val index = builder.indexOf(upgrade, 0, true)
        val end = index + upgrade.length
        // When the word is absent, index is -1 and no span is set.
        if (index > -1 && builder.length > index && builder.length >= end)
            builder.setSpan(span, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun onUpgradeClick(activity: BaseActivity) {
        // Taps are ignored while navigation is locked.
        if (ClickGuard.isNavigationLocked()) return
        PayStatusManager.instance.showMyPlanDialog(activity)
    }
}
