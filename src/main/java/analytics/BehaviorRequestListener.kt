/*
 * Callback for one AppsFlyer logEvent call: ignores success and logs failures with the event's id,
 * code and message.
 */
package analytics

import com.appsflyer.attribution.AppsFlyerRequestListener
import app.log.Logger

class BehaviorRequestListener(private val behaviorId: String) : AppsFlyerRequestListener {
    override fun onSuccess() {

    }

    override fun onError(code: Int, message: String) {
        Logger.log("AgentUtils", "addAgent $behaviorId onError(code:$code msg:$message)")
    }
}
