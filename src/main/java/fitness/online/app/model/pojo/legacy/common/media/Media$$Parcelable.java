/*
 * Parceler wrapper that writes a Media to an Android Parcel and reads it back field by field. An
 * IdentityCollection gives each instance an id, so a Media already handled in the same pass
 * travels as just its id and comes back as the same object. Each nullable number is preceded by a
 * marker, -1 for null or 1 for present. read must consume the fields in exactly the order that
 * write emits them, or every later field is misread.
 */
package fitness.online.app.model.pojo.legacy.common.media;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Media$$Parcelable
    implements Parcelable, ParcelWrapper<Media>
{


  /**
   * Each createFromParcel call starts a fresh identity collection, so shared instances are tracked
   * only within one read.
   */
  public static final Parcelable.Creator<Media$$Parcelable> CREATOR = new Parcelable.Creator<Media$$Parcelable>() {

    public Media$$Parcelable createFromParcel(Parcel parcel) {
      return new Media$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public Media$$Parcelable[] newArray(int size) {
      return new Media$$Parcelable[size] ;
    }

  };
  private Media media;

  public Media$$Parcelable(Media media) {
    this.media = media;
  }

  public Media getParcel() {
    return media;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(media, parcel, flags, new IdentityCollection());
  }

  public static void write(Media media, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written. If the instance was already written, only
    // its existing id goes out and its fields are skipped.
    int identity = identityMap .getKey(media);
    if (identity!= -1) {
      parcel .writeInt(identity);
      return;
    }
    // The id returned by put is written first, which matches the readInt at the start of read.
    parcel .writeInt(identityMap .put(media));
    parcel .writeString(((Media)media).ext);
    // Marker scheme: a null writes just -1, while a value writes 1 and then the value. For
    // example, sequence 3 writes 1 then 3.
    if (((Media)media).sequence == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      parcel .writeInt(((Media)media).sequence);
    }
    parcel .writeString(((Media)media).mediaUrl);
    if (((Media)media).width == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      parcel .writeInt(((Media)media).width);
    }
    if (((Media)media).id == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      parcel .writeLong(((Media)media).id);
    }
    // Strings need no marker, because writeString and readString carry null themselves.
    parcel .writeString(((Media)media).media);
    parcel .writeString(((Media)media).type);
    if (((Media)media).height == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      parcel .writeInt(((Media)media).height);
    }
  }

  public static  Media read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      // A reserved id has no finished object behind it, so reading stops with an exception rather
      // than returning a half-built Media.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((Media) identityMap .get(identity));
    }
    // Reserves a slot and fills it with the new Media before any field is read. After all fields
    // are read, the Media is also registered under the id from the parcel.
    int reservation = identityMap .reserve();
    Media media = new Media();
    identityMap .put(reservation, media);
    ((Media)media).ext = parcel .readString();
    ((Media)media).sequence = ((parcel .readInt() < 0)?null:parcel .readInt());
    ((Media)media).mediaUrl = parcel .readString();
    ((Media)media).width = ((parcel .readInt() < 0)?null:parcel .readInt());
    ((Media)media).id = ((parcel .readInt() < 0)?null:parcel .readLong());
    ((Media)media).media = parcel .readString();
    ((Media)media).type = parcel .readString();
    ((Media)media).height = ((parcel .readInt() < 0)?null:parcel .readInt());
    // Maps the parcel's id to this instance, so later back-references to that id resolve to this
    // same object.
    identityMap .put(identity, media);
    return media;
  }

  /**
   * No file descriptors are written, so no special content flags are reported.
   */
  public int describeContents() {
    return  0;
  }

}
