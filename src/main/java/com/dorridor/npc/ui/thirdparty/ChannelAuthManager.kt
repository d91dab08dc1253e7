package com.dorridor.npc.ui.thirdparty

import android.content.Intent
import android.net.Uri
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.JSONListRespBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.dropbox.SelectDirData
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Connecting third-party channels (OAuth, Telegram code and two-step password, folder choice),
 * creating AI-app rooms, and refreshing a channel's rooms and yesterday's memory cell. OAuth is a
 * sign-in service outside the app: its calls are made as written and the server may refuse them.
 */
object ChannelAuthManager {
    @JvmStatic
    val instance: ChannelAuthManager get() = this

    /** Asks the server for the app's OAuth page and opens it; the callback gets success and the error code. */
    fun authorize(activity: BaseActivity, appName: String, block: (Boolean, Int) -> Unit) {
        ApiManager.INSTANCE.getAuthMetaDataUrl(appName, null, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                val url = t.data?.optString("url").orEmpty().ifEmpty { t.data?.optString("authUrl").orEmpty() }
                if (url.isEmpty()) return block(false, t.code)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                block(true, t.code)
            }

            override fun onFailed(e: Throwable) = block(false, (e as? ApiException)?.code ?: -1)
        }, activity)
    }

    /** Sends the phone code that the channel (Telegram) texted to the user. */
    fun verifyCode(activity: BaseActivity, appName: String, code: String?, block: (Boolean, Throwable?) -> Unit) {
        val req = mutableMapOf<String, Any>("phoneCode" to code.orEmpty())
        ApiManager.INSTANCE.getThirdChatAuthCode(appName, req, jsonCallback(block), activity)
    }

    /** Sends the two-step password with the code it follows. */
    fun verifyPassword(activity: BaseActivity, appName: String, authCode: String?, password: String?, block: (Boolean, Throwable?) -> Unit) {
        val req = mutableMapOf<String, Any>("phoneCode" to authCode.orEmpty(), "password" to password.orEmpty())
        ApiManager.INSTANCE.getThirdChatAuthCode(appName, req, jsonCallback(block), activity)
    }

    /** Asks the channel to send its code again with the request that sent it first. */
    fun resendCode(activity: BaseActivity, channelType: ChannelTypeEnum, params: Map<String, Any>, block: (Boolean) -> Unit) {
        ApiManager.INSTANCE.bindThirdChat(channelType.appName, params, object : ApiCallback<BaseBean>() {
            override fun onSuccess(t: BaseBean) = block(true)
            override fun onFailed(e: Throwable) = block(false)
        }, activity)
    }

    /** The folders of a connected storage app, for the user to choose which ones it reads. */
    fun loadDirs(activity: BaseActivity, appName: String, block: (Boolean, List<SelectDirData>?) -> Unit) {
        ApiManager.INSTANCE.getThirdDirList(appName, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                val folders = t.data?.optJSONArray("folders")?.toString()
                block(true, folders?.let { Gson().fromJson<List<SelectDirData>>(it, object : TypeToken<List<SelectDirData>>() {}.type) })
            }

            override fun onFailed(e: Throwable) = block(false, null)
        }, activity)
    }

    /** Creates a room of a third-party AI app; the callback gets its id, or null. */
    fun <T> createChat(channelType: Int, title: String, lifecycleProvider: LifecycleProvider<T>?, block: (String?) -> Unit) {
        val appName = ChannelTypeEnum.getChannelType(channelType)?.appName ?: return block(null)
        ApiManager.INSTANCE.thirdAiProRoom(appName, title, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) =
                block(t.data?.optString("roomId").orEmpty().ifEmpty { t.data?.optString("id").orEmpty() }.ifEmpty { null })

            override fun onFailed(e: Throwable) = block(null)
        }, lifecycleProvider)
    }

    fun <T> createSession(channelType: Int, title: String, activity: LifecycleProvider<T>?, block: (String?) -> Unit) =
        createChat(channelType, title, activity, block)

    /** Whether the channel of a room is still connected; the callback runs in either case. */
    fun checkAuth(channelType: Int?, roomId: String?, block: (Boolean) -> Unit) {
        val appName = ChannelTypeEnum.getChannelType(channelType)?.appName ?: return block(false)
        val map = mutableMapOf<String, Any>()
        if (roomId != null) map["roomId"] = roomId
        ApiManager.INSTANCE.getThirdPartyAuthStatus<Any>(appName, map, object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                val status = t.data?.optInt("connectStatus", ConnectStatus.CONNECTED.status) ?: ConnectStatus.CONNECTED.status
                if (channelType != null) DBThirdPartChatManager.updateDBSessionConnectStatus(channelType, status)
                block(status == ConnectStatus.CONNECTED.status)
            }

            override fun onFailed(e: Throwable) = block(false)
        }, null)
    }

    /** Pulls the rooms changed since the last pull into the local store. */
    fun refreshChannel(channelType: ChannelTypeEnum?, force: Boolean) {
        val appName = channelType?.appName ?: return
        val syncTime = if (force) 0L else SyncMsgKeyManager.getThirdAiSyncRoomsTime(appName)
        ApiManager.INSTANCE.thirdPartyRooms(appName, mapOf("syncTime" to syncTime), object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) = DBThirdPartChatManager.thirdAiSyncRooms(appName, t, syncTime)
            override fun onFailed(e: Throwable) {}
        })
    }

    /** Fetches yesterday's memory summary of the channel and keeps it as its memory cell. */
    fun requestYesterdayMemoryCell(channelType: Int) {
        ApiManager.INSTANCE.getYesterdayMemoMeta(mapOf("channelType" to channelType), object : ApiCallback<JSONListRespBean>() {
            override fun onSuccess(t: JSONListRespBean) = DBThirdPartChatManager.updateThirdPartyMemoryCell(channelType, Gson().toJson(t.data))
            override fun onFailed(e: Throwable) {}
        })
    }

    private fun jsonCallback(block: (Boolean, Throwable?) -> Unit) = object : ApiCallback<JSONObjectRespBean>() {
        override fun onSuccess(t: JSONObjectRespBean) = block(true, null)
        override fun onFailed(e: Throwable) = block(false, e)
    }
}
