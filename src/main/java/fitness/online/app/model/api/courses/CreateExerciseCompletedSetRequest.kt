/*
 * Body for createCompletedSets; pending sets are sent together as one batch under
 * "completed_sets".
 */
package fitness.online.app.model.api.courses

import com.google.gson.annotations.SerializedName

import fitness.online.app.model.pojo.legacy.common.trainings.PendingExerciseCompletedSetDto

class CreateExerciseCompletedSetRequest(
    @SerializedName("completed_sets")
    val completedSetsToCreate: List<PendingExerciseCompletedSetDto>
)
