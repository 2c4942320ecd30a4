package fitness.online.app.uiKit.components.common

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * Параметры элемента экшена в тулбаре
 *
 * @property tintColorRes передавать нельзя одновременно с [tintColor]
 * @property tintColor передавать нельзя одновременно с [tintColorRes]
 */
data class UiKitToolbarAction(
    val id: UiKitToolbarActionId,
    @DrawableRes val iconResId: Int,
    @ColorRes val tintColorRes: Int?,
    val tintColor: Color?
) {
    /**
     * At most one tint source may be set, and both may be null. The second check repeats the first
     * with its operands swapped.
     */
    init {
        require(tintColorRes == null || tintColor == null)
        require(tintColor == null || tintColorRes == null)
    }
}
