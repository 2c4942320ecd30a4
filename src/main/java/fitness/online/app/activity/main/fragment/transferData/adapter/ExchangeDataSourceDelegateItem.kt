/*
 * Adapter item for one data source, with a drawable icon and an optional description.
 */
package fitness.online.app.activity.main.fragment.transferData.adapter

import androidx.annotation.DrawableRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ExchangeDataSourceDelegateItem(
    val sourceId: String,
    val sourceName: String,
    @DrawableRes val sourceIconRes: Int,
    val sourceDescription: String?,
) : AdapterDelegateItem {
    /**
     * The id mirrors sourceId, so two items share an identity exactly when their source ids match.
     */
    override val id = sourceId
}
