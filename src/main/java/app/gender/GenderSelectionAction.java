/*
 * Wraps the fragment's selectGenderAction as a one-argument Kotlin function, so the gender picker
 * can call it with the chosen value. Each call stores the gender in preferences under
 * PREF_GENDER_USER, logs an intro_scr_next event for the gender screen, then launches
 * NextScreenCoroutine in the view model's scope to move on.
 */
package app.gender;

import kotlin.jvm.functions.Function1;
import app.storage.PrefsWriter;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import questionnaire.QuestionnaireViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

import v7.AppUtilsKt;

public final class GenderSelectionAction extends FunctionReferenceImpl implements Function1 {
    public GenderSelectionAction(Object item) {
        super(1, item, GenderUserFragment.class, "selectGenderAction", "selectGenderAction(I)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        int gender = ((Number) p1).intValue();
        GenderUserFragment genderUserFragment = (GenderUserFragment) this.receiver;
        QuestionnaireViewModel genderUserViewModel = genderUserFragment.viewModel;
        // The fragment sets viewModel only in onViewCreated, so a selection before then throws
        // instead of saving.
        if (genderUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        PrefsWriter.putInt(genderUserViewModel.storage.preferences, "editor", "PREF_GENDER_USER", gender);
        genderUserViewModel.analytics.logEvent("intro_scr_next", "type_screen", "gender_scr");
        GenderUserViewModel genderUserViewModel3 = genderUserFragment.viewModel;
        if (genderUserViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        AppUtilsKt.launch(ViewModelKt.getViewModelScope(genderUserViewModel3), null, 0, new NextScreenCoroutine(genderUserViewModel3, null), 3, null);
        return Unit.INSTANCE;
    }
}
