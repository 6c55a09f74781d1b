/*
 * Wrappers that give the repositories their own argument and property names; each extension shares
 * its member's name, and Kotlin prefers the member, so the body calls the API method rather than
 * itself.
 */
package repository

import app.network.HoroscopeApi
import app.storage.StepStore
import app.storage.UserInfoStore
import com.zenronix.us.data.model.article.SelvelinDiagramModel
import com.zenronix.us.data.model.splash.CredentialModel
import com.zenronix.us.data.network.dto.base.BaseRequest
import com.zenronix.us.data.network.dto.base.TimeZoneRequest
import com.zenronix.us.data.network.dto.pushes.editProfile.EditProfileDataRequest
import com.zenronix.us.data.network.dto.pushes.register.TimeZoneIdRequest
import db.SelvitecEntity
import zodiac.ZodiacSignEntity

// The repositories call these Java API methods, Java classes and data classes with argument and
// member names of their own; each form below hands the call on to the real member.

suspend fun HoroscopeApi.getDailyHoroscope(timeZone: TimeZoneRequest, currentTimeZone: String) =
    getDailyHoroscope(timeZone, currentTimeZone)

/**
 * Same pass-through as the current day's call, for the previous and next days.
 */
suspend fun HoroscopeApi.getPreviousDailyHoroscope(timeZone: TimeZoneRequest, previousTimeZone: String) =
    getPreviousDailyHoroscope(timeZone, previousTimeZone)

suspend fun HoroscopeApi.getNextDailyHoroscope(timeZone: TimeZoneRequest, nextTimeZone: String) =
    getNextDailyHoroscope(timeZone, nextTimeZone)

suspend fun HoroscopeApi.getGeneralSignReport(timeZone: BaseRequest, planet: String) =
    getGeneralSignReport(timeZone, planet)

/**
 * The named argument timezone matches no parameter of this function, so the call resolves to the
 * class constructor; TimeZoneRequest(3.0f) builds a request whose timezone is 3.0.
 */
fun TimeZoneRequest(timeOffset: Float) = TimeZoneRequest(timezone = timeOffset)

fun TimeZoneIdRequest(timeZoneId: String) = TimeZoneIdRequest(timeZone = timeZoneId)

/**
 * Positional mapping: userId lands in keyApi and apiKey in valueApi.
 */
fun CredentialModel(userId: String, apiKey: String) = CredentialModel(keyApi = userId, valueApi = apiKey)

fun SelvelinDiagramModel(success: Int, friendship: Int, luck: Int) =
    SelvelinDiagramModel(successRate = success, friendshipRate = friendship, luckRate = luck)

/**
 * birth_date becomes birthday, and the coordinates go to geoLatitude and geoLongitude.
 */
fun EditProfileDataRequest(name: String, birth_date: String, gender: Int, latitude: Float, longitude: Float) =
    EditProfileDataRequest(name = name, birthday = birth_date, gender = gender, geoLatitude = latitude, geoLongitude = longitude)

/** The id defaults to 1, as the entity's own default-argument constructor gives it. */
fun ZodiacSignEntity(description: String) = ZodiacSignEntity(0L, description, 1)

/**
 * Get-prefixed properties that read the store's members straight through each time; nothing is
 * cached.
 */
val UserInfoStore.getPlanet: String get() = planet
val UserInfoStore.getBirthDay: Int get() = birthDay
val UserInfoStore.getBirthMonth: Int get() = birthMonth
val UserInfoStore.getName: String get() = name
val StepStore.getStepCount: Int get() = stepCount

/**
 * intuitive reads averageValue; the other three read their matching Value member.
 */
val SelvitecEntity.physical: Int get() = physicalValue
val SelvitecEntity.emotional: Int get() = emotionalValue
val SelvitecEntity.intellectual: Int get() = intellectualValue
val SelvitecEntity.intuitive: Int get() = averageValue
