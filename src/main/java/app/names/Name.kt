package app.names

/** One segment of a qualified name. */
data class Name(private val name: String) {
    fun asString(): String = name

    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun identifier(name: String): Name = Name(name)
    }
}
