/*
 * Adapts BouncyCastle JSSE sockets (BCSSLSocket). configureTls writes the ALPN protocol names into
 * the socket's parameters and does nothing for any other socket type. getSelectedProtocol turns an
 * empty negotiated protocol into null. Whether ALPN is supported depends on BouncyCastlePlatform,
 * and the companion factory lets a DelegatingSocketAdapter create the adapter for a matching
 * socket.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

    override fun supportsAlpn(): Boolean = BouncyCastlePlatform.isSupported

    override fun matchesSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? =
        (socket as BCSSLSocket).applicationProtocol?.takeIf { it.isNotEmpty() }

    override fun configureTls(
        socket: SSLSocket, hostname: String?, protocols: List<Protocol>
    ) {
        if (matchesSocket(socket)) {
            val boringSSLSocket = socket as BCSSLSocket
            val sslParameters = boringSSLSocket.parameters
            val names = (Platform.alpnProtocolNames(protocols)).toTypedArray()
            // The parameters are read, changed and set back so that the new protocol list reaches
            // the socket.
            sslParameters.applicationProtocols = names
            boringSSLSocket.parameters = sslParameters
        }
    }

    companion object {

        // Creates this adapter for BouncyCastle sockets when the BouncyCastle platform is available.
        @JvmField
        val factory: DelegatingSocketAdapter.SocketAdapterFactory = object : DelegatingSocketAdapter.SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

            override fun createAdapter(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
        }
    }
}
