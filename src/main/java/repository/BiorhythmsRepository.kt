package repository

import com.zenronix.us.data.model.biorhythms.SelvitecModel
import app.dao.BiorhythmsDao
import mapper.BiorhythmDefaults

class BiorhythmsRepository(
    private val selvitecDao: BiorhythmsDao
) {

    // Falls back to the default model when nothing is stored yet
    suspend fun biorhythms(): SelvitecModel {
        // Every row is mapped but only the first is kept; further rows are ignored.
        return selvitecDao.getBiorhythms().map { entity ->
            SelvitecModel(entity.physical, entity.emotional, entity.intellectual, entity.intuitive)
        }.firstOrNull() ?: BiorhythmDefaults.defaultModel
    }

}
