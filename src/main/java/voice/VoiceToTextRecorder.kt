package voice

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.File

/**
 * Records speech for voice-to-text into an AAC file of a folder; reports the level (0..1) and the
 * time every 100 ms, and stops by itself after two minutes.
 */
class VoiceToTextRecorder {

    private val handler = Handler(Looper.getMainLooper())
    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var startTime = 0L
    private var stopTime = 0L
    private var amplitudeListener: ((Float) -> Unit)? = null
    private var timeListener: ((Long) -> Unit)? = null
    private var autoStopListener: (() -> Unit)? = null
    private var errorListener: (() -> Unit)? = null

    private val ticker = object : Runnable {
        override fun run() {
            val r = recorder ?: return
            val elapsed = SystemClock.elapsedRealtime() - startTime
            val amplitude = try { r.maxAmplitude } catch (e: Exception) { 0 }
            amplitudeListener?.invoke((amplitude / 32767f).coerceIn(0f, 1f))
            timeListener?.invoke(elapsed)
            if (elapsed >= MAX_DURATION_MS) {
                autoStopListener?.invoke()
                return
            }
            handler.postDelayed(this, TICK_MS)
        }
    }

    fun setOnAmplitudeListener(l: (Float) -> Unit) { amplitudeListener = l }
    fun setOnTimeListener(l: (Long) -> Unit) { timeListener = l }
    fun setOnAutoStopListener(l: () -> Unit) { autoStopListener = l }
    fun setOnErrorListener(l: () -> Unit) { errorListener = l }

    /** Starts recording into a new file of [dir]; false when the recorder could not start. */
    fun start(context: Context, dir: File): Boolean {
        reset()
        return try {
            dir.mkdirs()
            val file = File(dir, "vtt_${System.currentTimeMillis()}.m4a")
            val r = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
            recorder = r
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setAudioSamplingRate(16000)
            r.setOutputFile(file.absolutePath)
            r.setOnErrorListener { _, _, _ -> handler.post { errorListener?.invoke() } }
            r.prepare()
            r.start()
            outputFile = file
            startTime = SystemClock.elapsedRealtime()
            stopTime = 0L
            handler.postDelayed(ticker, TICK_MS)
            true
        } catch (e: Exception) {
            release()
            false
        }
    }

    /** How long it has recorded, in ms (up to the stop, once stopped). */
    fun getDuration(): Long = when {
        startTime == 0L -> 0L
        stopTime != 0L -> stopTime - startTime
        else -> SystemClock.elapsedRealtime() - startTime
    }

    fun stopTimer() {
        handler.removeCallbacks(ticker)
    }

    /** Ends the recording and gives its file; null when nothing was recorded. */
    fun stop(): File? {
        stopTimer()
        val r = recorder ?: return null
        stopTime = SystemClock.elapsedRealtime()
        val ok = try { r.stop(); true } catch (e: Exception) { false }
        r.release()
        recorder = null
        val file = outputFile
        return if (ok && file != null && file.exists()) file else null
    }

    /** Ends the recording and throws its file away. */
    fun cancel() {
        stop()?.delete()
        outputFile?.delete()
        outputFile = null
    }

    /** Back to the state before start: nothing recording, no file. */
    fun reset() {
        cancel()
        startTime = 0L
        stopTime = 0L
    }

    fun release() {
        stopTimer()
        try { recorder?.release() } catch (e: Exception) { }
        recorder = null
    }

    companion object {
        private const val TICK_MS = 100L
        const val MAX_DURATION_MS = 120_000L
    }
}
