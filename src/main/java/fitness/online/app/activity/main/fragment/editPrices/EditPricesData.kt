package fitness.online.app.activity.main.fragment.editPrices

/**
 * What the prices screen was opened for: the trainer whose services are edited.
 */
data class EditPricesData(val userId: Int)
