package com.dorridor.npc.schema

/**
 * Tells the app's own link scheme from others.
 */
class SchemeValidator {
    companion object {
        const val SCHEME = "npc"

        fun isValidScheme(scheme: String?): Boolean = SCHEME.equals(scheme, true)

        fun isSchemeAllowed(scheme: String?): Boolean = isValidScheme(scheme)
    }
}
