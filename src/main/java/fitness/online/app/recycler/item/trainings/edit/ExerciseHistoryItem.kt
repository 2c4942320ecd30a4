package fitness.online.app.recycler.item.trainings.edit

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.trainings.ExerciseHistoryData

/**
 * One completed set in an exercise's history list.
 */
@Deprecated("Deprecated")
class ExerciseHistoryItem(data: ExerciseHistoryData) : BaseItem<ExerciseHistoryData>(data)
