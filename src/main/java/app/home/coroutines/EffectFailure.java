/*
 * LifeReportState variant holding the Throwable of a failure; the error is stored without a null
 * check.
 */
package app.home.coroutines;

public final class EffectFailure extends LifeReportState {

    public final Throwable error;

    public EffectFailure(Throwable error) {
        super(null);
        this.error = error;
    }
}
