/*
 * Runs in the background to save each edited photo to a file and point its media paths at that
 * file, then hands the resulting list to the activity for compression. Edit views are looked up in
 * the activity's map by media id. One timestamp taken per run names both the shared cache folder
 * and every file in it.
 */
package com.luck.picture.lib.photoedit

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.thread.PictureThreadUtils
import com.dorridor.npc.core.ImageSaver
import com.luck.picture.lib.entity.editCount

import java.io.File
import java.util.ArrayList

/**
 * 保存编辑图片的task
 */
class SendImageTask(private val resultList: List<LocalMedia>?, private val activity: PhotoEditActivity) : PictureThreadUtils.SimpleTask<ArrayList<LocalMedia>>() {
    override fun doInBackground(): ArrayList<LocalMedia> {
        val result = ArrayList<LocalMedia>()
        val temp = System.currentTimeMillis()
        resultList?.forEachIndexed { index, item ->
            val photoEditView = activity.mPhotoEditViewMap[item.id]
            // 没有编辑次数，且没有文本内容，认为没有编辑图片
            if (item.editCount <= 0 && (photoEditView?.getTextViewCount() ?: 0) <= 0) {
                result.add(item)
                return@forEachIndexed
            }
            // An item counted as edited but with no edit view in the map is left out of the
            // result.
            if (null == photoEditView) {
                return@forEachIndexed
            }

            // 拿到编辑的图片保存到文件
            val picDir = File(activity.externalCacheDir.toString() + "/" + temp)
            if (!picDir.exists()) {
                picDir.mkdirs()
            }
            val localFile = File(picDir, temp.toString() + "_" + index)
            ImageSaver.saveBitmapToFile(photoEditView.getSaveBitmap(), localFile.absolutePath)

            // 替换图片路径
            if (localFile.exists()) {
                item.androidQToPath = localFile.absolutePath
                item.path = localFile.absolutePath
                item.originalPath = localFile.absolutePath
                item.compressPath = localFile.absolutePath
                item.realPath = localFile.absolutePath
                result.add(item)
            }
        }

        return result
    }

    override fun onSuccess(result: ArrayList<LocalMedia>) {
        if (activity.isFinishing) {
            return
        }
        activity.compressImage(result)
    }
}
