package com.dorridor.npc.util

/** Text helpers for codes shown to the user. */
object StringUtils {

    /** Groups a code in threes with hyphens, e.g. "123456" becomes "123-456"; null gives "". */
    fun addHyphensToString(code: String?): String = code.orEmpty().chunked(3).joinToString("-")
}
