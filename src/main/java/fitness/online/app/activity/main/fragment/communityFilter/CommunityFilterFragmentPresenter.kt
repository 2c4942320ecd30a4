package fitness.online.app.activity.main.fragment.communityFilter

import app.listeners.communityfilter.CommunityFilterViewAction
import app.listeners.communityfilter.UsersFilterViewAction
import fitness.online.app.core.domain.model.user.City
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.model.pojo.legacy.common.user.UsersFilter
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.recycler.data.community.CommunityFilterData
import fitness.online.app.recycler.item.community.CommunityFilterItem

/**
 * Holds the filter being edited, starting from the community screen's current one: the country
 * and city chosen and whether each is on, and the age bounds (the holder's sortType is the lower
 * bound, its periodIndex the upper one, used while it is enabled).
 */
class CommunityFilterFragmentPresenter(filter: UsersFilter?) : BaseFragmentPresenter<CommunityFilterFragmentContract.View>() {

    private val initial = filter ?: UsersFilter()

    var countryId: Long? = initial.countyrId
    var countryName: String? = initial.countryName
    var cityId: Long? = initial.cityId
    var cityName: String? = initial.cityName
    var isCountryChecked: Boolean = initial.countyrId != null
    var isCityChecked: Boolean = initial.cityId != null

    val filterHolder = CommunityFilterItem(CommunityFilterData().apply {
        isEnabled = initial.minAge != null || initial.maxAge != null
        sortType = initial.minAge ?: 0
        periodIndex = initial.maxAge ?: 0
    })

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        executeViewAction(UsersFilterViewAction(initial, 0))
        executeViewAction(UsersFilterViewAction(initial, 1))
        executeViewAction(CommunityFilterViewAction(this, 2))
        refreshLabels()
    }

    /** A country chosen: it is on, and the city of another country is dropped. */
    fun onCountryChosen(country: Country) {
        if (country.id != countryId) {
            cityId = null
            cityName = null
            isCityChecked = false
        }
        countryId = country.id
        countryName = country.name
        isCountryChecked = true
        refreshLabels()
    }

    fun onCityChosen(city: City) {
        cityId = city.id
        cityName = city.name
        isCityChecked = true
        refreshLabels()
    }

    fun clearCountry() {
        countryId = null
        countryName = null
        isCountryChecked = false
        clearCity()
    }

    fun clearCity() {
        cityId = null
        cityName = null
        isCityChecked = false
        refreshLabels()
    }

    /** The age bounds typed; both empty turns the age filter off. */
    fun onAgeChanged(min: Int?, max: Int?) {
        val data = filterHolder.data as CommunityFilterData
        data.isEnabled = min != null || max != null
        data.sortType = min ?: 0
        data.periodIndex = max ?: 0
    }

    fun refreshLabels() {
        executeViewAction(CommunityFilterViewAction(this, 3))
        executeViewAction(CommunityFilterViewAction(this, 4))
    }
}
