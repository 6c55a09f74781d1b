package app.gender

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** After a gender is chosen: on to the next questionnaire screen. */
class NextScreenCoroutine(private val viewModel: GenderUserViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.goToNextScreen()
    }
}
