package time

import android.content.Context
import com.dorridor.npc.util.TimeFormatUtil

/** The time a chat list shows for an item: "just now", "today 12:45", "yesterday 14:30" or the full date. */
object ChatTimeFormatter {
    fun formatTime(context: Context, timeStamp: Long): String = TimeFormatUtil.formatRecentTime(context, timeStamp)
}
