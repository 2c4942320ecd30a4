package fitness.online.app.activity.selectorParameters.fragment.interactor

/**
 * A body weight held in kilograms, read in either unit the pickers show.
 */
data class BodyWeight(val kg: Double) {

    val pound: Double get() = kg * KILOGRAM_IN_POUND

    private companion object {
        const val KILOGRAM_IN_POUND = 2.20462
    }
}
