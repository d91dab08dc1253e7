package plan

import android.content.Context
import com.dorridor.npc.R

/**
 * Subscription plans: code is the plan's product code in the pay calls ("plan" of the VIP info),
 * level its number in the team plan calls. An unknown plan is FREE.
 */
enum class PlanType(val code: String, val level: Int, val nameResId: Int) {
    FREE("free", 0, R.string.plan_free),
    PLUS("plus", 1, R.string.plan_plus),
    PRO("pro", 2, R.string.plan_pro),
    PRO_MONTHLY("pro_monthly", 2, R.string.plan_pro),
    PRO_YEARLY("pro_yearly", 2, R.string.plan_pro),
    TEAM("team", 3, R.string.plan_team),
    ENTERPRISE("enterprise", 4, R.string.plan_enterprise),
    WHITELIST("whitelist", 5, R.string.plan_pro),
    BOOST_PACKS("boost_packs", -1, R.string.plan_boost_packs);

    /** The format of the plan's credits line in the usage sheet; its argument is the remaining count. */
    val usageResId: Int get() = R.string.pay_plan_credits_xx

    companion object {
        fun fromCode(code: String?): PlanType = entries.firstOrNull { it.code.equals(code, true) } ?: FREE

        fun fromCode(level: Int?): PlanType = entries.firstOrNull { it.level == level } ?: FREE

        fun getDisplayName(context: Context, code: String?): String = context.getString(fromCode(code).nameResId)
    }
}
