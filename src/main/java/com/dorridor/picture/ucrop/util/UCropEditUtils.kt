package com.dorridor.picture.ucrop.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dorridor.picture.ucrop.UCropEditActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.photoedit.PhotoEditView
import java.io.File

/**
 * Hands the photo-edit screen's media list and edit views to the crop screen, which merges the
 * crop with the other edited photos, and starts that screen for one item.
 */
class UCropEditUtils {
    companion object {
        /** Request code of the crop screen; the edit screen's onActivityResult takes 69. */
        private const val REQUEST_CROP = 69

        @JvmStatic
        var photoEditList: List<LocalMedia>? = null
            private set

        @JvmStatic
        var photoEditMap: Map<Long, PhotoEditView>? = null
            private set

        @JvmStatic
        var isSelectSticker = false
            private set

        fun startUCropByPhotoEdit(
            activity: Activity,
            data: List<LocalMedia>,
            photoEditViewMap: Map<Long, PhotoEditView>,
            media: LocalMedia,
            isSelectSticker: Boolean
        ) {
            photoEditList = data
            photoEditMap = photoEditViewMap
            this.isSelectSticker = isSelectSticker
            val path = media.path ?: return
            val inputUri = if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(File(path))
            val outDir = activity.externalCacheDir ?: activity.cacheDir
            val outputUri = Uri.fromFile(File(outDir, "crop_${System.currentTimeMillis()}.jpg"))
            val intent = Intent(activity, UCropEditActivity::class.java)
                .putExtra("com.luck.picture.lib.InputUri", inputUri)
                .putExtra("com.luck.picture.lib.OutputUri", outputUri)
                .putExtra("extra_edit_media_id", media.id)
            activity.startActivityForResult(intent, REQUEST_CROP)
        }

        /** Drops what the edit screen handed over, when that screen closes. */
        fun clearPhotoEdit() {
            photoEditList = null
            photoEditMap = null
            isSelectSticker = false
        }
    }
}
