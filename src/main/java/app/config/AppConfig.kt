/*
 * Holds mutable network settings in one singleton; the native-backed fields are read once when the
 * object first loads, while apiBaseUrl is fetched anew on each access.
 */
package app.config

import com.dorridor.npc.jni.NativeHelper
import config.ServerConfig

object AppConfig {

    var timeoutSeconds: Long = 30

    var websocketUrl: String = NativeHelper.INSTANCE.getSocketHost() + "/websocket/"

    var host: String = NativeHelper.INSTANCE.getHost()

    //bury point
    var hostBuryPoint: String = NativeHelper.INSTANCE.getHostBuryPoint()

    /** The API base URL (ServerConfig.getApiBaseUrl). */
    fun getApiBaseUrl(): String = ServerConfig.getApiBaseUrl()

    @get:JvmName("apiBaseUrl")
    val apiBaseUrl: String get() = getApiBaseUrl()

    var healthUrl: String = "https://gw.company.example/apm/health"

}
