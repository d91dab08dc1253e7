/*
 * Reports the device's country code and its operating system name and version, with a fallback
 * chain for each. The country comes from the SIM, then the system locale, then the network, and
 * finally a fixed default. OS detection asks a vendor build class by reflection in isHarmonyOs,
 * and getOsName and getOsVersion branch on that answer. The HarmonyOS version is read through
 * getSystemProperty, which reaches the hidden SystemProperties class by reflection. Failed lookups
 * give false, null or an empty string instead of throwing.
 */
package com.dorridor.npc.util

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.language.LanguageUtils
import app.log.Logger
import java.util.Locale

object DeviceInfoUtils {

    /**
     * The SIM code is used only when it has exactly two characters, and it is returned in its own
     * case, while the network code is uppercased. Example: with no SIM, an empty locale country
     * and network "fr", the result is "FR"; with all three empty, it is "US".
     */
    fun getCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountryIso = tm.simCountryIso
        if (!simCountryIso.isNullOrEmpty() && simCountryIso.length == 2) {
            return simCountryIso
        }
        if (!TextUtils.isEmpty(LanguageUtils.getSystemLocale().country)) {
            return LanguageUtils.getSystemLocale().country
        }
        return if (!TextUtils.isEmpty(tm.networkCountryIso)) {
            val networkCountryIso = tm.networkCountryIso.uppercase(Locale.ROOT)
            Logger.log("DeviceInfoUtils", "networkCountryIso:$networkCountryIso")
            tm.networkCountryIso.uppercase(Locale.ROOT)
        } else {
            "US"
        }
    }

    /**
     * Example: if the first property is blank and the second reads "HarmonyOS 3.0.0", the regex
     * captures "3.0.0". A second property without "HarmonyOS", or without digits after it, yields
     * the empty string.
     */
    fun getHarmonyOsVersion(): String {
        return try {
            val version = getSystemProperty("hw_sc.build.platform.version")
            if (!version.isNullOrBlank()) {
                return version.trim()
            }
            val emui = getSystemProperty("ro.build.version.emui")
            if (!emui.isNullOrBlank() && emui.contains("HarmonyOS")) {
                val regex = Regex("HarmonyOS\\s*([0-9.]+)")
                val match = regex.find(emui)
                if (match != null) {
                    return match.groupValues[1].trim()
                }
            }
            return ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getOsName(): String {
        return if (isHarmonyOs()) {
            "HarmonyOS"
        } else {
            "Android"
        }
    }

    fun getSystemProperty(key: String): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            val result = method.invoke(null, key)
            // Non-String results and any reflection failure both become null, so callers treat a
            // missing property and an unreachable class the same way.
            if (result is String) result else null
        } catch (e: Exception) {
            null
        }
    }

    fun getOsVersion(): String {
        // On HarmonyOS this can return an empty string when neither version property yields a
        // value.
        return if (isHarmonyOs()) {
            getHarmonyOsVersion()
        } else {
            Build.VERSION.RELEASE
        }
    }

    fun isHarmonyOs(): Boolean {
        return try {
            val clazz = Class.forName("com.huawei.system.BuildEx")
            val method = clazz.getMethod("getOsBrand")
            val result = method.invoke(null) as? String
            result?.contains("Harmony", ignoreCase = true) == true
        } catch (e: Exception) {
            false
        }
    }

    fun getSystemName(): String = getOsName()

    fun getSystemVersion(): String = getOsVersion()
}
