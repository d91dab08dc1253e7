/*
 * Wraps Glide image loading behind one stateless object. It also looks up files in a disk cache
 * folder named image_manager_disk_cache under the app cache directory. The three lookup methods
 * repeat the same steps: SafeKeyGenerator and GlideUrl build a key from the URL,
 * DiskLruCache.open opens that folder, get fetches the entry for the key, and index 0 of the
 * entry gives a file. The loaders start from Glide.with(context), add fallback resources and an
 * optional size, then finish either with into(ImageView) or with listener and submit. No field is
 * kept between calls.
 */
package com.dorridor.npc.common.view.image.extension.glide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.dorridor.npc.common.view.R

import com.bumptech.glide.disklrucache.DiskLruCache

import java.io.File

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.load.engine.cache.SafeKeyGenerator

import com.bumptech.glide.load.model.GlideUrl

object GlideHelper {

    @SuppressLint("CheckResult")
    fun getRequestOptionByBrowse(isCache: Boolean): RequestOptions {
        val requestOptions = RequestOptions().override(Int.MIN_VALUE) as RequestOptions
        // Only isCache decides between DiskCacheStrategy.AUTOMATIC and NONE. Int.MIN_VALUE is
        // always passed to override, and priority is HIGH in both cases.
        if (isCache) requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        else requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
        requestOptions.priority(Priority.HIGH)
        return requestOptions
    }


    /**
     * 本地查询图片缓存文件
     */
    fun getFile(context: Context, url: String?): File? {
        // A null or empty URL returns null before any key is built or the cache folder is opened.
        if (url.isNullOrEmpty()) return null
        try {
            //根据图片的url创建缓存文件的key
            val key = SafeKeyGenerator().getSafeKey(GlideUrl(url))
            //当前应用的缓存路径
            val cacheDir: File = context.getCacheDir()
            //Glide缓存路径
            val cacheSubDirName = "image_manager_disk_cache"
            // 250 * 1024 * 1024 = 262,144,000, passed as the last argument to DiskLruCache.open. The two
            // lookups below repeat the same value.
            val journalMaxSize: Long = 1024 * 1024 * 250

            //打开DiskCache，默认250*1024*1024的大小，判断ImageUrl是否存在
            val diskLruCache: DiskLruCache = DiskLruCache.open(File(cacheDir, cacheSubDirName), 1, 1, journalMaxSize)
            // A null value, a missing file at index 0, or any exception all end at the final
            // return null. Exceptions here are dropped without logging.
            val value: DiskLruCache.Value? = diskLruCache.use { it.get(key) }
            if (value != null) {
                val file = value.getFile(0)
                if (file.exists()) return file
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 本地查询图片文件是否存在
     */
    fun imageIsInCache(context: Context, imageUrl: String?)
        : Boolean {
        if(imageUrl.isNullOrEmpty()) return false
        try {
            //根据图片的url创建缓存文件的key
            val key = SafeKeyGenerator().getSafeKey(GlideUrl(imageUrl))
            //当前应用的缓存路径
            val cacheDir: File = context.getCacheDir()
            //Glide缓存路径
            val cacheSubDirName = "image_manager_disk_cache"

            val journalMaxSize: Long = 1024 * 1024 * 250

            //打开DiskCache，默认250*1024*1024的大小，判断ImageUrl是否存在
            val diskLruCache: DiskLruCache = DiskLruCache.open(File(cacheDir, cacheSubDirName), 1, 1, journalMaxSize)
            val value: DiskLruCache.Value? = diskLruCache.use { it.get(key) }
            // True only when an entry exists and its index-0 file is on disk. Exceptions print a
            // stack trace and fall through to false.
            return if (value != null && value.getFile(0).exists()) true//这个File(value.getFile(0))就是缓存的图片局部路径，
            else false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 本地查询图片缓存文件路径
     */
    fun imageIsInCachePath(context: Context, imageUrl: String?)
    : String {
        if(imageUrl.isNullOrEmpty()) return ""
        try {
            //根据图片的url创建缓存文件的key
            val key = SafeKeyGenerator().getSafeKey(GlideUrl(imageUrl))
            //当前应用的缓存路径
            val cacheDir: File = context.getCacheDir()
            //Glide缓存路径
            val cacheSubDirName = "image_manager_disk_cache"

            val journalMaxSize: Long = 1024 * 1024 * 250

            //打开DiskCache，默认250*1024*1024的大小，判断ImageUrl是否存在
            val diskLruCache: DiskLruCache = DiskLruCache.open(File(cacheDir, cacheSubDirName), 1, 1, journalMaxSize)
            val value: DiskLruCache.Value? = diskLruCache.use { it.get(key) }
            // The absolute path is returned as soon as an entry is found, with no exists check. An
            // empty URL, a missing entry or an exception gives "", so callers test for an empty
            // string rather than null.
            return if (value != null) value.getFile(0).absolutePath //这个File(value.getFile(0))就是缓存的图片局部路径，
            else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * 网络加载圖片
     */
    @SuppressLint("CheckResult")
    fun loadImageByPriorityHigh(
        context: Context?,
        imgUrl: String?,
        width: Int = 0,
        height: Int = 0,
        errorResId: Int = R.drawable.img_default_fail,
        requestListener: RequestListener<Drawable>
    ) {
        // A null context returns quietly, so requestListener is never passed to any request.
        if (context == null) return
        val request: RequestBuilder<Drawable> =
            Glide.with(context).load(imgUrl)
        request.error(errorResId)
        // The size is overridden only when both values are positive. For example, width 200 with
        // height 0 keeps the default size.
        if (width > 0 && height > 0) {
            request.override(width, height)
        }

        if (imgUrl?.startsWith("http", true) == true){
            request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        }else{
            request.diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        // No ImageView is involved here; the request ends with listener and submit instead of into.
        request.listener(requestListener)
            .submit()
    }


    /**
     * 网络加载圖片
     * error 時 加載默認資源
     */
    @SuppressLint("CheckResult")
    fun loadImage(
        context: Context?,
        imgUrl: String?,
        width: Int = 0,
        height: Int = 0,
        defaultResId: Int = R.drawable.img_defult_img,
        defaultDrawable: Drawable? = null,
        imageView: ImageView,
        requestListener: RequestListener<Drawable>? = null
    ) {
        // defaultResId feeds both placeholder and error. When defaultDrawable is given, it is also
        // passed to placeholder below.
        if (context == null) return
        val request: RequestBuilder<Drawable> =
            Glide.with(context).load(imgUrl)
                .placeholder(defaultResId)
                .error(defaultResId)

        if (width > 0 && height > 0) {
            request.override(width, height)
        }
        if (defaultDrawable != null) {
            request.placeholder(defaultDrawable)
        }
        if (requestListener != null) {
            request.listener(requestListener)
        }

        // into comes last, so every option above is set before the load starts.
        request.into(imageView)
    }

    /**
     * Unlike the other loaders, this one has no null or empty checks. downloadOnly() is called
     * before load, onlyRetrieveFromCache(true) is applied, and the listener is typed on File.
     */
    fun loadImageByOnlyLocal(context: Context, imgUrl: String, requestListener: RequestListener<File>) {
        Glide.with(context)
            .downloadOnly()
            .load(imgUrl)
            .onlyRetrieveFromCache(true)
            .listener(requestListener)
            .submit()

    }

    @SuppressLint("CheckResult")
    fun load(
        context: Context,
        bigUrl: String?,
        img: ImageView,
        defaultResid: Int = R.drawable.img_defult_img,
        defaultDrawable: Drawable? = null
    ) {
        // A null or empty URL returns before Glide is used, so img is left unchanged.
        if (TextUtils.isEmpty(bigUrl)) return
        val request = Glide.with(context).asBitmap().load(bigUrl)
        // A given defaultDrawable fully replaces defaultResid. placeholder and error get the
        // drawable; otherwise placeholder and error get the resource id.
        if (defaultDrawable != null) {
            request.placeholder(defaultDrawable).error(defaultDrawable)
        } else {
            request.placeholder(defaultResid).error(defaultResid)
        }
        request.into(img)
    }

    @SuppressLint("CheckResult")
    fun loadByBack(
        context: Context,
        bigUrl: String?,
        width: Int = 0,
        height: Int = 0,
        defaultResId: Int = R.drawable.img_defult_img,
        backUnit: (bitmap: Bitmap?) -> Unit
    ) {
        if (TextUtils.isEmpty(bigUrl)) return

        // Bridges the callbacks to backUnit. Failure passes null and returns false; success passes
        // the Bitmap and returns true.
        val repLoaderListener = object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                backUnit.invoke(null)
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Bitmap>,
                dataSource: com.bumptech.glide.load.DataSource,
                isFirstResource: Boolean
            ): Boolean {
                backUnit.invoke(resource)
                return true
            }
        }
        // defaultResId is used for both placeholder and error. The size follows the same
        // both-positive rule as the other loaders.
        val request: RequestBuilder<Bitmap> =
            Glide.with(context).asBitmap().load(bigUrl)
                .placeholder(defaultResId)
                .error(defaultResId)
        if (width > 0 && height > 0) {
            request.override(width, height)
        }

        // There is no view target, so backUnit, called from repLoaderListener, is the caller's
        // only output.
        request
            .listener(repLoaderListener)
            .submit()
    }

}
