/*
 * Wire form of a user's gender: Gson reads and writes male, female or na, and the two mappings
 * pair each constant with the same-named UserGender.
 */
package fitness.online.app.core.network.legacy.user

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.user.UserGender

enum class UserGenderDto(val value: String) {

    @SerializedName("male")
    MALE("male"),

    @SerializedName("female")
    FEMALE("female"),

    @SerializedName("na")
    NA("na");

    fun toDomain(): UserGender = when (this) {
        MALE -> UserGender.MALE
        FEMALE -> UserGender.FEMALE
        NA -> UserGender.NA
    }

    companion object {
        /**
         * The return type is inferred as UserGenderDto, and the when must cover every UserGender.
         */
        fun fromDomain(domain: UserGender) = when(domain){
            UserGender.MALE -> MALE
            UserGender.FEMALE -> FEMALE
            UserGender.NA -> NA
        }
    }
}
