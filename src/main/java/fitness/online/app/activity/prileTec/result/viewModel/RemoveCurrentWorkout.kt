package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel.DomainState
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax
import kotlin.uuid.Uuid

context(viewModel: PrileTecViewModel)
/**
 * With one workout or none there is nothing to remove, so the delay goes to the close effect
 * instead of being waited here.
 */
private suspend fun Syntax<DomainState, EffectType>.removeCurrentWorkout(
    delayInMs: Long? = null
) {
    val state = viewModel.domainStateFlow.value

    // we cannot remove last workout from queue
    if (state.workoutUuids.size <= 1) {
        // post close effect instead
        postSideEffect(NavigationEffect.Close(delayInMs = delayInMs))
        return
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
