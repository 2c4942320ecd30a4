/*
 * Checkbox changes for the country and city rows update the presenter's flags, and the presenter
 * then runs a CommunityFilterViewAction that redraws the other row from those flags.
 */
package app.listeners.communityfilter

import android.widget.CompoundButton
import app.action2.IndexedViewAction
import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragment
import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragmentPresenter

/** kind 0 handles the country checkbox, any other kind the city checkbox. */
class CommunityFilterCheckedListener(val fragment: CommunityFilterFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		when (kind) {
			0 -> {
				val presenter = fragment.presenter as CommunityFilterFragmentPresenter
				// Checking country before any country is chosen leaves both flags as they were and
				// runs IndexedViewAction(14) instead.
				if (isChecked && presenter.countryId == null) {
					presenter.executeViewAction(IndexedViewAction(14))
				} else {
					// Unchecking country also unchecks city, so kind 3 then shows the city row
					// disabled.
					if (!isChecked) presenter.isCityChecked = false
					presenter.isCountryChecked = isChecked
					presenter.executeViewAction(CommunityFilterViewAction(presenter, 3))
				}
			}
			else -> {
				val presenter = fragment.presenter as CommunityFilterFragmentPresenter
				// Checking city while a country is set also turns country on. The city flag
				// follows isChecked in every case, even when no country is set.
				if (isChecked && presenter.countryId != null) {
					presenter.isCountryChecked = true
					presenter.executeViewAction(CommunityFilterViewAction(presenter, 4))
				}
				presenter.isCityChecked = isChecked
			}
		}
	}
}
