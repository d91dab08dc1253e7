package app.config

import com.dorridor.npc.jni.NativeHelper

object AppConfig {

    var timeoutSeconds: Long = 30

    /**
     * Evaluated once, on first access of AppConfig: the native socket host plus "/websocket/".
     */
    var websocketUrl: String = NativeHelper.INSTANCE.getSocketHost() + "/websocket/"

    var host: String = NativeHelper.INSTANCE.getHost()

    //bury point
    var hostBuryPoint: String = NativeHelper.INSTANCE.getHostBuryPoint()

    var healthUrl: String = "https://gw.company.example/apm/health"

}
