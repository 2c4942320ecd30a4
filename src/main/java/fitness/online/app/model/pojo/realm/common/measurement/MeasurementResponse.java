/*
 * Pairs one measurement with a list of users. The constructor converts each UserFull into a User,
 * and getUsers replaces a null list with an empty one.
 */
package fitness.online.app.model.pojo.realm.common.measurement;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.realm.common.user.User;
import fitness.online.app.model.pojo.realm.common.user.UserFull;

import java.util.ArrayList;
import java.util.List;

public class MeasurementResponse
{
    @SerializedName("measurement")
    Measurement measurement;

    @SerializedName("users")
    List<User> users;


    public MeasurementResponse(List<UserFull> users, Measurement measurement)
    {
        List<User> tempUsers = new ArrayList<>();
        for (UserFull user : users)
        {
            // Each element becomes a new User in the same order; the users argument must not be
            // null.
            tempUsers.add(new User(user));
        }
        this.users = tempUsers;
        this.measurement = measurement;
    }

    public Measurement getMeasurement()
    {
        return measurement;
    }

    public List<User> getUsers()
    {
        // Returns a new empty list when users is null, so changes made to that list are not kept.
        return users == null ? new ArrayList<>() : users;
    }

}
