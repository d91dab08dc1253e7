package config

import app.config.AppConfig
import com.dorridor.npc.jni.NativeHelper

/**
 * Server addresses and timeouts of the API clients. getApiBaseUrl is the API base URL: the native host,
 * with https:// put in front when it has no scheme.
 */
object ServerConfig {

    fun getApiBaseUrl(): String {
        val host = NativeHelper.INSTANCE.getHost()
        return if (host.startsWith("http://") || host.startsWith("https://")) host else "https://$host"
    }

    fun getTimeoutSeconds(): Long = AppConfig.timeoutSeconds
}
