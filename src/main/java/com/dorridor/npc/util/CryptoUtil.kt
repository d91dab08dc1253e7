package com.dorridor.npc.util

import java.security.MessageDigest

/** The security key check: lowercase hex SHA-256 of the UTF-8 text. */
object CryptoUtil {
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
