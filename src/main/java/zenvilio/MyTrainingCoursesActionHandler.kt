/*
 * Handles two-argument course callbacks whose second argument means something different per mode.
 * In mode 0 it is a Boolean choosing between the subscription screen and a course-click action,
 * and in any other mode it is a Long invoice id used to open payment.
 */
package zenvilio

import fitness.online.app.activity.main.fragment.pay.PayFragment
import fitness.online.app.activity.zenviLio.Action
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.extensions.pushFragment

// mode 0 handles a course click, any other mode opens payment
class MyTrainingCoursesActionHandler constructor(
    val fragment: MyTrainingCoursesFragment,
    val mode: Int
) : (Long, Any?) -> Unit {
    override fun invoke(courseId: Long, paramedicId: Any?) {
        when (mode) {
            0 -> {
                // A true flag opens the subscription activity in place of dispatching the click;
                // null or a non-Boolean throws on the cast.
                if (paramedicId as Boolean) {
                    IntentHelper.openSubscriptionActivity(
                        fragment.requireActivity(),
                        "S Training As Inap",
                        true
                    )
                } else {
                    fragment.viewModel.dispatchAction(Action.OnCourseClick(courseId))
                }
            }
            else -> {
                // The fragment itself is also handed to PayFragment.
                val invoiceId = paramedicId as Long
                fragment.pushFragment(PayFragment.newInstance(courseId, invoiceId, fragment))
            }
        }
    }
}
