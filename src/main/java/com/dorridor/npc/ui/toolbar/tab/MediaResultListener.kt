/*
 * Passes the picture selector's chosen media, which may be null, to the fragment; cancelling does
 * nothing.
 */
package com.dorridor.npc.ui.toolbar.tab

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class MediaResultListener(private val fragment: CoMemoryFragment) : OnResultCallbackListener<LocalMedia> {

    override fun onCancel() {

    }

    override fun onResult(result: MutableList<LocalMedia>?) {
        fragment.onPickedMediaResult(result)
    }
}
