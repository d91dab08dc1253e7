/*
 * Uploads a file as an OkHttp request body and reports progress to a ProgressCallback. Length and
 * type come from a file-backed delegate body. writeTo sends the delegate's bytes through a
 * ProgressSink, which counts them and calls onProgress with the total, the bytes sent, a done flag
 * and the tag. Reports happen only once written is true, which the first writeTo sets after it
 * flushes, so only later writes report.
 */
package net.jalvovia.progress

import app.base.ProgressCallback
import com.tamsiree.rxkit.RxTimeTool
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * (fn a: Long,b: Long,c: Boolean,d: String) -> Unit
 */
class ProgressRequestBody constructor(file: File?,
                                      private var progressListener: ProgressCallback?,
                                      private var tag: String?,
                                      contentType: String
) : RequestBody() {
    private var delegate: RequestBody? = null
    private var sink: BufferedSink? = null
    private var written = false
    private var lastUpdateTime = 0L

    init {
        // With a null file, delegate stays null, and contentLength, contentType and writeTo then
        // throw on the !! dereference.
        delegate = if (file != null)
            file.asRequestBody(contentType.toMediaTypeOrNull()) else null
    }

    override fun contentLength(): Long {
        return delegate!!.contentLength()
    }

    override fun contentType(): MediaType? {
        return delegate!!.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // A fresh ProgressSink over the given sink is made on every write, so each pass writes to
        // its own sink and bytesWritten restarts at 0.
        this.sink = wrapSink(sink).buffer()
        delegate!!.writeTo(this.sink!!)
        // Flushing pushes any buffered bytes through ProgressSink before written is set.
        this.sink!!.flush()
        written = true
    }


    private fun wrapSink(sink: Sink): Sink {
        return ProgressSink(sink)
    }


    private inner class ProgressSink constructor(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0
        private var contentLength: Long = 0

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // Zero means the length has not been read yet, so the outer contentLength() is fetched
            // on the first write.
            if (0L == contentLength) {
                contentLength = contentLength()
            }
            bytesWritten += byteCount
            if (written) {
                // The final chunk is always reported; a 1000-byte file written as 400, 400 and 200
                // reports done at 1000. Other chunks report only if more than 100 ms passed since
                // the previous write.
                if (contentLength == bytesWritten) {
                    progressListener?.onProgress(contentLength, bytesWritten, bytesWritten == contentLength, tag)
                } else {
                    val curTimeMills = RxTimeTool.getCurTimeMills()
                    if (curTimeMills - lastUpdateTime > 100L) {
                        progressListener?.onProgress(contentLength, bytesWritten, bytesWritten == contentLength, tag)
                    }
                    lastUpdateTime = curTimeMills
                }
            }
        }
    }

}
