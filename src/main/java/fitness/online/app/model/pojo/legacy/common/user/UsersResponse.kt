/*
 * Gson-mapped response body carrying the short user records listed under the users key.
 */
package fitness.online.app.model.pojo.legacy.common.user

import com.google.gson.annotations.SerializedName

import fitness.online.app.model.api.user.UserShortResponse

class UsersResponse(
    @field:SerializedName("users")
    val users: List<UserShortResponse>
)
