/*
 * Pushes one field of a stored UsersFilter back onto the filter screen: kind 0 restores the gender
 * choice and any other kind restores the photos-only choice.
 */
package app.listeners.communityfilter

import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragmentContract
import fitness.online.app.model.pojo.legacy.common.user.UsersFilter
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

class UsersFilterViewAction(val filter: UsersFilter, val kind: Int) : BasePresenter.ViewAction {
	override fun execute(view: MvpView) {
		val view = view as CommunityFilterFragmentContract.View
		when (kind) {
			0 -> view.setGenderChecked(filter.gender)
			else -> view.setPhotosSelected(filter.withPhotoOnly)
		}
	}
}
