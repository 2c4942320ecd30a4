/*
 * Sealed set of form events (text edits, service type choice, save, delete), so a when over Action
 * can be exhaustive.
 */
package fitness.online.app.activity.main.fragment.addService

import fitness.online.app.core.domain.model.invoice.TrainerServiceType

internal sealed interface Action {
    data class OnTitleTextChanged(val text: String) : Action
    data class OnPriceTextChanged(val text: String) : Action
    data class OnCommentTextChanged(val text: String) : Action
    data class SelectServiceTypeClicked(val type: TrainerServiceType) : Action
    data object SaveButtonClicked : Action
    data object DeleteButtonClicked : Action
    /**
     * Confirms deletion from the dialog, separately from DeleteButtonClicked.
     */
    data object PositiveDialogButtonToDeleteClicked : Action
}
