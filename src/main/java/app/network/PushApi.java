/*
 * Retrofit service for user registration, profile editing, push-token, subscription, activity,
 * click and event reporting, each sent as POST with a body. Every method adds a static accept:
 * application/json header. Each also takes a trailing Kotlin Continuation, so it is awaited from a
 * coroutine and yields a Retrofit Response. Apart from registration, every call decodes into the
 * same PushesApiSuccessfullyResponse type.
 */
package app.network;

import retrofit2.Response;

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

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface PushApi {
    /**
     * Always 0, since initialValue returns 0.
     */
    int INITIAL_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /**
     * Registration is the only call with its own response type, RegisterResponse. It sends the
     * same TimeZoneIdRequest body class that setTimezone uses, so both calls build their payload
     * from one request type.
     */
    @Headers("accept: application/json")
    @POST("users/register")
    Object registerUser(@Body TimeZoneIdRequest timeZoneIdRequest,
                        Continuation<? super Response<RegisterResponse>> continuation);

    @Headers("accept: application/json")
    @POST("users/edit")
    Object editProfile(@Body EditProfileDataRequest editProfileDataRequest,
                       Continuation<? super Response<PushesApiSuccessfullyResponse>> continuation);

    /**
     * Uploading and deleting the push token use separate request classes and paths; neither call
     * carries the token in the URL.
     */
    @Headers("accept: application/json")
    @POST("users/set-firebase-token")
    Object uploadFirebaseToken(@Body UploadFcmTokenRequest uploadFcmTokenRequest,
                               Continuation<? super Response<PushesApiSuccessfullyResponse>> continuation);

    @Headers("accept: application/json")
    @POST("users/delete-firebase-token")
    Object deleteFirebaseToken(@Body DeleteFcmTokenRequest deleteFcmTokenRequest,
                               Continuation<? super Response<PushesApiSuccessfullyResponse>> continuation);

    @Headers("accept: application/json")
    @POST("users/set-subscription")
    Object setSubscription(@Body SubscriptionExpirationRequest subscriptionExpirationRequest,
                           Continuation<? super Response<PushesApiSuccessfullyResponse>> continuation);

    @Headers("accept: application/json")
    @POST("users/set-last-activity")
    Object setLastActivity(@Body LastActivityRequest lastActivityRequest,
                           Continuation<? super Response<PushesApiSuccessfullyResponse>> continuation);

    @Headers("accept: application/json")
    @POST("push/click")
    Object sendPushClick(@Body PushClickRequest pushClickRequest,
                         Continuation<? super Response<PushesApiSuccessfullyResponse>> continuation);

    @Headers("accept: application/json")
    @POST("users/set-timezone")
    Object setTimezone(@Body TimeZoneIdRequest timeZoneIdRequest,
                       Continuation<? super Response<PushesApiSuccessfullyResponse>> continuation);

    /**
     * Event reports go to event/send instead of a users/ path, but keep the same header and
     * response type.
     */
    @Headers("accept: application/json")
    @POST("event/send")
    Object sendEvent(@Body EventForPushRequest eventForPushRequest,
                     Continuation<? super Response<PushesApiSuccessfullyResponse>> continuation);
}
