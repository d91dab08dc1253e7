/*
 * Runs RxJava timers that are addressed by string keys in a companion-wide map, so any caller can
 * cancel a task by its key. scheduleDelayed and startInterval ignore a key that already holds a
 * live Disposable, startDelayed cancels it instead, and cancel disposes the task and removes the
 * entry. Most of the other functions forward to these with reordered or renamed arguments and
 * their own default time units. throttle also uses a timestamp map, filled by record, to limit how
 * often a key's block runs.
 */
package com.dorridor.npc.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class TimerManager {
    companion object {
        /**
         * A key that maps to a non-null Disposable counts as a running task; each starter checks
         * for both presence and non-null.
         */
        private val disposables: MutableMap<String, Disposable?> =
            LinkedHashMap<String, Disposable?>()
        var timeoutMillis = 15 * 1000

        /**
         * 延迟任务：支持 key 并在完成或取消时自动移除
         */
        fun scheduleDelayed(
            disposableKey: String,
            delay: Long,
            block: () -> Unit,
            subscribe: () -> Unit = { },
            timeUnit: TimeUnit = TimeUnit.SECONDS,
        ) {
            // A duplicate key is a no-op: the earlier timer keeps its delay and callbacks, and the
            // new block is dropped.
            if (disposables.containsKey(disposableKey) && disposables[disposableKey] != null) {
                return
            }
            // When the single tick fires on the main thread, block runs first and then subscribe;
            // cancel then frees the key so it can be scheduled again.
            disposables[disposableKey] =
                Observable.timer(delay, timeUnit)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { // 定时器结束后执行的操作
                        block.invoke()
                    }
                    .subscribe {
                        subscribe.invoke()
                        cancel(disposableKey) // 清理 key 对应的 Disposable
                    }
        }

        //取消定时器,并且移除key
        @Synchronized
        fun cancel(disposableKey: String) {
            // Unknown keys are ignored; disposing triggers any doOnDispose hook set up by
            // startInterval or startDelayed.
            if (disposables.containsKey(disposableKey)) {
                disposables[disposableKey]?.dispose() // 取消当前的 Disposable
                disposables[disposableKey] = null
                disposables.remove(disposableKey)
            }
        }

        /**
         * 启动定时器并指定定时间隔和执行操作
         * 重复发射数据任务：支持 key 并在 dispose/complete 时执行清理操作
         */
        fun startInterval(
            disposableKey: String,
            milliseconds: Long,
            block: () -> Unit,
            onDisposeBlock: () -> Unit = {},
            timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        ) {
            if (disposables.containsKey(disposableKey) && disposables[disposableKey] != null) { // 如果已存在则忽略
                return
            }
            // Without observeOn, block runs on RxJava's computation scheduler, first after one
            // period. The interval never completes, so onDisposeBlock runs only when cancel
            // disposes it, and the entry stays in the map until then.
            disposables[disposableKey] =
                Observable.interval(milliseconds, timeUnit)
                    .doOnNext {
                        block.invoke()
                    }
                    .doOnDispose {
                        onDisposeBlock.invoke()
                    }
                    .doOnComplete {
                        onDisposeBlock.invoke()
                    }
                    .subscribe()
        }

        /**
         * 延迟任务：同 key 已存在时取消该任务并返回；结束或取消时移除 key 并执行清理操作
         */
        fun startDelayed(
            disposableKey: String,
            delayMilliseconds: Long,
            block: () -> Unit,
            onDisposeBlock: () -> Unit = {}
        ) {
            // A second call while the task is pending acts as a toggle: it cancels the pending
            // task, and nothing new is scheduled.
            if (disposables.containsKey(disposableKey) && disposables[disposableKey] != null) {
                cancel(disposableKey)
                return
            }
            // block runs on the timer's computation thread before observeOn. Completion removes
            // the key and calls onDisposeBlock; a cancel also calls onDisposeBlock through
            // doOnDispose.
            disposables[disposableKey] =
                Observable.timer(delayMilliseconds, TimeUnit.MILLISECONDS)
                    .doOnNext {
                        block.invoke()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose {
                        disposables.remove(disposableKey)
                        onDisposeBlock.invoke()
                    }
                    .doOnComplete {
                        disposables.remove(disposableKey)
                        onDisposeBlock.invoke()
                    }
                    .subscribe()
        }
        // The names other callers (and SharedPrefs) use for the timers above.
        private val lastRun: MutableMap<String, Long> = LinkedHashMap()

        /**
         * Each of these aliases only calls cancel with the given key.
         */
        fun cancelTask(disposableKey: String) = cancel(disposableKey)
        fun remove(disposableKey: String) = cancel(disposableKey)
        fun cancelTimer(disposableKey: String) = cancel(disposableKey)
        fun cancelCountDown(disposableKey: String) = cancel(disposableKey)
        fun clearTasksByTag(tag: String) = cancel(tag)

        fun postDelayed(disposableKey: String, delay: Long, block: () -> Unit, subscribe: () -> Unit = {},
                        timeUnit: TimeUnit = TimeUnit.SECONDS) = scheduleDelayed(disposableKey, delay, block, subscribe, timeUnit)

        // failure runs right after success when the timer fires; most callers put their delayed work there.
        fun schedule(disposableKey: String, delay: Long, success: () -> Unit = {}, failure: () -> Unit = {},
                     timeUnit: TimeUnit = TimeUnit.SECONDS) = scheduleDelayed(disposableKey, delay, success, failure, timeUnit)

        fun startTask(disposableKey: String, delay: Long, block: () -> Unit, subscribe: () -> Unit = {},
                      timeUnit: TimeUnit = TimeUnit.SECONDS) = scheduleDelayed(disposableKey, delay, block, subscribe, timeUnit)

        fun addDelayedTask(disposableKey: String, delay: Long, block: () -> Unit, subscribe: () -> Unit = {},
                           timeUnit: TimeUnit = TimeUnit.SECONDS) = scheduleDelayed(disposableKey, delay, block, subscribe, timeUnit)

        /** Runs onStart now and onFinish when the time is up. */
        fun countDown(disposableKey: String, duration: Long, onStart: () -> Unit, onFinish: () -> Unit = {},
                      timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
            // onStart runs synchronously even if the key is already busy and scheduleDelayed
            // ignores the new timer; onFinish becomes the subscribe callback.
            onStart()
            scheduleDelayed(disposableKey, duration, {}, onFinish, timeUnit)
        }

        fun startTimer(disposableKey: String, delay: Long, onStart: () -> Unit, onFinish: () -> Unit = {},
                       timeUnit: TimeUnit = TimeUnit.MILLISECONDS) = countDown(disposableKey, delay, onStart, onFinish, timeUnit)

        /**
         * Defaults to seconds while startTimer defaults to milliseconds, so a duration of 60 means
         * one minute here and 60 ms there.
         */
        fun startCountDown(disposableKey: String, delay: Long, onStart: () -> Unit, onFinish: () -> Unit = {},
                           timeUnit: TimeUnit = TimeUnit.SECONDS) = countDown(disposableKey, delay, onStart, onFinish, timeUnit)

        /** Notes when something under this key last happened. */
        @Synchronized
        fun record(disposableKey: String) {
            lastRun[disposableKey] = System.currentTimeMillis()
        }

        fun markShown(disposableKey: String) = record(disposableKey)

        /** Runs the block at most once per window; a call inside the window runs once at its end. */
        fun throttle(disposableKey: String, window: Long, block: () -> Unit, timeUnit: TimeUnit = TimeUnit.SECONDS) {
            // With a 5-second window and the last run 2000 ms ago, the block is scheduled 3000 ms
            // later. A key with no record uses 0, so it runs at once.
            val windowMs = timeUnit.toMillis(window)
            val now = System.currentTimeMillis()
            val last = lastRun[disposableKey] ?: 0L
            // A pending timer under the same key, including one started by another function, turns
            // extra calls into no-ops, so a burst collapses into one trailing run.
            if (disposables[disposableKey] != null) return
            if (now - last >= windowMs) {
                record(disposableKey)
                block()
            } else {
                scheduleDelayed(disposableKey, windowMs - (now - last), { record(disposableKey); block() }, {}, TimeUnit.MILLISECONDS)
            }
        }
        /** The same timers under the name some callers use (TimerManager.instance). */
        val instance: Companion get() = this

        /** A repeating timer: onTick every period, onDispose when it ends. */
        fun start(disposableKey: String, period: Long, onTick: () -> Unit, onDispose: () -> Unit = {},
                  timeUnit: TimeUnit = TimeUnit.MILLISECONDS) = startInterval(disposableKey, period, onTick, onDispose, timeUnit)

        /** Polls intervalTask every period until cancelled; timeoutTask runs when it ends. */
        fun startTimeout(disposableKey: String, period: Long, timeoutTask: () -> Unit = {}, intervalTask: () -> Unit = {},
                         timeUnit: TimeUnit = TimeUnit.SECONDS) = startInterval(disposableKey, period, intervalTask, timeoutTask, timeUnit)

        /**
         * next is the block and end is the subscribe callback that runs after it; the delay
         * defaults to milliseconds.
         */
        fun runDelayed(disposableKey: String, delay: Long, next: () -> Unit = {}, end: () -> Unit = {},
                       timeUnit: TimeUnit = TimeUnit.MILLISECONDS) = scheduleDelayed(disposableKey, delay, next, end, timeUnit)

        /**
         * Only cancels the timer under this key.
         */
        fun clearSearchCache(disposableKey: String) = cancel(disposableKey)
    }
}
