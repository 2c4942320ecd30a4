/*
 * Holds one dated measurement entry, with numeric values by type and media assets by image type,
 * plus a no-argument constructor for an entry that has not been saved yet. It is Parcelable by
 * hand. writeToParcel writes the scalars, then each map as a count followed by its entries.
 * CREATOR.createFromParcel reads them back in exactly that order and hands each asset to
 * AlternativeMediaAsset's own parceling.
 */
package fitness.online.app.core.domain.model.measurement

import android.os.Parcel
import android.os.Parcelable
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.domain.model.measurement.type.getSortedAssets
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.extensions.orZero
import java.time.Instant

data class UserMeasurement(
    val id: Long,
    val measuredAt: Instant,
    val mission: String?,
    val trainerName: String?,
    val values: Map<MeasurementType, Double>,
    val assets: Map<MeasurementImageType, AlternativeMediaAsset>
) : Parcelable {

    /**
     * Derived once at construction from assets and never parceled, so it is rebuilt whenever the
     * object is recreated from a Parcel.
     */
    @Suppress("unused")
    val assetsSortedList: List<AlternativeMediaAsset> = assets.getSortedAssets()

    // An id of -1 marks a measurement that has no id yet
    constructor() : this(
        id = -1,
        measuredAt = Instant.now(),
        mission = null,
        trainerName = null,
        values = mapOf(),
        assets = mapOf()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeSerializable(measuredAt)
            writeString(mission)
            writeString(trainerName)
            // The count comes before the entries so the reader knows how many pairs follow. Two
            // values write 2, then name, double, name, double.
            writeInt(values.size)
            for ((key, value) in values) {
                writeString(key.name)
                writeDouble(value)
            }
            writeInt(assets.size)
            for ((key, value) in assets) {
                writeString(key.name)
                // Each asset's fields follow its key name inline, so AlternativeMediaAsset's
                // writer and its CREATOR must stay in step, or every later read shifts.
                value.writeToParcel(dest, flags)
            }
        }
    }

    val hasId: Boolean
        get() = id != -1L

    /**
     * A type with no entry in values is passed through orZero instead of being returned as null.
     */
    fun getValueByType(type: MeasurementType): Double =
        values[type].orZero()

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserMeasurement> {

        override fun createFromParcel(dest: Parcel): UserMeasurement =
            with(dest) {
                UserMeasurement(
                    id = readLong(),
                    measuredAt = readSerializable() as Instant,
                    mission = readString(),
                    trainerName = readString(),
                    values = mutableMapOf<MeasurementType, Double>().also { map ->
                        val valuesCount = readInt()
                        // Reads exactly the written number of name/value pairs. An unknown name
                        // makes valueOf throw, and a null name fails at the !! check.
                        for (index in 0 until valuesCount) {
                            map[MeasurementType.valueOf(readString()!!)] = readDouble()
                        }
                    },
                    assets = mutableMapOf<MeasurementImageType, AlternativeMediaAsset>().also { map ->
                        val assetsCount = readInt()
                        for (index in 0 until assetsCount) {
                            map[MeasurementImageType.valueOf(readString()!!)] =
                                AlternativeMediaAsset.CREATOR.createFromParcel(dest)
                        }
                    }
                )
            }

        override fun newArray(size: Int): Array<UserMeasurement?> = arrayOfNulls(size)
    }
}
