/*
 * Shared helpers for an Android messaging client, covering JSON conversion, fragment transactions,
 * cache-path building, message reminders and small view utilities. Cache paths are built in
 * layers: the account folder, then an optional organization folder, then the message folder and
 * session, then a per-media-type folder ending in "/", to which callers append a local id and
 * extension. Most directory helpers create the folder on disk as a side effect, and some do so
 * only when isCheckExists is true. The reminder, double-click and coroutine helpers keep top-level
 * state, such as the last remind time and the last tapped object, that every caller shares.
 */
package com.dorridor.npc.extension

import android.annotation.SuppressLint
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.Analytics
import com.dorridor.npc.entity.ActionEvent
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.tools.MediaUtils
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.core.DeviceIdProvider
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBSecretChatManager
import com.dorridor.npc.db.util.DBSessionManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.schema.SchemaRouter
import com.dorridor.npc.ui.ai.detail.AiMessageUiHelper
import com.dorridor.npc.ui.mesetting.storage.CacheManager
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.AudioPlayerManager
import com.dorridor.npc.util.VibratorUtils
import com.liulishuo.okdownload.core.cause.EndCause
import tanka.DownloadListener
import java.io.File
import java.lang.reflect.Type
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Its Map adapter keeps each member of a JSON object as its raw JsonElement instead of converting
 * it, so nested values stay unparsed until a caller reads them. Only sGsonAdapter is built from
 * it.
 */
val gsonBuilder = GsonBuilder()
    .registerTypeAdapter(Map::class.java, object : JsonDeserializer<Map<Any, Any>> {
        // A null element yields an empty map. A non-object element makes asJsonObject throw.
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Map<Any, Any> {
            val map = mutableMapOf<Any, Any>()
            val jsonObject = json?.asJsonObject
            jsonObject?.entrySet()?.forEach { entry ->
                map[entry.key] = entry.value
            }
            return map
        }
    })

/**
 * Plain Gson with default settings, used by toJson. It does not carry the Map adapter above.
 */
val sGson: Gson = Gson()

val sGsonAdapter = gsonBuilder.create()

/**
 * The reified T lets the anonymous TypeToken capture full generic arguments, so
 * fromJson<List<Foo>>(s) builds Foo items rather than maps. Null or empty input and any parse
 * exception give null. A new default Gson is created on each call, so the settings of the shared
 * instances do not apply.
 */
inline fun <reified T> fromJson(json: String?): T? {
    if (json.isNullOrEmpty()) {
        return null
    }
    return try {
        val type = object : TypeToken<T>() {}.type
        Gson().fromJson(json, type)
    } catch (e: Exception) {
        null
    }
}

/**
 * Replaces whatever is in the container with the fragment under the fixed tag "main", which
 * findMainFragment later looks up. commit() schedules the transaction rather than running it at
 * once.
 */
fun FragmentActivity.addMainFragment(containerId: Int, fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(containerId, fragment, "main")
    transaction.commit()
}

/**
 * The old fragment with this tag is removed in the same transaction that adds the new one, so they
 * swap in a single commit. Other fragments already in the container stay, unlike with replace.
 */
fun FragmentActivity.addSingleFragment(containerId: Int, fragment: Fragment, tag: String) {
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    // Drop any fragment that is already attached under the same tag
    val existingFragment = fragmentManager.findFragmentByTag(tag)
    if (existingFragment != null) {
        transaction.remove(existingFragment)
    }
    transaction.add(containerId, fragment, tag)
    transaction.commit()
}

/**
 * Works on the given manager, not the receiver's own. Removing the old "main" fragment first also
 * drops it when it sits in a different container, since replace alone only clears containerId.
 */
fun Fragment.addMainFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) {
    val transaction = fragmentManager.beginTransaction()
    val existingFragment = fragmentManager.findFragmentByTag("main")
    if (existingFragment != null) {
        transaction.remove(existingFragment)
    }
    transaction.replace(containerId, fragment, "main")
    transaction.commit()
}

/**
 * Throws a NullPointerException when no fragment is tagged "main", for example before the
 * transaction from addMainFragment has been executed.
 */
fun FragmentActivity.findMainFragment(): Fragment {
    return supportFragmentManager.findFragmentByTag("main")!!
}

/**
 * The secret session list is read before the database clear is launched, so the ids used for cache
 * deletion are captured first. The file deletion and the database clear then run in two separate
 * IO coroutines with no order between them.
 */
fun clearAllSecretChatInfo() {
    val allSecretArraryList = DBSecretChatManager.getAllSecretSessionId()
    if (allSecretArraryList != null && allSecretArraryList.isNotEmpty()) {
        CoroutineScope(Dispatchers.IO).launch {
            for (session in allSecretArraryList) {
                // Deletes each session's message folder, built from the current account and
                // organization plus AppConfig.msgPath and the session id.
                CacheManager.deletePath(getMsgCacheFolder(session.sessionId))
            }
        }
    }
    runIOThread {
        DBSecretChatManager.clearAllSecretChat()
    }
}

@Synchronized
fun logout(isCloseAll: Boolean = false, scene: String, errorCode: Int = 0) {

    // Chat data is cleared before room data. errorCode and scene go only to analytics, and
    // isCloseAll goes only to the event log.
    MiroRoomManager.instance.clearChatData()
    MiroRoomManager.instance.clearRoomData()

    Analytics.trackLogout(errorType = errorCode, scene = scene)
    EventTracker.log(ActionEvent.EventCode.CODE_USER_DID_LOGOUT, isCloseAll)
}

/**
 * Converts recursively: nested JSONObject values become maps and nested JSONArray values become
 * lists, while primitives and JSONObject.NULL are added unchanged. For example, [1, {"a": [2]}]
 * becomes [1, {a=[2]}].
 */
fun JSONArray.toList(): List<Any> {
    val list = mutableListOf<Any>()
    for (i in 0 until length()) {
        when (val value = get(i)) {
            is JSONObject -> list.add(value.toMap())
            is JSONArray -> list.add(value.toList())
            else -> list.add(value)
        }
    }
    return list
}

/**
 * Uses the same recursion as JSONArray.toList. Since the map keeps insertion order, keys appear in
 * the order of the object's keys() iterator.
 */
fun JSONObject.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    keys().forEach { key ->
        when (val value = get(key)) {
            is JSONObject -> map[key] = value.toMap()
            is JSONArray -> map[key] = value.toList()
            else -> map[key] = value
        }
    }
    return map
}

/** This value as JSON, as toJson(obj) gives it. */
@JvmName("toJsonOf")
fun Any?.toJson(): String? = toJson(this)

/**
 * Null input gives null rather than the text "null", and any exception from Gson during
 * serialization is also turned into null.
 */
fun toJson(obj: Any?): String? {
    if (obj == null) {
        return null
    }
    return try {
        sGson.toJson(obj)
    } catch (e: Exception) {
        null
    }
}

/**
 * The result is the org folder, then AppConfig.msgPath, then "/" and the session id when one is
 * given. For example, session "s9" adds "/s9", while a null or empty session adds nothing.
 */
fun getMsgCacheFolder(sessionId: String? = null, orgId: String? = null): String {
    val sessionType = if (sessionId.isNullOrEmpty()) {
        ""
    } else {
        "/$sessionId"
    }
    return getOrgCacheFolder(orgId) + AppConfig.msgPath + sessionType
}

/**
 * Only third-party channel sessions get a folder, named "channelType_" plus the channel type,
 * under the message path. Any other session gives the empty string, so callers must check for "".
 */
fun getMsgThirdAppCacheFolder(sessionId: String? = null, orgId: String? = null): String {
    val channelType = DBSessionManage.getDBSessionByChannelType(sessionId)
    var channelTypePath = ""
    if (ChannelTypeEnum.isThirdChannel(channelType)) {
        channelTypePath = "${"channelType_$channelType"}"
        channelTypePath = "/$channelTypePath"
        return getOrgCacheFolder(orgId) + AppConfig.msgPath + channelTypePath
    }
    return ""
}

/**
 * For example, a cacheDir of "/data/c" and an account id of "42" give "/data/c/42". No check is
 * made that an account is signed in.
 */
fun getAccountCacheFolder(): String =
    AppConfig.cacheDir + "/" + AccountManager.instance.accountId

/**
 * orStr is given orgId and a lambda reading the account's organization name. A null or blank
 * result adds no segment; otherwise the result is appended after a "/", so an account folder of
 * /data/c/42 and org "o1" give /data/c/42/o1.
 */
fun getOrgCacheFolder(orgId: String? = null): String {
    var orgPath = orStr(orgId) { AccountManager.instance.organizationName }
    if (orgPath.isNullOrBlank()) {
        orgPath = ""
    } else {
        orgPath = "/$orgPath"
    }

    return "${getAccountCacheFolder()}$orgPath"
}

/**
 * Here the session segment comes before AppConfig.tmpDir, unlike the message folders, where
 * AppConfig.msgPath comes first: the result is org + "/s9" + tmpDir + "/name". An empty name or
 * session adds nothing.
 */
fun getTmpCacheBySessionId(
    name: String? = null,
    sessionId: String? = null,
    orgId: String? = null
): String {
    val sessionType = if (sessionId.isNullOrEmpty()) {
        ""
    } else {
        "/$sessionId"
    }
    val keyPath = if (name.isNullOrEmpty()) {
        ""
    } else {
        "/$name"
    }
    return getOrgCacheFolder(orgId) + sessionType + AppConfig.tmpDir + keyPath
}

/**
 * Room files sit in the "other" folder keyed by the room id, which is created if missing. The
 * sanitized file name is joined to it when present, otherwise fileId.
 */
fun Any.getMiroChatFileLocalFilePath(roomId: String?, fileId: String?, fileName: String?): String {

    val filePath = getOtherFileCacheDir(roomId)
    val folderFile = File(filePath)
    if (!folderFile.exists()) {
        folderFile.mkdirs()
    }
    val plainName = plainFileName(fileName)
    return if (!plainName.isNullOrEmpty()) {
        "$filePath/$plainName"
    } else {
        "$filePath/$fileId"
    }
}

// Last path segment of the given name, or null when it does not name a file
private fun plainFileName(fileName: String?): String? {
    if (fileName.isNullOrEmpty()) {
        return null
    }
    // File.name drops any directory part, so "a/../b.txt" becomes "b.txt". Also rejecting "." and
    // ".." means the returned name has no separator and cannot step out of the folder it is joined
    // to.
    val name = File(fileName).name
    return if (name.isEmpty() || name == "." || name == "..") null else name
}

/**
 * Always uses the current account's organization, since there is no orgId parameter: the path is
 * org + AppConfig.thumbnailPath + "/" + sessionId.
 */
fun getSecretThumbnailCacheFolder(sessionId: String?): String {
    val sessionType = if (sessionId.isNullOrEmpty()) {
        ""
    } else {
        "/$sessionId"
    }
    return getOrgCacheFolder() + AppConfig.thumbnailPath + sessionType
}

/**
 * Adds the stored offset "syncTimeDiffValue" (0 when never saved) to the device clock. For
 * example, an offset of -1500 gives a time 1.5 s earlier.
 */
fun currentTimeAfterAdjust(): Long {
    val syncTimeDiffValue =
        SharedPreferUtil.getLong(App.appContext, "syncTimeDiffValue", 0L)
    return System.currentTimeMillis() + syncTimeDiffValue
}

/**
 * Attachments get their own folder named localId inside the type's save folder, which ends in "/",
 * and the file goes in it under its sanitized name. For example, fileName "x/b.pdf" with localId
 * "L1" gives ".../other/L1/b.pdf". With no usable name, the folder path itself is returned.
 */
fun Any.generateLocalFilePath(
    msgType: Int = 0,
    localId: String = "",
    suffix: String? = null,
    fileName: String? = null,
    sessionId: String? = null,
    orgId: String? = null
): String {

    if (msgType == MessageTypeEnum.ATTACHMENT.typeCode) {
        val localPathDir = getSaveFileDir(msgType, sessionId, orgId) + localId
        val localPath = File(localPathDir)
        if (!localPath.exists()) {
            localPath.mkdirs()
        }
        val plainName = plainFileName(fileName)
        return if (!plainName.isNullOrEmpty()) {
            "$localPathDir/$plainName"
        } else {
            localPathDir
        }
    }
    // For other types, an explicit suffix wins, then a default chosen by type, and the chosen
    // suffix gets a leading dot. For example, a video with localId "L1" gives ".../video/L1.mp4".
    var fileSuffix = suffix
    when {
        // Keeps the caller's suffix; this branch only stops the type defaults from overriding it.
        fileSuffix != null -> fileSuffix
        msgType == MessageTypeEnum.VIDEO.typeCode || msgType == MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode -> fileSuffix =
            "mp4"

        msgType == MessageTypeEnum.PICTURE.typeCode || msgType == MessageTypeEnum.STICKY.typeCode -> fileSuffix =
            "jpg"

        msgType == MessageTypeEnum.AUDIO.typeCode -> fileSuffix = "mp3"

        else -> fileSuffix = null
    }
    fileSuffix = if (fileSuffix != null) {
        ".${fileSuffix}"
    } else {
        fileSuffix
    }
    return getSaveFileDir(msgType, sessionId, orgId) + localId + fileSuffix
}

/**
 * Outgoing messages return their stored local path as is, or "" when none is stored. Received
 * messages get a path rebuilt from their ids.
 */
fun Any.getLocalFilePathForMessage(message: DBMessage, isCheckExists: Boolean = true): String {

    var localPath: String?
    if (message.isOutputMsg == true) {
        localPath = message.file?.localPath
        if (localPath == null) {
            return ""
        }
        return localPath
    }
    // The folder key depends on the chat: third-party channels use "channelType_" plus the channel
    // type, matching getMsgThirdAppCacheFolder. TASK_COLUMN sessions use the assistant id from
    // contacts, and all others use the session id.
    localPath =
        getLocalFilePathForMessage(
            message.localId, message.type,
            message.file?.type, message.file?.name,
            if (ChannelTypeEnum.isThirdChannel(message.channelType)) "channelType_" + message.channelType else if (message.sessionType == TaskTypeEnum.TASK_COLUMN.taskTypeCode) DBContactsManage.getDBAssistantId() else message.sessionId,
            orgId = message.organizationId,
            isCheckExists = isCheckExists
        )
    return localPath
}

/**
 * Null, zero and negative times mean no expiry. Otherwise the value expires once the current time
 * reaches it, so an expiredTime equal to now is already expired.
 */
fun isExpired(expiredTime: Long?): Boolean {
    return expiredTime != null && expiredTime > 0 && expiredTime <= RxTimeTool.getCurTimeMills()
}

@JvmName("isExpiredTime")
fun Long?.isExpired(): Boolean = isExpired(this)

/**
 * The flavour checks below test the fixed text "prod" against literals, so each returns the same
 * value on every call. The channel checks instead compare the id read from NativeHelper.
 */
fun isProd(): Boolean =
    "prod".contains("prod", ignoreCase = true)

fun isProdTanka(): Boolean =
    "prod".equals("prod", ignoreCase = true)

fun isProWelranex(): Boolean =
    "prod".contains("prodWelranex", ignoreCase = true)

fun isProWelranexNoLogout(): Boolean =
    "prod".contains("prodWelranexNoLogoutTest", ignoreCase = true)

fun isProBeta(): Boolean =
    false

fun isProdGoogle(): Boolean =
    "prod".contains("prodGoogle", ignoreCase = true)

/**
 * isTestChannel, isDevChannel and isUatChannel all compare the channel id with the same literal,
 * so they agree on every device.
 */
fun isTestChannel(): Boolean =
    NativeHelper.INSTANCE.getCurrentChannelId() == "Miro"

fun isAiAgent(): Boolean =
    "prod".contains("AiAgent", ignoreCase = true)

fun isDevChannel(): Boolean =
    NativeHelper.INSTANCE.getCurrentChannelId() == "Miro"


fun isUatChannel(): Boolean =
    NativeHelper.INSTANCE.getCurrentChannelId() == "Miro"

/**
 * True when either channel check is true. Since both use the same comparison, this gives the same
 * result as isDevChannel().
 */
fun isDevAndTestChannel(): Boolean {
        return isDevChannel() || isTestChannel()
    }

fun isTestGooglePlayPay(): Boolean =
    "prod".contains("payTest", ignoreCase = true)

fun Any?.isNeedHeader(): Boolean {
    if (this == null) return false
    if (this !is String) return false
    val str = this as String
    if (!str.startsWith("http://") && !str.startsWith("https://")) return false
    val schemeList = SchemaRouter.schemeList
    if (schemeList.isEmpty()) return false
    for (scheme in schemeList) {
        if (str.contains(other = scheme, ignoreCase = true)) return true
    }
    return false
}

// Files of 50 MB and more count as large
fun isLargeFile(size: Long?): Boolean {
    // Null counts as 0 bytes. The limit is 50 * 1024 * 1024 = 52,428,800 bytes, and the Long
    // literal keeps the product in Long arithmetic.
    return (size ?: 0L) >= 50 * 1024 * 1024L
}

@JvmName("isLargeFileSize")
fun Long?.isLargeFile(): Boolean = isLargeFile(this)

/**
 * A linear search over TaskTypeEnum.supportTaskTypeList by taskTypeCode. A null or empty list
 * rejects every type.
 */
fun sessionTypeIsSupported(sessionType: Int): Boolean {
    val supportTaskTypeList = TaskTypeEnum.supportTaskTypeList
    if (supportTaskTypeList.isNullOrEmpty()) {
        return false
    }
    supportTaskTypeList.forEach {
        if (it.taskTypeCode == sessionType) {
            return true
        }
    }
    return false
}

/**
 * Signed-in accounts get "<backgroundDirPath>/<accountId>/", and everyone else gets the shared
 * "<backgroundDirPath>/". The folder is created before returning.
 */
fun getBackgroundDir(): String {
    val accountManager = AccountManager.instance
    val backgroundPath: String
    backgroundPath = if (accountManager.hasAccessToken()) {
        String.format(AppConfig.backgroundDirPath + "/%s/", accountManager.accountId)
    } else {
        String.format(AppConfig.backgroundDirPath + "/")
    }
    val localPath = File(backgroundPath)
    if (!localPath.exists()) {
        localPath.mkdirs()
    }
    return backgroundPath
}

/**
 * With an access token, the folder lies under the session's message folder, as in <msg
 * folder>/s9/video/. Without one, a single shared "<cacheDir>/video/" is used that is tied to no
 * account. The trailing "/" lets callers append a file name directly, and mkdirs runs only when
 * isCheckExists is true.
 */
fun getVideoCacheDir(sessionId: String? = null, orgId: String? = null, isCheckExists: Boolean = true): String {
    val audioPath: String
    if (AccountManager.instance.hasAccessToken()) {
        audioPath = getMsgCacheFolder(sessionId, orgId) + "/video/"
    } else {
        audioPath = String.format(AppConfig.cacheDir + "/video/")
    }
    if (isCheckExists) {
        val localPath = File(audioPath)
        if (!localPath.exists()) {
            localPath.mkdirs()
        }
    }
    return audioPath
}

/**
 * Same layout as getVideoCacheDir with an "audio" folder. orgId has no default here, so callers
 * must pass it, even as null.
 */
fun getAudioCacheDir(sessionId: String? = null, orgId: String?, isCheckExists: Boolean = true): String {
    val audioPath: String
    if (AccountManager.instance.hasAccessToken()) {
        audioPath = getMsgCacheFolder(sessionId, orgId) + "/audio/"
    } else {
        audioPath = String.format(AppConfig.cacheDir + "/audio/")
    }
    if (isCheckExists) {
        val localPath = File(audioPath)
        if (!localPath.exists()) {
            localPath.mkdirs()
        }
    }

    return audioPath
}

/**
 * Memo folders sit directly under the organization folder, not under a session, and the folder is
 * always created.
 */
fun getMemoCacheDir(orgId: String?): String {
    val audioPath: String
    if (AccountManager.instance.hasAccessToken()) {
        audioPath = getOrgCacheFolder(orgId) + AppConfig.getMemoDir()
    } else {
        audioPath = String.format(AppConfig.cacheDir + AppConfig.getMemoDir())
    }
    val localPath = File(audioPath)
    if (!localPath.exists()) {
        localPath.mkdirs()
    }
    return audioPath
}

/**
 * Keyed only by memoryId under AppConfig.memoryDirPath, with no account or organization segment.
 * The folder is always created.
 */
fun getMemoryCacheDir(memoryId: String): String {
    val audioPath: String
    audioPath = AppConfig.memoryDirPath + "/" + memoryId + "/"
    val localPath = File(audioPath)
    if (!localPath.exists()) {
        localPath.mkdirs()
    }
    return audioPath
}

/**
 * The room id is passed as the session id, so a room's files follow the "other" folder layout of a
 * chat session. The folder is created if missing.
 */
fun Any.getMiroRoomLocalPath(roomId: String?): String {
    val roomPath = getOtherFileCacheDir(roomId)
    val folderFile = File(roomPath)
    if (!folderFile.exists()) {
        folderFile.mkdirs()
    }
    return roomPath
}

/**
 * Same layout as the video folder, with "picture". getLocalPicturePath builds file names inside
 * it.
 */
fun getPictureCacheDir(
    sessionId: String? = null,
    orgId: String? = null,
    isCheckExists: Boolean = true
): String {
    val audioPath: String
    if (AccountManager.instance.hasAccessToken()) {
        audioPath = getMsgCacheFolder(sessionId, orgId) + "/picture/"
    } else {
        audioPath = String.format(AppConfig.cacheDir + "/picture/")
    }
    if (isCheckExists) {
        val localPath = File(audioPath)
        if (!localPath.exists()) {
            localPath.mkdirs()
        }
    }

    return audioPath
}

/**
 * Holds temporary files for the account's current organization at the message path, with no
 * session segment. The folder is always created.
 */
fun getTmpCacheDir(): String {
    val audioPath: String
    if (AccountManager.instance.hasAccessToken()) {
        audioPath = getMsgCacheFolder() + "/tmp/"
    } else {
        audioPath = String.format(AppConfig.cacheDir + "/tmp/")
    }
    val localPath = File(audioPath)
    if (!localPath.exists()) {
        localPath.mkdirs()
    }

    return audioPath
}

/**
 * The assistant's stored name is used only once its contact record is initialized, and orStr is
 * then given that name and the default name. Without an initialized record, the default name fills
 * the format directly.
 */
fun getAiAssistantAskName(context: Context): String {
    val dbAiAssistant = DBContactsManage.getDBAiAssistant()
    if (dbAiAssistant != null && dbAiAssistant.isInited) {
        return context.getString(
            R.string.ai_assistant_ask_name,
            orStr(dbAiAssistant.userName, context.getString(R.string.ai_assistant_name))
        )
    }
    return context.getString(
        R.string.ai_assistant_ask_name,
        context.getString(R.string.ai_assistant_name)
    )
}

/**
 * A maxLen above 0 shortens the name with substringMaxLength before formatting, while 0 or less
 * keeps it whole. Both branches format the same resource.
 */
fun getAiAssistantDiscussName(context: Context, maxLen: Int = 0): String {
    val dbAiAssistant = DBContactsManage.getDBAiAssistant()
    if (dbAiAssistant != null && dbAiAssistant.isInited) {
        val name = orStr(dbAiAssistant.userName, context.getString(R.string.ai_assistant_name))
        return context.getString(
            R.string.ai_assistant_discuss_name,
            if (maxLen > 0) name.substringMaxLength(maxLen) else name
        )
    }
    val tmpName = context.getString(R.string.ai_assistant_name)
    val name = if (maxLen > 0) tmpName.substringMaxLength(maxLen) else tmpName
    return context.getString(R.string.ai_assistant_discuss_name, name)
}

/**
 * Same session layout as the other folders, with "memoryResult". The folder is always created.
 */
fun getMemoryResultFileCacheDir(sessionId: String? = null, orgId: String? = null): String {
    val audioPath: String
    if (AccountManager.instance.hasAccessToken()) {
        audioPath = getMsgCacheFolder(sessionId, orgId) + "/memoryResult/"
    } else {
        audioPath = String.format(AppConfig.cacheDir + "/memoryResult/")
    }
    val localPath = File(audioPath)
    if (!localPath.exists()) {
        localPath.mkdirs()
    }
    return audioPath
}

/**
 * The folder for every message type without a dedicated one. With a token it is <msg
 * folder>/<session>/other/; otherwise it is the shared "<cacheDir>/other/".
 */
fun getOtherFileCacheDir(sessionId: String? = null, orgId: String? = null, isCheckExists: Boolean = true): String {

    val audioPath: String
    if (AccountManager.instance.hasAccessToken()) {
        audioPath = getMsgCacheFolder(sessionId, orgId) + "/other/"
    } else {
        audioPath = String.format(AppConfig.cacheDir + "/other/")
    }
    if (isCheckExists) {
        val localPath = File(audioPath)
        if (!localPath.exists()) {
            localPath.mkdirs()
        }
    }
    return audioPath
}


/**
 * Picks the folder by message type: video kinds go to video, picture and sticky to picture, audio
 * to audio, and anything else, attachments included, to other. The exists check below repeats what
 * the chosen helper has already done when isCheckExists is true.
 */
fun getSaveFileDir(msgType: Int, sessionId: String? = null, orgId: String? = null, isCheckExists: Boolean = true): String {

    val saveFileDir =
        when (msgType) {
            MessageTypeEnum.VIDEO.typeCode, MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode -> getVideoCacheDir(
                sessionId,
                orgId,
                isCheckExists
            )

            MessageTypeEnum.PICTURE.typeCode, MessageTypeEnum.STICKY.typeCode -> getPictureCacheDir(
                sessionId,
                orgId,
                isCheckExists
            )

            MessageTypeEnum.AUDIO.typeCode -> getAudioCacheDir(sessionId, orgId, isCheckExists)
            else -> getOtherFileCacheDir(sessionId, orgId, isCheckExists)
        }
    if (isCheckExists) {
        val file = File(saveFileDir)
        if (!file.exists()) {
            file.mkdirs()
        }
    }
    return saveFileDir
}

fun Any.getLocalFilePath(msgType: Int, msgId: String, source: String, name: String? = null): String {
    val saveFileDir = getSaveFileDir(msgType)
    val sourceFile = File(source)
    val sourceFileName = sourceFile.name
    return "$saveFileDir$sourceFileName"
}


/**
 * Attachments go through generateLocalFilePath, which creates their folder whatever isCheckExists
 * says. Other types use fileType as the extension, or the default for the type, so audio with
 * localId "L1" gives "<audio folder>L1.mp3".
 */
fun Any.getLocalFilePathForMessage(
    localId: String?,
    msgType: Int,
    fileType: String?,
    fileName: String? = null,
    sessionId: String? = null,
    orgId: String? = null,
    isCheckExists: Boolean = true
): String {
    if (msgType == MessageTypeEnum.ATTACHMENT.typeCode) {
        return generateLocalFilePath(msgType, localId ?: "", fileType, fileName, sessionId, orgId)
    }
    var suffix: String? = null
    suffix = when {
        fileType != null -> fileType
        msgType == MessageTypeEnum.VIDEO.typeCode || msgType == MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode -> "mp4"
        msgType == MessageTypeEnum.PICTURE.typeCode || msgType == MessageTypeEnum.STICKY.typeCode -> "jpg"
        msgType == MessageTypeEnum.AUDIO.typeCode -> "mp3"
        else -> null
    }
    suffix = if (suffix != null) {
        ".${suffix}"
    } else suffix
    val saveFileDir = getSaveFileDir(msgType, sessionId, orgId, isCheckExists)
    return "$saveFileDir$localId$suffix"
}

/**
 * The orgId default is evaluated at each call, so it reflects the organization current at that
 * moment. Loading the image is left to AiMessageUiHelper.
 */
fun setAiAssistantHeadImageByDefault(
    context: Context,
    img: ImageView,
    orgId: String? = OrganizationManager.instance.currentOrgId,
    defaultIcon: Int = R.drawable.icon_common_head_default
) {
    AiMessageUiHelper.loadAvatar(context, img, orgId = orgId, defaultIcon = defaultIcon)
}

/**
 * The setting holds account ids separated by commas. Entries are compared exactly, without
 * trimming, so "a, b" matches the account " b" rather than "b".
 */
fun Any?.isReportChatADebug() :Boolean {
    val setting = DBManager.getSetting("config_debug_chat_a_account_ids")
    if (setting.isNullOrEmpty()) {
        return false
    }
    val accountIds = setting.split(",")
    return accountIds.contains(AccountManager.instance.accountId)
}

/**
 * Invalid messages count as missing. An outgoing message with no stored path yields "", and
 * File("").exists() is false.
 */
fun Any.isFileExistForMessage(message: DBMessage): Boolean {
    if (!message.isValid) return false
    val localPath = getLocalFilePathForMessage(message)
    val file = File(localPath)
    return file.exists()
}

/**
 * Time of the last incoming reminder, shared by every remind call. It is read and written only
 * inside the synchronized remind.
 */
var oldRemindTime: Long = 0

// Incoming reminders are throttled to one every 4 seconds
@Synchronized
fun remind(isSend : Boolean = false) {

    // Both settings default to "1", meaning on; any other number turns the sound or the vibration
    // off.
    val newMessageSoundType =
        DBManager.getSetting("chat_new_message_sound_type", "1")
            .toInt() == 1

    val newMessageVibrateType =
        DBManager.getSetting("chat_new_message_vibrate_type", "1")
            .toInt() == 1
    // The value of DeviceIdProvider.getRemindType() selects the mode. Mode 1 vibrates for incoming
    // messages only; mode 2 adds sound, and other values do nothing.
    when (DeviceIdProvider.getRemindType()) {
        1 -> {
            if (newMessageVibrateType && !isSend) {
                if (RxTimeTool.getCurTimeMills() - oldRemindTime < 4000) {
                    return
                }
                oldRemindTime = RxTimeTool.getCurTimeMills()

                VibratorUtils.vibrate2(App.appContext, 500)
            }
        }

        // For a sent message, only the send tone plays, with no throttling. An incoming message
        // with sound on plays the tone, vibrates and stores the time, so the vibration block that
        // follows sees a gap under 4000 ms and returns. With sound off, that block alone vibrates.
        2 -> {
            if (newMessageSoundType) {
                if (isSend) {
                    playSendMsgTone()
                } else {
                    if (RxTimeTool.getCurTimeMills() - oldRemindTime < 4000) {
                        return
                    }
                    oldRemindTime = RxTimeTool.getCurTimeMills()
                    playNotificationTone()
                    if (newMessageVibrateType) {
                        VibratorUtils.vibrate2(App.appContext, 500)
                    }
                }
            }
            if (newMessageVibrateType && !isSend) {
                if (RxTimeTool.getCurTimeMills() - oldRemindTime < 4000) {
                    return
                }
                oldRemindTime = RxTimeTool.getCurTimeMills()
                VibratorUtils.vibrate2(App.appContext, 500)
            }
        }
    }
}

/**
 * No reminder is given for a null session id or while the app is in the background. Third-party
 * channels are looked up by channel type and remind only when the chat is neither muted nor
 * archived. Otherwise the session's flag is used, then the contact's; when both are unknown, the
 * recent chat is fetched and the session flag is read again after a successful fetch.
 */
fun Any.receiveRemindBySessionId(sessionId: String?, taskType: Int, channelType: Int) {
    if (sessionId != null) {
        if (ChannelTypeEnum.isThirdChannel(channelType)) {
            val dbSession = DBThirdPartChatManager.getDBSessionByChannelType(channelType)
            if (dbSession != null && (dbSession.mute == false) && (dbSession.isArchived == false)
                && App.isInBackground == false
            ) {
                remind()
            }
            return
        }
        val isCanRemind = DBSessionManage.getIsCanRemindBySessionId(sessionId)
        if (isCanRemind != null) {
            if (isCanRemind && App.isInBackground == false) {
                remind()
            }
        } else {
            val isCanRemindContactId = DBContactsManage.getIsCanRemindByContactId(sessionId)
            if (isCanRemindContactId == null) {
                ApiRequestUtil.getRecent(sessionId, taskType) { isSuccess ->
                    if (isSuccess) {
                        val isCanRemindSub = DBSessionManage.getIsCanRemindBySessionId(sessionId)
                        if (isCanRemindSub != null && isCanRemindSub && App.isInBackground == false) {
                            remind()
                        }
                    }
                }
            } else {
                if (isCanRemindContactId && App.isInBackground == false) {
                    remind()
                }
            }
        }
    }
}

/**
 * When the computed local path already exists, block reports it at once and nothing is downloaded.
 * Otherwise a high-priority download is started and its result goes to resultBlock, not block,
 * while progress, ready and start events are ignored.
 */
fun Any.saveFile2Tanka(
    msgType: Int,
    msgId: String,
    source: String,
    resultBlock: (Boolean, String) -> Unit = { _, _ -> },
    block: (Boolean, String) -> Unit
) {
    val localPicPath = getLocalFilePath(msgType, msgId, source)
    if (RxFileTool.isFileExists(localPicPath)) {
        block(true, localPicPath)
        return
    } else {
        var fileType = ""
        val saveFileDir = getSaveFileDir(msgType)
        // The id becomes both the task key and the file name stem, so msgId "m7" with a picture
        // type downloads to "m7.jpg" in the type's folder. Types without a case below, sticky
        // included, get no extension.
        val picUuid = if (TextUtils.isEmpty(msgId)) System.currentTimeMillis().toString() else msgId
        when {
            msgType == MessageTypeEnum.VIDEO.typeCode || msgType == MessageTypeEnum.TANKA_TEAM_VIDEO.typeCode -> {
                fileType = ".mp4"
            }

            msgType == MessageTypeEnum.PICTURE.typeCode -> {
                fileType = ".jpg"
            }

            msgType == MessageTypeEnum.AUDIO.typeCode -> {
                fileType = ".mp3"
            }
        }
        DownloadTaskManager.INSTANCE.startTaskByHigh(
            source, picUuid, saveFileDir,
            picUuid + fileType,
            object : DownloadListener {
                override fun onComplete(
                    key: String,
                    isSuccess: Boolean,
                    cause: EndCause,
                    exception: Exception?,
                    task: File?
                ) {
                    // A null task file is reported as an empty path.
                    val localPath = task?.path ?: ""
                    resultBlock(isSuccess, localPath)
                }

                override fun onProgress(
                    key: String,
                    totalBytes: Long,
                    currentBytes: Long,
                    progress: Int
                ) {
                }

                override fun onReady(
                    key: String,
                    totalBytes: Long,
                    currentBytes: Long,
                    progress: Int
                ) {
                }

                override fun onStart(key: String) {
                }
            })
    }
}

/**
 * Time of the most recent tap, reset by releaseDoubleClickView.
 */
private var firstClickTime: Long = 0

private const val DOUBLE_CLICK_TIME:Long  = 500

/**
 * The receiver identifies the tapped object. The first call for an object stores it, and a second
 * call on an equal object within DOUBLE_CLICK_TIME (500 ms) runs block and clears the stored
 * object, so a third tap starts a new pair. Every call records the time, and a tap on a different
 * object restarts the pair.
 */
fun Any.setDoubleClickListener(block: () -> Unit) {
    if (view != this) {
        view = this
    } else if (RxTimeTool.getCurTimeMills() - firstClickTime < DOUBLE_CLICK_TIME) {
        block()
        view = null
    }
    firstClickTime = RxTimeTool.getCurTimeMills()
}

/**
 * The object tapped last, compared with != in setDoubleClickListener, which uses equals rather
 * than identity.
 */
private var view:Any? = null
/**
 * Resets both stored values, so the next tap on any object counts as a first tap.
 */
fun releaseDoubleClickView() {
    view = null
    firstClickTime = 0
}


/**
 * Each call creates a new scope with no parent and discards the Job, so the work is tied to no
 * lifecycle and cannot be cancelled by the caller. block runs on the main dispatcher.
 */
inline fun runUIThread(noinline block: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        block()
    }
}

/**
 * Same as runUIThread, but block runs on the IO dispatcher.
 */
inline fun runIOThread(noinline block: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        block()
    }
}

/**
 * The delay runs in a flow moved to IO by flowOn, while collection stays on Main, so block runs on
 * the main thread after mills milliseconds. Passing a lifecycle-bound scope lets the wait be
 * cancelled with it; the default scope has no owner.
 */
inline fun runDelay(mills: Long, scope: CoroutineScope = CoroutineScope(Dispatchers.Main), noinline block: () -> Unit) {
    scope.launch(Dispatchers.Main) {
        flow {
            delay(mills)
            emit(mills)
        }.flowOn(Dispatchers.IO).collect {
            block()
        }
    }
}

/**
 * The menu view is taken as the first child of the BottomNavigationView, and the item as a child
 * of the menu view. Out-of-range positions are ignored, and any cast or lookup failure is caught
 * and printed.
 */
@SuppressLint("RestrictedApi")
fun displayItemNum(mBottomNavigationView: BottomNavigationView, mPosition: Int, mCount: Int, isShowCount:Boolean = true) {
    try {
        val bottomNavigationMenuView = mBottomNavigationView.getChildAt(0) as BottomNavigationMenuView

        if (mPosition < 0 || mPosition >= bottomNavigationMenuView.childCount) return

        val itemView = bottomNavigationMenuView.getChildAt(mPosition) as BottomNavigationItemView

        var badgeView: View? = null
        var chilidView: View? = null
        // Scans from the last child because an added badge is appended at the end. The tag marks
        // the view as the badge, so repeated calls reuse it instead of adding another.
        for (childIndex in itemView.childCount - 1 downTo 0) {
            chilidView = itemView.getChildAt(childIndex) ?: continue
            if (chilidView.getTag(R.id.badge_view_id) == R.layout.bottom_bar_item_badge) {
                badgeView = chilidView
                break
            }
        }

        if (badgeView == null) {
            // The menu view is passed as parent only for layout params; the badge is attached to
            // the item view.
            val inflate = LayoutInflater.from(mBottomNavigationView.context).inflate(
                R.layout.bottom_bar_item_badge,
                bottomNavigationMenuView, false
            )
            badgeView = inflate
            badgeView.setTag(R.id.badge_view_id, R.layout.bottom_bar_item_badge)
            itemView.addView(badgeView)
        }

        val tvMsgCount = badgeView.findViewById<TextView>(R.id.tv_msg_count)
        val ivMsgUnreadTag = badgeView.findViewById<ImageView>(R.id.iv_msg_unread_tag)
        // Count mode shows the number, capped so that 150 displays "99+", and hides it for 0 or
        // less. Dot mode shows only the unread dot, and only when the count is positive.
        if (isShowCount) {
            if (mCount <= 0) {
                tvMsgCount.visibility = View.GONE
                tvMsgCount.text = null
            } else {
                tvMsgCount.visibility = View.VISIBLE
                tvMsgCount.text = if (mCount > 99) "99+" else mCount.toString()
            }
            ivMsgUnreadTag.visibility = View.GONE
        }else{
            if (mCount <= 0) {
                ivMsgUnreadTag.visibility = View.GONE
            }else{
                ivMsgUnreadTag.visibility = View.VISIBLE
            }
            tvMsgCount.visibility = View.GONE
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Uses the same capping as the bottom-bar badge: 100 shows "99+", and 0 hides the view and clears
 * its text.
 */
fun displayAiAssistantItemNum(mTv: TextView, mCount: Int) {
    try {
        if (mCount <= 0) {
            mTv.visibility = View.GONE
            mTv.text = null
        } else {
            mTv.visibility = View.VISIBLE
            mTv.text = if (mCount > 99) "99+" else mCount.toString()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Measures with a fresh TextPaint that has only the text size set, so typeface and letter spacing
 * stay at their defaults. width is the layout width in pixels, and null or empty content counts as
 * 0 lines.
 */
fun getViewLineCount(
    content: String?,
    width: Int,
    textSize: Float
): Int {
    if (content.isNullOrEmpty()) {
        return 0
    }
    val textPaint = TextPaint()

    textPaint.textSize = textSize

    val sl = StaticLayout.Builder.obtain(content, 0, content.length, textPaint, width).build()
    return sl.lineCount

}

// Falls back to the current activity, then to the application context
fun getResourceText(strId: Int, context: Context? = null): String {

    return (context ?: getCurrentActivity() ?: App.appContext).getString(strId)
}

/**
 * A stored non-zero duration wins. Otherwise the local file, when present, is measured and the
 * reading divided by 1000, so 65000 becomes 65. A negative reading or a missing file falls back to
 * the stored value, and a stored null gives 0.
 */
fun Any.getAudioDurationForMessage(message: DBMessage?): Long {
    if (message == null || !message.isValid) return 0
    if (message.file?.duration != null) {
        if (message.file?.duration != 0L) {
            return message.file?.duration ?: 0L
        }
    }
    var duration = 0L
    val path = getLocalFilePathForMessage(message)
    if (File(path).exists()) {
        duration = MediaUtils.getAudioSize(App.context, path).duration
        if (duration < 0) {
            duration = message.file?.duration ?: 0
        } else {
            duration /= 1000
        }
    } else {
        duration = message.file?.duration ?: 0
    }
    return duration
}

/**
 * When the text wraps to more than maxLines lines, it is cut at the end offset of line maxLines-1
 * and laid out again, so the height covers only the first maxLines lines. For example, five lines
 * with maxLines 2 give the height of two lines.
 */
fun getViewLineHeight(

    content: String?,
    width: Int,
    textSize: Float,
    maxLines: Int = 2
): Int {
    if (content.isNullOrEmpty()) {
        return 0
    }
    val textPaint = TextPaint()

    textPaint.textSize = textSize

    var sl = StaticLayout.Builder.obtain(content, 0, content.length, textPaint, width).build()
    if (sl.lineCount > maxLines) {
        val substring = content.substring(0, sl.getLineEnd(maxLines - 1))
        sl = StaticLayout.Builder.obtain(substring, 0, substring.length, textPaint, width).build()
    }
    return sl.height

}

/**
 * Writes each byte of the UTF-8 encoding as hex with no separator, so "AB" gives "4142".
 */
fun parseAscii(str: String): String {
    val bytesString = str.toByteArray()
    var getData = StringBuilder()
    bytesString.run {
        for (s in this) {
            getData.append(Integer.toHexString(s.toInt()))
        }
    }
    return getData.toString()
}

/**
 * Returns the value of one hex digit, so 'c' or 'C' gives 12 and '7' gives 7. The last branch
 * treats every other character as a decimal digit.
 */
fun hex2Decimal(s: Char): Int {
    return when (s) {
        in 'A'..'F' -> s - 'A' + 10
        in 'a'..'f' -> s - 'a' + 10
        else -> s - '0'
    }
}

private fun playNotificationTone() {
    playTone(R.raw.notification_push)
}

private fun playSendMsgTone() {
    playTone(R.raw.message_sent)
}

/**
 * Nothing plays in silent mode. Otherwise the raw resource is addressed through an
 * android.resource URI built from the package name and the resource id, then played as a ringtone.
 */
private fun playTone(id: Int) {
    if (AudioPlayerManager.instance.isSilent) {
        return
    }
    val uriPath = Uri.parse("android.resource://" + App.appContext.packageName + "/raw/" + id)
    val ringtone = RingtoneManager.getRingtone(App.appContext, uriPath)
    ringtone.play()
}

/**
 * The name is localId, then the enum's sharpness suffix, then the extension, jpg by default, as in
 * "L1" + suffix + ".jpg".
 */
fun getLocalPictureName(
    localId: String,
    pictureSharpnessEnum: PictureSharpnessEnum,
    suffix: String? = null
): String {
    return localId + pictureSharpnessEnum.suffix + "." + (suffix ?: "jpg")
}

/**
 * Joins the session's picture folder, which ends in "/" and is created if missing, with
 * getLocalPictureName.
 */
fun Any.getLocalPicturePath(
    localId: String,
    pictureSharpnessEnum: PictureSharpnessEnum,
    suffix: String? = null,
    sessionId: String? = null,
    orgId: String? = null
): String {
    return getPictureCacheDir(sessionId, orgId) + getLocalPictureName(localId, pictureSharpnessEnum, suffix ?: "jpg")
}

/**
 * The path is the secret-chat thumbnail folder for the current organization, plus the message's
 * thumbnail download key as the file name.
 */
fun Any.getSecretThumbnailPathForMessage(message: DBMessage): String {
    return getSecretThumbnailCacheFolder(message.sessionId) + "/" + message.getThumbnailDownloadKey()
}

/**
 * Returns null unless a token is held and both the account id and the organization name are
 * non-blank. Otherwise it returns "<splashLogoDirPath>/<account>/<org>/", created before
 * returning.
 */
fun getSplashLogoDir(): String? {
    if (AccountManager.instance.hasAccessToken()
        && AccountManager.instance.accountId.isNotBlank()
        && AccountManager.instance.organizationName.isNotBlank()
    ) {
        val splashLogoPath = String.format(
            AppConfig.splashLogoDirPath + "/%s/%s/",
            AccountManager.instance.accountId,
            AccountManager.instance.organizationName
        )
        val localPath = File(splashLogoPath)
        if (!localPath.exists()) {
            localPath.mkdirs()
        }
        return splashLogoPath
    }
    return null
}

// The same, called on the path: path.getSuffix().
@JvmName("getSuffixOf")
fun String?.getSuffix(): String = getSuffix(this)

// Lower-case extension of the file name, or "" when there is none
fun getSuffix(path: String?): String {
    var suffix = ""
    if (path != null) {
        val fileName = RxFileTool.getFileName(path)
        if (fileName.isNotEmpty()) {
            // Takes the text after the last dot in the name from RxFileTool.getFileName, so
            // "a.tar.GZ" gives "gz" and a name ending in "." gives "". Locale.ROOT keeps the
            // lowercasing independent of the device language.
            val dotIndex = fileName.lastIndexOf(".")
            if (dotIndex != -1) {
                suffix = fileName.substring(dotIndex + 1)
            }
        }
    }
    return suffix.lowercase(Locale.ROOT)
}

/**
 * Maps true to VISIBLE and false to GONE, which frees the view's layout space.
 */
fun setGone(visibility: Boolean): Int {
    return if (visibility) View.VISIBLE else View.GONE
}

/**
 * Maps false to INVISIBLE, which hides the view but keeps its space.
 */
fun setInvisible(visibility: Boolean): Int {
    return if (visibility) View.VISIBLE else View.INVISIBLE
}
