package app.names

/** A dot-separated qualified name such as "a.b.c"; the empty name is the root. */
data class FqName(private val fqName: String) {
    val isRoot: Boolean get() = fqName.isEmpty()

    fun asString(): String = fqName

    /** The name without its last segment (the root for a one-segment name). */
    fun parent(): FqName {
        check(!isRoot) { "root has no parent" }
        val i = fqName.lastIndexOf('.')
        return if (i < 0) ROOT else FqName(fqName.substring(0, i))
    }

    override fun toString(): String = fqName

    companion object {
        @JvmField
        val ROOT = FqName("")
    }
}
