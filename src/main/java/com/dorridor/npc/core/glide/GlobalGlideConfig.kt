package com.dorridor.npc.core.glide

import com.bumptech.glide.module.AppGlideModule as a_2
import app.glide.AuthTokenGlideUrlLoaderFactory
import app.glide.PictureDrawableTranscoder
import app.glide.PictureStreamDecoder

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.dorridor.npc.common.view.image.progress.ProgressManager

import com.caverock.androidsvg.SVG as g_2

import java.io.InputStream

import okhttp3.OkHttpClient

import com.bumptech.glide.load.model.GlideUrl as b_2

open class GlobalGlideConfig : a_2() {

    // 自定义默认配置
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The parent's a runs before the registrations below.
        super.registerComponents(context, glide, registry)
        // Image loads registered below use this shared client, so it must be ready before Glide is
        // configured.
        val client: OkHttpClient = ProgressManager.getOkHttpClient()

        // 使用 ProgressManager 提供的 OkHttpClient 替换默认加载器，并注册 PictureDrawable 的解码与转码

        registry.replace(b_2::class.java, InputStream::class.java,
                AuthTokenGlideUrlLoaderFactory(client) )
            .register(g_2::class.java , PictureDrawable::class.java, PictureDrawableTranscoder() )
            .append(InputStream::class.java, g_2::class.java, PictureStreamDecoder() )

    }

}
