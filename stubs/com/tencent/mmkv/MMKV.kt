// Replaces MMKV (com.tencent.mmkv), whose native core cannot load on a JVM: a key-value store over SharedPreferences,
// one preferences file per store id. A store opened with a crypt key keeps its values AES-encrypted under that key.
package com.tencent.mmkv

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class MMKV private constructor(private val prefs: SharedPreferences, cryptKey: String?) :
    SharedPreferences, SharedPreferences.Editor {

    private val key: SecretKeySpec? = cryptKey?.takeIf { it.isNotEmpty() }?.let {
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(it.toByteArray()), "AES")
    }

    // Each value is stored as a string "<type>:<text>" (b, i, l, f, d, s), encrypted when the store has a key.
    private fun write(k: String?, type: Char, text: String): Boolean {
        if (k == null) return false
        return prefs.edit().putString(k, seal("$type:$text")).commit()
    }

    private fun read(k: String?): Pair<Char, String>? {
        val raw = prefs.getString(k ?: return null, null) ?: return null
        val plain = open(raw) ?: return null
        return if (plain.length >= 2 && plain[1] == ':') plain[0] to plain.substring(2) else null
    }

    private fun seal(plain: String): String {
        val k = key ?: return plain
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val c = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, k, GCMParameterSpec(128, iv)) }
        return Base64.encodeToString(iv + c.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    private fun open(stored: String): String? {
        val k = key ?: return stored
        return try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val c = Cipher.getInstance("AES/GCM/NoPadding")
                .apply { init(Cipher.DECRYPT_MODE, k, GCMParameterSpec(128, bytes, 0, 12)) }
            String(c.doFinal(bytes, 12, bytes.size - 12))
        } catch (e: Exception) {
            null // written under another key
        }
    }

    fun encode(key: String?, value: Boolean) = write(key, 'b', value.toString())
    fun encode(key: String?, value: Int) = write(key, 'i', value.toString())
    fun encode(key: String?, value: Long) = write(key, 'l', value.toString())
    fun encode(key: String?, value: Float) = write(key, 'f', value.toString())
    fun encode(key: String?, value: Double) = write(key, 'd', value.toString())
    fun encode(key: String?, value: String?): Boolean =
        if (value == null) { removeValueForKey(key); true } else write(key, 's', value)

    fun encode(key: String?, value: Set<String>?): Boolean = if (value == null) {
        removeValueForKey(key); true
    } else write(key, 's', value.joinToString("\u0000"))
    fun decodeStringSet(key: String?, defaultValue: Set<String>?): MutableSet<String>? =
        getStringSet(key, defaultValue?.toMutableSet())

    fun decodeString(key: String?): String? = decodeString(key, null)
    fun decodeString(key: String?, defaultValue: String?): String? = read(key)?.second ?: defaultValue
    fun decodeBool(key: String?): Boolean = decodeBool(key, false)
    fun decodeBool(key: String?, defaultValue: Boolean): Boolean = read(key)?.second?.toBooleanStrictOrNull() ?: defaultValue

    fun removeValueForKey(key: String?) {
        if (key != null) prefs.edit().remove(key).commit()
    }

    fun removeValuesForKeys(keys: Array<String>) {
        prefs.edit().apply { keys.forEach { remove(it) } }.commit()
    }

    fun allKeys(): Array<String>? = prefs.all.keys.toTypedArray()

    fun clearAll() {
        prefs.edit().clear().commit()
    }

    // SharedPreferences
    override fun getAll(): MutableMap<String, *> = prefs.all.keys.associateWith { k ->
        read(k)?.let { (t, v) ->
            when (t) { 'b' -> v.toBoolean(); 'i' -> v.toInt(); 'l' -> v.toLong(); 'f' -> v.toFloat(); 'd' -> v.toDouble(); else -> v }
        }
    }.toMutableMap()
    override fun getString(key: String?, defValue: String?): String? = decodeString(key, defValue)
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        read(key)?.second?.split('\u0000')?.filter { it.isNotEmpty() }?.toMutableSet() ?: defValues
    override fun getInt(key: String?, defValue: Int): Int = read(key)?.second?.toIntOrNull() ?: defValue
    override fun getLong(key: String?, defValue: Long): Long = read(key)?.second?.toLongOrNull() ?: defValue
    override fun getFloat(key: String?, defValue: Float): Float = read(key)?.second?.toFloatOrNull() ?: defValue
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = decodeBool(key, defValue)
    override fun contains(key: String?): Boolean = key != null && prefs.contains(key)
    override fun edit(): SharedPreferences.Editor = this
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Not support registerOnSharedPreferenceChangeListener")
    }
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        throw UnsupportedOperationException("Not support unregisterOnSharedPreferenceChangeListener")
    }

    // SharedPreferences.Editor: every write is applied at once
    override fun putString(key: String?, value: String?): SharedPreferences.Editor = apply { encode(key, value) }
    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor =
        apply { if (values == null) removeValueForKey(key) else write(key, 's', values.joinToString("\u0000")) }
    override fun putInt(key: String?, value: Int): SharedPreferences.Editor = apply { encode(key, value) }
    override fun putLong(key: String?, value: Long): SharedPreferences.Editor = apply { encode(key, value) }
    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = apply { encode(key, value) }
    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = apply { encode(key, value) }
    override fun remove(key: String?): SharedPreferences.Editor = apply { removeValueForKey(key) }
    override fun clear(): SharedPreferences.Editor = apply { clearAll() }
    override fun commit(): Boolean = true
    override fun apply() {}

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null

        /** Keeps the application context; returns the folder the stores live in. */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.applicationInfo.dataDir + "/shared_prefs"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE)

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV = mmkvWithID(mmapID, mode, null)

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int, cryptKey: String?): MMKV {
            val ctx = context ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return MMKV(ctx.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE), cryptKey)
        }
    }
}
