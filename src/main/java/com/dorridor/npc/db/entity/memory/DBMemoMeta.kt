/*
 * Stores one memo's metadata as a Realm object and fills it from a JSON object. Integer code
 * arrays are saved as string lists, and @Ignore getters turn them back into Int lists on every
 * read. The first category code picks the MemoMetaType, which also gives the color.
 */
package com.dorridor.npc.db.entity.memory

import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.util.AccountManager
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import memometa.MemoMetaType
import org.json.JSONObject

open class DBMemoMeta() : RealmObject(), IBaseDB {
    @PrimaryKey
    var id: String? = null
    var content: String? = null
    var createBy: String? = null
    var createTime: Long = 0
    var updateBy: String? = null
    var updateTime: Long = 0
    var hasUpdate: Boolean = false
    override var organizationId: String? = null
    var sources: RealmList<String>? = null
    var categories: RealmList<String>? = null
    var marks: RealmList<String>? = null

    // Derived from the first category code
    @Ignore
    var memoMetaEnum: MemoMetaType? = null
        get() = MemoMetaType.fromCode(categoryList?.firstOrNull() ?: -1)

    // The lists below are parsed from the stored string codes
    @Ignore
    var categoryList: List<Int>? = null
        get() = categories?.map {
            // Throws NumberFormatException on a non-numeric string; the JSON constructor stores
            // only values read with getInt, so its entries parse back.
            it.toInt()
        }

    @Ignore
    var markList: List<Int>? = null
        get() = marks?.map {
            it.toInt()
        }

    @Ignore
    var sourceList: List<Int>? = null
        get() = sources?.map {
            it.toInt()
        }

    @Ignore
    var strDate: String? = ""

    @Ignore
    var isShowDate: Boolean? = false

    /**
     * Recomputed on every read from the first category; with no category, -1 is looked up, and a
     * null type gives 0L.
     */
    @Ignore
    var color: Long = 0L
        get() = MemoMetaType.fromCode(categoryList?.firstOrNull() ?: -1)?.color ?: 0L

    constructor(obj: JSONObject?) : this() {
        obj?.let {
            super.initWithValue(it)
            // The organization comes from the signed-in account, not from the JSON.
            organizationId = AccountManager.instance.organizationName
            id = checkValue(it,"id") as String?
            content = checkValue(it,"content") as String?
            createBy = checkValue(it,"createBy") as String?
            createTime = checkValue(it,"createTime",  Long::class.java) ?: 0
            updateBy = checkValue(it,"updateBy") as String?
            updateTime = checkValue(it,"updateTime", Long::class.java) ?: 0
            hasUpdate = checkValue(it,"hasUpdate", Boolean::class.java) ?: false
            // For {"sources":[3,7]} this gives ["3","7"]; a present key with a non-array value
            // leaves an empty list, while an absent key keeps null, and getInt throws on a
            // non-numeric element.
            if(it.has("sources")) {
                if (sources == null) sources = RealmList()
                it.optJSONArray("sources")?.let { array ->
                    for (i in 0 until array.length()) {
                        sources?.add("${array.getInt(i)}" )
                    }
                }
            }
            if(it.has("categories") ) {
                if (categories == null) categories = RealmList()
                it.optJSONArray("categories")?.let { array ->
                    for (i in 0 until array.length()) {
                        categories?.add("${array.getInt(i)}" )
                    }
                }
            }
            if(it.has("marks")) {
                if (marks == null) marks = RealmList()
                it.optJSONArray("marks")?.let { array ->
                    for (i in 0 until array.length()) {
                        marks?.add("${array.getInt(i)}" )
                    }
                }
            }
        }
    }
}
