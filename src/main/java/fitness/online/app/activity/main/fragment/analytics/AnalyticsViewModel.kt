/*
 * Hosts an Orbit MVI container for the analytics screen that starts in Success and can emit no
 * side effects, because its side-effect type is Nothing.
 */
package fitness.online.app.activity.main.fragment.analytics

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class AnalyticsViewModel(
    savedStateHandle: SavedStateHandle
): ViewModel(), ContainerHost<AnalyticsState, Nothing> {

    override val container = container<AnalyticsState, Nothing>(AnalyticsState.Success)
}
