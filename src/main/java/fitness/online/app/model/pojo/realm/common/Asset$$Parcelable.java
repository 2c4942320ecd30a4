/*
 * Converts an Asset to and from an Android Parcel. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read, which can also be called with
 * a collection shared across a larger object graph. write emits an identity key and then, only for
 * an Asset not seen before in that collection, its six fields in a fixed order. read consumes
 * exactly that order, so the two methods must always change together.
 */
package fitness.online.app.model.pojo.realm.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Asset$$Parcelable implements Parcelable, ParcelWrapper<fitness.online.app.model.pojo.realm.common.Asset> {

    /**
     * The wrapped Asset. The constructor sets it, getParcel returns it and writeToParcel
     * serializes it.
     */
    private fitness.online.app.model.pojo.realm.common.Asset asset;

    public Asset$$Parcelable(fitness.online.app.model.pojo.realm.common.Asset arg$asset) {
        asset = arg$asset;
    }

    @Override
    public fitness.online.app.model.pojo.realm.common.Asset getParcel() {
        return asset;
    }

    public static final Parcelable.Creator<fitness.online.app.model.pojo.realm.common.Asset$$Parcelable> CREATOR = new Parcelable.Creator<fitness.online.app.model.pojo.realm.common.Asset$$Parcelable>() {

        @Override
        public fitness.online.app.model.pojo.realm.common.Asset$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a new identity map, so repeated references are resolved only
            // within this one parcel.
            return new fitness.online.app.model.pojo.realm.common.Asset$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public fitness.online.app.model.pojo.realm.common.Asset$$Parcelable[] newArray(int size) {
            return new fitness.online.app.model.pojo.realm.common.Asset$$Parcelable[size];
        }
    };

    public static fitness.online.app.model.pojo.realm.common.Asset read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        // A key already in the map means this Asset was read earlier from the same parcel, so the
        // cached object is returned. A reserved key that is not yet filled means the object is
        // still being built; it is rejected because returning it would recurse without end.
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (fitness.online.app.model.pojo.realm.common.Asset) identityMap.get(id);
        }

        // The slot is reserved and filled before any field is read, so nested reads that reach
        // this key find the object or detect the loop.
        int parcelerId = identityMap.reserve();

        fitness.online.app.model.pojo.realm.common.Asset asset = new fitness.online.app.model.pojo.realm.common.Asset();
        identityMap.put(parcelerId, asset);
        
        // Each nullable Integer is read as a flag and then, only if the flag is not negative, a
        // value. The first readInt takes the flag and the second takes the value: -1 gives null,
        // while 1 followed by 7 gives 7.
        asset.realmSet$sequence(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        asset.realmSet$assetId(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        asset.realmSet$photo(parcel.readString());
        asset.realmSet$guid(parcel.readString());
        asset.realmSet$id(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        asset.realmSet$status(parcel.readString());
        // Also registers the object under the key that write emitted, so later occurrences of that
        // key in this parcel return this same instance.
        identityMap.put(id, asset);
        return asset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(asset, parcel, flags, new IdentityCollection());
    }

    public static void write(fitness.online.app.model.pojo.realm.common.Asset asset, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an Asset not yet written with this collection. An Asset that is
        // already known is written as its key alone, with no fields.
        int id = identityMap.getKey(asset);
        if (id != -1) {
        	parcel.writeInt(id);
        }
        else {
        	// put assigns and returns a new key, which is written first so read can register the
        	// object under it.
        	parcel.writeInt(identityMap.put(asset));

            // A null is written as the flag -1 alone; a value is written as 1 followed by the int,
            // which matches the two reads in read.
            if (asset.realmGet$sequence() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(asset.realmGet$sequence());
            }
            if (asset.realmGet$assetId() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(asset.realmGet$assetId());
            }
            parcel.writeString(asset.realmGet$photo());
            parcel.writeString(asset.realmGet$guid());
            if (asset.realmGet$id() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(asset.realmGet$id());
            }
            parcel.writeString(asset.realmGet$status());
        }
    }
}
