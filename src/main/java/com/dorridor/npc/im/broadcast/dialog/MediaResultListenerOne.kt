/*
 * Takes the media picked in the picture selector and adds each item to the broadcast dialog, but
 * only after asking for the matching storage permission. Videos and images each go through their
 * own RxPermissions request. If permission is granted, the item is passed to setVideo or
 * setPicture. If it is denied and the system will no longer show a rationale, a dialog is opened
 * that leads to the app settings. Items that are neither video nor image are skipped without any
 * message.
 */
package com.dorridor.npc.im.broadcast.dialog

import androidx.core.app.ActivityCompat
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.manager.PictureCacheManager
import com.dorridor.npc.R
import com.dorridor.npc.extension.goToSetting
import com.dorridor.npc.util.PermissionHelper

/**
 * 选择媒体结果回调
 * */

class MediaResultListenerOne(private val dialog: BroadcastMessageDialog) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        if (result != null) {
            for (localMedia in result) {
                // The permission request runs once per item, so picking several videos starts one
                // request and one subscription for each of them.
                if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
                    PermissionHelper
                        .requestVideoPermission(dialog.activity.mRxPermissions)
                        .doOnNext {
                            if (it) {
                                dialog.setVideo(localMedia)
                            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    dialog.activity,
                                    PermissionHelper.getVideoPermission()
                                )
                            ) {
                                // If shouldShowRequestPermissionRationale is false after a denial,
                                // the system will not ask again, so the settings screen is the
                                // only way left to grant access.
                                dialog.mRequestPermissionDialog.showDialog(
                                    dialog.activity.getString(
                                        R.string.permission_allowed_title,
                                        dialog.activity.getString(R.string.permission_name_storage)
                                    ),
                                    dialog.activity.getString(R.string.permission_album)
                                ) {
                                    dialog.activity.goToSetting()
                                }
                            }
                        }.subscribe()
                } else if (PictureMimeType.isHasImage(localMedia.mimeType)) {
                    PermissionHelper
                        .requestImagePermission(dialog.activity.mRxPermissions)
                        .doOnNext {
                            if (it) {
                                dialog.setPicture(localMedia)
                            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    dialog.activity,
                                    PermissionHelper.getImagePermission()
                                )
                            ) {
                                dialog.mRequestPermissionDialog.showDialog(
                                    dialog.activity.getString(
                                        R.string.permission_allowed_title,
                                        dialog.activity.getString(R.string.permission_name_storage)
                                    ),
                                    dialog.activity.getString(R.string.permission_album)
                                ) {
                                    dialog.activity.goToSetting()
                                }
                            }
                        }.subscribe()
                }

            }
        }
        // The selector's cache directory is cleared as soon as the loop ends, without waiting for
        // the permission results subscribed to above.
        PictureCacheManager.deleteAllCacheDirFile(dialog.activity)
    }

    /**
     * Cancelling the selection leaves the dialog as it was.
     */
    override fun onCancel() {
    }

}
