/*
 * Pages contacts from the server into the local database, resuming from a page number and a
 * timestamp kept in settings. syncData blocks overlapping requests and stores each page through
 * DBManager. It then saves the next page and timestamp and calls itself again while full pages
 * arrive. An empty or short page ends the run in syncContactEnd, which refreshes contact config,
 * replaces the stored team tags and fires two events on the first completed sync only. A failure
 * clears the busy state and, unless it is marked as not retryable, queues an automatic retry.
 */
package com.dorridor.npc.im.sync

import android.annotation.SuppressLint
import com.dorridor.npc.api.bean.req.ContactARequest
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.im.sync.base.BaseSync
import com.dorridor.npc.im.sync.constants.SyncRetryApiEnum
import com.dorridor.npc.ui.contacts.module.ContactsModule
import api.ApiEnum

class SyncContact : BaseSync(
) {

    private val TAG = "MySyncContact"

    override fun syncData(
        pageNum1: Int,
        updateTime1: Long,
        isContinue: Boolean,
        extend: Map<String, Any>?
    ) {

        // These three base calls act as a busy flag; every response path below clears it, and the
        // recursive call depends on that.
        if (isSyncRequesting()) {
            Logger.i(TAG,"syncAllData 正在同步数据中...拦截多余请求")
            return
        }
        startSyncRequest()

        val pageReq = ContactARequest()


        // A zero argument means resume from the stored settings (page defaults to 1, time to 0);
        // nonzero values come from the recursive call.
        val pageNum = if (pageNum1 == 0) {
            val setting = DBManager.getSetting(
                "CONTACT_UPDATE_NUM_20240709001",
                "1"
            )
            if (setting.isNullOrEmpty()) 1 else setting.toInt()
        } else pageNum1
        val updateTime = if (updateTime1 == 0L) {
            val setting = DBManager.getSetting(
                "contact_updatetime_20240709001",
                "0"
            )
            if (setting.isNullOrEmpty()) 0L else setting.toLong()
        } else updateTime1


        pageReq.pageNum = pageNum
        pageReq.dateTime = updateTime

        val beforeRequestDataTime = System.currentTimeMillis()
        pageReq.pageNum
        pageReq.pageSize


        //记录后台任务状态
        DBManager.addOrUpdateSetting(
            "contact_background_time",
            System.currentTimeMillis().toString()
        )

        mSyncDataDisposable =
            ApiManager.INSTANCE.getAllFriends(pageReq, object : ApiCallback<JSONListRespBean>() {
                @SuppressLint("CheckResult")
                override fun onSuccess(t: JSONListRespBean) {
                    // Any success, even an empty page, drops a pending automatic retry for
                    // contacts.
                    SyncDataManager.INSTANCE.removeRetryTask(SyncRetryApiEnum.SYNC_CONTACT)

                    t.data?.content?.size

                    System.currentTimeMillis()

                    //网络请求成功，先判断是否本地数据表需要更新
                    if (t.data?.content.isNullOrEmpty()) {
                        // An empty page resets the stored page to 1 but keeps the stored
                        // timestamp, so the next run starts at page 1 from that time.
                        clearSyncRequestStatus()
                        DBManager.addOrUpdateSetting(
                            "CONTACT_UPDATE_NUM_20240709001",
                            "1"
                        )
                        syncContactEnd()
                        return
                    }


                    // A page as large as the local page size may have more behind it; content!! is
                    // sound because the empty case returned above.
                    val isNeedContinue = t.data?.content!!.size >= ContactsModule.getLocalPageSize()
                    val resData = t.data?.content

                    // While more pages are expected, the periodic task for this API gets a fresh
                    // run time; otherwise it is removed.
                    if (isNeedContinue){
                        freshRunTimeByApiOftenTask(ApiEnum.SYNC_CONTACTS.apiUrl)
                    }else{
                        removeApiOftenTask(ApiEnum.SYNC_CONTACTS.apiUrl)
                    }



                    //更新表或者插入表 通讯录
                    DBManager.syncContacts(
                        resData!!,
                        isFullSync = true
                    ){

                        syncContactsSuccess(it)
                        //记录updateTime,更新完走下一下
                        var realSyncUpdateTime =
                            resData.first().checkValue("updateTime", Long::class.java)
                            ?: 0L
                        // The first record's updateTime becomes the cursor; if it is missing or 0,
                        // its createTime is used, and 0 if both are absent.
                        realSyncUpdateTime =
                            if (realSyncUpdateTime == 0L) resData.first().checkValue("createTime", Long::class.java)
                                ?: 0L else realSyncUpdateTime

                        // With page 2 at dateTime 5000 and a full page of 50 whose first record
                        // has time 5000, the result is page 3 at the same time; at 6000, the
                        // cursor moves to 6000 and paging restarts at 1.
                        val realSyncPageNum =
                            if (realSyncUpdateTime <= pageReq.dateTime && resData.size >= ContactsModule.getLocalPageSize()) (pageReq.pageNum + 1) else 1

                        DBManager.addOrUpdateSetting(
                            "contact_updatetime_20240709001",
                            realSyncUpdateTime.toString()
                        )
                        DBManager.addOrUpdateSetting(
                            "CONTACT_UPDATE_NUM_20240709001",
                            realSyncPageNum.toString()
                        )

                        // The flag must be cleared before the recursive syncData, whose guard
                        // would otherwise drop the next page.
                        clearSyncRequestStatus()

                        if (isNeedContinue){
                            freshRunTimeByApiOftenTask(ApiEnum.SYNC_CONTACTS.apiUrl)
                            syncData(
                                realSyncPageNum,
                                realSyncUpdateTime,
                                false,
                                extend
                            )
                        }else{
                            syncContactEnd()
                        }

                    }
                }


                override fun onFailed(throwable: Throwable) {
                    clearSyncRequestStatus()
                    removeApiOftenTask(ApiEnum.SYNC_CONTACTS.apiUrl)


                    // Errors that isNoneRetry accepts end here without a retry; all others
                    // register the contact sync for automatic retry.
                    if (isNoneRetry(throwable)) {
                        Logger.d(TAG, "syncData onFailed isNoneRetry")
                        return
                    }

                    SyncDataManager.INSTANCE.checkAddAutoRetryTask(SyncRetryApiEnum.SYNC_CONTACT)

                    throwable.message

                }
            }.apply { mIsShowToastMsg = false })
    }

    private fun syncContactEnd(){
        Logger.d(TAG,"syncContactEnd")
        removeApiOftenTask(ApiEnum.SYNC_CONTACTS.apiUrl)

        // Config and team tags are refreshed at the end of every run, before the one-time check
        // below.
        SyncDataManager.INSTANCE.syncContactConfig()
        syncTeams()





        // Once this setting is non-empty, the two events have already fired, so they go out only
        // once while it stays stored.
        if (!DBManager.getDBSetting("contact_is_first_sync_complete").isNullOrEmpty()){
            return
        }
        DBManager.addOrUpdateSetting(
            "contact_is_first_sync_complete",
            "1")

        EventTracker.track(ActionEvent.EventCode.CODE_CHAT_C_NOTIFY_ALL)
        EventTracker.track(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH)
    }

    /** The teams (tags) of the current organisation, which the contacts' teamIds name: they replace the stored ones. */
    private fun syncTeams() {
        ApiManager.INSTANCE.getAllFriendTags(object : ApiCallback<JSONListRespBean>() {
            override fun onSuccess(t: JSONListRespBean) {
                val tags = t.data?.content.orEmpty().map { DBContactTag(it) }
                // Stored tags whose id is absent from the response are deleted, then each returned
                // tag is upserted; an empty response deletes every stored tag.
                DBManager.getContactTags()?.filter { old -> tags.none { it.tagId == old.tagId } }?.forEach { DBManager.deleteContactTag(it.tagId) }
                tags.forEach { DBManager.addOrUpdateContactTag(it) }
            }

            override fun onFailed(throwable: Throwable) {}
        }.apply { mIsShowToastMsg = false })
    }

    //没有本地数据库数据 清除updateTime,pageNum 然后强制刷新
    fun checkClearContactUpdateTime(){
        // The count runs on the IO thread. Only an empty contact table removes both cursor
        // settings, so syncData falls back to page 1 and time 0. forceSyncData is then posted back
        // to the UI thread.
        runIOThread {
            val contactCount = DBContactsManage.getDBContactCount()
            Logger.i(TAG,"checkClearContactUpdateTime contactCount:${contactCount}")
            if (contactCount == 0){
                Logger.d(TAG,"checkClearContactUpdateTime 清除updateTime")
                DBManager.removeSetting("contact_updatetime_20240709001")
                DBManager.removeSetting("CONTACT_UPDATE_NUM_20240709001")
                runUIThread {
                    forceSyncData()
                }
            }
        }
    }

    private fun syncContactsSuccess(data:List<DBContact>?){
        if (data.isNullOrEmpty()) return

        Logger.d(TAG,"syncContactsSuccess")

        // Only contacts whose taskType is the single-chat code are kept; a null contactId becomes
        // an empty string rather than being dropped.
        val singleData = data.filter { it.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode }

        val singleIds = singleData.map { it.contactId ?: "" }.toList()

        // One online-time request covers the whole batch, and none is made without a single-chat
        // contact.
        if (singleIds.isEmpty())return

        //请求一次接口时间
        ContactsModule.instance.requestOnlineTime(singleIds.toMutableList())

    }
}
