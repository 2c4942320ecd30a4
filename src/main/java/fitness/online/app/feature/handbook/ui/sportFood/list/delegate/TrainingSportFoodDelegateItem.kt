/*
 * Wraps one sport-food course entry and its handbook data as a list item, keyed by the given id.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.feature.handbook.domain.model.HandbookSportFood
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * As a data class, two items are equal only when id, sportFood and handbook all match.
 */
data class TrainingSportFoodDelegateItem(
    override val id: Long,
    val sportFood: CourseHandbookItem.CourseSportFood,
    val handbook: HandbookSportFood,
) : AdapterDelegateItem
