/*
 * Wraps a client row model for the adapter and reports which parts changed between versions, so
 * only those parts need rebinding. Content and action buttons are each compared through a
 * joined-string snapshot built in create, while the favorite flag is compared directly. Changed
 * parts go into a map under private keys that the companion getters read back.
 */
package fitness.online.app.feature.trainer.clients.ui.delegates

import fitness.online.app.feature.trainer.clients.ui.model.TrainerClientListItemUi
import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal data class TrainerClientDelegateItem(
    val ui: TrainerClientListItemUi,
    val contentSnapshot: String,
    val actionsSnapshot: String
) : AdapterDelegateItem {

    /**
     * Rows are matched by course id, so two rows sharing a course id count as the same item.
     */
    override val id: Long = ui.courseId

    override fun getChangePayload(newItem: AdapterDelegateItem): Map<String, Any>? {
        // Any other item type yields null instead of a payload map.
        if (newItem !is TrainerClientDelegateItem) {
            return null
        }
        // When nothing differs the map is empty and takeIf turns it into null.
        return buildMap {
            // Example: favorite going from false to true with equal snapshots gives a map holding
            // only the favorite key with true; if content and actions both change, the whole new
            // ui is stored under both keys.
            if (ui.isFavoriteSelected != newItem.ui.isFavoriteSelected)
                put(FAVORITE_PAYLOAD_KEY, newItem.ui.isFavoriteSelected)

            if (contentSnapshot != newItem.contentSnapshot)
                put(CONTENT_PAYLOAD_KEY, newItem.ui)

            if (actionsSnapshot != newItem.actionsSnapshot)
                put(ACTIONS_PAYLOAD_KEY, newItem.ui)
        }.takeIf { it.isNotEmpty() }
    }

    companion object {

        private const val FAVORITE_PAYLOAD_KEY = "favorite_payload_key"
        private const val CONTENT_PAYLOAD_KEY = "content_payload_key"
        private const val ACTIONS_PAYLOAD_KEY = "actions_payload_key"

        /**
         * Each getter returns null when its key is absent or holds a value of another type.
         */
        fun getFavoritePayloadValue(payloads: Map<String, Any>): Boolean? = payloads[FAVORITE_PAYLOAD_KEY] as? Boolean
        fun getContentPayloadValue(payloads: Map<String, Any>): TrainerClientListItemUi? =
            payloads[CONTENT_PAYLOAD_KEY] as? TrainerClientListItemUi
        fun getActionsPayloadValue(payloads: Map<String, Any>): TrainerClientListItemUi? =
            payloads[ACTIONS_PAYLOAD_KEY] as? TrainerClientListItemUi

        // Snapshots join the displayed values so partial rebinds can be detected by string comparison
        fun create(ui: TrainerClientListItemUi) = TrainerClientDelegateItem(
            ui = ui,
            contentSnapshot = "${ui.clientName}_" +
                    "${ui.clientAvatarUrl}_" +
                    "${ui.orderNumberText}_" +
                    "${ui.serviceName}_" +
                    "${ui.serviceTypeText}_" +
                    "${ui.descriptionText}_" +
                    "${ui.accessStatus.payStatusText}_" +
                    "${ui.accessStatus.payStatusColorRes}_" +
                    "${ui.accessStatus.availabilityValueText}_" +
                    "${ui.finishedExercisesText}_" +
                    "${ui.priceText}_" +
                    "${ui.accessStatus.disclaimerText}_" +
                    "${ui.accessStatus.disclaimerColorRes}",
            actionsSnapshot = "${ui.accessStatus.showSendToClient}_" +
                    "${ui.accessStatus.showConfirmPaid}_" +
                    "${ui.canOpenTraining}"
        )
    }
}
