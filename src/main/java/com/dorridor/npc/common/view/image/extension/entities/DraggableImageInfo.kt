/*
 * Holds one image or media item for a draggable image viewer: message and session data, local and
 * remote image locations, drag parameters, and progress and display flags. It is Serializable so
 * it can be passed as a whole. adjustImageUrl copies whichever of the large-image and thumbnail
 * URLs is present into the empty one. getShowBigUrl and isExistLocal prefer an existing local file
 * over a remote URL.
 */
package com.dorridor.npc.common.view.image.extension.entities

import android.text.TextUtils
import com.tamsiree.rxkit.RxFileTool
import com.dorridor.npc.common.view.image.core.DraggableImageView
import com.dorridor.npc.common.view.image.core.DraggableParamsInfo
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use every constructor property, including mutable
 * ones such as progress, isProgressing and draggableImageView, so changing them changes equality.
 */
data class DraggableImageInfo(val id: String? = null,
                              val msgId: String? = null,
                              val fromContent: String? = null,
                              val imageTime: Long = 0,
                              var imgTimeStr: String? = null,
                              /**
                               * 媒体类型
                               */
                              val mediaType: Int = 0,
                              /**
                               * 显示图片,已下载的本地文件
                               */
                              var filePath: String? = null,
                              /**
                               * 点击图片,显示大图Url
                               */
                              var bigUrl: String? = null,
                              /**
                               * 缩略图Url
                               */
                              var thumbnailUrl: String? = null,
                              var draggableInfo: DraggableParamsInfo = DraggableParamsInfo(),
                              /**
                               * 在数据集的位置
                               */
                              var nodePosition: Int = 0,
                              /**
                               * 消息类型
                               */
                              var msgType: Int? = null,
                              var fileName: String? = null,
                              var fileType: String? = null,
                              var isProgressing: Boolean = false,
                              var progress: Float = 0f,
                              var isShowDel: Boolean = false,
                              var isLock: Boolean = false,
                              var draggableImageView: DraggableImageView? = null,
                              var sessionId: String? = null,
                              var width: Int = 0,
                              var height: Int = 0,
                              var size: Long = 0,
                              var expireTime: Long = 0,
                              var isShowSuccess: Boolean = false) : Serializable {

    // If both URLs are set, nothing changes. If only one is set, its value is copied into the
    // other. If neither is set, both stay empty. For example, bigUrl null with thumbnailUrl "t"
    // gives bigUrl "t", and the method then returns early.
    fun adjustImageUrl() {
        if (!bigUrl.isNullOrEmpty() && !thumbnailUrl.isNullOrEmpty()) {
            return
        }
        if (bigUrl.isNullOrEmpty()) {
            if (!thumbnailUrl.isNullOrEmpty()) {
                bigUrl = thumbnailUrl
            }
        }

        // An empty string counts the same as null. Reaching here with a non-empty thumbnail means
        // both URLs are now filled.
        if (!thumbnailUrl.isNullOrEmpty()) {
            return
        }

        if (!bigUrl.isNullOrEmpty()) {
            thumbnailUrl = bigUrl
        }
    }

    /**
     * 查看大图地址，优先查看本地图片
     */
    fun getShowBigUrl(): String? {
        // filePath is returned only when it is non-empty and the file exists on disk. Otherwise
        // bigUrl is returned unchanged, which may be null.
        if (!TextUtils.isEmpty(filePath) && RxFileTool.isFileExists(filePath)) {
            return filePath
        }
        return bigUrl
    }

    /**
     * 是否存在本地原图
     */
    fun isExistLocal(): Boolean {
        // bigUrl is also checked as a file path, so the result is true when either filePath or
        // bigUrl names an existing file.
        return (!TextUtils.isEmpty(filePath) && RxFileTool.isFileExists(filePath)) || (!TextUtils.isEmpty(bigUrl) && RxFileTool.isFileExists(bigUrl))
    }
}
