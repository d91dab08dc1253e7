package app.ical

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Dates in iCalendar's UTC form (yyyyMMdd'T'HHmmss'Z'), as recurrence rules' UNTIL takes them. */
object IcalDateFormat {
    private val format = ThreadLocal.withInitial {
        SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    /** Ready before the calendar is written; the format needs nothing from [context]. */
    @JvmStatic
    fun init(context: Context?) {
        format.get()
    }

    @JvmStatic
    fun format(timeMillis: Long): String = format.get()!!.format(timeMillis)
}
