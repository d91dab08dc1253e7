/*
 * Deletes cached files under the app's message, draft, session, organization and account cache
 * folders, and measures folder sizes. Automatic cleanup is a chain: the time pass reads the saved
 * time option, may delete files modified before a cutoff, and then calls the size pass. The size
 * pass removes the oldest files once the folder's total reaches the chosen limit. Manual clear
 * methods work out paths first and then delete them through deleteRecursively, mostly inside IO
 * coroutines. deleteRecursively and getFolderSize print and swallow exceptions instead of throwing
 * them.
 */
package com.dorridor.npc.ui.mesetting.storage

import android.text.TextUtils
import com.dorridor.npc.App
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.ImageSaver
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.chat.DBDraft
import com.dorridor.npc.db.entity.chat.IDBDraftEmojiInfo
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.PictureSharpnessEnum
import com.dorridor.npc.extension.getAccountCacheFolder
import com.dorridor.npc.extension.getLocalFilePathForMessage
import com.dorridor.npc.extension.getLocalPicturePath
import com.dorridor.npc.extension.getMsgCacheFolder
import com.dorridor.npc.extension.getOrgCacheFolder
import com.dorridor.npc.extension.getSecretThumbnailCacheFolder
import com.dorridor.npc.extension.getSecretThumbnailPathForMessage
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimerManager
import autoclear.AutoClearSizeOption
import autoclear.AutoClearTimeOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

object CacheManager {

    /**
     * 检查并自动清理缓存
     */
    fun checkAutoClearCache() {
        // Only the time pass is called here; once the access-token check passes, every path
        // through it ends by calling the size pass.
        checkAutoClearCacheByTime()//先通过时间维度清理 然后再通过空间维度清理
    }

    /**
     * 通过设置的时间维度检查缓存是否可以清理
     */
    fun checkAutoClearCacheByTime() {
        val accountManager = AccountManager.instance
        // Without an access token neither pass runs, because the size pass is never reached.
        if (!accountManager.hasAccessToken()) return
        val defaultOption = AutoClearTimeOption.NEVER
        val defaultTypeCode = defaultOption.typeCode.toString()
        // The option is stored as the string form of its type code; the default NEVER skips
        // straight to the size pass.
        val typeCodeStr = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_TIME",defaultTypeCode)
        if (typeCodeStr == defaultTypeCode) {
            checkAutoClearCacheBySize()
            return
        }
        val typeCode = typeCodeStr.toInt()

        // elapsedTime is a cutoff timestamp, not a duration. For WEEK it is now minus WEEK.time,
        // and any file last modified before that moment is deleted. A type code other than WEEK or
        // MONTH leaves it at 0 and falls through to the size pass.
        var elapsedTime = 0L
        if (typeCode == AutoClearTimeOption.WEEK.typeCode) {
            elapsedTime = System.currentTimeMillis() - AutoClearTimeOption.WEEK.time
        }else if (typeCode == AutoClearTimeOption.MONTH.typeCode) {
            elapsedTime = System.currentTimeMillis() - AutoClearTimeOption.MONTH.time
        }
        if (elapsedTime == 0L) {
            checkAutoClearCacheBySize()
            return
        }
        val msgCacheFolder = getMsgCacheFolder()
        val file = File(msgCacheFolder)
        if (!file.exists()) {
            checkAutoClearCacheBySize()
            return
        }
        // Any earlier registration under the same key is cancelled before a new one is started.
        TimerManager.cancel("CacheManager_checkAutoClearCacheByTime")
        TimerManager.startInterval(
            "CacheManager_checkAutoClearCacheByTime", 2,
            block = {
                CoroutineScope(Dispatchers.IO).launch {
                    // The cutoff was computed when this block was scheduled, so it is not
                    // recomputed when the block runs.
                    val fileList = ImageSaver.listFiles(getMsgCacheFolder())
                    // The sort does not change which files pass the filter; it only makes deletion
                    // and logging run oldest first.
                    val delFileList = fileList?.sortedBy { it.lastModified() }?.filter {
                        it.lastModified() < elapsedTime//把在指定时长以前的文件出来 等待删除
                    }
                    Logger.log("CacheManager", "name:${Thread.currentThread().name} " +
                            "delFileList:${delFileList?.size}")
                    delFileList?.forEach {
                        Logger.log("CacheManager", "checkAutoClearCacheByTime ${it.name} lastModified:${it.lastModified()} ")
                        it.delete()
                    }
                    // The size pass is called from the main dispatcher. It reads settings there
                    // and then starts its own IO coroutine.
                    CoroutineScope(Dispatchers.Main).launch {//再继续执行按空间清理
                        checkAutoClearCacheBySize()
                    }
                }
            },
        )
    }

    /**
     * 通过设置的空间维度检查缓存是否可以清理
     */
    private fun checkAutoClearCacheBySize() {
        val accountManager = AccountManager.instance
        if (!accountManager.hasAccessToken()) return
        val defaultOption = AutoClearSizeOption.NO_LIMIT
        val defaultTypeCode = defaultOption.typeCode.toString()
        val typeCodeStr = DBManager.getSetting("SETTING_STORAGE_AUTO_CLEAR_SIZE",defaultTypeCode)
        // NO_LIMIT ends the chain without deleting anything.
        if (typeCodeStr == defaultTypeCode) return

        val typeCode = typeCodeStr.toInt()

        var limitSize = 0L
        // A type code that matches none of these options leaves limitSize at 0, and the check
        // below returns.
        if (typeCode == AutoClearSizeOption.GB_5.typeCode) {
            limitSize = AutoClearSizeOption.GB_5.size
        }else if (typeCode == AutoClearSizeOption.GB_20.typeCode) {
            limitSize = AutoClearSizeOption.GB_20.size
        }else if (typeCode == AutoClearSizeOption.GB_50.typeCode) {
            limitSize = AutoClearSizeOption.GB_50.size
        }
        if (limitSize == 0L) return
        val msgCacheFolder = getMsgCacheFolder()
        val file = File(msgCacheFolder)
        if (!file.exists()) return
        TimerManager.cancel("CacheManager_checkAutoClearCacheBySize")
        CoroutineScope(Dispatchers.IO).launch {
            val fileList = ImageSaver.listFiles(getMsgCacheFolder())
            if (fileList.isNullOrEmpty()) return@launch
            val sortedFileList = fileList.sortedBy { it.lastModified() }
            //按时间顺序排列 优先删除以前的
            val totalFileSize = getFilesSize(file)
            // Below the limit nothing is deleted.
            if (totalFileSize < limitSize) return@launch
            val willBeDeleteFileList = arrayListOf<File>()
            var willBeDeleteSize = 0L
            val extraSize = 1024 * 1024 * 1024L//超出上限时额外多清理1GB
            // The target is the excess over the limit plus an extra 1 GB. For example, a 5 GB
            // limit with 5.5 GB cached gives an excess of 0.5 GB and a target of 1.5 GB.
            val willBeDeleteExtraMoreSize = totalFileSize - limitSize
            for (it in sortedFileList) {
                willBeDeleteFileList.add(it)//添加待删除文件
                willBeDeleteSize += it.length()//待删除文件大小
                // Files are added oldest first until the running sum exceeds the target, and the
                // file that crosses it is also deleted. If all listed files together stay under
                // the target, all of them are deleted.
                if (willBeDeleteSize <= willBeDeleteExtraMoreSize + extraSize) {
                    continue //大小没到要删除的最小尺寸或设计的多余要删除尺寸
                }
                break //到达要删除的尺寸
            }
            willBeDeleteFileList.forEach {
                Logger.log("CacheManager", "checkAutoClearCacheBySize ${it.name} lastModified:${it.lastModified()} ")
                it.delete()
            }
        }
    }

    /**
     * 删除指定路径的文件
     */
    fun deletePath(filePath: String) {
        // Passing false empties the folder but keeps the folder itself.
        deleteRecursively(filePath, false)
    }

    /**
     * 清理指定草稿的表情草稿的缓存文件
     */
    fun clearEmojiDraftCache(dbEmojiInfo: IDBDraftEmojiInfo?, sessionId: String?, orgId: String? = null) {
        // Returns without doing anything when the session id is empty, the emoji info is null or
        // the emoji id is null.
        if (sessionId.isNullOrEmpty()) return
        if (dbEmojiInfo == null) return
        val emojiId = dbEmojiInfo.emojiId ?: return
        val emojiName = dbEmojiInfo.emojiName
        // The suffix taken from the emoji name is used to build the path of the original-quality
        // picture, which is removed along with its folder.
        val emojiSuffix = getSuffix(emojiName)
        val filePath = getLocalPicturePath(emojiId, PictureSharpnessEnum.ORIGINAL, emojiSuffix, sessionId, orgId)
        deleteRecursively(filePath, true)
    }

    /**
     * 清理指定草稿的缓存文件
     */
    fun clearDraftCache(vararg dbDrafts: DBDraft) {//支持批量删
        // Download tasks for each draft's emojis are cancelled on the calling thread, before the
        // IO coroutine deletes any files.
        if (dbDrafts.isEmpty()) return
        dbDrafts.forEach {
            it.aiEmojiInfoList.forEach {
                DownloadTaskManager.INSTANCE.cancelTask(it.emojiId)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            dbDrafts.forEach { draft ->
                //删除草稿文件夹
                draft.filePath?.let { deleteRecursively(it, true) }
                draft.aiEmojiInfoList.forEach {
                    // clearEmojiDraftCache deletes synchronously, so it runs inside this IO
                    // coroutine.
                    clearEmojiDraftCache(it, draft.sessionId, orgId = draft.organizationId)
                }
            }
        }
    }

    fun clearMsgFolder(msg:DBMessage?) {
        // Messages that are not file types are ignored.
        if (msg == null || !MessageTypeEnum.isAllFileType(msg.type)) return
        val filePath = getLocalFilePathForMessage(msg)
        // The server thumbnail field is deleted as if it were a local path. When it is missing,
        // the empty string is skipped by deleteRecursively.
        val serverThumbPath = msg.file?.thumbnail ?: ""
        val thumbPath = getLocalPicturePath(
            msg.localId ?: "",
            pictureSharpnessEnum = PictureSharpnessEnum.THUMB,
            sessionId = msg.sessionId
        )
        val secretThumbPath = getSecretThumbnailPathForMessage(msg)
        // All four paths are computed on the caller's thread, and only the deletion runs on IO.
        CoroutineScope(Dispatchers.IO).launch {
            deleteRecursively(filePath, true)
            deleteRecursively(thumbPath, true)
            deleteRecursively(serverThumbPath, true)
            deleteRecursively(secretThumbPath, true)
        }
    }

    /**
     * 清理指定项目的缓存文件
     */
    fun clearCacheByOrgId(vararg orgIds: String) {
        if (orgIds.isEmpty()) return
        runIOThread {
            orgIds.forEach {
                val orgCacheFolder = getOrgCacheFolder(it)
                deleteRecursively(orgCacheFolder,true)
            }
        }
    }

    /**
     * 清除其他id下的缓存 除了当前的
     */
    fun clearOtherAccountCache() {
        val externalCacheDirPath = AppConfig.externalCacheDirPath
        val file = File(externalCacheDirPath)
        if (file.exists()){
            // The image loader's cache under the cache root is cleared before the external cache
            // directory is walked.
            ImageLoader.clearCache(App.getCacheRoot())
            file.listFiles()?.forEach {
                if (it.isDirectory) {
                    if (it.name == AccountManager.instance.accountId){
                        // For the current account, the walk goes two levels below
                        // getAccountCacheFolder() and empties each second-level entry except the
                        // protected ones.
                        File(getAccountCacheFolder()).listFiles()?.forEach {//遍历租户id下的文件管理 除了user的缓存
                            it.listFiles()?.forEach {
                                // Names are compared with "/" removed and case ignored. Matching
                                // folders (user cache and memo) are kept, and everything else is
                                // emptied through deletePath, which leaves the folder in place.
                                if (!it.name.equals(AppConfig.USER_CACHE_FOLDER.replace("/", ""), true)&&
                                    !it.name.equals(AppConfig.getMemoCacheFolder().replace("/", ""), true))//用户 我的笔记不用清理
                                deletePath(it.path)
                            }
                        }
                    }else if (!MessageTextUtils.hasLetterAndDigit(it.name))
                        //如果是其他不相干的id 除了含有字符的其他都是accountId 有数字说明就是登陆的其他用户了 就应该清掉
                    deletePath(it.path)
                }else {
                    // Plain files at the top level of the external cache directory are deleted
                    // outright.
                    it.delete()
                }
            }
        }
    }

    /**
     * 清理指定sessionId下的文件夹
     */
    fun clearSessionFolder(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            // Both the session's message cache and its secret thumbnail cache are removed,
            // including the folders themselves.
            val sessionCacheFile = getMsgCacheFolder(sessionId)
            deleteRecursively(sessionCacheFile, true)
            val secretCacheFile = getSecretThumbnailCacheFolder(sessionId)
            deleteRecursively(secretCacheFile, true)
        }
    }

    /**
     * 删除指定路径的文件
     * deleteThisPath为true时 既删除文件夹内文件又删除文件夹
     * deleteThisPath为false时 仅删除文件夹内文件
     * 如果只是单纯删除文件 那么将deleteThisPath设置为false 如果连同文件夹也一起删除 那么就把deleteThisPath设置为true
     */
    fun deleteRecursively(filePath: String, deleteThisPath: Boolean) {
        // An empty path does nothing. Any exception is printed and swallowed, so callers never
        // learn that a deletion failed.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                val file = File(filePath)
                if (file.exists()) {
                    if (file.isDirectory) {
                        val files = file.listFiles()
                        // A null listing throws here, and the catch below skips the rest of this
                        // path.
                        for (file in files!!) {
                            // Children always get true, so with deleteThisPath false the whole
                            // subtree is removed but the top folder stays.
                            deleteRecursively(file.absolutePath, true)
                        }
                    }
                    if (deleteThisPath) {
                        if (!file.isDirectory) {
                            file.delete()
                        } else {
                            val files = file.listFiles()
                            // A directory is deleted only if it is empty after its children were
                            // processed, so a child that failed to delete keeps its parents in
                            // place.
                            if (files != null && files.isEmpty()) {
                                file.delete()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 递归求取目录文件大小
     */
    @Throws(Exception::class)
    fun getFolderSize(file: File): Long {
        // A missing path counts as 0. A plain file also yields 0, because listFiles returns null
        // for it.
        if (!file.exists()) return 0L
        var size: Long = 0
        try {
            val fileList = file.listFiles()
            if (fileList == null || fileList.isEmpty()) {
                return size
            }
            for (i in fileList.indices) {
                size += if (fileList[i].isDirectory) {
                    getFolderSize(fileList[i])
                } else {
                    fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 求取文件总大小
     */
    fun getFilesSize(vararg files: File?): Long {
        var size = 0L
        // map is used only for its side effect of adding to size. Null entries are skipped, so
        // getFilesSize(dir, null) equals getFolderSize(dir).
        return files.map {
            if (it != null) size += getFolderSize(it)
        }.let {
            size
        }
    }
}
