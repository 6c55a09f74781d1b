package app.dormenex

import com.zenronix.us.data.model.home.report.LifeReportModel

/** What the life reports screen shows. */
sealed class ReportsState

object ReportsLoading : ReportsState()

class ReportsError(val error: Exception) : ReportsState()

/** The loaded reports, one pager page each, and the user's sign image (an R.drawable id). */
class ReportPages(val reports: List<LifeReportModel>, val signId: Int) : ReportsState()
