/*
 * LifeReportState that pairs a required report list with a secondary one; only the first is
 * null-checked, so secondaryReports may be null.
 */
package app.home.coroutines;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportsMerged extends LifeReportState {

    public final List<String> reports;

    public final List<String> secondaryReports;

    public ReportsMerged(List<String> report, List<String> secondaryReports) {
        super(null);
        Intrinsics.checkNotNullParameter(report, "report");
        this.reports = report;
        this.secondaryReports = secondaryReports;
    }
}
