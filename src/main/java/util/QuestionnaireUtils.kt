package util

import android.content.Context
import androidx.fragment.app.Fragment
import com.zenronix.us.ui.questionnaire.QuestionnaireActivity
import v7.AppUtilsKt

/** The host when it is the questionnaire activity, else null. */
fun Fragment.getQuestionnaireActivityOrNull(): QuestionnaireActivity? = AppUtilsKt.getQuestionnaireActivity(this)

fun Context.startActivityWithTransition(targetActivity: Class<*>) =
    AppUtilsKt.openActivity(this, targetActivity, null, 0, 0, 14)
