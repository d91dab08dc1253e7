/*
 * Receives the AppsFlyer deep-link results registered by subscribeDeepLink and logs each one. On
 * FOUND it logs the link, whether it was deferred and its route value, then reports an AppsFlyer
 * event carrying deep_link_sub1, with isProd() choosing between two event names. NOT_FOUND and
 * every other status only log.
 */
package analytics

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.dorridor.npc.App
import app.log.Logger
import com.dorridor.npc.extension.isProd

class DeepLinkHandler : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                Logger.log("AgentUtils", "Deep link found")
                val deepLinkObj: DeepLink = deepLinkResult.deepLink
                // If building either log string throws, the handler returns before any event is
                // sent.
                try {
                    Logger.log(
                        "AgentUtils", "The DeepLink data is: $deepLinkObj"
                    )
                } catch (e: Exception) {
                    Logger.log("AgentUtils", "DeepLink data came back null")
                    return
                }

                // isDeferred is a nullable Boolean, so == true treats null as a direct link.
                if (deepLinkObj.isDeferred == true) {
                    Logger.log("AgentUtils", "This is a deferred deep link")
                } else {
                    Logger.log("AgentUtils", "This is a direct deep link")
                }

                try {
                    Logger.log(
                        "AgentUtils",
                        "The DeepLink will route to: " + deepLinkObj.deepLinkValue
                    )
                } catch (e: Exception) {
                    Logger.log("AgentUtils", "There's been an error: $e")
                    return
                }
                val m = mutableMapOf<String, Any>()
                val deepLinkSub1 = deepLinkObj.getStringValue("deep_link_sub1")
                // A missing sub1 is sent as an empty string, since this map takes only non-null
                // values.
                m["deep_link_sub1"] = deepLinkSub1 ?: ""
                val eventName = if (isProd()) "byE1" else "KDSU"
                AppsFlyerLib.getInstance().logEvent(App.appContext(), eventName, m)
            }

            DeepLinkResult.Status.NOT_FOUND -> Logger.log("AgentUtils", "Deep link not found")
            else -> {
                Logger.log("AgentUtils", "There was an error getting Deep Link data: ${deepLinkResult.error}")
            }
        }
    }
}
