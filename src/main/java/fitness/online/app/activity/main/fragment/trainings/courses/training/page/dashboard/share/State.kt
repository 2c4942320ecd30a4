/*
 * Screen state: a list of adapter items to show, a loading marker, or an error message.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share

import fitness.online.app.util.viewbinding.AdapterDelegateItem

sealed class State {

    data class Success(
        val items: List<AdapterDelegateItem>
    ) : State()

    data object Loading : State()

    data class Error(val message: String) : State()

}
