/*
 * Wraps a Message for Parcel transport, writing its fields in a fixed order that read consumes in
 * exactly the same order. The sender and the media go through MessageUser$$Parcelable and
 * Media$$Parcelable with the same IdentityCollection, so the whole object graph shares one
 * identity numbering. The from field travels here even though Message keeps it out of Realm
 * storage.
 */
package fitness.online.app.model.pojo.realm.chat;

import android.os.Parcel;
import android.os.Parcelable;

import fitness.online.app.model.pojo.realm.common.media.Media$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Message$$Parcelable implements Parcelable, ParcelWrapper<Message> {

    private Message message;

    public Message$$Parcelable(Message message) {
        this.message = message;
    }

    @Override
    public Message getParcel() {
        return message;
    }

    public static final Parcelable.Creator<Message$$Parcelable> CREATOR = new Parcelable.Creator<Message$$Parcelable>() {
        @Override
        public Message$$Parcelable createFromParcel(Parcel parcel) {
            return new Message$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Message$$Parcelable[] newArray(int size) {
            return new Message$$Parcelable[size];
        }
    };

    /**
     * Stream layout: identity, messageUid, toId, chatId, sender, id, media, body, type, fromId,
     * status, timestamp. Adding a field means inserting it at the same position here and in write.
     */
    public static Message read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // If a is true for this identity, a true d aborts with an instance-loop error; otherwise
        // the object that b yields is returned without reading further.
        if (identityMap.a(identity)) {
            if (identityMap.d(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Message) identityMap.b(identity);
        }

        // The Message is stored under the slot from g before its nested sender and media are read,
        // and under the stream identity once every field is set.
        int reservation = identityMap.g();
        Message message = new Message();
        identityMap.f(reservation, message);
        message.realmSet$messageUid(parcel.readString());
        message.realmSet$toId(parcel.readInt());
        message.realmSet$chatId(parcel.readString());
        message.from = MessageUser$$Parcelable.read(parcel, identityMap);
        message.realmSet$id(parcel.readString());
        message.realmSet$media(Media$$Parcelable.read(parcel, identityMap));
        message.realmSet$body(parcel.readString());
        message.realmSet$type(parcel.readString());
        message.realmSet$fromId(parcel.readInt());
        message.realmSet$status(parcel.readString());
        message.realmSet$timestamp(parcel.readLong());
        identityMap.f(identity, message);
        return message;
    }

    public static void write(Message message, Parcel parcel, int flags, IdentityCollection identityMap) {
        // When c returns -1, the int from e is written, followed by every field; any other value
        // is written alone as a back reference.
        int identity = identityMap.c(message);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.e(message));
            parcel.writeString(message.realmGet$messageUid());
            parcel.writeInt(message.realmGet$toId());
            parcel.writeString(message.realmGet$chatId());
            MessageUser$$Parcelable.write(message.from, parcel, flags, identityMap);
            parcel.writeString(message.realmGet$id());
            Media$$Parcelable.write(message.realmGet$media(), parcel, flags, identityMap);
            parcel.writeString(message.realmGet$body());
            parcel.writeString(message.realmGet$type());
            parcel.writeInt(message.realmGet$fromId());
            parcel.writeString(message.realmGet$status());
            parcel.writeLong(message.realmGet$timestamp());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(message, parcel, flags, new IdentityCollection());
    }
}
