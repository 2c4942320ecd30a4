package fitness.online.app.model.api.courses

import com.google.gson.annotations.SerializedName

/**
 * Who opened a shared course link: a newly registered user or one who already had an account.
 * Sent as visit_kind when the course is created from the link.
 */
enum class ReferralVisitKindDto {
    @SerializedName("new_user")
    NEW_USER,

    @SerializedName("existing_user")
    EXISTING_USER,
}
