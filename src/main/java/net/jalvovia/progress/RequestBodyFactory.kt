/*
 * Builds the progress-reporting upload body and passes localId through as the tag returned with
 * each progress callback.
 */
package net.jalvovia.progress

import app.base.ProgressCallback
import java.io.File
import okhttp3.RequestBody

internal object RequestBodyFactory {

    fun create(
        file: File, listener: ProgressCallback?,
        localId: String?,
        contentType: String
    ): RequestBody {
        return ProgressRequestBody(file, listener, localId, contentType)
    }
}
