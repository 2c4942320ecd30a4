package fitness.online.app.activity.prileTec.result.viewModel


import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax
import kotlin.uuid.Uuid

/**
 * With one workout or none there is nothing to remove, so the delay goes to the close effect
 * instead of being waited here.
 */
class RemoveCurrentWorkout(
    private val viewModel: PrileTecViewModel,
    private val delayInMs: Long? = null,
) {
suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) = with(syntax) {
    val state = viewModel.domainStateFlow.value

    // we cannot remove last workout from queue
    if (state.workoutUuids.size <= 1) {
        // post close effect instead
        postSideEffect(NavigationEffect.Close(exitDelayMs = delayInMs))
        return@with
    }

    if (delayInMs != null) {
        delay(timeMillis = delayInMs)
    }

    // remove current workout from queue
    val currentIndex = state.selectedIndex

    // remove selected workout, save as list in saved state and apply
    val workoutUuids = state.workoutUuids.filterIndexed { index, _ -> index != currentIndex }
    viewModel.savedState["saved_workout_guid_list"] = ArrayList(workoutUuids.map(Uuid::toString))
    // The index is clamped only when the last item was removed. With [a,b,c], removing 2 selects 1
    // (b), and removing 1 keeps 1, now c.
    viewModel.selectWorkout(
        workoutUuids = workoutUuids,
        currentIndex = if (currentIndex > workoutUuids.lastIndex) workoutUuids.lastIndex else currentIndex
    )
}
}
