/*
 * Edits a community filter seeded from the screen's arguments and returns it to the community
 * screen as a fragment result. The presenter holds the filter state. This fragment forwards edits
 * to it: the age fields on every change, and the country and city as results from their choice
 * screens. The presenter pushes labels, box states and age bounds back. Apply, Reset, the city row
 * and the two boxes go through listener classes that are given this fragment and a number. Box
 * updates from the presenter detach both box listeners while they are set, so a change made in
 * code is not handled as a tap.
 */
package fitness.online.app.activity.main.fragment.communityFilter

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.listeners.communityfilter.CommunityFilterCheckedListener
import app.listeners.communityfilter.CommunityFilterClickListener
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.select.city.SelectCityFragment
import fitness.online.app.activity.main.fragment.select.country.SelectCountryFragment
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.databinding.FragmentCommunityFilterBinding
import fitness.online.app.model.pojo.legacy.common.user.UsersFilter
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.data.community.CommunityFilterData
import fitness.online.app.recycler.item.community.CommunityFilterItem
import fitness.online.app.util.extensions.pushFragment
import org.parceler.Parcels

/**
 * The community filter: the country (its row opens the country choice) and its city (the city row
 * opens that country's cities), each with a box that turns it on and a clear button; the age
 * bounds, gender and photo-only. Apply hands the filter back ([RESULT_KEY], read it with
 * [filterFrom]) and closes; Reset hands back none.
 */
class CommunityFilterFragment :
    BaseFragment<FragmentCommunityFilterBinding, CommunityFilterFragmentPresenter>(),
    CommunityFilterFragmentContract.View, ToolBarController {

    /** Takes the filter the community screen chose. */
    fun interface ProcessResultListener {
        fun usersFilter(usersFilter: UsersFilter?)
    }

    override val title: String
        get() = getString(R.string.filter)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommunityFilterBinding =
        FragmentCommunityFilterBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the presenter starts with no filter; filterFrom reads the same key
        // that newInstance writes.
        presenter = CommunityFilterFragmentPresenter(arguments?.let(::filterFrom))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Apply, Reset and the city row share one listener class, and the number passed with
            // each one selects its action there.
            applyButton.setOnClickListener(CommunityFilterClickListener(this@CommunityFilterFragment, 0))
            resetButton.setOnClickListener(CommunityFilterClickListener(this@CommunityFilterFragment, 1))
            cityText.setOnClickListener(CommunityFilterClickListener(this@CommunityFilterFragment, 3))
            // The current country is passed on to the country choice.
            countryText.setOnClickListener { pushFragment(SelectCountryFragment.newInstance(presenter.countryId)) }
            countryClear.setOnClickListener { presenter.clearCountry() }
            cityClear.setOnClickListener { presenter.clearCity() }
            // A change in either field sends both bounds together.
            ageMin.doAfterTextChanged { onAgeTyped() }
            ageMax.doAfterTextChanged { onAgeTyped() }
        }
        // Both choice screens answer through the parent fragment manager under their own keys, and
        // results reach these listeners only while this view's lifecycle is started.
        parentFragmentManager.setFragmentResultListener(SelectCountryFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            presenter.onCountryChosen(SelectCountryFragment.countryFrom(result))
        }
        parentFragmentManager.setFragmentResultListener(SelectCityFragment.RESULT_KEY, viewLifecycleOwner) { _, result ->
            presenter.onCityChosen(SelectCityFragment.cityFrom(result))
        }
        super.onViewCreated(view, savedInstanceState)
        listenToBoxes()
    }

    private fun listenToBoxes() {
        binding.countryCheck.setOnCheckedChangeListener(CommunityFilterCheckedListener(this, 0))
        binding.cityCheck.setOnCheckedChangeListener(CommunityFilterCheckedListener(this, 1))
    }

    private fun onAgeTyped() {
        // Text that is not a whole number gives null: "" and "1a" both give null, and "25" gives
        // 25.
        presenter.onAgeChanged(binding.ageMin.text.toString().toIntOrNull(), binding.ageMax.text.toString().toIntOrNull())
    }

    /**
     * The any button, or no checked button (id -1), falls to the else branch and gives null.
     */
    override val genderSelected: Int?
        get() = when (binding.genderGroup.checkedRadioButtonId) {
            R.id.gender_male -> UserGender.MALE.ordinal
            R.id.gender_female -> UserGender.FEMALE.ordinal
            else -> null
        }

    override fun isPhotoOnlySelected(): Boolean = binding.photoOnly.isChecked

    override fun setCountryId(countryId: Long) {
        // The presenter calls this with the country whose cities to list; the current city is
        // passed along to that screen.
        pushFragment(SelectCityFragment.newInstance(countryId, presenter.cityId))
    }

    override fun closeForResult(filter: UsersFilter?) {
        // A null filter is stored as a null value under the key, which filterFrom reads back as
        // null. The result is set before going back, so the community screen's listener receives
        // it.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(KEY_FILTER to filter?.let { Parcels.wrap(it) }))
        // Dispatching back pops this screen the same way the back button does.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun setYearsFilterItem(item: CommunityFilterItem) {
        // The cast requires the item's data to be CommunityFilterData. sortType fills the lower
        // bound and periodIndex the upper. setText fires the age watchers, so the presenter
        // receives these bounds again through onAgeChanged.
        val data = item.data as CommunityFilterData
        binding.ageMin.setText(if (data.isEnabled) data.sortType.toString() else "")
        binding.ageMax.setText(if (data.isEnabled) data.periodIndex.toString() else "")
    }

    override fun setCityText(name: String?) {
        // Null shows the "not selected" text.
        binding.cityText.text = name ?: getString(R.string.not_selected)
    }

    /**
     * Routed through setChecked so that showing the state does not fire the box listener.
     */
    override fun setCityEnabled(enabled: Boolean) = setChecked { binding.cityCheck.isChecked = enabled }

    override fun setCityClearVisible(visible: Boolean) {
        binding.cityClear.isVisible = visible
    }

    override fun setCountryText(name: String?) {
        binding.countryText.text = name ?: getString(R.string.not_selected)
    }

    override fun setCountryEnabled(enabled: Boolean) = setChecked { binding.countryCheck.isChecked = enabled }

    override fun setCountryClearVisible(visible: Boolean) {
        binding.countryClear.isVisible = visible
    }

    override fun setGenderChecked(gender: Int?) {
        binding.genderGroup.check(
            when (gender) {
                UserGender.MALE.ordinal -> R.id.gender_male
                UserGender.FEMALE.ordinal -> R.id.gender_female
                else -> R.id.gender_any
            }
        )
    }

    override fun setPhotosSelected(selected: Boolean?) {
        // Null leaves the box as it is.
        selected?.let { binding.photoOnly.isChecked = it }
    }

    override fun refreshFilterLabels() = presenter.refreshLabels()

    /** Shows a box's state without taking it for the user's tap. */
    private fun setChecked(show: () -> Unit) {
        // Both listeners are removed even when only one box changes, and both are re-attached
        // afterwards.
        binding.countryCheck.setOnCheckedChangeListener(null)
        binding.cityCheck.setOnCheckedChangeListener(null)
        show()
        listenToBoxes()
    }

    companion object {
        const val RESULT_KEY = "community_filter_result"
        private const val KEY_FILTER = "filter"

        /**
         * A null filter also writes a null value under the key, so filterFrom on open gives null.
         */
        fun newInstance(filter: UsersFilter?): CommunityFilterFragment = CommunityFilterFragment().apply {
            arguments = bundleOf(KEY_FILTER to filter?.let { Parcels.wrap(it) })
        }

        /** The filter of a [RESULT_KEY] result (or of the screen's arguments); null for none. */
        fun filterFrom(bundle: Bundle): UsersFilter? =
            BundleCompat.getParcelable(bundle, KEY_FILTER, Parcelable::class.java)?.let { Parcels.unwrap<UsersFilter>(it) }
    }
}
