/*
 * Puts reading and replacing the process-wide default uncaught exception handler behind an
 * interface. The nested implementation forwards straight to Thread's static methods, and one
 * shared instance of it is handed out through its companion.
 */
package crash

interface UncaughtHandler {

    fun setDefaultHandler(exceptionHandler: Thread.UncaughtExceptionHandler?)

    fun getDefaultHandler(): Thread.UncaughtExceptionHandler?

    class SystemUncaughtHandler : UncaughtHandler {

        // Passing null removes the default handler for every thread in the process.
        override fun setDefaultHandler(exceptionHandler: Thread.UncaughtExceptionHandler?) {
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
        }

        override fun getDefaultHandler(): Thread.UncaughtExceptionHandler? {
            return Thread.getDefaultUncaughtExceptionHandler()
        }

        companion object {
            /**
             * Created once, when the companion initializes, so each getInstance call returns this
             * same object.
             */
            private val instance = SystemUncaughtHandler()
            fun getInstance(): UncaughtHandler {
                return instance
            }
        }
    }
}
