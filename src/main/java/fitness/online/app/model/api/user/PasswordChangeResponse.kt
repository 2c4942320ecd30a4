/*
 * Gson response that wraps the short user under the JSON key "user".
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName

class PasswordChangeResponse(
        @SerializedName("user")
        val user: UserShortResponse
)
