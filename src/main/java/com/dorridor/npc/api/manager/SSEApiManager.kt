/*
 * Streams server-sent events from the chat API as RxJava observables of event data strings. A
 * lazily created singleton builds the OkHttpClient, with certificate check, decompression, common
 * headers and cookies, together with the Retrofit service. Each stream method wraps a Retrofit
 * call in an Observable that executes the call on an IO thread. It reads the body line by line,
 * emits one string per completed event, then completes or fails. Disposing the returned Disposable
 * cancels the call and closes the body.
 */
package com.dorridor.npc.api.manager

import app.log.Logger
import config.ServerConfig
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import retrofit2.Response
import ui.NpcApiService

class SSEApiManager : IApiManager {
    private val TAG = "SSEApiManager"
    /**
     * Set only by build, which runs from init, so both fields are ready before any other method
     * can be used.
     */
    private lateinit var mClient: OkHttpClient
    private lateinit var mApiService: NpcApiService

    companion object {
        /**
         * There is a single lazily created instance; its init runs build() once against
         * ServerConfig.getApiBaseUrl().
         */
        val INSTANCE: SSEApiManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SSEApiManager()
        }
    }

    init {
        // 设置域名
        build(ServerConfig.getApiBaseUrl())
    }

    override fun getClient(): OkHttpClient = mClient

    /**
     * 构建APIService,设置baseUrl
     */
    override fun build(baseUrl: String) {
        // 自定义证书的共通拦截器添加
        val builder = OkHttpClientManager.Builder()
            .addCertInterceptor()
            .addDecompressionInterceptor()
            .addCommonInterceptor()
            .addCookieJar()

        // Read, write and call timeouts are 300 s, so the call timeout cuts off any stream that
        // lasts longer than five minutes.
        mClient = builder.buildStream(300)

        Logger.info(TAG, "ApiManager初始化 domain: $baseUrl")

        val retrofit = RetrofitManager.builder(baseUrl, mClient)
        mApiService = retrofit.create(NpcApiService::class.java)
    }

    /**
     * The observable is cold, and a Retrofit Call can be executed only once. A second subscription
     * therefore ends in onError through the catch.
     */
    private fun getSSEStreamObservable(call: Call<ResponseBody>): Observable<String> {
        return Observable.create { emitter: ObservableEmitter<String> ->
            emitter.setCancellable { call.cancel() }
            var reader: BufferedReader? = null
            var rawResponse: okhttp3.Response? = null
            try {
                // SSE 长连接，必须同步读取
                val response: Response<ResponseBody> = call.execute()
                // A non-2xx response yields a single error that carries the status and, as its cause's
                // message, the server's answer: the editor reads 402 (no credits left) and its "msg".
                if (!response.isSuccessful) {
                    Logger.debug(TAG, "getSSEStreamObservable HTTP ${response.code()}")
                    emitter.onError(HttpException(response).apply { initCause(IOException(response.errorBody()?.string())) })
                    return@create
                }
                rawResponse = response.raw()

                // A null body leaves reader null, so the loop exits at once and the stream
                // completes with no items.
                val ins = response.body()?.charStream()?.let {
                    // 确保是 BufferedReader
                    if (it is BufferedReader) it else BufferedReader(it, 8 * 1024)
                }
                reader = ins

                val eventData = StringBuilder()
                while (!emitter.isDisposed) {
                    val line = reader?.readLine() ?: break
                    when {
                        // Only data lines are collected, each with its prefix and spaces removed
                        // and a newline added; event, id and comment lines are ignored.
                        line.trim().startsWith("data:") -> {
                            eventData.append(line.trim().removePrefix("data:").trim()).append("\n")

                        }

                        // For example, the lines "data: a", "data: b" and a blank line emit
                        // "a\nb". A blank line with nothing collected emits nothing.
                        line.trim().isEmpty() -> {
                            // 空行 -> 表示一条 SSE 事件结束
                            val data = eventData.toString().trim()
                            if (data.isNotEmpty()) {
                                emitter.onNext(data)
                            }
                            eventData.clear()
                        }
                    }
                }
                // Data collected when the stream ends without a closing blank line is discarded.
                emitter.onComplete()

            } catch (e: Exception) {
                if (!emitter.isDisposed) emitter.onError(e)
            } finally {
                if (emitter.isDisposed) {
                    call.cancel()
                }
                try {
                    reader?.close()
                } catch (_: Exception) {
                }
                try {
                    rawResponse?.close()
                } catch (_: Exception) {
                }
            }
        }
    }


    /**
     * Items and errors reach disposableObserver on an IO thread, so an observer that updates UI
     * has to switch threads itself.
     */
    fun miroAIStream(
        req: Map<String, Any>,
        traceId: String? = null,
        disposableObserver: DisposableObserver<String>
    ): Disposable {
        return getSSEStreamObservable(mApiService.streamChat(req, traceId, false))
            .subscribeOn(Schedulers.io())//在那个线程去进行数据的请求
            .observeOn(Schedulers.io())//在那个线程中处理响应的结果，成功或失败
            .subscribeWith(disposableObserver)
    }

    fun miroAIStreamContinue(
        req: Map<String, Any>,
        disposableObserver: DisposableObserver<String>
    ): Disposable {
        return getSSEStreamObservable(mApiService.miroAIStreamContinue(req))
            .subscribeOn(Schedulers.io())//在那个线程去进行数据的请求
            .observeOn(Schedulers.io())//在那个线程中处理响应的结果，成功或失败
            .subscribeWith(disposableObserver)
    }

}
