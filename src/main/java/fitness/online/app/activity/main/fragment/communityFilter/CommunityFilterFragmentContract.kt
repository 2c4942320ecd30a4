package fitness.online.app.activity.main.fragment.communityFilter

import fitness.online.app.model.pojo.legacy.common.user.UsersFilter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.recycler.item.community.CommunityFilterItem

/**
 * The community filter (from the community screen): country and city, age, gender and photo-only;
 * the screen closes with the filter built from them, or with none.
 */
interface CommunityFilterFragmentContract {

    interface View : FragmentView {

        /** The gender picked (a [fitness.online.app.core.domain.model.user.UserGender] ordinal), or null for any. */
        val genderSelected: Int?

        fun isPhotoOnlySelected(): Boolean

        /** Opens the city choice of the country [countryId]. */
        fun setCountryId(countryId: Long)

        /** Hands [filter] (null: no filter) to the community screen and closes. */
        fun closeForResult(filter: UsersFilter?)

        /** Shows the age bounds of [item]. */
        fun setYearsFilterItem(item: CommunityFilterItem)

        fun setCityText(name: String?)

        fun setCityEnabled(enabled: Boolean)

        fun setCityClearVisible(visible: Boolean)

        fun setCountryText(name: String?)

        fun setCountryEnabled(enabled: Boolean)

        fun setCountryClearVisible(visible: Boolean)

        fun setGenderChecked(gender: Int?)

        /** Null leaves the photo-only choice as it is. */
        fun setPhotosSelected(selected: Boolean?)

        /** Shows the country and city as the presenter holds them. */
        fun refreshFilterLabels()
    }
}
