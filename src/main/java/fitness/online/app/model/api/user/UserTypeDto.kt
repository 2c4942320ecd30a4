/*
 * Enum of the user types named in JSON, where value repeats each serialized string; for example,
 * TRAINER carries "trainer".
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName

enum class UserTypeDto(val value: String) {
    @SerializedName("trainer")
    TRAINER("trainer"),

    @SerializedName("client")
    CLIENT("client"),

    @SerializedName("admin")
    ADMIN("admin");
}
