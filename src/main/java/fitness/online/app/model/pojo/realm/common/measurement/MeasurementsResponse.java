/*
 * Wraps a list of measurements together with short user entries, and each getter replaces a null
 * list with a new empty one.
 */
package fitness.online.app.model.pojo.realm.common.measurement;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.api.user.UserShortResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MeasurementsResponse
{
	@SerializedName("measurements")
	List<Measurement> measurements;
	/**
	 * Starts as an immutable empty list that the constructor leaves unchanged, and getUsers passes
	 * it through as it is.
	 */
	@SerializedName("users")
	List<UserShortResponse> users = Collections.emptyList();

	public MeasurementsResponse(List<Measurement> measurements)
	{
		this.measurements = measurements;
	}

	public List<Measurement> getMeasurements()
	{
		return measurements == null ? new ArrayList<>() : measurements;
	}

	public List<UserShortResponse> getUsers()
	{
		return users == null ? new ArrayList<>() : users;
	}
}
