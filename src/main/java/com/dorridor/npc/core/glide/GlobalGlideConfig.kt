package com.dorridor.npc.core.glide

import a6.a_2
import app.glide.AuthTokenGlideUrlLoaderFactory
import app.glide.PictureDrawableTranscoder
import app.glide.PictureStreamDecoder

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.dorridor.npc.common.view.image.progress.ProgressManager

import i6.g_2

import java.io.InputStream

import okhttp3.OkHttpClient

import r5.b_2

open class GlobalGlideConfig : a_2() {

    // 自定义默认配置
    override fun a(context: Context, glide: Glide, registry: Registry) {
        // The parent's a runs before the registrations below.
        super.a(context, glide, registry)
        // Image loads registered below use this shared client, so it must be ready before Glide is
        // configured.
        val client: OkHttpClient = ProgressManager.getOkHttpClient()

        // 使用 ProgressManager 提供的 OkHttpClient 替换默认加载器，并注册 PictureDrawable 的解码与转码

        registry.r(b_2::class.java, InputStream::class.java,
                AuthTokenGlideUrlLoaderFactory(client) )
            .q(g_2::class.java , PictureDrawable::class.java, PictureDrawableTranscoder() )
            .a(InputStream::class.java, g_2::class.java, PictureStreamDecoder() )

    }

}
