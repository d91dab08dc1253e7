/*
 * Tip shown above the smart-reply button when the plan has no smart-reply rights: it asks to upgrade, and a tap
 * on its "upgrade" opens the upgrade page.
 */
package com.dorridor.npc.weight.pop

import android.app.Activity
import android.text.SpannableStringBuilder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import pay.UpgradeSpanHelper

class SmartReplyNoneLimitPop(activity: Activity) : SmartReplyAudioGuidePop(activity, upgradeText(activity)) {

    private companion object {
        fun upgradeText(activity: Activity): CharSequence {
            val builder = SpannableStringBuilder(activity.getString(R.string.miro_pay_upgrade_to_pro))
            (activity as? BaseActivity)?.let { UpgradeSpanHelper.applyUpgradeSpan(it, builder) }
            return builder
        }
    }
}
