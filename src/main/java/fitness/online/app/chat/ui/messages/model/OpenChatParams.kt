/*
 * Carries the user id and an optional message for opening a chat. Parcelable is written by hand so
 * the object can be put in a Bundle.
 */
package fitness.online.app.chat.ui.messages.model

import android.os.Parcel
import android.os.Parcelable

data class OpenChatParams(
    val userId: Long,
    val message: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel reads them, userId then message.
     * Changing the order on only one side mixes up the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<OpenChatParams> {
        override fun createFromParcel(parcel: Parcel): OpenChatParams {
            return OpenChatParams(
                userId = parcel.readLong(),
                message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OpenChatParams?> {
            return arrayOfNulls(size)
        }
    }
}
