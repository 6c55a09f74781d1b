package app.ui.prediction

import app.inject.PredictionComponent

/** Fills the view model's @Inject field from the component. */
fun PredictionComponent.inject(viewModel: PredictionViewModel) {
    viewModel.repository = predictionRepository()
}
