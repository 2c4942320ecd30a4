/*
 * Holds one measurement record, made up of scalar sizes, an optional everyday load, a text
 * timestamp and a list of photo assets. Realm stores it with id as primary key, Gson maps it from
 * JSON names, and Parceler carries it in parcels. The @Ignore fields are caches that Realm does
 * not persist. getMeasuredAtDate parses measuredAt on first use, and the left, right and center
 * photo getters search photos by sequence and keep any hit. setMeasuredAt clears the cached date,
 * while equals and hashCode look only at the persisted fields.
 */
package fitness.online.app.model.pojo.realm.common.measurement;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.realm.common.Asset;
import fitness.online.app.util.DateUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class Measurement extends RealmObject
{
	/**
	 * String forms of the id and measuredAt field names.
	 */
	public static final String FIELD_ID = "id";
	public static final String FIELD_MEASURED_AT = "measuredAt";

	/**
	 * Boxed so that a record can exist without a key; the constructor sets it to null.
	 */
	@PrimaryKey
	@SerializedName("id")
	Integer id;

	@SerializedName("client_id")
	int clientId;

	@SerializedName("height")
	double height;

	@SerializedName("weight")
	double weight;

	@SerializedName("neck")
	double neck;

	@SerializedName("mission")
	String mission;

	@SerializedName("trainer_fullname")
	String trainerName;

	@SerializedName("shoulders")
	double shoulders;

	@SerializedName("chest")
	double chest;

	@SerializedName("waist")
	double waist;

	@SerializedName("buttocks")
	double buttocks;

	/**
	 * Gson maps the left_ JSON names onto these unprefixed fields.
	 */
	@SerializedName("left_wrist")
	double wrist;

	@SerializedName("left_forearm")
	double forearm;

	@SerializedName("left_biceps")
	double biceps;

	@SerializedName("left_thigh")
	double thigh;

	@SerializedName("left_shin")
	double shin;

	@SerializedName("left_ankle")
	double ankle;

	@SerializedName("measured_at")
	String measuredAt;

	@SerializedName("photos")
	RealmList<Asset> photos;

	/**
	 * Nullable, unlike the other numbers; both the parcel format and equals treat null as a value
	 * of its own.
	 */
	@SerializedName("everyday_load")
	Integer everydayLoad;


	/**
	 * Cache for getMeasuredAtDate that Realm does not persist and that equals and hashCode ignore.
	 */
	@Ignore
	Date measuredAtDate;

	/**
	 * Caches the findTypedPhoto result for the Left sequence. Null means either not looked up yet
	 * or not found, so every call after a miss searches again.
	 */
	@Ignore
	Asset leftPhoto;

	@Ignore
	Asset rightPhoto;

	@Ignore
	Asset centerPhoto;


	/**
	 * id starts null, so a new measurement has no key until setId or a parcel read supplies one.
	 */
	public Measurement()
	{
		setId(null);
	}

	public double getAnkle()
	{
		return ankle;
	}

	public double getBiceps()
	{
		return biceps;
	}

	public double getButtocks()
	{
		return buttocks;
	}

	public double getChest()
	{
		return chest;
	}

	public double getForearm()
	{
		return forearm;
	}

	public double getHeight()
	{
		return height;
	}

	public Integer getId()
	{
		return id;
	}

	public Asset getLeftPhoto()
	{
		// A null cache, whether left by no lookup or by a failed one, triggers a fresh search of
		// photos.
		if (leftPhoto == null)
			leftPhoto = findTypedPhoto(MeasurementImage.Left);
		return leftPhoto;
	}

	public String getMeasuredAt()
	{
		return measuredAt;
	}

	public Date getMeasuredAtDate()
	{
		// Parsed lazily. A null result is stored as null, which leaves the next call to parse
		// again.
		if (measuredAtDate == null)
		{
			Date date;
			// Try a full date-time value first, then fall back to a plain date
			synchronized (DateUtils.class)
			{
				// Both parse calls run under the DateUtils class lock, so they do not interleave
				// with other code that synchronises on DateUtils.
				date = DateUtils.parseDateTime(measuredAt, true);
				if (date == null)
					date = DateUtils.parseDate(measuredAt);
			}
			measuredAtDate = date;
		}
		return measuredAtDate;
	}

	public double getNeck()
	{
		return neck;
	}

	public RealmList<Asset> getPhotos()
	{
		return photos;
	}

	public Asset getRightPhoto()
	{
		if (rightPhoto == null)
			rightPhoto = findTypedPhoto(MeasurementImage.Right);
		return rightPhoto;
	}

	public double getShin()
	{
		return shin;
	}

	public double getShoulders()
	{
		return shoulders;
	}

	public double getThigh()
	{
		return thigh;
	}

	public double getWaist()
	{
		return waist;
	}

	public double getWeight()
	{
		return weight;
	}

	public double getWrist()
	{
		return wrist;
	}

	public Asset getCenterPhoto()
	{
		if (centerPhoto == null)
			centerPhoto = findTypedPhoto(MeasurementImage.Center);
		return centerPhoto;
	}

	public int getClientId()
	{
		return clientId;
	}

	public void setClientId(final int _clientId)
	{
		clientId = _clientId;
	}

	public String getMission()
	{
		return mission;
	}

	public void setMission(final String _mission)
	{
		mission = _mission;
	}

	public String getTrainerName()
	{
		return trainerName;
	}

	public void setTrainerName(final String _trainerName)
	{
		trainerName = _trainerName;
	}

	public void setHeight(final double _height)
	{
		height = _height;
	}

	public void setWeight(final double _weight)
	{
		weight = _weight;
	}

	public void setNeck(final double _neck)
	{
		neck = _neck;
	}

	public void setShoulders(final double _shoulders)
	{
		shoulders = _shoulders;
	}

	public void setChest(final double _chest)
	{
		chest = _chest;
	}

	public void setWaist(final double _waist)
	{
		waist = _waist;
	}

	public void setButtocks(final double _buttocks)
	{
		buttocks = _buttocks;
	}

	public void setWrist(final double _wrist)
	{
		wrist = _wrist;
	}

	public void setForearm(final double _forearm)
	{
		forearm = _forearm;
	}

	public void setBiceps(final double _biceps)
	{
		biceps = _biceps;
	}

	public void setThigh(final double _thigh)
	{
		thigh = _thigh;
	}

	public void setShin(final double _shin)
	{
		shin = _shin;
	}

	public void setAnkle(final double _ankle)
	{
		ankle = _ankle;
	}

	public void setId(final Integer _id)
	{
		id = _id;
	}

	public void setMeasuredAt(final String _measuredAt)
	{
		measuredAt = _measuredAt;
		// Drops the cached Date so that the next getMeasuredAtDate parses the new text.
		measuredAtDate = null;
	}

	public void setPhotos(final RealmList<Asset> _photos)
	{
		photos = _photos;
	}

	public Integer getEverydayLoad()
	{
		return everydayLoad;
	}

	public void setEverydayLoad(final Integer _everydayLoad)
	{
		everydayLoad = _everydayLoad;
	}

	/**
	 * Linear scan that returns the first photo whose sequence equals the type's, or null when none
	 * match. For example, with sequences 2, 1, 1 and a type sequence of 1, the second element is
	 * returned. It expects photos to be set.
	 */
	private Asset findTypedPhoto(MeasurementImage type)
	{
		for (int i = 0; i < photos.size(); i++)
		{
			Asset photo = photos.get(i);
			if (photo.getSequence() == type.getSequence())
				return photo;
		}
		return null;
	}

	@Override
	public int hashCode()
	{
		// Uses the same persisted fields as equals and leaves out the four @Ignore caches, so a
		// parsed date or a found photo does not change the hash.
		return Objects.hash(
				id,
				clientId,
				height,
				weight,
				neck,
				mission,
				trainerName,
				shoulders,
				chest,
				waist,
				buttocks,
				wrist,
				forearm,
				biceps,
				thigh,
				shin,
				ankle,
				measuredAt,
				photos,
				everydayLoad
		);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Requires exactly the same runtime class, not just any Measurement.
		if (o == null || getClass() != o.getClass()) return false;
		Measurement that = (Measurement) o;
		// Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
		// consistent with the boxed doubles that Objects.hash uses.
		return clientId == that.clientId &&
				Double.compare(that.height, height) == 0 &&
				Double.compare(that.weight, weight) == 0 &&
				Double.compare(that.neck, neck) == 0 &&
				Double.compare(that.shoulders, shoulders) == 0 &&
				Double.compare(that.chest, chest) == 0 &&
				Double.compare(that.waist, waist) == 0 &&
				Double.compare(that.buttocks, buttocks) == 0 &&
				Double.compare(that.wrist, wrist) == 0 &&
				Double.compare(that.forearm, forearm) == 0 &&
				Double.compare(that.biceps, biceps) == 0 &&
				Double.compare(that.thigh, thigh) == 0 &&
				Double.compare(that.shin, shin) == 0 &&
				Double.compare(that.ankle, ankle) == 0 &&
				Objects.equals(id, that.id) &&
				Objects.equals(mission, that.mission) &&
				Objects.equals(trainerName, that.trainerName) &&
				Objects.equals(measuredAt, that.measuredAt) &&
				Objects.equals(photos, that.photos) &&
				Objects.equals(everydayLoad, that.everydayLoad);
	}
}
