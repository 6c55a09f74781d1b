/*
 * Adapts platform SSL sockets on Android Q and later through android.net.ssl.SSLSockets.
 * configureTls turns on session tickets and writes the ALPN protocol names into the socket's
 * SSLParameters. getSelectedProtocol reads back the negotiated protocol.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        socket.applicationProtocol?.takeIf { it.isNotEmpty() }

    override fun supportsAlpn(): Boolean = isSupportedSdk()

    @SuppressLint("NewApi")
    @Throws(IOException::class)
    override fun configureTls(
        socket: SSLSocket, hostname: String?, protocols: List<Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            // getSSLParameters returns a copy, so the edited parameters must be set back on the
            // socket before they take effect.
            val sslParameters = socket.sslParameters
            val names = Platform.alpnProtocolNames(protocols).toTypedArray()
            sslParameters.applicationProtocols = names
            socket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // Rethrows the platform's IllegalArgumentException as the IOException this method
            // declares.
            throw IOException("Android internal error", iae)
        }
    }

    companion object {

        fun isSupportedSdk(): Boolean = Platform.isAndroid
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
