package com.dorridor.npc.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.glide.GlideImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.tamsiree.rxkit.RxActivityTool

/*
 * The activity on top of the stack, and the app's page in the system settings.
 */

/** The activity on top, or null when none is open. */
fun getCurrentActivity(): Activity? = RxActivityTool.currentActivity()

/** Opens this app's details page of the system settings (to grant a permission there). */
fun Activity?.goToSetting() {
    val activity = this ?: return
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    activity.startActivity(intent)
}

@JvmName("goToSettingOf")
fun goToSetting(activity: Activity?) = activity.goToSetting()

/** Picks up to maxSelectNum images; the result comes back to onActivityResult under requestCode. */
fun Activity.openAlbum(maxSelectNum: Int, requestCode: Int) {
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())
        .maxSelectNum(maxSelectNum)
        .imageEngine(GlideImageEngine.getInstance())
        .forResult(requestCode)
}

/** Takes one photo; the result comes back to onActivityResult under requestCode. */
fun Activity.takePhoto(requestCode: Int) {
    PictureSelector.create(this)
        .openCamera(PictureMimeType.ofImage())
        .imageEngine(GlideImageEngine.getInstance())
        .forResult(requestCode)
}
