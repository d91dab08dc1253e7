/*
 * Sends raw JSON requests to AppConfig.apiBaseUrl through one Retrofit service. Its OkHttp client adds
 * logging, certificate, pinning, decompression and cookie handling. The lazily built INSTANCE is
 * created under a lock.
 */
package com.dorridor.npc.api.manager

import com.trello.rxlifecycle2.LifecycleProvider
import com.google.gson.JsonObject
import app.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ui.NpcApiService

class CustomApiManager {

    private var mApiService: NpcApiService = RetrofitManager.builder(
        AppConfig.apiBaseUrl, OkHttpClientManager.Builder().addLoggingInterceptor()
        .addCertInterceptor()
        .certificatePinner()
        .addDecompressionInterceptor()
        .addCookieJar()
        .build()
    ).create(NpcApiService::class.java)

    fun <T> sendRequest(
        url: String?,
        paramsMap: Map<String, Any?> = mutableMapOf(),
        headerMap: MutableMap<String, Any?> = mutableMapOf(),
        method: String? = "GET",
        disposableObserver: DisposableObserver<JsonObject>,
        lifecycleProvider: LifecycleProvider<T>
    ): Disposable {
        // Any method other than POST, including null, is sent as GET. For example, "post" goes to
        // postRawJson and "PUT" goes to getRawJson.
        val observable = if (method.equals("POST", ignoreCase = true)) {
            mApiService.postRawJson(url, paramsMap, headerMap)
        } else {
            mApiService.getRawJson(url, paramsMap, headerMap)
        }
        // The network call runs on the io scheduler, and results are delivered on the main thread.
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindToLifecycle())
            .subscribeWith(disposableObserver)
    }

    companion object {
        val INSTANCE: CustomApiManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CustomApiManager()
        }
    }
}
