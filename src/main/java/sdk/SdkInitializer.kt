package sdk

import android.content.Context

/**
 * Starts the third-party SDKs after launch (off the main thread). Stand-in: the push, crash and
 * vendor SDKs of the original are not on this host, so there is nothing to start; it only
 * records that start-up ran.
 */
object SdkInitializer {
    @Volatile
    var isInitialized = false
        private set

    fun init(context: Context) {
        isInitialized = true
    }
}
