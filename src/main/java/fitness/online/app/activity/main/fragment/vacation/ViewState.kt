/*
 * Screen state that holds only whether vacation mode is currently on.
 */
package fitness.online.app.activity.main.fragment.vacation

data class ViewState(
    val isVacationActive: Boolean
)
