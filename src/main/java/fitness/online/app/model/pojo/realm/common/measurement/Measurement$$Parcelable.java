/*
 * Converts a Measurement to and from an Android Parcel, wrapping the instance as a Parcelable that
 * Parceler can unwrap through getParcel. writeToParcel and the CREATOR each start a new
 * IdentityCollection and pass it to the static write or read. Those methods walk every field in
 * one fixed order and pass the same collection on to Asset$$Parcelable for the three single
 * photos. read must consume exactly the sequence that write produced, so any field that is added,
 * removed or moved has to change in both methods alike. Persisted fields go through the realm
 * proxy accessors, while the @Ignore fields are read and assigned directly.
 */
package fitness.online.app.model.pojo.realm.common.measurement;

import android.os.Parcelable;

public class Measurement$$Parcelable
		implements android.os.Parcelable, org.parceler.ParcelWrapper<fitness.online.app.model.pojo.realm.common.measurement.Measurement>
{
	/**
	 * The wrapped instance, held by reference; write serialises it and getParcel hands it back.
	 */
	private fitness.online.app.model.pojo.realm.common.measurement.Measurement measurement$$0;

	/**
	 * Rebuilds the wrapper from a Parcel; each createFromParcel call begins with an empty identity
	 * collection, so identities are matched only within that one top-level read.
	 */
	public static final Parcelable.Creator<Measurement$$Parcelable> CREATOR = new Parcelable.Creator<Measurement$$Parcelable>()
	{
		@Override
		public Measurement$$Parcelable createFromParcel(android.os.Parcel parcel)
		{
			return new Measurement$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		@Override
		public Measurement$$Parcelable[] newArray(int size)
		{
			// Returns an array of nulls of the requested length, as Parcelable.Creator requires
			// for typed arrays.
			return new Measurement$$Parcelable[size];
		}
	};

	/**
	 * Stores the reference without copying it, so changes made to the measurement afterwards
	 * appear in any later writeToParcel.
	 */
	public Measurement$$Parcelable(fitness.online.app.model.pojo.realm.common.measurement.Measurement measurement$$2)
	{
		measurement$$0 = measurement$$2;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags)
	{
		// A new collection per call keeps identity tracking limited to this one parcel.
		write(measurement$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
	}

	/**
	 * Appends one measurement to the parcel. When the lookup in identityMap$$0 gives anything
	 * other than -1, only that int is written and no fields follow. Otherwise an int from the
	 * collection comes first, then every field in the order read expects. Nested Asset writes
	 * receive the same collection.
	 */
	public static void write(fitness.online.app.model.pojo.realm.common.measurement.Measurement measurement$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$0)
	{
		int identity$$0 = identityMap$$0.b(measurement$$1);
		if (identity$$0 != -1)
		{
			parcel$$1.writeInt(identity$$0);
		}
		else
		{
			// This leading int is the first thing read takes, before any field, and it decides
			// whether read rebuilds the object.
			parcel$$1.writeInt(identityMap$$0.d(measurement$$1));
			// Persisted values are fetched through the realm proxy interface rather than the
			// fields, so the cast requires the instance to implement that interface.
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$shoulders());
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$chest());
			parcel$$1.writeInt(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$clientId());
			// A nullable Integer is stored as a marker followed by the value. For example, null
			// becomes just -1, while 12 becomes 1 followed by 12. read tests the marker for < 0
			// and reads the second int only when the marker is not negative.
			if (((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$everydayLoad() == null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$everydayLoad().intValue());
			}
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$thigh());
			// The @Ignore rightPhoto field is written as it stands rather than through
			// getRightPhoto, so no search of photos happens here.
			fitness.online.app.model.pojo.realm.common.Asset$$Parcelable.write(measurement$$1.rightPhoto, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$weight());
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$neck());
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$wrist());
			// writeSerializable lets a null Date travel as null; read casts the result back to
			// Date.
			parcel$$1.writeSerializable(measurement$$1.measuredAtDate);
			fitness.online.app.model.pojo.realm.common.Asset$$Parcelable.write(measurement$$1.centerPhoto, parcel$$1, flags, identityMap$$0);
			// RealmListParcelConverter writes the photo list, and its fromParcel_2 must consume
			// exactly what toParcel writes at this position.
			new fitness.online.app.model.pojo.realm.RealmListParcelConverter().toParcel(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$photos(), parcel$$1);
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$shin());
			fitness.online.app.model.pojo.realm.common.Asset$$Parcelable.write(measurement$$1.leftPhoto, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$trainerName());
			parcel$$1.writeString(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$mission());
			parcel$$1.writeString(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$measuredAt());
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$waist());
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$buttocks());
			// id uses the same -1, or 1-then-value, encoding as everydayLoad, so a measurement
			// without a primary key comes back with a null id.
			if (((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$id() == null)
			{
				parcel$$1.writeInt(-1);
			}
			else
			{
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$id());
			}
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$forearm());
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$biceps());
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$ankle());
			parcel$$1.writeDouble(((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$1).realmGet$height());
		}
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public fitness.online.app.model.pojo.realm.common.measurement.Measurement getParcel()
	{
		// Returns the instance given to the constructor, or the one built by createFromParcel.
		return measurement$$0;
	}

	/**
	 * Rebuilds one measurement from the current parcel position, filling fields in the same order
	 * that write emitted them, and returns it.
	 */
	public static fitness.online.app.model.pojo.realm.common.measurement.Measurement read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$2)
	{
		int identity$$1 = parcel$$2.readInt();
		// When this check passes, no fields are read for this identity. Instead, the instance
		// stored under it in the collection's map is returned, or a ParcelerRuntimeException
		// reporting an instance loop is thrown if the second check also passes.
		if (identityMap$$2.a(identity$$1))
		{
			if (identityMap$$2.c(identity$$1))
			{
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (fitness.online.app.model.pojo.realm.common.measurement.Measurement) identityMap$$2.a.get(identity$$1);
		}
		else
		{
			int key$$0 = identityMap$$2.d(org.parceler.IdentityCollection.b);
			// The no-arg constructor leaves id null until the parcel's value is set further down.
			fitness.online.app.model.pojo.realm.common.measurement.Measurement measurement$$3 = new fitness.online.app.model.pojo.realm.common.measurement.Measurement();
			// The empty instance goes into the collection before any field is read, and the nested
			// Asset reads below receive the same collection.
			identityMap$$2.e(key$$0, measurement$$3);
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$shoulders(parcel$$2.readDouble());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$chest(parcel$$2.readDouble());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$clientId(parcel$$2.readInt());
			// Marker for the nullable everydayLoad. A negative marker means null and no value int
			// follows, so the second readInt is skipped; reading it anyway would shift every later
			// field by four bytes.
			int int$$0 = parcel$$2.readInt();
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$everydayLoad(int$$0 < 0 ? (java.lang.Integer) null : Integer.valueOf(parcel$$2.readInt()));
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$thigh(parcel$$2.readDouble());
			((fitness.online.app.model.pojo.realm.common.measurement.Measurement) measurement$$3).rightPhoto = fitness.online.app.model.pojo.realm.common.Asset$$Parcelable.read(parcel$$2, identityMap$$2);
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$weight(parcel$$2.readDouble());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$neck(parcel$$2.readDouble());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$wrist(parcel$$2.readDouble());
			((fitness.online.app.model.pojo.realm.common.measurement.Measurement) measurement$$3).measuredAtDate = (java.util.Date) parcel$$2.readSerializable();
			((fitness.online.app.model.pojo.realm.common.measurement.Measurement) measurement$$3).centerPhoto = fitness.online.app.model.pojo.realm.common.Asset$$Parcelable.read(parcel$$2, identityMap$$2);
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$photos(new fitness.online.app.model.pojo.realm.RealmListParcelConverter().fromParcel_2(parcel$$2));
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$shin(parcel$$2.readDouble());
			((fitness.online.app.model.pojo.realm.common.measurement.Measurement) measurement$$3).leftPhoto = fitness.online.app.model.pojo.realm.common.Asset$$Parcelable.read(parcel$$2, identityMap$$2);
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$trainerName(parcel$$2.readString());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$mission(parcel$$2.readString());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$measuredAt(parcel$$2.readString());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$waist(parcel$$2.readDouble());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$buttocks(parcel$$2.readDouble());
			// Same marker scheme for id, which is the primary key and may be null.
			int int$$1 = parcel$$2.readInt();
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$id(int$$1 < 0 ? (java.lang.Integer) null : Integer.valueOf(parcel$$2.readInt()));
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$forearm(parcel$$2.readDouble());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$biceps(parcel$$2.readDouble());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$ankle(parcel$$2.readDouble());
			((io.realm.fitness_online_app_model_pojo_realm_common_measurement_MeasurementRealmProxyInterface) measurement$$3).realmSet$height(parcel$$2.readDouble());
			// Stored again under the identity read at the start, and only once every field has
			// been set.
			identityMap$$2.e(identity$$1, measurement$$3);
			return measurement$$3;
		}
	}
}
