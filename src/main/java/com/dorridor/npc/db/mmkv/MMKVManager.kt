/*
 * Opens per-account MMKV stores, one with an encryption key and one without, and hands them out to
 * callers. init must run first. It loads a random store key kept AES/GCM-encrypted in a private
 * SharedPreferences file and decrypts it with ArchivedMember.secretKey, or generates and saves a
 * new key when none is stored or decryption fails. Until init completes, getInstance returns
 * MMKV's default store. importFromSharedPreferences copies preference values into the secure or
 * plain store by key, and clearCurrentUserData wipes both stores.
 */
package com.dorridor.npc.db.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.tencent.mmkv.MMKV
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import unnamed.ArchivedMember

object MMKVManager {
    const val MIGRATION_DONE_DB = "migration_done_db"
    const val MIGRATION_DONE_SP = "migration_done_sp"
    private const val MMKV_ID = "tanka_fast_mmkv"
    private const val MMKV_SECURE_ID = "tanka_secure_mmkv"
    const val TAG = "MMKVManager"
    /** Whether the flag (follow-ups) tip still shows before the long-press flag action. */
    const val KEY_IS_SHOW_FOLLOW_UPS_TIP = "is_show_follow_ups_tip"
    private const val ENCRYPTED_KEY = "encrypted_key"
    private const val IV_KEY = "iv_key"
    private const val MMKV_PREFS_NAME = "MMKV_Encrypted_Key_Prefs"
    private var fastMMkv:MMKV? = null
    private var secureMMkv:MMKV? = null
    private var secretKey: SecretKey? = null
    /**
     * Set only at the end of a completed init; getInstance checks it to choose between the default
     * store and the account stores.
     */
    private var isInit = false
    private var currentAccountId:String? = null


    /**
     * A null or empty accountId falls back to the bare id; for example, account "42" gives
     * tanka_fast_mmkv_42.
     */
    private fun buildFastId(accountId:String?):String {
        return if (accountId.isNullOrEmpty()) MMKV_ID else "${MMKV_ID}_$accountId"
    }

    private fun buildSecureId(accountId:String?):String {
        return if (accountId.isNullOrEmpty()) MMKV_SECURE_ID else "${MMKV_SECURE_ID}_$accountId"
    }

    /**
     * Returns null on any failure, such as a wrong key, ciphertext failing the 128-bit GCM tag
     * check, or bad Base64, so that init can fall back to generating a new key.
     */
    private fun decryptKey(secretKey: SecretKey, encryptedText: String, ivText: String): String? {
        return try {
            val iv = Base64.decode(ivText, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
            val plainText = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP))
            String(plainText)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun encryptKey(secretKey: SecretKey, plainText: String): Pair<String, String> {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Initialising without an IV makes the cipher create a random one, which is read back and
        // stored with the ciphertext because decryption needs it.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val iv = cipher.iv
        val encrypted = cipher.doFinal(plainText.toByteArray())

        return Pair(
            Base64.encodeToString(encrypted, Base64.NO_WRAP),
            Base64.encodeToString(iv, Base64.NO_WRAP)
        )
    }

    /**
     * Overwrites any previously saved encrypted key and IV, and returns the plain key for
     * immediate use.
     */
    private fun generateAndStoreKey(context: Context, secretKey: SecretKey): String {
        val rawKey = generateSecureRandomKey()
        val (encryptedKey, iv) = encryptKey(secretKey, rawKey)
        storeEncryptedKey(context, encryptedKey, iv)
        return rawKey
    }

    private fun generateSecureRandomKey(): String {
        // 32 random bytes encode to a 44-character Base64 string, which becomes the MMKV
        // encryption key.
        val key = ByteArray(32)

        SecureRandom().nextBytes(key)
        return Base64.encodeToString(key, Base64.NO_WRAP)
    }

    private fun loadEncryptedKey(context: Context): Pair<String?, String?> {
        val prefs = context.getSharedPreferences(MMKV_PREFS_NAME, Context.MODE_PRIVATE)
        return Pair(
            prefs.getString(ENCRYPTED_KEY, null),
            prefs.getString(IV_KEY, null)
        )
    }

    private fun storeEncryptedKey(context: Context, encryptedKey: String, iv: String) {

        context.getSharedPreferences(MMKV_PREFS_NAME, Context.MODE_PRIVATE).edit {
            putString(ENCRYPTED_KEY, encryptedKey)
            putString(IV_KEY, iv)
        }
    }

    fun clearCurrentUserData() {
        secureMMkv?.clearAll()
        fastMMkv?.clearAll()
    }

    /**
     * Before init, returns MMKV's default store rather than throwing; after init, a store that is
     * still null throws.
     */
    fun getInstance(isSecure:Boolean = false):MMKV {
        if(!isInit) {
            return MMKV.defaultMMKV()
        }
        return (if (isSecure) {
            secureMMkv
        } else {
            fastMMkv
        }) ?: throw IllegalStateException("Must call init() first!")

    }

    /**
     * Returns the number of entries read, which counts entries skipped for null keys or values,
     * missing stores, or unsupported types; an empty preferences file returns 0.
     */
    fun importFromSharedPreferences(preferences: SharedPreferences): Int {
        val kvs = preferences.all
        Logger.info(TAG, "importFromSharedPreferences kvs: ${kvs.size}")
        if (kvs.isEmpty()) {
            return 0
        }
        kvs.forEach { (key, value) ->
            if (key == null || value == null) return@forEach
            // Keys listed in SessionKeys.secureKeys go to the encrypted store and all others to
            // the fast one; if that store has not been created yet, the entry is skipped.
            val isSecure = SharedPreferUtil.SessionKeys.secureKeys.contains(key)
            val mmkv = if (isSecure) secureMMkv else fastMMkv
            if(mmkv==null){
                return@forEach
            }
            // Values of secure keys are not written to the log
            val loggedValue = if (isSecure) "***" else value
            Logger.info(TAG, "importFromSharedPreferences isSecure:${isSecure} key: $key, value: $loggedValue")
            when (value) {
                is Boolean -> mmkv.encode(key, value)
                is Int -> mmkv.encode(key, value)
                is Long -> mmkv.encode(key, value)
                is Float -> mmkv.encode(key, value)
                is Double -> mmkv.encode(key, value)
                is String -> mmkv.encode(key, value)
                else -> Logger.warn(TAG, "unknown type: ${value::class.java}")
            }
        }
        return kvs.size
    }

    fun init(context: Context, accountId:String) {
        // If this secret key is null, init returns early at the first use of it, leaving isInit
        // false so getInstance keeps returning the default store.
        secretKey = ArchivedMember.secretKey
        val (encryptedKeyStr, ivKeyStr) = loadEncryptedKey(context)
        // A stored key is decrypted only when both the ciphertext and the IV are present;
        // otherwise, or when decryption fails, a new key is generated and saved.
        val key = if (!encryptedKeyStr.isNullOrEmpty() && !ivKeyStr.isNullOrEmpty()) {
            decryptKey(secretKey ?: return, encryptedKeyStr, ivKeyStr)
                ?: generateAndStoreKey(context, secretKey ?: return)
        } else {
            generateAndStoreKey(context, secretKey ?: return)
        }
        val mmkvSecureId = buildSecureId(accountId)
        Logger.info(TAG, "buildSecureId: $mmkvSecureId")
        secureMMkv = MMKV.mmkvWithID(mmkvSecureId, MMKV.SINGLE_PROCESS_MODE, key)
        fastMMkv=MMKV.mmkvWithID(mmkvSecureId, MMKV.SINGLE_PROCESS_MODE)
        // Set last, so the early returns above never mark init as done.
        isInit = true
    }
}
