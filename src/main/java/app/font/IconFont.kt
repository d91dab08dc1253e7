package app.font

/** Glyphs of the app's icon font, written as "\uXXXX" escapes. */
object IconFont {

    /** The text a "\uXXXX" escape stands for; other text is returned as it is. */
    @JvmStatic
    fun decodeUnicode(escaped: String): String {
        val out = StringBuilder()
        var i = 0
        while (i < escaped.length) {
            if (escaped.startsWith("\\u", i) && i + 6 <= escaped.length) {
                val code = escaped.substring(i + 2, i + 6).toIntOrNull(16)
                if (code != null) {
                    out.append(code.toChar())
                    i += 6
                    continue
                }
            }
            out.append(escaped[i])
            i++
        }
        return out.toString()
    }

    @JvmStatic
    fun fromUnicode(escaped: String): String = decodeUnicode(escaped)
}
