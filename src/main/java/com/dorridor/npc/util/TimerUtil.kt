package com.dorridor.npc.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Countdown timers by tag, on the main thread: onTick gets the seconds left each second, and
 * onTimerOnce runs once when they run out. Starting a tag again restarts its countdown.
 */
object TimerUtil {

    private val timers = ConcurrentHashMap<String, Disposable>()

    fun startTimer(tag: String, seconds: Long, onTick: (Long) -> Unit = {}, onTimerOnce: () -> Unit = {}) {
        cancelTimer(tag)
        timers[tag] = Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTick(seconds - it) }, { timers.remove(tag) }, {
                timers.remove(tag)
                onTimerOnce()
            })
    }

    fun cancelTimer(tag: String) {
        timers.remove(tag)?.dispose()
    }
}
