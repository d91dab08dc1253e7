/*
 * Adds a shared set of app, device, account, trace and signature headers to each request this
 * interceptor sees. intercept rebuilds the request, asks buildCommonHeaders for the map and sets
 * each entry before proceeding. buildCommonHeaders collects the plain values and finishes with
 * buildSignatureHeaders. That method passes the method, stripped path, sorted query or body text,
 * nonce, timestamp, device id and time zone to NativeHelper.getCombineSign. The helpers
 * extractBaseUrl, parseQueryParams and readBodyString shape those signature inputs. IOExceptions
 * from the chain are logged and rethrown.
 */
package net.landevex

import android.util.Base64
import com.tamsiree.rxkit.RxAppTool
import com.tamsiree.rxkit.RxDeviceTool
import com.dorridor.npc.App
import com.dorridor.npc.core.DeviceIdProvider
import app.log.Logger
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.im.util.AiAssistantUtils
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.DeviceInfoUtils
import app.language.LanguageUtils
import java.io.IOException
import java.net.URLDecoder
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.MultipartBody
import okio.Buffer

class HttpCommonInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val startNs = System.currentTimeMillis()
        val originalRequest = chain.request()
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
        requestBuilder.method(originalRequest.method, originalRequest.body)
        // tempRequest is built only so its URL, body and headers can be read for signing; the same
        // builder then yields the final request, so both share method and body.
        var tempRequest: Request = requestBuilder.build()

        val headerItemMap: HashMap<String, String> = buildCommonHeaders(tempRequest)

        if (headerItemMap.size > 0) {
            headerItemMap.forEach {
                // header() replaces rather than appends, so any caller-set header with the same
                // name is overwritten; traceId survives because buildCommonHeaders reads it first
                // and writes it back.
                requestBuilder.header(it.key, it.value)
            }
        }
        val finalRequest: Request = requestBuilder.build()
        var response: Response

        return try {
            response = chain.proceed(finalRequest)

            val realUrl = response.request.url.toString()
            val hostPattern = "https?://[^/]+"
            val regex = hostPattern.toRegex()
            val hostResult = regex.find(realUrl)?.value ?: return response
            response
        } catch (e: IOException) {
            // The error is logged and then rethrown, so callers still receive the failure.
            Logger.error("HttpCommonInterceptor", "Error reporting network failure: ${e.message}", e)
            throw e
        }
    }

    companion object {
        /**
         * Builds the signing headers, some of whose names are stored as Base64 literals and
         * decoded at runtime. The nonce, timestamp, device id and time zone sent as headers are
         * the same values passed to the native signer. The signer's result is lowercased before it
         * is stored.
         */
        private fun buildSignatureHeaders(request: Request, domain: String): Map<String, String> {
            val headers = mutableMapOf<String, String>()
            val timestamp = currentTimeAfterAdjust().toString()
            val timeZone = TimeZone.getDefault().id
            val deviceId = DeviceIdProvider.getDeviceId(App.appContext)
            val nonce = UUID.randomUUID().toString()

            headers[decodeBase64("eC10LXNpZ24tdmVy")] = "1"
            headers[decodeBase64("eC10LW5vbmNl")] = nonce
            headers["timezone"] = timeZone
            headers["timestamp"] = timestamp
            headers["deviceId"] = deviceId
            headers["deviceType"] = DeviceTypeEnum.ANDROID.getDeviceTypeCode().toString()
            headers["Authorization"] = "Bearer ${AccountManager.instance.getAccessToken()}"

            val method = request.method.uppercase()
            val host: String = if (!domain.startsWith("http://")
                && !domain.startsWith("https://")
            ) "https://$domain" else domain
            val url = request.url.toString().replace(host, "")
            val cleanUrl = extractBaseUrl(url)

            // GET signs the query string and any other method signs the body; the unused slot is
            // an empty string. For the URL above the query input is "a=1&b=2".
            val queryParams = if (method == "GET") {
                val queryParams = parseQueryParams(request.url.toString())
                val queryParamsString = queryParams.joinToString("&")
                queryParamsString
            } else {
                ""
            }

            val bodyParams = if (method != "GET") {
                val requestBody: RequestBody? = request.body
                readBodyString(requestBody)
            } else {
                ""
            }
            val signature = NativeHelper.INSTANCE.getCombineSign(method, bodyParams, cleanUrl, queryParams, nonce, timestamp, deviceId, timeZone).lowercase()
            headers[decodeBase64("eC10LXNpZ24=")] =  signature

            return headers
        }

        /**
         * Returns the text before the first '?', or the whole string when there is no query.
         */
        private fun extractBaseUrl(url: String): String {
            // 使用正则表达式提取出URL中问号之前的部分，去掉查询参数
            val pattern = Pattern.compile("([^?]+)")
            val matcher: Matcher = pattern.matcher(url)

            if (matcher.find()) {
                return matcher.group(1) ?: ""
            }
            return ""
        }

        /**
         * domain is used only to strip the host from the signed path; by default it comes from
         * NativeHelper.getHost().
         */
        fun buildCommonHeaders(request: Request, domain: String = NativeHelper.INSTANCE.getHost()) : HashMap<String, String> {
            val headers = HashMap<String, String>()
            val dateTime = System.currentTimeMillis().toString()
            // An incoming traceId header is kept; otherwise a 32-character hex UUID with its
            // dashes removed is generated.
            var traceId = request.header("traceId")

            if (traceId.isNullOrEmpty()) {
                traceId = UUID.randomUUID().toString().replace("-", "")
            }

            headers["accept-language"] = LanguageUtils.getLanguageId(App.appContext)
            val appVersionName = RxAppTool.getAppVersionName(App.appContext) ?: ""
            headers["version"] = appVersionName
            headers["X-App-Version"] = appVersionName
            headers["x-client-brand"] = "exampleapp"
            headers["deviceId"] = DeviceIdProvider.getDeviceId(App.appContext)
            // The ?: "" fallback keeps every map value a non-null String.
            headers["orgId"] = AccountManager.instance.getOrganizationName().orStr("none") ?: ""
            headers["userId"] = AccountManager.instance.getUserId().orStr("none") ?: ""
            headers["ChannelId"] = NativeHelper.INSTANCE.getSignChannelId()

            headers["traceId"] = traceId
            // The same millisecond value goes into this header and into dateTime, giving the form
            // Root=1-<millis>-<traceId>.
            headers["X-Amzn-Trace-Id"] = "Root=1-$dateTime-$traceId"

            headers["dateTime"] = "$dateTime"
            headers["User-Agent"] =
                "ExampleApp/${RxAppTool.getAppVersionName(App.appContext)} (${DeviceInfoUtils.getOsName()}; ${DeviceInfoUtils.getOsName()} ${DeviceInfoUtils.getOsVersion()}; ${RxDeviceTool.getBuildBrand()} ${RxDeviceTool.getBuildBrandModel()})"
            headers["aiVersion"] = "6"
            var grayAuth = AiAssistantUtils.getAssistantRestrainGrayAuth()
            // grayAuth is added only when it is non-null.
            grayAuth?.let {
                headers["grayAuth"] = grayAuth
            }
            // This limits server encodings to gzip and deflate, both of which
            // DecompressionInterceptor decodes.
            headers["accept-encoding"] = "gzip, deflate"

            // Signature headers go in last, so for a shared key such as deviceId their value wins.
            val signHeaders = buildSignatureHeaders(request, domain)
            headers.putAll(signHeaders)

            return headers
        }

        private fun decodeBase64(base64String: String): String {
            // Base64.DEFAULT reads standard padded input, and the bytes are decoded as UTF-8.
            val decodedBytes: ByteArray = Base64.decode(base64String, Base64.DEFAULT)
            return String(decodedBytes, Charsets.UTF_8)
        }

        private fun parseQueryParams(url: String): List<String> {
            val queryParams = mutableListOf<String>()

            // Each match is a key and a non-empty value with no '&' or '='. Example:
            // "?b=2&a=x%20y&c=" gives ["a=x y", "b=2"]; c has no value and is skipped, and values
            // are URL-decoded while keys are not.
            val pattern = Pattern.compile("[?&]([^&=]+)=([^&=]+)")
            val matcher: Matcher = pattern.matcher(url)

            while (matcher.find()) {
                val key = matcher.group(1)
                val value = matcher.group(2) ?: ""
                queryParams.add("$key=${URLDecoder.decode(value, "UTF-8")}")
            }

            // Sorting on the whole "key=value" string makes the signed query independent of
            // parameter order in the URL.
            return queryParams.sorted().toList()
        }

        private fun readBodyString(requestBody: RequestBody?): String {
            // A null body, a MultipartBody, or a body that fails to write all sign as an empty string.
            if (requestBody == null || requestBody is MultipartBody) return ""
            val buffer = Buffer()
            try {
                // writeTo serializes the body into the buffer, and readUtf8 decodes it whatever
                // its content type.
                requestBody.writeTo(buffer)
                return buffer.readUtf8()
            } catch (e: Exception) {
                return ""
            }
        }
    }
}
