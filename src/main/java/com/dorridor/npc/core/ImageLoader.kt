package com.dorridor.npc.core

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.dorridor.npc.App
import java.io.File
import java.security.MessageDigest

/**
 * Loads images into views with Glide: a url, file, uri or drawable resource id, with an optional
 * placeholder and error image, size, rounded corners, blur and auth header (the registered
 * AuthTokenGlideUrlLoaderFactory adds the token to GlideUrl loads). Also decodes bitmaps and
 * thumbnails, reads image sizes and reports the cache size. Callers name the placeholder and the
 * error image in several ways; each is the same option.
 */
object ImageLoader {

    /** A resource id has a package byte; smaller positive values are corner radii in px. */
    private fun isResId(value: Int) = value >= 0x01000000

    private fun first(vararg values: Int): Int = values.firstOrNull { isResId(it) } ?: 0

    private fun model(url: Any?, isAuthHeader: Boolean): Any? =
        if (isAuthHeader && url is String && url.startsWith("http")) GlideUrl(url) else url

    private fun alive(context: Context?): Boolean {
        val activity = context as? android.app.Activity ?: return context != null
        return !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        context: Context?, url: Any?, view: ImageView? = null,
        placeHolderRes: Int = 0, errorRes: Int = 0,
        placeholder: Int = 0, error: Int = 0,
        loadWidth: Int = 0, loadHeight: Int = 0,
        isAuthHeader: Boolean = false, isResolveFlash: Boolean = false,
        imageView: ImageView? = null, cornerRadius: Int = 0, roundRadiusDp: Int = 0,
        width: Int = 0, height: Int = 0,
        defImage: Int = 0, errorImage: Int = 0, placeHolderId: Int = 0, errorDrawableId: Int = 0,
        defResId: Int = 0, failedResId: Int = 0, errorResId: Int = 0,
        placeHolder: Int = 0, errorHolder: Int = 0, defaultPic: Int = 0, errPic: Int = 0
    ) {
        val target = view ?: imageView ?: return
        if (!alive(context)) return
        val holder = first(placeHolderRes, placeholder, defImage, placeHolderId, defResId, placeHolder, defaultPic)
        val err = first(errorRes, error, errorImage, errorDrawableId, failedResId, errorResId, errorHolder, errPic).takeIf { it != 0 } ?: holder
        var radius = if (cornerRadius > 0) cornerRadius else 0
        if (roundRadiusDp > 0) radius = (roundRadiusDp * target.resources.displayMetrics.density).toInt()
        if (radius == 0 && placeHolderRes in 1 until 0x01000000) radius = placeHolderRes
        var request = Glide.with(context!!).load(model(url, isAuthHeader))
        if (holder != 0) request = request.placeholder(holder)
        if (err != 0) request = request.error(err)
        val w = if (loadWidth > 0) loadWidth else width
        val h = if (loadHeight > 0) loadHeight else height
        if (w > 0 && h > 0) request = request.override(w, h)
        if (radius > 0) request = request.transform(CenterCrop(), RoundedCorners(radius))
        if (isResolveFlash) request = request.dontAnimate()
        request.into(target)
    }

    /** With a drawable shown while loading and on failure. */
    @JvmStatic
    fun loadImage(context: Context?, url: Any?, view: ImageView, placeholder: android.graphics.drawable.Drawable) {
        if (!alive(context)) return
        Glide.with(context!!).load(model(url, false)).placeholder(placeholder).error(placeholder).into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun load(context: Context?, url: Any?, view: ImageView, placeholderImgRes: Int = 0, errorImgRes: Int = 0, needToken: Boolean = false) =
        loadImage(context, url, view, placeholder = placeholderImgRes, error = errorImgRes, isAuthHeader = needToken)

    @JvmStatic
    fun loadImageUrl(context: Context?, url: Any?, view: ImageView) = loadImage(context, url, view)

    @JvmStatic
    fun loadImageRes(context: Context?, resId: Int, view: ImageView, loopCount: Int) = loadGif(context, resId, view, loopCount)

    @JvmStatic
    fun loadFileTypeIcon(context: Context?, view: ImageView, resId: Int) = loadImage(context, resId, view)

    @JvmStatic
    @JvmOverloads
    fun loadImageWithPlaceholder(context: Context?, url: Any?, view: ImageView, radius: Int = 0, placeholderRes: Int = 0, needAuth: Boolean = false) =
        loadImage(context, url, view, placeholder = placeholderRes, cornerRadius = radius, isAuthHeader = needAuth)

    @JvmStatic
    @JvmOverloads
    fun loadImageWithFallback(context: Context?, url: Any?, view: ImageView, errorRes: Int = 0, needAuth: Boolean = false) =
        loadImage(context, url, view, placeholder = errorRes, error = errorRes, isAuthHeader = needAuth)

    /** Rounded corners of radius px, with defImageResId while loading and on failure. */
    @JvmStatic
    @JvmOverloads
    fun loadRoundedImage(context: Context?, url: Any?, view: ImageView, radius: Int = 0, defImageResId: Int = 0) =
        loadImage(context, url ?: defImageResId.takeIf { it != 0 }, view, placeholder = defImageResId, cornerRadius = radius)

    @JvmStatic
    @JvmOverloads
    fun loadRoundImage(context: Context?, url: Any?, view: ImageView, rectPX: Int = 0) =
        loadImage(context, url, view, cornerRadius = rectPX)

    @JvmStatic
    @JvmOverloads
    fun bindRoundedImage(context: Context?, url: Any?, view: ImageView, radius: Int = 0, defDrawable: Int = 0) =
        loadImage(context, url, view, placeholder = defDrawable, cornerRadius = radius)

    /** Blurred image (a radius of 0 blurs by the default amount). */
    @JvmStatic
    @JvmOverloads
    fun loadBlur(context: Context?, url: Any?, view: ImageView, radius: Int = 0, placeholder: Int = 0, needAuth: Boolean = false) {
        if (!alive(context)) return
        var request = Glide.with(context!!).load(model(url, needAuth))
            .transform(CenterCrop(), BlurTransformation(if (radius > 0) radius else 15))
        if (isResId(placeholder)) request = request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadBlurWithPlaceholder(context: Context?, url: Any?, view: ImageView, radius: Int = 0, placeholder: Int = 0, needAuth: Boolean = false) =
        loadBlur(context, url, view, radius, placeholder, needAuth)

    /**
     * Plays a gif loopCount times (0 = forever); onEnd runs when it stops. The flags ask for a
     * placeholder-free, unanimated start.
     */
    @JvmStatic
    @JvmOverloads
    fun loadGif(context: Context?, url: Any?, view: ImageView, loopCount: Int = 0, skipMemoryCache: Boolean = false,
                showPlaceholder: Boolean = false, onEnd: (() -> Unit)? = null) {
        if (!alive(context)) return
        Glide.with(context!!).asGif().load(url).skipMemoryCache(skipMemoryCache)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean) = false
                override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?,
                                             dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    resource.setLoopCount(if (loopCount > 0) loopCount else GifDrawable.LOOP_FOREVER)
                    if (onEnd != null) {
                        resource.registerAnimationCallback(object : androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) = onEnd()
                        })
                    }
                    return false
                }
            })
            .into(view)
    }

    /** Loads url as a bitmap (circle-cropped when asked) and hands it, or null, to block. */
    @JvmStatic
    @JvmOverloads
    fun loadBitmap(context: Context?, url: Any?, showDrawable: Boolean = false, circleCrop: Boolean = false,
                   ignoreNeedLoad: Boolean = false, block: (Bitmap?) -> Unit) {
        if (!alive(context)) return block(null)
        var request: RequestBuilder<Bitmap> = Glide.with(context!!).asBitmap().load(url)
        if (circleCrop) request = request.transform(CircleCrop())
        request.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = block(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = block(null)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Loads url as a width x height bitmap (circle-cropped when asked) and hands it, or null, to block. */
    @JvmStatic
    fun loadBitmap(context: Context?, url: Any?, circleCrop: Boolean, width: Int, height: Int, block: (Bitmap?) -> Unit) {
        if (!alive(context)) return block(null)
        var request: RequestBuilder<Bitmap> = Glide.with(context!!).asBitmap().load(url).override(width, height)
        if (circleCrop) request = request.transform(CircleCrop())
        request.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = block(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = block(null)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    @JvmStatic
    fun loadBitmapByUrl(context: Context?, url: Any?, block: (Bitmap?) -> Unit) = loadBitmap(context, url, block = block)

    /** Decodes file scaled down to about width x height. */
    @JvmStatic
    fun loadBitmap(context: Context?, file: File, width: Int, height: Int): Bitmap? = decodeSampledBitmap(context, file, width, height)

    @JvmStatic
    fun decodeSampledBitmap(context: Context?, file: File, width: Int, height: Int): Bitmap? {
        if (!file.exists()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sample = 1
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        return BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    @JvmStatic fun decodeScaledBitmap(context: Context?, file: File, width: Int, height: Int) = decodeSampledBitmap(context, file, width, height)
    @JvmStatic fun decodeBitmap(context: Context?, file: File, width: Int, height: Int) = decodeSampledBitmap(context, file, width, height)
    @JvmStatic fun getImageThumbnail(context: Context?, file: File, width: Int, height: Int) = decodeSampledBitmap(context, file, width, height)

    /** A frame of the video file, scaled to fit width x height. */
    @JvmStatic
    fun getVideoThumbnail(context: Context?, file: File, width: Int, height: Int): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            val frame = retriever.frameAtTime ?: return null
            if (width > 0 && height > 0 && (frame.width > width || frame.height > height)) {
                val scale = minOf(width.toFloat() / frame.width, height.toFloat() / frame.height)
                Bitmap.createScaledBitmap(frame, (frame.width * scale).toInt().coerceAtLeast(1), (frame.height * scale).toInt().coerceAtLeast(1), true)
            } else frame
        } catch (e: Exception) {
            null
        } finally {
            try { retriever.release() } catch (e: Exception) {}
        }
    }

    /** The image's size: the given one when both are known, else read from the file. */
    @JvmStatic
    @JvmOverloads
    fun getImageSize(context: Context?, file: File?, width: Int = 0, height: Int = 0, block: (Int, Int) -> Unit) {
        if (width > 0 && height > 0 || file == null || !file.exists()) return block(width, height)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        block(bounds.outWidth.coerceAtLeast(0), bounds.outHeight.coerceAtLeast(0))
    }

    @JvmStatic @JvmOverloads fun resize(context: Context?, file: File?, width: Int = 0, height: Int = 0, block: (Int, Int) -> Unit) = getImageSize(context, file, width, height, block)
    @JvmStatic @JvmOverloads fun loadImageSize(context: Context?, file: File?, width: Int = 0, height: Int = 0, block: (Int, Int) -> Unit) = getImageSize(context, file, width, height, block)
    @JvmStatic @JvmOverloads fun readImageSize(context: Context?, file: File?, width: Int = 0, height: Int = 0, block: (Int, Int) -> Unit) = getImageSize(context, file, width, height, block)
    @JvmStatic @JvmOverloads fun loadSize(context: Context?, file: File?, width: Int = 0, height: Int = 0, block: (Int, Int) -> Unit) = getImageSize(context, file, width, height, block)
    @JvmStatic @JvmOverloads fun getSize(context: Context?, file: File?, width: Int = 0, height: Int = 0, block: (Int, Int) -> Unit) = getImageSize(context, file, width, height, block)

    /** The android.resource uri of a drawable, as a string. */
    @JvmStatic
    fun getResourceUri(context: Context, resId: Int): String =
        Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(resId))
            .appendPath(context.resources.getResourceTypeName(resId))
            .appendPath(context.resources.getResourceEntryName(resId))
            .build().toString()

    /** Loads url into the cache ahead of its use. */
    @JvmStatic
    fun preload(context: Context?, url: Any?) {
        if (alive(context)) Glide.with(context!!).load(url).preload()
    }

    /** Stops the view's pending load and clears it. */
    @JvmStatic
    fun resetImage(context: Context?, view: ImageView) {
        if (alive(context)) Glide.with(context!!).clear(view)
    }

    /** Bytes in Glide's disk cache. */
    @JvmStatic
    fun getCacheSize(context: Context): Long = dirSize(Glide.getPhotoCacheDir(context))

    /** Bytes held by Glide's memory cache (Glide keeps the cache private, so it is read from its field). */
    @JvmStatic
    fun getMemCacheSize(context: Context): Long =
        (Glide::class.java.getDeclaredField("memoryCache").apply { isAccessible = true }.get(Glide.get(context)) as MemoryCache).currentSize

    /**
     * Empties Glide's disk cache when cacheRoot holds it, through Glide so that its open cache stays
     * in use; off the main thread only. Its memory cache is emptied by Glide.clearMemory on the main
     * thread, which the callers do first.
     */
    @JvmStatic
    fun clearCache(cacheRoot: Any?) {
        val context = App.getContext()
        if ((cacheRoot as? File ?: (cacheRoot as? String)?.let { File(it) })?.let { File(it, "image_manager_disk_cache") } == Glide.getPhotoCacheDir(context)) Glide.get(context).clearDiskCache()
    }

    /** Blurs by shrinking the image by radius and stretching it back with filtering. */
    private class BlurTransformation(private val radius: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val factor = radius.coerceIn(2, 25)
            val small = Bitmap.createScaledBitmap(toTransform, (toTransform.width / factor).coerceAtLeast(1),
                (toTransform.height / factor).coerceAtLeast(1), true)
            return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("ImageLoader.Blur$radius".toByteArray())
        }

        override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius
        override fun hashCode() = "ImageLoader.Blur".hashCode() + radius
    }

    private fun dirSize(dir: File?): Long = dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
