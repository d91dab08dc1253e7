/*
 * Stores OkHttp cookies per host in an in-memory map and in a private SharedPreferences file, as
 * Base64 strings of a Java-serialized SerializableCookie. saveCookies writes to both. loadCookies
 * reads the map first and falls back to the file, decoding and caching what it finds.
 */
package com.dorridor.npc.api.interceptor.util

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import net.jalvovia.progress.SerializableCookie
import okhttp3.Cookie

class PersistentCookieStore(private val context: Context) {
    private val prefsName = "cookie_prefs"
    /**
     * Keyed by host. It holds the same list objects passed to saveCookies or returned by
     * loadCookies, so a caller's later edits to those lists show here.
     */
    private val cookieCache = HashMap<String, MutableList<Cookie>>()

    fun encodeCookie(cookie: Cookie): String {
        var objectOutputStream: ObjectOutputStream? = null
        return try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(SerializableCookie(cookie))
            String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT))
        } finally {
            try {
                objectOutputStream?.close()
            } catch (ignored: Exception) {
            }
        }
    }

    fun decodeCookie(encodedCookie: String): Cookie {
        var objectInputStream: ObjectInputStream? = null
        return try {
            val bytes = Base64.decode(encodedCookie, Base64.DEFAULT)
            val byteArrayInputStream = ByteArrayInputStream(bytes)
            objectInputStream = ObjectInputStream(byteArrayInputStream)
            val serializableCookie = objectInputStream.readObject() as SerializableCookie
            serializableCookie.cookie()
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is rethrown after logging, so one bad entry makes loadCookies fail for
            // the whole host.
            throw e
        } finally {
            try {
                objectInputStream?.close()
            } catch (ignored: Exception) {
            }
        }
    }

    fun loadCookies(host: String): MutableList<Cookie>? {
        val cachedCookies = cookieCache[host]
        // An empty cached list counts as a miss, so the file is read again.
        if (cachedCookies != null && cachedCookies.isNotEmpty()) {
            return cachedCookies
        }
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // A host that was never saved returns null, not an empty list.
        val encodedCookies = prefs.getStringSet(host, null) ?: return null
        val cookies = encodedCookies.map { decodeCookie(it) }.toMutableList()
        cookieCache[host] = cookies
        return cookies
    }

    fun saveCookies(host: String, cookies: MutableList<Cookie>) {
        cookieCache[host] = cookies
        // The set drops cookies whose encoded strings are equal.
        val encodedCookies = cookies.map { encodeCookie(it) }.toHashSet()
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // apply writes the file in the background, but the cache was updated first, so loadCookies
        // sees the new list at once.
        prefs.edit().putStringSet(host, encodedCookies).apply()
    }
}
