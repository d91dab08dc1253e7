/*
 * Tracks one file upload's progress. The read-only properties expose the constructor fields under
 * other names, and writtenBytes reads and writes uploadSize directly.
 */
package app.data

data class CoMemoryUploadFile(
    var localId: String,
    var path: String,
    var uploadKey: String,
    var size: Long,
    var uploadSize: Long = 0,
    var isSuccess: Boolean = false,
    var fileName: String? = null
) {
    val uploadId: String get() = localId
    val filePath: String get() = path
    val totalBytes: Long get() = size
    var writtenBytes: Long
        get() = uploadSize
        set(value) { uploadSize = value }
}
