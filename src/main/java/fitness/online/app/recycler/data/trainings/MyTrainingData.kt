/*
 * Describes one course row in the user's training list, with its optional template, user and
 * invoice, a header flag, row callbacks and an optional share action. Whether a paid extension is
 * needed is derived from the course and order.
 */
package fitness.online.app.recycler.data.trainings

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.recycler.item.trainings.MyTrainingItem
import fitness.online.app.util.TrainingCourseHelper

data class MyTrainingData(
    val course: TrainingCourse,
    val template: TrainingTemplate?,
    val user: UserCore?,
    val order: ServiceInvoice?,
    val asHeader: Boolean,
    val listener: Listener,
    val onShareClick: ((id: Long) -> Unit)?
) {

    /**
     * Computed once at construction. Course and order are vals, so it cannot go stale. It is
     * declared in the body, so the data class equals, hashCode and copy ignore it.
     */
    val paidExtendNeeded = TrainingCourseHelper.isCoursePaidExtendNeeded(course, order)

    interface Listener {
        fun click(item: MyTrainingItem)

        fun longClick(item: MyTrainingItem)

        fun pay(item: MyTrainingItem)

        fun orderInfo(item: MyTrainingItem)

        fun visible(item: MyTrainingItem)
    }

    /**
     * Gives every callback except pay an empty body, so an implementer only has to write pay.
     */
    interface PayListener : Listener {

        override fun click(item: MyTrainingItem) {}

        override fun longClick(item: MyTrainingItem) {}

        override fun orderInfo(item: MyTrainingItem) {}

        override fun visible(item: MyTrainingItem) {}
    }
}
