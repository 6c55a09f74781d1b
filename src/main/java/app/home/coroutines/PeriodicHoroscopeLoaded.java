/*
 * PrognosisState variant carrying a loaded PeriodicHoroscopeModel; the model is stored as given,
 * and this constructor has no null check.
 */
package app.home.coroutines;

import com.zenronix.us.data.model.home.prognosis.PeriodicHoroscopeModel;

public final class PeriodicHoroscopeLoaded extends PrognosisState {

    public final PeriodicHoroscopeModel periodicHoroscope;

    public PeriodicHoroscopeLoaded(PeriodicHoroscopeModel periodicHoroscope) {
        super(null);
        this.periodicHoroscope = periodicHoroscope;
    }
}
