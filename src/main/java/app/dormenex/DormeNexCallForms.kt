package app.dormenex

import app.resources.StringResolver
import app.storage.UserInfoStore
import com.zenronix.us.data.model.home.report.LifeReportModel as ReportPage

// The names and forms DormeNexViewModel calls these by.

fun StringResolver.getStringList(resId: Int): List<String> = getStringArray(resId)

fun UserInfoStore.getUserSign(): String = zodiacSign

/** A report page under the argument names the view model passes. */
fun LifeReportModel(itemTitle: String, itemDescription: String, itemImage: String, itemBody: String) =
    ReportPage(itemTitle, itemDescription, itemImage, itemBody)
