/*
 * Converts epoch-millisecond timestamps into display text, day and period boundaries, and same-day
 * or same-period tests, using the device's default time zone and locale unless a call names
 * another. There is no shared state: each call builds its own Calendar or formatter, so calls can
 * come in any order. Many fixed-pattern helpers route through formatDateWithPatternLocale, while
 * localized forms go through Android DateUtils with App.getContext() or a passed Context. Relative
 * labels such as today or yesterday come from string resources, picked by comparing the yyyy-MM-dd
 * text of a timestamp with that of RxTimeTool.getCurTimeMills() shifted back by whole days. Null
 * and zero handling differs from method to method: some return an empty string or null, and some
 * format RxTimeTool.getCurTimeMills() in place of a missing value.
 */
package com.dorridor.npc.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import app.language.LanguageUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeFormatUtil {

    /**
     * Shared base for the fixed-pattern helpers below, such as formatMonthDayYear, formatYear and
     * formatSlashDate.
     */
    fun formatDateWithPatternLocale(
        timeStamp: Long?,
        pattern: String = "yyyy-MM-dd HH:mm",
        local: Locale = Locale.getDefault(),
    ): String {
        // Only null gives an empty string; 0 and negative values are still formatted as real
        // instants.
        return if (timeStamp == null) {
            ""
        } else {
            // A new SimpleDateFormat is built on every call, so no formatter instance is shared
            // between callers.
            SimpleDateFormat(pattern, local).format(Date(timeStamp))
        }
    }

    fun formatDatePattern(timeStamp: Long?, pattern: String = "yyyy-MM-dd"): String {
        return formatDateWithPatternLocale(timeStamp, pattern)
    }

    /**
     * Maps a time to 0 for Sunday through 6 for Saturday. It uses the same mapping as
     * getWeekdayName, so that method's array order must stay Sunday-first.
     */
    fun getDayOfWeekIndex(time: Long): Int {
        // Zero is treated as no time and returns 0, the same result as a real Sunday.
        if (time == 0L) return 0
        val cal = Calendar.getInstance().apply { timeInMillis = time }
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives 0..6.
        var day = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (day < 0) day = 0
        return day
    }

    fun formatMonthDayYear(timeStamp: Long?): String {
        return formatDateWithPatternLocale(timeStamp, "MMM dd, yyyy", Locale.getDefault())
    }

    /**
     * Unlike formatDateWithPatternLocale, this also maps 0 and negative timestamps to an empty
     * string, and its default pattern includes seconds.
     */
    fun formatDateIfPositive(
        timeStamp: Long?,
        pattern: String = "yyyy-MM-dd HH:mm:ss",
        local: Locale = Locale.getDefault(),
    ): String {
        return if (timeStamp != null && timeStamp > 0L) {
            SimpleDateFormat(pattern, local).format(Date(timeStamp))
        } else {
            ""
        }
    }

    fun formatYear(timeStamp: Long?): String {
        return formatDateWithPatternLocale(timeStamp, "yyyy")
    }

    /**
     * Returns year, month and day as separate strings in the default time zone. For example, the
     * 5th day of month 3 gives "03" and "05" for the last two entries.
     */
    fun splitDateParts(timestamp: Long): List<String> {
        val parts = Array(3) { "" }
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }

        parts[0] = padTwoDigits(calendar.get(Calendar.YEAR))
        // Calendar.MONTH is zero-based, so the 1 is added before padding.
        parts[1] = padTwoDigits(calendar.get(Calendar.MONTH) + 1)
        parts[2] = padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH))

        return parts.asList()
    }

    fun formatDayMonthYear(timeStamp: Long?): String {
        return formatDateWithPatternLocale(timeStamp, "dd/MM/yyyy")
    }

    /**
     * Adds a leading zero to values from 0 to 9, so 7 becomes "07" and 12 stays "12".
     */
    fun padTwoDigits(num: Int): String {
        return if (num > 9) num.toString() else "0$num"
    }

    /**
     * Returns an empty string for 0. Otherwise it picks a localized weekday string from resources,
     * indexed as in getDayOfWeekIndex.
     */
    fun getWeekdayName(context: Context, time: Long): String {
        if (time == 0L) return ""
        val cal = Calendar.getInstance().apply { timeInMillis = time }
        var day = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (day < 0) day = 0
        return arrayOf(
            context.getString(R.string.week_sun),
            context.getString(R.string.week_mon),
            context.getString(R.string.week_tue),
            context.getString(R.string.week_wed),
            context.getString(R.string.week_thu),
            context.getString(R.string.week_fri),
            context.getString(R.string.week_sat),
        )[day]
    }

    fun formatMonthDayYearAbbrev(timeStamp: Long?): String {
        return formatDateWithPatternLocale(timeStamp, "MMM. dd yyyy")
    }

    /**
     * Forces Locale.ENGLISH so the marker is AM or PM, then upper-cases the result, giving text
     * such as "2:34 PM".
     */
    fun formatAmPmTime(timeStamp: Long?): String {
        return formatDateWithPatternLocale(timeStamp, "h:mm a", Locale.ENGLISH).uppercase()
    }

    /**
     * Counts whole local days since the epoch, so two times share a value only when they fall on
     * the same local calendar day.
     */
    fun getEpochDay(millis: Long): Long {
        // The zone offset valid at that instant, including daylight saving, moves the day boundary
        // from UTC midnight to local midnight.
        val offset = TimeZone.getDefault().getOffset(millis)
        return (millis + offset) / (24 * 3600 * 1000L)
    }

    fun formatSlashDate(timeStamp: Long?): String {
        return formatDateWithPatternLocale(timeStamp, "yyyy/MM/dd")
    }

    /**
     * A null timestamp yields the fixed text "00:00" instead of an empty string.
     */
    fun formatHourMinute(timestampMillis: Long?): String {
        return if (timestampMillis != null) {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestampMillis))
        } else {
            "00:00"
        }
    }

    /**
     * Returns 0 for null and for any time at or after today's local midnight. Otherwise it counts
     * started days before today: yesterday 15:00 gives 9 h / 24 h = 0, plus 1, so 1; a time 25
     * hours before midnight gives 1 + 1 = 2.
     */
    fun getDaysAgo(timeStamp: Long?): Long {
        if (timeStamp == null) return 0
        // getStartOfDayMillis(0) is today's local 00:00:00.000, so the count is measured from
        // midnight and not from the time of day.
        val diff = getStartOfDayMillis(0) - timeStamp
        if (diff <= 0) return 0
        return (diff / TimeUnit.DAYS.toMillis(1) + 1)
    }

    /**
     * 10:34 或 2:34 PM
     */
    fun formatDate(timeStamp: Long?): String {
        // Null passes this test and is formatted as RxTimeTool.getCurTimeMills(). Only exactly 0
        // gives an empty string.
        return if (timeStamp == null || timeStamp != 0L) {
            // DateUtils with FORMAT_SHOW_TIME follows the device's 12- or 24-hour setting, which
            // is why both forms in the comment above can appear.
            DateUtils.formatDateTime(App.getContext(), timeStamp ?: RxTimeTool.getCurTimeMills(), DateUtils.FORMAT_SHOW_TIME)
        } else {
            ""
        }
    }

    /**
     * Guards formatDate so that null, 0 and negative values give an empty string instead of a
     * formatted time.
     */
    fun formatTimeIfPositive(context: Context, timeStamp: Long?): String {
        return if (timeStamp != null && timeStamp > 0L) {
            formatDate(timeStamp)
        } else {
            ""
        }
    }

    /**
     * 刚刚、10:34、今天、昨天、本周内的星期几，或日期
     */
    fun formatChatTime(
        context: Context,
        timeStamp: Long?,
        isShowTodayTime: Boolean = false,
        isShowWeek: Boolean = true,
    ): String {
        // Branches are tried in order: today, then the calendar day 24 hours back, then a weekday
        // inside the current week, and otherwise a numeric date.
        return if (timeStamp != null && timeStamp > 0) {
            if (DateUtils.isToday(timeStamp)) {
                if (isShowTodayTime) {
                    // A timestamp later than RxTimeTool.getCurTimeMills() gives a negative
                    // difference, so it also reads as "just now".
                    if (RxTimeTool.getCurTimeMills() - timeStamp < 60 * 1000) {
                        context.getString(R.string.time_just)
                    } else {
                        formatDate(timeStamp)
                    }
                } else {
                    context.getString(R.string.time_today)
                }
            } else if (formatDatePattern(timeStamp) == formatDatePattern(RxTimeTool.getCurTimeMills() - 24 * 60 * 60 * 1000)) {
                // Reached when the yyyy-MM-dd text of the timestamp equals that of
                // RxTimeTool.getCurTimeMills() minus exactly 24 hours.
                context.getString(R.string.time_yesterday)
            } else {
                // The weekday form needs all of these: isShowWeek, the same year, the same week
                // number from getWeekOfYear, and less than 7 days apart. If any one fails, the
                // numeric date is used.
                if (isShowWeek && formatYear(timeStamp) == formatYear(RxTimeTool.getCurTimeMills())) {
                    // The 7-day bound keeps equal week numbers from different years from matching,
                    // since the week number alone repeats every year.
                    if (getWeekOfYear(RxTimeTool.getCurTimeMills()) == getWeekOfYear(timeStamp) && Math.abs(RxTimeTool.getCurTimeMills() - timeStamp) < TimeUnit.DAYS.toMillis(7)) {
                        DateUtils.formatDateTime(
                            App.getContext(),
                            timeStamp,
                            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY
                        )
                    } else {
                        formatDateTimeLocal(timeStamp)
                    }
                } else {
                    formatDateTimeLocal(timeStamp)
                }
            }
        } else {
            ""
        }
    }

    /**
     * Feb 10, 2025
     */
    fun formatDateAbbrev(timeStamp: Long?): String {
        // A null timestamp formats RxTimeTool.getCurTimeMills() instead of returning an empty
        // string.
        return DateUtils.formatDateTime(
            App.getContext(),
            timeStamp ?: RxTimeTool.getCurTimeMills(),
            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
    }

    /**
     * Shows only the time of day, with the same 12- or 24-hour behavior as formatDate. Unlike
     * formatDate, 0 is formatted as a time here and not turned into an empty string.
     */
    fun formatDateTimeFull(timeStamp: Long?): String {
        return DateUtils.formatDateTime(
            App.getContext(),
            timeStamp ?: RxTimeTool.getCurTimeMills(),
            DateUtils.FORMAT_SHOW_TIME
        )
    }

    /**
     * True only if the two times are less than 24 hours apart in either direction and also fall on
     * the same local day as computed by getEpochDay.
     */
    fun isWithinOneDay(ms1: Long, ms2: Long): Boolean {
        val diff = ms1 - ms2
        return diff < 24 * 60 * 60 * 1000 && diff > -24 * 60 * 60 * 1000 && getEpochDay(ms1) == getEpochDay(ms2)
    }

    /**
     * 2/10/2025
     */
    fun formatDateTimeLocal(timeStamp: Long?, context: Context = App.getContext()): String {
        // The optional context lets callers pass an Activity, while the default is
        // App.getContext(). Null formats RxTimeTool.getCurTimeMills().
        return DateUtils.formatDateTime(
            context,
            timeStamp ?: RxTimeTool.getCurTimeMills(),
            DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
    }

    /**
     * Each end goes through formatDateTimeLocal on its own, so a null end shows the date of
     * RxTimeTool.getCurTimeMills().
     */
    fun formatTimeRange(from: Long?, to: Long?, context: Context): String {
        val fromTxt = formatDateTimeLocal(from, context)
        val toTxt = formatDateTimeLocal(to, context)
        return "$fromTxt ~ $toTxt"
    }

    /**
     * Returns null for a missing or non-positive expiry, so callers can tell "no expiry" apart
     * from an expired item.
     */
    fun formatExpireTime(context: Context, expiredTime: Long?): String? {
        // From here the remaining time is measured from RxTimeTool.getCurTimeMills(), not from any
        // day boundary.
        if (expiredTime == null || expiredTime <= 0L) return null
        val remain = expiredTime - RxTimeTool.getCurTimeMills()
        return if (remain <= 0L) {
            context.getString(R.string.common_expired)
        } else if (remain <= TimeUnit.DAYS.toMillis(1)) {
            // Any remainder of up to 24 hours reads as "today", even when the expiry falls after
            // local midnight.
            context.getString(R.string.chat_file_expires_today)
        } else {
            // The day count is rounded up. For example, 1.5 days left gives 1 + 1 = 2, and exactly
            // 2 days left gives 2 + 1 = 3.
            context.getString(
                R.string.chat_file_expires_in_days_,
                (remain / TimeUnit.DAYS.toMillis(1) + 1).toString()
            )
        }
    }

    /**
     * Thu,07/17/25,09:35-11:00(+1)(UTC+9)
     */
    fun formatTripSummary(context: Context, startTimestamp: Long?, endTimestamp: Long?): String {
        // Both ends are required; a missing or zero end gives an empty string.
        if (
            startTimestamp == null ||
            endTimestamp == null ||
            startTimestamp == 0L ||
            endTimestamp == 0L
        ) return ""

        // 格式化
        val dateFormat = SimpleDateFormat("MM/dd/yy", Locale.US)
        // Locale.US keeps the digits and separators fixed, while the default time zone still
        // decides the local date and times shown.
        val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

        val startDate = Date(startTimestamp)
        val endDate = Date(endTimestamp)

        val dateStr = dateFormat.format(startDate)
        val startTimeStr = timeFormat.format(startDate)
        val endTimeStr = timeFormat.format(endDate)

        // UTC 时区和时差
        val tz = java.util.TimeZone.getDefault()
        // The offset is taken at the start time, so a daylight-saving change before the end time
        // is not reflected.
        val offsetMillis = tz.getOffset(startTimestamp)
        // Integer division drops any part of an hour, so a +5:30 offset prints as UTC+5.
        val offsetHours = offsetMillis / (1000 * 60 * 60)
        val offsetStr = buildString {
            append("UTC")
            // Only non-negative hours get an explicit plus sign; a negative value already carries
            // its own minus sign, as in UTC-5.
            if (offsetHours >= 0) append("+") else append("")
            append(offsetHours)
        }

        // 计算跨天天数
        val startCal = Calendar.getInstance().apply {
            // Both calendars are cut to local midnight so that the difference counts calendar days
            // crossed, not elapsed time.
            timeInMillis = startTimestamp
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val endCal = Calendar.getInstance().apply {
            timeInMillis = endTimestamp
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // For example, a start at 22:00 and an end at 01:00 the next day have midnights one day
        // apart, which gives dayDiff 1.
        val dayDiff = ((endCal.timeInMillis - startCal.timeInMillis) / (1000 * 60 * 60 * 24)).toInt()
        // Same-day and backward ranges show no suffix; only a positive day difference adds "(+n)".
        val plusDays = if (dayDiff > 0) "(+$dayDiff)" else ""

        // The weekday comes from string resources through getWeekdayName, while the rest is built
        // here in Locale.US.
        return "${getWeekdayName(context, startTimestamp)},$dateStr,$startTimeStr-$endTimeStr$plusDays($offsetStr)"
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    fun formatDateTimeMinutes(timestampSeconds: Long): String {
        // Zero gives an empty string. Any other value is passed on to formatDateWithPatternLocale
        // as it is.
        if (timestampSeconds == 0L) return ""
        return formatDateWithPatternLocale(timestampSeconds, "yyyy-MM-dd HH:mm")
    }

    /**
     * Always formats System.currentTimeMillis() and ignores any stored time. The pattern follows
     * the device's 24-hour setting.
     */
    fun formatCurrentTimestamp(context: Context): String {
        val format = if (android.text.format.DateFormat.is24HourFormat(context)) {
            "MM/dd/yyyy HH:mm:ss"
        } else {
            "MM/dd/yyyy hh:mm:ss a"
        }
        // Locale.ENGLISH keeps the AM/PM marker in English, whatever the device language is.
        val sdf = SimpleDateFormat(format, Locale.ENGLISH)
        return sdf.format(Date(System.currentTimeMillis()))
    }

    /**
     * Numeric date with year plus time of day. Many wrappers below delegate here, and null formats
     * RxTimeTool.getCurTimeMills().
     */
    fun formatDateTimeNumeric(timeStamp: Long?): String {
        return DateUtils.formatDateTime(
            App.getContext(), timeStamp ?: RxTimeTool.getCurTimeMills(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
        )
    }

    /**
     * Has only four results. Any other positive time, including future dates after today, gets the
     * three-days-ago label.
     */
    fun formatRelativeDay(context: Context, timeStamp: Long?): String {
        return if (timeStamp != null && timeStamp > 0L) {
            // DateUtils.isToday is tested first, so the day-based string comparisons below only
            // run for other days.
            if (DateUtils.isToday(timeStamp)) {
                context.getString(R.string.time_today)
            } else if (formatDatePattern(timeStamp) == formatDatePattern(RxTimeTool.getCurTimeMills() - 24 * 60 * 60 * 1000)) {
                context.getString(R.string.time_yesterday)
            } else if (formatDatePattern(timeStamp) == formatDatePattern(RxTimeTool.getCurTimeMills() - 2 * 24 * 60 * 60 * 1000)) {
                // Matches the calendar day of RxTimeTool.getCurTimeMills() minus 48 hours.
                context.getString(R.string.time_qiantian)
            } else {
                context.getString(R.string.time_three_days_ago)
            }
        } else {
            ""
        }
    }

    /**
     * getStartOfDayMillis(-2)//前天
     */
    fun getStartOfDayMillis(dayNext: Int): Long {
        // Works from the current moment: it first shifts by whole calendar days and then clears
        // the time of day, giving local midnight of that day.
        val calendar = GregorianCalendar()
        // A negative dayNext moves backwards, and Calendar carries the change across month and
        // year ends.
        calendar.add(Calendar.DATE, dayNext)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.getTimeInMillis()
    }

    /**
     * With days = 0 this asks whether the time is before today's midnight; with days = 1, before
     * yesterday's midnight. Null is never before.
     */
    fun isBeforeDaysAgo(timeStamp: Long?, days: Long): Boolean {
        if (timeStamp == null) return false
        val mis = getStartOfDayMillis(0)

        // Subtracts fixed 24-hour blocks, so across a daylight-saving change the bound can sit an
        // hour away from the true earlier midnight.
        val beforeDay = mis - TimeUnit.DAYS.toMillis(days)
        return timeStamp < beforeDay
    }

    /**
     * Despite the name, the result is set to 09:00:00.000 local time, not midnight, after shifting
     * by the given unit.
     */
    @SuppressLint("SimpleDateFormat")
    fun getPeriodStartMillis(type: String, add: Int, startTime: Long? = null): Long {
        // The base is startTime when given, otherwise the current moment.
        val calendar = GregorianCalendar()
        if (startTime != null) {
            calendar.time = Date(startTime)
        } else {
            calendar.time = Date()
        }
        // Only "year", "month" and "day" shift the date. Any other type keeps the base date and
        // still gets the 09:00 time below.
        when (type) {
            "year" -> {
                calendar.add(Calendar.YEAR, add)
            }
            "month" -> {
                calendar.add(Calendar.MONTH, add)
            }
            "day" -> {
                calendar.add(Calendar.DATE, add)
            }
        }
        // Month and year shifts are clamped by GregorianCalendar, so the 31st of a month plus one
        // month lands on the last day of a shorter month.
        calendar[Calendar.HOUR_OF_DAY] = 9
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * “刚刚”、“今天 12:45”、“昨天 14:30”或完整时间
     */
    fun formatRecentTime(context: Context, timeStamp: Long?): String {
        // Unlike formatDayTime, this first shows "just now" for anything less than 60 seconds old.
        // That includes future times, which give a negative difference.
        return if (timeStamp != null && timeStamp > 0) {
            if (RxTimeTool.getCurTimeMills() - timeStamp < 60 * 1000) {
                context.getString(R.string.time_just)
            } else if (DateUtils.isToday(timeStamp)) {
                "${context.resources.getString(R.string.time_today)} ${formatDate(timeStamp)}"
            } else if (formatDatePattern(timeStamp) == formatDatePattern(RxTimeTool.getCurTimeMills() - 24 * 60 * 60 * 1000)) {
                "${context.resources.getString(R.string.time_yesterday)} ${formatDate(timeStamp)}"
            } else {
                // Days before yesterday get the numeric date and time without any relative label.
                formatDateTimeNumeric(timeStamp)
            }
        } else {
            ""
        }
    }

    /**
     * “今天 12:45”、“昨天 14:30”或完整时间
     */
    fun formatDayTime(context: Context, timeStamp: Long?): String {
        // Same today and yesterday prefixes as formatRecentTime, but without the "just now" step,
        // so a time a few seconds old still shows today plus its clock time.
        return if (timeStamp != null && timeStamp > 0L) {
            if (DateUtils.isToday(timeStamp)) {
                "${context.resources.getString(R.string.time_today)} ${formatDate(timeStamp)}"
            } else if (formatDatePattern(timeStamp) == formatDatePattern(RxTimeTool.getCurTimeMills() - 24 * 60 * 60 * 1000)) {
                "${context.resources.getString(R.string.time_yesterday)} ${formatDate(timeStamp)}"
            } else {
                formatDateTimeNumeric(timeStamp)
            }
        } else {
            ""
        }
    }

    /**
     * Zero gives an empty string. Otherwise the value is formatted with the locale's medium date
     * style and no time.
     */
    fun formatDateMedium(timestampSeconds: Long): String {
        if (timestampSeconds == 0L) return ""
        val fmt = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        return fmt.format(Date(timestampSeconds))
    }

    // 将毫秒时间戳截断到本地时区当天的 00:00
    fun getDayStartMillis(time: Long): Long = time - (time + TimeZone.getDefault().getOffset(time)) % (24 * 3600 * 1000L)

    /**
     * Local midnight through Calendar, which also handles daylight-saving days. The value 0 is
     * returned as is and not moved to a midnight.
     */
    fun truncateToDay(timeStamp: Long): Long {
        if (timeStamp == 0L) return 0L
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * duration is in seconds. Without isShowHour, minutes are not capped: 3725 s gives "62:05".
     * With isShowHour and at least one hour, 3725 s gives "01:02:05" or "01时02分05秒".
     */
    fun formatDuration(duration: Long, isResultZh: Boolean = LanguageUtils.isChinese(), isShowHour: Boolean = false): String {
        val hour = duration / 3600
        val minute = duration / 60
        val second = duration % 60

        if (isShowHour && hour >= 1) {
            // Takes the minutes left after whole hours are removed, so the hour form never shows
            // more than 59 minutes.
            val tMinute = (duration - hour * 3600) / 60
            return if (isResultZh) {
                String.format("%1$02d时%2$02d分%3$02d秒", hour, tMinute, second)
            } else {
                String.format("%1$02d:%2$02d:%3$02d", hour, tMinute, second)
            }
        } else {
            return if (isResultZh) {
                String.format("%1$02d分%2$02d秒", minute, second)
            } else {
                String.format("%1$02d:%2$02d", minute, second)
            }
        }
    }

    /**
     * Unpadded short form. For example, 45 s gives "45s" or "45秒", and 125 s gives "2m5s" or
     * "2分5秒".
     */
    fun formatElapsedSeconds(duration: Long, isResultZh: Boolean = false): String {
        val minute = duration / 60
        val second = duration % 60
        return if (isResultZh) {
            // The minute part is dropped when it is zero, so short durations show seconds only.
            if (minute == 0L) {
                String.format("%1d秒", second)
            } else {
                String.format("%1d分%2d秒", minute, second)
            }
        } else {
            if (minute == 0L) {
                String.format("%1ds", second)
            } else {
                String.format("%1dm%2ds", minute, second)
            }
        }
    }

    /**
     * Today shows only the time. Any other day shows weekday, date, year and time.
     */
    fun formatSmartDateTime(context: Context, timeStamp: Long?): String {
        val now = RxTimeTool.getCurTimeMills()
        // A null timestamp gives "" here, which never equals today's text, so null takes the else
        // branch and formats the current time.
        val isSameDate = formatDatePattern(timeStamp) == formatDatePattern(now)
        return if (isSameDate) {
            formatDate(timeStamp)
        } else {
            DateUtils.formatDateTime(
                context, timeStamp ?: now,
                DateUtils.FORMAT_NUMERIC_DATE
                        or DateUtils.FORMAT_ABBREV_MONTH
                        or DateUtils.FORMAT_ABBREV_WEEKDAY
                        or DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_SHOW_YEAR
                        or DateUtils.FORMAT_SHOW_WEEKDAY
                        or DateUtils.FORMAT_SHOW_TIME
            )
        }
    }

    /**
     * Compares local yyyy-MM-dd text; a null or zero on either side always gives false.
     */
    fun isSameDay(time1: Long?, time2: Long?): Boolean {
        if (time1 == null || time2 == null || time1 == 0L || time2 == 0L) return false
        return formatDatePattern(time1) == formatDatePattern(time2)
    }

    /**
     * True when the time falls on the local calendar day of RxTimeTool.getCurTimeMills() minus 24
     * hours.
     */
    fun isYesterday(timeStamp: Long?): Boolean {
        if (timeStamp == null) return false
        return formatDatePattern(timeStamp) == formatDatePattern(RxTimeTool.getCurTimeMills() - 24 * 60 * 60 * 1000)
    }

    /**
     * formatChatTime runs with its defaults, so a time from today reads as the today label, then a
     * comma, then the clock time.
     */
    fun formatDateWithTime(context: Context, timeStamp: Long?): String {
        return if (timeStamp != null && timeStamp > 0L) {
            "${formatChatTime(context, timeStamp)}, ${formatDate(timeStamp)}"
        } else {
            ""
        }
    }

    /**
     * Compares the abbreviated month-and-year text from formatShortDateTime, so any two times in
     * the same month of the same year are equal. Null stands for RxTimeTool.getCurTimeMills().
     */
    fun isSameDayText(time1: Long?, time2: Long?): Boolean {
        return formatShortDateTime(time1) == formatShortDateTime(time2)
    }

    /**
     * Feb 2025
     */
    fun formatShortDateTime(timeStamp: Long?): String {
        return DateUtils.formatDateTime(
            App.getContext(),
            timeStamp ?: RxTimeTool.getCurTimeMills(),
            DateUtils.FORMAT_ABBREV_MONTH
                    or DateUtils.FORMAT_NO_MONTH_DAY
                    or DateUtils.FORMAT_SHOW_DATE
                    or DateUtils.FORMAT_SHOW_YEAR
        )
    }

    /**
     * Like formatSmartDateTime's other-day form, but without the time of day and with no today
     * special case.
     */
    fun formatDateTimeWithYear(context: Context, timeStamp: Long?): String {
        return DateUtils.formatDateTime(
            context,
            timeStamp ?: RxTimeTool.getCurTimeMills(),
            DateUtils.FORMAT_NUMERIC_DATE
                    or DateUtils.FORMAT_ABBREV_MONTH
                    or DateUtils.FORMAT_ABBREV_WEEKDAY
                    or DateUtils.FORMAT_SHOW_DATE
                    or DateUtils.FORMAT_SHOW_YEAR
                    or DateUtils.FORMAT_SHOW_WEEKDAY
        )
    }

    fun formatMonthYear(timestamp: Long?): String {
        return formatDateWithPatternLocale(timestamp, "MMM yyyy", Locale.getDefault())
    }

    /**
     * The year is hidden only when both ends and the current time share one year; otherwise both
     * ends show it.
     */
    fun formatDateRangeAbbreviated(from: Long?, to: Long?, context: Context): String {
        if (from == null || to == null) {
            return ""
        }
        val fromYear = formatYear(from)
        val toYear = formatYear(to)
        val currentYear = formatYear(RxTimeTool.getCurTimeMills())
        val format = if (fromYear == toYear && fromYear == currentYear) {
            DateUtils.FORMAT_NO_YEAR // 同在当年时不展示年份
        } else {
            DateUtils.FORMAT_SHOW_YEAR
        }

        // DateUtils.formatDateRange merges shared parts of the two ends, for example a single
        // month name when both days are in the same month.
        return DateUtils.formatDateRange(
            context, from, to,
            format
                    or DateUtils.FORMAT_ABBREV_MONTH
                    or DateUtils.FORMAT_SHOW_DATE
        )
    }

    /**
     * A null timestamp is read as the epoch, 0 ms. The week numbering comes from the Locale.CHINA
     * calendar and not from the device locale.
     */
    fun getWeekOfYear(timeStamp: Long?): Int {
        val calendar: Calendar = Calendar.getInstance(Locale.CHINA)
        calendar.timeInMillis = timeStamp ?: 0L
        return calendar.get(Calendar.WEEK_OF_YEAR) //本年度的第几周
    }

    fun formatDateTimeShort(timeStamp: Long?): String {
        if (timeStamp == null || timeStamp <= 0L) return ""
        return DateUtils.formatDateTime(
            App.getContext(),
            timeStamp,
            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
    }

    fun formatWithPattern(timeStamp: Long?, format: String = "yyyy-MM-dd"): String {
        return formatDateWithPatternLocale(timeStamp = timeStamp, pattern = format)
    }

    fun formatDayOfMonth(timestamp: Long?): String {
        return formatDateWithPatternLocale(timestamp, "d")
    }

    /**
     * Returns null, not an empty string, when there is no timestamp. Zero is not filtered out and
     * falls through to the date branch.
     */
    fun formatSessionStartTime(context: Context, timeStamp: Long?): String? {
        return if (timeStamp != null) {
            if (DateUtils.isToday(timeStamp)) {
                context.getString(
                    R.string.ai_session_start_time_,
                    formatDate(timeStamp)
                )
            } else if (formatDatePattern(timeStamp) == formatDatePattern(RxTimeTool.getCurTimeMills() - 24 * 60 * 60 * 1000)) {
                context.getString(
                    R.string.ai_session_start_yesterday_time_,
                    formatDate(timeStamp)
                )
            } else {
                // Older days pass both the clock time and the numeric date into the resource
                // format.
                context.getString(
                    R.string.ai_session_start_date_time_,
                    formatDate(timeStamp),
                    formatDateTimeLocal(timeStamp)
                )
            }
        } else {
            null
        }
    }

    /**
     * 判断是否在本月内
     */
    fun isInCurrentMonth(timestamp: Long?): Boolean {
        // Builds the half-open range from this month's first midnight up to, but not including,
        // next month's first midnight.
        val calendar = Calendar.getInstance()

        // 本月1号 00:00:00.000
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val startOfMonth = calendar.timeInMillis

        // 下月1号 00:00:00.000
        calendar.add(Calendar.MONTH, 1)
        // The day is set again after the month is added, so the upper bound is the 1st of the next
        // month at 00:00.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startOfNextMonth = calendar.timeInMillis

        // 判断 timestamp 是否在本月范围内
        return timestamp != null && timestamp in startOfMonth until startOfNextMonth
    }

    /**
     * 判断是否在本周内
     */
    fun isInCurrentWeek(timestamp: Long?): Boolean {
        // The week runs Monday 00:00 to the following Monday 00:00, half-open, whatever the
        // device's own first weekday is.
        if (timestamp == null) return false

        // 当前时间
        val calendar = Calendar.getInstance()

        // 本周一 00:00:00
        calendar.firstDayOfWeek = Calendar.MONDAY
        // firstDayOfWeek is set first so that on a Sunday this resolves to the Monday before it,
        // not the Monday after.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // The upper bound adds a fixed 7 × 24 hours, so a week with a daylight-saving change ends
        // an hour off from local midnight.
        val startOfWeek = calendar.timeInMillis

        // 下周一 00:00:00
        val endOfWeek = startOfWeek + TimeUnit.DAYS.toMillis(7)

        // 判断是否在当前周内
        return timestamp in startOfWeek until endOfWeek
    }

    /**
     * Compares the four-digit year text of the time with that of RxTimeTool.getCurTimeMills();
     * null gives false.
     */
    fun isSameYear(timeStamp: Long?): Boolean {
        if (timeStamp == null) return false
        return formatYear(timeStamp) == formatYear(RxTimeTool.getCurTimeMills())
    }

    /**
     * 向上取到下一个半点或整点
     */
    fun roundUpToHalfHour(timeStamp: Long? = 0): Long {
        // Only minutes are rounded; seconds and milliseconds keep their values. For example,
        // 10:29:45 becomes 10:30:45, and 10:30 or later becomes 11:00 with the same seconds.
        val cal = GregorianCalendar()

        // Null, zero and negative values all fall back to the current moment.
        if ((timeStamp ?: 0L) > 0L) cal.time = Date(timeStamp ?: 0L) else cal.time = Date()
        val minute = cal[Calendar.MINUTE]
        if (minute < 30) {
            cal[Calendar.MINUTE] = 30
        } else {
            // Adding an hour through Calendar carries over into the next day at 23:30 or later.
            cal.add(Calendar.HOUR_OF_DAY, 1)
            cal[Calendar.MINUTE] = 0
        }
        return cal.timeInMillis
    }

    fun getNextHalfHourMillis(timeStamp: Long): Long {
        // 获取当前分钟
        val currentMinute: Int = Calendar.getInstance().get(Calendar.MINUTE)

        // 获取当前小时（12小时制）和AM/PM
        var currentHour: Int = Calendar.getInstance().get(Calendar.HOUR) // 12小时制的小时（0-11）
        val amPm: Int = Calendar.getInstance().get(Calendar.AM_PM) // AM for 0, PM for 1
        if (amPm == Calendar.PM) {
            currentHour += 12
        }

        // 到下一个半点的分钟数
        val minutesUntilNextHalfHour: Int = if (currentMinute > 30 || currentMinute == 30) 60 else 30

        // 在传入时间上加上当前小时与下一个半点的分钟数
        val nextHalfHourMillis: Long = timeStamp + (minutesUntilNextHalfHour * 60 * 1000 + currentHour * 60 * 60 * 1000)

        return nextHalfHourMillis
    }

    /**
     * Adds calendar days, so the wall-clock time stays the same across a daylight-saving change.
     * plusDays instead adds fixed 24-hour blocks.
     */
    fun addDays(time: Long, addDay: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.add(Calendar.DAY_OF_YEAR, addDay)
        return calendar.timeInMillis
    }

    /**
     * 获取本地的年/月
     */
    fun formatUpperMonth(timeStamp: Long?): String {
        // In the current year it gives the full month name in upper case, such as "FEBRUARY" under
        // an English locale; in other years the short month and year, such as "FEB" followed by
        // the year.
        return if (timeStamp == null) {
            ""
        } else {
            if (isSameYear(timeStamp)) {
                // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the
                // Long is formatted directly.
                SimpleDateFormat("MMMM", Locale.getDefault()).format(timeStamp).uppercase(Locale.getDefault())
            } else {
                SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(timeStamp).uppercase(Locale.getDefault())
            }
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    @Throws(ParseException::class)
    fun parseDateTime(dateString: String): Long {
        // Parses with the default time zone and locale; text that does not match the pattern
        // throws ParseException to the caller.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateTime: Date = simpleDateFormat.parse(dateString)
        return dateTime.time
    }

    /**
     * yyyy-MM-dd
     */
    @Throws(ParseException::class)
    fun parseDate(dateString: String): Long {
        // The result is local midnight of the parsed day, and a bad string throws ParseException.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateTime: Date = simpleDateFormat.parse(dateString)
        return dateTime.time
    }

    /**
     * True when endTime falls on the local calendar day after startTime's day. For example, a
     * start at 22:00 and an end at 09:00 the next day gives true.
     */
    fun isNextDay(startTime: Long, endTime: Long): Boolean {
        // This moves to the same clock time on the next day, not to that day's midnight, and
        // isWithinOneDay then checks for the same local day.
        val nextDayStart = addDays(startTime, 1)
        return isWithinOneDay(nextDayStart, endTime)
    }

    fun formatDateTimeFromDate(srcDate: Date, mustIncludeTime: Boolean = true): String {
        return formatDateTimeNumeric(srcDate.time)
    }

    // Names some callers use.
    fun formatTime(timeStamp: Long?): String = formatDate(timeStamp)

    /**
     * Both overloads give the numeric date-and-time form; the Long version formats
     * RxTimeTool.getCurTimeMills() for null.
     */
    fun formatDateTime(date: Date): String = formatDateTimeNumeric(date.time)
    fun formatDateTime(timeStamp: Long?): String = formatDateTimeNumeric(timeStamp)

    fun formatFileDate(timeStamp: Long?): String = formatDatePattern(timeStamp, "yyyy/MM/dd")

    fun formatYearMonth(timeStamp: Long?): String = formatDateWithPatternLocale(timeStamp, "MMMM yyyy")

    /**
     * Ignores context. A null end becomes an empty string beside the separator, since
     * formatDatePattern returns "" for null.
     */
    fun formatDateRange(from: Long?, to: Long?, context: Context): String =
        "${formatDatePattern(from, "yyyy/MM/dd")} - ${formatDatePattern(to, "yyyy/MM/dd")}"

    /** Today, yesterday, or the date (with or without its year). */
    fun formatGroupDate(context: Context, timeStamp: Long?, showYear: Boolean = true): String {
        // Null, zero and negative values give an empty string.
        if (timeStamp == null || timeStamp <= 0L) return ""
        return when {
            DateUtils.isToday(timeStamp) -> context.getString(R.string.time_today)
            // A time is from yesterday when moving it forward 24 hours makes DateUtils.isToday
            // true.
            DateUtils.isToday(timeStamp + TimeUnit.DAYS.toMillis(1)) -> context.getString(R.string.time_yesterday)
            else -> formatDatePattern(timeStamp, if (showYear) "yyyy/MM/dd" else "MM/dd")
        }
    }

    /** 23:59:59.999 of the day dayNext days from today. */
    fun getDayEndTime(dayNext: Int): Long = getStartOfDayMillis(dayNext + 1) - 1

    /**
     * Gives the 09:00 time of the shifted day from getPeriodStartMillis, measured from the current
     * moment.
     */
    fun getTimeByOffset(type: String, add: Int): Long = getPeriodStartMillis(type, add)

    /**
     * Turns the null "no expiry" result of formatExpireTime into an empty string; getExpiryText
     * keeps the null.
     */
    fun getExpireText(context: Context, expiredTime: Long?): String = formatExpireTime(context, expiredTime) ?: ""

    fun getExpiryText(context: Context, expiredTime: Long?): String? = formatExpireTime(context, expiredTime)

    /**
     * Compares yyyy-MM text, so both the month and the year must match; null on either side gives
     * false.
     */
    fun isSameMonth(a: Long?, b: Long?): Boolean =
        a != null && b != null && formatDatePattern(a, "yyyy-MM") == formatDatePattern(b, "yyyy-MM")

    fun isThisMonth(timeStamp: Long?): Boolean = isSameMonth(timeStamp, RxTimeTool.getCurTimeMills())

    /**
     * Uses the device-locale week numbering, unlike isInCurrentWeek, which always starts weeks on
     * Monday.
     */
    fun isThisWeek(timeStamp: Long?): Boolean {
        timeStamp ?: return false
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = timeStamp }
        // The 7-day check stops two times with matching year and week number from passing when
        // they are still a week or more apart.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.WEEK_OF_YEAR) == then.get(Calendar.WEEK_OF_YEAR) &&
            Math.abs(now.timeInMillis - timeStamp) < TimeUnit.DAYS.toMillis(7)
    }

    /** Now, to the whole minute. */
    fun resolveTimeOrNow(): Long = RxTimeTool.getCurTimeMills() / 60_000L * 60_000L

    /** yyyy-MM-dd of a time, and back to that day's start. */
    fun formatDay(timeStamp: Long?): String = formatDatePattern(timeStamp, "yyyy-MM-dd")

    /**
     * Null, empty or malformed text returns 0 instead of throwing.
     */
    fun parseDay(day: String?): Long = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day ?: "")?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }

    // More names callers use.
    /** mm:ss of a number of seconds. */
    fun formatCountdown(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /**
     * Shows minutes and seconds padded to two digits, with minutes not capped: 125 gives "02:05"
     * and 3725 gives "62:05".
     */
    fun formatCountdown(seconds: Int): String = formatCountdown(seconds.toLong())

    /** m:ss of a playback position in milliseconds. */
    fun formatPlaybackTime(positionMs: Long): String {
        // Milliseconds are truncated to whole seconds. For example, 65,432 ms gives 65 s, shown as
        // "1:05".
        val seconds = positionMs / 1000
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    fun formatPlaybackTime(positionMs: Int): String = formatPlaybackTime(positionMs.toLong())

    fun formatDateDisplay(timeStamp: Long?): String = formatDatePattern(timeStamp, "yyyy/MM/dd")

    /**
     * Formats the instant of the Date as slashed date plus 24-hour minutes in the default time
     * zone.
     */
    fun formatDateValue(date: Date): String = formatDatePattern(date.time, "yyyy/MM/dd HH:mm")

    fun formatDayKey(timeStamp: Long?): String = formatDatePattern(timeStamp, "yyyy-MM-dd")

    /** Year, month and day of a time, as three texts. */
    fun formatDateStringParts(timeStamp: Long): List<String> = splitDateParts(timeStamp)

    /**
     * Same three padded year, month and day strings as splitDateParts.
     */
    fun splitExpireTime(timeStamp: Long): List<String> = splitDateParts(timeStamp)

    /**
     * Time of day only; null formats RxTimeTool.getCurTimeMills().
     */
    fun formatExpireDateTime(timeStamp: Long?): String = formatDateTimeFull(timeStamp)

    fun formatExpiryText(timeStamp: Long?): String = formatDateTimeFull(timeStamp)

    /**
     * Same result as getExpireText: an empty string when there is no expiry.
     */
    fun getExpireTimeText(context: Context, expiredTime: Long?): String = formatExpireTime(context, expiredTime) ?: ""

    /** The time of day when it is today, else the date and time. */
    fun formatDateTimeIfHaveToday(time: Long?): String =
        if (time != null && DateUtils.isToday(time)) formatDate(time) else formatDateTimeNumeric(time)

    /**
     * With the time, today and yesterday carry a clock time; without it, the result is a bare
     * label or a slashed date.
     */
    fun formatMeetingStart(context: Context, timeStamp: Long?, isShowTime: Boolean = true): String =
        if (isShowTime) formatDayTime(context, timeStamp) else formatGroupDate(context, timeStamp)

    /**
     * Same result as formatRecentTime, including the "just now" case.
     */
    fun formatRelativeDateTime(context: Context, timeStamp: Long?): String = formatRecentTime(context, timeStamp)

    fun formatRelativeTime(context: Context, timeStamp: Long?, withTime: Boolean = true): String =
        if (withTime) formatRecentTime(context, timeStamp) else formatGroupDate(context, timeStamp)

    /**
     * Works like formatRelativeTime but takes a non-null timestamp.
     */
    fun getMemoTimeStr(context: Context, timeStamp: Long, showTime: Boolean = true): String =
        if (showTime) formatRecentTime(context, timeStamp) else formatGroupDate(context, timeStamp)

    /** The month and year of a selected day, for a calendar title. */
    fun formatTitle(timeStamp: Long?): String = if (timeStamp == null || timeStamp <= 0L) "" else formatDateWithPatternLocale(timeStamp, "MMMM yyyy")

    /**
     * Both getDayStart and toDayTime return the Calendar-based local midnight, and 0 stays 0.
     */
    fun getDayStart(timeStamp: Long): Long = truncateToDay(timeStamp)

    fun toDayTime(timeStamp: Long): Long = truncateToDay(timeStamp)

    /**
     * Gives 23:59:59.999 of the chosen day, one millisecond before the next local midnight.
     */
    fun getDayTime(dayNext: Int): Long = getDayEndTime(dayNext)

    fun getOffsetTime(type: String, add: Int): Long = getPeriodStartMillis(type, add)

    /**
     * Adds fixed 24-hour blocks, so across a daylight-saving change the clock time moves by an
     * hour. addDays keeps the clock time.
     */
    fun plusDays(timeStamp: Long, days: Int): Long = timeStamp + TimeUnit.DAYS.toMillis(days.toLong())

    /** The time on the whole minute. */
    fun normalizeTime(timeStamp: Long): Long = timeStamp / 60_000L * 60_000L

    /** The start of the next whole hour. */
    fun toHourTime(timeStamp: Long): Long = ((timeStamp + TimeZone.getDefault().getOffset(timeStamp)) / 3_600_000L + 1) * 3_600_000L - TimeZone.getDefault().getOffset(timeStamp)

    /**
     * Floors to the whole minute. For example, 125,999 ms gives 120,000 ms.
     */
    fun toStartTime(timeStamp: Long): Long = normalizeTime(timeStamp)

    /** A new event starts at the next whole hour from the time given. */
    fun toEventStartTime(timeStamp: Long): Long = toHourTime(timeStamp)

    /** Both times in the same month. */
    fun isSamePeriod(a: Long?, b: Long?): Boolean = isSameMonth(a, b)
}
