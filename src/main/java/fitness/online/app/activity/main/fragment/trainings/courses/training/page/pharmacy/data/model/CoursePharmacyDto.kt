/*
 * Gson model of one course pharmacy entry; the use date stays raw text until
 * CoursePharmacyApiMapper parses it.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.model

import com.google.gson.annotations.SerializedName

data class CoursePharmacyDto(
    @SerializedName("id")
    val pharmacyId: Long,
    @SerializedName("post_pharmacy_id")
    val handbookPharmacyId: Long,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("use_date")
    val useDate: String
)
