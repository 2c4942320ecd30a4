package fitness.online.app.recycler.item.trainings

import com.trimf.recycler.item.BaseItem
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.recycler.data.trainings.DayHeaderData

/**
 * The header of a training day's exercises: [data] for the day [trainingDay] (null for a new
 * day). A placeholder header only shows the day; [onFavClick] is given while the day is edited.
 */
open class DayHeaderItem(
    data: DayHeaderData,
    val trainingDay: TrainingDay?,
    val isPlaceholderItem: Boolean,
    val onFavClick: Listener?,
    val headerIndex: Int
) : BaseItem<DayHeaderData>(data) {

    /** The day's completion in percent, once known. */
    var percentage: Int? = null

    fun interface Listener {
        fun onFavClick(item: DayHeaderItem)
    }
}
