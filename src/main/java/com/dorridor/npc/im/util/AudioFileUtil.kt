/*
 * Concatenates the audio of two media files into one MPEG-4 file using the platform's
 * MediaExtractor and MediaMuxer. The merge method opens each input and selects its first audio
 * track, reading that track's duration. It then starts a muxer with a single track built from the
 * first file's format. Samples from the first file are copied unchanged, and samples from the
 * second file are shifted by the first file's duration so they follow it. All copies go through
 * one shared buffer.
 */
package com.dorridor.npc.im.util

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/**
 * 描述: 音频文件工具类 合并、获取时长等
 */
object AudioFileUtil {

    private const val BUFFER_SIZE = 1024 * 1024
    /**
     * This single 1 MiB buffer is reused by every copyTrack call, so each sample read must fit in
     * it and merges must not run at the same time.
     */
    private val buffer = ByteBuffer.allocate(BUFFER_SIZE)

    /**
     * 合并两段音频数据
     * @param inputFile1 需要合并的第一段音频数据
     * @param inputFile2 需要合并的第二段音频数据
     * @param outputFile 合并后的音频数据
     * @throws IOException 读写音频文件发生错误
     */
    @Throws(IOException::class)
    fun merge(inputFile1: File, inputFile2: File, outputFile: File) {
        // If either input is missing, the method returns without creating the muxer, so no output
        // file is written.
        if (!inputFile1.exists() || !inputFile2.exists()) return
        val extractor = MediaExtractor()
        val extractor2 = MediaExtractor()
        try {
            extractor.setDataSource(inputFile1.path)
            extractor2.setDataSource(inputFile2.path)

            val muxer = MediaMuxer(outputFile.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            try {
                val format = selectAudioTrack(extractor)
                val duration = getDurationFromFormat(format)

                val format2 = selectAudioTrack(extractor2)
                val duration2 = getDurationFromFormat(format2)

                // Only the first file's format is added, so the second file's samples go into the same
                // output track under that format.
                val muxerTrack = muxer.addTrack(format)

                muxer.start()
                copyTrack(extractor, muxer, muxerTrack, 0, duration, 0)
                // The offset places the second clip after the first; with a 3,000,000 µs first file, a
                // second-file sample at 500,000 µs is written at 3,500,000 µs.
                copyTrack(extractor2, muxer, muxerTrack, 0, duration2, duration)

                muxer.stop()
            } finally {
                muxer.release()
            }
        } finally {
            extractor.release()
            extractor2.release()
        }

    }

    private fun copyTrack(extractor: MediaExtractor, muxer: MediaMuxer, track: Int, startTime: Long, endTime: Long, offset: Long) {
        val bufferInfo = MediaCodec.BufferInfo()
        extractor.seekTo(startTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        while (true) {
            val size = extractor.readSampleData(buffer, 0)
            // The loop stops at end of stream or at the first sample whose time reaches endTime,
            // so a sample stamped exactly endTime is not copied.
            if (size < 0 || extractor.sampleTime >= endTime) {
                break
            }
            bufferInfo.offset = 0
            bufferInfo.size = size
            bufferInfo.presentationTimeUs = extractor.sampleTime + offset
            bufferInfo.flags = extractor.sampleFlags
            muxer.writeSampleData(track, buffer, bufferInfo)
            extractor.advance()
        }
    }

    private fun getDurationFromFormat(format: MediaFormat): Long = format.getLong(MediaFormat.KEY_DURATION)

    private fun selectAudioTrack(extractor: MediaExtractor): MediaFormat {
        val trackCount = extractor.trackCount
        for (i in 0 until trackCount) {
            val format = extractor.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME)
            if (mime != null && mime.contains("audio/")) {
                extractor.selectTrack(i)
                return format
            }
        }
        // Thrown when no track has a MIME type containing "audio/", which aborts merge before the
        // muxer starts.
        throw IllegalArgumentException("No audio track found in the input file.")
    }

}
