/*
 * Holds optional margins and paddings for a button row, and every field defaults to null.
 */
package fitness.online.app.common.delegates

data class UiKitButtonDelegateItemSpacings(
    val marginTop: Int? = null,
    val marginBottom: Int? = null,
    val marginStart: Int? = null,
    val marginEnd: Int? = null,
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingStart: Int? = null,
    val paddingEnd: Int? = null,
){
    companion object{
        /**
         * Vertical goes to top and bottom and horizontal to start and end, with paddings left
         * null; for example, (16, 8) gives top 8, bottom 8, start 16 and end 16.
         */
        fun onlyMargins(marginHorizontal: Int?, marginVertical: Int?)
            = UiKitButtonDelegateItemSpacings(
                marginVertical,
                marginVertical,
                marginHorizontal,
                marginHorizontal
            )

        /**
         * Sets the four margins by position and leaves every padding null.
         */
        fun onlyMargins(
            marginTop: Int?,
            marginBottom: Int?,
            marginStart: Int?,
            marginEnd: Int?
        ) = UiKitButtonDelegateItemSpacings(
            marginTop,
            marginBottom,
            marginStart,
            marginEnd
        )
    }
}
