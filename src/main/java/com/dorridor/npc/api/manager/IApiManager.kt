/*
 * Contract for rebuilding an HTTP client for a base URL and retrieving it.
 */
package com.dorridor.npc.api.manager

import okhttp3.OkHttpClient

interface IApiManager {
    /**
     * 重建客户端
     */
    fun build(baseUrl: String)

    /**
     * 获取客户端
     */
    fun getClient(): OkHttpClient
}
