package com.dorridor.npc.util

/**
 * Throttles rapid repeated clicks.
 */
object ClickThrottle {
    private const val DEBOUNCE_INTERVAL_MS = 500
    private var lastClickTime: Long = 0

    /*
     * Returns true if the click is allowed to proceed.
     * A clock that moved backwards since the last click also lets the click through.
     */
    fun shouldAllow(): Boolean {
        val currentTime = System.currentTimeMillis()
        // A blocked click doesn't restart the 500 ms window. Example: allowed at 1000, blocked at
        // 1400, allowed at 1500.
        if (currentTime - lastClickTime < DEBOUNCE_INTERVAL_MS && lastClickTime <= currentTime) {
            return false
        }
        lastClickTime = currentTime
        return true
    }

    fun canClick(): Boolean = shouldAllow()
}
