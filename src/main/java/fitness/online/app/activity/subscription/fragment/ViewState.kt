/*
 * Immutable subscription screen state: loading flag, optional background drawable and the adapter
 * items to render.
 */
package fitness.online.app.activity.subscription.fragment

import androidx.annotation.DrawableRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal data class ViewState(
    val isLoading: Boolean,
    @DrawableRes val backgroundImageRes: Int?,
    val screenContent: List<AdapterDelegateItem>
)
