package fitness.online.app.activity.main.fragment.select.city

import fitness.online.app.core.domain.model.user.City
import fitness.online.app.mvp.FragmentView

/**
 * Choosing the user's city among the cities of one country.
 */
interface SelectCityFragmentContract {

    interface View : FragmentView {

        /**
         * Shows the presenter's current cities again.
         */
        fun refreshList()

        /**
         * Hands the chosen city back to the screen that opened this one, and leaves.
         */
        fun onItemSelected(city: City)
    }
}
