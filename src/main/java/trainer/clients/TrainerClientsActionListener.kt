/*
 * Routes client list events from the trainer clients fragment to its view model, with the index
 * fixed at construction choosing the action.
 */
package trainer.clients

import fitness.online.app.feature.trainer.clients.ui.Action
import fitness.online.app.feature.trainer.clients.ui.TrainerClientsFragment
import fitness.online.app.feature.trainer.clients.ui.delegates.TrainerClientDelegateItem

class TrainerClientsActionListener(
    private val fragment: TrainerClientsFragment,
    private val index: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // Indexes 0 to 2 wrap a client item in an action, while any other index expects a
        // Throwable instead.
        val action = when (index) {
            0 -> Action.OnClientClicked(value as TrainerClientDelegateItem)

            1 -> Action.OnSendToClientClicked(value as TrainerClientDelegateItem)

            2 -> Action.OnConfirmPaidClicked(value as TrainerClientDelegateItem)

            else -> {
                val throwable = value as Throwable
                with(fragment.viewBinding) {
                    // The error is shown only when the list config allows errors, and the early
                    // return keeps error events from reaching dispatchAction.
                    if (pList.config.showErrors) {
                        fragment.errorShower.showError(fragment.requireActivity(), throwable)
                    }
                }
                return
            }
        }
        fragment.viewModel.dispatchAction(action)
    }
}
