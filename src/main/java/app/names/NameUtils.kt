/*
 * Replaces every character that is not a letter or digit with an underscore, so "a-b.c" becomes
 * "a_b_c". Also builds indexed context receiver names.
 */
package app.names

import kotlin.reflect.jvm.internal.impl.name.Name

object NameUtils {
    private val NON_ALPHANUMERIC_REGEX = Regex("[^\\p{L}\\p{Digit}]")
    const val CONTEXT_RECEIVER_PREFIX = "\$context_receiver"

    fun sanitizeName(name: String): String {
        return name.replace(NON_ALPHANUMERIC_REGEX, "_")
    }

    fun contextReceiverName(index: Int): Name {
        // Index 2 yields $context_receiver_2.
        return Name.identifier("${CONTEXT_RECEIVER_PREFIX}_$index")
    }
}
