package com.dorridor.npc.im.secret

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Keys of the secret (end-to-end) chats: the shared key agreed by Diffie-Hellman is stored as
 * bytes; messages are AES with it.
 */
object DHUtils {
    private const val AES = "AES"

    /** The AES key of the stored shared secret; null when there is none. */
    fun restoreSecretKey(keyBytes: ByteArray?): SecretKey? {
        if (keyBytes == null || keyBytes.isEmpty()) return null
        // AES takes 16, 24 or 32 bytes: a longer agreed secret is cut to 32.
        val len = when {
            keyBytes.size >= 32 -> 32
            keyBytes.size >= 24 -> 24
            keyBytes.size >= 16 -> 16
            else -> return null
        }
        return SecretKeySpec(keyBytes.copyOf(len), AES)
    }

    /** Decrypts with the key; null when the key doesn't fit the data. */
    fun decryption(data: ByteArray?, key: SecretKey): ByteArray? {
        if (data == null || data.isEmpty()) return null
        return try {
            Cipher.getInstance("AES/ECB/PKCS5Padding").run {
                init(Cipher.DECRYPT_MODE, key)
                doFinal(data)
            }
        } catch (e: Exception) {
            null
        }
    }
}
