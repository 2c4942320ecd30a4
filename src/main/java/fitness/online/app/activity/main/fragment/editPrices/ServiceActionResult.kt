package fitness.online.app.activity.main.fragment.editPrices

import fitness.online.app.core.domain.model.trainer.TrainerService

/**
 * The answer to switching one service on or off: either [throwable], or the other services the
 * server changed along with it. [isLast] is set when there are such services, which happens when
 * enabling a general service switched the trainer's other general services off.
 */
class ServiceActionResult(
    val services: List<TrainerService> = emptyList(),
    @JvmField val isLast: Boolean = false,
    error: Throwable? = null
) {
    val throwable: Throwable? = error
}
