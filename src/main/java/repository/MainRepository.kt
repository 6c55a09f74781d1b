package repository

import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import app.mapper.getSuccessMessage
import app.network.PushApi
import app.storage.PushStore
import app.storage.StepStore
import app.storage.UserInfoStore
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import com.zenronix.us.data.network.dto.pushes.editProfile.EditProfileDataRequest
import remoteconfig.AppDatabase

/**
 * Repositorio principal encargado de gestionar los datos del perfil de usuario y la interacción con los servicios de notificaciones push.
 *
 * Este repositorio utiliza almacenamiento local y una API remota para realizar operaciones relacionadas
 * con datos personales, configuración del perfil y notificaciones push.
 */
class MainRepository(
    private val userSession: StepStore,
    private val userProfile: UserInfoStore,
    private val localStore: PushStore,
    private val profileApi: PushApi,
    private val eventTracker: AppDatabase,


    ) {

    /**
     * Edita el perfil del usuario enviando los datos actuales al servidor y devolviendo el mensaje de éxito si la operación es exitosa.
     *
     * @return El mensaje de confirmación de que los datos se han guardado correctamente.
     */
    suspend fun editUserProfile(): String {
        // Recuperamos los datos del perfil actual del usuario de las preferencias locales
        val day = userProfile.getBirthDay
        val month = userProfile.getBirthMonth
        val year = userProfile.birthYear
        val name = userProfile.getName

        // Formateamos la fecha de nacimiento en formato adecuado (yyyy-MM-dd)
        val monthFormatted = when (month) {
            // Any month outside 1..12, including an unset 0, becomes "01", so the date keeps the
            // yyyy-MM-dd shape.
            1 -> "01"
            2 -> "02"
            3 -> "03"
            4 -> "04"
            5 -> "05"
            6 -> "06"
            7 -> "07"
            8 -> "08"
            9 -> "09"
            10 -> "10"
            11 -> "11"
            12 -> "12"
            else -> "01" // Valor por defecto
        }

        // Only 1..9 gets a leading zero, so 5 gives "05". Values of 0 or below, or 10 and above,
        // are used unchanged, so 0 gives "0".
        val dayFormatted = if (day in 1..9) "0$day" else day.toString()

        // For year 1990, month 3 and day 7 this gives "1990-03-07". The year is never padded.
        val birthDate = "$year-$monthFormatted-$dayFormatted"

        // Recuperamos el género del usuario, si existe, o 0 por defecto
        val pref = userProfile.preferences

        // If no gender has been stored, index 0 is sent.
        val selectedGenderIndex: Int = pref.getInt("PREF_GENDER_USER", 0)

        // Recuperamos las coordenadas geográficas (latitud y longitud) desde las preferencias
        val latitude = pref.getFloat("PREF_PLACE_BIRTH_LATITUDE_USER", 40.71427f)
        // The fallback coordinates apply only when the keys are absent. A stored value, even 0, is
        // sent unchanged.
        val longitude = pref.getFloat("PREF_PLACE_BIRTH_LONGITUDE_USER", -74.00597f)

        // Creamos el objeto que contendrá los datos del perfil a enviar al servidor
        val requestBody = EditProfileDataRequest(
            name = name,
            birth_date = birthDate,
            gender = selectedGenderIndex,  // Género
            latitude = latitude,
            longitude = longitude
        )

        // Realizamos la solicitud de edición del perfil utilizando la API
        val response = profileApi.editProfile(requestBody)

        // Si la respuesta es exitosa, retornamos el mensaje de éxito
        if (response.isSuccessful) {
            // With no body, a missing error body throws RuntimeException and a present one throws
            // EmptyBodyException.
            val responseBody =
                response.body() ?: if (response.errorBody() == null) throw RuntimeException("Response body is null") else throw EmptyBodyException("Response body is null")
            return getSuccessMessage(responseBody)
        } else {
            // En caso de error, obtenemos el mensaje de error y lanzamos una excepción específica según el código de estado HTTP
            val errorBody = response.errorBody()
            val errorMessage = errorBody?.string() ?: ""
            val message =
                if (errorMessage.isNotEmpty()) parseErrorMessage(errorMessage) else ""

            // This uses the same status mapping as the report calls. Only 404 and unlisted codes
            // carry the parsed message.
            when (response.code()) {
                401, 403 -> throw UnauthorizedException()
                404 -> throw NotFoundException(message)
                405, 406 -> throw MethodNotAllowedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(message)  // Directly throw generic exception
            }
        }
    }

    /**
     * Obtiene el ID del usuario actual desde el almacenamiento de sesión.
     *
     * @return El ID del usuario.
     */
    fun getUserId() = userSession.getStepCount


    // Read by MainViewModel.
    @JvmField val pushStore: PushStore = localStore
    @JvmField val userInfoStore: UserInfoStore = userProfile

    // Read by MainActivity and MultiActionTask.
    /** The questionnaire's stored step: 9 sample content, 10 paywall, 11 the main flow. */
    fun getSubscriptionState(): Int = userSession.getStepCount()
    @JvmField val prefs: UserInfoStore = userProfile
    @JvmField val session = MainSession()
    /** The id of the main screen's current destination. */
    @JvmField val currentScreen = androidx.lifecycle.MutableLiveData<Int>()
}
