/*
 * Keeps several of the app's disk caches and feature settings up to date. Work runs on IO
 * dispatchers, and results go back to callers on the main thread. Per-memo files sit in the
 * organization's MemoC cache folder, one per id and capped at 50, and can later be rewritten with
 * their sync flag set. The single memos JSON array file is either replaced whole or updated one
 * object at a time, with both paths sharing one mutex. The config file is parsed and then spread
 * into the HTTP timeout, editor downloads and many DBManager keys before the caller is answered,
 * and chat messages are written to a per-chat cache file.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.util.AccountManager
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dorridor.npc.App
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.config.ConfigInfo
import com.dorridor.npc.entity.config.FunctionEnum
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import app.config.AppConfig
import app.log.Logger
import java.util.Locale
import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.util.LoginUserHelper
import kotlinx.coroutines.GlobalScope
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object FileHelper {
    private const val TAG = "FileHelper"
    /**
     * Public copy of TAG, so code outside the object can log under the same tag.
     */
    val tag = TAG
    /**
     * Serializes the two methods that write the memos JSON array file. This keeps the
     * read-modify-write in saveMyMemosToFileAppendOrReplace from interleaving with a full rewrite
     * by saveMyMemosToFile. The per-memo MemoC files are not guarded by it.
     */
    private val memosFileMutex = Mutex()

    /**
     * 将本地 MemoC 缓存中的 SparkTab 标记为已同步，完成后在主线程回调
     */
    fun getLocalFileMemos2AlterStatus(callback: () -> Unit) {
        // Launched in a fresh scope not tied to any lifecycle, so the caller returns at once. It
        // learns of completion only through the callback, which runs on the main thread whether
        // the folder is missing, empty, fully processed or fails part-way.
        CoroutineScope(Dispatchers.IO).launch {
            val file = File(getMemoCacheDir(AccountManager.getInstance().getOrganizationName()), "MemoC")

            // A missing or non-directory cache calls back at once and returns.
            if (!file.exists() || !file.isDirectory) {
                withContext(Dispatchers.Main) { callback.invoke() }
                return@launch
            }

            // listFiles gives null when the folder cannot be listed, and the check below treats
            // that like an empty folder.
            val memos = file.listFiles()

            // An empty listing also calls back at once and returns.
            if (memos == null || memos.isEmpty()) {
                withContext(Dispatchers.Main) { callback.invoke() }
                return@launch
            }

            try {
                for (memo in memos) {
                    // Subfolders are skipped; only regular files are treated as cached memos.
                    if (!memo.isFile) {
                        continue
                    }

                    val fileInputStream = FileInputStream(memo)
                    // Closing the reader through use also closes the underlying FileInputStream,
                    // and the whole file is decoded as UTF-8.
                    val content = BufferedReader(InputStreamReader(fileInputStream, Charsets.UTF_8), 8192).use { reader ->
                        reader.readText()
                    }

                    // A file whose content does not parse to a SparkTab is skipped and left
                    // unchanged on disk.
                    val sparkTab = SparkFileHelper.parseSparkTab(content) ?: continue
                    sparkTab.isSyncData = true
                    // The tab is re-serialized with sGson, so the rewritten file holds that
                    // serializer's output rather than the original text.
                    val newContent = sGson.toJson(sparkTab)

                    // Opening the stream truncates the file before the write, and Kotlin's
                    // toByteArray encodes the new text as UTF-8.
                    val fileOutStream = FileOutputStream(memo)
                    fileOutStream.use {
                        it.write(newContent.toByteArray())
                    }
                }

                withContext(Dispatchers.Main) {
                    callback.invoke()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback.invoke()
                }
            }
        }
    }

    /**
     * 从本地文件读取 ConfigInfo 对象，结果通过 callback 回调
     * @param callback 读取结果回调，文件不存在或读取失败时回调 null
     */
    suspend fun readConfigInfoFromFile(callback: (ConfigInfo?) -> Unit) {
        // All file and settings work runs on IO, and every callback is switched to the main
        // thread. An exception not caught here, such as one from DBManager, leaves this suspend
        // call without invoking the callback.
        withContext(Dispatchers.IO) {
            // The config is read from the app's private files folder. A missing file answers null
            // without touching any stored setting.
            val file = File(App.context.filesDir, "file_config_info.json")
            if (!file.exists()) {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
                return@withContext
            }
            // A read failure is printed and answered with null; the labelled return leaves only
            // the withContext block, not the caller.
            val jsonString = try {
                file.readText()
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(null)
                }
                return@withContext
            }
            Logger.log("readConfigInfoFromFile", "jsonString:${jsonString}")
            // A null parse result is answered with null, and again no setting is changed.
            val configInfo = parseConfigInfo(jsonString)
            if (configInfo == null) {
                withContext(Dispatchers.Main) { callback(null) }
                return@withContext
            }
            // From here the config is applied as side effects: the HTTP timeout, editor bundles,
            // feature keys in DBManager, then the assistant and smart-reply values. The callback
            // runs only after all of them.
            configInfo?.let {
                //超时时间默认30
                it.HTTP_Settings?.let { httpSettings ->
                    AppConfig.timeoutSeconds = httpSettings.timeout ?: 30L
                }
                // Email and memo settings are passed to EmailCacheHelper only when present; an
                // absent section triggers nothing.
                it.Email_Settings?.let { emailSettings ->
                    EmailCacheHelper.downloadEditorZip(emailSettings)
                }
                it.Memo_Settings?.let { memoSettings ->
                    EmailCacheHelper.downloadMemoEditorZip(memoSettings)
                }
                // Each feature below follows one pattern. It takes the first entry whose function
                // equals the enum value ignoring case. Non-empty teams are stored comma-joined, so
                // teams [a, b] become "a,b", while an empty list stores the literal "[]". A
                // missing entry or null teams removes the key, so an empty list and a missing
                // entry leave different states.
                it.Functions_Enable?.let { functionsEnable ->
                    //calendly
                    val enabledFunctionCa = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.CALENDLY.value,
                            true
                        ) ?: false
                    }
                    if (enabledFunctionCa?.teams != null) {
                        if (enabledFunctionCa?.teams != null && enabledFunctionCa?.teams?.isNotEmpty()
                                ?: false
                        ) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_CALENDLY_TEAMS",
                                enabledFunctionCa?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_CALENDLY_TEAMS",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_CALENDLY_TEAMS")
                    }
                    //zoom
                    val enabledFunctionZM = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.ZOOM.value,
                            true
                        ) ?: false
                    }
                    if (enabledFunctionZM?.teams != null) {
                        if (enabledFunctionZM?.teams != null && enabledFunctionZM?.teams?.isNotEmpty()
                                ?: false
                        ) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_ZOOM_TEAMS",
                                enabledFunctionZM?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_ZOOM_TEAMS",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_ZOOM_TEAMS")
                    }
                    //vote
                    val enabledFunctionVote = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.VOTE.value,
                            true
                        ) ?: false
                    }
                    if (enabledFunctionVote?.teams != null) {
                        if (enabledFunctionVote?.teams != null && enabledFunctionVote?.teams?.isNotEmpty()
                                ?: false
                        ) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_VOTE_TEAMS",
                                enabledFunctionVote?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_VOTE_TEAMS",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_VOTE_TEAMS")
                    }

                    //deepresearch
                    val enabledFunction = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.DEEP_RESEARCH.value,
                            true
                        ) ?: false
                    }
                    if (enabledFunction?.teams != null) {
                        if (enabledFunction?.teams != null && enabledFunction?.teams?.isNotEmpty()
                                ?: false
                        ) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_DEEP_RESEARCH",
                                enabledFunction?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_DEEP_RESEARCH",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_DEEP_RESEARCH")
                    }
                    //arena
                    val enabledFunctionTeamTalentShow = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.ARENA.value,
                            true
                        ) ?: false
                    }
                    if (enabledFunctionTeamTalentShow?.teams != null) {
                        if (enabledFunctionTeamTalentShow?.teams != null && enabledFunctionTeamTalentShow?.teams?.isNotEmpty()
                                ?: false
                        ) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_ARENA",
                                enabledFunctionTeamTalentShow?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_ARENA",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_ARENA")
                    }
                    //welcome
                    val welcome = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.WELCOME.value,
                            true
                        ) ?: false
                    }
                    if (welcome?.teams != null) {
                        if (welcome?.teams != null && welcome?.teams?.isNotEmpty() ?: false) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_WELCOME",
                                welcome?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_WELCOME",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_WELCOME")
                    }
                    //line_manager
                    val lineManager = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.LINE_MANAGER.value,
                            true
                        ) ?: false
                    }
                    if (lineManager?.teams != null) {
                        if (lineManager?.teams != null && lineManager?.teams?.isNotEmpty() ?: false) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_LINE_MANAGER",
                                lineManager?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_LINE_MANAGER",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_LINE_MANAGER")
                    }
                    //MEMO
                    val memo = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.MEMO.value,
                            true
                        ) ?: false
                    }
                    // The memo feature is stored under FUNCTION_ENABLED_MMEMO2, the same key the
                    // clearing block below removes.
                    if (memo?.teams != null) {
                        if (memo?.teams != null && memo?.teams?.isNotEmpty() ?: false) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_MMEMO2",
                                memo?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_MMEMO2",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_MMEMO2")
                    }
                    //show_third_app
                    FunctionEnum.memoHomeFunctionEnum.forEach { item ->
                        val enabled = functionsEnable.find { subItem ->
                            subItem.function?.replace(" ", "")?.lowercase(Locale.ROOT) == item.value.replace(" ", "")
                                .lowercase(Locale.ROOT)
                        }
                        // One key is kept per home-screen enum entry, built from its value.
                        // Matching here ignores both spaces and case, so a function written "Ab C"
                        // matches a value "abc". The same set of keys is removed in the block run
                        // when Functions_Enable is null.
                        val key = "FUNCTION_ENABLED_SHOW_THIRD_APP_TEAMS_" + item.value
                        if (enabled?.teams != null) {
                            if (enabled?.teams != null && enabled?.teams?.isNotEmpty() ?: false) {
                                DBManager.addOrUpdateSetting(
                                    key,
                                    enabled?.teams?.joinToString(",")
                                )
                            } else {
                                DBManager.addOrUpdateSetting(
                                    key,
                                    "[]"
                                )
                            }
                        } else {
                            DBManager.removeSetting(key)
                        }
                    }

                    //REAL_Name
                    val realName = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.REAL_NAME.value,
                            true
                        ) ?: false
                    }
                    if (realName?.teams != null) {
                        if (realName?.teams != null && realName?.teams?.isNotEmpty() ?: false) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_REAL_NAME_TEAMS",
                                realName?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_REAL_NAME_TEAMS",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_REAL_NAME_TEAMS")
                    }
                    //webdigest
                    val realWebdigest = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.WEBDIGEST.value,
                            true
                        ) ?: false
                    }
                    if (realWebdigest?.teams != null) {
                        if (realWebdigest?.teams != null && realWebdigest?.teams?.isNotEmpty() ?: false) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_WEBDIGEST_TEAMS",
                                realWebdigest?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_WEBDIGEST_TEAMS",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_WEBDIGEST_TEAMS")
                    }
                    // Sticker and AI sticker follow the same store-or-remove pattern, each with
                    // its own key.
                    val sticker = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.STICKER.value,
                            true
                        ) ?: false
                    }
                    if (sticker?.teams != null) {
                        if (sticker?.teams != null && sticker?.teams?.isNotEmpty() ?: false) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_STICKER_TEAMS",
                                sticker?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_STICKER_TEAMS",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_STICKER_TEAMS")
                    }
                    val aiSticker = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.AI_STICKER.value,
                            true
                        ) ?: false
                    }
                    if (aiSticker?.teams != null) {
                        if (aiSticker?.teams != null && aiSticker?.teams?.isNotEmpty() ?: false) {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_AI_STICKER_TEAMS",
                                aiSticker?.teams?.joinToString(",")
                            )
                        } else {
                            DBManager.addOrUpdateSetting(
                                "FUNCTION_ENABLED_AI_STICKER_TEAMS",
                                "[]"
                            )
                        }
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_AI_STICKER_TEAMS")
                    }
                }
                // MCP is read from functionEnvEnables, not Functions_Enable, and matches the
                // function name exactly, case included. It stores "1" only when the entry is found
                // with enable true and removes the key otherwise. When functionEnvEnables is null,
                // this block leaves the key untouched.
                configInfo?.functionEnvEnables?.let {
                    val enabledFunctionVote = it.find { item ->
                        item.function == FunctionEnum.MCP.value
                    }
                    if (enabledFunctionVote != null && (enabledFunctionVote?.enable ?: false)) {
                        DBManager.addOrUpdateSetting(
                            "FUNCTION_ENABLED_MCP_TEAMS", "1"
                        )
                    } else {
                        DBManager.removeSetting("FUNCTION_ENABLED_MCP_TEAMS")
                    }
                }
                // This runs after the MCP step; when functions_Enable is null the MCP key is
                // removed only if functionEnvEnables is also null. Only the keys
                // listed here are cleared; any other feature key keeps its previous value.
                if (configInfo?.Functions_Enable == null) {
                    DBManager.run {
                        removeSetting("FUNCTION_ENABLED_VOTE_TEAMS")
                        removeSetting("FUNCTION_ENABLED_MMEMO2")
                        removeSetting("FUNCTION_ENABLED_REAL_NAME_TEAMS")
                        removeSetting("FUNCTION_ENABLED_ARENA")
                        removeSetting("FUNCTION_ENABLED_ZOOM_TEAMS")
                        removeSetting("FUNCTION_ENABLED_DEEP_RESEARCH")
                        removeSetting("FUNCTION_ENABLED_LINE_MANAGER")
                        removeSetting("FUNCTION_ENABLED_CALENDLY_TEAMS")
                        removeSetting("FUNCTION_ENABLED_WELCOME")
                        removeSetting("FUNCTION_ENABLED_WEBDIGEST_TEAMS")
                        removeSetting("FUNCTION_ENABLED_STICKER_TEAMS")
                        removeSetting("FUNCTION_ENABLED_AI_STICKER_TEAMS")
                        if (configInfo?.functionEnvEnables == null) removeSetting("FUNCTION_ENABLED_MCP_TEAMS")
                        //show_third_app
                        FunctionEnum.memoHomeFunctionEnum.forEach { item ->
                            val key = "FUNCTION_ENABLED_SHOW_THIRD_APP_TEAMS_" + item.value
                            removeSetting(key)
                        }
                    }
                }
                // The assistant value is written whenever AiAssistantInfo is present. When it is
                // absent, the key is removed only if a non-empty value is currently stored.
                if (configInfo?.AiAssistantInfo != null) {
                    DBManager.run {
                        addOrUpdateSetting(
                            "AI_ASSISTANT_HEAD_LOADING_SMART_REPLY",
                            configInfo?.AiAssistantInfo?.head_loading_smart_reply
                        )
                    }
                } else {
                    DBManager.run {
                        if (getSetting("AI_ASSISTANT_HEAD_LOADING_SMART_REPLY").isNotEmpty()) {
                            removeSetting("AI_ASSISTANT_HEAD_LOADING_SMART_REPLY")
                        }
                    }
                }
                // The smart reply request interval gets the same handling: written when present,
                // removed when absent and currently non-empty.
                if (configInfo?.Smart_Reply_Settings != null) {
                    DBManager.run {
                        addOrUpdateSetting(
                            "Smart_Reply_Settings_Request_Interval_Ms",
                            configInfo?.Smart_Reply_Settings?.requestIntervalMs
                        )
                    }
                } else {
                    DBManager.run {
                        if (getSetting("Smart_Reply_Settings_Request_Interval_Ms").isNotEmpty()) {
                            removeSetting("Smart_Reply_Settings_Request_Interval_Ms")
                        }
                    }
                }
                // The callback receives the parsed config only after every setting above has been
                // applied, so code in it can read those keys.
                withContext(Dispatchers.Main) {
                    callback(configInfo)
                }
            }
            runUIThread {
            }
        }
    }

    /**
     * 从 JSON 字符串解析为 ConfigInfo 对象
     */
    private fun parseConfigInfo(jsonString: String): ConfigInfo? =
        SparkFileHelper.parseConfigInfo(jsonString)

    /**
     *  将某条详情存储至文件（缓存）中
     *
     *  @param id 详情的id，作为缓存文件名
     *  @param content  写入的内容
     */
    fun saveFileCacheForMemoc(id: String, content: String?) {
        // Runs in GlobalScope, so the write outlives the caller and no completion is reported.
        // Errors other than IOException are not caught here.
        GlobalScope.launch(Dispatchers.IO) {
            // Builds the same MemoC folder name that getLocalFileMemos2AlterStatus scans, using
            // LoginUserHelper's organization name.
            val catchDir =
                File(
                    getMemoCacheDir(LoginUserHelper.instance.getOrganizationName()),
                    "MemoC"
                )
            // mkdirs also creates any missing parent folders. Its result is not checked, so a
            // failure shows up when the stream opens below.
            if (!catchDir.exists()) {
                catchDir.mkdirs()
            }
            val file = File(catchDir, id)
            try {
                // The listing is taken before the new file is written, and at most one file is
                // deleted per call. With 50 cached files and a new id, the oldest is deleted and
                // the folder is back at 50 after the write. An id that already exists is counted
                // too, so rewriting it at the limit still deletes the oldest file.
                catchDir.listFiles()?.apply {
                    if (size >= 50) { //缓存的数量上限50条
                        // Sorting by lastModified in ascending order puts the oldest file at index
                        // 0.
                        sortWith { o1, o2 -> o1.lastModified().compareTo(o2.lastModified()) }
                        this[0].delete()
                    }
                }
                FileOutputStream(file).use { fos ->
                    Logger.d("SparkDetail详情写入数据---->", content)
                    // Null content writes an empty file rather than removing the cache entry.
                    fos.write(content?.toByteArray() ?: ByteArray(0))
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.d("SparkDetail详情写入数据异常了---->", e.message)
            }
        }
    }

    /**
     *  保存会话
     *
     *  @param chatId 会话id
     *  @param json 会话内容
     */
    fun saveMiroMessages(chatId: String, json: String) {
        // Fire-and-forget: the chat file that SparkFileHelper gives for this id is replaced whole
        // with json, and any exception is logged and swallowed.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val file = SparkFileHelper.getChatCacheFile(chatId)
                file.writeText(json)
                Logger.d(TAG, "saveMiroMessages chatId:$chatId file:${file.path} ")
            } catch (e: Exception) {
                Logger.b(TAG, "saveMiroRooms Exception:${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     *  将便签数据写入文件（缓存）中
     */
    fun saveMyMemosToFile(jsonArray: JSONArray, callback: (List<SparkTabBean>?) -> Unit) {
        // The lock is held for the whole body, including the main-thread callback, so a queued
        // append waits until the caller has received the list.
        GlobalScope.launch(Dispatchers.IO) {
            memosFileMutex.withLock {
            var fos: FileOutputStream? = null
            // Records whether a callback was already sent. The finally block then answers null
            // only when an exception other than IOException skipped both paths, and that exception
            // still leaves the coroutine afterwards.
            var called = false
            try {
                val memosJsonString = jsonArray.toString()
                val catchDir = File(
                    getMemoCacheDir(LoginUserHelper.instance.getOrganizationName()),
                    "acme_memos_a_my_cached_data.json"
                )
                // Opening the stream without append truncates the file, so this array replaces all
                // previously cached memos.
                fos = FileOutputStream(catchDir)
                fos.write(memosJsonString.toByteArray())
                fos.close()
                val mMemos =
                    SparkFileHelper.parseSparkTabList(memosJsonString)
                called = true
                withContext(Dispatchers.Main) {
                    callback(mMemos)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                called = true
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            } finally {
                // Closes the stream if the write failed before the explicit close; closing an
                // already closed FileOutputStream has no effect.
                fos?.close()
                if (!called) withContext(Dispatchers.Main) {
                    callback(null)
                }
            }
            }
        }
    }

    /**
     * 替换新的便签数据
     */
    fun saveMyMemosToFileAppendOrReplace(newJsonObject: JSONObject) {
        GlobalScope.launch(Dispatchers.IO) {
            // Holding the mutex across the read, the change and the write keeps a concurrent full
            // rewrite by saveMyMemosToFile from being lost or mixed in.
            memosFileMutex.withLock {
            var fos: FileOutputStream? = null
            try {
                val catchDir = File(
                    getMemoCacheDir(LoginUserHelper.instance.getOrganizationName()),
                    "acme_memos_a_my_cached_data.json"
                )

                // Read the existing data, or start with an empty array
                val existingJsonArray = if (!catchDir.exists()) {
                    JSONArray()
                } else {
                    // A read error here ends in the IOException catch below, with the file
                    // unchanged. Content that is not a JSON array falls back to empty, so the file
                    // written below then holds only the new object.
                    val existingJsonString = catchDir.readText()
                    try {
                        JSONArray(existingJsonString)
                    } catch (e: Exception) {
                        JSONArray()
                    }
                }

                // Check if newJsonObject already exists
                var found = false
                for (i in 0 until existingJsonArray.length()) {
                    val obj = existingJsonArray.optJSONObject(i)
                    // Entries are matched by their localId string. The first match is replaced in
                    // place and keeps its position in the list.
                    if (obj?.optString("localId") == newJsonObject.optString("localId")) {
                        existingJsonArray.put(i, newJsonObject)
                        found = true
                        break
                    }
                }

                if (!found) {
                    // Move existing data back by one and insert the new object at the beginning (index 0)
                    for (i in existingJsonArray.length() - 1 downTo 0) {
                        // Copying from the last index downward moves each entry before its old
                        // slot is overwritten. For example, [A, B] becomes [A, B, B] after put(2,
                        // B), then [A, A, B] after put(1, A), then [N, A, B] once index 0 takes
                        // the new object.
                        existingJsonArray.put(i + 1, existingJsonArray.get(i))
                    }
                    existingJsonArray.put(0, newJsonObject)
                }

                // The whole updated array replaces the file. Unlike the MemoC folder, this list
                // has no size cap.
                fos = FileOutputStream(catchDir, false) // Open in overwrite mode
                fos.write(existingJsonArray.toString().toByteArray())
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                // Failures are only printed. With no callback, the caller is not told whether the
                // update was written.
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            }
        }
    }
}
