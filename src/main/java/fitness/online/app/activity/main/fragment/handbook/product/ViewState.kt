/*
 * Immutable screen state, where lint checks menuId as a menu resource and both section states may
 * be null.
 */
package fitness.online.app.activity.main.fragment.handbook.product

import androidx.annotation.MenuRes

data class ViewState(
    val isLoading: Boolean,
    val title: String,
    @MenuRes val menuId: Int,
    val dietSectionViewState: DietSectionViewState?,
    val productViewState: ProductViewState?
)
