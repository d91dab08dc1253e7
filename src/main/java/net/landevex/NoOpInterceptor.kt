/*
 * Passes every request through to the chain unchanged and returns its response.
 */
package net.landevex

import okhttp3.Interceptor
import okhttp3.Response

class NoOpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
