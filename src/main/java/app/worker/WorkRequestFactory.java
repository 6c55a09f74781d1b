/*
 * Builds one-time WorkManager requests for the app's background workers. createRequest chooses the
 * worker class from a numeric type, tags the request with the given id, requires a connected
 * network, can add a three-second delay and sets input data from whichever optional values are
 * given. buildWorkRequest only forwards its arguments to createRequest.
 */
package app.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.NetworkType;

import com.zenronix.us.data.services.workermanager.DeleteFcmTokenWorker;
import com.zenronix.us.data.services.workermanager.EventForPushWorker;
import com.zenronix.us.data.services.workermanager.SendFcmTokenWorker;
import com.zenronix.us.data.services.workermanager.SendNotificationIdWorker;
import com.zenronix.us.data.services.workermanager.SendSubExpirationTimeWorker;
import com.zenronix.us.data.services.workermanager.UserLastActivityWorker;

import kotlin.NoWhenBranchMatchedException;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import kotlin.jvm.internal.Intrinsics;

public final class WorkRequestFactory {
    public final Context context;

    public WorkRequestFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * typeWorker minus one must give 0 to 5, each picking one worker
     * class. Any other ordinal throws NoWhenBranchMatchedException.
     */
    public final OneTimeWorkRequest createRequest(int typeWorker, boolean isDelay, String idWorker, String previousFcmToken,
                                                                Integer notificationId, Long expirationTimeId, Integer eventForPushId) {
        Class clazz;
        Data data;
        // Types start at one: typeWorker 1 gives SendFcmTokenWorker and 6 gives
        // UserLastActivityWorker, while 0 or 7 reach the default branch.
        switch (typeWorker - 1) {
            case 0:
                clazz = SendFcmTokenWorker.class;
                break;
            case 1:
                clazz = DeleteFcmTokenWorker.class;
                break;
            case 2:
                clazz = SendNotificationIdWorker.class;
                break;
            case 3:
                clazz = SendSubExpirationTimeWorker.class;
                break;
            case 4:
                clazz = EventForPushWorker.class;
                break;
            case 5:
                clazz = UserLastActivityWorker.class;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        WorkRequest.Builder uploadWorkRequest = new OneTimeWorkRequest.Builder(clazz);
        // WorkManager can look up or cancel work by this tag, so idWorker is how the request is
        // found later.
        uploadWorkRequest.addTag(idWorker);

        Constraints.Builder networkBuilder = new Constraints.Builder();
        // The worker will not start until some network connection is available.
        networkBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints network = networkBuilder.build();
        uploadWorkRequest.setConstraints(network);

        // Each non-null value builds a new Data and replaces the earlier input, so only the last
        // one set reaches the worker; with both a token and an eventForPushId, the worker sees
        // only EVENT_FOR_PUSH_ID_KEY.
        if (previousFcmToken != null) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("PREVIOUS_FCM_TOKEN_KEY", previousFcmToken);
            data = new Data(values);
            // fails fast if the data is too large to serialize
            Data.toByteArrayInternal(data);
            uploadWorkRequest.setInputData(data);
        }

        if (notificationId != null) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("NOTIFICATION_ID_KEY", notificationId.intValue());
            data = new Data(values);
            Data.toByteArrayInternal(data);
            uploadWorkRequest.setInputData(data);
        }

        if (isDelay) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // 3000 ms, so the worker may start no sooner than three seconds after it is enqueued.
            uploadWorkRequest.setInitialDelay(3000L, unit);
        }

        if (expirationTimeId != null) {
            HashMap<String, Object> values = new HashMap<>();
            // Stored as a long, while the notification and event ids are stored as ints.
            values.put("EXPIRATION_TIME_ID_KEY", expirationTimeId.longValue());
            data = new Data(values);
            Data.toByteArrayInternal(data);
            uploadWorkRequest.setInputData(data);
        }

        if (eventForPushId != null) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("EVENT_FOR_PUSH_ID_KEY", eventForPushId.intValue());
            data = new Data(values);
            Data.toByteArrayInternal(data);
            uploadWorkRequest.setInputData(data);
        }

        WorkRequest request = uploadWorkRequest.build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder(getTypeWorker(ty\u2026  }\n            }.build()");

        // The cast holds because the builder was made as a OneTimeWorkRequest.Builder.
        return (OneTimeWorkRequest) request;
    }

    /** The name SyncScheduler calls createRequest by. */
    public final OneTimeWorkRequest buildWorkRequest(int typeWorker, boolean isDelay, String idWorker, String previousFcmToken,
                                                     Integer notificationId, Long expirationTimeId, Integer eventForPushId) {
        return createRequest(typeWorker, isDelay, idWorker, previousFcmToken, notificationId, expirationTimeId, eventForPushId);
    }
}
