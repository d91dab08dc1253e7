package com.dorridor.npc.util.file

import com.dorridor.npc.entity.config.ConfigInfo

/**
 * 从本地文件读取统一配置信息，读到时回调；文件不存在或读取失败时不回调
 */
internal suspend fun ReadConfigInfoFromFileCoroutine(callback: (ConfigInfo) -> Unit) {
    FileHelper.readConfigInfoFromFile { info -> info?.let(callback) }
}
