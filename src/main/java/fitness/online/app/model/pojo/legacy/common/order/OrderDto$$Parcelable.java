/*
 * Wraps an OrderDto so it can travel in an Android Parcel, writing and reading its fields in one
 * fixed order. The write and read methods share an IdentityCollection: an object already seen in
 * the same parcel is stored once and later written only as its number, then restored as the same
 * instance. The nested trainer and client users go through User$$Parcelable with that same map.
 * read must consume values in exactly the order write emits them, so any field added to or moved
 * in one method must be matched in the other.
 */
package fitness.online.app.model.pojo.legacy.common.order;

import android.os.Parcel;
import android.os.Parcelable;

import fitness.online.app.model.pojo.legacy.common.user.User$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderDto$$Parcelable implements Parcelable, ParcelWrapper<OrderDto> {

    private OrderDto dto;

    public OrderDto$$Parcelable(OrderDto dto) {
        this.dto = dto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, so identities are shared only within
        // one parcel.
        write(dto, parcel, flags, new IdentityCollection());
    }

    /**
     * The identity key always goes out first. A key found in the map means this order was already
     * written in this parcel, so only the key is written. Otherwise put assigns a new key, which
     * precedes the fields.
     */
    public static void write(OrderDto dto, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(dto);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(dto));
            parcel.writeString(dto.serviceType);
            parcel.writeString(dto.paymentSystem);
            parcel.writeInt(dto.clientId);
            parcel.writeInt(dto.fee);
            parcel.writeString(dto.errorMessage);
            parcel.writeFloat(dto.payout);
            parcel.writeString(dto.serviceName);
            // Nullable Integer: a marker int of -1 for null, or 1 followed by the value; booleans
            // are written as 1 or 0.
            if (dto.number == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(dto.number);
            }
            parcel.writeString(dto.createdAt);
            parcel.writeString(dto.mission);
            parcel.writeInt(dto.clientRead ? 1 : 0);
            // The same identityMap is handed on so nested users share this parcel's identity
            // numbering.
            User$$Parcelable.write(dto.trainer, parcel, flags, identityMap);
            parcel.writeInt(dto.price);
            parcel.writeInt(dto.trainerRead ? 1 : 0);
            User$$Parcelable.write(dto.client, parcel, flags, identityMap);
            parcel.writeString(dto.comment);
            parcel.writeString(dto.currency);
            if (dto.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(dto.id);
            }
            parcel.writeInt(dto.trainerId);
            parcel.writeString(dto.status);
        }
    }

    @Override
    public OrderDto getParcel() {
        return dto;
    }

    /**
     * Android's entry point for unparcelling; each call starts with an empty IdentityCollection,
     * matching writeToParcel.
     */
    public static final Creator<OrderDto$$Parcelable> CREATOR = new Creator<OrderDto$$Parcelable>() {
        @Override
        public OrderDto$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderDto$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderDto$$Parcelable[] newArray(int i) {
            return new OrderDto$$Parcelable[i];
        }
    };

    /**
     * A key already in the map returns the instance built earlier. A key that is reserved but not
     * yet filled means this read is nested inside its own construction, which cannot be resolved,
     * so it throws.
     */
    public static OrderDto read(Parcel parcel, IdentityCollection identityMap) {
        OrderDto orderDto;
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                orderDto = (OrderDto)identityMap.get(identity);
            }
        } else {
            // The new object is registered under a reservation before its fields are read, so
            // nested reads that refer back to it find this instance.
            int reservation = identityMap.reserve();
            orderDto = new OrderDto();
            identityMap.put(reservation, orderDto);
            orderDto.serviceType = parcel.readString();
            orderDto.paymentSystem = parcel.readString();
            orderDto.clientId = parcel.readInt();
            orderDto.fee = parcel.readInt();
            orderDto.errorMessage = parcel.readString();
            orderDto.payout = parcel.readFloat();
            orderDto.serviceName = parcel.readString();
            // The first readInt is the presence marker; only when it is not negative is a second
            // readInt consumed as the value, matching the -1/1 written by write.
            orderDto.number = parcel.readInt() < 0 ? null : parcel.readInt();
            orderDto.createdAt = parcel.readString();
            orderDto.mission = parcel.readString();
            orderDto.clientRead = parcel.readInt() == 1;
            orderDto.trainer = User$$Parcelable.read(parcel, identityMap);
            orderDto.price = parcel.readInt();
            orderDto.trainerRead = parcel.readInt() == 1;
            orderDto.client = User$$Parcelable.read(parcel, identityMap);
            orderDto.comment = parcel.readString();
            orderDto.currency = parcel.readString();
            orderDto.id = parcel.readInt() < 0 ? null : parcel.readInt();
            orderDto.trainerId = parcel.readInt();
            orderDto.status = parcel.readString();
            // Also registers the object under the key read from the parcel, the key that later
            // back-references in this parcel carry.
            identityMap.put(identity, orderDto);
        }
        return orderDto;
    }

}
