package recurrence

import android.content.Context
import java.text.DateFormatSymbols
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

/**
 * The text of a custom repeat rule: "Every 2 weeks on Mon, Wed", "Monthly on day 1, 15",
 * "Every year in March on the last Friday". Week days are ISO numbers (1 Monday … 7 Sunday), set
 * positions count from 1 or from the end (-1 last), months are 1–12.
 */
object RecurrenceFormatter {

    private fun locale(context: Context?): Locale =
        context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()

    private fun dayNames(context: Context?, days: List<Int>?): String {
        val list = sortWeekDays(days) ?: return ""
        if (list == listOf(1, 2, 3, 4, 5, 6, 7)) return "every day"
        if (list == listOf(1, 2, 3, 4, 5)) return "weekdays"
        if (list == listOf(6, 7)) return "weekends"
        return list.filter { it in 1..7 }.joinToString(", ") { DayOfWeek.of(it).getDisplayName(TextStyle.SHORT, locale(context)) }
    }

    private fun position(pos: Int): String = when (pos) {
        -1 -> "last"
        -2 -> "second last"
        1 -> "first"
        2 -> "second"
        3 -> "third"
        4 -> "fourth"
        5 -> "fifth"
        else -> "$pos."
    }

    private fun every(interval: Int?, one: String, many: String): String {
        val n = interval ?: 1
        return if (n <= 1) "Every $one" else "Every $n $many"
    }

    /** Sorted ascending, without repeats; null stays null. */
    fun sortWeekDays(values: List<Int>?): MutableList<Int>? = values?.distinct()?.sorted()?.toMutableList()

    /** Weekly; without chosen days, the start time's week day. */
    fun getWeeklyText(context: Context?, interval: Int?, weekDays: List<Int>?, startTime: Long?): String {
        val days = if (weekDays.isNullOrEmpty()) {
            val c = Calendar.getInstance().apply { timeInMillis = startTime ?: System.currentTimeMillis() }
            listOf((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1)
        } else weekDays
        return "${every(interval, "week", "weeks")} on ${dayNames(context, days)}"
    }

    fun formatWeeklyRepeats(context: Context?, interval: Int?, weekDays: List<Int>?, startTime: Long?): String =
        getWeeklyText(context, interval, weekDays, startTime)

    private fun onThe(context: Context?, setPos: List<Int>?, weekDays: List<Int>?): String? {
        if (setPos.isNullOrEmpty() || weekDays.isNullOrEmpty()) return null
        return "on the ${setPos.joinToString(", ") { position(it) }} ${dayNames(context, weekDays)}"
    }

    /** Monthly on days of the month, or on the n-th week day. */
    fun getMonthlyText(context: Context?, interval: Int?, monthDays: List<Int>?, setPos: List<Int>?, weekDays: List<Int>?): String {
        val head = every(interval, "month", "months")
        val days = sortWeekDays(monthDays)
        return when {
            !days.isNullOrEmpty() -> "$head on day ${days.joinToString(", ")}"
            else -> onThe(context, setPos, weekDays)?.let { "$head $it" } ?: head
        }
    }

    fun formatMonthlyRepeat(context: Context?, interval: Int?, monthDays: List<Int>?, setPos: List<Int>?, weekDays: List<Int>?): String =
        getMonthlyText(context, interval, monthDays, setPos, weekDays)

    /** Yearly in the chosen months, optionally on the n-th week day. */
    fun getYearlyText(context: Context?, interval: Int?, months: List<Int>?, setPos: List<Int>?, weekDays: List<Int>?): String {
        val head = every(interval, "year", "years")
        val names = DateFormatSymbols(locale(context)).months
        val inMonths = sortWeekDays(months)?.filter { it in 1..12 }?.joinToString(", ") { names[it - 1] }
        val on = onThe(context, setPos, weekDays)
        return listOfNotNull(head, inMonths?.takeIf { it.isNotEmpty() }?.let { "in $it" }, on).joinToString(" ")
    }

    fun formatYearlyRepeat(context: Context?, interval: Int?, months: List<Int>?, setPos: List<Int>?, weekDays: List<Int>?): String =
        getYearlyText(context, interval, months, setPos, weekDays)
}
