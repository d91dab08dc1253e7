package recorder

import android.media.MediaRecorder

/** The recording formats: container, encoder and sampling rate handed to MediaRecorder. */
enum class AudioFormat(val outCodec: Int, val encoderCodec: Int, val sampleRate: Int) {
    AMR_WB(MediaRecorder.OutputFormat.AMR_WB, MediaRecorder.AudioEncoder.AMR_WB, 16000)
}
