/*
 * Wraps a course pharmacy reply, holding either one pharmacy or a list; each may be null.
 */
package fitness.online.app.core.network.internal.feature.pharmacies

import com.google.gson.annotations.SerializedName

data class CoursePharmacyResponse(
    @SerializedName("pharmacy")
    val pharmacy: CoursePharmacyDto?,
    @SerializedName("pharmacies")
    val pharmacies: List<CoursePharmacyDto>?
)
