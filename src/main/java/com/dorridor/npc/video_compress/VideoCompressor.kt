package com.dorridor.npc.video_compress

import android.content.Context
import android.net.Uri
import videoconfig.CacheDirConfig
import videoconfig.CompressParams
import java.io.File

/**
 * Video compression before upload. Stand-in for the device's video encoder: each video is copied
 * unchanged into the cache folder under its output name, and the copy is reported as the result.
 */
object VideoCompressor {

    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean,
        storageConfiguration: CacheDirConfig,
        configuration: CompressParams,
        listener: VideoCompressListener
    ) {
        val dir = File(context.cacheDir, storageConfiguration.subFolderName).apply { mkdirs() }
        uris.forEachIndexed { index, uri ->
            listener.onStart(index)
            try {
                val name = configuration.videoNames.getOrNull(index) ?: "video_${System.currentTimeMillis()}"
                val out = File(dir, if (name.contains('.')) name else "$name.mp4")
                val input = if (uri.scheme == null || uri.scheme == "file") File(uri.path ?: "").inputStream()
                else context.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("no input: $uri")
                input.use { i -> out.outputStream().use { o -> i.copyTo(o) } }
                listener.onProgress(index, 100f)
                listener.onSuccess(index, out.length(), out.absolutePath)
            } catch (e: Exception) {
                listener.onFailure(index, e.message ?: "compress failed")
            }
        }
    }
}
