/*
 * Assembles OkHttp clients through a fluent builder that wraps one OkHttpClient.Builder. Each add
 * method registers an interceptor, cookie jar or pinner on that builder and returns the same
 * Builder. build or buildStream then applies the timeouts and produces the client. Application
 * interceptors run in the order their add methods are called, so the caller's call order decides
 * the request pipeline. The certificate check is different: it is a network interceptor, where the
 * live connection's handshake is visible.
 */
package com.dorridor.npc.api.manager

import analytics.Analytics
import com.dorridor.npc.App
import com.dorridor.npc.R
import app.log.Logger
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.CertificateUtil
import config.ServerConfig
import devtools.DevLogSwitch
import httplog.LogHelper
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor.Level
import net.landevex.DecompressionInterceptor
import net.landevex.HttpCommonInterceptor
import network.LocalCookieJar
import net.landevex.NoOpInterceptor
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class OkHttpClientManager {

    /**
     * Nothing is reset between build calls, so a second client built from the same instance
     * inherits every interceptor added so far. Adding the same interceptor twice makes it run
     * twice.
     */
    class Builder {
        private val mOkHttpClientBuilder = OkHttpClient.Builder()
        /**
         * Pins two SHA-256 public-key hashes for hosts matching the wildcard pattern, which in
         * OkHttp covers exactly one subdomain label. A TLS connection to such a host fails unless
         * a certificate in its verified chain matches one of the hashes. This pinner replaces any
         * pinner set earlier on the builder.
         */
        fun certificatePinner(): Builder {
            val hostname = "*.primary-host.example"
            val certificatePinner = CertificatePinner.Builder()
                .add(
                    hostname,
                    "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=" // 中级根证书
                )
                .add(
                    hostname,
                    "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8="
                )
                // 域名证书支持
                .add(
                    "assistant.example"
                )
                .build()
            mOkHttpClientBuilder.certificatePinner(certificatePinner)
            return this
        }

        /**
         * Formats the current epoch-millisecond time with the subject, issuer and serial into one
         * message and passes the public key text as a separate argument. It changes nothing on the
         * client builder.
         */
        fun logCertificate(
            subject: String,
            issuer: String,
            serialNumber: String,
            publicKey: String
        ) {

            val timestamp = System.currentTimeMillis()  // 本地时间戳
            val logMessage =
                "Time: $timestamp, Subject: $subject, Issuer: $issuer, Serial: $serialNumber"
            val certPublicKey = "PublicKey: $publicKey"
            Logger.debug(logMessage, certPublicKey)
        }

        /**
         * Each line the interceptor produces goes to Logger.debug under this class's tag. It also
         * goes to LogHelper, but only if DevLogSwitch.enabled is true at the moment that line is
         * logged.
         */
        fun addLoggingInterceptor(): Builder {
            val loggingInterceptor = HttpLoggingInterceptor { message ->
                Logger.debug("OkHttpClientManager", message)
                if (DevLogSwitch.enabled) {
                    LogHelper.log(message)
                }
            }

            // BODY level logs request and response lines, headers and bodies.
            loggingInterceptor.setLevel(Level.BODY)
            mOkHttpClientBuilder.addInterceptor(loggingInterceptor)

            return this
        }


        /**
         * 数据压缩拦截器解压数据
         */
        fun addDecompressionInterceptor(): Builder {
            // This is an application interceptor, so its position relative to the other add calls
            // decides which body form it receives and passes on.
            mOkHttpClientBuilder.addInterceptor(DecompressionInterceptor())
            return this
        }

        /**
         * 通用拦截器，一些自定义事件，共通处理的拦截器，如请求头中添加一些自定义头部信息
         */
        fun addCommonInterceptor(): Builder {
            mOkHttpClientBuilder.addInterceptor(HttpCommonInterceptor())
            return this
        }

        /**
         * 保存cookie到本地
         */
        fun addCookieJar(): Builder {
            // This is a setter, so a later call replaces the jar instead of adding a second one.
            mOkHttpClientBuilder.cookieJar(LocalCookieJar())
            return this
        }

        /**
         * OkHttp下载事件监听
         */
        fun addDownloadInterceptor(progressInterceptor: NoOpInterceptor): Builder {
            // Appends the given interceptor unchanged at the current end of the application
            // interceptor list.
            mOkHttpClientBuilder.addInterceptor(progressInterceptor)
            return this
        }

        /**
         * Overwrites every request's Host header with a fixed name; header() replaces any existing
         * value. The URL, and so the address actually connected to, stays unchanged.
         */
        fun addK8sHeaderInterceptor(): Builder {
            mOkHttpClientBuilder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // 替换原始Host为k8s域名
                    val oldRequest = chain.request()
                    val newRequest = oldRequest.newBuilder()
                        .header("Host", "edge.service.example")
                        .build()

                    return chain.proceed(newRequest)
                }

            }).build()
            return this
        }

        /**
         * Applies the same Host override as addK8sHeaderInterceptor, with one fallback for a 403.
         * The 403 response is closed and the original request is sent once more, and that second
         * result is returned whatever its status. Any other status is returned directly.
         */
        fun addFileK8sHeaderInterceptor(): Builder {
            mOkHttpClientBuilder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // 替换原始Host为k8s域名
                    val oldRequest = chain.request()
                    val newRequest = oldRequest.newBuilder()
                        .header("Host", "edge.service.example")
                        .build()
                    val response = chain.proceed(newRequest)
                    if (response.code == 403) {
                        // 重试前先关闭上一个响应
                        response.close()
                        // newBuilder().build() copies the untouched original, so the retry goes
                        // out without the overridden Host header.
                        val retryRequest = oldRequest.newBuilder().build()
                        return chain.proceed(retryRequest)
                    }
                    return response
                }

            }).build()
            return this
        }

        /**
         * 自定义网关的证书拦截器
         */
        fun addCertInterceptor(): Builder {
            // As a network interceptor, this runs after the connection and TLS handshake exist and
            // before the request is written. It runs again for every network request, including
            // redirects and follow-ups. Each time it reloads the bundled certificate from
            // resources.
            mOkHttpClientBuilder.addNetworkInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // Verification runs on the connection's handshake before the request is sent.
                    // Plain HTTP has no handshake, so the server list is empty in that case.
                    try {
                        // 获取服务器证书
                        val serverCertificates: List<X509Certificate> =
                            chain.connection()?.handshake()?.peerCertificates?.filterIsInstance<X509Certificate>()
                                ?: emptyList()

                        // 加载本地证书
                        val resourcesToLoad = listOf(R.raw.miromind_ai)
                        val localCertificates: List<X509Certificate> =
                            CertificateUtil.loadCertificates(App.context, resourcesToLoad)

                        // 验证服务器证书
                        CertificateUtil.verifyCertificates(serverCertificates, localCertificates)
                    } catch (e: Exception) {
                        // Reporting happens only while debug mode is off, and this branch turns
                        // debug mode on. If isDebugMode reflects setDebugMode, only the first
                        // failure is logged and sent to analytics.
                        if (!AppConfig.isDebugMode()) {
                            Logger.debug("Certificate:", "SSL Handshake Exception: ${e.message}")
                            Analytics.logEvent("返回证书异常", "exception: ${e.message}", "", "N")
                            AppConfig.setDebugMode(true)
                        }
                        // Wrapping the exception as an IOException lets it reach callers as an
                        // ordinary network failure.
                        throw IOException("Server certificate verification failed", e)
                    }
                    // Reached only when verification raised nothing; the request then continues
                    // unchanged.
                    return chain.proceed(chain.request())

                }
            }).build()
            return this
        }


        /**
         * 创建OkHttpClient
         * 设置连接主机超时
         * 设置读取超时时间
         * 设置写入超时时间
         * @return OkHttpClient
         */
        fun build(connectTimeout: Long = ServerConfig.getTimeoutSeconds()): OkHttpClient {
            Logger.info("OkHttpClientManager", "connectTimeout:" + connectTimeout)
            return mOkHttpClientBuilder
                .retryOnConnectionFailure(false)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)  // 连接超时时间
                .readTimeout(connectTimeout, TimeUnit.SECONDS)     // 响应超时时间
                .writeTimeout(connectTimeout, TimeUnit.SECONDS)    // 写入超时时间
                .callTimeout(connectTimeout, TimeUnit.SECONDS)     //最大执行时间

                .build()
        }

        /**
         * Like build, but the connect timeout is left at whatever the builder already holds. The
         * call timeout still bounds the whole response, so 300 ends even a live stream after 300
         * s.
         */
        fun buildStream(connectTimeout: Long = ServerConfig.getTimeoutSeconds()): OkHttpClient {
            Logger.info("OkHttpClientManager", "timeout:" + connectTimeout)

            return mOkHttpClientBuilder
                .retryOnConnectionFailure(false)

                .readTimeout(connectTimeout, TimeUnit.SECONDS)     // 响应超时时间
                .writeTimeout(connectTimeout, TimeUnit.SECONDS)    // 写入超时时间
                .callTimeout(connectTimeout, TimeUnit.SECONDS)     //最大执行时间

                .build()
        }
    }
}
