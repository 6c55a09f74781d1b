package com.zenronix.us.ui.questionnaire

import com.zenronix.us.R

/**
 * The questionnaire's screens in their order; the number is the step of the top bar and the step
 * count that StepStore keeps while the questionnaire runs (the name step then stores 9 or more).
 */
enum class QuestionnaireType(val step: Int, val destinationId: Int) {
    TYPE_LANGUAGE_1(1, R.id.languageFragment),
    TYPE_GENDER_2(2, R.id.genderUserFragment),
    TYPE_COOKIE_3(3, R.id.cookieFragment),
    TYPE_ZODIAC_4(4, R.id.zodiacSignFragment),
    TYPE_FINGER_5(5, R.id.selectFingerFragment),
    TYPE_NAME_6(6, R.id.userNameFragment);

    companion object {
        /** The screen for a stored step; the language screen for anything else. */
        @JvmStatic
        fun ofStep(step: Int): QuestionnaireType = values().firstOrNull { it.step == step } ?: TYPE_LANGUAGE_1
    }
}
