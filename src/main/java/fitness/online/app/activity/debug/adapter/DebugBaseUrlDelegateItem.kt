/*
 * Describes one base-URL row; the default id is the enum ordinal, unique per AppBaseUrl constant.
 */
package fitness.online.app.activity.debug.adapter

import fitness.online.app.core.network.api.environment.AppBaseUrl
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class DebugBaseUrlDelegateItem(
    val baseUrl: AppBaseUrl,
    val isChecked: Boolean,
    override val id: Int = baseUrl.ordinal
) : AdapterDelegateItem
