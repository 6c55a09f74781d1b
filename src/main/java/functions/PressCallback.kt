package functions

/** Told which plan tile of a paywall plan view was chosen (1, 2 or 3). */
fun interface PressCallback {
    fun invoke(plan: Int)
}
