/*
 * Turns a JSON config object into a Realm record: name and version come from the top level, and a
 * nested "data" object supplies a date plus base URL and path pattern lists for QR code types.
 * Each type name in CommonConfigQrcodeEnum is looked up in "data", but only SERVERHANDLE and
 * INVITE entries are copied, each into its own pair of lists. After parsing, the primary key is
 * set to the lowercase MD5 of name plus version. The no-argument constructor leaves every field at
 * its default and the key null.
 */
package com.dorridor.npc.db.entity

import com.tamsiree.rxkit.RxEncryptTool
import com.dorridor.npc.enums.config.CommonConfigQrcodeEnum
import com.dorridor.npc.extension.checkValue
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

open class DBCommonConfig : RealmObject {
    @PrimaryKey
    var id: String? = null  //md5 of { name + version}
    var name: String? = null
    var version: Int = 1
    /**
     * Stays 0 unless "data" holds a "date" entry.
     */
    var systemDate: Long = 0
    var qrcodeInviteBaseUrls = RealmList<String>()
    var qrcodeInvitePathPatterns = RealmList<String>()
    var qrcodeServerBaseUrls = RealmList<String>()
    var qrcodeServerPathPatterns = RealmList<String>()

    constructor() {

    }

    /**
     * A null object leaves every field at its default, including a null id.
     */
    constructor(obj: JSONObject?) {

        if (obj != null) {
            this.name = obj.optString("name")
            this.version = obj.optInt("version")
                val dataObj: JSONObject? = obj.checkValue("data") as JSONObject?
                if (dataObj != null) {
                    if (dataObj.has("date")) {
                        systemDate = dataObj.optLong("date")
                    }
                    // Other enum types present in "data" are read, but the branches below add
                    // nothing for them.
                    var typeArray =
                        CommonConfigQrcodeEnum.values().map { s -> s.typeName }.toList()
                    for (type in typeArray) {
                        if (dataObj.has(type)) {
                            (dataObj.checkValue(type) as JSONObject?)?.let {
                                (it.checkValue("baseUrls") as JSONArray?)?.let {
                                    // Entries are appended in array order, and duplicates are
                                    // kept.
                                    for (str in 0 until it.length()) {
                                        if (type == CommonConfigQrcodeEnum.SERVERHANDLE.typeName) {
                                            this.qrcodeServerBaseUrls.add(it.optString(str))
                                        } else if (type == CommonConfigQrcodeEnum.INVITE.typeName) {
                                            this.qrcodeInviteBaseUrls.add(it.optString(str))
                                        }

                                    }
                                }

                                (it.checkValue("pathPatterns") as JSONArray?)?.let {
                                    for (str in 0 until it.length()) {
                                        if (type == CommonConfigQrcodeEnum.SERVERHANDLE.typeName) {
                                            this.qrcodeServerPathPatterns.add(it.optString(str))
                                        } else if (type == CommonConfigQrcodeEnum.INVITE.typeName) {
                                            this.qrcodeInvitePathPatterns.add(it.optString(str))
                                        }
                                    }
                                }

                            }
                        }
                    }


                }


            // Concatenation puts the version straight after the name, so name "app" with version 3
            // hashes "app3". Locale.ROOT keeps the lowercased hex the same under any default
            // locale.
            this.id =
                RxEncryptTool.encryptMD5ToString(this.name?.plus(this.version)).lowercase(
                    Locale.ROOT
                )
        }
    }
}
