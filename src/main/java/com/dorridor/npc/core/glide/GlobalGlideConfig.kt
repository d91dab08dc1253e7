/*
 * Glide module that loads GlideUrl models through the OkHttpClient supplied by ProgressManager,
 * wrapped in AuthTokenGlideUrlLoaderFactory, and adds an SVG path. That path decodes InputStream
 * data to SVG, then transcodes SVG to PictureDrawable.
 */
package com.dorridor.npc.core.glide

import com.bumptech.glide.module.AppGlideModule
import app.glide.AuthTokenGlideUrlLoaderFactory
import app.glide.PictureDrawableTranscoder
import app.glide.PictureStreamDecoder

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.dorridor.npc.common.view.image.progress.ProgressManager

import com.caverock.androidsvg.SVG

import java.io.InputStream

import okhttp3.OkHttpClient

import com.bumptech.glide.load.model.GlideUrl

open class GlobalGlideConfig : AppGlideModule() {

    // 自定义默认配置
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // replace drops Glide's default GlideUrl-to-InputStream loaders, so network image loads
        // use this client. append adds the SVG decoder after the InputStream decoders already
        // registered.
        val client: OkHttpClient = ProgressManager.getOkHttpClient()

        // 使用 ProgressManager 提供的 OkHttpClient 替换默认加载器，并注册 PictureDrawable 的解码与转码

        registry.replace(GlideUrl::class.java, InputStream::class.java,
                AuthTokenGlideUrlLoaderFactory(client) )
            .register(SVG::class.java , PictureDrawable::class.java, PictureDrawableTranscoder() )
            .append(InputStream::class.java, SVG::class.java, PictureStreamDecoder() )

    }

}
