/*
 * Carries one remotely loaded page of trainer clients with a nullable next-page id, a raw item
 * count and course details.
 */
package fitness.online.app.feature.trainer.clients.data

import fitness.online.app.core.domain.model.trainer.clients.TrainerClient
import fitness.online.app.model.api.courses.TrainingCoursesDetails

data class TrainerClientsRemotePage(
	val items: List<TrainerClient>,
	val nextBeforeId: Long?,
	val rawItemsCount: Int,
	val details: TrainingCoursesDetails,
)
