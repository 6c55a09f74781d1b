package app.home.coroutines;

import com.zenronix.us.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "Yes" of the edit-profile dialog: the profile is edited by taking the survey again, so the
 * survey is reset and the questionnaire opened, as on a failed validation.
 */
public final class HomeDialogBuilder extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    public HomeDialogBuilder(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.viewModel.resetSurvey();
        HomeFragment.openQuestionnaire(fragment);
        return Unit.INSTANCE;
    }
}
