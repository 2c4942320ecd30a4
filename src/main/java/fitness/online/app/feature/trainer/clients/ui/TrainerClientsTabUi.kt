/*
 * Pairs each domain clients tab with a title string resource, and maps a zero-based position back
 * to a tab by declaration order.
 */
package fitness.online.app.feature.trainer.clients.ui

import androidx.annotation.StringRes
import fitness.online.app.R
import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab

internal enum class TrainerClientsTabUi(
    val domainTab: TrainerClientsTab,
    @StringRes private val titleResId: Int
) {
    ALL(TrainerClientsTab.ALL, R.string.all),
    ACTIVE(TrainerClientsTab.ACTIVE, R.string.clients_active),
    WAITING_FOR_ACTION(TrainerClientsTab.WAITING_FOR_ACTION, R.string.clients_waiting_for_action),
    FAVORITE(TrainerClientsTab.FAVORITE, R.string.clients_favorite);

    fun getTitleResId(): Int {
        return titleResId
    }

    companion object {
        fun fromPosition(position: Int): TrainerClientsTabUi {
            // Declaration order decides the mapping, so 0 gives ALL and 3 gives FAVORITE.
            // Reordering the constants changes it, and any other position throws
            // IndexOutOfBoundsException.
            return entries[position]
        }
    }
}
