/*
 * Holds the network request timeout from configuration, which is null when unset.
 */
package com.dorridor.npc.entity.config

data class HttpSetting(
    // 网络请求超时时间
    var timeout: Long? = null,
)
