/*
 * Gson model of one issue; every field is nullable, and both timestamps stay raw strings without
 * any parsing.
 */
package fitness.online.app.core.network.internal.feature.issues

import com.google.gson.annotations.SerializedName

class IssueDto(

    @SerializedName("id")
    val id: Long?,

    @SerializedName("state")
    val state: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,

)
