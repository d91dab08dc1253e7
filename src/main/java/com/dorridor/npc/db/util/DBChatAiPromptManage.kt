/*
 * Keeps one column's quick prompts in Realm in step with prompt data from the API. The reads
 * return detached copies of a column's undeleted rows, ordered by sortNum and then updateTime.
 * Saving and reordering edit those copies and write them back with insertOrUpdate. Saving flags
 * the old rows 1, upserts the new content, and then purges every row still flagged.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.api.bean.model.memory.QuickPrompt
import com.dorridor.npc.api.bean.model.memory.QuickPromptSort
import com.dorridor.npc.db.entity.chat.DBChatAiPrompt
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import io.realm.Sort

object DBChatAiPromptManage {

    private fun clearDataByDeleteFlag() {
        getRealmInstance()?.use {
            //删除
            with(it) {
                // Flag 1 marks a row for removal, and with no column filter this purges flagged
                // rows across the whole table.
                val localeDeleteList = query(DBChatAiPrompt::class.java).equalTo(DBChatAiPrompt::deleteFlag.name, "1".toInt())
                    .findAll()
                if (localeDeleteList.isNotEmpty()) {
                    performExecuteTransaction {
                        localeDeleteList.deleteAllFromRealm()
                    }
                }
            }
        }
    }

    //删除单个
    fun deleteDBChatAiPrompt(id: String?) {
        // The row is removed at once, whatever its flag; a blank id or a missing Realm instance
        // does nothing.
        if (!id.isNullOrEmpty()) {
            getRealmInstance()?.use {
                //删除
                with(it) {
                    val localeDeleteList = query(DBChatAiPrompt::class.java).equalTo(DBChatAiPrompt::id.name, id).findFirst()
                    if (localeDeleteList != null) {
                        performExecuteTransaction {
                            localeDeleteList.deleteFromRealm()
                        }
                    }
                }
            }
        }
    }

    //查询单个
    fun getDBChatAiPrompt(id: String?, isCopyFrom: Boolean = true): DBChatAiPrompt? {
        return getRealmInstance()?.use {
            var data: DBChatAiPrompt? = null
            //查询
            with(it) {
                // A missing row makes with return null and leaves data null; copyFromRealm gives
                // an object that can still be used after use closes the instance.
                val localeList = query(DBChatAiPrompt::class.java).equalTo(DBChatAiPrompt::id.name, id).findFirst() ?: return@with null
                data = if (isCopyFrom) {
                    copyFromRealm(localeList)
                } else {
                    localeList
                }
            }
            data
        }
    }

    //查询列表
    fun getDBChatAiPrompts(columnId: String?, limit: Long = 0L): MutableList<DBChatAiPrompt>? {
        // Returns null for a blank columnId, a missing instance or no matching rows, never an
        // empty list; a limit of 0 means no limit.
        if (columnId.isNullOrEmpty()) {
            return null
        }

        return getRealmInstance()?.use {
            var data: MutableList<DBChatAiPrompt>? = null
            //查询
            with(it) {
                val localeList = query(DBChatAiPrompt::class.java)
                    .equalTo(DBChatAiPrompt::deleteFlag.name, "0".toInt())
                    .equalTo(DBChatAiPrompt::columnId.name, columnId)
                    .sort(DBChatAiPrompt::sortNum.name, Sort.DESCENDING, DBChatAiPrompt::updateTime.name, Sort.DESCENDING)

                // Sorted before the limit, so a limit keeps the top-ranked rows.
                if (limit > 0L) {
                    localeList.limit(limit)
                }

                // Both sorts are stable, so sortNum stays the main key and updateTime breaks ties;
                // sortNums 5, 5, 3 with times 10, 20, 30 come out as 5/20, 5/10, 3/30.
                val list = localeList.findAll().sortedByDescending {
                    it.updateTime //二级排序 最新创建的放最上面 更新时间越大越靠前
                }.sortedByDescending {
                    it.sortNum //一级排序 为空时排到最下面 sortNum为0或更小时排后面 值越大越靠前
                }

                data = if (list.isNotEmpty()) {
                    copyFromRealm(list)
                } else {
                    null
                }
            }
            data
        }
    }

    fun saveDBChatAiPrompts(columnId: String?, content: MutableList<QuickPrompt>?) {
        if (columnId.isNullOrEmpty()) {
            return
        }

        //清空之前的数据
        //查询本地数据
        val list = getDBChatAiPrompts(columnId, 0L)
        // These are unmanaged copies, so deleteFlag can be set outside a transaction and then
        // written back.
        if (!list.isNullOrEmpty()) {
            list.forEach {
                //先刪除所有
                it.deleteFlag = 1
            }

            getRealmInstance()?.use {
                it.performExecuteTransaction { realm ->
                    realm.insertOrUpdate(list)
                }
            }
        }

        // The upsert comes after the flagging, so a stored id overwrites its flagged row, while
        // rows that are not overwritten fall to the purge.
        if (!content.isNullOrEmpty()) {
            //生成数据
            val saveData = mutableListOf<DBChatAiPrompt>()
            content.forEach { quickPrompt ->
                saveData.add(DBChatAiPrompt(quickPrompt))
            }

            getRealmInstance()?.use {
                it.performExecuteTransaction { realm ->
                    realm.insertOrUpdate(saveData)
                }
            }
        }

        //移除已删除的数据
        clearDataByDeleteFlag()
    }

    //仅更新排序
    fun updateSortNum(columnId: String?, sortList: MutableList<QuickPromptSort>?) {
        // This only reorders rows already stored and undeleted in this column; sortList ids with
        // no local row are skipped.
        if (columnId.isNullOrEmpty() || sortList.isNullOrEmpty()) {
            return
        }

        val list = getDBChatAiPrompts(columnId, 0L)
        if (!list.isNullOrEmpty()) {
            sortList.forEach {
                list.find { locale -> locale.id == it.id }?.sortNum = it.sortNum
            }

            // Every row of the column is written back, including those whose sortNum did not
            // change.
            getRealmInstance()?.use {
                it.performExecuteTransaction { realm ->
                    realm.insertOrUpdate(list)
                }
            }
        }
    }
}
