package fitness.online.app.recycler.data

import fitness.online.app.core.domain.model.training.template.TrainingTemplate

/**
 * One template row of a difficulty group.
 */
data class TrainingInfoGroupData(
        val trainingTemplate: TrainingTemplate
)
