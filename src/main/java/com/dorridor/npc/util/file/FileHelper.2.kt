package com.dorridor.npc.util.file

import com.dorridor.npc.App
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.config.ConfigInfo
import com.dorridor.npc.entity.config.FunctionEnum
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.ui.emailchannel.webview.EmailCacheHelper
import app.config.AppConfig
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * Loads the locally cached config and mirrors its feature switches into DBManager settings under
 * fixed key names. Other code reads those keys, so renaming one here breaks them.
 */
object FileHelper {
    /**
     * 从本地文件读取 ConfigInfo 对象，结果通过 callback 回调
     * @param callback 读取结果回调，文件不存在或读取失败时回调 null
     */
    suspend fun readConfigInfoFromFile(callback: (ConfigInfo?) -> Unit) {
        // The file read and all DBManager writes run on the IO dispatcher. Every callback call
        // switches to Main first, so callers may touch the UI directly.
        withContext(Dispatchers.IO) {
            // The config lives under a fixed name in the app's private files directory. Whatever
            // writes this file must use the same name.
            val file = File(App.context.filesDir, "file_config_info.json")
            // A missing file is not an error: the callback gets null and no stored setting is
            // touched.
            if (!file.exists()) {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
                return@withContext
            }
            // A read failure is reported as null on Main, the same as a missing file. The return
            // then leaves the IO block, so no settings are changed.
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
            val configInfo = parseConfigInfo(jsonString)
            // All settings are applied only when parsing produced a ConfigInfo. If HTTP_Settings
            // is present without a timeout, 30 seconds is used. If HTTP_Settings is absent,
            // AppConfig.timeoutSeconds keeps its current value.
            configInfo?.let {
                //超时时间默认30
                it.HTTP_Settings?.let { httpSettings ->
                    AppConfig.timeoutSeconds = httpSettings.timeout ?: 30L
                }
                // Editor downloads start on every load where the matching settings object is
                // present. They start before the feature keys below are written.
                it.email_Settings?.let { emailSettings ->
                    EmailCacheHelper.downloadEditorZip(emailSettings)
                }
                it.memo_Settings?.let { memoSettings ->
                    EmailCacheHelper.downloadMemoEditorZip(memoSettings)
                }
                // When functions_Enable is present, every feature key below is rewritten or
                // removed on each load. This keeps values from an earlier config from lingering.
                // If a list holds two entries for the same function, find uses the first one.
                it.functions_Enable?.let { functionsEnable ->
                    //calendly
                    val enabledFunctionCa = functionsEnable.find { item ->
                        item.function?.equals(
                            FunctionEnum.CALENDLY.value,
                            true
                        ) ?: false
                    }
                    // Each feature key has three states. If the entry is missing or its teams is
                    // null, the key is removed. If teams is empty, the key is set to "[]".
                    // Otherwise it holds the comma-joined teams, e.g. ["a","b"] gives "a,b".
                    // Readers must treat "[]" as "enabled for no team" and must not split it on
                    // commas. The inner null check repeats the outer one, so the "[]" branch is
                    // reached only for an empty list.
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
                    if (memo?.teams != null) {
                        if (memo?.teams != null && memo?.teams?.isNotEmpty() ?: false) {
                            // This key is spelled "MMEMO2", and every read of the memo setting
                            // must use that exact spelling.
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
                        // The suffix is the raw item.value, spaces included, so renaming an enum
                        // value orphans the old stored key.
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
                // MCP is matched by exact, case-sensitive equality, unlike the features above. It
                // stores "1" only when enable is true; a null enable counts as false and removes
                // the key. If functionEnvEnables is null, the MCP key is left as it was.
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
                // This runs after the MCP step, so when functions_Enable is null the MCP key is
                // removed even if functionEnvEnables had just stored "1" for it. Only the keys
                // listed here are cleared; any other feature key keeps its previous value.
                if (configInfo?.functions_Enable == null) {
                    DBManager.run {
                        removeSetting("FUNCTION_ENABLED_VOTE_TEAMS")
                        removeSetting("FUNCTION_ENABLED_MMEMO2")
                        removeSetting("FUNCTION_ENABLED_REAL_NAME_TEAMS")
                        removeSetting("FUNCTION_ENABLED_ARENA")
                        removeSetting("FUNCTION_ENABLED_ZOOM_TEAMS")
                        removeSetting("FUNCTION_ENABLED_DEEP_RESEARCH")
                        removeSetting("FUNCTION_ENABLED_LINE_MANAGER")
                        removeSetting("FUNCTION_ENABLED_MMEMO2")
                        removeSetting("FUNCTION_ENABLED_STICKER_TEAMS")
                        removeSetting("FUNCTION_ENABLED_AI_STICKER_TEAMS")
                        removeSetting("FUNCTION_ENABLED_MCP_TEAMS")
                        //show_third_app
                        FunctionEnum.memoHomeFunctionEnum.forEach { item ->
                            val key = "FUNCTION_ENABLED_SHOW_THIRD_APP_TEAMS_" + item.value
                            removeSetting(key)
                        }
                    }
                }
                if (configInfo?.aiAssistantInfo != null) {
                    DBManager.run {
                        addOrUpdateSetting(
                            "AI_ASSISTANT_HEAD_LOADING_SMART_REPLY",
                            configInfo?.aiAssistantInfo?.head_loading_smart_reply
                        )
                    }
                } else {
                    DBManager.run {
                        // When aiAssistantInfo is absent, the key is removed only if it currently
                        // holds a non-empty value. When present, head_loading_smart_reply is
                        // stored as given, even if that field is null.
                        if (getSetting("AI_ASSISTANT_HEAD_LOADING_SMART_REPLY").isNotEmpty()) {
                            removeSetting("AI_ASSISTANT_HEAD_LOADING_SMART_REPLY")
                        }
                    }
                }
                if (configInfo?.smart_Reply_Settings != null) {
                    DBManager.run {
                        addOrUpdateSetting(
                            "Smart_Reply_Settings_Request_Interval_Ms",
                            configInfo?.smart_Reply_Settings?.requestIntervalMs
                        )
                    }
                } else {
                    DBManager.run {
                        // Same rule as the AI assistant key: removed only when a non-empty value
                        // is stored, otherwise left untouched.
                        if (getSetting("Smart_Reply_Settings_Request_Interval_Ms").isNotEmpty()) {
                            removeSetting("Smart_Reply_Settings_Request_Interval_Ms")
                        }
                    }
                }
                // The callback runs after every setting has been written, so code in the callback
                // reads the updated values from DBManager.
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
        FileHelperSupport.parseConfigInfo(jsonString)

}
