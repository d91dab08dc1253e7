package memometa

/** The category of a memo's metadata, by its code, with the colour its mark is drawn in. */
enum class MemoMetaType(val code: Int, val color: Long) {
    FACT(1, 0xFF4A7DFFL),
    PREFERENCE(2, 0xFF2BB673L),
    PLAN(3, 0xFFFF9F1AL),
    RELATION(4, 0xFFA661FFL),
    OTHER(0, 0xFF8A8F99L);

    companion object {
        /** The category with [code]; null for an unknown one. */
        fun fromCode(code: Int): MemoMetaType? = entries.firstOrNull { it.code == code }

        fun fromValue(value: Int): MemoMetaType? = fromCode(value)
    }
}
