/*
 * Top-level helpers for the questionnaire steps. The host lookup and the activity opening forward
 * to AppUtilsKt; the other helpers set a view's visibility or a prediction's text directly.
 */
package app.common

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.zenronix.us.data.model.prediction.PredictionModel
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity
import v7.AppUtilsKt

fun getQuestionnaireActivityOrNull(fragment: Fragment): QuestionnaireActivity? = AppUtilsKt.getQuestionnaireActivity(fragment)

fun startActivityWithTransition(context: Context, targetActivity: Class<*>) =
    AppUtilsKt.openActivity(context, targetActivity, null, 0, 0, 14)

fun View.hide() {
    visibility = View.GONE
}

/**
 * Despite its name, this always makes the view VISIBLE; hide above is its opposite, using GONE.
 */
fun View.setVisibility() {
    visibility = View.VISIBLE
}

/** The prediction's text becomes its translation. */
fun setTranslatedPrediction(model: PredictionModel, translatedValue: String) {
    model.prediction = translatedValue
}
