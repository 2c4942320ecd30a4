/*
 * Models three outcomes: loading, an error carrying its message, or success holding the adapter
 * items to show.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info

import fitness.online.app.util.viewbinding.AdapterDelegateItem

sealed class State {
    data object Loading : State()
    data class Error(val message: String) : State()
    data class Success(val items: List<AdapterDelegateItem>) : State()
}
