package fitness.online.app.core.network.legacy.user

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.user.UserStatus

enum class UserStatusDto(val value: String) {

    @SerializedName("active")
    ACTIVE("active"),

    @SerializedName("inactive")
    INACTIVE("inactive"),

    @SerializedName("deleted")
    DELETED("deleted");

    /**
     * Both whens are exhaustive, so a new constant on either side fails to compile until it is
     * mapped.
     */
    fun toDomain(): UserStatus = when (this) {
        ACTIVE -> UserStatus.ACTIVE
        INACTIVE -> UserStatus.INACTIVE
        DELETED -> UserStatus.DELETED
    }

    companion object {
        fun fromDomain(status: UserStatus) = when(status){
            UserStatus.ACTIVE -> ACTIVE
            UserStatus.INACTIVE -> INACTIVE
            UserStatus.DELETED -> DELETED
        }
    }

}
