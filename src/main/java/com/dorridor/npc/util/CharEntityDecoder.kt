package com.dorridor.npc.util

object CharEntityDecoder {


    /** Turns a single `&#x..;`, `&#..;` or `\u....` escape into its character; other input is returned as is. */
    fun decode(str: String): String {
        if (str.isEmpty()) return ""
        val sb = StringBuffer()
        when {
            // Checked before the "&#" branch because "&#x41;" also starts with "&#", and its "x"
            // would fail decimal parsing.
            str.startsWith("&#x") -> { // 16 进制
                val newStr = str.replace("&#x", "").replace(";", "").trim()
                // "&#x41;" becomes "41", parsed as 65, giving "A"; non-hex text throws
                // NumberFormatException.
                val i = newStr.toInt(16)
                sb.append(i.toChar())
            }
            str.startsWith("&#") -> {
                val newStr = str.replace("&#", "").replace(";", "").trim()
                val i = newStr.toInt(10)
                sb.append(i.toChar())
            }
            str.startsWith("\\u") -> {
                val newStr = str.replace("\\u", "").trim()
                val i = newStr.toInt(16)
                sb.append(i.toChar())
            }
            else -> return str
        }
        return sb.toString()
    }

}
