/*
 * Reports a push-notification click to the server as a WorkManager job. The notification id from
 * the input data goes to PushApi.sendPushClick. A response with a body ends as Result.success().
 * Error statuses and a missing body throw, and the catch in doWork turns every throw into
 * Result.failure().
 */
package com.zenronix.us.data.services.workermanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.inject.AppComponentImpl
import app.inject.ComponentHolder
import app.network.PushApi
import com.zenronix.us.data.network.dto.pushes.PushesApiSuccessfullyResponse
import com.zenronix.us.data.network.dto.pushes.pushClick.PushClickRequest
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import helpers.successMessage
import helpers.withApiCall

class SendNotificationIdWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * This is resolved when the worker is constructed. If ComponentHolder.appComponent is not an
     * AppComponentImpl, the cast fails outside the try in doWork.
     */
    val pushesApi: PushApi =
        (ComponentHolder.appComponent as AppComponentImpl).getPushApi()

    override suspend fun doWork(): Result = withApiCall {
        try {
            // A missing key, or a value that is not an Int, becomes 0, and the click is still sent
            // with id 0.
            val notificationId = inputData.keyValueMap["NOTIFICATION_ID_KEY"] as? Int ?: 0

            val pushClickRequest = PushClickRequest(notificationId = notificationId)

            val response = pushesApi.sendPushClick(pushClickRequest)

            val parsedResponse: PushesApiSuccessfullyResponse? = if (!response.isSuccessful) {
                val errorBody = response.errorBody()?.string().orEmpty()

                var msg = ""

                if (errorBody.isNotEmpty()) {
                    msg = parseErrorMessage(errorBody)
                }

                val httpCode = response.raw().code

                // Status picks the exception. 401 or 403 means unauthorized, and 500 to 505 means
                // server error. Any unlisted code, such as 400, gives a plain Exception. Only 404
                // and that last case carry the parsed message.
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
                // With a body, the body is returned. With no body but an error body,
                // EmptyBodyException is thrown. With neither, RuntimeException is thrown.
                if (response.body() != null || response.errorBody() != null) {
                    response.body() ?: throw EmptyBodyException("Response body is null")
                } else {
                    throw RuntimeException("Response body is null")
                }
            }

            // Every other branch above throws, so parsedResponse is non-null here. This worker
            // does not use the message returned.
            successMessage(parsedResponse!!)

            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }
}
