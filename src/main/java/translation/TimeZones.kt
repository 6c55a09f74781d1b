package translation

import java.util.TimeZone

/** The device's time-zone id, e.g. "Europe/Berlin". */
object TimeZones {
    @JvmStatic
    fun currentTimeZoneId(): String = TimeZone.getDefault().id

    @JvmStatic
    fun current(): String = currentTimeZoneId()
}
