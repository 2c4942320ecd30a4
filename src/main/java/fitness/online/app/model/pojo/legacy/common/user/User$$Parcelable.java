/*
 * Converts a User to and from an Android Parcel so it can pass between Android components. write
 * records an identity number and, for an object it has not seen before, all seventeen fields in a
 * fixed order. read consumes the same sequence in the same order, so a change to one method must
 * be mirrored in the other. An IdentityCollection shared across one write or read tracks objects
 * already handled, which lets a repeated reference be stored as its number alone. CREATOR is the
 * entry point Android uses to rebuild the wrapper.
 */
package fitness.online.app.model.pojo.legacy.common.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class User$$Parcelable implements Parcelable, ParcelWrapper<fitness.online.app.model.pojo.legacy.common.user.User> {

    private fitness.online.app.model.pojo.legacy.common.user.User user;

    public User$$Parcelable(fitness.online.app.model.pojo.legacy.common.user.User user) {
        this.user = user;
    }

    @Override
    public fitness.online.app.model.pojo.legacy.common.user.User getParcel() {
        return user;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a new identity collection for each top-level write, so identity numbers only have
        // meaning within this one parcel.
        write(user, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(fitness.online.app.model.pojo.legacy.common.user.User user, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey returns -1 when this user has not yet been written in the current collection;
        // otherwise only its number is written and the fields are skipped.
        int identity = identityMap.getKey(user);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the user and returns a number, which is written first; read later uses
            // it as its lookup key.
            parcel.writeInt(identityMap.put(user));
            parcel.writeString(user.birthday);
            parcel.writeString(user.lastName);
            parcel.writeString(user.gender);
            parcel.writeString(user.avatarUrl);
            parcel.writeString(user.about);
            parcel.writeString(user.avatar);
            parcel.writeString(user.clientFitnessClub);
            parcel.writeString(user.type);
            parcel.writeString(user.firstName);
            parcel.writeString(user.trainerAchievements);
            // Nullable wrapper values use a marker int: -1 for null, or 1 followed by the value,
            // and read treats any negative marker as null. For example, online = false writes 1
            // and then 0.
            if (user.online == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user.online ? 1 : 0);
            }
            parcel.writeString(user.location);
            // The Long id uses the same marker scheme with the value written as a long, so id 42
            // becomes 1 followed by 42L.
            if (user.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(user.id);
            }
            parcel.writeString(user.avatarExt);
            parcel.writeString(user.clientAchievement);
            parcel.writeString(user.email);
            parcel.writeString(user.status);
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public static fitness.online.app.model.pojo.legacy.common.user.User read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A number already in the collection means this user was read earlier from the same
        // parcel, so the existing object is returned and no fields are read.
        if (identityMap.containsKey(identity)) {
            // A reserved slot that is not yet filled means the parcel refers back to a user still
            // being built; that cannot be resolved, so reading stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (fitness.online.app.model.pojo.legacy.common.user.User) identityMap.get(identity);
        } else {
            // Reserves a slot and stores the new empty user under it before any field is read, so
            // the object is registered while its fields are filled in.
            int key = identityMap.reserve();
            fitness.online.app.model.pojo.legacy.common.user.User user = new fitness.online.app.model.pojo.legacy.common.user.User();
            identityMap.put(key, user);
            java.lang.String birthday = parcel.readString();
            user.birthday = birthday;

            java.lang.String lastName = parcel.readString();
            user.lastName = lastName;

            java.lang.String gender = parcel.readString();
            user.gender = gender;

            java.lang.String avatarUrl = parcel.readString();
            user.avatarUrl = avatarUrl;

            java.lang.String about = parcel.readString();
            user.about = about;

            java.lang.String avatar = parcel.readString();
            user.avatar = avatar;

            java.lang.String clientFitnessClub = parcel.readString();
            user.clientFitnessClub = clientFitnessClub;

            java.lang.String type = parcel.readString();
            user.type = type;

            java.lang.String firstName = parcel.readString();
            user.firstName = firstName;

            java.lang.String trainerAchievements = parcel.readString();
            user.trainerAchievements = trainerAchievements;

            Boolean online;
            // The marker int is read first, and a second int is read only when the marker is not
            // negative; 1 maps to true and any other value to false.
            if (parcel.readInt() < 0) {
                online = null;
            } else {
                online = parcel.readInt() == 1;
            }
            user.online = online;

            java.lang.String location = parcel.readString();
            user.location = location;

            Long id;
            if (parcel.readInt() < 0) {
                id = null;
            } else {
                id = parcel.readLong();
            }
            user.id = id;

            java.lang.String avatarExt = parcel.readString();
            user.avatarExt = avatarExt;

            java.lang.String clientAchievement = parcel.readString();
            user.clientAchievement = clientAchievement;

            java.lang.String email = parcel.readString();
            user.email = email;

            java.lang.String status = parcel.readString();
            user.status = status;

            // Stores the finished user under the number read from the parcel, so later references
            // carrying that number resolve to this object.
            identityMap.put(identity, user);
            return user;
        }
    }

    public static final Parcelable.Creator<fitness.online.app.model.pojo.legacy.common.user.User$$Parcelable> CREATOR = new Parcelable.Creator<fitness.online.app.model.pojo.legacy.common.user.User$$Parcelable>() {


        public fitness.online.app.model.pojo.legacy.common.user.User$$Parcelable createFromParcel(Parcel parcel) {
            // Uses a fresh identity collection per parcel, matching writeToParcel.
            return new fitness.online.app.model.pojo.legacy.common.user.User$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public fitness.online.app.model.pojo.legacy.common.user.User$$Parcelable[] newArray(int size) {
            return new fitness.online.app.model.pojo.legacy.common.user.User$$Parcelable[size];
        }
    };
}
