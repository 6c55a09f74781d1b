/*
 * Holds the user-name screen's state; state is the same object as mutableState, exposed read-only
 * while writes go through mutableState.
 */
package app.questionnaire.username;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import questionnaire.QuestionnaireViewModel;

public final class UserNameViewModel extends QuestionnaireViewModel {
    public final MutableLiveData<ViewState> mutableState = new MutableLiveData<>();
    public final LiveData<ViewState> state = mutableState;

}
