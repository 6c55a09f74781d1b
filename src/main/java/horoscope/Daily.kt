package horoscope

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached daily horoscope row; number is the day number of the model's date. */
@Entity(tableName = "daily")
data class Daily(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val zodiacSign: String,
    @JvmField val number: Int,
    @JvmField val prediction: String,
    @JvmField val date: String
)
