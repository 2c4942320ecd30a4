package fitness.online.app.recycler.item.trainings

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.recycler.data.trainings.DayHeaderData

/** The header of a day that is only viewed, not edited. */
class DayHeaderPreviewItem(
    data: DayHeaderData,
    trainingDay: TrainingDay?,
    isPlaceholderItem: Boolean,
    headerIndex: Int,
    onFavClick: Listener?
) : DayHeaderItem(data, trainingDay, isPlaceholderItem, onFavClick, headerIndex)
