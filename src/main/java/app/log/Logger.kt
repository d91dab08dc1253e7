/*
 * Wraps android.util.Log. The level shortcuts call log, which drops the call when logging is
 * disabled or the tag is empty, runs every interceptor in list order, and stops if any of them set
 * cancel. Otherwise it writes the text through logAssert in pieces of at most 3800 characters.
 */
package app.log

import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

/**
 * 对android的[Log]包装，使其更加方便使用
 */
object Logger {
    /**
     * 默认日志标签
     */
    var defaultTag = "日志"

    /**
     * 日志开关，为false时将不会有任何日志动作，请仔细考虑是否需要关闭，因为这将使诸如开发环境变的困难，
     * 请仔细评估需要关闭时在关闭
     */
    var enabled = true

    /**
     * 日志拦截器，按添加顺序拦截，无论最终是否输出日志都会拦截
     */
    val interceptors by lazy { java.util.ArrayList<LogInterceptor>() }

    @MainThread
    fun debug(message: String?, tag: String? = defaultTag, stack: Throwable? = null) {
        log(Log.DEBUG, message, tag, stack)
    }

    @MainThread
    fun error(message: String?, tag: String? = defaultTag, stack: Throwable? = null) {
        log(Log.ERROR, message, tag, stack)
    }

    @MainThread
    fun info(message: String?, tag: String? = defaultTag, stack: Throwable? = null) {
        log(Log.INFO, message, tag, stack)
    }

    @MainThread
    fun warn(message: String?, tag: String? = defaultTag, stack: Throwable? = null) {
        log(Log.WARN, message, tag, stack)
    }

    /** The forms the app's callers use: tag first, then the message. */
    @JvmStatic @JvmOverloads
    fun log(tag: String?, message: String?, stack: Throwable? = null) = log(Log.DEBUG, message, tag, stack)
    @JvmStatic @JvmOverloads
    fun d(tag: String?, message: String?, stack: Throwable? = null) = log(Log.DEBUG, message, tag, stack)
    @JvmStatic @JvmOverloads
    fun i(tag: String?, message: String?, stack: Throwable? = null) = log(Log.INFO, message, tag, stack)
    @JvmStatic @JvmOverloads
    fun w(tag: String?, message: String?, stack: Throwable? = null) = log(Log.WARN, message, tag, stack)
    @JvmStatic @JvmOverloads
    fun e(tag: String?, message: String?, stack: Throwable? = null) = log(Log.ERROR, message, tag, stack)
    @JvmStatic @JvmOverloads
    fun v(tag: String?, message: String?, stack: Throwable? = null) = log(Log.VERBOSE, message, tag, stack)
    @JvmStatic @JvmOverloads
    fun b(tag: String?, message: String?, stack: Throwable? = null) = log(Log.DEBUG, message, tag, stack)
    @JvmStatic @JvmOverloads
    fun verbose(tag: String?, message: String?, stack: Throwable? = null) = log(Log.VERBOSE, message, tag, stack)
    @JvmStatic
    fun lD(tag: String?, message: String?) = log(Log.DEBUG, message, tag)
    @JvmStatic
    fun FlagLog(tag: String?, message: String?) = log(Log.DEBUG, message, tag)
    @JvmStatic
    fun log(message: String?) = log(Log.DEBUG, message, defaultTag)
    @JvmStatic
    fun print(message: String?) = log(Log.DEBUG, message, defaultTag)

    /**
     * 日志函数
     */
    @MainThread
    fun log(level: Int, message: String?, tag: String? = defaultTag, stack: Throwable? = null) {
        if(!enabled || tag.isNullOrEmpty()) return
        // Interceptors receive this record, but only its cancel flag is read back; the lines below
        // use the original message, tag and stack.
        val record = LogRecord(level, message, tag, stack)
        interceptors.forEach { it.intercept(record) }
        if(record.cancel) return //被取消输出日志
        if(tag.isNullOrEmpty()) return //标签不可省略
        var adjustMsg = when {
            // With no stack, a null or empty message becomes a single space; a blank message with
            // a stack prints the trace alone.
            stack == null -> if(!message.isNullOrEmpty()) message else " "
            !message.isNullOrBlank() ->  message + '\n' + Log.getStackTraceString(stack)
            else -> {
                Log.getStackTraceString(stack)
            }
        }
        if(adjustMsg.length > 3800){
            // Locking on Logger keeps the pieces of two long messages from interleaving.
            synchronized(this){
                val lengh = adjustMsg.length
                // An 8000-character text gives pieces 0–3800, 3800–7600 and 7600–8000, so three
                // writes.
                for (i in 0 until lengh step 3800) {
                    val end = minOf(lengh, i + 3800)
                    adjustMsg.substring(i, end).run {
                        logAssert(level, this, tag)
                    }
                }
            }
        }
        else  {
            logAssert(level, adjustMsg, tag)
        }
    }

    @WorkerThread
    fun logAssert(level: Int, adjustMsg: String, tag: String){
        // Log.ASSERT reaches Log.wtf; every other level is written at its own priority.
        when (level) {
            Log.ASSERT -> Log.wtf(tag, adjustMsg)
            else -> Log.println(level, tag, adjustMsg)
      }
    }
}
