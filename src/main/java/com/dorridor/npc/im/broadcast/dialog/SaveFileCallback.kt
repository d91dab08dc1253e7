/*
 * Finishes a file upload for the broadcast dialog. On either outcome, the request key is removed
 * from the dialog's mKeyList. resultBlock then reports success with the completed ContentBean, or
 * failure with null. On success, the server entries named file and thum supply the source and
 * thumbnail URLs. Pictures and videos also get their pixel size, and videos their duration, before
 * the result is sent.
 */
package com.dorridor.npc.im.broadcast.dialog

import com.luck.picture.lib.tools.MediaUtils
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ImageLoader
import app.log.Logger
import com.dorridor.npc.db.Message
import com.dorridor.npc.entity.websocket.ContentBean
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.orStr
import java.io.File

/**
 * 保存文件请求回调
 * */

class SaveFileCallback(
    private val dialog: BroadcastMessageDialog,
    private val key: String,
    private val info: ContentBean,
    private val file: File,
    private val fileName: String?,
    private val filePath: String,
    private val saveFileType: String,
    private val resultBlock: (suc: Boolean, resultInfo: ContentBean?) -> Unit,
) : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
    override fun onFailed(e: Throwable) {
        dialog.mKeyList?.remove(key)
        resultBlock.invoke(false, null)
    }

    override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
        dialog.mKeyList?.remove(key)
        // A FileBean is built only when the content has none. Its size comes from the local file,
        // its name from fileName or else the file's own name, and its type from the path suffix.
        if (info.file == null) {
            val thisFile = Message.FileBean(
                size = file.length(),
                name = fileName.orStr(file.name),
                type = getSuffix(filePath)
            )
            info.file = thisFile
        }
        var source: String? = null
        var thumbnail: String? = null
        // If two entries share a name, the last one wins. Entries with any other name are ignored.
        t.data.forEach { fileData ->
            when (fileData.fileName) {
                "file" -> {//原文件
                    source = fileData.url
                    info.file?.fileId = fileData.fileId
                    info.file?.expireTime = fileData.expireTime
                }

                "thum" -> {//缩略图
                    thumbnail = fileData.url
                }
            }
        }
        //如果是图片，原文件就是缩略图
        if (saveFileType == SaveFileTypeEnum.IMAGE.type && thumbnail.isNullOrEmpty()) {
            thumbnail = source
        }
        info.file?.source = source
        info.file?.thumbnail = thumbnail
        if (info.msgType == MessageTypeEnum.PICTURE.typeCode || info.msgType == MessageTypeEnum.VIDEO.typeCode) {
            // For pictures and videos, the result waits until ImageLoader reports the size. A
            // width or height of zero or less keeps the earlier values.
            ImageLoader.getImageSize(dialog.activity, file) { width, height ->
                if (width > 0 && height > 0) {
                    info.file?.width = width
                    info.file?.height = height
                }
                if (info.msgType == MessageTypeEnum.VIDEO.typeCode) {
                    val videoSize = MediaUtils.getVideoSize(dialog.activity, filePath)
                    Logger.debug("测试视频时长", "$videoSize")
                    info.file?.duration = videoSize.duration
                }
                resultBlock.invoke(true, info)
            }
        } else {
            resultBlock.invoke(true, info)
        }
    }
}
