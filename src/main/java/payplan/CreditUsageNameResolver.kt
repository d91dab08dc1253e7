package payplan

import android.content.Context
import com.dorridor.npc.R

/** The display name of a credit usage record's kind; null for a kind it doesn't know. */
object CreditUsageNameResolver {
    private val names = mapOf(
        "chat" to R.string.pay_ai_the_chat,
        "agent" to R.string.pay_ai_agent_with_memory,
        "memory_extraction" to R.string.pay_memory_extraction_from_files,
        "subscription" to R.string.miro_pay_credits_subscription,
        "purchase" to R.string.miro_purchased_credits,
        "add_on" to R.string.add_on_credits
    )

    fun resolveName(context: Context, kind: String?): String? =
        names[kind?.lowercase()]?.let { context.getString(it) }
}
