package com.dorridor.npc.map.location.live

/**
 * Live location sharing: the durations the user picks (ms, sent with the live location message),
 * and the app-wide helper released on sign-out.
 */
class ShareLiveLocationHelper private constructor() {

    /**
     * Called when the app signs out. The share itself lives on the server (its message and its
     * duration); this device keeps nothing for it.
     */
    fun release() {}

    companion object {
        const val LIVE_LOCATION_DURATION_MINUTES_15 = 15 * 60 * 1000L
        const val LIVE_LOCATION_DURATION_HOUR_1 = 60 * 60 * 1000L
        const val LIVE_LOCATION_DURATION_HOURS_8 = 8 * 60 * 60 * 1000L

        val INSTANCE: ShareLiveLocationHelper by lazy { ShareLiveLocationHelper() }
    }
}
