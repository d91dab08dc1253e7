/*
 * Realm-stored focus record for the current organization, holding a single message id or a list of
 * ids, plus a source type and its sort rank. The secondary constructor builds a complete record in
 * one step: it sets the organization, a fresh random UUID key and the current time. It then looks
 * up the sort rank from whichever source enum matches the focus type.
 */
package com.dorridor.npc.db.entity.chat

import com.dorridor.npc.db.entity.base.IBaseDB
import focus.AccountSourceEnum
import focus.FocusTypeEnum
import focus.MemorySourceTypeEnum
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class DBAiFocusCache() : RealmObject(), IBaseDB {

    constructor(addType: Int = 0, focusType: Int = 0, msgId: String? = null, msgIdList: List<String>? = null, fromDataType: Int = 0) : this() {
        setOrgId()
        id = UUID.randomUUID().toString()
        addTime = System.currentTimeMillis()
        this.addType = addType
        this.focusType = focusType
        this.msgId = msgId
        // A null or empty list leaves msgIdList as its initial empty RealmList.
        if (msgIdList != null && msgIdList.isNotEmpty()) {
            this.msgIdList.addAll(msgIdList)
        }

        this.fromDataType = fromDataType
        // Sort key comes from the source type enum that matches the focus type
        if (focusType == FocusTypeEnum.DATA_SOURCE.typeCode) {
            // An unknown fromDataType gives null here, so fromDataTypeSort stays 0.
            val enum = MemorySourceTypeEnum.fromType(fromDataType)
            if (enum != null) {
                fromDataTypeSort = enum.sort
            }
        } else if (focusType == FocusTypeEnum.APP_SOURCE.typeCode) {
            val accountSourceEnum = AccountSourceEnum.fromType(fromDataType)
            if (accountSourceEnum != null) {
                fromDataTypeSort = accountSourceEnum.sort
            }
        }
    }

    @PrimaryKey
    var id: String? = null
    override var organizationId: String? = null
    var addTime: Long = 0
    var addType: Int = 0
    var focusType: Int = 0
    var msgId: String? = null
    var msgIdList: RealmList<String> = RealmList()
    var fromDataType: Int = 0
    var fromDataTypeSort: Int = 0
}
