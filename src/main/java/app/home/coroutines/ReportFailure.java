/*
 * PrognosisState variant holding the Throwable of a failure; the error is stored unchecked.
 */
package app.home.coroutines;

public final class ReportFailure extends PrognosisState {

    public final Throwable error;

    public ReportFailure(Throwable error) {
        super(null);
        this.error = error;
    }
}
