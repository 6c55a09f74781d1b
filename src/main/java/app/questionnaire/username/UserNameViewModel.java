package app.questionnaire.username;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.x_2;

import viewmodel.QuestionnaireViewModel;

public final class UserNameViewModel extends QuestionnaireViewModel {
    public final x_2<ViewState> mutableState = new x_2<>();
    /**
     * Same instance as mutableState, typed as LiveData for read-only callers.
     */
    public final LiveData<ViewState> state = mutableState;

}
