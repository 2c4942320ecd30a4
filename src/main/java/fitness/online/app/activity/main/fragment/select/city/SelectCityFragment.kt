/*
 * The city picker screen. It reads the country id and the chosen city id from its arguments,
 * builds the presenter from them and marks the chosen city in the shared place adapter. The
 * presenter calls refreshList whenever its cities change, and the fragment then scrolls to the
 * chosen row if that row is in the list. A tapped city goes to the presenter, which calls back
 * onItemSelected. The city is then set as a fragment result on the parent fragment manager and the
 * screen is popped.
 */
package fitness.online.app.activity.main.fragment.select.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.select.GeoAdapter
import fitness.online.app.core.domain.model.user.City
import fitness.online.app.databinding.FragmentSelectGeoBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.popFragment

/**
 * The cities of one country, the chosen one marked; a tap hands the city back as the fragment
 * result [RESULT_KEY] (read it with [cityFrom]) and closes the screen.
 */
class SelectCityFragment :
    BaseFragment<FragmentSelectGeoBinding, SelectCityFragmentPresenter>(),
    SelectCityFragmentContract.View, ToolBarController {

    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * list.
     */
    private val adapter = GeoAdapter<City>(City::id, City::name) { presenter.onCityClicked(it) }

    override val title: String
        get() = getString(R.string.select_city)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectGeoBinding =
        FragmentSelectGeoBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A Bundle cannot hold a null Long, so NONE is stored for no chosen city and read back
        // here as null.
        val selected = args.getLong(ARG_SELECTED_ID, NONE).takeIf { it != NONE }
        // requireArguments throws without arguments, so the fragment has to be made with
        // newInstance.
        presenter = SelectCityFragmentPresenter(args.getLong(ARG_COUNTRY_ID), selected)
        adapter.selectedId = selected
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to drop its tie to the old list.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun refreshList() {
        adapter.items = presenter.cities
        // Scrolls only when the chosen city is present; -1 means it is not in this list, and the
        // position is left as it is.
        val selected = adapter.selectedPosition
        if (selected >= 0) binding.recyclerView.scrollToPosition(selected)
    }

    override fun onItemSelected(city: City) {
        // The result is set on the parent fragment manager under RESULT_KEY before the screen is
        // popped.
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(KEY_ID to city.id, KEY_COUNTRY_ID to city.countryId, KEY_NAME to city.name)
        )
        popFragment()
    }

    companion object {
        const val RESULT_KEY = "select_city_result"
        private const val ARG_COUNTRY_ID = "country_id"
        private const val ARG_SELECTED_ID = "selected_city_id"
        private const val KEY_ID = "id"
        /**
         * Has the same text as ARG_COUNTRY_ID, but the two keys are used in different bundles, the
         * arguments and the result.
         */
        private const val KEY_COUNTRY_ID = "country_id"
        private const val KEY_NAME = "name"
        private const val NONE = -1L

        /**
         * A null chosen id is stored as NONE; for example newInstance(7, null) puts 7 and -1 in
         * the arguments.
         */
        @JvmStatic
        fun newInstance(countryId: Long, selectedCityId: Long?): SelectCityFragment = SelectCityFragment().apply {
            arguments = bundleOf(ARG_COUNTRY_ID to countryId, ARG_SELECTED_ID to (selectedCityId ?: NONE))
        }

        /** The city of a [RESULT_KEY] result. */
        @JvmStatic
        fun cityFrom(result: Bundle): City = City(
            id = result.getLong(KEY_ID),
            countryId = result.getLong(KEY_COUNTRY_ID),
            name = result.getString(KEY_NAME).orEmpty(),
        )
    }
}
