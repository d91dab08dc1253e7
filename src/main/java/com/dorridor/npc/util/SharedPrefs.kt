package com.dorridor.npc.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Keyed timers on the main thread: a delayed task, a count-down, an interval or a throttle under
 * one name. Starting a task under a name replaces the one that was there; cancel stops it.
 */
object SharedPrefs {

    private val handler = Handler(Looper.getMainLooper())
    private val tasks = ConcurrentHashMap<String, Runnable>()
    private val lastRun = ConcurrentHashMap<String, Long>()

    private fun post(key: String, delayMs: Long, repeat: Boolean, action: () -> Unit) {
        cancel(key)
        val task = object : Runnable {
            override fun run() {
                if (repeat) handler.postDelayed(this, delayMs) else tasks.remove(key, this)
                action()
            }
        }
        tasks[key] = task
        handler.postDelayed(task, delayMs)
    }

    fun cancel(key: String) {
        tasks.remove(key)?.let { handler.removeCallbacks(it) }
    }

    fun cancelTask(key: String) = cancel(key)

    fun remove(key: String) = cancel(key)

    /** After the delay, runs onNext and then onComplete. */
    fun scheduleDelayed(key: String, delay: Long, onNext: () -> Unit, onComplete: () -> Unit = {},
                        timeUnit: TimeUnit = TimeUnit.SECONDS) {
        post(key, timeUnit.toMillis(delay), false) {
            onNext()
            onComplete()
        }
    }

    fun postDelayed(key: String, delay: Long, onNext: () -> Unit, onComplete: () -> Unit = {},
                    timeUnit: TimeUnit = TimeUnit.SECONDS) = scheduleDelayed(key, delay, onNext, onComplete, timeUnit)

    fun schedule(key: String, delay: Long, success: () -> Unit = {}, failure: () -> Unit = {},
                 timeUnit: TimeUnit = TimeUnit.SECONDS) = scheduleDelayed(key, delay, success, failure, timeUnit)

    /** Runs onStart now and onFinish when the time is up. */
    fun countDown(key: String, duration: Long, onStart: () -> Unit, onFinish: () -> Unit = {},
                  timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
        onStart()
        post(key, timeUnit.toMillis(duration), false, onFinish)
    }

    fun startTimer(key: String, delay: Long, onStart: () -> Unit, onFinish: () -> Unit = {},
                   timeUnit: TimeUnit = TimeUnit.MILLISECONDS) = countDown(key, delay, onStart, onFinish, timeUnit)

    fun startDelayed(key: String, delay: Long, action: () -> Unit, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) =
        post(key, timeUnit.toMillis(delay), false, action)

    /** Runs the action every period until cancelled. */
    fun startInterval(key: String, period: Long, action: () -> Unit, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) =
        post(key, timeUnit.toMillis(period), true, action)

    /** Runs the action at most once per window; a call inside the window runs once at its end. */
    fun throttle(key: String, window: Long, action: () -> Unit, timeUnit: TimeUnit = TimeUnit.SECONDS) {
        val windowMs = timeUnit.toMillis(window)
        val now = System.currentTimeMillis()
        val last = lastRun[key] ?: 0L
        if (now - last >= windowMs && !tasks.containsKey(key)) {
            lastRun[key] = now
            action()
        } else if (!tasks.containsKey(key)) {
            post(key, windowMs - (now - last).coerceAtMost(windowMs), false) {
                lastRun[key] = System.currentTimeMillis()
                action()
            }
        }
    }

    /** Notes when something under this name last happened. */
    fun record(key: String) {
        lastRun[key] = System.currentTimeMillis()
    }
}
