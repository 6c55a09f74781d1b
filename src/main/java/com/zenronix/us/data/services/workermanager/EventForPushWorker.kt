/*
 * Background job that reports a push-related event, named by an integer ID from the work input, to
 * the push API. An ID of 0, which is also the default when the key is absent, ends the run as
 * success without a request. Otherwise the request goes out, an unsuccessful status becomes a
 * typed exception, and a successful reply must have a body. The catch block turns any exception
 * into failure, so WorkManager never retries this job.
 */
package com.zenronix.us.data.services.workermanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenronix.us.data.network.dto.pushes.event.EventForPushRequest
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

class EventForPushWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val api = ComponentHolder.appComponent.getPushApi()

    override suspend fun doWork(): Result = coroutineScope {
        return@coroutineScope try {
            // Because 0 is the default, work whose ID really is 0 cannot be told apart from work
            // with no ID, and both are treated as having nothing to report.
            val fcmEventId = inputData.getInt("EVENT_FOR_PUSH_ID_KEY", 0)
            if (fcmEventId == 0) {
                return@coroutineScope Result.success()
            }
            val response = api.sendEvent(
                request = EventForPushRequest(
                    eventForPushId = fcmEventId
                )
            )
            if (!response.isSuccessful) {
                val errorMessage = response.errorBody()?.string()?.takeIf {
                    it.isNotEmpty()
                }?.let { parseErrorMessage(it) } ?: ""
                // For example, a 503 reply matches HTTP_UNAVAILABLE and throws
                // ServerErrorException, and a 409 reply falls to the else branch with the parsed
                // message; both end as failure.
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
                // Both null checks throw, so a successful status with no body still ends as
                // failure through the catch block.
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
            Result.failure()
        }
    }
}
