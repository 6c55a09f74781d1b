/*
 * Adapts Conscrypt sockets through the static Conscrypt API. configureTls and getSelectedProtocol
 * both check matchesSocket first, so a non-Conscrypt socket is left unchanged and gives a null
 * protocol. configureTls turns on session tickets and sets the ALPN protocol names. The companion
 * factory lets a DelegatingSocketAdapter create the adapter when ConscryptPlatform is supported.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : SocketAdapter {

    override fun supportsAlpn(): Boolean = ConscryptPlatform.isSupported

    override fun matchesSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? =
        if (matchesSocket(socket)) Conscrypt.getApplicationProtocol(socket) else null

    override fun configureTls(
        socket: SSLSocket, hostname: String?, protocols: List<Protocol>
    ) {
        if (matchesSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)

            val names = (Platform.alpnProtocolNames(protocols)).toTypedArray()
            Conscrypt.setApplicationProtocols(socket, names)
        }
    }

    companion object {

        // Creates this adapter for Conscrypt sockets when the Conscrypt platform is available.
        @JvmField
        val factory: DelegatingSocketAdapter.SocketAdapterFactory = object : DelegatingSocketAdapter.SocketAdapterFactory {
            // Needs both Conscrypt to be usable on this platform and this particular socket to
            // belong to it.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun createAdapter(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
