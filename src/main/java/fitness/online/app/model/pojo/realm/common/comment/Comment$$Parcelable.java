/*
 * Wraps a Comment so it can travel through an Android Parcel, with Parceler's IdentityCollection
 * tracking which instances have already been written. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Those two methods must handle
 * fields in exactly the same order: createdAt, guid, id, body, updateTimeStamp, userId, status.
 * Nullable Integer fields are preceded by a marker int so the reader knows whether a value
 * follows.
 */
package fitness.online.app.model.pojo.realm.common.comment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Comment$$Parcelable implements Parcelable, ParcelWrapper<fitness.online.app.model.pojo.realm.common.comment.Comment> {

private fitness.online.app.model.pojo.realm.common.comment.Comment comment$$0;

public Comment$$Parcelable(fitness.online.app.model.pojo.realm.common.comment.Comment comment$$2) {
    comment$$0 = comment$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(comment$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(fitness.online.app.model.pojo.realm.common.comment.Comment comment$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // A Comment already recorded in this collection is written only as its key, and read turns
    // that key back into the earlier instance.
    int identity = identityCollection$$0.getKey(comment$$1);
    if (identity != -1) {
        parcel$$1.writeInt(identity);
        return;
    }
    // put registers the instance and returns its new key, which precedes the fields so read can
    // recognise the same object later in the parcel.
    parcel$$1.writeInt(identityCollection$$0.put(comment$$1));
    parcel$$1.writeString(comment$$1.realmGet$createdAt());
    parcel$$1.writeString(comment$$1.realmGet$guid());
    // -1 marks a null value, 1 is followed by the value
    if (comment$$1.realmGet$id() == null) {
        parcel$$1.writeInt(-1);
    } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(comment$$1.realmGet$id());
    }
    parcel$$1.writeString(comment$$1.realmGet$body());
    // updateTimeStamp is a primitive long, so it never needs a null marker.
    parcel$$1.writeLong(comment$$1.realmGet$updateTimeStamp());
    if (comment$$1.realmGet$userId() == null) {
        parcel$$1.writeInt(-1);
    } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(comment$$1.realmGet$userId());
    }
    parcel$$1.writeString(comment$$1.realmGet$status());
}

@Override
public int describeContents() {
    // No file descriptors are written, so there are no special contents to report.
    return 0;
}

@Override
public fitness.online.app.model.pojo.realm.common.comment.Comment getParcel() {
    return comment$$0;
}

public static final Parcelable.Creator<Comment$$Parcelable> CREATOR = new Creator<Comment$$Parcelable>() {
    @Override
    public Comment$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
        return new Comment$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Comment$$Parcelable[] newArray(int size) {
        return new Comment$$Parcelable[size];
    }
};

public static fitness.online.app.model.pojo.realm.common.comment.Comment read(android.os.Parcel parcel$$3, IdentityCollection identityCollection$$1) {
    int identity$$0 = parcel$$3.readInt();
    // A key seen before either resolves to the instance already built or, if it is still only
    // reserved, means read has re-entered an object it has not finished, and it stops with an
    // exception.
    if (identityCollection$$1.containsKey(identity$$0)) {
        if (identityCollection$$1.isReserved(identity$$0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (Comment) identityCollection$$1.get(identity$$0);
    }
    Comment comment$$3 = new Comment();
    // The new instance is registered under a reserved key before any field is read, and only
    // afterwards under the key taken from the parcel.
    int id$$1 = identityCollection$$1.reserve();
    identityCollection$$1.put(id$$1, comment$$3);
    comment$$3.realmSet$createdAt(parcel$$3.readString());
    comment$$3.realmSet$guid(parcel$$3.readString());
    // The marker is read first and the value is read only when the marker is not negative. An id
    // of 42 arrives as 1 then 42 and gives 42, while a null arrives as -1 and gives null without
    // consuming another int.
    comment$$3.realmSet$id(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt());
    comment$$3.realmSet$body(parcel$$3.readString());
    comment$$3.realmSet$updateTimeStamp(parcel$$3.readLong());
    comment$$3.realmSet$userId(parcel$$3.readInt() < 0 ? null : parcel$$3.readInt());
    comment$$3.realmSet$status(parcel$$3.readString());
    identityCollection$$1.put(identity$$0, comment$$3);
    return comment$$3;
}

}
