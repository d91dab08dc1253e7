/*
 * Pulls lightweight sync data from the server into the local database: the chat session list at
 * most once every six hours, and emoji comments sent with the time of the previous run. Both
 * timestamps persist as string settings in DBManager under fixed keys, read with a "0" default and
 * saved before the request is made. Each sync keeps one Disposable; a new run disposes the
 * previous one, and onComplete clears the field. The lazily built singleton holds this state, plus
 * the last session content written, across calls.
 */
package com.dorridor.npc.im.sync.msg.manager

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.util.DBEmojiManager
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.isCheckNetworkToast

import io.reactivex.disposables.Disposable

import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncLiteManager private constructor(){

    private var syncLiteSessionsDisposable: Disposable? = null
    private var syncLiteEmojiCommentDisposable: Disposable? = null

    companion object {
        /**
         * SYNCHRONIZED lazy init, so concurrent first access builds only one instance.
         */
        val INSTANCE: SyncLiteManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SyncLiteManager() }

        private const val SYNC_EMOJI_COMMENT_LITE: String = "sync_emoji_comment_lite"
        private const val SYNC_SESSIONS_LITE: String = "sync_sessions_lite"

        const val TAG: String = "SyncLiteManager"

        /**
         * Sent with both requests, and each sync asks for just one page: sessions send no page
         * number and emoji comments fix pageNum at 1.
         */
        const val LITE_PAGE_SIZE: Int = 50
    }

    private fun getSyncLiteEmojiCommentTime(): Long {
        val str =
            DBManager.getSetting(SYNC_EMOJI_COMMENT_LITE, "0")
        // A stored value that is not a decimal number makes toLong throw here.
        return str.toLong()
    }

    private fun getSyncLiteSessionsTime(): Long {
        val str = DBManager.getSetting(SYNC_SESSIONS_LITE, "0")
        return str.toLong()
    }

    private fun saveSyncLiteEmojiCommentTime(updateTime: Long) {
        DBManager.addOrUpdateSetting(SYNC_EMOJI_COMMENT_LITE, updateTime.toString())
    }

    fun saveSyncLiteSessionsTime(updateTime: Long) {
        DBManager.addOrUpdateSetting(SYNC_SESSIONS_LITE, updateTime.toString())
    }

    fun syncLite() {
        //同步会话列表
        syncLiteChatSession()
    }

    // 上次写入数据库的会话内容，用于跳过重复写入
    private var mResultContent:String?=null
    //同步会话列表
    fun syncLiteChatSession() {
        if (!isCheckNetworkToast(false)) {
            return
        }
        val syncLiteSessionsTime = getSyncLiteSessionsTime()
        val currentTimeMillis = System.currentTimeMillis()
        // Example: last sync at 1,000,000 ms and now 20,000,000 ms gives 19,000,000, under
        // 21,600,000 (six hours), so it returns; a stored 0 means never synced and always passes.
        if (syncLiteSessionsTime > 0 && currentTimeMillis - syncLiteSessionsTime < 6 * 3_600_000) { // 间隔6小时同步一次
            return
        }
        // Saved before the request, so a failed or empty response also waits the full six hours.
        saveSyncLiteSessionsTime(currentTimeMillis)
        Logger.log(TAG, "syncLiteChatSession start")
        // Disposing first keeps only one session request subscribed at a time.
        if (syncLiteSessionsDisposable != null) {
            syncLiteSessionsDisposable?.dispose()
            syncLiteSessionsDisposable = null
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["pageSize"] = LITE_PAGE_SIZE
        val callback: ApiCallback<JSONListRespBean> = object : ApiCallback<JSONListRespBean>() {
            override fun onSuccess(t: JSONListRespBean) {

                val contents = t.data?.content
                if (!contents.isNullOrEmpty()) {
                    // 保存远端服务器的会话列表信息到本地数据库
                    if (mResultContent!=null&&mResultContent==t.data?.toString()){
                        //内容未变化，不进行数据库操作
                        Logger.log(TAG, "syncLiteSessions 内容未变化，不进行数据库操作")
                        return
                    }
                    DBManager.addOrUpdateSessions(contents)
                    mResultContent=t.data?.toString()
                }
            }

            override fun onFailed(e: Throwable) {

            }

            override fun onComplete() {
                syncLiteSessionsDisposable = null
            }
        }
        callback.setMIsShowToastMsg(false)
        val disposable = ApiManager.INSTANCE.syncLiteSessions(params, callback)
        syncLiteSessionsDisposable = disposable
    }

    //同步表情备注
    fun syncLiteEmojiComment() {
        Logger.log(TAG, "syncLiteEmojiComment")
        val syncLiteEmojiCommentTime = getSyncLiteEmojiCommentTime()
        val currentTime = currentTimeAfterAdjust()
        // Saved before the first-install check, so the first call only records a baseline, and the
        // next call sends that baseline as dateTime.
        saveSyncLiteEmojiCommentTime(currentTime)
        if (syncLiteEmojiCommentTime <= 0) { // 第一次安装时不用同步
            return
        }
        if (syncLiteEmojiCommentDisposable != null) {
            syncLiteEmojiCommentDisposable?.dispose()
            syncLiteEmojiCommentDisposable = null
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["dateTime"] = syncLiteEmojiCommentTime
        params["pageNum"] = 1
        params["pageSize"] = LITE_PAGE_SIZE
        val callback: ApiCallback<JSONListRespBean> = object : ApiCallback<JSONListRespBean>() {
            override fun onSuccess(t: JSONListRespBean) {

                val contents = t.data?.content
                Logger.log(TAG, "syncLiteEmojiComment onSuccess:${contents?.size}")
                if (!contents.isNullOrEmpty()) {
                    // The database write runs on the IO dispatcher in a new scope not tied to this
                    // manager, so disposing the request does not cancel it.
                    CoroutineScope(Dispatchers.IO).launch {
                        // 保存远端服务器的表情备注信息到本地数据库
                        DBEmojiManager.syncMsgEmojiComment(list = contents)
                    }
                }
            }

            override fun onFailed(e: Throwable) {
                Logger.log(TAG, "syncLiteEmojiComment onFailed")
            }

            override fun onComplete() {
                syncLiteEmojiCommentDisposable = null
            }
        }
        callback.setMIsShowToastMsg(false)
        val disposable = ApiManager.INSTANCE.syncMsgComment(params, callback)
        syncLiteEmojiCommentDisposable = disposable
    }
}
