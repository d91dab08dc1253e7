package recorder

import java.io.File

/** A voice recorder shared by several screens: each recording carries a key, and accepts(key) tells whose it is. */
interface RecordingFilter {
    fun accepts(key: String?): Boolean
    fun getElapsedTime(): Long
    fun startRecording(filePath: File, maxDuration: Long?, key: String?)
    fun stopRecording()
}
