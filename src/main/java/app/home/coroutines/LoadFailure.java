/*
 * HomeState variant holding the Throwable of a failed load, stored without a null check.
 */
package app.home.coroutines;

public final class LoadFailure extends HomeState {

    public final Throwable error;

    public LoadFailure(Throwable error) {
        super(null);
        this.error = error;
    }
}
