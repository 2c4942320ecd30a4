/*
 * Wraps the edit DTO under the "training_day" key of the request body.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

@Deprecated("")
class EditTrainingDayRequest(
        @SerializedName("training_day") val trainingDay: EditTrainingDayDto
)
