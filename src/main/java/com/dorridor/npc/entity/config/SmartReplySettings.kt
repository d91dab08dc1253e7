/*
 * Holds the smart-reply request interval as a string of milliseconds.
 */
package com.dorridor.npc.entity.config

data class SmartReplySettings(
    // 请求间隔（毫秒）
    var requestIntervalMs: String? = null
)
