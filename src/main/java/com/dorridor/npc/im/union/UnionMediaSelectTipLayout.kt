package com.dorridor.npc.im.union

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The tip bar of the media-union screen in select mode; its host implements Action. */
class UnionMediaSelectTipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Action
}
