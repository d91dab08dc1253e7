package com.dorridor.npc.util

import android.graphics.Color
import com.dorridor.npc.extension.getCurrentActivity

/** The status bar of the activity in front. */
object StatusBarUtil {

    /** True when the activity in front draws under a transparent status bar. */
    fun isTransparentStatusBar(): Boolean =
        getCurrentActivity()?.window?.statusBarColor == Color.TRANSPARENT
}
