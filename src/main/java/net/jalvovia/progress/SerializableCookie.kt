/*
 * Holds an OkHttp Cookie's fields in plain properties so it can be Java-serialized, and cookie()
 * rebuilds an equivalent Cookie from them.
 */
package net.jalvovia.progress

import java.io.Serializable
import okhttp3.Cookie

/**
 * 重写序列化cookie
 */

class SerializableCookie(cookie: Cookie) : Serializable {

    private val name: String = cookie.name
    private val value: String = cookie.value
    /**
     * Expiry as epoch milliseconds, passed back unchanged to the builder.
     */
    private val expiresAt: Long = cookie.expiresAt
    private val domain: String = cookie.domain
    private val path: String = cookie.path
    private val secure: Boolean = cookie.secure
    private val httpOnly: Boolean = cookie.httpOnly
    private val hostOnly: Boolean = cookie.hostOnly

    fun cookie(): Cookie {
        val builder = Cookie.Builder()
        builder.name(name)
            .value(value)
            .expiresAt(expiresAt)
            .path(path)
        if (secure)
            builder.secure()
        if (httpOnly)
            builder.httpOnly()
        // Host-only cookies are rebuilt with hostOnlyDomain so they match only that exact host;
        // others also match subdomains.
        if (hostOnly)
            builder.hostOnlyDomain(domain)
        else
            builder.domain(domain)

        return builder.build()
    }

}
