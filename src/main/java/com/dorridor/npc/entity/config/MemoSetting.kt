/*
 * Holds an available version and download address, with the version defaulting to "0".
 */
package com.dorridor.npc.entity.config

data class MemoSetting(
    // 版本号
    var version: String = "0",
    // 下载地址
    var downloadUrl: String? = null
)
