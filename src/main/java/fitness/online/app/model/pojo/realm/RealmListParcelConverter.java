package fitness.online.app.model.pojo.realm;

import android.os.Parcel;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.Parcels;
import org.parceler.TypeRangeParcelConverter;

/**
 * Конвертер RealmList в Parcelable
 */

public class RealmListParcelConverter implements TypeRangeParcelConverter<RealmList<? extends RealmObject>, RealmList<? extends RealmObject>>
{
    /**
     * Written as the size of a null list, and read back by fromParcel as an ordinary count.
     */
    private static final int NULL = -1;

    /**
     * Конструктор
     */
    public RealmListParcelConverter()
    {
    }

    /**
     * Convert from a Parcel representation to the Java type.
     *
     * @param parcel The parcel to convert from
     * @return Converted Java object
     */
    @Override
    public RealmList<? extends RealmObject> fromParcel(Parcel parcel)
    {
        // A size of -1 skips the loop, so a null list comes back as an empty RealmList, not null.
        int size = parcel.readInt();
        RealmList<RealmObject> objects = new RealmList<>();
        for(int i = 0; i < size; i++)
        {
            // Every element must have been written with Parcels.wrap, as toParcel does. This
            // converter's class loader is used to read it.
            objects.add((RealmObject) Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader())));
        }
        return objects;
    }

    /**
     * Convert from the Java type to the Parcel representation.
     *
     * @param object Object to convert to parcel
     * @param parcel The parcel to convert to
     */
    @Override
    public void toParcel(RealmList<? extends RealmObject> object, Parcel parcel)
    {
        // The count comes first and the elements follow in list order. fromParcel relies on this
        // layout.
        parcel.writeInt(object == null ? NULL : object.size());
        if(object != null)
        {
            for(RealmObject realmObject : object)
            {
                parcel.writeParcelable(Parcels.wrap(realmObject), 0);
            }
        }
    }
}
