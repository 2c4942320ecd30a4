/*
 * One-off event from the replace screen: close it, passing the chosen exercise id.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace

sealed interface SideEffect {
    data class CloseWithSelection(
        val exerciseId: Long
    ): SideEffect
}
