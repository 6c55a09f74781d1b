/*
 * LifeReportState holding a report list; the list is stored without a null check.
 */
package app.home.coroutines;

import java.util.List;

public final class ReportsPending extends LifeReportState {

    public final List<String> reports;

    public ReportsPending(List<String> reports) {
        super(null);
        this.reports = reports;
    }
}
