/*
 * Records microphone audio to a file with MediaRecorder and reports progress to one listener.
 * startRecording notifies the audio engine, builds and starts the recorder, and sets the recording
 * flag only after that succeeds; on failure it undoes this and rethrows. While recording, two Rx
 * intervals report elapsed time every 300 ms, stopping at the duration cap, and volume every 150
 * ms, both on the main thread. stopRecording freezes the stop time, notifies the engine, then
 * releaseRecorder disposes the timers, frees the recorder, hands the file to the listener and
 * normally clears it.
 */
package recorder

import android.media.MediaRecorder
import com.dorridor.npc.audio.AudioEngineHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.log10

class AudioRecorder : RecordingFilter {
    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var startTime = 0L
    private var stopTime = 0L
    private var elapsedTime = 0L
    private var recording = false
    private var durationTimer: DisposableObserver<Long>? = null
    private var volumeTimer: DisposableObserver<Long>? = null
    private var recordKey: String? = null
    private var listener: RecordStateListener? = null
    private var maxDuration = MAX_DURATION_MS

    override fun accepts(key: String?): Boolean {
        // Not recording gives false; a null or blank key matches any active recording, any other
        // key must equal the one given to startRecording.
        return recording && (key.isNullOrBlank() || recordKey == key)
    }

    /**
     * A second call finds nulls and does nothing, so each stop or restart may call it.
     */
    private fun cancelTimers() {
        durationTimer?.dispose()
        durationTimer = null
        volumeTimer?.dispose()
        volumeTimer = null
    }

    private fun measureVolume(): Double {
        // MediaRecorder reports the peak amplitude since its previous read; with no recorder this
        // falls back to 0.
        val ratio = (recorder?.maxAmplitude ?: 0).toDouble()
        // Amplitudes of 0 or 1 give 0.0; otherwise decibels scaled down by 100, e.g. 1000 gives 60
        // dB, then 0.6.
        return if (ratio > 1) {
            (20 * log10(ratio) / 100)
        } else {
            0.0
        }
    }

    override fun getElapsedTime(): Long {
        // After a stop, a start and stop in the same millisecond, or no recording yet, gives 0,
        // which is raised to 1.
        return if (recording) {
            elapsedTime + System.currentTimeMillis() - startTime
        } else {
            (elapsedTime + stopTime - startTime).coerceAtLeast(1)
        }
    }

    private fun startTimers() {
        // Ticks arrive on an io thread and are moved to the main thread, so listener calls run
        // there.
        durationTimer = Observable.interval(300, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    val duration = getElapsedTime()
                    listener?.onDuration(duration)

                    // Checked only on each tick, so the stop can land up to about 300 ms past the
                    // cap.
                    if (duration >= maxDuration) {
                        stopRecording()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })

        volumeTimer = Observable.interval(150, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    listener?.onVolume(measureVolume())
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    fun setListener(listener: RecordStateListener) {
        this.listener = listener
    }

    /**
     * A null maxDuration falls back to ten minutes.
     */
    override fun startRecording(filePath: File, maxDuration: Long?, key: String?) {
        this.recordKey = key
        this.outputFile = filePath
        AudioEngineHolder.instance.onRecordStart()
        try {
            beginRecording(filePath, maxDuration ?: MAX_DURATION_MS)
        } catch (e: Exception) {
            // The catch balances the onRecordStart above, and a failed start never sets recording.
            cancelTimers()
            recorder?.release()
            recorder = null
            AudioEngineHolder.instance.onRecordStop()
            throw e
        }
        recording = true
    }

    private fun beginRecording(filePath: File, maxDuration: Long) {
        this.maxDuration = maxDuration
        recorder = MediaRecorder()
        // MediaRecorder needs this order: source, then format, then encoder, then prepare before
        // start.
        recorder?.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
        recorder?.setOutputFormat(DEFAULT_FORMAT.outCodec)
        recorder?.setAudioEncoder(DEFAULT_FORMAT.encoderCodec)
        recorder?.setAudioSamplingRate(DEFAULT_FORMAT.sampleRate)
        recorder?.setOutputFile(filePath.absolutePath)
        // The Long is narrowed to Int; the 600000 ms default fits.
        recorder?.setMaxDuration(maxDuration.toInt())
        recorder?.prepare()

        recorder?.start()
        // Taken after start, so prepare time is not counted.
        startTime = System.currentTimeMillis()

        // Cancelling first keeps a second start from leaving two sets of timers running.
        cancelTimers()
        startTimers()
    }

    override fun stopRecording() {
        if (!recording) {
            return
        }

        // Fixing stopTime here freezes getElapsedTime once recording ends.
        stopTime = System.currentTimeMillis()
        AudioEngineHolder.instance.onRecordStop()
        releaseRecorder()
        // Cleared last, so accepts still returns true while onResult runs.
        recording = false
    }

    private fun releaseRecorder() {
        cancelTimers()

        var stopped = true
        recorder?.let {
            try {
                // stop throws when no valid audio was captured, such as a stop right after start.
                it.stop()
            } catch (e: Exception) {
                stopped = false
            }
            try {
                // Errors here are dropped so the recorder reference is still cleared.
                it.reset()
                it.release()
            } catch (e: Exception) {
            }
        }
        recorder = null

        listener?.let {
            // When outputFile is null this returns from releaseRecorder, skipping the listener
            // reset. A failed stop leaves an unusable file, which is deleted instead.
            if (stopped) it.onResult(outputFile ?: return) else outputFile?.delete()
        }
        listener = null
    }


    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so every caller gets the same single recorder.
         */
        val instance: AudioRecorder by lazy { AudioRecorder() }
        fun getLazyInstance(): AudioRecorder = instance
        /** The longest recording allowed, in ms, when a screen sets none. */
        fun createInstance(): Long = MAX_DURATION_MS
        val DEFAULT_FORMAT = AudioFormat.AMR_WB
        val MAX_DURATION_MS = TimeUnit.MINUTES.toMillis(10)
        private val ONE_MINUTE_MS = TimeUnit.MINUTES.toMillis(1)
        /**
         * 600 seconds, the same limit as MAX_DURATION_MS.
         */
        val MAX_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(10)
    }

    interface RecordStateListener {
        fun onVolume(volumeSize: Double)

        fun onResult(file: File)

        fun onDuration(duration: Long)
    }
}
