package fitness.online.app.activity.main.fragment.select.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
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

    private val adapter = CityAdapter { presenter.onCityClicked(it) }

    override val title: String
        get() = getString(R.string.select_city)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectGeoBinding =
        FragmentSelectGeoBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val selected = args.getLong(ARG_SELECTED_ID, NONE).takeIf { it != NONE }
        presenter = SelectCityFragmentPresenter(args.getLong(ARG_COUNTRY_ID), selected)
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

    override fun refreshList() {
        adapter.items = presenter.cities
        val selected = adapter.items.indexOfFirst { it.id == adapter.selectedId }
        if (selected >= 0) binding.recyclerView.scrollToPosition(selected)
    }

    override fun onItemSelected(city: City) {
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(KEY_ID to city.id, KEY_COUNTRY_ID to city.countryId, KEY_NAME to city.name)
        )
        popFragment()
    }

    private class CityAdapter(private val onClick: (City) -> Unit) : RecyclerView.Adapter<CityAdapter.Holder>() {

        var selectedId: Long? = null

        var items: List<City> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_geo, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val city = items[position]
            holder.title.text = city.name
            holder.check.visibility = if (city.id == selectedId) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener { onClick(city) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)!!
            val check: View = view.findViewById(R.id.check)!!
        }
    }

    companion object {
        const val RESULT_KEY = "select_city_result"
        private const val ARG_COUNTRY_ID = "country_id"
        private const val ARG_SELECTED_ID = "selected_city_id"
        private const val KEY_ID = "id"
        private const val KEY_COUNTRY_ID = "country_id"
        private const val KEY_NAME = "name"
        private const val NONE = -1L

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
