/*
 * Reports the user's last activity as a WorkManager job. It sends the current time, formatted by
 * DateUtils.formatDate, through PushApi.setLastActivity. On a confirmed response, it writes
 * DateUtils.todayNumber into PushStore's preferences under PREF_KEY_DATE_USER_LAST_ACT. Error
 * statuses and a missing body throw, and the catch turns each throw into Result.failure().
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
import com.zenronix.us.data.network.dto.pushes.lastActivity.LastActivityRequest
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import helpers.successMessage
import helpers.withApiCall

class UserLastActivityWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    val pushesApi: PushApi = (ComponentHolder.appComponent as AppComponentImpl).getPushApi()
    val preferences: PushStore = (ComponentHolder.appComponent as AppComponentImpl).getPushStore()

    override suspend fun doWork(): Result = withApiCall {
        try {
            // The time is read when the job runs, not when it was enqueued. A deferred run
            // therefore reports the moment it actually executes.
            val lastActivityTime = DateUtils.formatDate(System.currentTimeMillis())

            val response = pushesApi.setLastActivity(
                LastActivityRequest(
                    lastActivityTime = lastActivityTime
                )
            )

            val parsedResponse: PushesApiSuccessfullyResponse? = if (!response.isSuccessful) {
                val errorBody = response.errorBody()?.string().orEmpty()

                var msg = ""

                if (errorBody.isNotEmpty()) {
                    msg = parseErrorMessage(errorBody)
                }

                val httpCode = response.raw().code

                // 401 or 403 means unauthorized, and 500 to 505 means server error. Codes not
                // listed, such as 400, throw a plain Exception with the parsed message, as 404
                // does.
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
            // The stored date changes only when the success message is non-empty. Otherwise the
            // job still succeeds and the earlier value stays.
            if (message.isNotEmpty()) {
                // The saved value is the Int from DateUtils.todayNumber, not the timestamp string
                // sent in the request.
                val createdDate = DateUtils.todayNumber()
                with(preferences.getPreferences().edit()) {
                    this.putInt("PREF_KEY_DATE_USER_LAST_ACT", createdDate)
                    apply()
                }
            }

            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }
}
