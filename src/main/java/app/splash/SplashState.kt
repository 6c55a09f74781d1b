package app.splash

/** What the splash work has reached: SplashViewModel posts these and SplashActivity routes on them. */
sealed class SplashState

/** The user is registered and the stored authorization is fresh. */
object Ready : SplashState()

/** The splash work failed with [error]. */
class Failure(val error: Throwable) : SplashState()

/** The rating bookkeeping is done; the next screen can open. */
object RatingScreenChecked : SplashState()
