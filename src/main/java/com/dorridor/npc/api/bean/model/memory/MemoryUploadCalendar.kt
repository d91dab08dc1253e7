/*
 * Holds one calendar event's fields for a memory upload and derives its identifiers from them.
 * createCalUid joins selected content fields with dashes, hashes the result with MD5 and writes
 * the hash to calUid and uid. Fields left out of the hash, such as timezone, source, the by-lists,
 * updateTime and deleteFlag, never change the id.
 */
package com.dorridor.npc.api.bean.model.memory

import com.tamsiree.rxkit.RxEncryptTool
import app.log.Logger
import java.util.Locale

data class MemoryUploadCalendar(
        var firstUid: String? = null,
        var calUid: String? = null,
        var uid: String? = null,
        var body: String? = null,
        var timezone: String? = null,
        var source: Int = 1,
        var startTime: Long? = null,
        var endTime: Long? = null,
        var repeatType: Int = 0,
        var repeatInterval: Int = 0,
        var repeatEndTime: Long? = null,
        var inAdvance: Long? = null,
        var byDay: List<Int>? = null,
        var byMonthDay: List<Int>? = null,
        var byMonth: List<Int>? = null,
        var bySetPos: List<Int>? = null,
        var byDayIndex: List<Int>? = null,
        var pointExclusions: List<Long>? = null,
        var rangeExclusion: Long? = null,
        var rrule: String? = null,
        var updateTime: Long? = null,
        var deleteFlag: Int = 0,
        var isFullDay: Int? = null,
        var status: Int? = null,
        var location: String? = null,
        var note: String? = null,
){
    // Derives calUid (and uid, plus firstUid if unset) from an uppercase MD5 of the event's content fields
    fun createCalUid() {
        // Null, zero and negative times all become an empty string, so they hash the same.
        val startTime = if (startTime?:0L > 0) startTime.toString() else ""
        val endTime = if (endTime?:0L > 0) endTime.toString() else ""
        val repeatInterval = if (repeatInterval > 0) repeatInterval.toString() else ""
        val repeatEndTime = if (repeatEndTime?:0L > 0) repeatEndTime.toString() else ""
        // Null and empty both give "[]", and [100, 200] becomes "[100,200]".
        val pointExclusions = if (pointExclusions.isNullOrEmpty()) "[]" else pointExclusions?.toList().toString().replace(" ", "")
        // Unlike the times above, a rangeExclusion of 0 stays "0".
        val rangeExclusion = if (rangeExclusion == null) "" else rangeExclusion.toString()
        val status = if (status == null) "" else status.toString()
        val isFullDay = if (isFullDay == null) "" else isFullDay.toString()
        val inAdvance = if (inAdvance == null) "" else inAdvance.toString()

        // Reordering these fields or changing the separator changes the id of every event.
        val content = "${body ?: ""}-$startTime-${note ?: ""}-$repeatType-${location ?: ""}-$status-$endTime-$isFullDay-$repeatInterval-$repeatEndTime-$pointExclusions-${rrule ?: ""}-${inAdvance}-${rangeExclusion}"
        // Locale.ROOT keeps the uppercase hash the same on any device locale.
        calUid = RxEncryptTool.encryptMD5ToString(content).uppercase(Locale.ROOT)

        Logger.log("memoryCalendarUpload", "createCalUid content:$content \ncalUid:$calUid")

        // firstUid keeps the first hash, while uid follows each new one.
        if (firstUid.isNullOrEmpty()) {
            firstUid = calUid
        }
        uid = calUid
    }
}
