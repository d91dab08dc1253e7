/*
 * Decodes response bodies whose Content-Encoding names a supported format once the network call
 * has returned. intercept reads the header and picks a decoder by its lowercased value. It then
 * swaps the decoded body into a rebuilt response that has no Content-Encoding or Content-Length
 * header. Responses with no encoding, an unknown encoding or no body pass through untouched. If a
 * decoder throws, the response keeps its original headers and gets back the encoded bytes that
 * were copied before decoding began.
 */
package net.landevex

import app.log.Logger
import java.util.zip.Inflater
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource
import okio.source

/**
 * 自定义解压缩拦截器
 */
class DecompressionInterceptor : Interceptor {

    companion object {
        private const val TAG = "DecompressionInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request()) // 发送请求

        // 检查是否需要解压缩
        val contentEncoding = originalResponse.header("Content-Encoding")
        if (contentEncoding.isNullOrEmpty()) {
            return originalResponse
        }

        val responseBody = originalResponse.body ?: return originalResponse
        // peekBody copies the whole body into memory before a decoder consumes the stream; the
        // catch block returns this copy because the original source is already spent by then.
        val rawBody = originalResponse.peekBody(Long.MAX_VALUE)

        try {
            // Only an exact single value matches, so a stacked header such as "gzip, br", or a
            // name like "x-gzip", goes to the else branch and the response is returned unchanged.
            val decompressedBody = when (contentEncoding.lowercase()) {
                "br" -> decodeBrotli(responseBody)
                "gzip" -> decodeGzip(responseBody)
                "zstd" -> decodeZstd(responseBody)
                "deflate" -> decodeDeflate(responseBody)
                else -> {
                    Logger.info(TAG, "不支持的压缩格式: $contentEncoding")
                    return originalResponse
                }
            }

            // Content-Length is dropped along with Content-Encoding because it gave the encoded
            // size, not the decoded one.
            Logger.debug(TAG, "成功解压缩响应，原始格式: $contentEncoding")

            // 创建新的响应，包含解压缩后的数据
            return originalResponse.newBuilder()
                .body(decompressedBody)
                // 移除 Content-Encoding 头，因为内容已经解压缩
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .build()

        } catch (e: Exception) {
            // Any decoder failure lands here, including a decoder that throws outright.
            Logger.error(TAG, "解压缩失败: ${e.message}", e)
            // Any exception thrown by a decoder returns the original encoded bytes with the headers
            // unchanged.
            return originalResponse.newBuilder()
                .body(rawBody)
                .build()
        }
    }

    /**
     * Brotli 解压缩
     */
    private fun decodeBrotli(responseBody: ResponseBody): ResponseBody {
        Logger.info(TAG, "Brotli 解压缩暂未实现，需要添加相应依赖")

        // 暂时抛出异常，提示需要添加依赖
        throw UnsupportedOperationException("Brotli 解压缩暂未实现")
    }

    /**
     * GZIP 解压缩
     */
    private fun decodeGzip(responseBody: ResponseBody): ResponseBody {
        val buffer = Buffer()
        responseBody.source().use { source ->
            val gzipSource = GzipSource(source)
            buffer.writeAll(gzipSource)
        }
        // The decoded buffer becomes the new body, which keeps the original content type and
        // states its exact decoded length.
        return ResponseBody.create(responseBody.contentType(), buffer.size, buffer)
    }

    /**
     * Zstd 解压缩
     */
    private fun decodeZstd(responseBody: ResponseBody): ResponseBody {
        Logger.info(TAG, "Zstd 解压缩暂未实现，需要添加相应依赖")

        throw UnsupportedOperationException("Zstd 解压缩暂未实现")
    }

    /**
     * deflate 解压缩
     */
    private fun decodeDeflate(responseBody: ResponseBody): ResponseBody {
        val buffer = Buffer()
        responseBody.source().use { source ->
            val inflater = Inflater() // java.util.zip.Inflater
            val inflaterSource =
                java.util.zip.InflaterInputStream(source.inputStream(), inflater).source()
            buffer.writeAll(inflaterSource)
        }
        return ResponseBody.create(responseBody.contentType(), buffer.size, buffer)
    }
}
