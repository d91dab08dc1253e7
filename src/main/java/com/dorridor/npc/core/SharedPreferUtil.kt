/*
 * Reads and writes typed key-value pairs in one of two MMKV stores, and also reads strings from
 * two named SharedPreferences files. Each MMKV-backed get, put and remove picks its store per key
 * with MMKVManager.getInstance(secureKeys.contains(key)). A key is therefore always routed to the
 * same store on read and write, as long as its membership in secureKeys does not change.
 * clearKeepProperties and removeValues delete keys using that same routing.
 */
package com.dorridor.npc.core

import android.content.Context
import app.log.Logger
import com.dorridor.npc.db.mmkv.MMKVManager

object SharedPreferUtil {
    /** The object itself, for callers written as SharedPreferUtil.instance. */
    val instance: SharedPreferUtil get() = this
    @JvmField
    val SHARED_PREFS_NAME: String = "com.welranex.shared_preferences"

    @JvmField
    val MMKV_PREFS_NAME: String = "com.welranex.prefs_name_mmkv"

    @Suppress("PropertyName")
    @JvmField
    val LOG_TAG = "SharedPreferUtil"

    /**
     * clearableKeys is secureKeys plus TEMP_REPORT_TOKEN, so clearing removes that one key from
     * the non-secure store and every other key from the secure store.
     */
    object SessionKeys {
        /**
         * 需要自动清理的key的名字
         * pay attention which are secure ones
         */
        val clearableKeys = listOf(
            "accessToken",
            "accessTokenExpireTime",
            "refreshToken",
            "refreshTokenExpireTime",
            "hasSecurityKey",
            "encryptedSecurityKey",
            "salt",
            "TEMP_REPORT_TOKEN"
        )

        val secureKeys = listOf(
            "accessToken",
            "accessTokenExpireTime",
            "refreshToken",
            "refreshTokenExpireTime",
            "hasSecurityKey",
            "encryptedSecurityKey",
            "salt"
        )
    }

    fun removeValues(context: Context, vararg keys: String) : Boolean {

        keys.forEach {
            // Each key picks its own store, e.g. removeValues(ctx, "salt", "foo") removes salt
            // from the secure store and foo from the other one.
            val mgr = MMKVManager.getInstance(SessionKeys.secureKeys.contains(it))
            mgr.removeValueForKey(it)
        }
        // The result is true whatever the removals did.
        return true
    }

    
    fun getBoolean(context: Context, key: String, defaultValue: Boolean = false) : Boolean {
        val mgr = MMKVManager.getInstance(SessionKeys.secureKeys.contains(key))
        return mgr.getBoolean(key , defaultValue)
    }

    

    fun getInt(context: Context, key: String, defaultValue: Int) : Int {
        val mgr = MMKVManager.getInstance(SessionKeys.secureKeys.contains(key))
        return mgr.getInt(key , defaultValue)

    }
    

    fun getLong(context: Context, key: String, defaultValue: Long) : Long {
        val mgr = MMKVManager.getInstance(SessionKeys.secureKeys.contains(key))
        return mgr.getLong(key , defaultValue)
    }


    fun getString(context: Context, key: String, defaultValue : String = "") : String {
        val mgr = MMKVManager.getInstance(SessionKeys.secureKeys.contains(key))
        val mmkvValue = mgr.getString(key, defaultValue)
        // A stored empty string is treated like a missing key, so callers cannot tell a saved ""
        // from no entry; both yield defaultValue.
        if(!mmkvValue.isNullOrEmpty() && "" != mmkvValue) {
            return mmkvValue
        }
        return defaultValue
    }
    

    /**
     * 从SharedPreferences默认渠道获取String
     */
    fun getStringFromDefaultPrefs(ctx: Context, key: String, defaultValue: String): String {
        // This reads the SharedPreferences file named SHARED_PREFS_NAME, not MMKV, so values
        // written by putString are not visible here.
        val originValue = ctx.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue)
        if (!originValue.isNullOrEmpty() && "" != originValue) {
            return originValue
        }
        return defaultValue
    }


    fun getStringFromMmkvPrefs(ctx : Context, key : String, defaultValue : String ) : String    {
        // Despite its name, this reads the SharedPreferences file named MMKV_PREFS_NAME, which is
        // the file putStringToPrefs writes, and maps null or empty to defaultValue.
        return ctx.getSharedPreferences(
            MMKV_PREFS_NAME,
            Context.MODE_PRIVATE
        ).getString(key, defaultValue).let {
            if (!it.isNullOrEmpty() && "" != it) {
                it
            } else {
                defaultValue
            }
        }
    }

    /**
     * 清除keep property设置(token等)
     */
    fun clearKeepProperties() {

        // The key is logged even when it had no stored value.
        SessionKeys.clearableKeys.forEach {
            val secure = SessionKeys.secureKeys.contains(it)
            MMKVManager.getInstance(secure).removeValueForKey(it)
            Logger.log("${LOG_TAG}keep property 移除的Key:", it)
        }

    }

    fun putInt(context: Context, key: String, value: Int) {
        // Writes use the same secureKeys routing as getInt, so a value put here is found by the
        // matching getter.
        MMKVManager.getInstance(SessionKeys.secureKeys.contains(key)).encode(key , value)
    }

    fun putLong(context: Context, key: String, value: Long) {

        MMKVManager.getInstance(SessionKeys.secureKeys.contains(key)).encode(key , value)
    }

    fun putString(context: Context, key: String ,value: String) {
        MMKVManager.getInstance(SessionKeys.secureKeys.contains(key)).encode(key , value)

    }

    fun putBoolean(context: Context, key: String, value: Boolean) {
        MMKVManager.getInstance(SessionKeys.secureKeys.contains(key)).encode(key , value)
    }

    fun putStringToPrefs(context: Context , key: String, value: String) {

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getStringFromMmkvPrefs sees the value immediately.
        val editor = context.getSharedPreferences(MMKV_PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
        editor.putString(key, value)
        editor.apply()
    }

}
