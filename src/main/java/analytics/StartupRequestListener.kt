/*
 * Logs whether the AppsFlyer start call from initAppsFlyer succeeded or failed with its code and
 * message; no state changes.
 */
package analytics

import com.appsflyer.attribution.AppsFlyerRequestListener
import app.log.Logger

class StartupRequestListener : AppsFlyerRequestListener {
    override fun onSuccess() {
        Logger.log("AgentUtils", "startAppsFlyer onSuccess")
    }

    override fun onError(code: Int, message: String) {
        Logger.log("AgentUtils", "startAppsFlyer onError code:$code msg:$message")
    }
}
