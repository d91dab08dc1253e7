/*
 * Gathers file and cache helpers for notes, chat message caches, feature-flag checks, PDF export,
 * downloads and unzipping into one singleton object. The flag checks read a comma-separated
 * setting from DBManager and match it against the current account or organization id. Chat caches
 * are prefixed files in the app's filesDir. Memo detail caches live in a MemoC folder under the
 * organization's memo cache dir; some methods read, rewrite or evict them synchronously, and
 * others do it in IO-dispatcher coroutines. Several launches keep their Job in a field and cancel
 * the previous one first, so only the latest save, query or update of that kind keeps running.
 * Export and download work is tracked by downloadKeys, downloadJob and exportDisposable so that
 * cancelAllTasks can stop it, and exportSparkToPdf calls cancelAllTasks before starting.
 */
package com.dorridor.npc.util.file

import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tamsiree.rxkit.RxEncryptTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.DownloadTaskManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.memo.DBMemoTag
import com.dorridor.npc.db.organization.DBOrganizationManager
import com.dorridor.npc.entity.config.ConfigInfo
import com.dorridor.npc.entity.enterprise.Member
import com.dorridor.npc.enums.MemoTypeEnum
import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.extension.getSGson
import com.dorridor.npc.extension.getTmpCacheDir
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.runIOThread
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.util.LoginUserHelper
import loading.showLoadingDialog
import app.log.Logger
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.zip.ZipInputStream

object SparkFileHelper {
    var TAG = "FileHelper"
        private set
    var memoTypeCode = MemoTypeEnum.MEMO_V2.typeCode
        private set

    /**
     * Each job field holds the last launch of one kind, so the next call of that kind can cancel
     * it before starting its own.
     */
    private var memoQueryJob: Job? = null
    private var memoSaveJob: Job? = null
    private var jsonUpdateJob: Job? = null
    private var jsonSyncJob: Job? = null
    private var fetchJob: Job? = null
    // 最后一次执行时间
    private var lastQueryTime = 0L

    /*** PDF export dependency ***/
    private val downloadKeys = mutableListOf<String>()
    /**
     * Set by exportSparkToPdf and disposed and cleared by cancelAllTasks.
     */
    internal var exportDisposable: Disposable? = null
    internal var documentsDir: File? = null
    private var htmlExportType: Int = 0
    // 下载任务
    internal var downloadJob: Job? = null
    /*** PDF export dependency ***/

    /**检查是否启用新竞技场功能*/
    fun isArenaEnabled(): Boolean {
        // Reads the setting as a comma-separated list of account ids. A missing setting or an
        // empty string enables the feature, and the literal "[]" disables it. Otherwise the
        // feature is on only when one token exactly equals the current accountId. Example: "u1,u2"
        // with accountId u2 gives true, while "u1, u2" gives false because the space stays in "
        // u2".
        return DBManager.getSetting("FUNCTION_ENABLED_ARENA")?.run {
            if (isEmpty()) return true
            if ("[]" == this) return false
            split(",").takeIf { it.isNotEmpty() }?.any { it == OrganizationManager.currentUser().accountId } ?: false
        } ?: true
    }

    /**检查是否启用欢迎页*/
    fun isWelcomeEnabled(): Boolean {
        // Same rule as isArenaEnabled, applied to the welcome setting and the current account id.
        return DBManager.getSetting("FUNCTION_ENABLED_WELCOME")?.run {
            if (isEmpty()) return true
            if ("[]" == this) return false
            split(",").takeIf { it.isNotEmpty() }?.any { it == OrganizationManager.currentUser().accountId }?:false
        } ?: true
    }

    /**
     * True only for a non-blank url ending in .gif, compared case-insensitively, so "a.GIF" passes
     * and null or "   " gives false.
     */
    fun isGifUrl(url: String?): Boolean = url?.run{ isNotBlank() && url.endsWith(".gif", true) } ?: false

    fun isLineManagerEnabled(): Boolean {
        // Same list rule as the account checks, but tokens are compared with the current
        // organization's id. With no current organization no token can match, so any non-empty
        // list other than "[]" yields false.
        return DBManager.getSetting("FUNCTION_ENABLED_LINE_MANAGER")?.run {
            if (isEmpty()) return true
            if ("[]" == this) return false
            split(",").takeIf { it.isNotEmpty() }?.any { it == DBOrganizationManager.getCurrentOrg()?.organizationId }?:false
        } ?: true
    }

    fun updateLineManagerVisibility(view: View) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space when the line
        // manager is disabled.
        if (isLineManagerEnabled()) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * 创建消息缓存文件所以路径
     * @param chatId 信息id
     * @return 返回文件
     * */
    internal fun getChatCacheFile(chatId: String?): File {
        // One file per chat id in the internal filesDir; the prefix must match the one
        // clearChatCache scans for. A null chatId is rendered by the string template as the text
        // null.
        val fileName = "miro_cache_message_file__$chatId"
        val internalDir = App.getInstance().filesDir
        return File(internalDir, fileName)
    }

    /**
     * 获取指定消息的缓存JSON
     * @param chatId 信息id
     * @param callback jsonString
     * */
    fun loadChatMessageFile(chatId: String, callback: (String?) -> Unit) {
        // A missing file is reported synchronously on the caller's thread. An existing one is read
        // whole and delivered from inside runIOThread, so where the callback runs depends on which
        // case applies.
        val f = getChatCacheFile(chatId)
        if (!f.exists()) {
           callback(null)
            return
        }
        runIOThread {
            callback(f.readText())
        }
    }

    /**
     * 保存消息缓存文件到本地
     * @param chatId 消息唯一id
     * @param json 缓存数据
     * */
    fun saveChatMessage(chatId: String, json: String) {
        // bufferedWriter replaces any earlier content for this chat id, and use closes the writer
        // even if write throws.
        runIOThread {
            getChatCacheFile(chatId).bufferedWriter().use {
                it.write(json)
                it.flush()
            }
        }
    }

    /**
     * 获取统一配置信息
     * */
    fun fetchConfigInfo(callback: (ConfigInfo) -> Unit = {}) {
        // Launched in a fresh IO scope that nothing here keeps or cancels, so the work outlives
        // the caller; the default callback ignores the result.
        CoroutineScope(Dispatchers.IO).launch {
            ReadConfigInfoFromFileCoroutine(callback)
        }
    }

    /**
     * 通过json更新配置信息
     * @param jsonString json string
     */
    fun parseConfigInfo(jsonString: String): ConfigInfo? {
        // Every parse or other failure is printed and swallowed, so null means either bad JSON or
        // input that Gson maps to no object.
        var bean: ConfigInfo? = null
        try {
            bean = getSGson().fromJson(jsonString, ConfigInfo::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        } catch (e: Exception) { //捕获其它异常
            e.printStackTrace()
        }
        return bean
    }

    fun parseSparkTab(jsonString: String): SparkTabBean? {
        var tab: SparkTabBean? = null
        try {
            tab = getSGson().fromJson(jsonString, SparkTabBean::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        } catch (e: Exception) { //捕获其它异常
            e.printStackTrace()
        }
        return tab
    }

    fun parseSparkTabList(jsonString: String): List<SparkTabBean>? {
        var result: List<SparkTabBean>? = null
        val listType = object : TypeToken<List<SparkTabBean>>() {}.type
        try {
            // A JSON null fails the non-null declaration of list and falls into the generic catch,
            // which also gives null.
            val list: List<SparkTabBean> = getSGson().fromJson(jsonString, listType)
            val count = list.size
            // Unlike parseSparkTab, an empty array also becomes null here, so "[]" and malformed
            // JSON look the same to callers.
            if (count <= 0)
                return null
            result = list
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        } catch (e: Exception) { //捕获其它异常
            e.printStackTrace()
        }
        return result
    }

    /**
     * An empty array comes back as an empty list here, not null as in parseSparkTabList; parse
     * failures give null.
     */
    fun parseMemoTagList(jsonString: String): List<DBMemoTag>? {
        var tags: List<DBMemoTag>? = null
        try {
            tags = getSGson().fromJson(jsonString, object : TypeToken<List<DBMemoTag>>() {}.type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        } catch (e: Exception) { //捕获其它异常
            e.printStackTrace()
        }
        return tags
    }

    /**异步获取SparkList*/
    fun fetchSparkList(callback: (List<SparkTabBean>?) -> Unit) {
        // Each caller gets its own read: cancelling another caller's job lost its callback (both notes tabs merge through here).
        fetchJob = CoroutineScope(Dispatchers.IO).launch {
            // The callback goes straight to FetchSparkListCoroutine; fetchJob only records the
            // latest launch.
            FetchSparkListCoroutine(callback)
        }
    }

    /**
     * 根据Spark标识获取SparkList
     * @param localId 数据标识
     * @param callback 获取到的数据
     * */
    fun queryMemoCacheByLocalId(localId: String, callback: (SparkTabBean?) -> Unit) {
        // 防抖
        val currentTime = System.currentTimeMillis()
        // 如果距离上次执行时间小于 100ms，则忽略请求
        if (currentTime - lastQueryTime < 100) return
        // Debounce window, measured from the last accepted call: a call less than 100 ms later
        // returns without ever invoking its callback. Example: a call accepted at 1000 drops one
        // at 1050, but one at 1100 runs because 100 is not below 100.
        lastQueryTime = currentTime

        Logger.d(TAG, "getMemoCCacheByLocalId执行了")
        // Cancelling only asks the previous loader to stop. Coroutine cancellation takes effect at
        // its next suspension or check, so an older callback can still arrive if the loader has
        // already passed that point.
        memoQueryJob?.cancel()
        memoQueryJob = CoroutineScope(Dispatchers.IO).launch {
            MemoCacheLoader(callback, localId)()
        }
    }

    fun loadSparkListByOrg(orgId: String?, callback: (List<SparkTabBean>?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            GetSharedMemosFromFile(orgId, callback).run()
        }
    }

    /**
     * 获取指定的spark数据
     * @param localId spark唯一标识
     * @return 返回获取到的数据
     * */
    fun loadMemoCacheByLocalId(localId: String, callback: (SparkTabBean?) -> Unit) {
        // Runs synchronously on the caller's thread. The folder comes from the logged-in user's
        // organizationName, so the same localId reads a different file after the organization
        // changes.
        val folder = File(getMemoCacheDir(LoginUserHelper.getInstance().organizationName), "MemoC")
        if (!folder.exists() || !folder.isDirectory) {
            callback(null)
            return
        }
        try {
            var isFound = false
            folder.listFiles()?.forEach { file ->
                if (file.isFile) {
                    // Files are named by the bare localId, so a match is exact file-name equality.
                    // A file that fails to parse still counts as found and reports null through
                    // parseSparkTab.
                    if (file.name == localId) {
                        val stringBuilder = StringBuilder()
                        FileInputStream(file).bufferedReader().use {
                            it.readText()
                                .let { text -> stringBuilder.append(text) }
                        }
                        val json = stringBuilder.toString()
                        val tab = parseSparkTab(json)
                        callback(tab)
                        isFound = true
                    }
                }
            }
            // 如果没有找到文件
            if (!isFound) {
                // Reached both when no file matches and when listFiles returns null.
                callback(null)
            }
        } catch (e: Exception) {
            // 捕获其它异常
            callback(null)
        }
    }

    /**
     * 获取同步完成之后的最新数据
     * @param callback 数据获取回调
     */
    fun fetchDataThen(callback: () -> Unit) {
        // Delegates to SyncLocalMemos in an untracked IO scope; the callback receives no data.
        CoroutineScope(Dispatchers.IO).launch {
            SyncLocalMemos(callback)
        }
    }

    /**
     * 标记记忆的本地缓存为已被服务器同步过的数据
     * */
    fun markMemoCacheSynced() {
        // Synchronous pass over every file in the MemoC folder. Each parsed entry whose isSyncData
        // is false is set to true, and its whole file is rewritten as Gson JSON.
        val folder = File(getMemoCacheDir(LoginUserHelper.getInstance().organizationName), "MemoC")
        if (!folder.exists() || !folder.isDirectory) {
            return
        }
        val fileList = folder.listFiles() ?: return
        if (fileList.isEmpty()) return
        // Any exception ends the loop silently, so files after the failing one keep their old
        // flag.
        try {
            fileList.forEach {
                // 判断是否为文件
                if (it.isFile) {
                    val stringBuilder = StringBuilder()
                    FileInputStream(it).bufferedReader().use { buf ->
                        buf.readText()
                            .let { text -> stringBuilder.append(text) }
                    }
                    val json = stringBuilder.toString()
                    parseSparkTab(json)?.run {
                        // Entries that are already synced, and files that fail to parse, are left
                        // untouched, so repeated calls only rewrite files whose flag changes.
                        if (isSyncData) return@run
                        isSyncData = true
                        val newJson = getSGson().toJson(this)
                        FileOutputStream(it).use { fos -> fos.write(newJson.toByteArray()) }
                    }
                }
            }
        } catch (e: Exception) {
            // 捕获其它异常
        }
    }

    fun sparkTabsToJson(sparkTabBeans: List<SparkTabBean>?): String? {
       // An empty list is treated like null and yields null rather than "[]".
       return sparkTabBeans?.run { if (isEmpty()) null else getSGson().toJson(this) }
    }

    fun memoTagsToJson(memoTags: List<DBMemoTag>?): String? {
        // Same empty-or-null rule as sparkTabsToJson, applied to tags.
        return memoTags?.run { if (isEmpty()) null else getSGson().toJson(this) }
    }

    /**将成员信息转换为JSONObject*/
    fun memberToJson(member: Member?): JSONObject? {
        if (member == null) return null
        // Round-trips through Gson to build an org.json JSONObject, so the keys follow Gson's
        // mapping of Member.
        val json = getSGson().toJson(member)
        return JSONObject(json)
    }

    /**清除单条记忆缓存*/
    fun deleteMemoCacheFile(fileName: String) {
        // Resolves fileName directly in the organization's memo cache dir, not in the MemoC
        // subfolder used by saveMemoCacheSync and loadMemoCacheByLocalId.
        val sd = getMemoCacheDir(LoginUserHelper.getInstance().organizationName)
        val file = File(sd, fileName)
        if (file.exists()) file.delete()
    }

    /**
     * 异步保存记忆列表
     * @param jsonArray spark列表数据
     */
    fun saveMyMemosAsync(jsonArray: JSONArray?, callback: (List<SparkTabBean>?) -> Unit) {
        // Null or empty input answers null synchronously, before any coroutine starts.
        if (jsonArray == null || jsonArray.length() == 0) {
            callback.invoke(null)
            return
        }
        // Cancelling the previous jsonSyncJob lets a newer list replace a save that is still
        // pending, and the cancelled save's callback may never run.
        jsonSyncJob?.cancel()
        jsonSyncJob = CoroutineScope(Dispatchers.IO).launch {
            FileHelper.saveMyMemosToFile(jsonArray, callback)
        }
    }

    /**
     * 异步保存记忆列表
     * @param jsonArray spark列表数据
     */
    fun saveSharedMemosAsync(jsonArray: JSONArray?, callback: (List<SparkTabBean>?) -> Unit) {
        // Unlike saveMyMemosAsync, these launches are not kept in a job field, so two calls can
        // save concurrently. A null or empty array calls back with null immediately.
        jsonArray?. run {
            if (length() == 0) {
                callback.invoke(null)
                return
            }
            // 使用异步线程处理
            CoroutineScope(Dispatchers.IO).launch {
                saveSharedMemosCoroutine(this@run, callback)
            }
        } ?: callback.invoke(null)
    }

    /**获取我的记忆缓存*/
    fun fetchSparkListByOrg(orgId: String?, callback: (List<SparkTabBean>?) -> Unit) {
        // Reads the personal note cache through MyMemosLoader for the given orgId, in a launch
        // that nothing here cancels.
        CoroutineScope(Dispatchers.IO).launch {
            MyMemosLoader(orgId, callback)()
        }
    }

    /**
     * 根据项目名称生成安全的文件名 (导出为PDF文档的工具)
     * */
    fun sanitizeFileName(activity: BaseActivity, name: String, maxLength: Int = 50): String {
        // 先去除非法字符: \ / : * ? " < > |
        val illegalChars = "[\\\\/:*?\"<>|]".toRegex()
        // The steps run in order: illegal and control characters become underscores, the result is
        // trimmed, then runs of underscores collapse into one. Example: " a:b??c " becomes
        // "a_b__c" after trimming and "a_b_c" after collapsing. ":x" keeps its leading underscore
        // as "_x", because trim removes only whitespace.
        val sanitized = name.replace(illegalChars, "_")
            .replace("[\\p{Cntrl}]".toRegex(), "_")
            .trim()
            .replace("_+".toRegex(), "_")
        // A name that is empty after trimming, such as "  ", falls back to the digest_untitled
        // string, and the fallback is truncated like any other name.
        val finalSafeName = sanitized.ifEmpty { activity.getString(R.string.digest_untitled) }
        // take cuts by characters, so a 60-character name keeps its first 50.
        return finalSafeName.take(maxLength)
    }

    /**
     * 异步更新记忆缓存
     * @param newJsonObject 服务器返回的json数据
     */
    fun updateMemoCache(newJsonObject: JSONObject) {
        // Only the latest server object's merge is kept; a pending one is cancelled before the new
        // one starts.
        jsonUpdateJob?.cancel()
        jsonUpdateJob = CoroutineScope(Dispatchers.IO).launch {
            FileHelper.saveMyMemosToFileAppendOrReplace(newJsonObject)
        }
    }

    /**将文件写入指定的输出流中*/
    fun copyFileToUri(
        activity: BaseActivity,
        fileUrl: File,
        uri: Uri?
    ) {
        activity.lifecycleScope.launch {
            // uri must be non-null, or the !! throws inside the coroutine. lifecycleScope ties the
            // copy to the activity, which cancels it when the activity is destroyed.
            SaveFile(activity, uri!!, fileUrl).run()
        }
    }

    /**
     * 异步保存记忆Memo数据到缓存
     * */
    fun saveMemoCache(id: String, content: String?) {
        Logger.d("toSaveMemoCCache", "saveFileCacheForMemoc id:${id} content:${content}")

        // Each save cancels the pending one, so during rapid edits only the latest content is
        // meant to reach the cache. onMemoConflict works by cancelling this same job field.
        memoSaveJob?.cancel()
        memoSaveJob = CoroutineScope(Dispatchers.IO).launch {
            FileHelper.saveFileCacheForMemoc(id, content)
        }
    }

    /** On an upload conflict: a pending cache save is dropped so it cannot overwrite the copies. */
    fun onMemoConflict() {
        // Only the pending job is cancelled; content already written stays on disk.
        memoSaveJob?.cancel()
    }

    /**移除Memo缓存*/
    fun removeMemoCache(id: String) {
        // This launch is untracked, so it can run alongside a saveMemoCache job for the same id,
        // and their order is not fixed.
        CoroutineScope(Dispatchers.IO).launch {
            RemoveMemoCacheCoroutine(id)
        }
    }

    /**
     * 保存记忆Memo数据到缓存
     * @param id 当前数据标识
     * @param content 保存的数据
     * */
    fun saveMemoCacheSync(id: String, content: String?) {
        Logger.d("toSaveMemoCCache", "saveFileCacheForMemocSunThread content:${content}")
        // Blocking counterpart of saveMemoCache: it runs on the caller's thread and creates the
        // MemoC folder on first use.
        val cacheDir = File(getMemoCacheDir(LoginUserHelper.getInstance().organizationName), "MemoC")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        val file = File(cacheDir, id)
        try {
            val files = cacheDir.listFiles()
            // 超过50个文件则删除第一个文件（最旧的修改时间）
            if (files != null && files.size >= 50) {
                // At most one file is evicted per call: the one with the oldest lastModified.
                // Example: with 50 files present, the oldest is deleted and the new one written,
                // leaving 50. This also happens when id already exists and is overwritten, which
                // can leave 49.
                val byLastModified = { f1: File, f2: File -> f1.lastModified().compareTo(f2.lastModified()) }
                Arrays.sort(files, byLastModified)
                files[0].delete()
            }
            // 写入新的JSON
            FileOutputStream(file).use { fos ->
                Logger.d("SparkDetail详情写入数据---->", content)
                // A null content still creates or truncates the file, leaving it empty.
                content?.run {
                    fos.write(this.toByteArray())
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions reach the caller.
            e.printStackTrace()
            Logger.d("SparkDetail详情写入数据异常了---->", e.message)
        }
    }

    /**删除指定的消息缓存文件*/
    fun deleteChatCache(chatId: String?) {
        // Null or empty ids are ignored, so a file name made of the prefix alone is never built.
        chatId?.run {
            if (isNotEmpty()) {
                runIOThread {
                    val file = getChatCacheFile(this@run)
                    if(file.exists()) file.delete()
                }
            }
        }
    }

    /**删除所有消息本地缓存文件*/
    fun clearChatCache() {
        runIOThread {
            val dir = App.getInstance().filesDir
            // 遍历目录中的所有文件
            dir.listFiles()?.forEach { file ->
                if (file.name.startsWith("miro_cache_message_file__")) {
                    // Deletes every file carrying the prefix that getChatCacheFile uses, whichever
                    // chat it belongs to.
                    file.delete()
                }
            }
        }
    }

    /**
     * 导出Spark分享的PDF文件
     * @param activity 当前用户操作对象
     * @param sparkTabBean 需要导出的数据
     * @param exportHtml HTML格式的数据
     * */
    fun exportSparkToPdf(activity: BaseActivity, sparkTabBean: SparkTabBean?, exportHtml: String) {
        // Stops any earlier download, poll job or export first, so their callbacks cannot act
        // during this new export.
        cancelAllTasks()
        if (!isCheckNetworkToast(true)) {
            return
        }
        // The public Documents directory is kept in documentsDir, and an Example_PDFs folder
        // inside it receives the export.
        documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        if (documentsDir?.exists() == false) {
            documentsDir?.mkdirs()
        }
        val pdfDir = File(documentsDir, "Example_PDFs")
        if (!pdfDir.exists()) {
            pdfDir.mkdirs()
        }
        // The date stamp is used only for files named after the user, not for titled notes.
        val pdfFileTimestamp =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        // A null note or title becomes an empty string, which sanitizeFileName then replaces with
        // the untitled fallback.
        val cleanTitle = sparkTabBean?.title?.trim() ?: ""
        var sanitizedTitle = sanitizeFileName(activity, cleanTitle)
        // 动态生成文件名
        var fileName = if (sanitizedTitle.isEmpty() || sanitizedTitle == activity.getString(R.string.spark_untiled)) {
            "${sanitizeFileName(activity, LoginUserHelper.getInstance().realName.trim())}_$pdfFileTimestamp.pdf"
        } else {
            "$sanitizedTitle.pdf"
        }
        // Names are deduplicated by probing, and counter is raised before the first retry. Titled
        // notes go Title.pdf, Title_2.pdf, Title_3.pdf; untitled ones go Name_<yyyyMMdd>.pdf,
        // Name_<yyyyMMdd>_2.pdf.
        var counter = 1
        // 检查文件是否存在，若存在则添加阿拉伯数字后缀
        while (File(pdfDir, fileName).exists()) {
            counter++
            fileName = if (sanitizedTitle.isEmpty() || sanitizedTitle == activity.getString(R.string.spark_untiled)) {
                "${sanitizeFileName(activity, LoginUserHelper.getInstance().realName.trim())}_${pdfFileTimestamp}_$counter.pdf"
            } else {
                "${sanitizedTitle}_$counter.pdf"
            }
        }
        val file = File(pdfDir, fileName)
        val fileUri = Uri.fromFile(file)
        // The key hashes localId and updateTime together, so the same note version always yields
        // the same key and any update yields a new one.
        val localId = RxEncryptTool.encryptMD5ToString("${sparkTabBean?.localId}:${sparkTabBean?.updateTime}")
        val params = mutableMapOf<String, Any>().apply {
            put("baseFileName", sparkTabBean?.title ?: activity.getString(R.string.spark_untiled))
            put("pages", ArrayList<Map<String, Any>>().apply {
                add(mutableMapOf<String, Any>("content" to exportHtml))
            })
            put("localId", localId)
            put("category", 9)
        }
        val tip = activity.getString(R.string.memories_exporting, "PDF")
        activity.showLoadingDialog(tip)
        val callback = SaveUriCallback(activity, localId, fileUri, file)
        // The returned Disposable is kept so that cancelAllTasks can dispose the request.
        // SaveUriCallback receives the target file and its file Uri.
        exportDisposable = ApiManager.INSTANCE.htmlExportFile(htmlExportType, params, callback, activity)
    }

    /**
     * 下载文件
     * @param activity 当前用户操作对象
     * @param url 文件的URL地址
     * @param uri 保存文件的URI
     * @param targetFile 目标文件
     */
    fun downloadFile(
        activity: BaseActivity,
        url: String?,
        uri: Uri?,
        targetFile: File
    ) {
        // With no network, or a null or blank url, the loading dialog is dismissed and targetFile
        // deleted, so no partial target is left behind.
        if (!isCheckNetworkToast() || url.isNullOrBlank()) {
            activity.dismissLoadingDialog()
            showToast(R.string.common_tip_load_failed)
            // 删除目标文件
            targetFile.delete()
        } else {
            // The MD5 of the url is the task key, so downloading the same url again cancels the
            // running task and starts over instead of running two tasks.
            val key = RxEncryptTool.encryptMD5ToString(url)
            val savePath = getTmpCacheDir()
            // 检查任务是否已存在
            val isDownload = DownloadTaskManager.INSTANCE.isDownloading(key)
            if (isDownload) {
                DownloadTaskManager.INSTANCE.cancelTask(key)
            }
            // Keys are added but not removed on completion. The list grows until cancelAllTasks
            // clears it, and a restarted url appears twice.
            downloadKeys.add(key)
            val downloadCallback = FileDownloadCallback(activity, uri, targetFile)
            // The temporary name is the current time in milliseconds, so each start gets its own
            // file in the temp cache dir.
            DownloadTaskManager.INSTANCE.startTaskByHigh(url, key, savePath, "" + System.currentTimeMillis(), downloadCallback)
        }
    }

    /**
     * 下载MemoDetail的写作Spark文件
     * @param activity 当前用户操作对象
     * @param localId 数据标识
     * */
    fun downloadMemoFile(activity: BaseActivity, localId: String, uri: Uri, targetFile: File) {
        // Same failure cleanup as downloadFile.
        if (!isCheckNetworkToast(true)) {
            activity.dismissLoadingDialog()
            showToast(R.string.common_tip_load_failed)
            // 清除当前目标文件
            targetFile.delete()
            return
        }
        // The polling job lives in the activity's lifecycleScope and is kept in downloadJob, so it
        // stops with the activity or with cancelAllTasks.
        downloadJob = activity.lifecycleScope.launch {
            pollQueryCoroutine(activity, localId, uri, targetFile)
        }
    }

    /**复制指定的记忆*/
    fun copyMemoSparks(activity: BaseActivity, memeoId: String) {
        // The request identifies the memo under the noteId key, and FileHelperSupport receives the
        // response along with the activity.
        val dataMap = mutableMapOf<String, Any>("noteId" to memeoId)
        activity.showLoadingDialog()
        ApiManager.INSTANCE.saveCopySparks(dataMap, FileHelperSupport(activity), activity)
    }

    /**取消所有工作任务*/
    fun cancelAllTasks() {
        // Each handle is set to null after it is stopped, so a second call does nothing and
        // exportSparkToPdf can call this unconditionally.
        downloadJob?.cancel()
        downloadJob = null
        downloadKeys.forEach{ key ->
            DownloadTaskManager.INSTANCE.cancelTask(key)
        }
        downloadKeys.clear()
        exportDisposable?.dispose()
        exportDisposable = null
    }

    /**解压zip文件*/
    fun unzipFile(zipFilePath: String): Boolean {
        // Extracts into the zip file's own parent directory; a path with no parent returns false
        // before anything is opened.
        val buffer = ByteArray(1024)
        val zipFile = File(zipFilePath)
        val parentDir = zipFile.parentFile
        if (parentDir == null) return false
        
        Logger.d(TAG, "开始解压ZIP文件: $zipFilePath")
        Logger.d(TAG, "解压目标目录: ${parentDir.absolutePath}")
        Logger.d(TAG, "ZIP文件大小: ${zipFile.length()}")
        
        try {
            val basePath = parentDir.canonicalPath
            ZipInputStream(FileInputStream(zipFile)).use { zis ->
                var zipEntry = zis.nextEntry
                while (zipEntry != null) {
                    val newFile = File(parentDir, zipEntry.name)
                    val entryPath = newFile.canonicalPath
                    // Each entry's canonical path must equal the target directory or start with it
                    // plus a separator; the separator stops a sibling such as dir2 from matching
                    // dir. An entry like "../x" throws, the catch turns that into false, and
                    // entries already extracted stay in place.
                    if (entryPath != basePath && !entryPath.startsWith(basePath + File.separator)) {
                        throw IOException("ZIP entry is outside of the target directory: ${zipEntry.name}")
                    }
                    if (zipEntry.isDirectory) {
                        // mkdirs returns false when the directory already exists, so the logged
                        // flag does not signal an error.
                        val created = newFile.mkdirs()
                        Logger.d(TAG, "创建目录: ${zipEntry.name}, 成功: $created")
                    } else {
                        // 确保父目录存在
                        val parentDirCreated = newFile.parentFile?.mkdirs() ?: false
                        Logger.d(TAG, "创建父目录: ${newFile.parentFile?.absolutePath}, 成功: $parentDirCreated")
                        
                        FileOutputStream(newFile).use { fos ->
                            var len: Int
                            // read returns -1 at the end of the current entry, which ends the copy
                            // for that entry only.
                            while (zis.read(buffer).also { len = it } > 0) {
                                fos.write(buffer, 0, len)
                            }
                        }
                    }
                    zipEntry = zis.nextEntry
                }
                zis.closeEntry()
                // Returning inside use still closes the stream before true reaches the caller.
                return true
            }
        } catch (e: IOException) {
            // Only IOException becomes false; other exceptions propagate.
            Logger.e(TAG, "解压ZIP文件失败", e)
            e.printStackTrace()
        }
        return false
    }

    // The names other callers use for the note caches and helpers above.
    fun readMyNotesCache(orgId: String?, callback: (List<SparkTabBean>?) -> Unit) = fetchSparkListByOrg(orgId, callback)
    /**
     * readMyNotesCache goes through MyMemosLoader and readSharedNotesCache through
     * GetSharedMemosFromFile, even though the underlying names fetchSparkListByOrg and
     * loadSparkListByOrg look alike.
     */
    fun readSharedNotesCache(orgId: String?, callback: (List<SparkTabBean>?) -> Unit) = loadSparkListByOrg(orgId, callback)
    fun saveMyNotesCache(jsonArray: JSONArray?, callback: (List<SparkTabBean>?) -> Unit) = saveMyMemosAsync(jsonArray, callback)
    fun saveSharedNotesCache(jsonArray: JSONArray?, callback: (List<SparkTabBean>?) -> Unit) = saveSharedMemosAsync(jsonArray, callback)
    fun toJsonString(sparkTabBeans: List<SparkTabBean>?): String? = sparkTabsToJson(sparkTabBeans)
    fun toJson(member: Member?): JSONObject? = memberToJson(member)
    /**
     * Unlike toJson, a null member yields an empty JSONObject instead of null.
     */
    fun toJsonObject(member: Member?): JSONObject = memberToJson(member) ?: JSONObject()
    fun toLabelsJson(memoTags: List<DBMemoTag>?): String? = memoTagsToJson(memoTags)
    /**
     * Null or empty text returns null without calling Gson; singNoteLabels makes the same call.
     */
    fun parseMemoTags(json: String?): List<DBMemoTag>? = if (json.isNullOrEmpty()) null else parseMemoTagList(json)
    fun singNoteLabels(json: String?): List<DBMemoTag>? = parseMemoTags(json)
    fun deleteCacheFile(fileName: String) = deleteMemoCacheFile(fileName)
    fun deleteLocalNote(localId: String) = removeMemoCache(localId)
    fun copyNote(activity: BaseActivity, memoId: String) = copyMemoSparks(activity, memoId)
    fun setupView(view: View) = updateLineManagerVisibility(view)
    fun smoothScrollToView(view: View) = updateLineManagerVisibility(view)
    fun onSyncSuccess(callback: () -> Unit) = fetchDataThen(callback)
}
