/*
 * Holds the dashboard's candidate notification items and reduces them to the list that is shown.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class NotificationsViewState(
    val workoutIntroduction: AdapterDelegateItem?,
    val addDay: AdapterDelegateItem?,
    val shareDay: AdapterDelegateItem?,
    val updateBodyParameters: AdapterDelegateItem?
) {

    /**
     * Priority is addDay, then shareDay, then updateBodyParameters, and only the first non-null
     * one is kept.
     */
    private val firstPresentDelegate: AdapterDelegateItem? = listOfNotNull(
        addDay,
        shareDay,
        updateBodyParameters
    ).firstOrNull()

    /**
     * Holds at most two items, with the workout introduction first when it is present.
     */
    val items = listOfNotNull(
        workoutIntroduction,
        firstPresentDelegate
    )

}
