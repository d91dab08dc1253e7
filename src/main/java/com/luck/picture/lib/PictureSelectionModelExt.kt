package com.luck.picture.lib

import android.os.Environment
import com.dorridor.npc.App

/**
 * Whether a photo taken in the picker stays in the system album. The served picker keeps camera
 * shots in the album by default; without saving they are written to the app's own pictures
 * folder instead.
 */
fun PictureSelectionModel.isSaveCameraFolder(isSave: Boolean): PictureSelectionModel {
    if (isSave) return this
    val dir = App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return this
    return setOutputCameraPath(dir.absolutePath)
}
