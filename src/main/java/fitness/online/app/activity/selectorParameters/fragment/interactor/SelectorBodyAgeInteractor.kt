package fitness.online.app.activity.selectorParameters.fragment.interactor

/**
 * Range and starting value of the age picker, in whole years.
 */
class SelectorBodyAgeInteractor {

    fun getMaxAge(): Int = MAX_AGE

    fun getMinAge(): Int = MIN_AGE

    fun getDefaultAge(): Int = DEFAULT_AGE

    private companion object {
        const val MIN_AGE = 14
        const val MAX_AGE = 99
        const val DEFAULT_AGE = 25
    }
}
