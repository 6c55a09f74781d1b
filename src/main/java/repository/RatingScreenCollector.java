package repository;

import android.content.SharedPreferences;
import app.storage.RatingStore;

 public final class RatingScreenCollector implements ce.e_2 {

    public final SplashRepository viewModel;

    public RatingScreenCollector(SplashRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object a(Object value, kd.d_2 continuation) {
        // The emitted value must be a Number; its int part is stored as the screen type.
        int it = ((Number) value).intValue();

        SplashRepository splashRepository = viewModel;
        // The show count rises only while there is no first estimate and no evaluation time has
        // been recorded.
        if (!splashRepository.ratingStore.isFirstEstimate() && splashRepository.ratingStore.getLastEvaluationTime() == 0) {
            RatingStore ratingStore = splashRepository.ratingStore;
            int ratingShowCount = ratingStore.getRatingShowCount();
            int newCount = ratingShowCount + 1;
            SharedPreferences preferences = ratingStore.getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            z8.e_2.i(editor, "editor");
            editor.putInt("PREF_COUNT_RATING_SHOW", newCount);
            editor.apply();
        }

        // The screen type is written on every emission, whether or not the count changed.
        SharedPreferences preferences2 = splashRepository.ratingStore.getPreferences();
        SharedPreferences.Editor editor2 = preferences2.edit();
        z8.e_2.i(editor2, "editor");
        editor2.putInt("PREF_TYPE_SCREEN_FOR_SHOW", it);
        editor2.apply();

        return hd.k_2.a;
    }
}
