/*
 * Background job that uploads the current push token, read from the push store, to the server
 * together with an app version string. A successful reply with a non-empty extracted message sets
 * a preferences flag recording that the token reached the server. A failure other than
 * cancellation clears that flag. The first failed attempt asks for a retry, and a later one gives
 * up. HTTP statuses are mapped to typed exceptions as in the other push workers, and all of them
 * reach the single catch block.
 */
package com.zenronix.us.data.services.workermanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenronix.us.data.network.dto.pushes.pushFirebase.UploadFcmTokenRequest
import app.inject.ComponentHolder
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import extensions.extractMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import java.net.HttpURLConnection

class SendFcmTokenWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val api = ComponentHolder.appComponent.getPushApi()
    /**
     * Supplies both the token to send and the preferences in which the sent flag is kept.
     */
    private val tokenStore = ComponentHolder.appComponent.getPushStore()

    override suspend fun doWork(): Result = coroutineScope {
        return@coroutineScope try {
            val fcmToken = tokenStore.getFcmToken()
            val response = api.uploadFirebaseToken(
                request = UploadFcmTokenRequest(
                    token = fcmToken,
                    appVersion = "2.4.2"
                )
            )
            if (!response.isSuccessful) {
                val errorMessage = response.errorBody()?.string()?.takeIf {
                    it.isNotEmpty()
                }?.let { parseErrorMessage(it) } ?: ""
                when (response.code()) {
                    HttpURLConnection.HTTP_NOT_FOUND ->
                        throw NotFoundException(errorMessage)

                    HttpURLConnection.HTTP_UNAUTHORIZED,
                    HttpURLConnection.HTTP_FORBIDDEN,
                    -> throw UnauthorizedException()

                    HttpURLConnection.HTTP_ENTITY_TOO_LARGE ->
                        throw PayloadTooLargeException()

                    // Unprocessable Entity
                    422 ->
                        throw UnprocessableEntityException()

                    HttpURLConnection.HTTP_BAD_METHOD,
                    HttpURLConnection.HTTP_NOT_ACCEPTABLE,
                    ->
                        throw MethodNotAllowedException()

                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    HttpURLConnection.HTTP_VERSION,
                    HttpURLConnection.HTTP_BAD_GATEWAY,
                    HttpURLConnection.HTTP_NOT_IMPLEMENTED,
                    HttpURLConnection.HTTP_UNAVAILABLE,
                    HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
                    -> throw ServerErrorException()

                    else ->
                        throw Exception(errorMessage)
                }
            } else {
                val body = response.body()
                if (body == null && response.errorBody() == null) {
                    throw RuntimeException("Response body is null")
                }
                if (body == null) {
                    throw EmptyBodyException("Response body is null")
                }
                val message = body.extractMessage()
                // A successful reply whose message is empty leaves the flag untouched, so whatever
                // value an earlier run stored stays in place.
                if (message.isNotEmpty()) {
                    val editor = tokenStore.getPreferences().edit()
                    editor.putBoolean("PREF_KEY_IS_FCM_TOKEN_SEND_SERVER", true)
                    // apply writes the change asynchronously, so the flag may not yet be on disk
                    // when the worker returns.
                    editor.apply()
                }
            }
            Result.success()
        } catch (e: Throwable) {
            // A stop by the system is passed on; any other failure clears the sent flag, even one
            // set by an earlier successful run.
            if (e is CancellationException) throw e
            val editor = tokenStore.getPreferences().edit()
            editor.putBoolean("PREF_KEY_IS_FCM_TOKEN_SEND_SERVER", false)
            editor.apply()
            // runAttemptCount starts at 0, so two failing runs give retry and then failure, and
            // the work ends after at most two attempts.
            if (runAttemptCount < 1) Result.retry() else Result.failure()
        }
    }
}
