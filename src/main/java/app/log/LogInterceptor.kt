/*
 * Callback contract letting code inspect each log call before Logger emits it.
 */
package app.log

import androidx.annotation.MainThread

interface LogInterceptor {
    @MainThread
    fun intercept(chain: LogRecord)
}
