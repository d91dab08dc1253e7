/*
 * Reports transfer progress in bytes, with success flag and local id.
 */
package app.base

interface ProgressCallback {

    fun onProgress(totalBytes: Long, writtenBytesCount: Long, isSuccess: Boolean, localId: String?)
}
