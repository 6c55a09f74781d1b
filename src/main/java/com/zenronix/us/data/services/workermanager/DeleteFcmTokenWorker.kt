/*
 * Background job that asks the push API to delete a previously stored push token passed in through
 * the work input. A missing or empty token ends the run as success without a request. A
 * non-successful HTTP status is mapped to a typed exception, and a successful reply must carry a
 * body whose message is extracted. Every exception ends in one catch block, so each run reports
 * success or failure and never asks for a retry.
 */
package com.zenronix.us.data.services.workermanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenronix.us.data.network.dto.pushes.pushFirebase.DeleteFcmTokenRequest
import app.inject.ComponentHolder
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import extensions.extractMessage
import kotlinx.coroutines.coroutineScope
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import java.net.HttpURLConnection

class DeleteFcmTokenWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Resolved from the app-wide component when WorkManager constructs the worker, so that
     * component must already be set up by then.
     */
    private val api = ComponentHolder.appComponent.getPushApi()

    override suspend fun doWork(): Result = coroutineScope {
        return@coroutineScope try {
            // A missing input key and an empty string both end up empty here, so work enqueued
            // without a token finishes as success with no network call.
            val previousStoredFcmToken =
                inputData.getString("PREVIOUS_FCM_TOKEN_KEY").orEmpty()
            if (previousStoredFcmToken.isEmpty()) {
                return@coroutineScope Result.success()
            }
            val response = api.deleteFirebaseToken(
                request = DeleteFcmTokenRequest(
                    token = previousStoredFcmToken
                )
            )
            if (!response.isSuccessful) {
                // The error body is parsed only when it is non-empty; otherwise the message is an
                // empty string, which is what NotFoundException or the generic exception then
                // receives.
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
                body.extractMessage()
            }
            Result.success()
        } catch (e: Throwable) {
            // The typed exceptions thrown above all land here too, so every rejected delete
            // becomes a permanent failure rather than a retry.
            Result.failure()
        }
    }
}
