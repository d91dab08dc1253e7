/*
 * Builds a file's upload variants and hands them to the shared UploadManager. For user-module
 * files that are not GIFs, it makes a 600x600 compressed copy. When thumb is set, it adds a
 * thumbnail at the caller's size, flagged as video when the type matches. The filled map, the
 * internal upload listener and the caller's callback all go to addUpload.
 */
package com.dorridor.npc.api.manager

import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import com.dorridor.npc.util.file.SparkFileHelper
import java.io.File

internal fun FileApiManager.uploadFileWithThumbs(
    oriModule: String,
    file: File,
    localId: String,
    orgId: String?,
    fileMap: MutableMap<String, File>,
    thumb: Boolean,
    type: String?,
    thumbW: Int,
    thumbH: Int,
    disposableObserver: ApiCallback<BaseListBean<SaveFileResp.FileData>>,
    userId: String?
) {
    if (oriModule == SaveFileModuleEnum.USER.module && !SparkFileHelper.isGifUrl(file.path)) {
        //支持gif，gif不压缩
        //压缩图片
        val compressFile = getThumbFile(
            file = file,
            key = "${localId}_compress",
            orgId = orgId,
            thumbWidth = 600,
            thumbHeight = 600
        )
        // Stored under the origin key, so the compressed copy replaces any original the caller put
        // in fileMap.
        fileMap[FileCompressTypeEnum.ORIGIN.typeStr] = compressFile
    }

    //生成缩略图
    if (thumb) {
        // Keyed by plain localId, separate from the "_compress" key used above.
        val thumbFile = getThumbFile(
            file = file,
            key = localId,
            isVideo = type == SaveFileTypeEnum.VIDEO.type,
            orgId = orgId,
            thumbWidth = thumbW,
            thumbHeight = thumbH
        )
        fileMap[FileCompressTypeEnum.THUM.typeStr] = thumbFile
    }
    //上传文件到服务器
    UploadManager.INSTANCE.addUpload(
        oriModule,
        type,
        fileMap,
        localId,
        mUploadListenerInner,
        disposableObserver,
        orgId = orgId,
        userId = userId
    )
}
