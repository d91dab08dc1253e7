package com.dorridor.npc.ui.simple

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.binding.DemoMemoAudioBinding
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Streams microphone PCM into one POST for as long as capture is on.
 */
class DemoMemoAudioActivity : BaseActivityBinding<DemoMemoAudioBinding>() {
    
    /**
     * At 16000 Hz, mono and 16-bit, the stream is 32000 bytes per second.
     */
    private val sampleRate = 16000
    private val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    private val uploadUrl = "http://your-server.com/upload_audio" // 替换为实际服务器地址

    private var isRecording = false
    private var audioRecord: AudioRecord? = null
    private var isCapturing = false

    private lateinit var client: OkHttpClient  // 复用OkHttp客户端

    /**
     * OkHttp treats read and write timeouts of 0 as no limit, so the open-ended upload is never
     * cut off. Only connecting is limited, to 10 s.
     */
    override fun afterCreate() {
        binding!!.tvContent.post {
            requestRecordPermission()
        }
        binding!!.tvStart.setOnClickListener { view ->
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            // 实现点击开始或停止时的 处理逻辑
            isRecording = !isRecording
            binding!!.tvStart.text = if (isRecording) "停止录制" else "开始录制"
            if(isRecording){
                startRecording()
            }else{
                stopRecording()
            }
        }
        // 初始化OkHttp客户端（只创建一次）
        client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .build()
    }

    private fun requestRecordPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        }
    }


    private fun startRecording() {
        val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate, channelConfig, audioFormat, bufferSize
        )
        // Set before the upload coroutine starts, so writeTo's loop sees true on entry.
        isCapturing = true
        audioRecord?.startRecording()

        // 在 IO 协程中上传音频
        GlobalScope.launch(Dispatchers.IO) { uploadAudio(bufferSize) }
    }

    private fun stopRecording() {
        // Clearing the flag first ends writeTo's loop at its next check, which closes the request
        // body. Nulling audioRecord ends the loop as well.
        isCapturing = false
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }

    val logTag = "AudioUpload"

    /**
     * contentLength is not overridden, so the length is unknown and OkHttp sends this body
     * chunked. writeTo returns only when capture stops or a write fails.
     */
    class AudioStreamBody(
        private val bufferSize: Int,
        private val activity: DemoMemoAudioActivity  // 引用外部Activity变量
    ) : RequestBody() {

        // 不需要传递audioRecord，直接访问activity的变量

        override fun contentType(): MediaType? {
            return "application/octet-stream".toMediaType()
        }

        override fun writeTo(sink: BufferedSink) {
            val buffer = ByteArray(bufferSize)
            // 录制进行中时持续读取并写出
            while (activity.isCapturing && activity.audioRecord != null) {
                // read blocks until audio is available. Zero or negative results are skipped, and
                // the loop re-checks the flags.
                val readSize = activity.audioRecord!!.read(buffer, 0, buffer.size) // 直接读取activity的audioRecord
                if (readSize > 0) {
                    try {
                        sink.write(buffer, 0, readSize)
                        // Flushing after every chunk sends audio as it is captured instead of
                        // waiting for the sink buffer to fill.
                        sink.flush()
                    } catch (e: IOException) {
                        Logger.error(activity.logTag, "写入失败: ${e.message}")
                        break
                    }
                }
            }
        }
    }

    fun uploadAudio(bufferSize: Int) {
        // 创建RequestBody，传递当前Activity实例
        val requestBody = AudioStreamBody(bufferSize, this)

        val request = Request.Builder()
            .url(uploadUrl)
            .post(requestBody)
            .build()

        try {
            // execute blocks this IO thread for the whole recording, because the body finishes
            // only when capture stops. The response is logged once, after that.
            val response = client.newCall(request).execute()
            Logger.debug(logTag, "服务器响应: ${response.body?.string()}")
        } catch (e: Exception) {
            Logger.error(logTag, "上传失败: ${e.message}")
        }
    }


    override fun initBinding() {
        setBinding(DemoMemoAudioBinding.inflate(layoutInflater))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops capture so an upload still running gets its body ended.
        stopRecording()
    }
}
