package fitness.online.app.activity.selectorParameters.fragment.interactor

/**
 * A body height held in whole centimetres, read in either unit the pickers show.
 */
data class BodyHeight(val cm: Int) {

    val feet: Double get() = cm / CM_IN_FOOT

    private companion object {
        const val CM_IN_FOOT = 30.48
    }
}
