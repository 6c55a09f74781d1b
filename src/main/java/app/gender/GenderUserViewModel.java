/*
 * Adds nothing to QuestionnaireViewModel; it gives the gender screen its own view model type.
 */
package app.gender;

import questionnaire.QuestionnaireViewModel;

public final class GenderUserViewModel extends QuestionnaireViewModel {
}
