/*
 * Shows one template group's templates as a list under a "difficulty level" toolbar title.
 * newInstance stores the argument object under GROUP_DATA, and onCreate reads it back to build the
 * presenter. onViewCreated sets up an initially empty adapter and RecyclerView. After that, the
 * presenter fills the list through dataReplace and requests navigation through
 * openTemplateDetails. The fragment keeps the adapter so that later dataReplace calls can update
 * it.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.groups.difficulty

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.TrainingTemplateDetailsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.databinding.FragmentDifficultyBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.data.EmptyData
import fitness.online.app.recycler.decoration.SameTypeItemsOffset
import fitness.online.app.recycler.decoration.UniversalItemsDividerDecoration
import fitness.online.app.recycler.item.EmptyItem
import fitness.online.app.util.LinearManagerWrapper
import fitness.online.app.util.extensions.isApi33OrLater
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs

class TemplateDifficultyFragment :
    BaseFragment<FragmentDifficultyBinding, TemplateDifficultyFragmentContract.Presenter>(),
    TemplateDifficultyFragmentContract.View,
    ToolBarController {

    private var adapter: UniversalAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDifficultyBinding {
        return FragmentDifficultyBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        // Fails early with a clear message when the fragment was created without newInstance,
        // because the presenter cannot be built without this argument.
        if (!bundle.containsKey(GROUP_DATA)) {
            throw IllegalArgumentException("Required argument \"group_data\" is missing!")
        }
        // The typed getter is only available from API 33 on
        val parcelable: Parcelable? = if (isApi33OrLater()) {
            bundle.getParcelable(GROUP_DATA, CurrentlySelectedTemplateGroupArgs::class.java)
        } else {
            bundle.getParcelable(GROUP_DATA)
        }
        // requireNotNull throws if the key holds null, and the cast throws if the key holds some
        // other Parcelable.
        val args = requireNotNull(parcelable) as CurrentlySelectedTemplateGroupArgs
        // The presenter is built here, before any view exists, so it only depends on the parsed
        // arguments.
        presenter = TemplateDifficultyFragmentPresenter(args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts with no items; its contents come later through dataReplace.
        val adapter = UniversalAdapter(ArrayList(), 0)
        this.adapter = adapter
        adapter.emptyItem = EmptyItem(
            EmptyData(
                R.string.equipment_empty_title,
                R.string.equipment_empty_description,
                R.drawable.icon_backgr_trainings
            )
        )

        binding.rv.apply {
            layoutManager = LinearManagerWrapper(activity)
            this.adapter = adapter
            // With no item animator, replacing the whole list does not play change animations.
            itemAnimator = null
            addItemDecoration(
                UniversalItemsDividerDecoration(
                    adapter,
                    listOf(
                        SameTypeItemsOffset(
                            this@TemplateDifficultyFragment.resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)
                        )
                    )
                )
            )
        }
    }

    override fun openTemplateDetails(id: Long) {
        pushFragment(TrainingTemplateDetailsFragment.newInstance(id))
    }

    override fun dataReplace(data: List<BaseItem<*>>) {
        // adapter is null until onViewCreated runs, so data sent earlier is dropped rather than
        // stored.
        adapter?.apply {
            replace(data, false)
            update()
        }
    }

    override val title: String
        get() = getString(R.string.difficulty_level)

    companion object {

        private const val GROUP_DATA = "group_data"

        // Stores the arguments under the same key that onCreate requires.
        fun newInstance(args: CurrentlySelectedTemplateGroupArgs): Fragment = TemplateDifficultyFragment().withArgs(
            GROUP_DATA to args
        )
    }
}
