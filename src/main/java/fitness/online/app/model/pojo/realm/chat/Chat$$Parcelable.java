/*
 * Wraps a Chat so it can cross Android Parcel boundaries, writing and reading its fields in one
 * fixed order. writeToParcel and CREATOR each start a fresh IdentityCollection, so within one pass
 * a Chat is written in full once and later references write only its identity number. read must
 * consume exactly what write produced, in the same sequence: identity, name, id flag with optional
 * id, local flag.
 */
package fitness.online.app.model.pojo.realm.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Chat$$Parcelable implements Parcelable, ParcelWrapper<Chat> {


    private Chat chat;

    public Chat$$Parcelable(Chat chat) {
        this.chat = chat;
    }


    @Override
    public Chat getParcel() {
        return chat;
    }

    public static final Parcelable.Creator<Chat$$Parcelable> CREATOR = new Parcelable.Creator<Chat$$Parcelable>() {
        @Override
        public Chat$$Parcelable createFromParcel(Parcel parcel) {
            return new Chat$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Chat$$Parcelable[] newArray(int size) {
            return new Chat$$Parcelable[size];
        }
    };

    /**
     * If the identity was already seen, the stored instance is returned; a reserved but unfinished
     * slot means the object is being referenced while still under construction, so it throws
     * instead.
     */
    public static Chat read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Chat) identityMap.get(identity);
        }

        // The new Chat is stored under a reserved slot before its fields are read, and under the
        // stream identity once they are all set.
        int reservation = identityMap.reserve();
        Chat chat = new Chat();
        identityMap.put(reservation, chat);
        chat.realmSet$name(parcel.readString());
        // The first int is a presence flag: for id 7 the stream holds 1 then 7, so the second
        // readInt yields 7; for a null id only -1 was written, and no second int is read.
        chat.realmSet$id(parcel.readInt() < 0 ? null : parcel.readInt());
        chat.realmSet$local(parcel.readInt() == 1);
        identityMap.put(identity, chat);
        return chat;
    }

    public static void write(Chat chat, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this Chat has not been written in this pass, so its fields follow
        // the newly assigned identity; any other value is written alone as a back reference.
        int identity = identityMap.getKey(chat);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(chat));
            parcel.writeString(chat.realmGet$name());
            if (chat.realmGet$id() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(chat.realmGet$id());
            }
            parcel.writeInt(chat.realmGet$local() ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(chat, parcel, flags, new IdentityCollection());
    }
}
