/*
 * Gson reads each specialization object's specialization_id and specialization_name keys into
 * these two fields.
 */
package fitness.online.app.database.data.user.trainer.entities

import com.google.gson.annotations.SerializedName

data class TrainerSpecializationEntityJson(
    @SerializedName("specialization_id")
    val specializationId: Long,
    @SerializedName("specialization_name")
    val specializationName: String,
)
