package app.network.headers

import exceptions.NoConnectionException
import okhttp3.Interceptor
import okhttp3.Response
import remoteconfig.RemoteSource

/** Fails a request with NoConnectionException before it is sent when the device is offline. */
class InternetConnectionInterceptor(private val remoteSource: RemoteSource) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!remoteSource.isConnected()) throw NoConnectionException()
        return chain.proceed(chain.request())
    }
}
