/*
 * Passes pictures picked in the selector to VoteCreateChannelActivity.addPickedPictures with null
 * entries removed, and ignores a cancelled pick.
 */
package com.dorridor.npc.ui.chatverify.create

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class VoteCreateChannelPictureResultListener(val activity: VoteCreateChannelActivity) : OnResultCallbackListener<LocalMedia?> {
    override fun onResult(result: MutableList<LocalMedia?>?) {
        this.activity.addPickedPictures(result?.filterNotNull())
    }

    override fun onCancel() {
    }
}
