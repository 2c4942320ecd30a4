/*
 * Wraps a UserLiked so Android can pass it inside a Parcel, writing its fields in one fixed order
 * and reading them back in exactly that order. writeToParcel and CREATOR each start a new
 * IdentityCollection and hand it to the static write and read methods. Those methods are public
 * and static, so they can also be called with a collection passed in from outside. Each record
 * starts with an int obtained from the collection, and the field values follow only on the branch
 * where c returned -1.
 */
package fitness.online.app.model.pojo.realm.common.post;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserLiked$$Parcelable
  implements Parcelable, ParcelWrapper<UserLiked>
{

  public static final Parcelable.Creator<UserLiked$$Parcelable> CREATOR = new Creator<UserLiked$$Parcelable>() {
    @Override
    public UserLiked$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection is made for each top-level read, so no state from one parcel
      // carries into another.
      return new UserLiked$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public UserLiked$$Parcelable[] newArray(int size) {
      return new UserLiked$$Parcelable[size];
    }
  };
  private UserLiked userLiked$$0;

  public UserLiked$$Parcelable(UserLiked userLiked) {
    userLiked$$0 = userLiked;
  }

  @Override
  public int describeContents() {
    // Returns 0 because only strings and an int are written, with no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(userLiked$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(UserLiked userLiked, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // If c gives anything other than -1, only that int is written and no fields follow, so read
    // must take its early-return branch for the same int.
    int identity = identityCollection.c(userLiked);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The writes below must stay in the same order and with the same types as the reads in read;
      // swapping any two would put values into the wrong fields.
      parcel.writeInt(identityCollection.e(userLiked));
      parcel.writeString(userLiked.realmGet$birthday());
      parcel.writeString(userLiked.realmGet$lastName());
      parcel.writeString(userLiked.realmGet$gender());
      parcel.writeString(userLiked.realmGet$avatarUrl());
      parcel.writeString(userLiked.realmGet$about());
      parcel.writeString(userLiked.realmGet$avatar());
      parcel.writeString(userLiked.realmGet$clientFitnessClub());
      parcel.writeString(userLiked.realmGet$type());
      parcel.writeString(userLiked.realmGet$firstName());
      parcel.writeString(userLiked.realmGet$location());
      // id is the only int field, sitting between location and avatarExt, and read calls readInt
      // at the same position.
      parcel.writeInt(userLiked.realmGet$id());
      parcel.writeString(userLiked.realmGet$avatarExt());
      parcel.writeString(userLiked.realmGet$clientAchievement());
      parcel.writeString(userLiked.realmGet$email());
    }
  }

  /**
   * Reads the leading int, then either returns an object resolved through the collection or builds
   * a new UserLiked from the fields that follow.
   */
  public static UserLiked read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.a(identity)) {
      if (identityCollection.d(identity)) {
        // Reached when a and d both return true for the identity; deserialization stops with an
        // exception instead of returning an object.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserLiked) identityCollection.b(identity);
    }
    int key = identityCollection.g();
    UserLiked userLiked = new UserLiked();
    // The new, still empty object is passed to f under the key from g before any field is read,
    // and again at the end under the identity read from the parcel.
    identityCollection.f(key, userLiked);
    userLiked.realmSet$birthday(parcel.readString());
    userLiked.realmSet$lastName(parcel.readString());
    userLiked.realmSet$gender(parcel.readString());
    userLiked.realmSet$avatarUrl(parcel.readString());
    userLiked.realmSet$about(parcel.readString());
    userLiked.realmSet$avatar(parcel.readString());
    userLiked.realmSet$clientFitnessClub(parcel.readString());
    userLiked.realmSet$type(parcel.readString());
    userLiked.realmSet$firstName(parcel.readString());
    userLiked.realmSet$location(parcel.readString());
    userLiked.realmSet$id(parcel.readInt());
    userLiked.realmSet$avatarExt(parcel.readString());
    userLiked.realmSet$clientAchievement(parcel.readString());
    userLiked.realmSet$email(parcel.readString());
    identityCollection.f(identity, userLiked);
    return userLiked;
  }

  @Override
  public UserLiked getParcel() {
    return userLiked$$0;
  }
}
