package selvitec

import com.zenronix.us.data.model.biorhythms.SelvitecModel

/** The biorhythms screen's load result. */
sealed class Resource {
    data class Success(val data: SelvitecModel) : Resource()
    data class Error(val error: Exception) : Resource()
}
