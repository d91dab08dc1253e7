package com.dorridor.npc.common.view.anim

import android.view.View

/** A tap's feedback on an image: it dims to half and comes back. */
object ViewAlphaUtil {
    @JvmStatic
    fun imageViewAlpha(view: View?) {
        view ?: return
        view.animate().cancel()
        view.alpha = 0.5f
        view.animate().alpha(1f).setDuration(200).start()
    }
}
