// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer, not served here), which the served
// AppsFlyer SDK links to: the JVM loads it with the SDK's start. There is no GetApps store on this host, so the
// connection reports the service gone and no referrer is ever read.
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?,
)

class GetAppsReferrerClient private constructor() {
    fun startConnection(listener: GetAppsReferrerStateListener) = listener.onGetAppsServiceDisconnected()
    fun isReady(): Boolean = false
    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("GetApps service not connected")
    fun endConnection() {}

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
