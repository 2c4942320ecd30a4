/*
 * Holds the referral course summary that Gson reads: its name, diet and sport-food availability,
 * number of training days, and an optional background photo.
 */
package fitness.online.app.model.api.courses

import com.google.gson.annotations.SerializedName

class ReferralCourseDto(
    @SerializedName("diet_available")
    val dietAvailable: Boolean,
    @SerializedName("sport_food_available")
    val sportFoodAvailable: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("training_days_count")
    val trainingDaysCount: Int,
    @SerializedName("background_photo")
    val backgroundPhoto: String?
)
