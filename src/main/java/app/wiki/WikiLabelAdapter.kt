package app.wiki

import android.content.Context
import payplan.CreditUsageNameResolver

/** Turns a credit pack's kind into the title shown for it; an unknown kind is shown as it stands. */
object WikiLabelAdapter {
    fun toRewardTitle(context: Context, kind: String?): String =
        CreditUsageNameResolver.resolveName(context, kind) ?: kind.orEmpty()
}
