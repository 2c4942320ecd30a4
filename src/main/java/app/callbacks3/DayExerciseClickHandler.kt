/*
 * Turns a click on the day-exercises list into presenter work, with the branch fixed by the type
 * code given at construction. Type 0 sends a DayExerciseItemViewAction with type 1, which shows
 * the delete alert for the item. Type 1 forwards the clicked view holder. Type 2 links or unlinks
 * an exercise with a neighbour's superset, then refreshes the list. Other codes send the exercise
 * handbook's root category id. Each branch casts the item to its own type, and a wrong runtime
 * type throws ClassCastException.
 */
package app.callbacks3

import android.util.Pair

import androidx.recyclerview.widget.RecyclerView

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.EditDayHelper
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.recycler.item.ClickListener
import fitness.online.app.recycler.item.trainings.DayExerciseItem

import app.actions.HolderViewAction

class DayExerciseClickHandler(private val presenter: DayExercisesFragmentPresenter,
                              private val type: Int) : ClickListener<Any> {

    override fun onClick(item: Any) {
        when (type) {
            0 -> {
                item as DayExerciseItem
                presenter.sendAction(DayExerciseItemViewAction(item, 1))
            }
            1 -> {
                presenter.sendAction(HolderViewAction(item as RecyclerView.ViewHolder, 18))
            }
            2 -> {
                // The pair's first value is the clicked exercise. Its second value is true to act
                // on the link to the next exercise and false to act on the link to the previous
                // one.
                val pair = item as Pair<*, *>
                val superSetHelper = EditDayHelper.INSTANCE_HOLDER.instance.superSetHelper
                val current = pair.first as DayExerciseDto
                val withNext = pair.second as Boolean
                val previous = superSetHelper.findPrevious(current, true)
                val next = superSetHelper.findNext(current, true)
                // A missing neighbour is read as superset 0, the value this code treats as not
                // grouped.
                val previousSuperset = previous?.superset ?: 0
                val nextSuperset = next?.superset ?: 0
                val currentSuperset = current.superset
                // Int.MAX_VALUE marks a new superset group until the helper renumbers the groups
                if (withNext) {
                    // With no next exercise nothing changes, but the groups are still normalized
                    // and the list is updated.
                    if (next != null) {
                        // Current has no group: if the next has none either, both get the
                        // new-group marker; otherwise current joins the next's group.
                        if (currentSuperset == 0) {
                            if (nextSuperset == 0) {
                                current.superset = Int.MAX_VALUE
                                next.superset = Int.MAX_VALUE
                            } else {
                                current.superset = nextSuperset
                            }
                        } else if (nextSuperset != 0) {
                            // Already linked: split the group here, otherwise merge into the next group
                            val newSuperset = if (currentSuperset == nextSuperset) Int.MAX_VALUE else nextSuperset
                            current.superset = newSuperset
                            // The walk visits every earlier exercise but changes only those in
                            // current's old group. Example: current 3 and next 3 give newSuperset
                            // MAX_VALUE, so current and the earlier members of group 3 leave it
                            // while the next stays in 3. Current 2 and next 5 move all of group 2
                            // into group 5.
                            var dto = superSetHelper.findPrevious(current, true)
                            while (dto != null) {
                                if (dto.superset == currentSuperset) {
                                    dto.superset = newSuperset
                                }
                                dto = superSetHelper.findPrevious(dto, true)
                            }
                        } else {
                            // Only current is grouped, so the next joins current's group.
                            next.superset = currentSuperset
                        }
                    }
                } else if (previous != null) {
                    if (currentSuperset == 0) {
                        if (previousSuperset == 0) {
                            current.superset = Int.MAX_VALUE
                            previous.superset = Int.MAX_VALUE
                        } else {
                            current.superset = previousSuperset
                        }
                    } else if (previousSuperset != 0) {
                        // Already linked: split the group here, otherwise merge into the previous group
                        val newSuperset = if (currentSuperset == previousSuperset) Int.MAX_VALUE else previousSuperset
                        current.superset = newSuperset
                        var dto = superSetHelper.findNext(current, true)
                        while (dto != null) {
                            if (dto.superset == currentSuperset) {
                                dto.superset = newSuperset
                            }
                            dto = superSetHelper.findNext(dto, true)
                        }
                    } else {
                        previous.superset = currentSuperset
                    }
                }
                // Runs on every path of this branch, even when no superset changed.
                superSetHelper.normalizeSupersets()
                presenter.updateItems()
            }
            else -> {
                // Throws IllegalArgumentException when the repository has no exercise root
                // category.
                val categoryId = presenter.handbookRepository
                        .getRootCategory(HandbookCategoryPostType.EXERCISE)
                        ?.id ?: throw IllegalArgumentException("exercisesRootCategory should not be null!")
                presenter.sendAction(LongArgViewAction(categoryId, 0))
            }
        }
    }
}
