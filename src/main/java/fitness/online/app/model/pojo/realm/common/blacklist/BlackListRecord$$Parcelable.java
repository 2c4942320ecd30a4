/*
 * Writes a BlackListRecord into an Android Parcel and reads it back through Parceler's
 * IdentityCollection, so an instance seen twice is stored once and later only referenced by its
 * key. The static write and read methods must handle the fields in the same order:
 * hidePostComments, blocked, denyCommentMyPosts, id, denyIncomingMessages, userId, hidePosts. The
 * CREATOR uses read to rebuild the wrapper on the receiving side.
 */
package fitness.online.app.model.pojo.realm.common.blacklist;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BlackListRecord$$Parcelable implements Parcelable, ParcelWrapper<fitness.online.app.model.pojo.realm.common.blacklist.BlackListRecord> {

    private BlackListRecord blackListRecord$$0;

    public BlackListRecord$$Parcelable(BlackListRecord blackListRecord$$2) {
        blackListRecord$$0 = blackListRecord$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a fresh identity map, so sharing of instances is only
        // tracked within this one parcel.
        write(blackListRecord$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(BlackListRecord blackListRecord$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // An instance already in the map is written as its key alone, with no fields following it.
        int identity$$0 = identityMap$$0.getKey(blackListRecord$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The new key is written before the fields, which is the first int read expects.
            parcel$$1.writeInt(identityMap$$0.put(blackListRecord$$1));
            // A nullable Boolean takes one int (-1) for null, otherwise two ints: 1 and then the
            // value as 1 or 0. For example, TRUE gives 1,1, FALSE gives 1,0 and null gives -1.
            if (blackListRecord$$1.realmGet$hidePostComments() == null) parcel$$1.writeInt(-1); else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(blackListRecord$$1.realmGet$hidePostComments() ? 1 : 0);
            }
            if (blackListRecord$$1.realmGet$blocked() == null) parcel$$1.writeInt(-1); else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(blackListRecord$$1.realmGet$blocked() ? 1 : 0);
            }
            if (blackListRecord$$1.realmGet$denyCommentMyPosts() == null) parcel$$1.writeInt(-1); else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(blackListRecord$$1.realmGet$denyCommentMyPosts() ? 1 : 0);
            }
            // Plain int fields are written as a single int with no null marker.
            parcel$$1.writeInt(blackListRecord$$1.realmGet$id());
            if (blackListRecord$$1.realmGet$denyIncomingMessages() == null) parcel$$1.writeInt(-1); else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(blackListRecord$$1.realmGet$denyIncomingMessages() ? 1 : 0);
            }
            parcel$$1.writeInt(blackListRecord$$1.realmGet$userId());
            if (blackListRecord$$1.realmGet$hidePosts() == null) parcel$$1.writeInt(-1); else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(blackListRecord$$1.realmGet$hidePosts() ? 1 : 0);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public fitness.online.app.model.pojo.realm.common.blacklist.BlackListRecord getParcel() {
        return blackListRecord$$0;
    }

    public static final Parcelable.Creator<BlackListRecord$$Parcelable> CREATOR = new Parcelable.Creator<BlackListRecord$$Parcelable>() {
        @Override
        public BlackListRecord$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Reading also starts with a fresh identity map, matching the fresh map used by
            // writeToParcel.
            return new BlackListRecord$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public BlackListRecord$$Parcelable[] newArray(int size) {
            return new BlackListRecord$$Parcelable[size];
        }
    };

    public static BlackListRecord read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4.readInt();
        // A known key returns the instance already built. A key that is still reserved means the
        // instance is referenced while its own fields are being read, so reading stops with an
        // exception.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BlackListRecord) identityMap$$1.get(identity$$1);
        }
        // The slot is reserved and filled before the fields are read, so the instance already has
        // a place in the map while they are read.
        int realId=identityMap$$1.reserve();
        BlackListRecord blackListRecord$$3 = new BlackListRecord();
        identityMap$$1.put(realId, blackListRecord$$3);
        // The marker is read first; only when it is not negative does the second readInt take the
        // value, so a null uses one int, just as on the write side.
        blackListRecord$$3.realmSet$hidePostComments(parcel$$4.readInt() < 0 ? null : Boolean.valueOf(parcel$$4.readInt() == 1));
        blackListRecord$$3.realmSet$blocked(parcel$$4.readInt() < 0 ? null : Boolean.valueOf(parcel$$4.readInt() == 1));
        blackListRecord$$3.realmSet$denyCommentMyPosts(parcel$$4.readInt() < 0 ? null : Boolean.valueOf(parcel$$4.readInt() == 1));
        // The realmSet$ setters store the values exactly as written, without the flag cascade that
        // setBlocked and setHidePostComments apply.
        blackListRecord$$3.realmSet$id((int)(parcel$$4.readInt()));
        blackListRecord$$3.realmSet$denyIncomingMessages(parcel$$4.readInt() < 0 ? null : Boolean.valueOf(parcel$$4.readInt() == 1));
        blackListRecord$$3.realmSet$userId((int)(parcel$$4.readInt()));
        blackListRecord$$3.realmSet$hidePosts(parcel$$4.readInt() < 0 ? null : Boolean.valueOf(parcel$$4.readInt() == 1));
        // Maps the parcel's own key to the instance, so later references to this key return the
        // same object.
        identityMap$$1.put(identity$$1, blackListRecord$$3);
        return blackListRecord$$3;
    }
}
