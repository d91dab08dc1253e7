/*
 * Turns plain URLs or ImageInfo records into a list of DraggableImageInfo and opens
 * ImagesViewerActivity.start at a chosen position. Every entry point sends each image through
 * createImageDraggableParamsWithWHRadio. When that image has an ImageView, it records the view's
 * window position, size and current bitmap as DraggableParamsInfo; when it has none, no params are
 * passed. The overloads differ only in how an ImageView is picked for each image: the image's own
 * imageView, a parallel list of views matched by position, or one view for the image at the start
 * index. An empty ImageInfo list returns before the activity is started.
 */
package com.dorridor.npc.common.view.image.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.dorridor.npc.common.view.image.core.DraggableParamsInfo
import com.dorridor.npc.common.view.image.extension.entities.DraggableImageInfo

object ImageViewerHelper {

    /**
     * Builds one DraggableImageInfo. With a non-null view, it reads the view's window coordinates,
     * its laid-out width and height (both 0 before layout) and its bitmap. Without a view, the
     * params argument is left out, so the constructor's default is used. The width and height
     * parameters are separate from the view's size: they go into the info itself and default to 0.
     * The result always passes through adjustImageUrl before it is returned.
     */
    fun createImageDraggableParamsWithWHRadio(
        id: String?,
        // 消息id
        msgId: String?,
        // 图片view
        view: ImageView?,
        fromContent: String?,
        imgTime: Long,
        imgTimeStr: String?,
        // 媒体类型
        mediaType: Int,
        // 图片文件路径
        filePath: String?,
        // 图片大图地址
        bigUrl: String?,
        // 图片的缩略图地址
        thumbUrl: String?,
        msgType: Int? = null,
        fileName: String?,
        fileType: String?,
        isShowDel: Boolean = false,
        isLock: Boolean = false,
        // 会话id
        sessionId: String? = null,
        // 图片宽度
        width: Int = 0,
        // 图片高度
        height: Int = 0,
        // 过期时间
        expireTime: Long = 0,
        // 大小
        size: Long = 0
    ): DraggableImageInfo {
        val info: DraggableImageInfo
        if (view != null) {
            // getLocationInWindow fills index 0 with x and index 1 with y, relative to the window
            // rather than the screen.
            val locations = IntArray(2)
            view.getLocationInWindow(locations)
            val params = DraggableParamsInfo(
                    locations[0],
                    locations[1],
                    view.width,
                    view.height,
                    bitmap = getBitmapFromImageView(view)
            )
            info = DraggableImageInfo(
                    id,
                    msgId,
                    fromContent,
                    imgTime,
                    imgTimeStr,
                    mediaType,
                    filePath,
                    bigUrl,
                    thumbUrl,
                    params,
                    msgType = msgType,
                    fileName = fileName,
                    fileType = fileType,
                    isShowDel = isShowDel,
                    isLock = isLock,
                    sessionId = sessionId,
                    width = width,
                    height = height,
                    expireTime = expireTime,
                    size = size
            )
        } else {
            info = DraggableImageInfo(
                    id,
                    msgId,
                    fromContent,
                    imgTime,
                    imgTimeStr,
                    mediaType,
                    filePath,
                    bigUrl,
                    thumbUrl,
                    msgType = msgType,
                    fileName = fileName,
                    fileType = fileType,
                    isShowDel = isShowDel,
                    isLock = isLock,
                    sessionId = sessionId,
                    width = width,
                    height = height,
                    expireTime = expireTime,
                    size = size
            )
        }
        // This runs after both branches, so callers never get an info that has skipped
        // adjustImageUrl.
        info.adjustImageUrl()
        return info
    }

    /**
     * Returns a bitmap only when the current drawable is a BitmapDrawable. Any other drawable
     * type, or no drawable, gives null, and the drag params then carry no bitmap.
     */
    fun getBitmapFromImageView(imageView: ImageView): Bitmap? {
        val drawable = imageView.drawable
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            null
        }
    }

    /**
     * Each URL becomes both the thumbnail and the big URL of its ImageInfo. Those records have no
     * imageView, and a null view is passed on, so no image gets drag params.
     */
    fun showImages(context: Context, images: List<String>, index: Int = 0) {
        val imageInfos = ArrayList<ImageInfo>()
        images.forEach { url ->
            ImageInfo(
                    thumbnailUrl = url,
                    bigUrl = url
            ).run {
                imageInfos.add(this)
            }
        }
        showImagesWithSingleView(context, null, imageInfos, index)
    }

    /**
     * Each image uses its own imageView. Width and height are not forwarded, so they stay at 0.
     * picIndex is passed to the activity unchecked.
     */
    fun showImagesWithSingleView(context: Context, imgInfos: List<ImageInfo>, picIndex: Int = 0) {
        if (imgInfos.isEmpty()) return
        val infos = ArrayList<DraggableImageInfo>()
        imgInfos.forEachIndexed { _, it ->
            val info = createImageDraggableParamsWithWHRadio(
                    it.id,
                    it.msgId,
                    it.imageView,
                    it.fromContent,
                    it.imageTime,
                    it.imageTimeStr,
                    it.mediaType,
                    it.filePath,
                    it.bigUrl,
                    it.thumbnailUrl,
                    it.msgType,
                    it.fileName,
                    it.fileType,
                    sessionId = it.sessionId,
                    isLock = it.isLock,
                    isShowDel = it.isShowDel,
                    expireTime = it.expireTime,
                    size = it.size
            )
            infos.add(info)
        }
        ImagesViewerActivity.start(context, infos, picIndex)
    }

    /**
     * A non-null view is wrapped in a one-element list, so showImages pairs it with the single
     * image at position 0.
     */
    fun showSimpleImage(
            context: Context,
            url: String,
            thumbUrl: String = "",
            view: ImageView? = null
    ) {
        val imageInfos = ImageInfo(thumbnailUrl = thumbUrl, bigUrl = url)
        val views = if (view == null) null else listOf(view)
        showImages(context, views, listOf(imageInfos))
    }

    /**
     * The view is wrapped in a one-element list, just as in the URL overload above.
     */
    fun showSimpleImage(context: Context, imgInfo: ImageInfo, view: ImageView? = null, showDownLoadBtn: Boolean = true) {
        val views = if (view == null) null else listOf(view)
        showImages(context, views, listOf(imgInfo), showDownLoadBtn = showDownLoadBtn)
    }

    /**
     * Pairs images with views by position. Image i uses views[i] when views is non-null and i <
     * views.size; otherwise it falls back to its own imageView. Example: three images and one view
     * give image 0 the view, while images 1 and 2 use their imageView. mediaType is always passed
     * as 0 here, whatever the ImageInfo holds.
     */
    fun showImages(context: Context, views: List<ImageView>?, imgInfos: List<ImageInfo>, index: Int = 0, showDownLoadBtn: Boolean = true) {
        if (imgInfos.isEmpty()) return
        val infos = mutableListOf<DraggableImageInfo>()
        // The lambda's index parameter shadows the function's index parameter, so inside the loop
        // it means the image's position.
        imgInfos.forEachIndexed { index, it ->
            if (views != null && index < views.size) {
                val info = createImageDraggableParamsWithWHRadio(
                        it.id,
                        it.msgId,
                        views[index],
                        it.fromContent,
                        it.imageTime,
                        it.imageTimeStr,
                        0,
                        it.filePath,
                        it.bigUrl,
                        it.thumbnailUrl,
                        it.msgType,
                        it.fileName,
                        it.fileType,
                        sessionId = it.sessionId,
                        isLock = it.isLock,
                        isShowDel = it.isShowDel,
                        expireTime = it.expireTime,
                        size = it.size
                )
                infos.add(info)
            } else {
                val info = createImageDraggableParamsWithWHRadio(
                        it.id,
                        it.msgId,
                        it.imageView,
                        it.fromContent,
                        it.imageTime,
                        it.imageTimeStr,
                        0,
                        it.filePath,
                        it.bigUrl,
                        it.thumbnailUrl,
                        it.msgType,
                        it.fileName,
                        it.fileType,
                        sessionId = it.sessionId,
                        isLock = it.isLock,
                        isShowDel = it.isShowDel,
                        expireTime = it.expireTime,
                        size = it.size
                )
                infos.add(info)
            }
        }
        // Outside the lambda, index is again the function's start position, not the loop's.
        ImagesViewerActivity.start(context, infos, index, showDownLoadBtn)
    }

    /**
     * Only the image at picIndex is tied to the given view; every other image uses its own
     * imageView. Example: with picIndex 2, image 2 takes its drag params from view. If picIndex is
     * outside the list, no image uses the view, and the activity still receives that index. Unlike
     * the other overloads, this one forwards width and height.
     */
    fun showImagesWithSingleView(context: Context, view: ImageView?, imgInfos: List<ImageInfo>, picIndex: Int = 0) {
        if (imgInfos.isEmpty()) return
        val infos = ArrayList<DraggableImageInfo>()
        imgInfos.forEachIndexed { index, it ->
            if (view != null && index == picIndex) {
                val info = createImageDraggableParamsWithWHRadio(
                        it.id,
                        it.msgId,
                        view,
                        it.fromContent,
                        it.imageTime,
                        it.imageTimeStr,
                        it.mediaType,
                        it.filePath,
                        it.bigUrl,
                        it.thumbnailUrl,
                        it.msgType,
                        it.fileName,
                        it.fileType,
                        sessionId = it.sessionId,
                        width = it.width,
                        height = it.height,
                        isLock = it.isLock,
                        isShowDel = it.isShowDel,
                        expireTime = it.expireTime,
                        size = it.size
                )
                infos.add(info)
            } else {
                val info = createImageDraggableParamsWithWHRadio(
                        it.id,
                        it.msgId,
                        it.imageView,
                        it.fromContent,
                        it.imageTime,
                        it.imageTimeStr,
                        it.mediaType,
                        it.filePath,
                        it.bigUrl,
                        it.thumbnailUrl,
                        it.msgType,
                        it.fileName,
                        it.fileType,
                        sessionId = it.sessionId,
                        width = it.width,
                        height = it.height,
                        isLock = it.isLock,
                        isShowDel = it.isShowDel,
                        expireTime = it.expireTime,
                        size = it.size
                )
                infos.add(info)
            }
        }
        ImagesViewerActivity.start(context, infos, picIndex)
    }

    /**
     * The mutable input record that callers fill. Its defaults allow building one from URLs alone.
     * Its fields are copied into createImageDraggableParamsWithWHRadio, and only some overloads
     * forward width and height. size is a byte count.
     */
    class ImageInfo(
            val id: String? = null,
            val msgId: String? = null,
            val fromContent: String? = null,
            val imageTime: Long = 0,
            var imageTimeStr: String? = null,
            val mediaType: Int = 0,// 媒体类型
            val thumbnailUrl: String? = null,
            val filePath: String? = null,
            val bigUrl: String? = null,
            var imageView: ImageView? = null,// 图片view
            var msgType: Int? = null,// 消息类型
            var fileName: String? = null,
            var fileType: String? = null,// 文件类型
            var isShowDel: Boolean = false,// 是否显示删除button
            var isLock: Boolean = false,
            var sessionId: String? = null,
            var width: Int = 0,//图片宽度
            var height: Int = 0,   //图片高度
            var expireTime: Long = 0//文件过期时间
            , var size: Long = 0// 字节
    )
}
