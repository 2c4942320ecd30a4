package fitness.online.app.activity.main.fragment.select.country

import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.mvp.FragmentView

/**
 * Choosing the user's country from the countries the server knows.
 */
interface SelectCountryFragmentContract {

    interface View : FragmentView {

        /**
         * Shows [countries] in place of the list shown before; with [scrollToSelected] the chosen
         * country is scrolled into view.
         */
        fun dataReplace(countries: List<Country>, scrollToSelected: Boolean)

        /**
         * Hands the chosen country back to the screen that opened this one, and leaves.
         */
        fun onItemSelected(country: Country)
    }
}
