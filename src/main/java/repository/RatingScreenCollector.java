/*
 * Receives each int a flow emits and records it in the RatingStore of the given SplashRepository.
 * When isFirstEstimate() is false and getLastEvaluationTime() is 0, it first raises the stored
 * rating show count by one. It then saves the emitted value as the screen type to show. Both
 * writes use SharedPreferences editors committed with apply(), which writes to disk
 * asynchronously.
 */
package repository;

import android.content.SharedPreferences;
import app.storage.RatingStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

 public final class RatingScreenCollector implements FlowCollector<Object> {

    public final SplashRepository viewModel;

    public RatingScreenCollector(SplashRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The emitted value must be a Number, or this cast throws ClassCastException before
        // anything is stored.
        int it = ((Number) value).intValue();

        SplashRepository splashRepository = viewModel;
        // The count is read and rewritten in one pass, so a stored 2 becomes 3.
        if (!splashRepository.ratingStore.isFirstEstimate() && splashRepository.ratingStore.getLastEvaluationTime() == 0) {
            RatingStore ratingStore = splashRepository.ratingStore;
            int ratingShowCount = ratingStore.getRatingShowCount();
            int newCount = ratingShowCount + 1;
            SharedPreferences preferences = ratingStore.getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putInt("PREF_COUNT_RATING_SHOW", newCount);
            editor.apply();
        }

        SharedPreferences preferences2 = splashRepository.ratingStore.getPreferences();
        SharedPreferences.Editor editor2 = preferences2.edit();
        Intrinsics.checkNotNullExpressionValue(editor2, "editor");
        // This write happens on every emission, whether or not the counter was raised.
        editor2.putInt("PREF_TYPE_SCREEN_FOR_SHOW", it);
        editor2.apply();

        return Unit.INSTANCE;
    }
}
