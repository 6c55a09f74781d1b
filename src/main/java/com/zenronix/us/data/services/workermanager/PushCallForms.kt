package com.zenronix.us.data.services.workermanager

import app.network.PushApi
import com.zenronix.us.data.network.dto.pushes.event.EventForPushRequest
import com.zenronix.us.data.network.dto.pushes.pushClick.PushClickRequest
import com.zenronix.us.data.network.dto.pushes.pushFirebase.DeleteFcmTokenRequest
import com.zenronix.us.data.network.dto.pushes.pushFirebase.UploadFcmTokenRequest

// The workers call these Java API methods and data classes with argument names of their own;
// each form below hands the call on to the real member.

suspend fun PushApi.deleteFirebaseToken(request: DeleteFcmTokenRequest) = deleteFirebaseToken(request)

suspend fun PushApi.uploadFirebaseToken(request: UploadFcmTokenRequest) = uploadFirebaseToken(request)

suspend fun PushApi.sendEvent(request: EventForPushRequest) = sendEvent(request)

fun EventForPushRequest(eventForPushId: Int) = EventForPushRequest(id = eventForPushId)

fun PushClickRequest(notificationId: Int) = PushClickRequest(id = notificationId)

fun UploadFcmTokenRequest(token: String, appVersion: String) = UploadFcmTokenRequest(token = token, appVer = appVersion)
