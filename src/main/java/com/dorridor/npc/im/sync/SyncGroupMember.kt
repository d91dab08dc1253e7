/*
 * Pulls group membership changes from the server in pages of 100 and mirrors them into the local
 * database, resuming from a stored page number and update timestamp. syncData rejects overlapping
 * runs, builds the request, and on success hands the page to saveGroupMember. saveGroupMember
 * splits the records into upserts and deletions on an IO coroutine, then calls back on the main
 * thread. That callback stores the new cursor, clears the in-flight flag and, when the page was
 * full, calls syncData again, so the sync moves one page at a time. Failures clear the flag and
 * may queue an automatic retry.
 */
package com.dorridor.npc.im.sync

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBGroupUser
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.constants.GroupMemberStatus
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.util.ApiRequestUtil
import api.ApiEnum

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class SyncGroupMember : BaseSync() {
    private val TAG = "SyncGroupMember"

    private val PAGE_SIZE = 100

    /**
     * A zero pageNum or updateTime means resume from the values stored in settings; non-zero
     * values come from the recursive call made after a full page.
     */
    override fun syncData(pageNum: Int, updateTime: Long, isContinue: Boolean, extend: Map<String, Any>?) {
        if (isSyncRequesting()) {
            Logger.b(TAG, "syncAllData 正在同步数据中...拦截多余请求")
            return
        }
        Logger.b(TAG, "syncData start")
        // Marks a request as in flight; every exit path below calls clearSyncRequestStatus,
        // otherwise later calls would be rejected by the check above.
        startSyncRequest()

        val requestParam: MutableMap<String, Any> = mutableMapOf()
        // A missing or empty stored page number falls back to page 1, and a missing stored
        // timestamp falls back to 0.
        val pageNumber = if (pageNum == 0) {
            (DBManager.getSetting("GROUP_SYNC_MEMBER_PAGE_NUMBER", "1").takeIf { !it.isNullOrEmpty() } ?: "1").toInt()
        } else pageNum
        val tempUpdateTime = if (updateTime == 0L) {
            DBManager.getSetting("group_sync_member_update_time", "0").takeIf { null != it && it.isNotEmpty() }?.toLong()
                    ?: 0L
        } else updateTime
        requestParam["dateTime"] = tempUpdateTime
        requestParam["pageNum"] = pageNumber
        requestParam["pageSize"] = PAGE_SIZE
        mSyncDataDisposable = ApiManager.INSTANCE.syncGroupMember(requestParam, object : ApiCallback<JSONListRespBean>() {
            override fun onFailed(e: Throwable) {
                clearSyncRequestStatus()
                removeApiOftenTask(ApiEnum.SYNC_GROUPS_MEMBERS.apiUrl)
                if (isNoneRetry(e)) {
                    Logger.d(TAG, "syncData onFailed isNoneRetry")
                    return
                }
                SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.SYNC_GROUP_MEMBER)

                Logger.d(TAG, "syncData onFailed:${e.message}")
            }

            override fun onSuccess(t: JSONListRespBean) {
                SyncDataManager.INSTANCE.removeRetryTask(SyncRetryApiEnum.SYNC_GROUP_MEMBER)

                val jsonList = t.data?.content
                Logger.b(TAG, "syncData onSuccess size:${jsonList?.size}")
                if (null != jsonList && jsonList.isNotEmpty()) {
                    // A page holding exactly 100 entries counts as having more; for example 100
                    // records leads to a follow-up request, while 37 ends the run.
                    val isHaveNext = jsonList.size >= PAGE_SIZE
                    if (isHaveNext) {
                        freshRunTimeByApiOftenTask(ApiEnum.SYNC_GROUPS_MEMBERS.apiUrl)
                    } else {
                        removeApiOftenTask(ApiEnum.SYNC_GROUPS_MEMBERS.apiUrl)
                    }
                    saveGroupMember(jsonList) {
                        // The first record's updateTime becomes the next cursor; when it is
                        // missing the cursor is 0.
                        val currentUpdateTime = jsonList.first().checkValue("updateTime", Long::class.java) ?: 0L
                        // If the timestamp did not advance (for example stored 500 and the first
                        // record is still 500) and the page was full, the next page number is
                        // requested with the same timestamp; otherwise paging restarts at 1 from
                        // the newer timestamp.
                        val latestPageNum = if (currentUpdateTime <= tempUpdateTime && jsonList.size >= PAGE_SIZE) {
                            pageNumber + 1
                        } else 1

                        DBManager.addOrUpdateSetting("group_sync_member_update_time", "$currentUpdateTime")
                        DBManager.addOrUpdateSetting("GROUP_SYNC_MEMBER_PAGE_NUMBER", "$latestPageNum")

                        // Cleared before the recursive call, since syncData would otherwise reject
                        // that call as a duplicate.
                        clearSyncRequestStatus()

                        if (isHaveNext) {
                            freshRunTimeByApiOftenTask(ApiEnum.SYNC_GROUPS_MEMBERS.apiUrl)
                            syncData(latestPageNum, currentUpdateTime, false, extend)
                        } else {
                            Logger.b(TAG, "syncData no next")
                        }
                    }
                } else {
                    Logger.b(TAG, "syncData is Empty")
                    removeApiOftenTask(ApiEnum.SYNC_GROUPS_MEMBERS.apiUrl)
                    // An empty page resets the stored page number, so the next run starts at page
                    // 1.
                    DBManager.addOrUpdateSetting("GROUP_SYNC_MEMBER_PAGE_NUMBER", "1")
                    clearSyncRequestStatus()
                }
            }
        }.apply {
            // Keeps this background request from showing toast messages.
            mIsShowToastMsg = false
        })
    }

    /**
     * 保存群成员
     */
    private fun saveGroupMember(content: List<JSONObject>?, back: () -> Unit) {
        if (content.isNullOrEmpty()) {
            back()
        }
        // Records are classified off the main thread; entries without a groupId are skipped, and a
        // missing status is treated as normal.
        CoroutineScope(Dispatchers.IO).launch {
            val addMemberList: ArrayList<DBGroupUser> = arrayListOf()
            val deleteGroupMemberList: ArrayList<String> = arrayListOf()
            content?.let {
                for (payload in content) {
                    val groupId = payload.checkValue("groupId", String::class.java)
                    if (groupId.isNullOrEmpty() || groupId.isEmpty()) {
                        continue
                    }
                    val status = payload.checkValue("status", Int::class.java)
                    val tempStatus = status ?: GroupMemberStatus.NORMAL.typeCode
                    val dbGroupUser = DBGroupUser(payload, groupId)
                    /**
                     * 此处处理需要删除的群成员，执行删除处理，而非添加或更新
                     */
                    if (GroupMemberStatus.isDeleteGroupMember(tempStatus)) {
                        // Deletion keys are the groupId concatenated with the userId.
                        deleteGroupMemberList.add(dbGroupUser.groupId.plus(dbGroupUser.userId))
                    } else {
                        addMemberList.add(dbGroupUser)
                    }
                }
            }
            Logger.d(TAG, "saveGroupMember size:${addMemberList.size} deleteGroupMemberList:${deleteGroupMemberList.size}")
            // If the batch write throws, each member is written on its own instead.
            try {
                DBManager.addOrUpdateDBGroupUserList(addMemberList)
            } catch (e: Exception) {
                Logger.d(TAG, "saveGroupMember Exception:${e.message} 改为按人入库")
                addMemberList.forEach {
                    try {
                        DBManager.addOrUpdateDBGroupUserList(listOf(it))
                    } catch (ex: Exception) {
                        Logger.d(TAG, "saveGroupMember item Exception:${ex.message}")
                    }
                }
            }
            DBManager.removeDBGroupUserList(deleteGroupMemberList)
            // The callback runs on the main thread after both the upserts and the deletions have
            // finished.
            CoroutineScope(Dispatchers.Main).launch {
                back()
            }
        }
    }

    /**
     * Fetches one group's members through ApiRequestUtil, outside the paged cursor flow.
     */
    fun syncGroupMember(groupId: String?) {
        ApiRequestUtil.getGroupMembers(groupId)
    }
}
