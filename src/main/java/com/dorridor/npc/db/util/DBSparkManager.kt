/*
 * Manages the locally stored spark groups, or notebooks, in Realm using the same pattern as the
 * prompt manager. Most readers open an instance with use and return detached copies. The two
 * ...ByResults readers use let instead, so the instance stays open and callers get live
 * RealmResults tied to it. Groups created locally are always marked CUSTOM, and a server sync
 * replaces the whole group table in one transaction.
 */
package com.dorridor.npc.db.util

import io.realm.RealmResults
import com.dorridor.npc.api.bean.model.spark.NoteBook
import app.log.Logger
import com.dorridor.npc.db.entity.DBSparkGroup
import com.dorridor.npc.db.entity.DBSparkTheme
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.entity.note.resp.NoteSaveGroupResp
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.realmInstance
import com.dorridor.npc.ui.sparks.constant.SparkGroupTypeEnum

object DBSparkManager {

    const val TAG = "DBSparkManager";

    fun getDBSparkGroupById(id: String?): DBSparkGroup? {
        if (id.isNullOrEmpty()) {
            return null
        }
        return realmInstance?.use {
            // The early return inside use still closes the instance, because use closes it in a
            // finally block.
            val spark = it.query<DBSparkGroup>()
                .equalTo("id", id)
                .findFirst() as DBSparkGroup? ?: return null
            it.copyFromRealm(spark)
        }
    }

    fun getDBSparkGroupByName(name: String?): DBSparkGroup? {
        if (name.isNullOrEmpty()) {
            return null
        }
        return realmInstance?.use {
            val spark = it.query<DBSparkGroup>()
                .equalTo("name", name)
                .findFirst() as DBSparkGroup? ?: return null
            it.copyFromRealm(spark)
        }
    }

    fun getDefaultDBSSparkGroupByBookType(): DBSparkGroup? {
        return realmInstance?.use {
            val spark = it.query<DBSparkGroup>()
                .equalTo("bookType", SparkGroupTypeEnum.DEFAULT.typeCode)
                .findFirst() as DBSparkGroup? ?: return null
            it.copyFromRealm(spark)
        }
    }

    /**
     * An empty list is returned when no Realm instance is available, so unlike most readers here
     * this one never returns null.
     */
    fun getAllSparkGroups(): List<DBSparkGroup> {
        return realmInstance?.use {
            it.copyFromRealm(it.query<DBSparkGroup>().findAll())
        } ?: mutableListOf()
    }

    /**
     * The instance is not closed here, so these managed results stay usable and keep updating
     * after the call.
     */
    fun getAllSparkGroupsByResults(): RealmResults<DBSparkGroup>? {
        return realmInstance?.let {
            it.query<DBSparkGroup>().findAll()
        }
    }

    fun getCustomSparkGroups(): MutableList<DBSparkGroup>? {
        return realmInstance?.use {
            it.query<DBSparkGroup>()
                .equalTo("bookType", SparkGroupTypeEnum.CUSTOM.typeCode)
                ?.findAll()
                ?.let { results -> it.copyFromRealm(results) }
        }
    }

    fun getCustomSparkGroupsByResults(): RealmResults<DBSparkGroup>? {
        return realmInstance?.let {
            it.query<DBSparkGroup>()
                .equalTo("bookType", SparkGroupTypeEnum.CUSTOM.typeCode)
                ?.findAll()
        }
    }

    /**
     * No sort is applied, so with several groups of the same bookType, this query does not decide
     * which one is returned.
     */
    fun getSparkGroup(sparkType: Int): DBSparkGroup? {
        return realmInstance?.use {
            val contact = it.query<DBSparkGroup>()
                .equalTo("bookType", sparkType)
                ?.findFirst()
            if (contact != null) {
                it.copyFromRealm(contact)
            } else {
                null
            }
        }
    }

    /**
     * Writes the whole detached copy back with only its name changed. A missing id makes this do
     * nothing.
     */
    fun updateSparkGroup(id: String, name: String) {
        val spark = getDBSparkGroupById(id) ?: return
        realmInstance?.use {
            it.executeTransaction { realm ->
                spark.name = name
                realm.insertOrUpdate(spark)
            }
        }
    }

    /**
     * A theme object is always attached, even when the response has no theme, in which case its
     * color is null. order takes the adjusted current time, not a value from the response.
     */
    fun addSparkGroup(resp: NoteSaveGroupResp?): DBSparkGroup? {
        if (resp == null) return null;
        var order = DBSparkGroup();
        order.id = resp.id;
        order.name = resp.name;
        order.sort = resp.sort;
        // The order value comes from the adjusted current time rather than from the response.
        order.order = currentTimeAfterAdjust();
        order.bookType = SparkGroupTypeEnum.CUSTOM.typeCode;
        val theme = DBSparkTheme();
        theme.color = resp.theme?.color;
        order.theme = theme;

        realmInstance?.use {
            it.executeTransaction { realm ->
                realm.insertOrUpdate(order)
            }
        }

        return order
    }

    fun syncSparkSwitch(sparkListRespList: MutableList<NoteBook>?) {
        val list: MutableList<DBSparkGroup> = mutableListOf()
        if (sparkListRespList != null) {
            for (model in sparkListRespList) {
                // Groups without an id are skipped. A null bookType falls back to CUSTOM, and a
                // theme is attached only when the server sent one.
                if (!model.id.isNullOrEmpty()) {
                    var order = DBSparkGroup();
                    order.id = model.id;
                    order.name = model.name
                    order.count = model.count
                    order.bookType = model.bookType?:SparkGroupTypeEnum.CUSTOM.typeCode
                    order.customNoteBookType = model.customNoteBookType
                    order.sort = model.sort
                    order.order = model.order
                    if (model.theme != null) {
                        val theme = DBSparkTheme()
                        theme.color = model.theme?.color
                        order.theme = theme
                    }
                    list.add(order)
                }
            }
        }

        // The existing groups are queried before the transaction and deleted inside it, together
        // with the insert, so the stored groups are replaced by the synced list in one step.
        // Deletion is skipped when the table is already empty.
        realmInstance?.use {
            val sparks = it.query<DBSparkGroup>().findAll()
            it.performExecuteTransaction { realm ->
                if (sparks!=null && !sparks.isEmpty())
                    sparks.deleteAllFromRealm()
                realm.insertOrUpdate(list)
                Logger.log(TAG, "syncSparkSwitch")
            }
        }
    }
}
