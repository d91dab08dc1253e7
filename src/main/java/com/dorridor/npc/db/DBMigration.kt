/*
 * Realm migration hook that exits when the versions match.
 */
package com.dorridor.npc.db

import io.realm.DynamicRealm
import io.realm.RealmMigration

class DBMigration : RealmMigration {

    private val TAG = "DBMigration"

    /**
     * @param oldVersion 旧版本版本号
     * @param newVersion 新版本版本号
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion == newVersion) return
        val schema = realm.schema
    }

    /**
     * All instances compare equal and share one hash code, so separate instances count as the same
     * migration.
     */
    override fun equals(other: Any?): Boolean {
        return other is DBMigration
    }

    override fun hashCode(): Int {
        return DBMigration::class.java.hashCode()
    }

}
