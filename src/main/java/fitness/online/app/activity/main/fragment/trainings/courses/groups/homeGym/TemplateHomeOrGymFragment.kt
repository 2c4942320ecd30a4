/*
 * Shows a screen that asks where to train, as a list of selectable picture-and-title items.
 * onCreate reads the group arguments from the bundle and builds the presenter from them. The
 * presenter then fills the list through dataReplace. Data sent before onViewCreated creates the
 * adapter is dropped, because dataReplace uses a null-safe call. The two open methods are
 * navigation targets the presenter side calls, and each pushes the next screen with the arguments
 * it is given.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.courses.groups.difficulty.TemplateDifficultyFragment
import fitness.online.app.activity.main.fragment.trainings.courses.groups.equipment.TemplateEquipmentFragment
import fitness.online.app.databinding.FragmentHomeGymBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemsDividerDecoration
import fitness.online.app.util.LinearManagerWrapper
import fitness.online.app.util.extensions.isApi33OrLater
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs

class TemplateHomeOrGymFragment :
    BaseFragment<FragmentHomeGymBinding, TemplateHomeOrGymFragmentContract.Presenter>(),
    TemplateHomeOrGymFragmentContract.View,
    ToolBarController {
    private var adapter: UniversalAdapter? = null

    companion object {
        /**
         * The "group_data" key written here is the one onCreate requires and reads back.
         */
        fun newInstance(groupData: CurrentlySelectedTemplateGroupArgs): Fragment = TemplateHomeOrGymFragment().withArgs(
            "group_data" to groupData
        )
    }

    override val title: String
        get() = getString(R.string.where_to_train)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeGymBinding = FragmentHomeGymBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = requireArguments()
        // A missing key fails at once with IllegalArgumentException, so the presenter is never
        // built without arguments.
        if (!bundle.containsKey("group_data")) {
            throw IllegalArgumentException("Required argument \"group_data\" is missing!")
        }
        // API 33 and later use the typed getParcelable overload. Earlier versions only have the
        // untyped one, whose result is cast below.
        val parcelable: Parcelable? = if (isApi33OrLater()) {
            bundle.getParcelable("group_data", CurrentlySelectedTemplateGroupArgs::class.java)
        } else {
            bundle.getParcelable<Parcelable>("group_data")
        }
        // requireNotNull throws if the key maps to null. The cast throws ClassCastException if the
        // stored value is another Parcelable type.
        val args = requireNotNull(parcelable) as CurrentlySelectedTemplateGroupArgs

        // The presenter is built only after the arguments are parsed, using the app-wide resources
        // facade.
        presenter = TemplateHomeOrGymPresenter(args, App.singletonEntryPoint.resourcesFacade())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Adapter
        adapter = UniversalAdapter(ArrayList(), 0)

        // RecyclerView
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearManagerWrapper(requireActivity())
        recyclerView.adapter = adapter
        // Animations are off, so whole-list replacements redraw directly instead of animating each
        // change.
        recyclerView.itemAnimator = null
        // The divider decoration reads the adapter and spaces items by the
        // list_item_vertical_divider dimension, converted to pixels.
        recyclerView.addItemDecoration(
            UniversalItemsDividerDecoration(
                adapter,
                listOf(
                    SameTypeItemsOffset(
                        recyclerView
                            .resources
                            .getDimensionPixelSize(R.dimen.list_item_vertical_divider)
                    )
                )
            )
        )
    }

    override fun dataReplace(data: List<BaseItem<*>>) {
        // While adapter is still null, before onViewCreated, the data is silently ignored.
        adapter?.replaceData(data, false)
    }

    // Перейти на экран выбора сложности
    override fun openDifficultyFragment(groupData: CurrentlySelectedTemplateGroupArgs) {
        // Called from InGymClickListener with arguments narrowed to gym templates.
        pushFragment(TemplateDifficultyFragment.newInstance(groupData))
    }

    // Перейти на экран выбора оборудования
    override fun openEquipmentFragment(groupData: CurrentlySelectedTemplateGroupArgs) {
        pushFragment(TemplateEquipmentFragment.newInstance(groupData))
    }
}
