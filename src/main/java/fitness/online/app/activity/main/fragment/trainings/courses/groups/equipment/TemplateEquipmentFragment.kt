/*
 * Shows the equipment step of template group selection as a list and opens the difficulty step
 * when a row is chosen. newInstance stores the selected group under "group_data". onCreate reads
 * it back and builds the presenter from it. onViewCreated sets up the recycler list, which the
 * presenter later fills through dataReplace. The presenter decides when rows load and calls
 * openDifficultyFragment with the narrowed group, so the fragment only renders and navigates.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.equipment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.courses.groups.difficulty.TemplateDifficultyFragment
import fitness.online.app.databinding.FragmentEquipmentBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemsDividerDecoration
import fitness.online.app.util.LinearManagerWrapper
import fitness.online.app.util.extensions.isApi33OrLater
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs

class TemplateEquipmentFragment :
    BaseFragment<FragmentEquipmentBinding, TemplateEquipmentFragmentContract.Presenter>(),
    TemplateEquipmentFragmentContract.View,
    ToolBarController {

    /**
     * Null until onViewCreated, so dataReplace calls made before the view exists do nothing
     * because of the safe call.
     */
    private var adapter: UniversalAdapter? = null

    companion object {
        /**
         * The "group_data" key must match the one read in onCreate, or the check there throws.
         */
        fun newInstance(groupData: CurrentlySelectedTemplateGroupArgs): Fragment = TemplateEquipmentFragment().withArgs(
            "group_data" to groupData
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        // A missing argument fails at once with IllegalArgumentException instead of reaching the
        // presenter.
        require(bundle.containsKey("group_data")) { "Required argument \"group_data\" is missing!" }
        // The typed getParcelable overload only exists on newer API levels
        val parcelable = if (isApi33OrLater()) {
            bundle.getParcelable("group_data", CurrentlySelectedTemplateGroupArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<CurrentlySelectedTemplateGroupArgs>("group_data")
        }
        // Throws IllegalArgumentException when the stored value is null or could not be read as
        // CurrentlySelectedTemplateGroupArgs.
        val groupData = requireNotNull(parcelable)
        // The presenter is built in onCreate, before any view exists, from the arguments and the
        // app-wide resources facade.
        presenter = TemplateEquipmentFragmentPresenter(groupData, App.singletonEntryPoint.resourcesFacade())
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentEquipmentBinding =
        FragmentEquipmentBinding.inflate(inflater, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts empty, and rows arrive only through dataReplace.
        adapter = UniversalAdapter(ArrayList(), 0)
        binding.recyclerView.layoutManager = LinearManagerWrapper(activity)
        binding.recyclerView.adapter = adapter
        // With no item animator, a full list replace redraws at once without change animations.
        binding.recyclerView.itemAnimator = null
        // Spaces rows by the list_item_vertical_divider dimension in pixels, applied through
        // SameTypeItemsOffset.
        binding.recyclerView.addItemDecoration(
            UniversalItemsDividerDecoration(
                adapter,
                listOf(
                    SameTypeItemsOffset(
                        resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)
                    )
                )
            )
        )
    }

    override val title: String
        get() = getString(R.string.equipment)

    override fun dataReplace(data: List<BaseItem<*>>) {
        adapter?.replaceItems(data, false)
    }

    override fun openDifficultyFragment(args: CurrentlySelectedTemplateGroupArgs) {
        // Receives the group args already narrowed by the presenter to the chosen equipment
        // option.
        pushFragment(TemplateDifficultyFragment.newInstance(args))
    }
}
