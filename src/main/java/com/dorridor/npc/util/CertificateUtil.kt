package com.dorridor.npc.util

import android.content.Context
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * The gateway certificate check of OkHttpClientManager.addCertInterceptor: the local certificates are
 * read from raw resources, and a server chain passes when one of its certificates is a local one or is
 * signed by one, and each certificate from the leaf up to it is signed by the next. A response without a
 * TLS handshake (plain HTTP) has no chain, so there is nothing to check.
 */
object CertificateUtil {

    fun loadCertificates(context: Context, resIds: List<Int>): List<X509Certificate> {
        val factory = CertificateFactory.getInstance("X.509")
        val result = ArrayList<X509Certificate>()
        for (resId in resIds) {
            try {
                context.resources.openRawResource(resId).use { input ->
                    factory.generateCertificates(input).filterIsInstance<X509Certificate>().forEach { result.add(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    @Throws(CertificateException::class)
    fun verifyCertificates(serverCertificates: List<X509Certificate>, localCertificates: List<X509Certificate>) {
        if (serverCertificates.isEmpty()) return
        for ((index, server) in serverCertificates.withIndex()) {
            // Past a broken link no certificate ties back to the leaf.
            if (index > 0 && !isSignedBy(serverCertificates[index - 1], server)) break
            for (local in localCertificates) {
                if (server == local || isSignedBy(server, local)) {
                    server.checkValidity()
                    return
                }
            }
        }
        throw CertificateException("No server certificate matches the local certificates")
    }

    private fun isSignedBy(cert: X509Certificate, issuer: X509Certificate): Boolean = try {
        cert.verify(issuer.publicKey)
        true
    } catch (e: Exception) {
        false
    }
}
