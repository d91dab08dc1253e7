/*
 * Mutable record handed to every interceptor; setting cancel suppresses that log call's output.
 */
package app.log

data class LogRecord(var level: Int, var message: String?, var tag: String, var stack: Throwable? = null, var cancel:Boolean = false)
