/*
 * Stores one training day as a Realm object that Gson can also fill from JSON, with the
 * SerializedName annotations mapping snake_case keys onto the fields. Every public getter and
 * setter goes through a realmGet$/realmSet$ pair so a managed proxy can reach the database. Both
 * constructors start position at Integer.MAX_VALUE. equals and hashCode cover the same thirteen
 * fields and read the title untrimmed.
 */
package fitness.online.app.model.pojo.realm.common.trainings;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_trainings_TrainingDayRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

@Deprecated
public class TrainingDayRealm extends RealmObject implements fitness_online_app_model_pojo_realm_common_trainings_TrainingDayRealmRealmProxyInterface
{
	@SerializedName("course_id")
	private int course_id;
	/**
	 * The JSON id is also the Realm primary key, so at most one stored day exists per id value.
	 */
	@SerializedName("id")
	@PrimaryKey
	private int id;
	@SerializedName("percentage")
	private int percentage;
	@SerializedName("status")
	private String status;
	@SerializedName("title")
	private String title;
	@SerializedName("unlocked")
	private boolean unlocked;
	/**
	 * The field name differs from both its JSON key and its getter, isReadyToUnlock; the
	 * annotation, not the field name, binds it to ready_to_unlock.
	 */
	@SerializedName("ready_to_unlock")
	private boolean readToUnlock;
	@SerializedName("unlocked_at")
	private String unlockedAt;
	@SerializedName("position")
	private int position;
	@SerializedName("estimated_duration")
	private int estimatedDuration;
	/**
	 * Kept as the raw string from skip_possibility. getSkipState converts it on every call, and
	 * equals compares the raw string.
	 */
	@SerializedName("skip_possibility")
	private String skipState;
	@SerializedName("skip_unlocked_at")
	private String skipUnlockedAt;
	@SerializedName("progress_reset_at")
	private String progress_reset_at;
	
	/**
	 * Gson uses a no-arg constructor when one exists, so a JSON object without a position key
	 * leaves position at Integer.MAX_VALUE rather than 0.
	 */
	public TrainingDayRealm()
	{
		if(this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();
		realmSet$position(Integer.MAX_VALUE);
	}
	
	/**
	 * Uses instanceof rather than a class check, so a managed proxy, being a subclass, can equal
	 * an unmanaged day with the same values. Titles are compared untrimmed, so titles that differ
	 * only in surrounding spaces make two days unequal even though getTitle returns the same text
	 * for both.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(!(o instanceof TrainingDayRealm))
			return false;
		TrainingDayRealm that = (TrainingDayRealm) o;
		return getId() == that.getId() && getCourse_id() == that.getCourse_id() && isUnlocked() == that.isUnlocked() && isReadyToUnlock() == that.isReadyToUnlock() && getPercentage() == that.getPercentage() && getPosition() == that.getPosition() && getEstimatedDuration() == that.getEstimatedDuration() && Objects.equals(getStatus(), that.getStatus()) && Objects.equals(realmGet$title(), that.realmGet$title()) && Objects.equals(getUnlockedAt(), that.getUnlockedAt()) && Objects.equals(getSkipStateValue(), that.getSkipStateValue()) && Objects.equals(getSkipUnlockedAt(), that.getSkipUnlockedAt()) && Objects.equals(getProgress_reset_at(), that.getProgress_reset_at());
	}
	
	public int getCourse_id()
	{
		return realmGet$course_id();
	}
	
	public int getEstimatedDuration()
	{
		return realmGet$estimatedDuration();
	}
	
	public int getId()
	{
		return realmGet$id();
	}
	
	public int getPercentage()
	{
		return realmGet$percentage();
	}
	
	public int getPosition()
	{
		return realmGet$position();
	}
	
	public String getProgress_reset_at()
	{
		return realmGet$progress_reset_at();
	}
	
	/**
	 * Converts the stored string through SkipState.getStateByValue on every call;
	 * getSkipStateValue gives the raw string instead.
	 */
	public SkipState getSkipState()
	{
		return SkipState.getStateByValue(realmGet$skipState());
	}
	
	public String getSkipStateValue()
	{
		return realmGet$skipState();
	}
	
	public String getSkipUnlockedAt()
	{
		return realmGet$skipUnlockedAt();
	}
	
	public String getStatus()
	{
		return realmGet$status();
	}
	
	/**
	 * Trims only on read and leaves the stored value untouched: a stored " Day 1 " is returned as
	 * "Day 1", and a null title stays null.
	 */
	public String getTitle()
	{
		return realmGet$title() != null ? realmGet$title().trim() : null;
	}
	
	public String getUnlockedAt()
	{
		return realmGet$unlockedAt();
	}
	
	/**
	 * Hashes exactly the fields equals compares, including the raw title, so equal days always
	 * share a hash.
	 */
	@Override
	public int hashCode()
	{
		return Objects.hash(getId(), getCourse_id(), getStatus(), realmGet$title(), isUnlocked(), isReadyToUnlock(), getPercentage(), getUnlockedAt(), getPosition(), getEstimatedDuration(), getSkipStateValue(), getSkipUnlockedAt(), getProgress_reset_at());
	}
	
	/**
	 * Reads readToUnlock, the field bound to the ready_to_unlock key.
	 */
	public boolean isReadyToUnlock()
	{
		return realmGet$readToUnlock();
	}
	
	public boolean isUnlocked()
	{
		return realmGet$unlocked();
	}
	
	/**
	 * Field-backed accessors for unmanaged days; a managed proxy overrides them to use the
	 * database.
	 */
	@Override
	public int realmGet$course_id()
	{
		return course_id;
	}
	
	@Override
	public int realmGet$estimatedDuration()
	{
		return estimatedDuration;
	}
	
	@Override
	public int realmGet$id()
	{
		return id;
	}
	
	@Override
	public int realmGet$percentage()
	{
		return percentage;
	}
	
	@Override
	public int realmGet$position()
	{
		return position;
	}
	
	@Override
	public String realmGet$progress_reset_at()
	{
		return progress_reset_at;
	}
	
	@Override
	public boolean realmGet$readToUnlock()
	{
		return readToUnlock;
	}
	
	@Override
	public String realmGet$skipState()
	{
		return skipState;
	}
	
	@Override
	public String realmGet$skipUnlockedAt()
	{
		return skipUnlockedAt;
	}
	
	@Override
	public String realmGet$status()
	{
		return status;
	}
	
	@Override
	public String realmGet$title()
	{
		return title;
	}
	
	@Override
	public boolean realmGet$unlocked()
	{
		return unlocked;
	}
	
	@Override
	public String realmGet$unlockedAt()
	{
		return unlockedAt;
	}
	
	@Override
	public void realmSet$course_id(int value)
	{
		this.course_id = value;
	}
	
	@Override
	public void realmSet$estimatedDuration(int value)
	{
		this.estimatedDuration = value;
	}
	
	@Override
	public void realmSet$id(int value)
	{
		this.id = value;
	}
	
	@Override
	public void realmSet$percentage(int value)
	{
		this.percentage = value;
	}
	
	@Override
	public void realmSet$position(int value)
	{
		this.position = value;
	}
	
	@Override
	public void realmSet$progress_reset_at(String value)
	{
		this.progress_reset_at = value;
	}
	
	@Override
	public void realmSet$readToUnlock(boolean value)
	{
		this.readToUnlock = value;
	}
	
	@Override
	public void realmSet$skipState(String value)
	{
		this.skipState = value;
	}
	
	@Override
	public void realmSet$skipUnlockedAt(String value)
	{
		this.skipUnlockedAt = value;
	}
	
	@Override
	public void realmSet$status(String value)
	{
		this.status = value;
	}
	
	@Override
	public void realmSet$title(String value)
	{
		this.title = value;
	}
	
	@Override
	public void realmSet$unlocked(boolean value)
	{
		this.unlocked = value;
	}
	
	@Override
	public void realmSet$unlockedAt(String value)
	{
		this.unlockedAt = value;
	}
	
	public void setCourse_id(int course_id)
	{
		realmSet$course_id(course_id);
	}
	
	public void setEstimatedDuration(int estimatedDuration)
	{
		realmSet$estimatedDuration(estimatedDuration);
	}
	
	public void setPercentage(int percentage)
	{
		realmSet$percentage(percentage);
	}
	
	/**
	 * Replaces the Integer.MAX_VALUE default that both constructors set.
	 */
	public void setPosition(int position)
	{
		realmSet$position(position);
	}
	
	public void setProgress_reset_at(String progress)
	{
		realmSet$progress_reset_at(progress);
	}
	
	public void setReadToUnlock(boolean readToUnlock)
	{
		realmSet$readToUnlock(readToUnlock);
	}
	
	public void setSkipState(String skipState)
	{
		realmSet$skipState(skipState);
	}
	
	public void setSkipUnlockedAt(String skipUnlockedAt)
	{
		realmSet$skipUnlockedAt(skipUnlockedAt);
	}
	
	public void setStatus(String status)
	{
		realmSet$status(status);
	}
	
	/**
	 * Stores the title exactly as given; trimming happens only in getTitle.
	 */
	public void setTitle(String title)
	{
		realmSet$title(title);
	}
	
	public void setUnlocked(boolean unlocked)
	{
		realmSet$unlocked(unlocked);
	}
	
	public void setUnlockedAt(String unlockedAt)
	{
		realmSet$unlockedAt(unlockedAt);
	}
	
	/**
	 * Builds a day with only an id and a title. position gets the same Integer.MAX_VALUE default
	 * as in the no-arg constructor, and every other field keeps its Java default (0, false or
	 * null).
	 */
	public TrainingDayRealm(int id, String title)
	{
		if(this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();
		realmSet$position(Integer.MAX_VALUE);
		realmSet$id(id);
		realmSet$title(title);
	}
}
