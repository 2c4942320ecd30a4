/*
 * Holds the trainer specializations that Gson reads from the JSON array under the key list.
 */
package fitness.online.app.database.data.user.trainer.entities

import com.google.gson.annotations.SerializedName

data class TrainerSpecializationEntityList(
    @SerializedName("list")
    val list: List<TrainerSpecializationEntityJson> = emptyList(),
)
