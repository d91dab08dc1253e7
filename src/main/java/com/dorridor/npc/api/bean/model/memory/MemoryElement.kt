/*
 * Builds a memory entry from a JSON object. Scalar fields are read through checkValue with
 * fallback values. The sources and sourceIds arrays become string lists. Each typed list under
 * "sourceDetail" is parsed either entry by entry into MessageInfo or in one pass by Gson. The
 * no-argument constructor leaves every field at its declared default, and any sourceDetail list
 * whose key is missing stays null. Fields such as index, unreadCount and strDate are never touched
 * by the JSON constructor and must be set by callers.
 */
package com.dorridor.npc.api.bean.model.memory

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorridor.npc.api.bean.model.emails.EmailModel
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.ui.ai.detail.MessageInfo
import org.json.JSONArray
import org.json.JSONObject
import memometa.MemoMetaType

class MemoryElement {

    constructor()
    /**
     * A null obj skips every has-guarded block, so only the checkValue fallbacks apply: dataId "",
     * category 1, content "", timestamps 0, status 1.
     */
    constructor(obj: JSONObject?) : this() {
        this.dataId = checkValue(obj, "dataId") ?: ""
        this.category = checkValue(obj, "category", Int::class.java) ?: 1
        this.content = checkValue(obj, "content") ?: ""

        val mSources = mutableListOf<String>()
        if (obj != null && obj.has("sources")) {
            val mSourceJsonArray = obj.optJSONArray("sources")
            mSourceJsonArray?.let {
                for (index in 0 until mSourceJsonArray.length()) {
                    // getInt requires each entry to be numeric or coercible to an int; otherwise
                    // JSONException is thrown. The number is stored as its decimal text, for
                    // example 3 becomes "3", which sourceList later parses back.
                    mSources.add("${mSourceJsonArray.getInt(index)}")
                }
            }
        }
        this.sources = mSources

        // Unlike sources, any element type is accepted here and kept in string form, for example
        // 42 becomes "42" and "a1" stays "a1".
        val mSourceIds = mutableListOf<String>()
        if (obj != null && obj.has("sourceIds")) {
            val mSourceIdsJsonArray = obj.optJSONArray("sourceIds")
            mSourceIdsJsonArray?.let {
                for (index in 0 until mSourceIdsJsonArray.length()) {
                    // opt returns the raw element, so nothing is coerced or rejected.
                    mSourceIds.add("${mSourceIdsJsonArray.opt(index)}")
                }
            }
        }
        this.sourceIds = mSourceIds

        this.dataSourceTimestamp = checkValue(obj, "dataSourceTimestamp", Long::class.java) ?: 0
        this.calendarEventEnd = checkValue(obj, "calendarEventEnd", Long::class.java) ?: 0
        this.calendarEventStart = checkValue(obj, "calendarEventStart", Long::class.java) ?: 0

        // Every key below is optional and independent, so a sourceDetail holding only "memos"
        // leaves all other lists null.
        if (obj != null && obj.has("sourceDetail")) {
            val sourceDetailObj = obj.optJSONObject("sourceDetail")

            if (sourceDetailObj != null && sourceDetailObj.has("messageInfos")) {
                // The value must be a JSONArray; any other type makes this cast throw instead of
                // skipping the key.
                val array = checkValue(sourceDetailObj, "messageInfos") as JSONArray?
                if (array != null) {
                    val messageInfoList = mutableListOf<MessageInfo>()
                    for (index in 0 until array.length()) {
                        // optJSONObject yields null for an entry that is not an object, and that
                        // null is passed to MessageInfo as is.
                        messageInfoList.add(MessageInfo(array.optJSONObject(index)))
                    }
                    this.msgs = messageInfoList
                }
            }

            // Uses the same MessageInfo parsing as messageInfos, but stores into thirdMsgs so the
            // two message sources stay separate.
            if (sourceDetailObj != null && sourceDetailObj.has("thirdpartyMessages")) {
                val array = checkValue(sourceDetailObj, "thirdpartyMessages") as JSONArray?
                if (array != null) {
                    val messageInfoList = mutableListOf<MessageInfo>()
                    for (index in 0 until array.length()) {
                        messageInfoList.add(MessageInfo(array.optJSONObject(index)))
                    }
                    this.thirdMsgs = messageInfoList
                }
            }

            if (sourceDetailObj != null && sourceDetailObj.has("memos")) {
                val gson = Gson()
                // The array is reserialized to text so Gson can map it with the TypeToken's
                // generic type. If the value is not an array, toString is skipped and Gson gets
                // null, which leaves memos null.
                this.memos = gson.fromJson(
                    sourceDetailObj.optJSONArray("memos")?.toString(),
                    object : TypeToken<List<SparkTabBean>>() {}.type
                ) as List<SparkTabBean>?
            }

            if (sourceDetailObj != null && sourceDetailObj.has("mailMessages")) {
                val gson = Gson()
                this.mails = gson.fromJson(
                    sourceDetailObj.optJSONArray("mailMessages")?.toString(),
                    object : TypeToken<List<EmailModel>>() {}.type
                ) as List<EmailModel>?

            }

            if (sourceDetailObj != null && sourceDetailObj.has("wikis")) {
                val gson = Gson()
                this.wikis = gson.fromJson(
                    sourceDetailObj.optJSONArray("wikis")?.toString(),
                    object : TypeToken<List<WikiItem>>() {}.type
                ) as List<WikiItem>?
            }

            if (sourceDetailObj != null && sourceDetailObj.has("notions")) {
                val gson = Gson()
                this.notions = gson.fromJson(
                    sourceDetailObj.optJSONArray("notions")?.toString(),
                    object : TypeToken<List<MemoMetaNotionModel>>() {}.type
                ) as List<MemoMetaNotionModel>?
            }

            if (sourceDetailObj != null && sourceDetailObj.has("dropboxFiles")) {
                val gson = Gson()
                // dropboxFiles and googleFiles share MemoMetaThirdFileModel, so only the key
                // decides which field receives the list.
                this.dropboxFiles = gson.fromJson(
                    sourceDetailObj.optJSONArray("dropboxFiles")?.toString(),
                    object : TypeToken<List<MemoMetaThirdFileModel>>() {}.type
                ) as List<MemoMetaThirdFileModel>?
            }

            if (sourceDetailObj != null && sourceDetailObj.has("googleFiles")) {
                val gson = Gson()
                this.googleFiles = gson.fromJson(
                    sourceDetailObj.optJSONArray("googleFiles")?.toString(),
                    object : TypeToken<List<MemoMetaThirdFileModel>>() {}.type
                ) as List<MemoMetaThirdFileModel>?
            }

            if (sourceDetailObj != null && sourceDetailObj.has("contacts")) {
                val gson = Gson()
                this.contacts = gson.fromJson(
                    sourceDetailObj.optJSONArray("contacts")?.toString(),
                    object : TypeToken<List<MemoMetaContactModel>>() {}.type
                ) as List<MemoMetaContactModel>?
            }

            if (sourceDetailObj != null && sourceDetailObj.has("calendars")) {
                val gson = Gson()
                this.calendars = gson.fromJson(
                    sourceDetailObj.optJSONArray("calendars")?.toString(),
                    object : TypeToken<List<MemoMetaCalendarModel>>() {}.type
                ) as List<MemoMetaCalendarModel>?
            }

            if (sourceDetailObj != null && sourceDetailObj.has("externalUrls")) {
                val gson = Gson()
                this.externalUrls = gson.fromJson(
                    sourceDetailObj.optJSONArray("externalUrls")?.toString(),
                    object : TypeToken<List<MemoMetaWebModel>>() {}.type
                ) as List<MemoMetaWebModel>?
            }

            if (sourceDetailObj != null && sourceDetailObj.has("topicResultRoomJumpInfos")) {
                val gson = Gson()
                this.topicResultRoomJumpInfos = gson.fromJson(
                    sourceDetailObj.optJSONArray("topicResultRoomJumpInfos")?.toString(),
                    object : TypeToken<List<MemoMetaResultRoomModel>>() {}.type
                ) as List<MemoMetaResultRoomModel>?
            }
        }
        // Status is read last and falls back to 1, matching the field's declared default.
        this.status = checkValue(obj, "status") ?: 1
    }

    /**
     * Never read from JSON, so it stays 0 unless a caller assigns it.
     */
    var index: Int = 0
    var dataId: String? = null
    var status: Int? = 1
    /**
     * The declared default is 0, but the JSON constructor falls back to 1 when "category" is
     * absent.
     */
    var category: Int? = 0

    // Always derived from category; the setter only stores the value
    var memoMetaEnum: MemoMetaType? = null
        get() {
            // A null category is mapped to -1 before lookup.
            return MemoMetaType.fromValue(this.category ?: -1)
        }
        set(value) {
            field = value
        }
    var content: String? = null

    var sources: List<String>? = null

    // Always derived from sources; the setter only stores the value
    var sourceList: List<Int>? = null
        get() {
            // Each string is parsed with toInt, so "7" gives 7, and a non-numeric entry throws
            // NumberFormatException. A null sources yields null.
            val tempList = sources?.map {
                it.toInt()
            }
            return tempList
        }
        set(value) {
            field = value
        }
    /**
     * unreadCount and strDate are filled only by callers, never by the JSON constructor.
     */
    var unreadCount: Int = 0
    var strDate: String = ""
    var sourceIds: List<String>? = null
    /**
     * Timestamps and calendar bounds default to 0, which also stands for an absent value after
     * parsing.
     */
    var dataSourceTimestamp: Long = 0
    var calendarEventEnd: Long = 0
    var calendarEventStart: Long = 0

    /**
     * Each list below is assigned only when its key exists under sourceDetail.
     */
    var msgs: List<MessageInfo>? = null
    var thirdMsgs: List<MessageInfo>? = null
    var memos: List<SparkTabBean>? = null
    var mails: List<EmailModel>? = null
    var wikis: List<WikiItem>? = null
    var notions: List<MemoMetaNotionModel>? = null
    var dropboxFiles: List<MemoMetaThirdFileModel>? = null
    var googleFiles: List<MemoMetaThirdFileModel>? = null
    var contacts: List<MemoMetaContactModel>? = null
    var calendars: List<MemoMetaCalendarModel>? = null
    var externalUrls: List<MemoMetaWebModel>? = null
    var topicResultRoomJumpInfos: List<MemoMetaResultRoomModel>? = null
}
