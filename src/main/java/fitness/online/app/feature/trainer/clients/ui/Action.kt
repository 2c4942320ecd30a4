/*
 * User intents from the trainer clients screen. Most carry the tapped TrainerClientDelegateItem,
 * OnFavoriteClicked also carries a boolean flag, and OnSendToClientConfirmed carries only a course
 * id.
 */
package fitness.online.app.feature.trainer.clients.ui

import fitness.online.app.feature.trainer.clients.ui.delegates.TrainerClientDelegateItem

internal sealed interface Action {
    data class OnTabSelected(val tab: TrainerClientsTabUi) : Action
    data object RefreshRequested : Action
    data class OnClientClicked(val item: TrainerClientDelegateItem) : Action
    data class OnSendToClientClicked(val item: TrainerClientDelegateItem) : Action
    data class OnConfirmPaidClicked(val item: TrainerClientDelegateItem) : Action
    data class OnFavoriteClicked(val item: TrainerClientDelegateItem, val favorite: Boolean) : Action
    data class OnSendToClientConfirmed(val courseId: Long) : Action
}
