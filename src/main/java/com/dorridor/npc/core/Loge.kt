package com.dorridor.npc.core

import android.util.Log

/** Logs [msg] at error level under [tag]. */
fun loge(tag: String, msg: String?) {
    Log.e(tag, msg ?: "null")
}
