/*
 * Writes a UsersFilter into an Android Parcel and rebuilds it from one, wrapping the filter as a
 * Parcelable through Parceler's ParcelWrapper. writeToParcel calls write and the CREATOR calls
 * read, each with a fresh IdentityCollection that maps instances to integer ids, so an object
 * already seen is stored as its id alone. Each boxed number goes out as a flag int, -1 for null or
 * 1 for present followed by the value. Strings go through writeString and the Boolean goes out as
 * 1 or 0. read must consume the fields in exactly the order write emits them, since the parcel
 * carries no field names.
 */
package fitness.online.app.model.pojo.legacy.common.user

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the wrapped filter; getParcel hands back this same instance.
 */
class `UsersFilter$$Parcelable`(private val usersFilter: UsersFilter) : Parcelable, ParcelWrapper<UsersFilter> {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`UsersFilter$$Parcelable`> = object : Parcelable.Creator<`UsersFilter$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `UsersFilter$$Parcelable` {
                // Every top-level read starts with an empty identity map, matching writeToParcel,
                // which also starts with one.
                return `UsersFilter$$Parcelable`(read(parcel, IdentityCollection()))
            }

            // Returns an array of nulls of the requested size, as the Creator contract expects.
            override fun newArray(size: Int): Array<`UsersFilter$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): UsersFilter {
            // The first int is the identity the writer assigned: either a back-reference or the id
            // of a new instance whose fields follow.
            val id = parcel.readInt()
            // A known id means this filter was already read in this pass, so the same object is
            // returned and shared references stay shared.
            if (collection.containsKey(id)) {
                // A reserved id belongs to an instance still being built, so reaching it again
                // means a cycle that cannot be resolved.
                if (collection.isReserved(id)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return collection.get<UsersFilter>(id)
            }
            // Reserve a slot so that a loop back to this instance is detected while it is being read
            val reservation = collection.reserve()
            val parcelableUsersFilter = UsersFilter()
            // The empty object is registered before its fields are read and is filed under the
            // writer's id only at the end.
            collection.put(reservation, parcelableUsersFilter)
            // The flag int comes first: any negative value means null and nothing else follows for
            // this field, otherwise a long follows. For example, -1 leaves countyrId null, while 1
            // then 42 sets it to 42.
            if (parcel.readInt() < 0) parcelableUsersFilter.countyrId = null else parcelableUsersFilter.countyrId = parcel.readLong()
            if (parcel.readInt() < 0) parcelableUsersFilter.maxHips = null else parcelableUsersFilter.maxHips = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.gender = null else parcelableUsersFilter.gender = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.maxWaist = null else parcelableUsersFilter.maxWaist = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.minBust = null else parcelableUsersFilter.minBust = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.minWeight = null else parcelableUsersFilter.minWeight = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.maxWeight = null else parcelableUsersFilter.maxWeight = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.cityId = null else parcelableUsersFilter.cityId = parcel.readLong()
            if (parcel.readInt() < 0) parcelableUsersFilter.minHeight = null else parcelableUsersFilter.minHeight = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.maxBust = null else parcelableUsersFilter.maxBust = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.minHips = null else parcelableUsersFilter.minHips = parcel.readInt()
            // No flag precedes a string; readString handles null itself, mirroring writeString.
            parcelableUsersFilter.cityName = parcel.readString()
            if (parcel.readInt() < 0) parcelableUsersFilter.maxAge = null else parcelableUsersFilter.maxAge = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.maxHeight = null else parcelableUsersFilter.maxHeight = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.minWaist = null else parcelableUsersFilter.minWaist = parcel.readInt()
            if (parcel.readInt() < 0) parcelableUsersFilter.minAge = null else parcelableUsersFilter.minAge = parcel.readInt()
            // Only 1 reads as true; any other int, including the 0 that write emits, gives false.
            parcelableUsersFilter.withPhotoOnly = parcel.readInt() == 1
            parcelableUsersFilter.countryName = parcel.readString()
            // Filed under the id read at the top, so later back-references with that id resolve to
            // this instance.
            collection.put(id, parcelableUsersFilter)
            return parcelableUsersFilter
        }

        @JvmStatic
        fun write(parcelableUsersFilter: UsersFilter, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            // getKey returns -1 for an instance not yet in this collection; any other value means
            // it was already written in this pass.
            val identity = collection.getKey(parcelableUsersFilter)
            if (identity != -1) {
                // A repeated instance is written as its id alone with no fields; read then returns
                // the stored object for that id.
                parcel.writeInt(identity)
                return
            }
            // put assigns and returns a new id, which read receives as its first int before the
            // fields.
            parcel.writeInt(collection.put(parcelableUsersFilter))
            // The field order here must match read line by line; moving or adding a field on one
            // side only misreads every value after it.
            if (parcelableUsersFilter.countyrId == null) {
                parcel.writeInt(-1)
            } else {
                // read only checks whether the flag is below zero, so writing 1 marks the value as
                // present.
                parcel.writeInt(1)
                parcel.writeLong(parcelableUsersFilter.countyrId!!)
            }
            if (parcelableUsersFilter.maxHips == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.maxHips!!)
            }
            if (parcelableUsersFilter.gender == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.gender!!)
            }
            if (parcelableUsersFilter.maxWaist == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.maxWaist!!)
            }
            if (parcelableUsersFilter.minBust == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.minBust!!)
            }
            if (parcelableUsersFilter.minWeight == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.minWeight!!)
            }
            if (parcelableUsersFilter.maxWeight == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.maxWeight!!)
            }
            if (parcelableUsersFilter.cityId == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(parcelableUsersFilter.cityId!!)
            }
            if (parcelableUsersFilter.minHeight == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.minHeight!!)
            }
            if (parcelableUsersFilter.maxBust == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.maxBust!!)
            }
            if (parcelableUsersFilter.minHips == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.minHips!!)
            }
            // writeString handles null itself, matching the bare readString in read.
            parcel.writeString(parcelableUsersFilter.cityName)
            if (parcelableUsersFilter.maxAge == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.maxAge!!)
            }
            if (parcelableUsersFilter.maxHeight == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.maxHeight!!)
            }
            if (parcelableUsersFilter.minWaist == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.minWaist!!)
            }
            if (parcelableUsersFilter.minAge == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(parcelableUsersFilter.minAge!!)
            }
            // A non-null Boolean is written as 1 or 0 with no null flag.
            parcel.writeInt(if (parcelableUsersFilter.withPhotoOnly) 1 else 0)
            parcel.writeString(parcelableUsersFilter.countryName)
        }
    }

    /**
     * Returns 0, since none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the wrapped instance itself to callers that unwrap the parcel.
     */
    override fun getParcel(): UsersFilter {
        return usersFilter
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each call starts a new identity map, so ids only deduplicate within one write and never
        // across separate parcels.
        write(usersFilter, parcel, flags, IdentityCollection())
    }
}
