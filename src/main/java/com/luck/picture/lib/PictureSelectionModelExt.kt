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

/**
 * Options of the app's photo-edit step that the served picker config has no field for: the
 * sender's name shown there, whether it shows a done button and a caption input, and whether the
 * pick is a sticker. Kept per config instance, so a fresh selection starts from the defaults.
 */
private class EditOptions(
    var sendName: String? = null,
    var isShowDone: Boolean = false,
    var isShowInput: Boolean = false,
    var isSelectSticker: Boolean = false
)

private val editOptionsByConfig = java.util.WeakHashMap<PictureSelectionConfig, EditOptions>()

private val PictureSelectionConfig.editOptions: EditOptions
    get() = synchronized(editOptionsByConfig) { editOptionsByConfig.getOrPut(this) { EditOptions() } }

val PictureSelectionConfig.sendName: String? get() = editOptions.sendName
val PictureSelectionConfig.isShowDone: Boolean get() = editOptions.isShowDone
val PictureSelectionConfig.isShowInput: Boolean get() = editOptions.isShowInput
val PictureSelectionConfig.isSelectSticker: Boolean get() = editOptions.isSelectSticker

fun PictureSelectionModel.setSendName(sendName: String?): PictureSelectionModel {
    PictureSelectionConfig.getInstance().editOptions.sendName = sendName
    return this
}

fun PictureSelectionModel.setIsShowDone(isShowDone: Boolean): PictureSelectionModel {
    PictureSelectionConfig.getInstance().editOptions.isShowDone = isShowDone
    return this
}

fun PictureSelectionModel.setIsShowInput(isShowInput: Boolean): PictureSelectionModel {
    PictureSelectionConfig.getInstance().editOptions.isShowInput = isShowInput
    return this
}

fun PictureSelectionModel.setIsSelectSticker(isSelectSticker: Boolean): PictureSelectionModel {
    PictureSelectionConfig.getInstance().editOptions.isSelectSticker = isSelectSticker
    return this
}
