/*
 * Passes the picture selector's chosen media list, which may be null, to the dialog; a cancelled
 * selection does nothing.
 */
package com.dorridor.npc.ui.memory.chat

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class PictureSelectCallback(
    private val outer: CoMemoryDialog
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>?) {
        CoMemoryDialog.onMediaSelectedStatic(outer, result)
    }

    override fun onCancel() {
        // Nothing to do
    }
}
