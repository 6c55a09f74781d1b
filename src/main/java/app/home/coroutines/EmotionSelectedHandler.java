/*
 * Kotlin one-argument callback that records a picked EmotionType through the HomeFragment's view
 * model. It reads the fragment's viewModel each time it runs. It writes today's day number under
 * PREF_EMOTION_RATE_DAY and the emotion's int value under PREF_TYPE_EMOTION, both in the
 * repository's zodiacStore preferences, then returns Unit. Each value goes through its own editor
 * and apply call, so the two writes are separate asynchronous commits, not one batch.
 */
package app.home.coroutines;

import homeui.HomeViewModel;
import android.content.SharedPreferences;

import app.error.DateUtils;
import app.storage.EmotionPrefs;
import com.zenronix.us.ui.home.EmotionType;
import com.zenronix.us.ui.home.HomeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import repository.HomeRepository;

import java.util.Objects;

public final class EmotionSelectedHandler extends Lambda implements Function1 {
    public final HomeFragment homeFragment;

    public EmotionSelectedHandler(HomeFragment homeFragment) {
        super(1);
        this.homeFragment = homeFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not an EmotionType throws ClassCastException here, and a null one
        // fails the check on the next line.
        EmotionType emotionEnum = (EmotionType) obj;
        Intrinsics.checkNotNullParameter(emotionEnum, "emotionEnum");
        HomeViewModel viewModel = this.homeFragment.viewModel;
        if (viewModel != null) {
            Intrinsics.checkNotNullParameter(emotionEnum, "emotionEnum");
            EmotionPrefs emotionPrefs = viewModel.repository.zodiacStore;
            // The day is written before the emotion, so if the second edit fails, only the day is
            // saved.
            int day = DateUtils.currentDay();
            SharedPreferences.Editor edit = emotionPrefs.getPreferences().edit();
            Intrinsics.checkNotNullExpressionValue(edit, "editor");
            edit.putInt("PREF_EMOTION_RATE_DAY", day);
            edit.apply();
            HomeRepository repository = viewModel.repository;
            Objects.requireNonNull(repository);
            Intrinsics.checkNotNullParameter(emotionEnum, "emotionEnum");
            EmotionPrefs emotionPrefs2 = repository.zodiacStore;
            int value = emotionEnum.value;
            SharedPreferences.Editor edit2 = emotionPrefs2.getPreferences().edit();
            Intrinsics.checkNotNullExpressionValue(edit2, "editor");
            edit2.putInt("PREF_TYPE_EMOTION", value);
            edit2.apply();
            return Unit.INSTANCE;
        }
        // Reached when the late-initialised viewModel is still unset, so no preference is written.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
