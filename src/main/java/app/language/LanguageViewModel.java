/*
 * Holds the language screen's state: the fragment writes through mutableState and observes state.
 */
package app.language;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import questionnaire.QuestionnaireViewModel;

public final class LanguageViewModel extends QuestionnaireViewModel {
    public final MutableLiveData<LanguageState> mutableState;
    public final LiveData<LanguageState> state;

    public LanguageViewModel() {
        this.mutableState = new MutableLiveData<LanguageState>();
        // The same object, exposed with the read-only LiveData type.
        this.state = (LiveData<LanguageState>)this.mutableState;
    }
}
