/*
 * Turns one form callback value into a view model action; the case index fixed at construction
 * picks the action type, and each call dispatches through the fragment's view model and returns
 * Unit.
 */
package addservice.dispatch

import fitness.online.app.activity.main.fragment.addService.Action
import fitness.online.app.activity.main.fragment.addService.AddServiceFragment
import fitness.online.app.core.domain.model.invoice.TrainerServiceType

/** Forwards input callbacks of the add-service form to the fragment's view model as actions. */
class AddServiceActionDispatcher(
    private val fragment: AddServiceFragment,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * The casts are unchecked: index 0 needs a TrainerServiceType and the other indices need a
     * String, so a null or mismatched value makes the cast throw.
     */
    override fun invoke(p1: Any?): Any? {
        // Any index above 2, or below 0, falls to the comment branch.
        when (caseIndex) {
            0 ->fragment.viewModel().dispatchAction(
                Action.SelectServiceTypeClicked(
                    serviceType = p1 as TrainerServiceType
                )
            )
            1 ->fragment.viewModel().dispatchAction(
                Action.OnTitleTextChanged(
                    text = p1 as String
                )
            )
            2 ->fragment.viewModel().dispatchAction(
                Action.OnPriceTextChanged(
                    text = p1 as String
                )
            )
            else ->fragment.viewModel().dispatchAction(
                Action.OnCommentTextChanged(
                    text = p1 as String
                )
            )
        }
        return Unit
    }
}
