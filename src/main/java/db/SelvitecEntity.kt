package db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The cached biorhythm values. */
@Entity(tableName = "biorhythms")
data class SelvitecEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val emotionalValue: Int,
    @JvmField val physicalValue: Int,
    @JvmField val intellectualValue: Int,
    @JvmField val averageValue: Int
)
