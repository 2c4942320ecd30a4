/*
 * Gson wrapper for pharmacy replies carrying one pharmacy, a list or neither; callers must
 * null-check both fields.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.model

import com.google.gson.annotations.SerializedName

data class CoursePharmacyResponse(
    @SerializedName("pharmacy")
    val pharmacy: CoursePharmacyDto?,
    @SerializedName("pharmacies")
    val pharmacies: List<CoursePharmacyDto>?
)
