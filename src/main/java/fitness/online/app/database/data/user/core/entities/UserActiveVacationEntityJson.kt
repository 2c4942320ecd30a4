/*
 * Holds a user's active vacation, with its id, the instant it lasts until and an active flag, each
 * bound by Gson to a snake_case JSON key.
 */
package fitness.online.app.database.data.user.core.entities

import com.google.gson.annotations.SerializedName

import java.time.Instant

data class UserActiveVacationEntityJson(

    @SerializedName("vacation_id")
    val activeVacationId: Long,

    @SerializedName("vacation_until")
    val vacationActiveUntil: Instant,

    @SerializedName("is_vacation_active")
    val isVacationActive: Boolean
)
