/*
 * Supplies Glide with an OkHttp loader for GlideUrl models that can attach a bearer token to
 * requests. buildLoadData pairs each model with a new AuthTokenDataFetcher. loadData copies the
 * model's headers and adds an Authorization header from AccountManager when none is given and the
 * URL starts with a prefix in DownloadTaskManager.AUTH_HTTPS. It then runs the call synchronously.
 * A 400 reply to a request that carried Authorization leads to one more request through
 * loadWithNewUrl. The fetcher keeps the live call and the body stream so that cancel and cleanup
 * can stop or release them.
 */
package app.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.dorridor.npc.api.manager.DownloadTaskManager
import app.log.Logger
import com.dorridor.npc.util.AccountManager

import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class AuthTokenGlideUrlLoader(private val client: OkHttpClient) : ModelLoader<GlideUrl, InputStream> {

    private val tag = "AuthTokenGlideUrlLoader"

    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The GlideUrl is the cache key, so the same URL loaded under different tokens maps to one
        // cache entry.
        return ModelLoader.LoadData(
            model,
            AuthTokenDataFetcher(client, model, AccountManager.getInstance().accessToken)
        )
    }

    /**
     * Claims every GlideUrl, so once registered it serves all URL loads, not just those on the
     * auth list.
     */
    override fun handles(model: GlideUrl): Boolean = true

    inner class AuthTokenDataFetcher(
        private val client: OkHttpClient,
        private val url: GlideUrl,
        private var token: String?
    ) : DataFetcher<InputStream> {

        /**
         * Both are kept so that cancel and cleanup can reach the in-flight call and the open body
         * stream.
         */
        private var call: Call? = null
        private var stream: InputStream? = null
        /**
         * Checked only after the call exists and before execute; a later cancel relies on
         * call.cancel making execute or the body read throw.
         */
        private var isCancelled = false

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        /**
         * Closes the stream before cancelling the call; a close failure is swallowed so that the
         * cancel still runs.
         */
        override fun cleanup() {
            try {
                stream?.close()
            } catch (e: IOException) {
            }
            call?.cancel()
        }

        /**
         * Second attempt after a 400: it sends newUrl with a single Authorization header of empty
         * value, so none of the model's headers go with it. It reports on the same callback, with
         * no further retry.
         */
        private fun loadWithNewUrl(newUrl: String, callback: DataFetcher.DataCallback<in InputStream>) {
            Logger.debug(tag, " loadWithNewUrl newUrl: $newUrl")
            val request =
                Request.Builder().header("Authorization", "").url(newUrl).build()

            try {
                val call = client.newCall(request).also { this.call = it }

                if (isCancelled) return

                val response = call.execute()
                if (response.isSuccessful) {
                    stream = response.body?.byteStream()
                    callback.onDataReady(stream)
                } else {
                    Logger.error(tag, " loadData error: ${response.message}")
                    response.close()
                    callback.onLoadFailed(IOException("Retry failed with code: ${response.code}"))
                }
            } catch (e: IOException) {
                callback.onLoadFailed(e)
            }
        }

        override fun cancel() {
            isCancelled = true
            call?.cancel()
        }

        override fun getDataSource(): DataSource = DataSource.REMOTE

        override fun loadData(
            priority: Priority,
            callback: DataFetcher.DataCallback<in InputStream>
        ) {
            val urlFinal: String = url.toStringUrl()
            val headers: Map<String, String> = url.headers
            val builder: Request.Builder = Request.Builder().url(urlFinal)
            Logger.debug(tag, "loadData url: $urlFinal")
            Logger.debug(tag, "headers: ${headers.keys}")
            headers.forEach {
                (k, v) -> builder.addHeader(k,v)
            }
            var processed: Boolean = false
            // A non-empty Authorization header supplied in the GlideUrl wins; the token is added
            // only when that header is missing or empty.
            val hasAuthHeader = !headers["Authorization"].isNullOrEmpty()
            if (!hasAuthHeader) {
                val httpsList = DownloadTaskManager.AUTH_HTTPS
                // With no prefixes configured, no token is ever added.
                if (httpsList == null || httpsList.isEmpty()) {
                } else if (httpsList.any { urlFinal.startsWith(it) }) {
                    val accountManager = AccountManager.getInstance()
                    // An empty access token leaves the request without credentials instead of
                    // sending a bare "Bearer ".
                    if (accountManager.accessToken.isNotEmpty()) {
                        builder.addHeader("Authorization", "Bearer ${accountManager.accessToken}")
                        processed = true
                        Logger.debug(tag, "loadData add token")
                    }
                }
            }
            // processed is also false when no token applied, so this message logs for
            // unauthenticated requests too.
            if (!processed) {
                Logger.debug(""+tag, "loadData using existing auth header")
            }
            val request: Request = builder.build()

            try {
                val call = client.newCall(request).also { this.call = it }

                if (isCancelled) return

                val response = call.execute()
                Logger.debug(tag, "response code: ${response.code} url: ${url.toStringUrl()}")

                // 检查是否返回 400 且请求中包含 Authorization
                if (response.code == 400 &&
                    request.header("Authorization") != null) {
                    // Closing the 400 response first releases its connection before the second
                    // synchronous request.
                    response.close()

                    // 重新发起没有 Authorization 的请求
                    val newUrl = call.request().url.toUrl()
                    loadWithNewUrl(newUrl.toString(), callback)
                    return
                }

                if (response.isSuccessful) {
                    // The body may be null, and onDataReady then receives null; a non-null stream
                    // stays open for Glide to read until cleanup closes it.
                    stream = response.body?.byteStream()
                    callback.onDataReady(stream)
                } else {
                    Logger.error(tag, "loadData error: ${response.message}")
                    response.close()
                    callback.onLoadFailed(IOException("Request failed with code: ${response.code}"))
                }
            } catch (e: IOException) {
                Logger.error(tag, "loadData error: ${e.message}")
                callback.onLoadFailed(e)
            }
        }
    }
}
