/*
 * Replaces all report rows in one transaction, and getReports returns at most one stored report
 * because of LIMIT 1.
 */
package app.dao

import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import report.Report

interface ReportDao {

    @Transaction
    suspend fun insertReport(reports:List<Report>){
        deleteAll()
        insertReportRaw(reports)
    }

    @Insert
    suspend fun insertReportRaw(reports: List<Report>)

    @Query("SELECT * FROM report LIMIT 1")
    suspend fun getReports(): List<Report>

    @Query("DELETE FROM report")
    suspend fun deleteAll()
}
