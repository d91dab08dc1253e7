/*
 * Adds the media chosen in the picture selector to the broadcast dialog, one item at a time. A
 * video is sent to setVideo and an image to setPicture, each only after its own RxPermissions
 * request is granted. A denial that can no longer show a rationale opens the permission dialog,
 * whose action leads to the app settings. Any other kind of media is ignored. A null result list
 * still reaches the cache cleanup at the end.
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

class MediaResultListenerTwo(private val dialog: BroadcastMessageDialog) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        if (result != null) {
            for (localMedia in result) {
                // Each video in the list starts its own permission request, so several videos mean
                // several requests and subscriptions.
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
                                // The rationale check returning false after a denial means the
                                // system prompt is blocked, so the user is pointed to the settings
                                // screen instead.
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
        // Runs right after the loop, without waiting for the asynchronous permission results, and
        // deletes all of the selector's cached files.
        PictureCacheManager.deleteAllCacheDirFile(dialog.activity)
    }

    /**
     * Cancelling does nothing to the dialog.
     */
    override fun onCancel() {
    }

}
