/*
 * Clicks on the filter screen become presenter actions chosen by kind. Kind 0 builds and returns
 * the filter, kinds 1 and 2 run indexed actions, and any other kind passes the stored country id
 * to the view.
 */
package app.listeners.communityfilter

import android.view.View
import app.action2.IndexedViewAction
import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragment
import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragmentPresenter

/** Click handler for the community filter screen; kind selects which button it serves. */
class CommunityFilterClickListener(val fragment: CommunityFilterFragment, val kind: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (kind) {
			0 -> {
				val presenter = fragment.presenter as CommunityFilterFragmentPresenter
				presenter.executeViewAction(CommunityFilterViewAction(presenter, 1))
			}
			1 -> {
				(fragment.presenter as CommunityFilterFragmentPresenter).executeViewAction(IndexedViewAction(13))
			}
			2 -> {
				(fragment.presenter as CommunityFilterFragmentPresenter).executeViewAction(IndexedViewAction(16))
			}
			else -> {
				val presenter = fragment.presenter as CommunityFilterFragmentPresenter
				// This check guards kind 0 of CommunityFilterViewAction, whose !! would throw if
				// no country id were set.
				if (presenter.countryId != null) {
					presenter.executeViewAction(CommunityFilterViewAction(presenter, 0))
				}
			}
		}
	}
}
