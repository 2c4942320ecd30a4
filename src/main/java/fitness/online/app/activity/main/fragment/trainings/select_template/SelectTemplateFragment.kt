/*
 * Shows a training-template picker in one RecyclerView, with a filter row, single-template rows,
 * template-group rows and a button row. Taps on the filter and on groups become Action objects
 * sent to SelectTemplateViewModel. Taps on a single template or on the button push the next
 * fragment directly. The fragment observes the view model's state and side effects. State toggles
 * the progress bar and fills the adapter. Side effects show an error, open the home-or-gym screen
 * for a group, or switch the main activity's bottom navigation to trainings.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.trainings.courses.CreateTrainingFragment
import fitness.online.app.activity.main.fragment.trainings.courses.TrainingTemplateDetailsFragment
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.courses.groups.homeGym.TemplateHomeOrGymFragment
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.templateFilterDelegate
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.trainingTemplateDelegate
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.trainingTemplateGroupDelegate
import fitness.online.app.databinding.FragmentSelectTemplateBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.recycler.decoration.SimpleItemsOffset
import fitness.online.app.recycler.holder.delegates.multiButtonDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class SelectTemplateFragment : Hilt_SelectTemplateFragment(), ToolBarController {
    companion object {
        /**
         * Argument key under which newInstance stores the updateCourses flag in the fragment's
         * arguments.
         */
        const val EXTRA_UPDATE_COURSES = "update_courses"

        @JvmStatic
        fun newInstance(updateCourses: Boolean): SelectTemplateFragment {
            return SelectTemplateFragment().withArgs(EXTRA_UPDATE_COURSES to updateCourses)
        }
    }

    /**
     * Scoped to this fragment, so dispatched actions and observed state share one instance for the
     * fragment's life.
     */
    val viewModel: SelectTemplateViewModel by viewModels()
    val binding by FragmentViewBindingPropertyDelegate(this, FragmentSelectTemplateBinding::class)

    @Inject
    lateinit var errorShower: ErrorShower

    override val title: String get() = getString(R.string.ttl_select_template)

    /**
     * Built when the fragment is constructed, before any view exists. Its lambdas read viewModel
     * and binding only when a row is clicked, which can happen only after onViewCreated has
     * attached the adapter.
     */
    private val adapter = AdapterWithDiff(
        templateFilterDelegate(
            onGenderChanged = { viewModel.dispatchAction(Action.TemplateFilterGenderChanged(it)) },
            groupSwitchCheckChanged = { viewModel.dispatchAction(Action.TemplateFilterGroupingFlagChanged(it)) },
            onFilterClicked = { viewModel.dispatchAction(Action.TemplateFilterClicked) },
            // Opening the filter row brings the list back to its top, where the row is.
            onFilterViewExpanded = { binding.recyclerView.smoothScrollToPosition(0) },
        ),
        trainingTemplateDelegate(
            onSingleTemplateClicked = {
                pushFragment(TrainingTemplateDetailsFragment.newInstance(it.trainingTemplate.id))
            },
        ),
        trainingTemplateGroupDelegate(
            onGroupTemplateClicked = { viewModel.dispatchAction(Action.TemplateGroupClicked(it)) },
        ),
        // The row's only button starts a program of one's own; the creation screen gets an empty
        // argument bundle.
        multiButtonDelegate(
            onButtonClicked = {
                pushFragment(CreateTrainingFragment().apply { arguments = Bundle() })
            },
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            // With no item animator, rows change without animation when setItems applies a new
            // list.
            itemAnimator = null
            layoutManager = LinearLayoutManager(activity)
            // The adapter builds the spacing decoration itself, given the
            // list_item_vertical_divider size in pixels.
            addItemDecoration(
                this@SelectTemplateFragment.adapter.createItemsOffsetDecoration(
                    SimpleItemsOffset(
                        resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)
                    )
                )
            )
            // Inside with(recyclerView), a bare adapter means RecyclerView.adapter, so the
            // qualified this is needed to reach the fragment's field.
            adapter = this@SelectTemplateFragment.adapter
        }

        // Bound to viewLifecycleOwner, so state and side effects reach the handlers only while the
        // view, and therefore binding, exists.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect,
        )
    }

    /**
     * Error only hides the progress bar, so the list keeps whatever items it showed last. Content
     * hides it and replaces the adapter's items with screenContent, which AdapterWithDiff diffs
     * against the old list.
     */
    private fun handleState(state: ViewState) {
        when(state) {
            is ViewState.Error -> binding.progress.progressBar.visibility = View.GONE
            is ViewState.Loading -> binding.progress.progressBar.visibility = View.VISIBLE
            is ViewState.Content -> {
                binding.progress.progressBar.visibility = View.GONE
                adapter.setItems(state.screenContent)
            }
        }
    }

    /**
     * Side effects are one-off events, unlike state, which is re-delivered to a recreated view.
     */
    private fun handleSideEffect(effect: SideEffect) {
        when(effect) {
            is SideEffect.ShowError -> showError(errorShower, effect.error)
            is SideEffect.NavigateToHomeGym -> {
                pushFragment(
                    TemplateHomeOrGymFragment.newInstance(
                        CurrentlySelectedTemplateGroupArgs(
                            templatesIds = effect.templatesFromGroup.map { it.id },
                            group = effect.group,
                            groupGender = effect.gender,
                        )
                    )
                )
            }
            // The as? cast yields null when the host activity is not MainActivity, and then no tab
            // is switched.
            SideEffect.SelectTrainingTab -> (activity as? MainActivity)?.selectBottomNavigation(MenuType.TRAININGS)
        }
    }
}
