/*
 * Holds one Realm row for a memory app authorization, keyed by id, with auth codes, times and sort
 * order; title, name and icon are @Ignore fields kept only in memory.
 */
package com.dorridor.npc.db.entity.memory

import com.dorridor.npc.db.entity.base.IBaseDB
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class DBMemoryAuthApp : RealmObject(), IBaseDB {
    @PrimaryKey
    var id: String? = null
    var auth: Int = 0
    var authType: Int = 0
    var isServerType: Boolean = false
    @get:JvmName("serverTypeValue")
    @set:JvmName("serverTypeValue")
    var serverType: Boolean
        get() = isServerType
        set(value) { isServerType = value }
    @JvmName("serverTypeFlag")
    fun isServerType(): Boolean = isServerType
    var createTime: Long = 0
    var expiredTime: Long = 0
    var showSort: Int = 0
    @Ignore
    var showTitle: String? = null
    @Ignore
    var showName: String? = null
    @Ignore
    var showIconResId: Int = 0
    override var organizationId: String? = null
}
