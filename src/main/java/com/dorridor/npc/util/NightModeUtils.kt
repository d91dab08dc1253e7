package com.dorridor.npc.util

import android.content.Context
import android.content.res.Configuration

/** Whether the app shows its dark theme. */
object NightModeUtils {
    fun isNightMode(context: Context?): Boolean =
        context != null && (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
