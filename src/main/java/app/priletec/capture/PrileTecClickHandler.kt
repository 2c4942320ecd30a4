/*
 * Turns one-argument callbacks from the result fragment into view model actions, and the id
 * chooses which action is dispatched.
 */
package app.priletec.capture

import android.content.DialogInterface

import fitness.online.app.activity.prileTec.result.PrileTecFragment
import fitness.online.app.activity.prileTec.result.viewModel.Action

class PrileTecClickHandler(
    private val fragment: PrileTecFragment,
    private val id: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (id) {
            0 -> {
                fragment.viewModel.dispatchAction(
                    Action.SetMuscleMarkersEnabled(isEnabled = value as Boolean)
                )
            }
            else -> {
                // The cast only checks the type and throws ClassCastException for any value that
                // is not a dialog; the dialog itself is not used.
                value as DialogInterface
                fragment.viewModel.dispatchAction(Action.DeleteConfirmed)
            }
        }
    }

}
