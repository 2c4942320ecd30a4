/*
 * Turns legacy recall and stats payloads into domain Recall and TrainerStats values, converting
 * the createdAt and updatedAt strings with the injected InstantStringConverter. A single newly
 * created recall is mapped leniently with zero defaults. A list of recalls is filtered instead,
 * dropping any entry that lacks an identifier.
 */
package fitness.online.app.model.api.trainer

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.trainer.RatingBreakdown
import fitness.online.app.core.domain.model.trainer.Recall
import fitness.online.app.core.domain.model.trainer.TrainerStats
import fitness.online.app.core.extensions.orZero
import fitness.online.app.model.pojo.legacy.common.feedback.Stats
import timber.log.Timber

class TrainerFeedbackApiMapper(
    private val instantConverter: InstantStringConverter
) {

    /**
     * Null stats yield null. Otherwise a missing average or any missing rating bucket becomes 0f,
     * while totalRecalls is copied as received.
     */
    fun mapToDomain(stats: Stats?): TrainerStats? = stats?.let { nonNullStats ->
        val breakDown = nonNullStats.byRating
        TrainerStats(
            average = nonNullStats.average ?: 0f,
            totalRecalls = nonNullStats.totalRecalls,
            byRating = RatingBreakdown(
                one = breakDown?.one ?: 0f,
                two = breakDown?.two ?: 0f,
                three = breakDown?.three ?: 0f,
                four = breakDown?.four ?: 0f,
                five = breakDown?.five ?: 0f,
            )
        )
    }

    /**
     * Unlike the list mapping, a missing id, trainer id or user id is not rejected here but passed
     * through orZero.
     */
    fun mapNewRecall(recall: fitness.online.app.model.pojo.legacy.common.feedback.Recall): Recall = Recall(
        id = recall.id?.toLong().orZero(),
        trainerId = recall.trainerId.orZero(),
        userId = recall.user?.id.orZero(),
        text = recall.text,
        rating = recall.rating,
        number = recall.number,
        createdAt = instantConverter.fromStringToInstant(recall.createdAt),
        updatedAt = instantConverter.fromStringToInstant(recall.updatedAt),
    )

    /**
     * Builds a fresh list in source order, keeping only recalls that have an id, trainer id and
     * user id. For example, three recalls where the second has no user give a two-item result and
     * one warning.
     */
    fun mapToDomain(recalls: List<fitness.online.app.model.pojo.legacy.common.feedback.Recall>): List<Recall> {
        return ArrayList<Recall>().apply {
            recalls.forEach { recall ->
                val id = recall.id?.toLong() ?: run {
                    Timber.w("Recall.id is null")
                    // Leaves only this element's lambda, acting like continue, so the remaining
                    // recalls are still processed.
                    return@forEach
                }
                val trainerId = recall.trainerId ?: run {
                    Timber.w("Recall.trainerId is null")
                    return@forEach
                }
                val userId = recall.user?.id ?: run {
                    Timber.w("Recall.user.id is null")
                    return@forEach
                }
                add(
                    Recall(
                        id = id,
                        trainerId = trainerId,
                        userId = userId,
                        text = recall.text,
                        rating = recall.rating,
                        number = recall.number,
                        createdAt = instantConverter.fromStringToInstant(recall.createdAt),
                        updatedAt = instantConverter.fromStringToInstant(recall.updatedAt),
                    )
                )
            }
        }
    }
}
