/*
 * Holds one contact's settings as a Realm record keyed by contactId: flags, favorite time, alias
 * and pinyin forms of the alias. The JSON constructor runs the interface's initWithValue first and
 * then reads the contact fields. When conversion is on and the alias is non-empty, PinyinUtil
 * derives four pinyin forms from it.
 */
package com.dorridor.npc.db.entity

import android.text.TextUtils
import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.util.PinyinUtil
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONObject

open class DBContactConfig : RealmObject , IBaseDB {
    @PrimaryKey
    var contactId: String? = null
    override var organizationId: String? = null
    var stickyFlag: Int = 0
    var muteFlag: Int = 0
    var translateFlag: Int = 0
    var audioTranscribeFlag: Int = 0
    var favoriteFlag: Int = 0
    var favoriteTime: Long = 0
    var alias: String? = null
    var aliasPinyin: String? = null // pinyin of the alias
    var aliasPinyinFirst: String? = null //add first letter in pinyin
    var aliaPinyinSort: String?  = null //sortable pinyin string
    var aliasPinyinWordJson: String?  = null //store pinyin word json
    var blockFlag:Int = 0

    constructor() {
    }

    /**
     * Only delegates to the IBaseDB default.
     */
    override fun setOrgId(id: String?) {
        super.setOrgId(id)
    }

    /**
     * Runs only the base version, so calling it does not fill the contact fields; only the JSON
     * constructor does.
     */
    override fun initWithValue(obj: JSONObject?) {
        super.initWithValue(obj)
    }


    /**
     * Passing false for isConvertPinyin skips pinyin derivation, so those four fields stay null.
     */
    constructor(obj: JSONObject?,isConvertPinyin:Boolean = true ) {
        if (obj != null) {

            initWithValue(obj,isConvertPinyin)
        }
    }

    private fun initWithValue(obj: JSONObject?,isConvertPinyin:Boolean = true) {
        if (obj != null) {
            super.initWithValue(obj)


            // The key comes from "userId", not from a "contactId" key.
            this.contactId = obj.optString("userId")
            this.blockFlag = obj.optInt("blockFlag")
            this.stickyFlag = obj.optInt("stickyFlag")
            this.muteFlag = obj.optInt("muteFlag")
            this.translateFlag = obj.optInt("translateFlag")
            this.audioTranscribeFlag = obj.optInt("audioTranscribeFlag")
            this.favoriteFlag = obj.optInt("favoriteFlag")
            this.favoriteTime = obj.optLong("favoriteTime")

            this.alias = obj.optString("friendAlias")
            // With an empty alias the pinyin fields keep their prior values, null for a new
            // object.
            if (isConvertPinyin && !TextUtils.isEmpty(this.alias)) {
                this.aliaPinyinSort = PinyinUtil.toSortPinyin(this.alias, false)
                this.aliasPinyin = PinyinUtil.toPinyin(this.alias)
                this.aliasPinyinFirst = PinyinUtil.getFirstLetters(this.alias)
                this.aliasPinyinWordJson = PinyinUtil.toPinyinWordJson(this.alias)
            }
        }
    }


}
