/*
 * The country picker screen. The chosen country id comes from optional arguments and seeds both
 * the presenter and the adapter's check mark. The presenter pushes whole lists through
 * dataReplace, and the fragment scrolls to the chosen row when asked to and when the row is
 * present. A tapped country goes through the presenter back to onItemSelected. That method sets
 * the country's fields as a fragment result on the parent fragment manager and pops the screen,
 * and countryFrom rebuilds the country from that result.
 */
package fitness.online.app.activity.main.fragment.select.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.select.GeoAdapter
import fitness.online.app.core.domain.model.user.Country
import fitness.online.app.databinding.FragmentSelectGeoBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.popFragment

/**
 * The list of countries, the chosen one marked; a tap hands the country back as the fragment
 * result [RESULT_KEY] (read it with [countryFrom]) and closes the screen.
 */
class SelectCountryFragment :
    BaseFragment<FragmentSelectGeoBinding, SelectCountryFragmentPresenter>(),
    SelectCountryFragmentContract.View, ToolBarController {

    /**
     * Lives as long as the fragment; onDestroyView detaches it from the list.
     */
    private val adapter = GeoAdapter<Country>(Country::id, Country::name) { presenter.onCountryClicked(it) }

    override val title: String
        get() = getString(R.string.select_country)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectGeoBinding =
        FragmentSelectGeoBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the city screen, arguments may be missing here. A missing bundle and a stored
        // NONE both give null, so no row is marked.
        val selected = arguments?.getLong(ARG_SELECTED_ID, NONE)?.takeIf { it != NONE }
        presenter = SelectCountryFragmentPresenter(selected)
        adapter.selectedId = selected
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * selectedPosition is read after the new items are set, so it refers to the list just shown;
     * -1 skips scrolling.
     */
    override fun dataReplace(countries: List<Country>, scrollToSelected: Boolean) {
        adapter.items = countries
        val selected = adapter.selectedPosition
        if (scrollToSelected && selected >= 0) binding.recyclerView.scrollToPosition(selected)
    }

    override fun onItemSelected(country: Country) {
        // All four fields go into the bundle so countryFrom can rebuild the same Country; a null
        // iso is stored and read back as null.
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(KEY_ID to country.id, KEY_NAME to country.name, KEY_WEIGHT to country.weight, KEY_ISO to country.iso)
        )
        popFragment()
    }

    companion object {
        const val RESULT_KEY = "select_country_result"
        private const val ARG_SELECTED_ID = "selected_country_id"
        private const val KEY_ID = "id"
        private const val KEY_NAME = "name"
        private const val KEY_WEIGHT = "weight"
        private const val KEY_ISO = "iso"
        private const val NONE = -1L

        /**
         * A null chosen id is stored as NONE; for example newInstance(null) stores -1, which
         * onCreate turns back into no selection.
         */
        @JvmStatic
        fun newInstance(selectedCountryId: Long?): SelectCountryFragment = SelectCountryFragment().apply {
            arguments = bundleOf(ARG_SELECTED_ID to (selectedCountryId ?: NONE))
        }

        /** The country of a [RESULT_KEY] result. */
        @JvmStatic
        fun countryFrom(result: Bundle): Country = Country(
            id = result.getLong(KEY_ID),
            name = result.getString(KEY_NAME).orEmpty(),
            weight = result.getInt(KEY_WEIGHT),
            iso = result.getString(KEY_ISO),
        )
    }
}
