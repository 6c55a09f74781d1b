/*
 * Reads the device's ANDROID_ID once, at construction, and keeps it in a field that getAndroidId
 * returns.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public final class DeviceIdProvider {

    @SuppressLint("HardwareIds")
    public String androidId;

    public DeviceIdProvider(Context context) {
        String string;
        try {
            string = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // Any exception from the lookup leaves a fixed fallback string, so construction does
            // not fail.
            string = "1234567";
        }
        androidId = string;
    }

    public String getAndroidId() {
        return androidId;
    }
}
