/*
 * Reads and writes the locally stored spark prompts through short-lived Realm instances. Every
 * read opens an instance with use, which closes it when the block ends, and returns detached
 * copies made with copyFromRealm so callers can keep them afterwards. The three list readers
 * return the same rows ranked by different counter and time pairs for separate screens. Writes
 * either rebuild one prompt or replace the whole table from a server list inside a single
 * transaction.
 */
package com.dorridor.npc.db.util

import io.realm.Sort
import app.log.Logger
import com.dorridor.npc.db.entity.DBSparkPrompts
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.realmInstance
import com.dorridor.npc.ui.sparks.constant.SparkPromptTypeEnum

object DBSparkAiPromptManager {

    const val TAG = "DBSparkAiPromptManager"

    /**
     * Most-tapped prompts come first, and ties go to the newer createTime, so counts of 5 and 5
     * are ordered by which was created later. Returns null when no Realm instance is available.
     */
    fun getAllSparkPromptsSparkC(): MutableList<DBSparkPrompts>? {
        return realmInstance?.use {
            val data=it.query<DBSparkPrompts>().
            sort("tapCount",Sort.DESCENDING,"createTime",Sort.DESCENDING).
            findAll()
            it.copyFromRealm(data)
        }
    }

    /**
     * Uses the same ranking scheme but with the toolbar text counter and its order time.
     */
    fun getAllSparkPromptsToolbarInputMsg(): MutableList<DBSparkPrompts>? {
        return realmInstance?.use {
            val data=it.query<DBSparkPrompts>().
            sort("toolbarTextTapCount",Sort.DESCENDING,"toolbarTextOrderTime",Sort.DESCENDING).findAll()
            it.copyFromRealm(data)
        }
    }

    fun getAllSparkPromptsToolbarSelectMsg(): MutableList<DBSparkPrompts>? {
        return realmInstance?.use {
            val data=it.query<DBSparkPrompts>().
            sort("toolbarMsgTapCount",Sort.DESCENDING,"toolbarMsgOrderTime",Sort.DESCENDING).findAll()
            it.copyFromRealm(data)
        }
    }


    /**
     * No sort is applied, so if several prompts share this type, this query does not decide which
     * one is returned.
     */
    fun getSparkPrompts(sparkType: Int): DBSparkPrompts? {
        return realmInstance?.use {
            val contact = it.query<DBSparkPrompts>()
                ?.equalTo("type", sparkType)
                ?.findFirst()
            if (contact != null) {
                it.copyFromRealm(contact)
            } else {
                null
            }
        }
    }

    fun getDBSparkAiPromptById(id: String?): DBSparkPrompts? {
        if (id.isNullOrEmpty()) {
            return null
        }
        return realmInstance?.use {
            val spark = it.query<DBSparkPrompts>()
                .equalTo("id", id)
                .findFirst() as DBSparkPrompts? ?: return null
            it.copyFromRealm(spark)
        }
    }

    fun getDBSparkPromptByName(name: String?): DBSparkPrompts? {
        if (name.isNullOrEmpty()) {
            return null
        }
        return realmInstance?.use {
            val spark = it.query<DBSparkPrompts>()
                .equalTo("name", name)
                .findFirst() as DBSparkPrompts? ?: return null
            it.copyFromRealm(spark)
        }
    }

    fun getDefaultDBSSparkPromptByType(): DBSparkPrompts? {
        return realmInstance?.use {
            val spark = it.query<DBSparkPrompts>()
                .equalTo("type", SparkPromptTypeEnum.DEFAULT.typeCode)
                .findFirst() as DBSparkPrompts? ?: return null
            it.copyFromRealm(spark)
        }
    }


    /**
     * Works on a detached copy and then writes the whole object back with insertOrUpdate, so every
     * other field keeps the value it had when it was read. An unknown id makes this do nothing.
     */
    fun updateSparkPrompt(id: String, tabCount: Int) {
        val spark = getDBSparkAiPromptById(id) ?: return
        realmInstance?.use {
            it.executeTransaction { realm ->
                spark.tapCount = tabCount
                realm.insertOrUpdate(spark)
            }
        }
    }



    /**
     * Only id, name, type and createTime are set, so an update through insertOrUpdate resets every
     * other field of an existing row, such as the tap counts, to the defaults of a new object. The
     * returned object is never managed, and it is returned even when no instance was available and
     * nothing was written.
     */
    fun addOrUpdateSparkPrompt(model: DBSparkPrompts?): DBSparkPrompts? {
        if (model == null) return null;
        var order = DBSparkPrompts();
        order.id = model.id;
        order.name = model.name;
        order.type = model.type;
        order.createTime = currentTimeAfterAdjust();
        realmInstance?.use { it ->
            it.executeTransaction { realm ->
                realm.insertOrUpdate(order)
            }
        }

        return order
    }


    fun syncSparkPrompts(sparkListRespList: MutableList<DBSparkPrompts>?) {
        val list: MutableList<DBSparkPrompts> = mutableListOf()
        if (sparkListRespList != null) {
            for (model in sparkListRespList) {
                // Prompts with a null or empty id are dropped from the sync, and null text fields
                // are stored as empty strings.
                if (!model.id.isNullOrEmpty()) {
                    var order = DBSparkPrompts();
                    order.id = model.id;
                    order.type = model.type
                    order.icon = model.icon ?: ""
                    order.name = model.name ?: ""
                    order.description = model.description ?: ""
                    order.tapCount = model.tapCount
                    order.createTime = model.createTime
                    order.updateTime = model.updateTime
                    order.toolbarMsgTapCount = model.toolbarMsgTapCount
                    order.toolbarTextTapCount = model.toolbarTextTapCount
                    order.toolbarMsgOrderTime = model.toolbarMsgOrderTime
                    order.toolbarTextOrderTime = model.toolbarTextOrderTime
                    list.add(order)
                }
            }
        }

        // Deleting everything and inserting the new list in one transaction makes the table match
        // the incoming list exactly. A null input therefore clears all prompts.
        realmInstance?.use {
            val sparks = it.query<DBSparkPrompts>().findAll()
            it.performExecuteTransaction { realm ->
                sparks?.deleteAllFromRealm()
                realm.insertOrUpdate(list)
                Logger.log(TAG, "syncSparkPrompt")
            }
        }
    }
}
