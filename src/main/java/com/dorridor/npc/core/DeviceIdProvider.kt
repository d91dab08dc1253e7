package com.dorridor.npc.core

import android.content.Context
import android.media.AudioManager
import android.os.Build
import java.util.UUID

/**
 * This install's device id (a random id kept in the app's preferences, made on first use) and
 * the phone's brand, model and system version that the API requests report.
 */
object DeviceIdProvider {
    private const val PREFS = "device_id_provider"
    private const val KEY_DEVICE_ID = "device_id"

    @Volatile
    private var cachedId: String? = null

    @JvmStatic
    fun getDeviceId(context: Context): String {
        if (appContext == null) appContext = context.applicationContext
        cachedId?.let { return it }
        synchronized(this) {
            cachedId?.let { return it }
            val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val id = prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().replace("-", "").also {
                prefs.edit().putString(KEY_DEVICE_ID, it).apply()
            }
            cachedId = id
            return id
        }
    }

    @JvmStatic
    fun deviceId(context: Context): String = getDeviceId(context)

    @JvmStatic
    fun getDeviceInfo(context: Context): DeviceInfo = DeviceInfo(context)

    @JvmStatic
    fun get(context: Context): DeviceInfo = DeviceInfo(context)

    private var appContext: Context? = null

    @JvmStatic
    fun getInstance(context: Context): DeviceIdProvider {
        appContext = context.applicationContext
        return this
    }

    fun getBrand(): String = Build.BRAND ?: ""
    fun getModel(): String = Build.MODEL ?: ""
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
    fun getAndroidVersion(): String = "Android ${Build.VERSION.RELEASE}"
    fun getVersionName(): String = appContext?.let { versionNameOf(it) } ?: ""

    /**
     * How the phone announces new messages: its ringer mode (2 sound, 1 vibrate only, 0 silent),
     * read with the context of an earlier call (sound when none was made yet).
     */
    @JvmStatic
    fun getRemindType(): Int {
        val audio = appContext?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return AudioManager.RINGER_MODE_NORMAL
        return audio.ringerMode
    }

    /** True while a phone or VoIP call holds the audio. */
    @JvmStatic
    fun isPhoneCalling(context: Context): Boolean {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return audio.mode == AudioManager.MODE_IN_CALL || audio.mode == AudioManager.MODE_IN_COMMUNICATION
    }

    private fun versionNameOf(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The phone and this app's version, as the requests report them. */
    class DeviceInfo(context: Context) {
        val brand: String = Build.BRAND ?: ""
        val model: String = Build.MODEL ?: ""
        val systemVersion: String = Build.VERSION.RELEASE ?: ""
        val createdByVersion: String = versionNameOf(context)

        fun brand(): String = brand
        fun model(): String = model
        fun systemVersion(): String = systemVersion
    }
}
