package fitness.online.app.core.domain.model.trainer.clients

/**
 * A clients list tab; filterKey names the tab's locally stored pages and remote key.
 */
enum class TrainerClientsTab(val filterKey: String) {
    ALL("all"),
    ACTIVE("active"),
    WAITING_FOR_ACTION("waiting_for_action"),
    FAVORITE("favorite"),
}
