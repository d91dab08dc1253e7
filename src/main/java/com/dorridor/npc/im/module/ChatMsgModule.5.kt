package com.dorridor.npc.im.module

import android.content.Context
import chat.media.MsgMediaHelper
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.api.manager.FileApiManager
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.util.DBFolderManager
import com.dorridor.npc.enums.MessageSendStatusEnum
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum
import com.dorridor.npc.extension.isFileExistForMessage
import com.dorridor.npc.extension.isMediaMsg
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import io.realm.RealmResults
import java.util.concurrent.ConcurrentHashMap

class ChatMsgModule {
    ///////////////////////////////////////////////////////////////////////////
    // 变量&初始化
    ///////////////////////////////////////////////////////////////////////////
    private val TAG = "ChatMsgModule"
    private var mBackgroundSessionId: String? = null
    /**
     * Maps a session id to its groups, keyed by a localId, each holding the group's messages.
     */
    private val mAllUnionMediaMsgMap = ConcurrentHashMap<String, Map<String, MutableList<DBMessage>>>()
    
    // 反向索引，用于快速查找消息ID对应的Key
    private val mReverseIndexMap = ConcurrentHashMap<String, Map<String, String>>()

    // 进度缓存：用于缓存进度计算结果，减少重复计算
    private val mProgressCacheMap = ConcurrentHashMap<String, Map<String, ProgressCache?>>()
    private val mThirdAiNewSessionTime: MutableMap<String, Long> = mutableMapOf()
    private val mThirdAiCurrentSession: MutableMap<String, String> = mutableMapOf()

    /**
     * 刷新第三方AI新会话时间列表（time 为 0 时清除该渠道的当前会话）
     * @param channelType Int
     * @param time Long
     */
    fun freshThirdAINewSessionTime(channelType: Int, time: Long) {
        // A time of 0 also drops the channel's current session. The 0 itself is still stored.
        if (time == 0L) {
            mThirdAiCurrentSession.remove(channelType.toString())
        }
        mThirdAiNewSessionTime[channelType.toString()] = time
    }

    fun getBackgroundSession(): String? {
        return mBackgroundSessionId
    }

    fun getDBSessionDataByFirstUnread(
            lockSessionTime: HashMap<String, Long>,
            isFilterEmail: Boolean,
            filterChannelTypeList: List<Int?>? = null,
            isFilterAiAssistant: Boolean = false
    ): DBSession? {
        // The keys are copied into a new list, so adding to it leaves the caller's lockSessionTime
        // unchanged.
        val excludeSupportAgent = lockSessionTime.keys.toMutableList()
        val historyUnreadTime: String = App.getStartTime()?.relatedId ?: ""
        // 如果不包含，添加
        if (!excludeSupportAgent.contains(historyUnreadTime)) {
            excludeSupportAgent.add(historyUnreadTime)
        }

        // The pending folder is searched first; the whole database is used only when it has no
        // unread session.
        if (AccountManager.getInstance().pendingStatus.isNotEmpty()) {
            // 先从当前文件夹中获取未读会话
            val dbSession =
                    DBFolderManager.getFirstUnreadDBSessionByFolderId(
                            AccountManager.getInstance().pendingStatus,
                            excludeSupportAgent,
                            isFilterEmail,
                            filterChannelTypeList,
                            isFilterAiAssistant
                    )
            if (null != dbSession) {
                return dbSession
            }
        }

        val dbSession =
                DBManager.getDBSessionByFirstUnread(
                        excludeSupportAgent,
                        isFilterEmail,
                        filterChannelTypeList,
                        isFilterAiAssistant
                )
        return dbSession
    }

    /**
     * 获取消息的标旗颜色
     * @param msg DBMessage?
     */
    fun getFlagStyle(msg: DBMessage?): Int {
        if (null == msg) {
            // A null message gives 0 rather than an enum code.
            return 0
        }

        // 如果是媒体消息，且为合并消息
        if (msg.isMediaMsg() && isMediaUnionByExistListMsg(msg.sessionId, msg.localId)) {
            val mediaUnionMsgMap = mAllUnionMediaMsgMap[msg.sessionId]
            if (mediaUnionMsgMap.isNullOrEmpty()) {
                return FlagStyleTypeEnum.UN_FLAG.typeCode
            }
            for (entry in mediaUnionMsgMap) {
                val dbMessageList = entry.value
                if (dbMessageList.isEmpty()) {
                    continue
                }
                val isMessageId = dbMessageList.any { it.localId == msg.localId }
                if (!isMessageId) {
                    continue
                }
                // The first flagged member decides the style for the whole group.
                val flagMsg = dbMessageList.firstOrNull { it.isFlag }
                return flagMsg?.flagStyleType ?: FlagStyleTypeEnum.BLUE_FLAG.typeCode
            }
            // The group map exists but no group holds this message.
            return FlagStyleTypeEnum.UN_FLAG.typeCode
        }

        return msg.flagStyleType
    }

    // 媒体合并消息中本地不存在的文件总大小
    fun getMediaUnionAllFileSize(relatedId: String?, localId: String?): String {
        // 将key 转为 (localId or msgId)
        if (localId == null) {
            return ""
        }
        if (relatedId == null) {
            return ""
        }
        val mediaUnionMsgMap = mAllUnionMediaMsgMap[relatedId] ?: return ""
        val unionBack2Key = getMediaUnionByKeyId(localId, relatedId)
        val messageList = mediaUnionMsgMap[unionBack2Key] ?: return ""
        if (messageList.isEmpty()) {
            return ""
        }

        var size = 0L
        try {
            // Iterates over a snapshot of the shared mutable list. On failure, the size summed up
            // to that point is still formatted.
            val messageListTemp = messageList.toList()
            for (message in messageListTemp) {
                val isExists = isFileExistForMessage(message)
                if (isExists) {
                    // 文件存在
                    continue
                }
                // 文件不存在
                size += message.file?.size ?: 0
            }
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionAllFileSize error: ${e.message}")
        }

        return MessageTextUtils.formatFileSize(size)
    }

    // 媒体未读消息合并，计算发送媒体消息失败数量
    fun getMediaUnionByFailCount(relatedId: String?, localId: String?): Int {
        // 将key 转为 (localId or msgId)
        if (localId == null) {
            return 0
        }
        if (relatedId == null) {
            return 0
        }
        val messageList =
                getMediaUnionMsgList(relatedId, getMediaUnionByKeyId(localId, relatedId)) ?: return 0

        // Counts FAIL members in the resolved group, including the member passed in.
        return messageList.count { it.status == MessageSendStatusEnum.FAIL.statusCode }
    }

    fun getMediaUnionByKeyId(localId: String?, relatedId: String?): String {
        // 将key转为 (localId or msgId)
        if (localId.isNullOrEmpty()) {
            return ""
        }
        // With no groups loaded, the id is its own key.
        if (mAllUnionMediaMsgMap.isEmpty()) {
            return localId
        }

        // Resolves a member localId to the key of the group that holds it. Every miss and every
        // exception falls back to localId itself, so callers always get a usable key.
        return try {
            // 优先使用反向索引查找
            if (relatedId.isNullOrEmpty()) {
                // relatedId为空，遍历所有反向索引
                for ((_, idToKeyMap) in mReverseIndexMap) {
                    // With no relatedId, the first reverse index that knows localId wins.
                    // Iteration order over the sessions is not fixed.
                    idToKeyMap[localId]?.let { return it }
                }

                // 反向索引未命中，从主Map中获取
                for ((_, mediaMap) in mAllUnionMediaMsgMap) {
                    if (mediaMap.containsKey(localId)) {
                        return localId
                    }
                }

                // 最终兜底：遍历查找 → 填充索引
                for ((sid, mediaMap) in mAllUnionMediaMsgMap) {
                    for ((k, msgList) in mediaMap) {
                        if (msgList.size > 0 && msgList.any { it.localId == localId }) {
                            // 填充反向索引，下次查找会直接命中
                            updateReverseIndex(sid, localId, k)
                            return k
                        }
                    }
                }
                // A localId not found in any group is treated as its own key.
                localId
            } else {
                // 使用反向索引快速查找
                val idToKeyMap = mReverseIndexMap[relatedId]
                if (idToKeyMap != null) {
                    val targetKey = idToKeyMap[localId]
                    if (targetKey != null) {
                        return targetKey
                    }
                }

                // 反向索引未命中，从主Map中获取
                val mediaMap = mAllUnionMediaMsgMap[relatedId]
                // A session with no groups cannot hold this id, so the id is used as its own key.
                if (mediaMap.isNullOrEmpty()) {
                    return localId
                }
                if (mediaMap.containsKey(localId)) {
                    return localId
                }
                // 遍历查找包含该消息的Key
                for ((k, msgList) in mediaMap) {
                    if (msgList.size > 0 && msgList.any { it.localId == localId }) {
                        // 填充反向索引
                        updateReverseIndex(relatedId, localId, k)
                        return k
                    }
                }
                // A localId not found in this session is treated as its own key.
                localId
            }
        } catch (e: Exception) {
            // Any exception during lookup yields localId as the key.
            localId
        }
    }

    fun getMediaUnionMainMsgById(relatedId: String?, msgId: String?): DBMessage? {
        if (relatedId == null) {
            return null
        }
        // A session with no groups has no main message.
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return null

        try {
            // 遍历全部合并消息
            for (messageList in mediaMap.values.toList()) {
                // 遍历每个
                val valuesTemp = messageList.toList()
                for (value in valuesTemp) {
                    // 如果匹配
                    if (value.msgId == msgId || value.localId == msgId) {
                        // 返回第一个
                        return messageList[0]
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionMainMsgById error: ${e.message}")
        }
        return null
    }

    // 媒体未读消息合并，判断是否为暂停下载消息（true 为暂停媒体消息）
    fun getMediaUnionMsgByPauseDownload(relatedId: String?, localId: String?): Boolean {
        if (localId == null) {
            return false
        }
        if (relatedId == null) {
            return false
        }
        // A message that is not in any group is reported as not paused.
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return false

        try {
            // 遍历全部合并消息
            for (messageList in mediaMap.values.toList()) {
                // 遍历每个
                val value = messageList.firstOrNull { it.localId == localId }

                // 如果匹配
                if (value != null) {
                    // 返回是否暂停下载
                    return value.isPauseDownload == 1
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionMsgByPauseDownload error: ${e.message}")
        }
        return false
    }

    // 从合并的未读消息中，获取消息数量
    fun getMediaUnionMsgCount(relatedId: String?, localId: String?): Int {
        if (localId == null) {
            return 0
        }
        if (relatedId == null) {
            return 0
        }
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return 0
        // This is a direct key lookup with no member resolution, so a localId that is only a
        // member gives 0.
        val messageList = mediaMap[localId]

        return messageList?.size ?: 0
    }

    fun getMediaUnionMsgList(relatedId: String?, localId: String?): MutableList<DBMessage>? {
        if (localId == null) {
            return null
        }
        if (relatedId == null) {
            return null
        }
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return null
        return when {
            // An exact key match comes first; otherwise the first group containing localId is
            // returned.
            mediaMap.containsKey(localId) -> {
                mediaMap[localId]
            }
            else -> {
                // 遍历查找包含该消息的列表
                try {
                    for (messageList in mediaMap.values.toList()) {
                        if (messageList.isEmpty()) {
                            continue
                        }
                        if (messageList.any { it.localId == localId }) {
                            return messageList
                        }
                    }
                } catch (e: Exception) {
                    // On failure, null is returned, the same result as no match.
                    Logger.d(TAG, "getMediaUnionMsgList error: ${e.message}")
                }
                null
            }
        }
    }

    fun getMediaUnionMsgListBySuccess(
            relatedId: String?,
            localId: String?,
            messages: RealmResults<DBMessage>?
    ): MutableList<DBMessage>? {
        if (localId == null) {
            return null
        }
        if (relatedId == null) {
            return null
        }
        // With no groups in any session there is nothing to filter.
        if (mAllUnionMediaMsgMap.isEmpty()) {
            return null
        }
        val mediaMap = mAllUnionMediaMsgMap[relatedId] ?: return null
        // With no Realm results, the cached members that have SUCCESS status are returned.
        if (messages.isNullOrEmpty()) {
            // 只返回成功数据
            val messageList = mediaMap[localId]?.filter { it.status == MessageSendStatusEnum.SUCCESS.statusCode }?.toMutableList()
            return messageList
        }
        val resultList = mutableListOf<DBMessage>()
        try {
            // 匹配数据
            // 只返回成功数据
            val messageList = mediaMap[localId]?.filter { it.status == MessageSendStatusEnum.SUCCESS.statusCode }
            // Realm objects are returned in group order, matched by localId. Members missing from
            // messages are dropped.
            messageList?.toList()?.forEach {
                val result = messages.firstOrNull { msg ->
                    msg.localId == it.localId
                }
                if (result != null) resultList.add(result)
            }
            return resultList
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionMsgListBySuccess error: ${e.message}")
            // On failure, whatever has been matched so far is returned.
            return resultList
        }
    }

    // 媒体未读消息合并，文件不存在显示条数
    fun getMediaUnionNoExistCount(context: Context, relatedId: String?, localId: String?): String {
        // 将key 转为 (localId or msgId)
        if (localId == null) {
            return ""
        }
        if (relatedId == null) {
            return ""
        }
        val mediaUnionMsgMap = mAllUnionMediaMsgMap[relatedId] ?: return ""
        val unionBack2Key = getMediaUnionByKeyId(localId, relatedId)
        val messageList = mediaUnionMsgMap[unionBack2Key] ?: return ""
        if (messageList.isEmpty()) {
            return ""
        }
        try {
            val messageListTemp = messageList.toList()
            val noExistFileList = messageListTemp.filter { message ->
                val isExists = isFileExistForMessage(message)
                // 文件不存在
                !isExists
            }
            // An empty string tells the caller that every file is present.
            if (noExistFileList.isEmpty()) {
                return ""
            }

            // 图片
            var picCount = 0
            // 视频
            var vidoeCount = 0
            // Any type other than VIDEO is counted as a picture.
            noExistFileList.forEach {
                if (it.type == MessageTypeEnum.VIDEO.typeCode) {
                    vidoeCount++
                } else {
                    picCount++
                }
            }

            val count = noExistFileList.size
            // The label says pictures only when all missing files are pictures and videos only
            // when all are videos; otherwise it uses the generic item label. The singular form is
            // used when the count is 1.
            if (count == picCount) {
                val strId = if (count == 1) R.string.workbench_medias_total_picture
                else R.string.workbench_medias_total_pictures
                return context.getString(strId, count.toString())
            }
            if (count == vidoeCount) {
                val strId = if (count == 1) R.string.workbench_medias_total_video
                else R.string.workbench_medias_total_videos
                return context.getString(strId, count.toString())
            }
            val strId = if (count == 1) R.string.chat_medias_item_ else R.string.chat_medias_items_
            return context.getString(strId, count.toString())
        } catch (e: Exception) {
            Logger.d(TAG, "getMediaUnionNoExistCount error: ${e.message}")
            return ""
        }
    }

    // 媒体未读消息合并，进度条百分比（0-100）
    fun getMediaUnionProgress(relatedId: String?, localId: String?): Int {
        // Either id being null gives 0 progress.
        if (relatedId == null) {
            return 0
        }
        if (localId == null) {
            return 0
        }
        val recoverMediaMap = mAllUnionMediaMsgMap[relatedId] ?: return 0
        // The key is looked up directly without getMediaUnionByKeyId, so a localId that is not a
        // group key gives 0.
        val recoverMediaList = recoverMediaMap[localId]
        if (recoverMediaList.isNullOrEmpty()) {
            return 0
        }

        try {
            // 检查缓存：如果缓存有效，直接返回缓存的进度
            val cache = getProgressCache(relatedId, localId)
            if (cache != null && cache.isValid(recoverMediaList.size)) {
                return cache.progress
            }

            // 性能优化：限制进度计算范围
            // 只计算前4条消息：各消息进度之和，除以 (条数*100) 再乘 100
            val maxProgressMessages = 4
            // Only the first four members are sampled. A group of ten whose first four are
            // complete reports 100 even if the rest are not.
            val messagesToCalculate = if (recoverMediaList.size > maxProgressMessages) {
              recoverMediaList.take(maxProgressMessages)
            } else {
                recoverMediaList
            }

            // Unreachable after the empty check above, but it keeps the division safe.
            if (messagesToCalculate.isEmpty()) {
                return 0
            }

            // 判断类型：任一消息正在上传则按上传计算
            val isUploadStatus = messagesToCalculate.any { MessageSendStatusEnum.isUploading(it) }
            val messagesToCalculateCount = messagesToCalculate.size
            
            // 计算总进度
            var totalProgress = 0f
            var completedCount = 0
            
            for (i in 0 until messagesToCalculateCount) {
                val message = messagesToCalculate[i]
                
                val progress = if (isUploadStatus) {
                    // 上传状态：发送成功或发送中取值100
                    if (message.status == MessageSendStatusEnum.SUCCESS.statusCode ||
                            message.status == MessageSendStatusEnum.SENDING.statusCode) {
                      // SENDING is treated as fully uploaded, the same as SUCCESS.
                      100
                    } else {
                        // 获取上传进度（可能正在上传）
                        if (message.localId != null && FileApiManager.INSTANCE.isUploading(message.localId)) {
                            FileApiManager.INSTANCE.getUploadProgress(message.localId)
                        } else {
                          // An item that has not started counts as 1 rather than 0, so a group
                          // with no progress still reports 1.
                          1
                        }
                    }
                } else {
                    // 下载状态：文件已存在取值100
                    if (isFileExistForMessage(message)) {
                        100
                    } else {
                        // 获取下载进度（可能正在下载）
                        if (message.localId != null && DownloadTaskManager.INSTANCE.isDownloading(message.localId)) {
                            // Reads the live download progress only while a task exists for this
                            // localId.
                            MsgMediaHelper.getDownloadProgressOrDefault(message.localId)
                        } else {
                            // 默认进度
                          1
                        }
                    }
                }
                totalProgress += progress
                completedCount++
            }

            // 计算进度
            val progress = if (completedCount <= 0) 0f else (totalProgress / (completedCount * 100) * 100)
            val progressInt = progress.toInt()
            
            // 缓存计算结果
            cacheProgress(relatedId, localId, progressInt, recoverMediaList.size, isUploadStatus)
            
            return progressInt
        } catch (e: Exception) {
            // 静默处理异常，避免影响其他功能
            return 0
        }
    }

    /**
     * 获取进度缓存统计信息（用于调试和监控）
     */
    fun getProgressCacheStats(): String {
        val cacheSize = mProgressCacheMap.size
        val totalCacheCount = mProgressCacheMap.values.sumOf { it.size }
        // Guards against dividing by zero when no session has cached entries.
        val averageCacheCount = if (cacheSize > 0) {
            totalCacheCount.toFloat() / cacheSize
        } else {
            0f
        }
        return "进度缓存统计：会话数=$cacheSize, 总缓存数=$totalCacheCount, 平均每会话缓存数=${String.format("%.2f", averageCacheCount)}"
    }
}
