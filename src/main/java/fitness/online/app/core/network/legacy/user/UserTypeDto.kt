/*
 * Wire values for a user's type: Gson maps trainer, client and admin, and this enum has no domain
 * mapping.
 */
package fitness.online.app.core.network.legacy.user

import com.google.gson.annotations.SerializedName

enum class UserTypeDto(val value: String) {

    @SerializedName("trainer")
    TRAINER("trainer"),
    @SerializedName("client")
    CLIENT("client"),
    @SerializedName("admin")
    ADMIN("admin")

}
