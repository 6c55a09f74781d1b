/*
 * UserProfileState variant holding the Throwable of a failure; the error is stored without a null
 * check.
 */
package app.home.coroutines;

public final class UserFailure extends UserProfileState {

    public final Throwable error;

    public UserFailure(Throwable error) {
        super(null);
        this.error = error;
    }
}
