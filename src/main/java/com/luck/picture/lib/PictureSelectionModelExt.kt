package com.luck.picture.lib

import android.os.Environment
import com.dorridor.npc.App
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig

/**
 * Whether a photo taken in the picker stays in the system album. The served picker keeps camera
 * shots in the album by default; without saving they are written to the app's own pictures
 * folder instead.
 */
fun PictureSelectionModel.isSaveCameraFolder(isSave: Boolean): PictureSelectionModel {
    if (PictureSelectionConfig.getInstance().chooseMode == PictureMimeType.ofVideo()) return this
    return keepCameraOutputPrivate(isSave)
}

/** The same for a video recorded in the picker. */
fun PictureSelectionModel.isSaveVideoFolder(isSave: Boolean): PictureSelectionModel {
    if (PictureSelectionConfig.getInstance().chooseMode != PictureMimeType.ofVideo()) return this
    return keepCameraOutputPrivate(isSave)
}

private fun PictureSelectionModel.keepCameraOutputPrivate(isSave: Boolean): PictureSelectionModel {
    if (isSave) return this
    val dir = App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return this
    return setOutputCameraPath(dir.absolutePath)
}

/** Whether the picker's "original image" box starts checked. */
fun PictureSelectionModel.isCheckOriginalImage(isCheck: Boolean): PictureSelectionModel {
    PictureSelectionConfig.getInstance().isCheckOriginalImage = isCheck
    return this
}
