package com.dorridor.npc.common.view.image.progress

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The HTTP client images are loaded with (Glide's loader), shared by every image request. */
object ProgressManager {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = client
}
