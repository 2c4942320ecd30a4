/*
 * Each kind turns presenter state into screen updates. Kind 0 pushes the country id, kind 1 builds
 * a UsersFilter and closes the screen with it, kind 2 sets the years item, kind 3 redraws the city
 * row, and any other kind redraws the country row.
 */
package app.listeners.communityfilter

import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragmentContract
import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragmentPresenter
import fitness.online.app.model.pojo.legacy.common.user.UsersFilter
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView
import fitness.online.app.recycler.data.community.CommunityFilterData

/**
 * Every branch reads presenter fields when execute runs, not when the action is created.
 */
class CommunityFilterViewAction(val presenter: CommunityFilterFragmentPresenter, val kind: Int) :
        BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        val view = view as CommunityFilterFragmentContract.View
        when (kind) {
            // This throws when countryId is null, so callers check it first.
            0 -> view.setCountryId(presenter.countryId!!)
            1 -> {
                // Build the filter from the checked options and return it, or null when nothing is set
                val filter = UsersFilter()
                // Unchecked rows are left out even when an id is stored, so a country that is
                // chosen but unchecked does not go into the filter.
                if (presenter.isCountryChecked) {
                    filter.countyrId = presenter.countryId
                    filter.countryName = presenter.countryName
                }
                if (presenter.isCityChecked) {
                    filter.cityId = presenter.cityId
                    filter.cityName = presenter.cityName
                }
                val data = presenter.filterHolder.data as CommunityFilterData
                // The age bounds are copied from the years item's data only while that item is
                // enabled.
                if (data.isEnabled) {
                    filter.minAge = data.sortType
                    filter.maxAge = data.periodIndex
                }
                // Gender and the photos-only flag come from the view's current widgets, not from
                // presenter fields.
                filter.gender = view.genderSelected
                filter.withPhotoOnly = view.isPhotoOnlySelected()
                view.closeForResult(if (filter.isEmpty) null else filter)
            }
            2 -> view.setYearsFilterItem(presenter.filterHolder)
            // City values stay stored when the row is unchecked, so the row is only disabled. The
            // clear control shows whenever a city id exists, whatever the checkbox state.
            3 -> {
                view.setCityText(presenter.cityName)
                view.setCityEnabled(presenter.isCityChecked)
                view.setCityClearVisible(presenter.cityId != null)
            }
            else -> {
                view.setCountryText(presenter.countryName)
                view.setCountryEnabled(presenter.isCountryChecked)
                view.setCountryClearVisible(presenter.countryId != null)
            }
        }
    }

}
