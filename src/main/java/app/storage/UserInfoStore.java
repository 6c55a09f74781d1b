/*
 * Holds the user's profile answers in the private APP_INFO_GATHERING_STORAGE file: name, birth
 * date, time zone, planet, zodiac sign, country group and subscription flags. Each getter opens
 * the file through the held Context and returns a fixed default when the key is absent. A fresh
 * install therefore reads as a user named User, born 15 January 1980, in zone -5.0, with Saturn
 * and Capricorn. Writes go through apply, either directly or through PrefsWriter.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserInfoStore {
    public final Context context;

    public UserInfoStore(Context context) {
        this.context = context;
    }

    public final int getCountryGroup() {
        // Country group defaults to 0 when it has never been set.
        return getPreferences().getInt("PREF_COUNTRY_GROUP", 0);
    }

    public final int getBirthDay() {
        return getPreferences().getInt(
            "PREF_DAY_BIRTH_USER", 15
        );
    }

    public final int getBirthMonth() {
        return getPreferences().getInt(
            "PREF_MONTH_BIRTH_USER", 1
        );
    }

    public final String getName() {
        String string = getPreferences().getString(
            "PREF_NAME_USER", "User"
        );
        // getString yields the default for a missing key, and the null check keeps the returned
        // name non-null.
        return string != null ? string : "User";
    }

    public final float getTimeZone() {
        return getPreferences().getFloat(
            "PREF_PLACE_TIME_ZONE_USER", -5.0F
        );
    }

    public final String getPlanet() {
        String string = getPreferences().getString(
            "PREF_PLANET_USER", "Saturn"
        );
        return string != null ? string : "Saturn";
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(
            "APP_INFO_GATHERING_STORAGE",
            Context.MODE_PRIVATE
        );
    }

    public final int getBirthYear() {
        return getPreferences().getInt(
            "PREF_YEAR_BIRTH_USER", 1980
        );
    }

    public final String getZodiacSign() {
        String string = getPreferences().getString(
            "PREF_ZODIAC_SIGN_USER", "Capricorn"
        );
        return string != null ? string : "Capricorn";
    }

    public final boolean getArePassedHandAnalysisProfile() {
        return getPreferences().getBoolean("PREF_PASSED_HAND_ANALYSIS_PROFILE", false);
    }

    public final boolean isSubscribed() {
        return getPreferences().getBoolean("PREF_IS_SUBSCRIBED_USER", false);
    }

    public final void setCountryGroup(int countryGroup) {
        // PrefsWriter edits this store's own preferences, so the value lands in the same file the
        // getter reads.
        PrefsWriter.putInt(this, "editor", "PREF_COUNTRY_GROUP", countryGroup);
    }

    public final void setNeedSubAcknowledged(boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("PREF_KEY_IS_NEED_SUB_ACKNOWLEDGED", value);
        editor.apply();
    }

    /** The name the questionnaire's name step reads the preferences under. */
    public final SharedPreferences getSharedPreferences() {
        // Returns the same object as getPreferences, under a second name.
        return getPreferences();
    }

    /**
     * True once the user has gone through the questionnaire and subscribed, so the name step is
     * a re-run (it then stores step 11 and checks the connection).
     */
    public final boolean isQuestionnaireCompleted() {
        return isSubscribed();
    }
}
