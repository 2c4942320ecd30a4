/*
 * Carries a user media asset with its publish status and makes it Parcelable by hand.
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order: two longs, two
 * strings, a flag-prefixed ordinal, then the status enum name.
 */
package fitness.online.app.core.domain.model.user

import android.os.Parcel
import android.os.Parcelable

data class AlternativeMediaAsset(
    val id: Long,
    val assetId: Long,
    val photo: String,
    val guid: String?,
    val ordinalNumber: Int?,
    val mediaStatus: PublishStatus,
) : Parcelable {
    enum class PublishStatus(val stringValue: String) {
        DRAFT("draft"), // Черновик (ещё не опубликовано)
        PUBLISHED("published"), // Опубликовано
        DELETED("deleted"), // Удалено
        ;

        companion object {
            /**
             * Throws NoSuchElementException when no status matches, unlike
             * PhotoUploadStatus.fromValue, which falls back to a default.
             */
            fun fromStringValue(value: String) = entries.first { it.stringValue == value }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(id)
        dest.writeLong(assetId)
        dest.writeString(photo)
        dest.writeString(guid)
        // Presence flag followed by the value for the nullable ordinal number
        val ordinal = ordinalNumber
        if (ordinal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ordinal)
        }
        // The enum name is written rather than stringValue, because createFromParcel restores it
        // with valueOf.
        dest.writeString(mediaStatus.name)
    }

    companion object CREATOR : Parcelable.Creator<AlternativeMediaAsset> {
        override fun createFromParcel(parcel: Parcel): AlternativeMediaAsset {
            return AlternativeMediaAsset(
                id = parcel.readLong(),
                assetId = parcel.readLong(),
                photo = parcel.readString()!!,
                guid = parcel.readString(),
                ordinalNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                mediaStatus = PublishStatus.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<AlternativeMediaAsset?> = arrayOfNulls(size)
    }
}
