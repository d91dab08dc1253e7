/*
 * Stores a group info JSON response, doing its database work on the calling thread
 * (GroupInfoCallback calls it via runIOThread), then notifies on the UI thread. The parsed group
 * is compared field by field with the stored one. Only when they differ are the group, its contact
 * and the session written, after which groupSaveNotifyTask runs with the member count read after
 * those writes. Unchanged data is reported from the stored group only when a forced result is
 * requested.
 */
package com.dorridor.npc.util

import com.dorridor.npc.api.bean.resp.GroupResp
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.geRecentUseTime
import com.dorridor.npc.extension.runUIThread
import app.taskqueue.DeepEqualityChecker
import org.json.JSONObject
import java.lang.ref.WeakReference

internal fun groupInfoSaveTask(
    data: JSONObject,
    isNeedForceResult: Boolean,
    torgId: String?,
    dataId: String,
    weakBlock: WeakReference<(GroupResp) -> Unit>,
    isSaveDb: Boolean
) {
    //判断数据是否需要入库
    var isNeedToDB = true
    val saveDBGroup = DBGroup(data)
    val oldDBGroup = DBManager.getDBGroupById(saveDBGroup.groupId)
    if (oldDBGroup != null && DeepEqualityChecker.deepEquals(oldDBGroup, saveDBGroup)) {
        //相等
        isNeedToDB = false
    }
    Logger.log(ApiRequestUtil.TAG, "getGroupInfo 是否需要入库(与本地库数据不同)：" + isNeedToDB)
    if (isNeedToDB) {
        val saveDBContact = DBContact(data, TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode)
        val dbSession = DBManager.getDBSession(saveDBContact.contactId, orgId = torgId)
        if (dbSession != null) {
            // Carries over the existing session's recent use time so rewriting the contact does
            // not reset it.
            saveDBContact.recentUseTime = dbSession.geRecentUseTime()
        }
        DBManager.addOrUpdateDBGroup(saveDBGroup)
        DBManager.addOrUpdateDBContact(saveDBContact)
        DBManager.updateDBSessionByContactInfo(saveDBContact, torgId)
        val localGroupMemberCount = DBManager.getDBGroupUserCount(dataId, torgId)
        runUIThread {
            groupSaveNotifyTask(
                isSaveDb,
                torgId,
                saveDBGroup,
                localGroupMemberCount,
                dataId,
                weakBlock
            )
        }
    } else {
        if (isNeedForceResult) {
            runUIThread {
                // Non-null here, since isNeedToDB only turns false when a stored group was found.
                groupInfoNotifyTask(weakBlock, oldDBGroup!!)
            }
        }
    }
}
