/*
 * Converts the manager's init state and a lock flag into the muscle model view's display state,
 * treating a missing state like an unsupported one.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import fitness.online.app.view.widget.MuscleModelView

fun MuscleModelViewManager.InitState?.toMuscleModelViewState(isLocked: Boolean): MuscleModelView.State {
    return when {
        this == null -> MuscleModelView.State.NONE
        this == MuscleModelViewManager.InitState.UNSUPPORTED -> MuscleModelView.State.NONE
        // The lock check comes after the null and UNSUPPORTED checks but before the readiness
        // check, so a locked user sees LOCKED even while loading.
        isLocked -> MuscleModelView.State.LOCKED
        this != MuscleModelViewManager.InitState.INITIALIZED -> MuscleModelView.State.LOADING
        else -> MuscleModelView.State.UNLOCKED
    }
}
