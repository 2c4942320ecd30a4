/*
 * Gson wrapper that reads the "users" array returned by getUsers.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName

class UsersShortListResponse(
        @SerializedName("users")
        val users: List<UserShortResponse>
)
