/*
 * Gson model of one payment method; the created_at and updated_at strings stay unparsed here for
 * TrainerPaymentMethodApiMapper to convert.
 */
package fitness.online.app.core.network.internal.feature.payment

import com.google.gson.annotations.SerializedName

class TrainerPaymentMethodDto(
    @SerializedName("id")
    val id: Long,

    @SerializedName("title")
    val title: String?,

    @SerializedName("details")
    val details: String?,

    @SerializedName("user_id")
    val assignedToUserId: Long,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("updated_at")
    val updatedAt: String?
)
