/*
 * Turns a batch of contact JSON objects into DBContact rows. It merges in each contact's stored
 * config and its session's recent-use time, and optionally computes pinyin fields. The rows are
 * then upserted into Realm and handed to back on the main thread. Configs and sessions are fetched
 * in two bulk lookups keyed by contactId, then matched per contact by linear search. The Realm
 * write runs on the calling thread; only the callback is posted to the main dispatcher.
 */
package com.dorridor.npc.db

import app.log.Logger
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.setConfig
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.PinyinUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** 保存会话成员
 *
 * @param list 接口数据
 * @param isContactPinyin 是否生成 alias、name、groupTempName 的拼音信息
 * @param taskType 任务类型
 * @param back 回调
 * */
internal fun syncContactsWork(
    list: List<JSONObject>,
    isContactPinyin: Boolean,
    taskType: Int?,
    back: (List<DBContact>) -> Unit
) {
    Logger.v(DBManager.TAG, "DBsyncContacts size:${list.size}")
    val dbContactBeans: List<DBContact> = ArrayList<DBContact>(list.size).also {
        list.forEach { json ->
            // 打印会话保存信息
            if (json.optInt("taskType") == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode) {
                Logger.v(DBManager.TAG, "DBsyncContacts obj:${json}")
            } else {
                Logger.v(DBManager.TAG, "DBsyncGroups obj:${json}")
            }
            val contact = DBContact(json, taskType)
            // 本人的头像更新
            if (AccountManager.instance.isCurrentUser(contact.contactId)) {
                // A null gif URL is passed on as an empty string.
                AccountManager.instance.setHeadGifPhotoUrl(contact.headImgGif ?: "")
            }
            it.add(contact)
        }
    }.toList()
    // Contacts whose contactId is null are left out of the lookup keys.
    val allConfigs = DBContactsManage.getDBContactConfigList(dbContactBeans.mapNotNull {
        it.contactId
    }.toList())
    val allSessions = DBSessionManage.getDBSessionBySimpleSessions(dbContactBeans.mapNotNull {
        it.contactId
    }.toList())
    if (isContactPinyin) {
        // 生成 alias、name、groupTempName 拼音信息
        dbContactBeans.forEach { bean ->
            allConfigs?.find {
                it.contactId == bean.contactId
            }?.also { s ->
                bean.setConfig(s)
            }
            allSessions?.find {
                // A session matches when its sessionId equals the contact's contactId.
                it.sessionId == bean.contactId
            }?.also { s ->
                bean.recentUseTime = s.recentUseTime
            }
            // 拼音
            bean.pinyinSort = PinyinUtil.toSortPinyin(bean.alias.orStr(bean.name), false)
            if (bean.alias?.isNotEmpty() == true) {
                bean.pinyin = PinyinUtil.toPinyin(bean.alias)
                bean.pinyinFirst = PinyinUtil.toPinyinFirst(bean.alias)
                bean.pinyinWordJson = PinyinUtil.toPinyinWordJson(bean.alias)
            }
            if (bean.name?.isNotEmpty() == true) {
                // name 拼音
                bean.namePinyin = PinyinUtil.toPinyin(bean.name)
                bean.namePinyinFirst = PinyinUtil.toPinyinFirst(bean.name)
                bean.namePinyinWordJson = PinyinUtil.toPinyinWordJson(bean.name)
            }
            // groupTempName 拼音 为空时不用储存
            if (bean.groupTempName?.isNotEmpty() == true) {
                bean.groupTempNamePinyin = PinyinUtil.toPinyin(bean.groupTempName)
                bean.groupTempNamePinyinFirst = PinyinUtil.toPinyinFirst(bean.groupTempName)
                bean.groupTempNameWordJson = PinyinUtil.toPinyinWordJson(bean.groupTempName)
            }
        }
    } else {
        // Without pinyin, only the config and recent-use time are merged. The pinyin fields keep
        // the constructor's values.
        dbContactBeans.forEach { bean ->
            allConfigs?.find {
                it.contactId == bean.contactId
            }?.also { s ->
                bean.setConfig(s)
            }
            allSessions?.find {
                it.sessionId == bean.contactId
            }?.also { s ->
                bean.recentUseTime = s.recentUseTime
            }
        }
    }
    // An empty batch skips Realm but still calls back with an empty list.
    if (dbContactBeans.isNotEmpty()) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(dbContactBeans)
            }
        }
    }
    // A fresh scope is created on each call, so the callback is not bound to any caller lifecycle.
    // It runs after the Realm write has returned.
    CoroutineScope(Dispatchers.Main).launch {
        syncContactsFinished(back, dbContactBeans)
    }
}
