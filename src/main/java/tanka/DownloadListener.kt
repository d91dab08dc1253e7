package tanka

import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File

/**
 * Hears DownloadTaskManager's tasks by key: onStart when a task starts or waits for a slot,
 * onReady once its size is known, onProgress as bytes arrive, and onComplete once at its end.
 */
interface DownloadListener {
    fun onStart(key: String) {}

    fun onReady(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {}

    fun onProgress(key: String, totalBytes: Long, currentBytes: Long, progress: Int) {}

    fun onComplete(key: String, isSuccess: Boolean, cause: EndCause, exception: Exception?, file: File?)
}

/** A DownloadListener for callers that only need the end of a task. */
abstract class DownloadListener2 : DownloadListener
