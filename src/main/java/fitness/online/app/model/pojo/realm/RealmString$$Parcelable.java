/*
 * Parceler wrapper that carries a RealmString in an Android Parcel by writing an identity key and,
 * the first time an instance is seen, its s value. An IdentityCollection tracks instances within
 * one top-level write or read: if one RealmString is written twice under the same collection, the
 * parcel holds key k with the string, then only k, and read returns the same object both times.
 * CREATOR rebuilds the wrapper through read.
 */
package fitness.online.app.model.pojo.realm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RealmString$$Parcelable
    implements Parcelable, ParcelWrapper<RealmString>
{

  private RealmString realmString;

  public RealmString$$Parcelable(RealmString realmString) {
    this.realmString = realmString;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection per call means identity keys only hold within this one parcel.
    write(realmString, parcel, flags, new IdentityCollection());
  }

  /**
   * Always writes one int. The string follows only when identityMap.getKey returned -1, and read must
   * consume exactly this layout.
   */
  public static void write(RealmString realmString, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey((Object)(realmString));
    if (identity != -1) {
      parcel.writeInt(identity);
    }  else {
      parcel.writeInt(identityMap.put(realmString));
      // Goes through realmGet$s so a Realm proxy supplies its stored value rather than the raw
      // field.
      parcel.writeString(realmString.realmGet$s());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public RealmString getParcel() {
    return realmString;
  }

  public static final Parcelable.Creator<RealmString$$Parcelable> CREATOR = new Parcelable.Creator<RealmString$$Parcelable>() {
    @Override
    public RealmString$$Parcelable createFromParcel(Parcel parcel) {
      return new RealmString$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RealmString$$Parcelable[] newArray(int size) {
      return new RealmString$$Parcelable[size];
    }
  };

  public static RealmString read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // When identityMap contains this identity, no string is read. If it is only reserved, reading
    // aborts; otherwise the instance already stored is returned.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    }  else {
      // The new object is registered under a reservation before its string is read, and under the
      // parcel's identity afterwards.
      int reservation = identityMap.reserve();
      RealmString realmString = new RealmString();
      identityMap.put(reservation, realmString);
      realmString.realmSet$s(parcel.readString());
      identityMap.put(identity, realmString);
      return realmString;
    } return (RealmString) identityMap.get(identity);
  }

}
