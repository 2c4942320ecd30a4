/*
 * Immutable screen state holding a loading flag and two unit flags.
 */
package fitness.online.app.activity.main.fragment.units

data class ViewState(
    val isLoading: Boolean,
    val isWeightInKg: Boolean,
    val isHeightInCm: Boolean,
) {

    companion object {
        /**
         * Starts in loading, with both unit flags false.
         */
        val DEFAULT = ViewState(true, false, false)
    }
}
