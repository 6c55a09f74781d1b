package app.network;

import http.ApiResponse;

import com.zenronix.us.data.network.dto.pushes.PushesApiSuccessfullyResponse;
import com.zenronix.us.data.network.dto.pushes.editProfile.EditProfileDataRequest;
import com.zenronix.us.data.network.dto.pushes.event.EventForPushRequest;
import com.zenronix.us.data.network.dto.pushes.lastActivity.LastActivityRequest;
import com.zenronix.us.data.network.dto.pushes.pushClick.PushClickRequest;
import com.zenronix.us.data.network.dto.pushes.pushFirebase.DeleteFcmTokenRequest;
import com.zenronix.us.data.network.dto.pushes.pushFirebase.UploadFcmTokenRequest;
import com.zenronix.us.data.network.dto.pushes.register.RegisterResponse;
import com.zenronix.us.data.network.dto.pushes.register.TimeZoneIdRequest;
import com.zenronix.us.data.network.dto.pushes.subscription.SubscriptionExpirationRequest;

import annotation.HttpBody;
import annotation.HttpHeaders;
import annotation.HttpPost;

import async.SuspendCallback;

public interface PushApi {
    /**
     * This is always 0, because initialValue() returns a constant.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /**
     * Every endpoint repeats the JSON accept header, because none is set on the interface, so a
     * new endpoint needs its own annotation. registerUser is the only call returning
     * RegisterResponse; all others share PushesApiSuccessfullyResponse.
     */
    @HttpHeaders("accept: application/json")
    @HttpPost("users/register")
    Object registerUser(@HttpBody TimeZoneIdRequest timeZoneIdRequest,
                        SuspendCallback<? super ApiResponse<RegisterResponse>> continuation);

    @HttpHeaders("accept: application/json")
    @HttpPost("users/edit")
    Object editProfile(@HttpBody EditProfileDataRequest editProfileDataRequest,
                       SuspendCallback<? super ApiResponse<PushesApiSuccessfullyResponse>> continuation);

    /**
     * Token upload and token delete take separate request types, even though they target the same
     * token.
     */
    @HttpHeaders("accept: application/json")
    @HttpPost("users/set-firebase-token")
    Object uploadFirebaseToken(@HttpBody UploadFcmTokenRequest uploadFcmTokenRequest,
                               SuspendCallback<? super ApiResponse<PushesApiSuccessfullyResponse>> continuation);

    @HttpHeaders("accept: application/json")
    @HttpPost("users/delete-firebase-token")
    Object deleteFirebaseToken(@HttpBody DeleteFcmTokenRequest deleteFcmTokenRequest,
                               SuspendCallback<? super ApiResponse<PushesApiSuccessfullyResponse>> continuation);

    @HttpHeaders("accept: application/json")
    @HttpPost("users/set-subscription")
    Object setSubscription(@HttpBody SubscriptionExpirationRequest subscriptionExpirationRequest,
                           SuspendCallback<? super ApiResponse<PushesApiSuccessfullyResponse>> continuation);

    @HttpHeaders("accept: application/json")
    @HttpPost("users/set-last-activity")
    Object setLastActivity(@HttpBody LastActivityRequest lastActivityRequest,
                           SuspendCallback<? super ApiResponse<PushesApiSuccessfullyResponse>> continuation);

    @HttpHeaders("accept: application/json")
    @HttpPost("push/click")
    Object sendPushClick(@HttpBody PushClickRequest pushClickRequest,
                         SuspendCallback<? super ApiResponse<PushesApiSuccessfullyResponse>> continuation);

    /**
     * Uses the same TimeZoneIdRequest body as users/register.
     */
    @HttpHeaders("accept: application/json")
    @HttpPost("users/set-timezone")
    Object setTimezone(@HttpBody TimeZoneIdRequest timeZoneIdRequest,
                       SuspendCallback<? super ApiResponse<PushesApiSuccessfullyResponse>> continuation);

    @HttpHeaders("accept: application/json")
    @HttpPost("event/send")
    Object sendEvent(@HttpBody EventForPushRequest eventForPushRequest,
                     SuspendCallback<? super ApiResponse<PushesApiSuccessfullyResponse>> continuation);
}
