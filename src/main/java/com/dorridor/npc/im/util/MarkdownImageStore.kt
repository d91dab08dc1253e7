package com.dorridor.npc.im.util

import android.content.Context
import android.graphics.drawable.Drawable
import app.log.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.glide.GlideImagesPlugin

/** Loads the images of one message's markdown (msgId) with Glide. */
class MarkdownImageStore(private val msgId: String?, private val context: Context) : GlideImagesPlugin.GlideStore {

    override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
        Logger.info("Markwon", "load image of $msgId")
        return Glide.with(context).load(drawable.destination)
    }

    override fun cancel(target: Target<*>) {
        Glide.with(context).clear(target)
    }
}
