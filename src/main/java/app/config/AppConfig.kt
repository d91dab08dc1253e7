package app.config

import com.dorridor.npc.jni.NativeHelper
import config.ServerConfig

object AppConfig {

    var timeoutSeconds: Long = 30

    /**
     * Evaluated once, on first access of AppConfig: the native socket host plus "/websocket/".
     */
    var websocketUrl: String = NativeHelper.INSTANCE.getSocketHost() + "/websocket/"

    var host: String = NativeHelper.INSTANCE.getHost()

    //bury point
    var hostBuryPoint: String = NativeHelper.INSTANCE.getHostBuryPoint()

    /** The API base URL (ServerConfig.getHost2). */
    fun getHost2(): String = ServerConfig.getHost2()

    @get:JvmName("host2")
    val host2: String get() = getHost2()

    var healthUrl: String = "https://gw.company.example/apm/health"

}
