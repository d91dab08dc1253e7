/*
 * Turns millisecond timestamps into display text that says today, yesterday or tomorrow where it
 * can, and otherwise falls back to numeric date-time text. All four functions sit on the companion
 * object, keep no state and read the clock on every call, so the same input can give different
 * text as time passes. formatTimeSpan builds on formatTimestamp, while formatEventRange and
 * formatReminder each choose their wording from an ordered chain of conditions in which the first
 * match wins. A null or zero start gives an empty string from the first three functions and the
 * no-reminder-time string from formatReminder.
 */
package recurrence

import android.content.Context
import android.text.format.DateUtils
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.util.TimeFormatUtil.formatDateTimeNumeric
import java.util.Calendar
import java.util.Date

/**
 * Has no members outside its companion object, so callers use
 * RelativeTimeText.formatTimestamp(...) and the rest without making an instance.
 */
class RelativeTimeText {

    companion object {
        /**
         * Returns a label, then separate, a space and the formatDate text when the timestamp falls
         * on the day before, the day of or the day after now; for any other day it returns numeric
         * date-time text. With the default "," a timestamp from today reads "<today label>,
         * <formatDate text>", and with separate = "" the same case reads "<today label>
         * <formatDate text>".
         */
        fun formatTimestamp(context: Context, timestamp: Long?, separate: String = ","): String {
            // Null and 0L are both treated as "no time", so an unset epoch value never shows as a
            // 1970 date.
            if (timestamp == null || timestamp == 0L) return ""
            return when {
                // DateUtils.isToday checks the day in the device's default time zone, so it is
                // tested before the yesterday and tomorrow branches below.
                DateUtils.isToday(timestamp) ->
                    "${context.getString(R.string.time_today)}${separate} ${TimeFormatUtil.formatDate(
                        timestamp
                    )}"

                // Finds yesterday by comparing the day key of the timestamp with the day key of
                // now minus 86,400,000 ms (24 hours). Both sides go through the same formatDayKey
                // call, so only the day parts have to match and the time of day does not matter.
                TimeFormatUtil.formatDayKey(timestamp) ==
                        TimeFormatUtil.formatDayKey(RxTimeTool.getCurTimeMills() - 86_400_000L) ->
                    "${context.getString(R.string.time_yesterday)}${separate} ${TimeFormatUtil.formatDate(
                        timestamp
                    )}"

                // Same comparison as the one above, shifted 24 hours forward, to find tomorrow.
                TimeFormatUtil.formatDayKey(timestamp) ==
                        TimeFormatUtil.formatDayKey(RxTimeTool.getCurTimeMills() + 86_400_000L) ->
                    "${context.getString(R.string.time_tomorrow)}${separate} ${TimeFormatUtil.formatDate(
                        timestamp
                    )}"

                else ->
                    if (separate.isEmpty()) {
                        // An empty separator also means no commas in the numeric form: replace
                        // strips every comma from the formatDateTimeNumeric text, not just the
                        // first one.
                        TimeFormatUtil.formatDateTimeNumeric(timestamp).replace(",", "")
                    } else {
                        // Any non-empty separator keeps the numeric text as it is. The separator
                        // is not inserted here; it only affects the three labelled branches above.
                        TimeFormatUtil.formatDateTimeNumeric(timestamp)
                    }
            }
        }

        /**
         * Formats a start alone, or "start to end" through the calendar_from_to resource, with
         * each side formatted by formatTimestamp and its default "," separator.
         */
        fun formatTimeSpan(context: Context, startTime: Long?, endTime: Long?) : String {
            // A null start or end becomes 0 here, so the checks below only have to handle numbers.
            val start = startTime ?: 0
            val end = endTime ?: 0
            // Without a start there is nothing to show, even if an end is set.
            if (start == 0L) {
                return ""
            }
            var timeSpan = formatTimestamp(context, start)
            // Only a positive end is appended. A zero or negative end leaves the start text on its
            // own.
            if (end > 0) {
                timeSpan = context.getString(
                    R.string.calendar_from_to,
                    timeSpan,
                    formatTimestamp(context, end)
                )
            }
            return timeSpan
        }

        /**
         * Builds the text for an event range. It checks the start against today and yesterday
         * first, then the end against tomorrow, yesterday and today, and only then checks whether
         * the start falls on tomorrow. Because the first match wins, a range that starts yesterday
         * and ends tomorrow is handled by the yesterday branch. Unlike formatTimestamp, it always
         * joins a label to its time with a literal ", ".
         */
        fun formatEventRange(
            context: Context,
            startTime: Long? = 0,
            endTime: Long? = 0
        ): String {
            val start = startTime ?: 0
            val end = endTime ?: 0
            if (start == 0L) {
                return ""
            }
            // A short alias so that the long string templates below stay readable. It refers to
            // the same TimeFormatUtil object.
            val fm = TimeFormatUtil

            return when {
                // Start is today. If the end is also today, the text reads "<today>, <start> -
                // <end>". If isNextDay(start, end) holds, the end gets the tomorrow label. Any
                // later end drops the labels and uses the numeric from-to form.
                DateUtils.isToday(start) -> {
                    if (end > 0) {
                        if (DateUtils.isToday(end)) {
                            "${context.getString(R.string.time_today)}, ${fm.formatDate(start)} - ${fm.formatDate(end)}"
                        } else if (fm.isNextDay(start, end)) {
                            "${context.getString(R.string.time_today)}, ${fm.formatDate(start)} - ${context.getString(
                                R.string.time_tomorrow
                            )}, ${fm.formatDate(end)}"
                        } else {
                            "${context.getString(R.string.calendar_from_to, fm.formatDateTimeNumeric(start), fm.formatDateTimeNumeric(end)) }"
                        }
                    } else {
                        "${context.getString(R.string.time_today)}, ${fm.formatDate(start)}"
                    }
                }

                // Start is yesterday. The inner chain tries isWithinOneDay, then isNextDay, then
                // an end that falls on tomorrow, and otherwise labels only the start and shows the
                // end in numeric form.
                fm.formatDayKey(start) == fm.formatDayKey(RxTimeTool.getCurTimeMills() - 86_400_000L) -> {
                    if (end > 0) {
                        if (fm.isWithinOneDay(start, end)) {
                            "${context.getString(R.string.time_yesterday)}, ${fm.formatDate(start)} - ${fm.formatDate(end)}"
                        } else if (fm.isNextDay(start, end)) {
                            "${context.getString(R.string.time_yesterday)}, ${fm.formatDate(start)} - ${context.getString(
                                R.string.time_today
                            )}, ${fm.formatDate(end)}"
                        } else if (fm.formatDayKey(end) == fm.formatDayKey(RxTimeTool.getCurTimeMills() + 86_400_000L)) {
                            "${context.getString(R.string.time_yesterday)}, ${fm.formatDate(start)} - ${context.getString(
                                R.string.time_tomorrow
                            )}, ${fm.formatDate(end)}"
                        } else {
                            "${context.getString(R.string.time_yesterday)}, ${fm.formatDate(start)} - ${fm.formatDateTimeNumeric(end)}"
                        }
                    } else {
                        "${context.getString(R.string.time_yesterday)}, ${fm.formatDate(start)}"
                    }
                }

                // This branch and the two after it test the end's day, because the start was
                // already found to be neither today nor yesterday. The inner checks on the start's
                // day are therefore only reached when isWithinOneDay fails.
                fm.formatDayKey(end) == fm.formatDayKey(RxTimeTool.getCurTimeMills() + 86_400_000L) -> {
                    if (end > 0) {
                        if (fm.isWithinOneDay(start, end)) {
                            "${context.getString(R.string.time_tomorrow)}, ${fm.formatDate(start)} - ${fm.formatDate(end)}"
                        } else if (fm.formatDayKey(start) == fm.formatDayKey(RxTimeTool.getCurTimeMills() - 86_400_000L)) {
                            "${context.getString(R.string.time_yesterday)}, ${fm.formatDate(start)} - ${context.getString(
                                R.string.time_tomorrow
                            )}, ${fm.formatDate(end)}"
                        } else if (fm.formatDayKey(start) == fm.formatDayKey(RxTimeTool.getCurTimeMills())) {
                            "${context.getString(R.string.time_today)}, ${fm.formatDate(start)} - ${context.getString(
                                R.string.time_tomorrow
                            )}, ${fm.formatDate(end)}"
                        } else {
                            "${fm.formatDateTimeNumeric(start)} - ${context.getString(R.string.time_tomorrow)}, ${
                                fm.formatDate(end)
                            }"
                        }
                    } else {
                        "${fm.formatDateTimeNumeric(start)} - ${context.getString(R.string.time_tomorrow)}, ${
                            fm.formatDate(end)
                        }"
                    }
                }

                // End is yesterday. Only isWithinOneDay decides whether both times share the
                // yesterday label; otherwise the start is shown in full numeric form.
                fm.formatDayKey(end) == fm.formatDayKey(RxTimeTool.getCurTimeMills() - 86_400_000L) -> {
                    if (end > 0) {
                        if (fm.isWithinOneDay(start, end)) {
                            "${context.getString(R.string.time_yesterday)}, ${fm.formatDate(start)} - ${fm.formatDate(end)}"
                        } else {
                            "${fm.formatDateTimeNumeric(start)} - ${context.getString(R.string.time_yesterday)}, ${fm.formatDate(end)}"
                        }
                    } else {
                        "${fm.formatDateTimeNumeric(start)} - ${context.getString(R.string.time_yesterday)}, ${fm.formatDate(end)}"
                    }
                }

                // End is today. If the start was yesterday and isWithinOneDay did not match, the
                // text shows both labels, "<yesterday>, <start> - <today>, <end>".
                fm.formatDayKey(end) == fm.formatDayKey(RxTimeTool.getCurTimeMills()) -> {
                    if (end > 0) {
                        if (fm.isWithinOneDay(start, end)) {
                            "${context.getString(R.string.time_today)}, ${fm.formatDate(start)} - ${fm.formatDate(end)}"
                        } else if (fm.formatDayKey(start) == fm.formatDayKey(RxTimeTool.getCurTimeMills() - 86_400_000L)) {
                            "${context.getString(R.string.time_yesterday)}, ${fm.formatDate(start)} - ${context.getString(
                                R.string.time_today
                            )}, ${fm.formatDate(end)}"
                        } else {
                            "${fm.formatDateTimeNumeric(start)} - ${context.getString(R.string.time_today)}, ${
                                fm.formatDate(end)
                            }"
                        }
                    } else {
                        "${fm.formatDateTimeNumeric(start)} - ${context.getString(R.string.time_today)}, ${
                            fm.formatDate(end)
                        }"
                    }
                }

                else -> {
                    // Neither end falls on a recognised day, so this compares the start's calendar
                    // date with tomorrow's. Both Calendars use the default time zone and locale.
                    val calendarTomorrow = Calendar.getInstance()
                    val calendarStart = Calendar.getInstance()
                    calendarTomorrow.time = Date()
                    // Calendar.add rolls over the month and year, so when the current time is on
                    // December 31 the values compared below are January 1 of the next year.
                    calendarTomorrow.add(Calendar.DAY_OF_MONTH, 1)
                    calendarStart.timeInMillis = start
                    // All three fields must match. Comparing DAY_OF_MONTH alone would also match
                    // the same day number in other months.
                    if (calendarTomorrow.get(Calendar.DAY_OF_MONTH) == calendarStart.get(Calendar.DAY_OF_MONTH) &&
                        calendarTomorrow.get(Calendar.MONTH) == calendarStart.get(Calendar.MONTH) &&
                        calendarTomorrow.get(Calendar.YEAR) == calendarStart.get(Calendar.YEAR)
                    ) {
                        // Tomorrow.
                        if (end > 0) {
                            // A tomorrow start with an end inside one day shares a single tomorrow
                            // label. Otherwise the range falls back to the numeric from-to form.
                            if (fm.isWithinOneDay(start, end)) {
                                "${context.getString(R.string.time_tomorrow)}, ${fm.formatDate(start)} - ${fm.formatDate(end)}"
                            } else {
                                context.getString(
                                    R.string.calendar_from_to,
                                    fm.formatDateTimeNumeric(start),
                                    fm.formatDateTimeNumeric(end)
                                )
                            }
                        } else {
                            "${context.getString(R.string.time_tomorrow)}, ${fm.formatDate(start)}"
                        }
                    } else {
                        // The start is on no recognised day, so it always gets numeric text. Only
                        // the end's form depends on isWithinOneDay.
                        if (end > 0) {
                            // If isWithinOneDay holds, the end is shown through formatDate.
                            // Otherwise it gets full numeric date-time text.
                            val dayString = if (fm.isWithinOneDay(start, end)) {
                                fm.formatDate(end)
                            } else {
                                fm.formatDateTimeNumeric(end)
                            }
                            context.getString(R.string.calendar_from_to, fm.formatDateTimeNumeric(start), dayString)
                        } else {
                            fm.formatDateTimeNumeric(start)
                        }
                    }
                }
            }
        }

        /**
         * Describes when a reminder fires. A past start gives plain numeric text, a future start
         * gets a today or tomorrow label or an "in N days / 1 week" phrase picked from consecutive
         * half-open ranges, and anything at or past the last boundary gives plain numeric text
         * again. An end is added only when it is greater than 0.
         */
        fun formatReminder(context: Context, alert: AlertBean?): String {
            if (alert == null || (alert.startTime ?: 0) == 0L) {
                return context.getString(R.string.reminder_no_reminder_time)
            }
            // All boundaries are computed once, before the chain below, so every range test in one
            // call uses the same values. Each range is [lower, upper), which means a start exactly
            // on a boundary belongs to the later range.
            val TOMORROW = TimeFormatUtil.getStartOfDayMillis(1)
            val AFTER_TOMORROW = TimeFormatUtil.getStartOfDayMillis(2)
            val AFTER_3DAY = TimeFormatUtil.getStartOfDayMillis(3)
            val AFTER_4DAY = TimeFormatUtil.getStartOfDayMillis(4)
            val AFTER_5DAY = TimeFormatUtil.getStartOfDayMillis(5)
            val AFTER_6DAY = TimeFormatUtil.getStartOfDayMillis(6)
            val AFTER_1WEEK = TimeFormatUtil.getStartOfDayMillis(7)
            val AFTER_2WEEK = TimeFormatUtil.getStartOfDayMillis(8)
            // A start at or before the current millisecond counts as past and gets no relative
            // wording.
            return if ((alert.startTime ?: 0) <= System.currentTimeMillis()) {
                if ((alert.startTime ?: 0) == 0L) {
                    context.getString(R.string.reminder_no_reminder_time) ?: ""
                } else {
                    if ((alert.endTime ?: 0) > 0) {
                        context.getString(
                            R.string.calendar_from_to,
                            formatDateTimeNumeric(alert.startTime ?: 0),
                            formatDateTimeNumeric(alert.endTime ?: 0)
                        ) ?: ""
                    } else {
                        formatDateTimeNumeric(alert.startTime)
                    }
                }
            } else if (System.currentTimeMillis() + 1 <= (alert.startTime ?: 0) && (alert.startTime ?: 0) < TOMORROW) {
                if ((alert.endTime ?: 0) > 0) {
                    context.getString(
                        R.string.reminder_remind_from_to_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        formatDateTimeNumeric(alert.endTime ?: 0),
                        context.getString(R.string.time_today)
                    )
                } else {
                    context.getString(
                        R.string.reminder_remind_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        context.getString(R.string.time_today)
                    )
                }
            } else if (TOMORROW <= (alert.startTime ?: 0) && (alert.startTime ?: 0) < AFTER_TOMORROW) {
                if ((alert.endTime ?: 0) > 0) {
                    context.getString(
                        R.string.reminder_remind_from_to_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        formatDateTimeNumeric(alert.endTime ?: 0),
                        context.getString(R.string.time_tomorrow)
                    )
                } else {
                    context.getString(
                        R.string.reminder_remind_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        context.getString(R.string.time_tomorrow)
                    )
                }
            } else if (AFTER_TOMORROW <= (alert.startTime ?: 0) && (alert.startTime ?: 0) < AFTER_3DAY) {
                if ((alert.endTime ?: 0) > 0) {
                    context.getString(
                        R.string.reminder_remind_in_from_to_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        formatDateTimeNumeric(alert.endTime ?: 0),
                        context.getString(R.string.common_time_days, "2")
                    )
                } else {
                    context.getString(
                        R.string.reminder_remind_in_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        context.getString(R.string.common_time_days, "2")
                    )
                }
            } else if (AFTER_3DAY <= (alert.startTime ?: 0) && (alert.startTime ?: 0) < AFTER_4DAY) {
                if ((alert.endTime ?: 0) > 0) {
                    context.getString(
                        R.string.reminder_remind_in_from_to_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        formatDateTimeNumeric(alert.endTime ?: 0),
                        context.getString(R.string.common_time_days, "3")
                    )
                } else {
                    context.getString(
                        R.string.reminder_remind_in_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        context.getString(R.string.common_time_days, "3")
                    )
                }
            } else if (AFTER_4DAY <= (alert.startTime ?: 0) && (alert.startTime ?: 0) < AFTER_5DAY) {
                if ((alert.endTime ?: 0) > 0) {
                    context.getString(
                        R.string.reminder_remind_in_from_to_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        formatDateTimeNumeric(alert.endTime ?: 0),
                        context.getString(R.string.common_time_days, "4")
                    )
                } else {
                    context.getString(
                        R.string.reminder_remind_in_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        context.getString(R.string.common_time_days, "4")
                    )
                }
            } else if (AFTER_5DAY <= (alert.startTime ?: 0) && (alert.startTime ?: 0) < AFTER_6DAY) {
                if ((alert.endTime ?: 0) > 0) {
                    context.getString(
                        R.string.reminder_remind_in_from_to_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        formatDateTimeNumeric(alert.endTime ?: 0),
                        context.getString(R.string.common_time_days, "5")
                    )
                } else {
                    context.getString(
                        R.string.reminder_remind_in_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        context.getString(R.string.common_time_days, "5")
                    )
                }
            } else if (AFTER_6DAY <= (alert.startTime ?: 0) && (alert.startTime ?: 0) < AFTER_1WEEK) {
                if ((alert.endTime ?: 0) > 0) {
                    context.getString(
                        R.string.reminder_remind_in_from_to_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        formatDateTimeNumeric(alert.endTime ?: 0),
                        context.getString(R.string.common_time_days, "6")
                    )
                } else {
                    context.getString(
                        R.string.reminder_remind_in_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        context.getString(R.string.common_time_days, "6")
                    )
                }
            } else if (AFTER_1WEEK <= (alert.startTime ?: 0) && (alert.startTime ?: 0) < AFTER_2WEEK) {
                if ((alert.endTime ?: 0) > 0) {
                    context.getString(
                        R.string.reminder_remind_in_from_to_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        formatDateTimeNumeric(alert.endTime ?: 0),
                        context.getString(R.string.common_time_week, "1")
                    )
                } else {
                    context.getString(
                        R.string.reminder_remind_in_time,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        context.getString(R.string.common_time_week, "1")
                    )
                }
            } else if ((alert.startTime ?: 0) >= AFTER_2WEEK) {
                if ((alert.endTime ?: 0) > 0) {
                    context.getString(
                        R.string.calendar_from_to,
                        formatDateTimeNumeric(alert.startTime ?: 0),
                        formatDateTimeNumeric(alert.endTime ?: 0)
                    ) ?: ""
                } else {
                    formatDateTimeNumeric(alert.startTime ?: 0)
                }
            } else {
                context.getString(R.string.reminder_no_reminder_time) ?: ""
            }
        }
    }
}
