/*
 * Lets OkHttp clean certificate chains through Android's X509TrustManagerExtensions. clean has the
 * platform check the server chain for the given hostname and returns the chain the platform hands
 * back. Certificate failures come out as SSLPeerUnverifiedException, and equality follows the
 * identity of the wrapped trust manager.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

internal class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val chainArray = (chain as List<X509Certificate>).toTypedArray()
        try {
            return extensions.checkServerTrusted(
                chainArray,
                "RSA",
                hostname
            )
        } catch (ce: CertificateException) {
            // This exception type takes only a message, so initCause keeps the original
            // CertificateException as the cause.
            val ssle = SSLPeerUnverifiedException(ce.message)
            ssle.initCause(ce)
            throw ssle
        }
    }

    override fun equals(other: Any?): Boolean = other is AndroidCertificateChainCleaner
            && other.trustManager === trustManager

    /**
     * Matches equals, which compares the same trust manager by reference, so equal cleaners always
     * share this hash.
     */
    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
