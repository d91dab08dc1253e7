/*
 * Turns app events into named telemetry reports: each companion method gathers its arguments into
 * a string-keyed map, adds derived fields, and hands the map with a fixed event name to track.
 * track forwards every report to AgentTracker.trackEvent with false as the third argument. Several
 * reporters share putErrorInfo to fill errCode and errMsg from a thrown error. reportSslCert looks
 * up the backend host's IP through resolveIp and sends its report 1500 ms later. Several durations
 * are cut by integer division by 1000 before sending, and no state is kept between calls, so the
 * methods can be called in any order.
 */
package analytics

import com.dorridor.npc.base.BaseBean
import app.log.Logger
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.isReportChatADebug
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.util.TimerManager
import trace.ChatRun
import trace.SceneEnum
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * 遥测数据使用示例:
 * 
 * // 基本用法
 * Analytics.track("EVENT_NAME", mapOf("key" to "value"))
 * 
 * // 上报异常
 * Analytics.reportException("本地DB异常", exception)
 * 
 * // 登出上报
 * Analytics.reportLogout(errCode = code, scene = "手动注销")
 * 
 * // 邮件同步耗时
 * Analytics.reportEmailSyncDuration(errCode = 0, duration = durationMs)
 * 
 * // 文件上传
 * Analytics.reportFileUpload(fileType = "pdf", fileSize = fileSize, uploadTime = cost)
 * 
 * // 消息发送
 * Analytics.reportMessageSend(scene = "消息", chatCID = uid, msgType = MessageTypeEnum.PICTURE.typeCode, code = code, e = exception)
 */
class Analytics {

    /**
     * All reporting lives in this companion, so callers use Analytics.reportX or Analytics.tracker
     * without creating an instance.
     */
    companion object {

        /**
         * 邮件同步耗时
         */
        /** The same reporter under the name some callers use (Analytics.tracker). */
        val tracker: Companion get() = this

        // Each of these reports its event with its arguments through track.
        fun logEvent(vararg params: Any?) = track("logEvent", mapOf("params" to params.toList()))
        fun report(vararg params: Any?) = track("report", mapOf("params" to params.toList()))
        fun reportChatASync(vararg params: Any?) = track("reportChatASync", mapOf("params" to params.toList()))
        fun reportChatB(vararg params: Any?) = track("reportChatB", mapOf("params" to params.toList()))
        fun reportChatEnd(vararg params: Any?) = track("reportChatEnd", mapOf("params" to params.toList()))
        fun reportError(vararg params: Any?) = track("reportError", mapOf("params" to params.toList()))
        fun reportPushReceived(vararg params: Any?) = track("reportPushReceived", mapOf("params" to params.toList()))
        fun trackElapsed(vararg params: Any?) = track("trackElapsed", mapOf("params" to params.toList()))
        fun trackError(vararg params: Any?) = track("trackError", mapOf("params" to params.toList()))
        fun trackGoDetail(vararg params: Any?) = track("trackGoDetail", mapOf("params" to params.toList()))
        fun trackSwitchNote(vararg params: Any?) = track("trackSwitchNote", mapOf("params" to params.toList()))
        fun trackUploadResult(vararg params: Any?) = track("trackUploadResult", mapOf("params" to params.toList()))
        fun trackUploadStart(vararg params: Any?) = track("trackUploadStart", mapOf("params" to params.toList()))
        fun w(vararg params: Any?) = track("w", mapOf("params" to params.toList()))
        fun reportChatSyncTimeout(sessionId: String? = null, extName: String? = null) =
            track("reportChatSyncTimeout", mapOf("sessionId" to sessionId, "extName" to extName))
        fun trackLogout(errorType: Any? = null, scene: String? = null) = track("trackLogout", mapOf("errorType" to errorType, "scene" to scene))
        fun reportPushEvent(
            sessionId: Any?, taskType: Any?, time: Any?, msgId: Any?, message: String?, extra: Any? = null,
            notifyTime: Any? = null, lastForegroundDBMessageTime: Any? = null, lastPullMsgTime: Any? = null, isLogined: Any? = null,
        ) = track("reportPushEvent", mapOf("sessionId" to sessionId, "taskType" to taskType, "time" to time, "msgId" to msgId,
            "message" to message, "extra" to extra, "notifyTime" to notifyTime, "lastForegroundDBMessageTime" to lastForegroundDBMessageTime,
            "lastPullMsgTime" to lastPullMsgTime, "isLogined" to isLogined))

        /**
         * Divides duration by 1000 with integer division, so 2500 becomes 2 and anything under
         * 1000 becomes 0; errCode is sent unchanged.
         */
        fun reportEmailSyncDuration(errCode: Int, duration: Long) {
            val map = mutableMapOf<String, Any?>()
            map["errCode"] = errCode
            map["duration"] = (duration / 1000)
            track("Tanka_Email_Sync_Duration", map)
        }

        /**
         * 未读数Tab红点调试
         * @param sessionId  session ID
         * @param unReadCount  单个谈话未读数
         * @param muteFlag  通知状态
         */
        fun reportUnReadCount(
            sessionId: String?,
            unReadCount: Int,
            msgId: String?,
            muteFlag: Int,
            sessionType: Int?,
            scene: String?,
        ) {
            // sessionID, unReadCount, msgID and muteFlag are always put, so sessionID and msgID go
            // out even when null. scene and sessionType are left out of the map when null.
            val map = mutableMapOf<String, Any?>()
            map["sessionID"] = sessionId
            map["unReadCount"] = unReadCount
            map["msgID"] = msgId
            map["muteFlag"] = muteFlag
            scene?.let {
                map["scene"] = it
            }
            sessionType?.let {
                map["sessionType"] = it
            }
            // Logs the finished map before tracking it, so the log line shows the same fields that
            // are handed to track.
            Logger.info("AgentUtils", "trackEventChatAUnReadCount $map")
            track("Tanka_ChatA_showUnReadCount", map)
        }

        /**
         * 登出（scene）
         */
        fun reportLogout(errCode: Int, scene: String) {
            val params = mutableMapOf<String, Any?>()
            params["scene"] = scene
            params["errCode"] = errCode
            track("Tanka_Logout", params)
        }

        /**
         * ssl证书问题域名和ip反馈
         */
        fun reportSslCert(subjectName: String, issuerName: String, publishKey: String, flag: String) {
            val params = mutableMapOf<String, Any?>()
            // The host comes from NativeHelper and is resolved here on the calling thread, because
            // resolveIp does a blocking lookup through InetAddress.getByName.
            val host = NativeHelper.INSTANCE.host
            val ip = resolveIp(host)
            // The certificate details, the resolved IP and the host are packed into one JSON
            // string under params. The IP and host are also sent as separate top-level errMsg and
            // fromorg fields.
            val data = JSONObject()
            data.put("subjectName", subjectName)
            data.put("issuerName", issuerName)
            data.put("publishKey", publishKey)
            data.put("flag", flag)
            data.put("errMsg", ip)
            data.put("fromorg", host)
            params["params"] = data.toString()
            params["errMsg"] = ip
            params["fromorg"] = host
            // The report is queued through TimerManager under the key ssl_report with a 1500 ms
            // delay instead of being sent at once.
            TimerManager.scheduleDelayed(
                "ssl_report",
                1500,
                block = { track("Tanka_SSL", params) },
                timeUnit = TimeUnit.MILLISECONDS,
            )
        }

        /**
         * Google支付接口调用统计（scene）
         * @param scene 现场(如：支付接口调用、其它等)
         * @param errorInfo 支付结果
         */
        fun reportGooglePay(scene: String, errorInfo: String? = null) {
            val params = mutableMapOf<String, Any?>()
            params["scene"] = scene
            // errorInfo goes into errCode as given, so a call without a result sends errCode as
            // null.
            params["errCode"] = errorInfo
            track("Tanka_Goolge_Pay", params)
        }

        /**
         * 消息发送
         */
        fun reportMessageSend(scene: String, chatCID: String?, msgType: Int, code: Int, e: Throwable? = null) {
            val params = mutableMapOf<String, Any?>()
            params["scene"] = scene
            params["chatCID"] = chatCID
            // Only these six message types get a label. Any other msgType code leaves msgType out
            // of the map.
            when (msgType) {
                MessageTypeEnum.TXT.typeCode -> params["msgType"] = "txt"
                MessageTypeEnum.PICTURE.typeCode -> params["msgType"] = "pic"
                MessageTypeEnum.VIDEO.typeCode -> params["msgType"] = "video"
                MessageTypeEnum.AUDIO.typeCode -> params["msgType"] = "voice"
                MessageTypeEnum.ATTACHMENT.typeCode -> params["msgType"] = "file"
                MessageTypeEnum.CHAT_HISTORY.typeCode -> params["msgType"] = "chathistory"
            }
            // errCode is set before putErrorInfo runs. When e is present and its cause message
            // parses, the parsed code replaces code; if parsing fails, code stays.
            params["errCode"] = code
            if (e != null) {
                putErrorInfo(params, e)
            }
            track("Tanka_Message_Send", params)
        }

        /**
         * 消息同步，附带的同步参数拼接到 params 中
         */
        fun reportMessageSync(
            scene: String,
            chatCID: String?,
            serverMsgCount: Int = 0,
            saveMsgCount: Int? = null,
            syncUpdateTime: Long? = null,
            pageNum: Int? = null,
            lastUpdateTime: Long? = null,
            firstMsgCreateTime: Long? = null,
            firstMsgId: String? = null,
            lastMsgId: String? = null,
            e: Throwable? = null,
        ) {
            val params = mutableMapOf<String, Any?>()
            params["scene"] = scene
            params["chatCID"] = chatCID
            // Sync values are joined into one space-separated string, each written as name=value
            // with a trailing space, and null values are skipped. For example, serverMsgCount 5
            // and pageNum 2 give "msgCount=5 pageNum=2 ". Note that syncUpdateTime is written
            // under the name syncTime.
            val builder = StringBuilder()
            builder.append("msgCount=$serverMsgCount ")
            saveMsgCount?.let {
                builder.append("saveMsgCount=$it ")
            }
            syncUpdateTime?.let {
                builder.append("syncTime=$it ")
            }
            pageNum?.let {
                builder.append("pageNum=$it ")
            }
            lastUpdateTime?.let {
                builder.append("lastUpdateTime=$it ")
            }
            firstMsgCreateTime?.let {
                builder.append("firstMsgCreateTime=$it ")
            }
            firstMsgId?.let {
                builder.append("firstMsgId=$it ")
            }
            lastMsgId?.let {
                builder.append("lastMsgId=$it ")
            }
            params["params"] = builder.toString()
            // Called even when e is null, in which case putErrorInfo records errCode 0.
            putErrorInfo(params, e)
            track("Tanka_Message_Sync", params)
        }

        /**
         * 上传耗时
         * @param fileType 文件类型
         * @param fileSize 文件大小
         */
        fun reportFileUpload(fileType: String?, fileSize: Long?, uploadTime: Long, e: Throwable? = null) {
            val params = mutableMapOf<String, Any?>()
            params["fileType"] = fileType
            params["fileSize"] = fileSize
            params["uploadTime"] = uploadTime
            // With no error, putErrorInfo sets errCode to 0. fileType and fileSize are sent even
            // when null, and uploadTime is sent as given with no unit conversion.
            putErrorInfo(params, e)
            track("Tanka_File_Upload", params)
        }

        /**
         * 文件下载上报
         */
        fun reportFileDownload(
            key: String? = null,
            file: File?,
            errCode: Int,
            errorMsg: String? = null,
            downloadTime: Long = 0,
        ) {
            val params = mutableMapOf<String, Any?>()
            // When file is null, neither fileType nor fileSize is sent. fileSize is the file's
            // length read at report time, and File.length gives 0 for a missing file.
            file?.let {
                params["fileType"] = getSuffix(it.path)
                params["fileSize"] = it.length()
            }
            key?.let {
                params["key"] = it
            }
            // A downloadTime of 0 (the default) or less is left out of the report.
            if (downloadTime > 0) {
                params["downloadTime"] = downloadTime
            }
            params["errCode"] = errCode
            errorMsg?.let {
                params["errMsg"] = it
            }
            track("Tanka_File_Download", params)
        }

        /**
         * Socket 指令上报
         * @param cmdType cmdType
         * @param timestamp 消息发送时间
         * @param relatedId 会话的id
         * @param msgId 消息的id
         */
        fun reportSocketCmd(
            cmdType: Int,
            timestamp: Long?,
            relatedId: String?,
            msgId: String?,
        ) {
            val params = mutableMapOf<String, Any?>()
            // All four values go into one comma-separated string, and a null timestamp, relatedId
            // or msgId appears as the text null.
            params["params"] = "cmdType:$cmdType,timestamp:$timestamp,relatedId:$relatedId,msgId:$msgId"
            track("Tanka_Socket_Cmd", params)
        }

        /**
         * 消息推送上报
         */
        fun reportPushNotification(sessionId: String?, sessionType: Int?, pushTime: Long?, msgId: String?, attach: String?) {
            // Nothing is reported unless pushTime is present and positive. The delay is the
            // adjusted current time minus pushTime, divided by 1000 with integer division; for
            // example, a difference of 4200 gives a duration of 4.
            pushTime?.takeIf { it > 0 }?.let { time ->
                val diff = currentTimeAfterAdjust() - time
                val params = mutableMapOf<String, Any?>()
                params["sessionID"] = sessionId
                msgId?.let {
                    params["msgID"] = it
                }
                // Only the group chat task code picks the first label. Any other code, or null,
                // falls back to the second label.
                val st = sessionType?.takeIf { it == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode }?.let {
                    "群聊"
                } ?: "单聊"
                params["sessionType"] = st
                params["duration"] = diff / 1000
                params["params"] = attach
                track("Tanka_Push_Notification", params)
            }

        }

        /**
         * 异常上报
         */
        fun reportException(source: String, e: Throwable?) {
            val params = mutableMapOf<String, Any?>()
            // The source label always goes in. errCode and errMsg come from putErrorInfo, and a
            // null e gives errCode 0.
            params["source"] = source
            putErrorInfo(params, e)
            track("TANKA_EXCEPTION", params)
        }

        /**
         * Reads e's cause message as JSON into BaseBean, then copies its code to errCode and its
         * msg (or debugMsg via orStr) to errMsg. A null e only sets errCode to 0. Any exception
         * while parsing or reading is caught and printed, and the map keeps whatever the caller
         * put before the call.
         */
        private fun putErrorInfo(map: MutableMap<String, Any?>, e: Throwable? = null, params: String? = null) {
            try {
                if (e != null) {
                    val baseBean = sGson.fromJson(e.cause?.message, BaseBean::class.java)
                    map["errCode"] = baseBean.code
                    val errMsg = baseBean.msg.orStr(baseBean.debugMsg)
                    map["errMsg"] = errMsg
                } else {
                    map["errCode"] = 0
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Session 声音通话耗时
         */
        fun reportVoiceCall(callTime: Long, chatCID: String?, code: Int?) {
            // errCode is added only when code is non-null. callTime is sent as given, without the
            // division by 1000 used for other durations.
            val params = mutableMapOf<String, Any?>()
            params["calltime"] = callTime
            params["chatCID"] = chatCID
            code?.let {
                params["errCode"] = it
            }
            track("Tanka_Voice_Call", params)
        }

        /**
         * Session 视频通话耗时
         */
        fun reportVideoCall(callTime: Long, chatCID: String?, code: Int?) {
            // Sends the same fields as reportVoiceCall, under a different event name.
            val params = mutableMapOf<String, Any?>()
            params["calltime"] = callTime
            params["chatCID"] = chatCID
            code?.let {
                params["errCode"] = it
            }
            track("Tanka_Video_Call", params)
        }

        /**
         * VOIP 通知
         */
        fun reportVoipNotification(launchUserId: String?, callType: Int, sessionType: Int, e: Throwable?) {
            val params = mutableMapOf<String, Any?>()
            params["launchUserId"] = launchUserId
            params["callType"] = callType
            // The group chat task code maps to the first label, and every other code maps to the
            // second.
            params["sessionType"] = if (sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) "群聊" else "单聊"
            // With no error, errCode is set to 0 here. Otherwise it comes from putErrorInfo, which
            // leaves errCode unset if the cause message cannot be parsed.
            if (e != null) {
                putErrorInfo(params, e)
            } else {
                params["errCode"] = 0
            }
            track("Tanka_Voip_Notification", params)
        }

        /**
         * 记忆日记加载时间
         */
        fun reportMemoLoadDuration(noteId: String?, duration: Long) {
            val params = mutableMapOf<String, Any?>()
            params["noteId"] = noteId
            // Integer division by 1000 drops the remainder, so 1999 becomes 1.
            params["duration"] = (duration / 1000)
            track("Tanka_Memo_Load_Duration", params)
        }

        /**
         * These memo reporters pass the caller's map to track unchanged, each under its own event
         * name.
         */
        fun reportMemoEnlarge(map: Map<String, Any?>) {
            track("Tanka_Memo_DoubleSlide_Enlarge", map)
        }

        fun reportMemoPage(map: Map<String, Any?>) {
            track("Tanka_Memo_DoubleSlide_Page", map)
        }

        fun reportMemoEndUpload(map: Map<String, Any?>) {
            track("Tanka_Memo_EndUpload", map)
        }

        fun reportMemoSave(map: Map<String, Any?>) {
            track("Tanka_Memo_Save", map)
        }

        fun reportMemoStartUpload(map: Map<String, Any?>) {
            track("Tanka_Memo_StartUpload", map)
        }

        /**
         * 消息错误日志
         */
        fun reportMessageErrorLog(sessionId: String?, sessionType: Int? = null, log: String) {
            val params = mutableMapOf<String, Any?>()
            // sessionId and log are always put; sessionType is added only when it is non-null.
            params["sessionId"] = sessionId
            sessionType?.let {
                params["sessionType"] = it
            }
            params["log"] = log
            track("Tanka_Message_Error_Log", params)
        }

        /**
         * 服务端时间差
         */
        fun reportServerTimeDiff(diffTime: Long) {
            val params = mutableMapOf<String, Any?>()
            // Integer division truncates toward zero, so 1500 becomes 1 and -1500 becomes -1,
            // keeping the sign of the difference.
            params["diffTime"] = (diffTime / 1000)
            track("Tanka_Server_Time_diff", params)
        }

        /**
         * ChatA 耗时上报（仅调试上报开启时）
         */
        fun reportChatA(
            sceneType: SceneEnum,
            runType: ChatRun,
            appDuration: Long,
            saveDBCount: Int = 0,
            ioDuration: Long = 0,
        ) {
            // Does nothing unless isReportChatADebug returns true. Otherwise it forwards to
            // logChatAEvent with the label ChatA, reordering the arguments so ioDuration comes
            // before saveDBCount.
            if (!isReportChatADebug()) return
            logChatAEvent("ChatA", sceneType, runType, appDuration, ioDuration, saveDBCount)
        }

        /**
         * [funName] 函数名
         * [sceneType] 用户当前场景
         * [runType] 执行的任务
         * [ioDuration] IO耗时
         * [appDuration] 业务端耗时
         * [saveDBCount] 数据保存DB数(可选参数)
         */
        fun logChatAEvent(
            funName: String,
            sceneType: SceneEnum,
            runType: ChatRun,
            appDuration: Long,
            ioDuration: Long,
            saveDBCount: Int,
        ) {
        }

        /**
         * ChatA同步耗时
         */
        fun reportChatASyncDuration(errCode: Int, errMsg: String?, duration: Long, params: String? = null) {
            // errMsg and params are left out when null. duration is cut by integer division, so
            // 999 becomes 0.
            val map = mutableMapOf<String, Any?>()
            map["errCode"] = errCode
            errMsg?.let {
                map["errMsg"] = it
            }
            map["duration"] = (duration / 1000)
            params?.let {
                map["params"] = it
            }
            track("Tanka_ChatA_Sync_Duration", map)
        }

        private fun resolveIp(domain: String): String {
            return try {
                val host = domain.replace("^https?://".toRegex(), "")
                InetAddress.getByName(host).hostAddress ?: "unknown"
            } catch (e: Exception) {
                Logger.error("AnalyticsTracker", "获取IP地址失败: ${e.message}")
                "unknown"
            }
        }

        /**
         * Every event passes through this one call, always with false as the third argument.
         */
        fun track(eventName: String, params: Map<String, Any?>) {
            AgentTracker.trackEvent(eventName, params, false)
        }
    }
}
