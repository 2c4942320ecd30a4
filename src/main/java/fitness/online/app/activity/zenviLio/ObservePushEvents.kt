/*
 * Handles push events; only InvoiceIssued triggers refreshCoursesOnPush, and every other event is
 * ignored.
 */
package fitness.online.app.activity.zenviLio

import fitness.online.app.fcm.observer.PushEvent

internal suspend fun observePushEvents(event: PushEvent, viewModel: MyTrainingCoursesViewModel) = with(viewModel) {
    when (event) {
        is PushEvent.InvoiceIssued -> refreshCoursesOnPush()
        else -> Unit
    }
}
