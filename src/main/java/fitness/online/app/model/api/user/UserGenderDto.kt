/*
 * Maps gender strings in JSON to enum constants through @SerializedName and converts them one to
 * one to and from the domain UserGender.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.user.UserGender

/**
 * value holds the same string as the serialized name; for example, NA has the value "na".
 */
enum class UserGenderDto(val value: String) {
    @SerializedName("male")
    MALE("male"),

    @SerializedName("female")
    FEMALE("female"),

    @SerializedName("na")
    NA("na");

    /**
     * The when is exhaustive, so a constant added here fails to compile until it is mapped.
     */
    fun toDomain(): UserGender {
        return when (this) {
            MALE -> UserGender.MALE
            FEMALE -> UserGender.FEMALE
            NA -> UserGender.NA
        }
    }

    companion object {
        /**
         * A constant added to UserGender likewise breaks this when until it has a matching entry.
         */
        fun fromDomain(domain: UserGender): UserGenderDto {
            return when (domain) {
                UserGender.MALE -> MALE
                UserGender.FEMALE -> FEMALE
                UserGender.NA -> NA
            }
        }
    }
}
