/*
 * Wraps a patched completed set so that Gson writes it under the "completed_set" key of the
 * request body.
 */
package fitness.online.app.model.api.courses

import com.google.gson.annotations.SerializedName

import fitness.online.app.model.pojo.legacy.common.trainings.PatchExerciseCompletedSetDto

class PatchExerciseCompletedSetRequest(
    @SerializedName("completed_set")
    val patchedCompletedSet: PatchExerciseCompletedSetDto
)
