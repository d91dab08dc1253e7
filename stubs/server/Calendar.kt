/*
 * Part of the backend server replacement (stubs/server): the calendar. Events are the calendar items of table
 * "calendar/item" (saved by …/calendar/auth/item/save through Generic: body, startTime, endTime, source, repeatType
 * 1-4 = every repeatInterval days, weeks, months or years until repeatEndTime). Each occurrence is answered as the
 * app's CalendarInfo reads it: the event with its schedule (cycleStartTime, cycleEndTime, headCycleStartTime). The day
 * view, the month's marks, search, detail and delete (the whole event, one occurrence: exDates, or this and the
 * following ones: repeatEndTime) read and write the caller's own items, in the time zone the app sends. A device's
 * calendar is connected by binding it (table "calendar/device", by the deviceId header): /thirdparty/auth/oauth/state
 * reports it under deviceCalendar until it is unbound.
 */
package com.dorridor.npc.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.MockResponse

object Calendar {
    private val state get() = NpcServer.state
    private val devices get() = state.table("calendar/device")
    private val UNITS = mapOf(1L to ChronoUnit.DAYS, 2L to ChronoUnit.WEEKS, 3L to ChronoUnit.MONTHS, 4L to ChronoUnit.YEARS)

    fun route(call: NpcServer.Call): MockResponse? {
        val items = state.table("calendar/item")
        val uid = call.uid
        val zone = runCatching { ZoneId.of(call.req.getHeader("timezone")) }.getOrDefault(ZoneId.systemDefault())
        fun mine(source: Long? = call.l("source")) = items.values.filter { it.str("ownerId") == uid && (source == null || (it.long("source") ?: 0) == source) }
        return when (call.path) {
            // the occurrences of the day that starts at dateTime, earliest first
            "/npc/v1/calendar/auth/view/day-detail-info" -> {
                val day = Instant.ofEpochMilli(call.l("dateTime") ?: System.currentTimeMillis()).atZone(zone).toLocalDate()
                NpcServer.ok(JsonObject().apply { add("calendars", jsonArray(occurrences(mine(), day, day.plusDays(1), zone).sortedBy { it.first }.map { it.second })) })
            }
            // the month's occurrences by day ("yyyy-MM-dd"), at most maxCountEveryDay a day
            "/npc/v1/calendar/auth/view/simple-date-info" -> {
                val first = LocalDate.of((call.l("year") ?: LocalDate.now().year.toLong()).toInt(), (call.l("month") ?: 1).toInt(), 1)
                val max = (call.l("maxCountEveryDay") ?: 30).toInt()
                NpcServer.ok(JsonObject().apply {
                    occurrences(mine(), first, first.plusMonths(1), zone).sortedBy { it.first }
                        .groupBy { Instant.ofEpochMilli(it.first).atZone(zone).toLocalDate().toString() }
                        .forEach { (day, list) -> add(day, jsonArray(list.take(max).map { it.second })) }
                })
            }
            // the caller's events whose text holds the keyword (important = 1: the important ones only), with their next
            // (or last) occurrence
            "/npc/v1/calendar/auth/search" -> {
                val kw = call.s("keyword")?.lowercase()
                val now = System.currentTimeMillis()
                NpcServer.ok(jsonArray(mine(null).filter { item ->
                    (kw == null || listOf("body", "note", "location", "summary").any { item.str(it)?.lowercase()?.contains(kw) == true }) &&
                        (call.l("important") != 1L || item.long("important") == 1L)
                }.map { item ->
                    val start = item.long("startTime") ?: 0
                    val at = starts(item, start, Long.MAX_VALUE, zone).take(1000).firstOrNull { it >= now } ?: start
                    occurrence(item, at)
                }))
            }
            "/npc/v1/calendar/auth/detail" -> {
                val item = items[call.s("id") ?: ""]?.takeIf { it.str("ownerId") == uid || uid in it.get("memberIds").strings() }
                    ?: return NpcServer.fail(50404, "The event was deleted")
                NpcServer.ok(occurrence(item, item.long("startTime") ?: 0).apply {
                    val alert = item.get("alert")?.asObj()?.deepCopy() ?: JsonObject()
                    if (alert.long("startTime") == null) alert.addProperty("startTime", item.long("startTime"))
                    if (alert.long("endTime") == null) alert.addProperty("endTime", item.long("endTime"))
                    add("alert", alert)
                })
            }
            // scope 0: the whole event; 1: the occurrence at cycleStartTime; 2: that occurrence and the ones after it
            "/npc/v1/calendar/auth/batch/delete" -> {
                val ids = (listOfNotNull(call.s("id")) + call.body.get("calendarIds").strings()).distinct()
                val found = ids.mapNotNull { items[it] }.filter { it.str("ownerId") == uid }
                if (found.isEmpty()) return NpcServer.fail(50404, "The event was deleted")
                val at = call.l("cycleStartTime")
                found.forEach { item ->
                    when {
                        call.l("scope") == 1L && at != null -> item.add("exDates", (item.getAsJsonArray("exDates") ?: JsonArray()).apply { add(JsonPrimitive(at)) })
                        call.l("scope") == 2L && at != null && at > (item.long("startTime") ?: 0) -> item.addProperty("repeatEndTime", at - 1)
                        else -> items.remove(item.str("id"))
                    }
                    item.addProperty("updateTime", System.currentTimeMillis())
                }
                NpcServer.ok(JsonObject().apply { addProperty("id", found.first().str("id")) })
            }
            // the device calendar: this device (its deviceId header) bound to the caller, or one of the caller's devices
            // (deviceId, else this one) unbound
            "/npc/v1/calendar/auth/device/bind" -> {
                val device = call.req.getHeader("deviceId") ?: return NpcServer.fail(40201, "deviceId is required")
                devices["$uid:$device"] = JsonObject().apply {
                    addProperty("id", "$uid:$device"); addProperty("ownerId", uid); addProperty("deviceId", device); addProperty("name", "Android device")
                    addProperty("createTime", System.currentTimeMillis())
                }
                NpcServer.ok()
            }
            "/npc/v1/calendar/auth/device/unbind" -> {
                val device = call.s("deviceId") ?: call.req.getHeader("deviceId")
                devices.remove("$uid:$device") ?: return NpcServer.fail(50404, "The device is not connected")
                NpcServer.ok()
            }
            else -> null
        }
    }

    /** [uid]'s devices whose calendar is connected, as the connect screen lists them (id: the device's id). */
    fun devices(uid: String) = devices.values.filter { it.str("ownerId") == uid }.map { d ->
        JsonObject().apply { addProperty("id", d.str("deviceId")); addProperty("name", d.str("name")); addProperty("address", d.str("name")); addProperty("type", 1) }
    }

    /** The start times of [item]'s occurrences in [from, to): its start, then one a repeat step apart up to repeatEndTime,
     *  less the deleted ones. */
    private fun starts(item: JsonObject, from: Long, to: Long, zone: ZoneId): Sequence<Long> {
        val start = item.long("startTime") ?: return emptySequence()
        val unit = UNITS[item.long("repeatType") ?: 0]
        val end = minOf(to, (item.long("repeatEndTime")?.takeIf { unit != null && it > 0 } ?: Long.MAX_VALUE - 1) + 1)
        val deleted = item.get("exDates").strings().mapNotNull { it.toLongOrNull() }.toSet()
        val step = (item.long("repeatInterval") ?: 1).coerceAtLeast(1)
        val first = Instant.ofEpochMilli(start).atZone(zone)
        val all = if (unit == null) sequenceOf(start) else generateSequence(0L) { it + step }.map { first.plus(it, unit).toInstant().toEpochMilli() }
        return all.takeWhile { it < end }.filter { it >= from - ((item.long("endTime") ?: it) - start).coerceAtLeast(0) && it !in deleted }
    }

    /** [items]' occurrences that start or last into the days [from, until), with their start times. */
    private fun occurrences(items: List<JsonObject>, from: LocalDate, until: LocalDate, zone: ZoneId): List<Pair<Long, JsonObject>> {
        val a = from.atStartOfDay(zone).toInstant().toEpochMilli()
        val b = until.atStartOfDay(zone).toInstant().toEpochMilli()
        return items.flatMap { item -> starts(item, a, b, zone).map { it to occurrence(item, it) }.toList() }
    }

    /** [item] as its occurrence at [at]. */
    private fun occurrence(item: JsonObject, at: Long) = item.deepCopy().apply {
        val length = ((item.long("endTime") ?: at) - (item.long("startTime") ?: at)).coerceAtLeast(0)
        remove("exDates")
        add("schedule", JsonObject().apply {
            addProperty("startTime", item.long("startTime")); addProperty("endTime", item.long("endTime"))
            addProperty("cycleStartTime", at); addProperty("cycleEndTime", at + length); addProperty("headCycleStartTime", at)
            addProperty("cycleFullDay", item.long("isFullDay") ?: 0)
        })
    }
}
