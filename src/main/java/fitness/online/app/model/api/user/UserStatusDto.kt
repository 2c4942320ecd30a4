/*
 * Maps account status strings in JSON to enum constants and converts them both ways with the
 * domain UserStatus. Gson reads a status string that matches none of the three names as null.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.user.UserStatus

/**
 * value repeats the serialized string; for example, DELETED carries "deleted".
 */
enum class UserStatusDto(val value: String) {
    @SerializedName("active")
    ACTIVE("active"),

    @SerializedName("inactive")
    INACTIVE("inactive"),

    @SerializedName("deleted")
    DELETED("deleted");

    /**
     * The mapping is exhaustive over this enum, so a new constant forces a matching domain case.
     */
    fun toDomain(): UserStatus {
        return when (this) {
            ACTIVE -> UserStatus.ACTIVE
            INACTIVE -> UserStatus.INACTIVE
            DELETED -> UserStatus.DELETED
        }
    }

    companion object {
        /**
         * Exhaustive over UserStatus, so a new domain status must get a DTO constant.
         */
        fun fromDomain(status: UserStatus): UserStatusDto {
            return when (status) {
                UserStatus.ACTIVE -> ACTIVE
                UserStatus.INACTIVE -> INACTIVE
                UserStatus.DELETED -> DELETED
            }
        }
    }
}
