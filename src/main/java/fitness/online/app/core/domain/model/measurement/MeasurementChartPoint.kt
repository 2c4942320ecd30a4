/*
 * A chart point holds one measured value of a given type at an instant. It is made Parcelable by
 * hand, so writeToParcel and CREATOR.createFromParcel must handle the same four fields in the same
 * order.
 */
package fitness.online.app.core.domain.model.measurement

import android.os.Parcel
import android.os.Parcelable
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import java.time.Instant

data class MeasurementChartPoint(
    val id: Long,
    val type: MeasurementType,
    val measuredAt: Instant,
    val value: Double,
) : Parcelable {

    /**
     * Writes the type by its enum name and the Instant as a Serializable, in the same order that
     * createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(type.name)
            writeSerializable(measuredAt)
            writeDouble(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MeasurementChartPoint> {

        override fun createFromParcel(dest: Parcel): MeasurementChartPoint =
            with(dest) {
                MeasurementChartPoint(
                    id = readLong(),
                    type = MeasurementType.valueOf(readString()!!),
                    measuredAt = readSerializable() as Instant,
                    value = readDouble()
                )
            }

        override fun newArray(size: Int): Array<MeasurementChartPoint?> = arrayOfNulls(size)
    }
}
