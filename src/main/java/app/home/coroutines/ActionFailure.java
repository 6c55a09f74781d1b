/*
 * Home effect holding the Throwable of a failed action; the error is stored without a null check.
 */
package app.home.coroutines;

public final class ActionFailure extends HomeEffect {

    public final Throwable error;

    public ActionFailure(Throwable error) {
        super(null);
        this.error = error;
    }
}
