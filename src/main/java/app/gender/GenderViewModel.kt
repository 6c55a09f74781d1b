package app.gender

/** The gender step's view model under the name that its "go to next screen" is declared on. */
typealias GenderViewModel = GenderUserViewModel
