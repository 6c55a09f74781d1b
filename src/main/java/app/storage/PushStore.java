/*
 * Keeps push-related values in the private PREF_PUSHES_STORE file: the FCM and user tokens are
 * read here, while the screen type from a push and a subscription expiry time are written.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PushStore {
    public final Context context;

    public PushStore(Context context) {
        this.context = context;
    }

    public final String getFcmToken() {
        // A missing token reads as an empty string, which callers can test by its length.
        String string = getPreferences().getString("PREF_KEY_FCM_TOKEN", "");
        return string != null ? string : "";
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(
            "PREF_PUSHES_STORE",
            Context.MODE_PRIVATE
        );
    }

    public final String getUserToken() {
        String string = getPreferences().getString("PREF_KEY_USER_TOKEN", "");
        return string != null ? string : "";
    }

    /**
     * MainViewModel.getStartDestination reads this value back to choose the first screen.
     */
    public final void setTypeScreenFromPush(String typeScreenFromPush) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("PREF_KEY_TYPE_SCREEN_FROM_PUSH", typeScreenFromPush);
        editor.apply();
    }

    public final void setSubExpirationTime(long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("PREF_KEY_SUB_EXPIRATION_TIME", value);
        editor.apply();
    }
}
