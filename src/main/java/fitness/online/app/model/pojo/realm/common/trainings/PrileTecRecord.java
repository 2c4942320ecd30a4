/*
 * Holds one workout record as a Realm object. It has a plain field for each persisted value, a
 * realmGet$/realmSet$ pair for each field, and public getters and setters that always go through
 * that pair. Every read and write uses the accessors because a managed instance is a Realm proxy
 * subclass that overrides them to reach the database, while an unmanaged instance uses the fields
 * here. The timer-based constructors format two millisecond values into the startedAt and endedAt
 * strings. Several read helpers replace null or non-positive values with 0 for callers that need a
 * primitive.
 */
package fitness.online.app.model.pojo.realm.common.trainings;

import fitness.online.app.util.DateUtils;
import fitness.online.app.util.globalTrainingTimer.GlobalTrainingTimerData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.Objects;

public class PrileTecRecord extends RealmObject implements fitness_online_app_model_pojo_realm_common_trainings_PrileTecRecordRealmProxyInterface
{
	private static final int WORKOUT_RECORD_EXPIRED_DAYS = 5;
	/**
	 * Primary key, so Realm stores at most one record per id value. The no-arg and timer-based
	 * constructors leave it at 0, so two such records would share the same key unless one of them
	 * is given an id first.
	 */
	@PrimaryKey
	private int id;
	private String startedAt;
	private String endedAt;
	private int trainingDayId;
	private int courseId;
	/**
	 * Primitive, so it is never null. Each constructor starts it at 0, and getFixedPercentage
	 * treats any value of 0 or below as unset.
	 */
	private int percentage;
	/**
	 * Nullable fallback that getFixedPercentage reads when percentage is 0 or negative.
	 */
	private Integer calculatedPercentage;
	private Double calculatedCalories;
	private Integer serverId;
	private String guid;
	private Long syncTime;
	private boolean isFullySynced;
	private String clientKey;
	private Integer calories;
	private Integer pulse;
	private Integer steps;
	private String review;
	/**
	 * Boxed, so it can be null. isRemoved() reads null as false, but equals and hashCode compare
	 * the raw value, so a record holding null and one holding false are not equal.
	 */
	private Boolean isRemoved;
	private Integer restTimeAverage;
	private Float allWeight;
	
	public PrileTecRecord()
	{
		// Lets a proxy instance attach its Realm context before any accessor below runs. On a
		// plain instance the check is false and nothing happens.
		if(this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();
		// The default is set through the accessor rather than the field, so a proxy receives it
		// too.
		realmSet$percentage(0);
	}
	
	/**
	 * Builds a record that carries only an identity: id and clientKey, with percentage 0 and every
	 * other field at its Java default (null, 0 or false).
	 */
	public PrileTecRecord(int id, String clientKey)
	{
		if(this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();
		realmSet$percentage(0);
		realmSet$id(id);
		realmSet$clientKey(clientKey);
	}
	
	/**
	 * Builds a record from timer data. timerData.c and timerData.d go through new Date(long) and
	 * the shared formatter into startedAt and endedAt, and timerData.i and timerData.e fill
	 * trainingDayId and courseId. The int and float arguments are boxed, so restTimeAverage and
	 * allWeight are never null here, while serverId, clientKey, steps, calories and pulse stay
	 * null.
	 */
	public PrileTecRecord(String guid, GlobalTrainingTimerData timerData, int percentage, int restAverageTime, float allWeight)
	{
		if(this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();
		realmSet$percentage(0);
		String started;
		// The shared formatter is guarded by the DateUtils class lock
		synchronized(DateUtils.class)
		{
			started = DateUtils.h.format(new Date(timerData.c));
		}
		realmSet$startedAt(started);
		String ended;
		synchronized(DateUtils.class)
		{
			ended = DateUtils.h.format(new Date(timerData.d));
		}
		realmSet$endedAt(ended);
		realmSet$trainingDayId(timerData.i);
		realmSet$courseId(timerData.e);
		// Replaces the 0 set above with the caller's value; a value of 0 or below still counts as
		// unset in getFixedPercentage.
		realmSet$percentage(percentage);
		realmSet$guid(guid);
		realmSet$restTimeAverage(restAverageTime);
		realmSet$allWeight(allWeight);
	}
	
	/**
	 * Extends the timer-based constructor with clientKey and three measurements. The primitives
	 * are boxed, so afterwards requireSteps, requireCalories and requirePulse return exactly the
	 * passed values.
	 */
	public PrileTecRecord(String guid, GlobalTrainingTimerData timerData, int percentage, int restAverageTime, float allWeight, String clientKey, int steps, int calories, int pulse)
	{
		// Java requires the delegation to come first. It fills the timer fields and percentage,
		// and the lines after it only add fields that constructor leaves null.
		this(guid, timerData, percentage, restAverageTime, allWeight);
		if(this instanceof RealmObjectProxy)
			((RealmObjectProxy) this).realm$injectObjectContext();
		realmSet$clientKey(clientKey);
		realmSet$steps(steps);
		realmSet$calories(calories);
		realmSet$pulse(pulse);
	}
	
	/**
	 * Compares all twenty persisted fields through the accessors, so a managed proxy is compared
	 * on its stored values. The getClass() test means a managed proxy and an unmanaged copy with
	 * identical values are not equal, because their runtime classes differ. Nullable fields go
	 * through Objects.equals, so two nulls match.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		PrileTecRecord record = (PrileTecRecord) o;
		return realmGet$id() == record.realmGet$id() && realmGet$trainingDayId() == record.realmGet$trainingDayId() && realmGet$courseId() == record.realmGet$courseId() && Objects.equals(realmGet$serverId(), record.realmGet$serverId()) && realmGet$percentage() == record.realmGet$percentage() && Objects.equals(realmGet$calculatedPercentage(), record.realmGet$calculatedPercentage()) && Objects.equals(realmGet$startedAt(), record.realmGet$startedAt()) && Objects.equals(realmGet$endedAt(), record.realmGet$endedAt()) && Objects.equals(realmGet$guid(), record.realmGet$guid()) && Objects.equals(realmGet$calculatedCalories(), record.realmGet$calculatedCalories()) && Objects.equals(realmGet$syncTime(), record.realmGet$syncTime()) && realmGet$isFullySynced() == record.realmGet$isFullySynced() && Objects.equals(realmGet$clientKey(), record.realmGet$clientKey()) && Objects.equals(realmGet$calories(), record.realmGet$calories()) && Objects.equals(realmGet$steps(), record.realmGet$steps()) && Objects.equals(realmGet$pulse(), record.realmGet$pulse()) && Objects.equals(realmGet$review(), record.realmGet$review()) && Objects.equals(realmGet$isRemoved(), record.realmGet$isRemoved()) && Objects.equals(realmGet$restTimeAverage(), record.realmGet$restTimeAverage()) && Objects.equals(realmGet$allWeight(), record.realmGet$allWeight());
	}
	
	public Float getAllWeight()
	{
		return realmGet$allWeight();
	}
	
	public Double getCalculatedCalories()
	{
		return realmGet$calculatedCalories();
	}
	
	public Integer getCalculatedPercentage()
	{
		return realmGet$calculatedPercentage();
	}
	
	public Integer getCalories()
	{
		return realmGet$calories();
	}
	
	public String getClientKey()
	{
		return realmGet$clientKey();
	}
	
	public int getCourseId()
	{
		return realmGet$courseId();
	}
	
	public String getEndedAt()
	{
		return realmGet$endedAt();
	}
	
	/**
	 * Uses the stored percentage when it is positive, otherwise calculatedPercentage clamped at 0,
	 * otherwise 0. For example, percentage 40 gives 40; percentage 0 with calculated 70 gives 70;
	 * percentage 0 with calculated -5 gives 0; percentage -3 with calculated null gives 0.
	 */
	public int getFixedPercentage()
	{
		if(realmGet$percentage() > 0)
			return realmGet$percentage();
		return realmGet$calculatedPercentage() != null ? Math.max(realmGet$calculatedPercentage(), 0) : 0;
	}
	
	public String getGuid()
	{
		return realmGet$guid();
	}
	
	public int getId()
	{
		return realmGet$id();
	}
	
	public int getPercentage()
	{
		return realmGet$percentage();
	}
	
	public Integer getPulse()
	{
		return realmGet$pulse();
	}
	
	public Integer getRestTimeAverage()
	{
		return realmGet$restTimeAverage();
	}
	
	public String getReview()
	{
		return realmGet$review();
	}
	
	public Integer getServerId()
	{
		return realmGet$serverId();
	}
	
	public String getStartedAt()
	{
		return realmGet$startedAt();
	}
	
	public Integer getSteps()
	{
		return realmGet$steps();
	}
	
	public Long getSyncTime()
	{
		return realmGet$syncTime();
	}
	
	public int getTrainingDayId()
	{
		return realmGet$trainingDayId();
	}
	
	/**
	 * Hashes the same twenty fields that equals compares, keeping the two consistent. Any setter
	 * call can change the result, so a record must not be changed while it sits in a hash-based
	 * collection.
	 */
	@Override
	public int hashCode()
	{
		return Objects.hash(realmGet$id(), realmGet$startedAt(), realmGet$endedAt(), realmGet$trainingDayId(), realmGet$courseId(), realmGet$serverId(), realmGet$guid(), realmGet$percentage(), realmGet$calculatedPercentage(), realmGet$calculatedCalories(), realmGet$syncTime(), realmGet$isFullySynced(), realmGet$clientKey(), realmGet$calories(), realmGet$steps(), realmGet$pulse(), realmGet$review(), realmGet$isRemoved(), realmGet$restTimeAverage(), realmGet$allWeight());
	}
	
	public boolean isFullySynced()
	{
		return realmGet$isFullySynced();
	}
	
	/**
	 * Treats a null flag as not removed. Only markAsRemoved and realmSet$isRemoved set the flag,
	 * and neither public path clears it.
	 */
	public boolean isRemoved()
	{
		return realmGet$isRemoved() == null ? false : realmGet$isRemoved();
	}
	
	public void markAsRemoved()
	{
		realmSet$isRemoved(true);
	}
	
	/**
	 * The realmGet$ and realmSet$ bodies below touch only the in-memory fields. A managed record's
	 * proxy overrides them, so changing these bodies affects only unmanaged records.
	 */
	@Override
	public Float realmGet$allWeight()
	{
		return allWeight;
	}
	
	@Override
	public Double realmGet$calculatedCalories()
	{
		return calculatedCalories;
	}
	
	@Override
	public Integer realmGet$calculatedPercentage()
	{
		return calculatedPercentage;
	}
	
	@Override
	public Integer realmGet$calories()
	{
		return calories;
	}
	
	@Override
	public String realmGet$clientKey()
	{
		return clientKey;
	}
	
	@Override
	public int realmGet$courseId()
	{
		return courseId;
	}
	
	@Override
	public String realmGet$endedAt()
	{
		return endedAt;
	}
	
	@Override
	public String realmGet$guid()
	{
		return guid;
	}
	
	@Override
	public int realmGet$id()
	{
		return id;
	}
	
	/**
	 * Primitive, so a record that was never synced reads false rather than null.
	 */
	@Override
	public boolean realmGet$isFullySynced()
	{
		return isFullySynced;
	}
	
	@Override
	public Boolean realmGet$isRemoved()
	{
		return isRemoved;
	}
	
	@Override
	public int realmGet$percentage()
	{
		return percentage;
	}
	
	@Override
	public Integer realmGet$pulse()
	{
		return pulse;
	}
	
	@Override
	public Integer realmGet$restTimeAverage()
	{
		return restTimeAverage;
	}
	
	@Override
	public String realmGet$review()
	{
		return review;
	}
	
	@Override
	public Integer realmGet$serverId()
	{
		return serverId;
	}
	
	@Override
	public String realmGet$startedAt()
	{
		return startedAt;
	}
	
	@Override
	public Integer realmGet$steps()
	{
		return steps;
	}
	
	@Override
	public Long realmGet$syncTime()
	{
		return syncTime;
	}
	
	@Override
	public int realmGet$trainingDayId()
	{
		return trainingDayId;
	}
	
	@Override
	public void realmSet$allWeight(Float value)
	{
		this.allWeight = value;
	}
	
	@Override
	public void realmSet$calculatedCalories(Double value)
	{
		this.calculatedCalories = value;
	}
	
	@Override
	public void realmSet$calculatedPercentage(Integer value)
	{
		this.calculatedPercentage = value;
	}
	
	@Override
	public void realmSet$calories(Integer value)
	{
		this.calories = value;
	}
	
	@Override
	public void realmSet$clientKey(String value)
	{
		this.clientKey = value;
	}
	
	@Override
	public void realmSet$courseId(int value)
	{
		this.courseId = value;
	}
	
	@Override
	public void realmSet$endedAt(String value)
	{
		this.endedAt = value;
	}
	
	@Override
	public void realmSet$guid(String value)
	{
		this.guid = value;
	}
	
	@Override
	public void realmSet$id(int value)
	{
		this.id = value;
	}
	
	@Override
	public void realmSet$isFullySynced(boolean value)
	{
		this.isFullySynced = value;
	}
	
	@Override
	public void realmSet$isRemoved(Boolean value)
	{
		this.isRemoved = value;
	}
	
	@Override
	public void realmSet$percentage(int value)
	{
		this.percentage = value;
	}
	
	@Override
	public void realmSet$pulse(Integer value)
	{
		this.pulse = value;
	}
	
	@Override
	public void realmSet$restTimeAverage(Integer value)
	{
		this.restTimeAverage = value;
	}
	
	@Override
	public void realmSet$review(String value)
	{
		this.review = value;
	}
	
	@Override
	public void realmSet$serverId(Integer value)
	{
		this.serverId = value;
	}
	
	@Override
	public void realmSet$startedAt(String value)
	{
		this.startedAt = value;
	}
	
	@Override
	public void realmSet$steps(Integer value)
	{
		this.steps = value;
	}
	
	@Override
	public void realmSet$syncTime(Long value)
	{
		this.syncTime = value;
	}
	
	@Override
	public void realmSet$trainingDayId(int value)
	{
		this.trainingDayId = value;
	}
	
	/**
	 * Returns 0 when calories was never set, so callers can do arithmetic without a null check. A
	 * stored 0 also gives 0, so the two cases cannot be told apart here.
	 */
	public int requireCalories()
	{
		return realmGet$calories() == null ? 0 : realmGet$calories();
	}
	
	/**
	 * Same null-to-0 rule as requireCalories, applied to pulse.
	 */
	public int requirePulse()
	{
		return realmGet$pulse() == null ? 0 : realmGet$pulse();
	}
	
	/**
	 * Same null-to-0 rule, applied to steps.
	 */
	public int requireSteps()
	{
		return realmGet$steps() == null ? 0 : realmGet$steps();
	}
	
	public void setAllWeight(Float allWeight)
	{
		realmSet$allWeight(allWeight);
	}
	
	public void setCalculatedCalories(Double calculatedCalories)
	{
		realmSet$calculatedCalories(calculatedCalories);
	}
	
	public void setCalculatedPercentage(Integer calculatedPercentage)
	{
		realmSet$calculatedPercentage(calculatedPercentage);
	}
	
	public void setCalories(Integer calories)
	{
		realmSet$calories(calories);
	}
	
	public void setCourseId(int courseId)
	{
		realmSet$courseId(courseId);
	}
	
	public void setEndedAt(String endedAt)
	{
		realmSet$endedAt(endedAt);
	}
	
	/**
	 * Writes the isFullySynced field; the setter name drops the "is" prefix.
	 */
	public void setFullySynced(boolean fullySynced)
	{
		realmSet$isFullySynced(fullySynced);
	}
	
	public void setGuid(String guid)
	{
		realmSet$guid(guid);
	}
	
	public void setId(int id)
	{
		realmSet$id(id);
	}
	
	/**
	 * Setting 0 or a negative value makes getFixedPercentage fall back to calculatedPercentage.
	 */
	public void setPercentage(int percentage)
	{
		realmSet$percentage(percentage);
	}
	
	public void setPulse(Integer pulse)
	{
		realmSet$pulse(pulse);
	}
	
	public void setRestTimeAverage(Integer restTimeAverage)
	{
		realmSet$restTimeAverage(restTimeAverage);
	}
	
	public void setReview(String review)
	{
		realmSet$review(review);
	}
	
	public void setServerId(Integer serverId)
	{
		realmSet$serverId(serverId);
	}
	
	public void setStartedAt(String startedAt)
	{
		realmSet$startedAt(startedAt);
	}
	
	public void setSteps(Integer steps)
	{
		realmSet$steps(steps);
	}
	
	public void setSyncTime(Long syncTime)
	{
		realmSet$syncTime(syncTime);
	}
	
	public void setTrainingDayId(int trainingDayId)
	{
		realmSet$trainingDayId(trainingDayId);
	}
}
