package tracking

/** The analytics hub under the name some callers import it by. */
typealias AnalyticsHub = analytics.AnalyticsHub
