package vote

import android.content.Context
import com.dorridor.npc.db.entity.DBVoteOption

/**
 * An option's text: a preset option (optionNameI18nCode names a string resource) in the user's language,
 * else the name its author typed.
 */
object VoteOptionFormatter {

    fun format(context: Context, option: DBVoteOption?): String {
        val code = option?.optionNameI18nCode
        if (!code.isNullOrEmpty()) {
            val resId = context.resources.getIdentifier(code, "string", context.packageName)
            if (resId != 0) return context.getString(resId)
        }
        return option?.optionName.orEmpty()
    }
}
