package repository

import app.dao.ReportDao
import app.error.DateUtils
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.network.HoroscopeApi
import app.storage.UserInfoStore
import com.zenronix.us.data.model.home.report.ReportModel
import com.zenronix.us.data.network.dto.base.BaseRequest

class DormeNexRepository(
    private val reportApi: HoroscopeApi,
    private val userProfile: UserInfoStore,
    private val reportDao: ReportDao
) {

    /**
     * Obtiene y retorna el reporte general sobre el ascendente.
     * Si falla, lanza una excepción específica.
     */
    suspend fun generalAscendantReportApi(): ReportModel {
        // A new BaseRequest is built from userProfile on every call rather than cached.
        val response = reportApi.getAscendantReport(buildBaseRequest())
        if (response.isSuccessful) {
            // With no body, the exception type depends on the error body. None throws a plain
            // RuntimeException and one throws EmptyBodyException, so callers must handle
            // both.
            val body = response.body() ?: if (response.errorBody() == null) throw RuntimeException("Response body is null") else throw EmptyBodyException("Response body is null")
            return DateUtils.toAscendantReportModel(body)
        } else {
            val errorBody = response.errorBody()
            val errorMessage = errorBody?.string() ?: ""
            // An absent or empty error text skips parseErrorMessage and leaves message empty.
            val message = if (errorMessage.isNotEmpty()) parseErrorMessage(errorMessage) else ""
            // Only NotFoundException and the fallback Exception carry message; every other mapped
            // status drops it. Unlisted codes, such as 400, 409 or anything above 505, reach the
            // generic Exception.
            when (response.code()) {
                401, 403 -> throw UnauthorizedException()
                404 -> throw NotFoundException(message)
                405, 406 -> throw MethodNotAllowedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(message)
            }
        }
    }

    /**
     * Obtiene y retorna el reporte general de las casas.
     * Si falla, lanza una excepción específica.
     */
    suspend fun generalHouseReportApi(): ReportModel {
        // Unlike the other report calls, this one also sends the profile's stored planet along
        // with the base request.
        val response = reportApi.getGeneralHouseReport(buildBaseRequest(), userProfile.getPlanet)
        if (response.isSuccessful) {
            val body = response.body() ?: if (response.errorBody() == null) throw RuntimeException("Response body is null") else throw EmptyBodyException("Response body is null")
            return DateUtils.toGeneralHouseReportModel(body)
        } else {
            val errorBody = response.errorBody()
            val errorMessage = errorBody?.string() ?: ""
            val message = if (errorMessage.isNotEmpty()) parseErrorMessage(errorMessage) else ""
            when (response.code()) {
                401, 403 -> throw UnauthorizedException()
                404 -> throw NotFoundException(message)
                405, 406 -> throw MethodNotAllowedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(message)
            }
        }
    }

    /**
     * Obtiene y retorna el reporte de personalidad.
     * Si falla, lanza una excepción específica.
     */
    suspend fun personalityReportApi(): ReportModel {
        val response = reportApi.getPersonalityReport(buildBaseRequest())
        if (response.isSuccessful) {
            val body = response.body() ?: if (response.errorBody() == null) throw RuntimeException("Response body is null") else throw EmptyBodyException("Response body is null")
            return DateUtils.toPersonalityReportModel(body)
        } else {
            val errorBody = response.errorBody()
            val errorMessage = errorBody?.string() ?: ""
            val message = if (errorMessage.isNotEmpty()) parseErrorMessage(errorMessage) else ""
            when (response.code()) {
                401, 403 -> throw UnauthorizedException()
                404 -> throw NotFoundException(message)
                405, 406 -> throw MethodNotAllowedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(message)
            }
        }
    }

    /**
     * Obtiene y retorna el reporte de personalidad romántica.
     * Si falla, lanza una excepción específica.
     */
    suspend fun romanticPersonalityReportApi(): ReportModel {
        val response = reportApi.getRomanticReport(buildBaseRequest())
        if (response.isSuccessful) {
            val body = response.body() ?: if (response.errorBody() == null) throw RuntimeException("Response body is null") else throw EmptyBodyException("Response body is null")
            return DateUtils.toRomanticReportModel(body)
        } else {
            val errorBody = response.errorBody()
            val errorMessage = errorBody?.string() ?: ""
            val message = if (errorMessage.isNotEmpty()) parseErrorMessage(errorMessage) else ""
            when (response.code()) {
                401, 403 -> throw UnauthorizedException()
                404 -> throw NotFoundException(message)
                405, 406 -> throw MethodNotAllowedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(message)
            }
        }
    }

    /**
     * Guarda una lista de reportes en la base de datos.
     */
    suspend fun saveReportToDB(reportModels: List<ReportModel>) {
        try {
            // Mapping happens inside the try, so if any single model fails to convert, the whole
            // batch is abandoned before insertReport runs. That failure is dropped just like an
            // insert error.
            val entities = reportModels.map { DateUtils.toReportEntity(it) }
            reportDao.insertReport(entities)
        } catch (e: Exception) {
            // Los errores de inserción se ignoran
        }
    }

    /**
     * Construye un objeto BaseRequest para ser utilizado en las llamadas a la API.
     */
    fun buildBaseRequest(): BaseRequest = DateUtils.createBaseRequest(userProfile)

    /**
     * Obtiene y retorna la lista de reportes almacenados en la base de datos.
     */
    suspend fun reportDao(): List<ReportModel> {
        // Every stored entity is converted back with DateUtils.toReportModel. An empty table
        // yields an empty list.
        return reportDao.getReports().map { DateUtils.toReportModel(it) }
    }

    // The names DormeNexViewModel calls these members by.
    suspend fun getReports() = reportDao()
    suspend fun getGeneralAscendantReport() = generalAscendantReportApi()
    suspend fun getPersonalityReport() = personalityReportApi()
    suspend fun getRomanticPersonalityReport() = romanticPersonalityReportApi()
    suspend fun getGeneralHouseReport() = generalHouseReportApi()
    suspend fun saveReports(reportModels: List<ReportModel>) = saveReportToDB(reportModels)
    val settings: UserInfoStore get() = userProfile
}
