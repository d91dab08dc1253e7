/*
 * Holds one memo as a Realm row and builds it from a server JSON object. The JSON constructor
 * copies the scalar fields, derives summary and text from the HTML body, and fills the image,
 * related-id and label lists. The embedded DBSharedByMessage records who shared the memo, and
 * shareShowName simply forwards to it. isSharedWithMe and isTrash both read sourceType, so that
 * field must be set before either flag means anything.
 */
package com.dorridor.npc.db.entity.memo

import app.text.HtmlTextExtractor
import com.dorridor.npc.api.bean.req.NoteShareOthers
import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.ui.sparks.constant.SparkGroupTypeEnumNew
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import org.json.JSONException
import org.json.JSONObject

/**
 * Des: 备忘录实体类
 */
open class DBMemo : RealmObject, IBaseDB {

    /**
     * Realm primary key, so two memos with the same localId map to one stored row.
     */
    @PrimaryKey
    var localId: String? = null  //本地ID
    var id: String? = null
    var title: String? = null  //标题
    var body: String? = null   //内容
    var summary: String? = null    //摘要
    var text: String? = null //body纯文本
    var createBy: String? = null
    var creatorName: String? = null
    var deleteFlag: Int = 0
    var sharedFlag: Int = 0
    var sourceType: Int = SparkGroupTypeEnumNew.DEFAULT.typeCode
    override var organizationId: String? = null
    var createTime: Long = 0
    var updateTime: Long = 0
    var modifyTime: Long = 0
    var isSyncData: Boolean = false
    var images: RealmList<String>? = null
    var labels: RealmList<String>? = null
    var relatedIds: RealmList<String>? = null

    var sharedByMessage: DBSharedByMessage? = null

    @Ignore
    var sharedUsers: MutableList<NoteShareOthers> = mutableListOf()

    /**
     * Also not persisted, and separate from deleteFlag, which is the stored value that isTrash
     * reads.
     */
    @Ignore
    var mIsClientDeleted: Boolean = false

    constructor() : super()

    @Throws(JSONException::class)
    constructor(obj: JSONObject?) : this() {
        obj?.let {
            // initWithValue runs first, so every field assigned below overwrites whatever it may
            // have set.
            initWithValue(obj)
            localId = obj.optString("localId")
            id = obj.optString("id")
            title = obj.optString("title")
            body = obj.optString("body")
            // Every memo built from JSON is marked as synced, while the no-argument constructor
            // leaves this false.
            isSyncData = true
            summary = obj.optString("summary")
            // A missing or empty summary falls back to a text form of body, while text is always
            // re-derived from body whatever the JSON holds.
            if (summary.isNullOrEmpty()) {
                summary = HtmlTextExtractor.htmlToText(body)
            }
            text = HtmlTextExtractor.parseHtmlText(body)
            creatorName = obj.optString("creatorName")
            createBy = obj.optString("createBy")
            // deleteFlag and the timestamps become 0 when checkValue yields null. sharedFlag and
            // sourceType use optInt, which gives 0 for a missing key and so replaces the DEFAULT
            // typeCode initial value.
            deleteFlag = obj.checkValue<Int>("deleteFlag") ?: 0
            sharedFlag = obj.optInt("sharedFlag")
            sourceType = obj.optInt("sourceType")
            createTime = obj.checkValue("createTime", Long::class.java) ?: 0L
            updateTime = obj.checkValue("updateTime", Long::class.java) ?: 0L
            modifyTime = obj.checkValue("modifyTime", Long::class.java) ?: 0L

            //图片
            if (obj.has("images")) {
                // images is still null at this point, so a present key always produces a list. If
                // the value is not an array, optJSONArray returns null and the list stays empty
                // rather than null.
                if (images == null) {
                    images = RealmList()
                }
                val jsonArray = obj.optJSONArray("images")
                jsonArray?.let { nonNullArray ->
                    for (index in 0 until nonNullArray.length()) {
                        val imgId = nonNullArray.optString(index)
                        images?.add(imgId)
                    }
                }
            }

            if (obj.has("relatedIds")) {
                if (relatedIds == null) {
                    relatedIds = RealmList()
                }
                obj.optJSONArray("relatedIds")?.let { nonNullArray ->
                    for (index in 0 until nonNullArray.length()) {
                        val roomId = nonNullArray.optString(index)
                        relatedIds?.add(roomId)
                    }
                }
            }

            //标签
            if (obj.has("labels")) {
                if (labels == null) {
                    labels = RealmList()
                }
                val jsonArray = obj.optJSONArray("labels")
                jsonArray?.let { nonNullArray ->
                    for (index in 0 until nonNullArray.length()) {
                        // Labels may arrive as bare id strings or as objects whose id field is
                        // taken. Any other element type is skipped without error.
                        when (val tempMarkId = nonNullArray[index]) {
                            is String -> {
                                labels?.add(tempMarkId)
                            }
                            is JSONObject -> {
                                labels?.add(tempMarkId.optString("id"))
                            }
                        }
                    }
                }
            }


        }
    }

    val shareShowName: String?
        get() = sharedByMessage?.shareShowName

    val isSharedWithMe: Boolean
        get() = sourceType == SparkGroupTypeEnumNew.SHARED_WITH_ME.typeCode


    /**
     * Counts as trash only when deleteFlag is exactly 1 and the memo is not shared with me. A
     * shared memo with deleteFlag 1 still reports false.
     */
    val isTrash: Boolean
        get() {
            var isTrash = false
            if (sourceType != SparkGroupTypeEnumNew.SHARED_WITH_ME.typeCode) {
                if (deleteFlag == 1) {
                    isTrash = true
                }
            }
            return isTrash
        }
}
