/*
 * Describes a divider row by its divider and background color resources, optional margins and an
 * optional height override. The companion factories feed into createDivider, which builds the
 * margins object. createDivider keeps that object only when the margins are not empty, and
 * otherwise leaves margins null. Every divider reports the same constant id, whatever its styling.
 */
package fitness.online.app.recycler.data.commondelegateitems

import androidx.annotation.ColorRes
import fitness.online.app.R
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.DelegateItemMargins
import fitness.online.app.view.isNullOrEmpty

data class SimpleDividerDelegateItem(
    @ColorRes
    val dividerColorRes: Int = R.color.grayDeleter,
    @ColorRes
    val backgroundColorRes: Int = R.color.transparent,
    val margins: DelegateItemMargins? = null,
    val overrideHeight: Int? = null
) : AdapterDelegateItem {
    /**
     * This is a fixed string, so all dividers share one id regardless of their colors, margins or
     * height.
     */
    private val itemId = "SimpleDividerDelegateItem"

    override val id: Any
        get() = itemId

    companion object {
        /**
         * Margins are passed positionally as top, bottom, start, end. The DelegateItemMargins
         * built from them becomes null whenever isNullOrEmpty returns true for it.
         */
        fun createDivider(
            dividerColorRes: Int,
            backgroundColorRes: Int,
            marginTop: Int?,
            marginBottom: Int?,
            marginStart: Int?,
            marginEnd: Int?,
            overrideHeight: Int?
        ) = SimpleDividerDelegateItem(
            dividerColorRes = dividerColorRes,
            backgroundColorRes = backgroundColorRes,
            margins = DelegateItemMargins(
                marginTop = marginTop,
                marginBottom = marginBottom,
                marginStart = marginStart,
                marginEnd = marginEnd
            ).takeUnless { it.isNullOrEmpty() },
            overrideHeight = overrideHeight
        )

        /**
         * Applies one value to all four sides. For example, margins 8 gives top, bottom, start and
         * end all 8, and null passes null to every side.
         */
        fun createDividerAll(
            dividerColorRes: Int,
            backgroundColorRes: Int,
            margins: Int?,
            overrideHeight: Int?
        ) = createDivider(
            dividerColorRes, backgroundColorRes, margins, margins, margins, margins, overrideHeight
        )

        /**
         * The vertical value goes to top and bottom, and the horizontal value goes to start and
         * end. For example, marginHorizontal 16 with marginVertical null gives start and end 16,
         * with top and bottom null.
         */
        fun createDividerSymmetric(
            dividerColorRes: Int = R.color.grayDeleter,
            backgroundColorRes: Int,
            marginHorizontal: Int? = null,
            marginVertical: Int? = null,
            overrideHeight: Int? = null
        ) = createDivider(
            dividerColorRes, backgroundColorRes, marginVertical, marginVertical, marginHorizontal, marginHorizontal, overrideHeight
        )
    }
}
