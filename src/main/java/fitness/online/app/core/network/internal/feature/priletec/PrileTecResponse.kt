/*
 * Wraps a nullable list of training records with a non-null list of advice objects.
 */
package fitness.online.app.core.network.internal.feature.priletec

import com.google.gson.annotations.SerializedName

class PrileTecResponse(
    @SerializedName("results")
    val results: List<PrileTecDto>?,
    @SerializedName("advices")
    val advices: List<TrainingAdviceDto>
)
