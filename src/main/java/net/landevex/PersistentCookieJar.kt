/*
 * Keeps cookies in a PersistentCookieStore keyed only by host, so every URL on one host shares one
 * cookie list whatever its path or scheme.
 */
package net.landevex

import com.dorridor.npc.App
import com.dorridor.npc.api.interceptor.util.PersistentCookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar : CookieJar {
    private val cookieStore = PersistentCookieStore(App.Instance.appContext)

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieStore.loadCookies(url.host)
        // A null from the store becomes an empty list, so the request goes out with no cookies.
        return cookies ?: mutableListOf()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.saveCookies(url.host, cookies.toMutableList())
    }
}
