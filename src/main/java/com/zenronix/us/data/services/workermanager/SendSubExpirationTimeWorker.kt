/*
 * Sends the subscription expiration time to the server as a WorkManager job, and saves it in
 * PushStore once the server confirms it. The time arrives in the input data as a Long. It is
 * formatted by DateUtils.formatDate for PushApi.setSubscription. The unformatted Long is what gets
 * stored. Error statuses and a missing body throw, and the catch converts each throw to
 * Result.failure().
 */
package com.zenronix.us.data.services.workermanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.error.DateUtils
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import app.network.PushApi
import app.storage.PushStore
import com.zenronix.us.data.network.dto.pushes.PushesApiSuccessfullyResponse
import com.zenronix.us.data.network.dto.pushes.subscription.SubscriptionExpirationRequest
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import helpers.successMessage
import helpers.withApiCall

class SendSubExpirationTimeWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    val pushesApi: PushApi = (ComponentHolder.appComponent as AppComponentImpl).getPushApi()
    /**
     * This is resolved at construction, like pushesApi. It is only written after a confirmed
     * response.
     */
    val preferences: PushStore = (ComponentHolder.appComponent as AppComponentImpl).getPushStore()

    override suspend fun doWork(): Result = withApiCall {
        try {
            // A missing key, or a value stored as another type such as an Int, becomes 0L. The
            // check below then ends the job with success and sends no request.
            val expirationTime = (inputData.keyValueMap["EXPIRATION_TIME_ID_KEY"] as? Long) ?: 0L
            // Nothing to report without an expiration time
            if (expirationTime == 0L) return@withApiCall Result.success()

            // Only the request gets this formatted string. The raw Long is kept for storing below.
            val expirationTimeUtc = DateUtils.formatDate(expirationTime)

            val response = pushesApi.setSubscription(
                SubscriptionExpirationRequest(
                    expirationTime = expirationTimeUtc
                )
            )

            val parsedResponse: PushesApiSuccessfullyResponse? = if (!response.isSuccessful) {
                val errorBody = response.errorBody()?.string().orEmpty()

                var msg = ""

                if (errorBody.isNotEmpty()) {
                    msg = parseErrorMessage(errorBody)
                }

                val httpCode = response.raw().code

                // 401 or 403 means unauthorized, and 500 to 505 means server error. Unlisted
                // codes, such as 400, throw a plain Exception. Only that case and 404 carry the
                // parsed error message.
                when (httpCode) {
                    401, 403 -> throw UnauthorizedException()
                    413 -> throw PayloadTooLargeException()
                    422 -> throw UnprocessableEntityException()
                    404 -> throw NotFoundException(msg)
                    405, 406 -> throw MethodNotAllowedException()
                    in 500..505 -> throw ServerErrorException()
                    else -> throw Exception(msg)
                }
            } else {
                // A present body is returned. A null body with an error body throws
                // EmptyBodyException, and both null throws RuntimeException.
                if (response.body() != null || response.errorBody() != null) {
                    response.body() ?: throw EmptyBodyException("Response body is null")
                } else {
                    throw RuntimeException("Response body is null")
                }
            }

            val message = successMessage(parsedResponse!!)
            // The time is saved only when the success message is non-empty. An accepted response
            // with an empty message still returns success but leaves the stored time as it was.
            if (message.isNotEmpty()) preferences.setSubExpirationTime(expirationTime)

            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }
}
