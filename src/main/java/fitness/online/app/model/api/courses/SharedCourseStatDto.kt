/*
 * Gson fills these fields from JSON by reflection despite the private setters; a missing key
 * leaves 0.
 */
package fitness.online.app.model.api.courses

import com.google.gson.annotations.SerializedName

class SharedCourseStatDto {
    @SerializedName("user_id")
    var userId: Long = 0
        private set

    @SerializedName("results_count")
    var resultsCount: Int = 0
        private set
}
