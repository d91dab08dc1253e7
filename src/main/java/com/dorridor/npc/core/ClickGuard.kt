package com.dorridor.npc.core

import android.content.Context
import android.os.SystemClock

/**
 * Drops repeated taps: isFastClick() is true when the previous accepted tap was less than the
 * interval ago (then the caller ignores this one), false otherwise (the tap is accepted and
 * timed). The callers ask it under many names; each is the same check but shouldAllow, its
 * opposite. AppRouteChecker guards page routes the same way with its own clock.
 */
object ClickGuard {
    private const val DEFAULT_INTERVAL = 500L
    private var lastClickTime = 0L
    private var isDebug = false

    val instance: ClickGuard get() = this
    val appRouteChecker: AppRouteChecker get() = AppRouteChecker

    /** True when the click is too fast: it is dropped, and the clock keeps the accepted one. */
    @JvmStatic
    @JvmOverloads
    fun isFastClick(interval: Long = DEFAULT_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime in 0 until interval) return true
        lastClickTime = now
        return false
    }

    @JvmStatic fun init(context: Context, debug: Boolean) { isDebug = debug }
    @JvmStatic @JvmOverloads fun isBlocked(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun check(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun shouldBlock(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun isClickEffective(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun isRouteBlocked(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun isFastDoubleClick(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun isTooFast(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun isRouteNotAllowed(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun hit(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun allow(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun shouldIgnoreClick(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun shouldAllow(interval: Long = DEFAULT_INTERVAL) = !isFastClick(interval)
    @JvmStatic @JvmOverloads fun isProhibit(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    @JvmStatic @JvmOverloads fun isNavigationLocked(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)

    /** Whether a route change is too soon after the last one. */
    val isAppRoute: Boolean get() = AppRouteChecker.isFastClick()

    /** The same check for opening pages, timed apart from taps. */
    object AppRouteChecker {
        private var lastRouteTime = 0L

        @JvmStatic
        @JvmOverloads
        fun isFastClick(interval: Long = DEFAULT_INTERVAL): Boolean {
            val now = SystemClock.elapsedRealtime()
            if (lastRouteTime != 0L && now - lastRouteTime in 0 until interval) return true
            lastRouteTime = now
            return false
        }

        @JvmStatic @JvmOverloads fun check(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
        @JvmStatic @JvmOverloads fun shouldIntercept(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
        @JvmStatic @JvmOverloads fun isBlocked(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
        @JvmStatic @JvmOverloads fun isRouteBlocked(interval: Long = DEFAULT_INTERVAL) = isFastClick(interval)
    }
}
