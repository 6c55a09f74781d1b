/*
 * PrognosisState variant carrying loaded report strings; the list is stored as given.
 */
package app.home.coroutines;

import java.util.List;

public final class ReportsLoaded extends PrognosisState {

    public final List<String> reports;

    public ReportsLoaded(List<String> reports) {
        super(null);
        this.reports = reports;
    }
}
