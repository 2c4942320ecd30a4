/*
 * Implements six unrelated one-argument callbacks behind one function type, selected by kind and
 * fed by the untyped slots first and second plus a boolean flag. The secondary constructors fix
 * kind to 0, 1, 3 and 5 and decide which argument lands in which slot; kinds 2 and 4 can only be
 * built through the primary constructor. invoke casts value and both slots to whatever the chosen
 * branch expects, so a mismatched construction fails only when the lambda runs. Branches either
 * act on a presenter, semantics receiver or placement scope and return Unit, or return a copied
 * state taken from an orbit IntentContext.
 */
package app.lambdas

import app.events.PresenterViewAction
import app.ui.wrappers.SnackbarDismissAction
import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.e
import androidx.compose.material3.SnackbarData
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.pageDown
import androidx.compose.ui.semantics.pageLeft
import androidx.compose.ui.semantics.pageRight
import androidx.compose.ui.semantics.pageUp
import androidx.compose.ui.semantics.paneTitle
import fitness.online.app.activity.main.fragment.trainings.courses.groups.CurrentlySelectedTemplateGroupArgs
import fitness.online.app.activity.main.fragment.trainings.courses.groups.equipment.TemplateEquipmentFragmentPresenter
import fitness.online.app.activity.prileTec.result.viewModel.ViewState
import fitness.online.app.activity.prileTec.result.viewModel.PrileTecTabsUi
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootViewModel
import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Shared one-argument lambda whose behaviour is chosen by [kind].
 */
class StateLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean
) : (Any?) -> Any? {

    /**
     * Kind 0: first holds the templates, second holds the presenter, and flag selects which
     * withEquipment value to keep.
     */
    constructor(items: List<*>, presenter: TemplateEquipmentFragmentPresenter, withEquipment: Boolean) : this(
        0,
        items,
        presenter,
        withEquipment
    )

    /**
     * Kind 1: tabs land in second and isMovements in flag, the reverse of the parameter order.
     */
    constructor(items: List<*>, isMovements: Boolean, tabs: PrileTecTabsUi) : this(
        1,
        items,
        tabs,
        isMovements
    )

    /**
     * Kind 3: items go to first and pinnedHeaders to second, so the parameter order and the slot
     * order differ.
     */
    constructor(pinnedHeaders: ArrayList<*>, items: List<*>, isLookingAhead: Boolean) : this(
        3,
        items,
        pinnedHeaders,
        isLookingAhead
    )

    /**
     * Kind 5: exercises go to first, the view model to second, and isListMode to flag.
     */
    constructor(viewModel: HandbookExerciseDetailsRootViewModel, isListMode: Boolean, exercises: List<*>) : this(
        5,
        exercises,
        viewModel,
        isListMode
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val equipmentFragmentPresenter = second as TemplateEquipmentFragmentPresenter
                // Keeps only the templates whose withEquipment equals flag. For example, with flag
                // true over templates marked true, false, true, the first and third survive, and
                // their templateIds go into the args in that order.
                val items = (first as List<*>)
                    .filter { (it as TrainingTemplate).withEquipment == flag }
                val templateGroupArgs = CurrentlySelectedTemplateGroupArgs(
                    items.map { (it as TrainingTemplate).templateId },
                    equipmentFragmentPresenter.groupArgs.group, equipmentFragmentPresenter.groupArgs.groupGender
                )
                // The args reach the view only through runOnView, which uses the presenter's
                // current group and gender captured above.
                equipmentFragmentPresenter.runOnView(PresenterViewAction(templateGroupArgs, 8))
                return Unit
            }
            1 -> {
                // The share button is enabled exactly when flag is false. For example, a flag of
                // true yields isShareButtonEnabled false.
                return ((value as IntentContext<*>).state as ViewState).copy(
                    order = first as List<Nothing>, tabs = second as PrileTecTabsUi,
                    isShareButtonEnabled = !flag
                )
            }
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                // The live region is set only when flag is true; otherwise that property is left
                // unset by this lambda.
                if (flag) {
                    receiver.liveRegion = LiveRegionMode.Polite
                }
                // The dismiss action is registered with a null label and wraps the snackbar data
                // from second.
                receiver.dismiss(null, SnackbarDismissAction(second as SnackbarData, 0))
                receiver.paneTitle = first as String
                return Unit
            }
            3 -> {
                val horizontalOrVertical = first as List<LazyListMeasuredItem>
                val pinnedHeaders = second as List<LazyListMeasuredItem>
                // Both loops place every item with the same scope and the same flag, with pinned
                // headers first.
                pinnedHeaders.forEach {
                    it.place(
                        value as Placeable.PlacementScope,
                        flag
                    )
                }
                // forEach returns Unit, so this branch also yields Unit.
                return horizontalOrVertical.forEach {
                    it.place(
                        value as Placeable.PlacementScope,
                        flag
                    )
                }
            }
            4 -> {
                val pagerState = first as PagerState
                val coroutineScope = second as CoroutineScope
                val receiver = value as SemanticsPropertyReceiver
                // flag picks the axis: true registers page up and page down, and false registers
                // page left and page right. Each action gets its own e built with a distinct third
                // argument from 0 to 3.
                if (flag) {
                    receiver.pageUp(null, e(pagerState, coroutineScope, 0))
                    receiver.pageDown(null, e(pagerState, coroutineScope, 1))
                } else {
                    receiver.pageLeft(null, e(pagerState, coroutineScope, 2))
                    receiver.pageRight(null, e(pagerState, coroutineScope, 3))
                }
                return Unit
            }
            else -> {
                // Handles kind 5 and any unrecognised kind. It copies the handbook ViewState
                // positionally, passing the category title, flag and the exercise list as its
                // first three parameters.
                val state = (value as IntentContext<*>).state
                    as fitness.online.app.feature.handbook.ui.exercises.details.ViewState
                return state.copy(
                    (second as HandbookExerciseDetailsRootViewModel).category.title, flag,
                    first as List<Nothing>
                )
            }
        }
    }
}
