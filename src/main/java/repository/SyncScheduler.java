/*
 * Schedules push-related uploads through WorkManager. Each sender builds a request with
 * WorkRequestFactory and enqueues it under its own unique name with REPLACE, so a newer request
 * for that name cancels one still pending. The token path stores the incoming FCM token and uses
 * the previous token and a sent flag to decide whether to delete the old token and send again. The
 * last-activity path enqueues only when the stored day number differs from today's.
 */
package repository;

import android.content.SharedPreferences;
import app.error.DateUtils;
import app.storage.PushStore;
import app.worker.WorkRequestFactory;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import kotlin.jvm.internal.Intrinsics;

public final class SyncScheduler {
    public final PushStore preferences;
    public final WorkRequestFactory workRequestFactory;
    // The name MainViewModel reads the store by.
    public final PushStore pushStore;

    public SyncScheduler(PushStore preferenceStorage, WorkRequestFactory workRequestFactory) {
        this.preferences = preferenceStorage;
        this.workRequestFactory = workRequestFactory;
        // Both store fields reference the same PushStore object, so either one reads the same
        // preferences.
        this.pushStore = preferenceStorage;
    }

    public final void sendUpdatedTokenIfAuthorized(String otherToken) {
        // The old token must be read before the new one is written; otherwise each call would
        // compare the token with itself and only the resend rule could ever apply.
        String oldToken = preferences.getFcmToken();
        SharedPreferences sharedPreferences = preferences.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("PREF_KEY_FCM_TOKEN", otherToken);
        editor.apply();
        // With old "a" and new "b", the old token is deleted and then the new one sent. With the
        // same token and the sent flag unset, only the send runs. With an empty new token nothing
        // is enqueued, though the empty string is still stored.
        boolean shouldSend = !Intrinsics.areEqual(oldToken, otherToken) && otherToken.length() > 0;
        boolean shouldResend = Intrinsics.areEqual(oldToken, otherToken) && !this.preferences.getPreferences().getBoolean("PREF_KEY_IS_FCM_TOKEN_SEND_SERVER", false) && otherToken.length() > 0;
        if (shouldSend || shouldResend) {
            // The delete request carries the old token whatever its value and is enqueued before
            // the send request.
            if (!Intrinsics.areEqual(oldToken, otherToken)) {
                WorkManager.getInstance(this.workRequestFactory.context)
                        .enqueueUniqueWork("DELETE_FCM_TOKEN_TASK_NAME", ExistingWorkPolicy.REPLACE,
                        this.workRequestFactory.buildWorkRequest(2, false, "DELETE_FCM_TOKEN_WORK_TAG", oldToken, null, null, null));
            }
            WorkManager.getInstance(this.workRequestFactory.context)
                    .enqueueUniqueWork("SEND_FCM_TOKEN_TASK_NAME", ExistingWorkPolicy.REPLACE,
                    this.workRequestFactory.buildWorkRequest(1, true, "SEND_FCM_TOKEN_WORK_TAG", null, null, null, null));
        }
    }

    /**
     * Each sender passes its value in its own argument slot of buildWorkRequest and leaves the
     * other slots null.
     */
    public final void sendExpirationTime(long data) {
        WorkManager.getInstance(this.workRequestFactory.context)
                .enqueueUniqueWork("SEND_EXPIRATION_TIME_TASK_NAME", ExistingWorkPolicy.REPLACE,
                this.workRequestFactory.buildWorkRequest(4, false, "SEND_EXPIRATION_TIME_WORK_TAG", null, null, data, null));
    }

    public final void sendEventId(int data) {
        WorkManager.getInstance(this.workRequestFactory.context)
                .enqueueUniqueWork("SEND_EVENT_ID_WORK_TASK_NAME", ExistingWorkPolicy.REPLACE,
                this.workRequestFactory.buildWorkRequest(5, false, "SEND_EVENT_ID_WORK_TAG", null, null, null, data));
    }

    public final void sendLastActiveDate() {
        int currentDate = DateUtils.todayNumber();
        // This method reads the day key but never writes it, so each call enqueues again until
        // that key holds today's number.
        int lastSend = preferences.getPreferences().getInt("PREF_KEY_DATE_USER_LAST_ACT", 0);
        if (currentDate != lastSend) {
            WorkManager.getInstance(this.workRequestFactory.context)
                    .enqueueUniqueWork("SEND_DATE_USER_LAST_ACT_WORK_TASK_NAME", ExistingWorkPolicy.REPLACE,
                    this.workRequestFactory.buildWorkRequest(6, false, "SEND_DATE_USER_LAST_ACT_WORK_TAG", null, null, null, null));
        }
    }

    /** Reports a tapped push (its system_push_id) to the push server. */
    public final void sendNotificationId(int data) {
        WorkManager.getInstance(this.workRequestFactory.context)
                .enqueueUniqueWork("SEND_NOTIFICATION_ID_TASK_NAME", ExistingWorkPolicy.REPLACE,
                this.workRequestFactory.buildWorkRequest(3, false, "SEND_NOTIFICATION_ID_WORK_TAG", null, data, null, null));
    }

    /** Reports the user's activity (MainActivity calls it on each return to the foreground). */
    public final void refresh() {
        sendLastActiveDate();
    }
}
