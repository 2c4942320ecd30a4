/*
 * Holds one pharmacy entry as Gson reads it from JSON, with snake_case keys mapped onto
 * properties; only comment is declared nullable.
 */
package fitness.online.app.core.network.internal.feature.pharmacies

import com.google.gson.annotations.SerializedName

class CoursePharmacyDto(
    @SerializedName("id")
    val pharmacyId: Long,
    @SerializedName("post_pharmacy_id")
    val handbookPharmacyId: Long,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("use_date")
    val useDate: String,
)
