package report

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached life report; number is the day it was fetched. */
@Entity(tableName = "report")
data class Report(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val number: Int,
    @JvmField val typeReport: String,
    @JvmField val report: String,
    @JvmField val other: String,
    @JvmField val etc: Int
)
