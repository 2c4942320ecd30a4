package fitness.online.app.recycler.data

import java.util.Currency

/**
 * A currency row; [isSelected] marks the currency currently chosen.
 */
class CurrencyData(
    val currency: Currency,
    val isSelected: Boolean,
)
