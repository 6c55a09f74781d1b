/*
 * Tracks rating-prompt state in the private PREF_RATING_COUNTER file: how many times the prompt
 * was shown, a first-estimate flag, a screen type and the time of the last evaluation.
 * resetEvaluationIfYearPassed treats a stored time of zero as no evaluation recorded. Once the
 * stored time is more than a year old, it writes zero back so the cycle starts again. Each getter
 * opens the file through the held Context and falls back to the defaults declared at the top of
 * the class.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import timber.log.Timber;

public final class RatingStore {
    public static final int DEFAULT_COUNT = 0;
    public static final int DEFAULT_TYPE_SCREEN = 1;
    /**
     * 365 days in milliseconds: 365 × 24 × 60 × 60 × 1000 = 31,536,000,000.
     */
    public static final long YEAR_TIME = 31536000000L;

    public final Context context;

    /**
     * Returns true and clears the stored evaluation time when more than a year has passed since it.
     */
    public final boolean resetEvaluationIfYearPassed() {
        if (getLastEvaluationTime() == 0L) {
            Timber.tag("--FRAG-70");
            Timber.d("--RatingCounterStore------ноль---");
            return false;
        }
        // Example: a time stored 400 days ago gives an interval of 34,560,000,000 ms, which
        // exceeds YEAR_TIME, so the stored time is reset to zero and true is returned. An interval
        // of exactly 365 days is not greater, so it returns false.
        long interval = System.currentTimeMillis() - getLastEvaluationTime();
        Timber.tag("--FRAG-75");
        Timber.d("--RatingCounterStore------interval: " + interval);
        boolean status;
        if (interval > YEAR_TIME) {
            Timber.tag("--FRAG-77");
            Timber.d("--RatingCounterStore------interval > YEAR_TIME: " + interval);
            Timber.tag("--FRAG-78");
            Timber.d("--RatingCounterStore------interval > YEAR_TIME: " + YEAR_TIME);
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putLong("PREF_LAST_EVALUATION_TIME", 0L);
            editor.apply();
            status = true;
        } else {
            status = false;
        }
        Timber.tag("--FRAG-82");
        Timber.d("--RatingCounterStore------status: " + status);
        return status;
    }

    public RatingStore(Context context) {
        this.context = context;
    }

    public final int getRatingShowCount() {
        return getPreferences().getInt(
            "PREF_COUNT_RATING_SHOW", DEFAULT_COUNT
        );
    }

    public final boolean isFirstEstimate() {
        return getPreferences().getBoolean(
            "PREF_FIRST_ESTIMATE", true
        );
    }

    public final long getLastEvaluationTime() {
        return getPreferences().getLong(
            "PREF_LAST_EVALUATION_TIME", 0L
        );
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(
            "PREF_RATING_COUNTER",
            Context.MODE_PRIVATE
        );
    }

    public final int getTypeScreenForShow() {
        return getPreferences().getInt(
            "PREF_TYPE_SCREEN_FOR_SHOW", DEFAULT_TYPE_SCREEN
        );
    }
}
