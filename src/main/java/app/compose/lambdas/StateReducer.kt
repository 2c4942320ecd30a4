/*
 * Wraps one captured list in a single-argument function whose behaviour is fixed by caseId at
 * construction. A few branches use the list directly: they look up an image id by index, hand the
 * list to a chart series, or test whether p0 or an exercise's id is in it. Most branches take p0
 * as an IntentContext, cast its state to one screen's view state and return a copy carrying the
 * list, some also clearing a loading or refreshing flag. Others build a Success state without
 * reading p0. No cast is checked against caseId, so a mismatched argument throws
 * ClassCastException.
 */
package app.compose.lambdas

import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import fitness.online.app.activity.main.fragment.more.settings.ViewState as SettingsViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState as DashboardViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.State as DashboardShareState
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.State
import fitness.online.app.activity.main.fragment.transferData.ViewState as TransferViewState
import fitness.online.app.activity.subscription.fragment.ViewState as SubscriptionViewState
import fitness.online.app.activity.prileTec.share.selfie.ViewState as SelfieViewState
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaUi
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.ui.calories.ViewState as CaloriesViewState
import fitness.online.app.feature.handbook.ui.calories.filter.ViewState as FilterViewState
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.ViewState as HistoryViewState
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet.ViewState as BottomSheetViewState
import fitness.online.app.feature.handbook.ui.fag.list.ViewState as FagViewState
import fitness.online.app.feature.handbook.ui.pharmacy.list.ViewState as PharmacyViewState
import fitness.online.app.feature.handbook.ui.sportFood.list.ViewState as SportFoodViewState
import org.orbitmvi.orbit.syntax.IntentContext

class StateReducer : (Any?) -> Any? {
    /**
     * Picks one branch; every value past 27 takes the bottom-sheet branch.
     */
    val caseId: Int
    /**
     * The list every branch uses; it is only read here and never modified.
     */
    val `$element`: List<*>

    constructor(element: List<*>, caseId: Int) {
        this.caseId = caseId
        this.`$element` = element
    }

    // The element type is erased here; List<Nothing> is assignable to a List of any element type.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (this.caseId) {
            0 -> {
                // p0 is an index: with three images, p0 = 1 returns the second image's id, and an
                // index outside the list throws, as does an element that is not an Image.
                return (`$element`[p0 as Int] as ChannelPostMediaUi.Image).id
            }

            1 -> {
                val scope = p0 as LineCartesianLayerModel.BuilderScope
                // The whole list becomes one series in the chart model builder, so each element
                // must be a Number.
                scope.series(`$element` as List<Number>)
                return Unit
            }

            2 -> {
                // Membership uses equals, so p0 must match an element in both type and value; a
                // null p0 is found only if the list holds null.
                return `$element`.contains(p0)
            }

            3 -> {
                // The raw exerciseId is wrapped because the list holds TrainingDayExerciseId
                // values: with ids [5, 9], an exercise with id 9 yields false and one with id 7
                // yields true.
                return !(`$element` as List<TrainingDayExerciseId>).contains(TrainingDayExerciseId(
                    (p0 as TrainingDayExercise).exerciseId))
            }

            4 -> {
                // Branches of this shape read the current state from the IntentContext and return
                // a copy with only the named fields replaced; the context's state object itself is
                // not changed here.
                return ((p0 as IntentContext<*>).state as FagViewState)
                    .copy(itemList = `$element` as List<Nothing>)
            }

            5 -> {
                return ((p0 as IntentContext<*>).state as SelfieViewState)
                    .copy(items = `$element` as List<Nothing>)
            }

            6 -> {
                return ((p0 as IntentContext<*>).state as PharmacyViewState)
                    .copy(itemList = `$element` as List<Nothing>)
            }

            7 -> {
                return ((p0 as IntentContext<*>).state as PharmacyViewState)
                    .copy(itemList = `$element` as List<Nothing>)
            }

            8 -> {
                return ((p0 as IntentContext<*>).state as DashboardViewState)
                    .copy(trainingDayDelegateItems = `$element` as List<Nothing>)
            }

            9 -> {
                return ((p0 as IntentContext<*>).state as DashboardViewState)
                    .removeWidgetTypes(`$element` as List<Nothing>)
            }

            10 -> {
                return ((p0 as IntentContext<*>).state as SportFoodViewState)
                    .copy(itemList = `$element` as List<Nothing>)
            }

            11 -> {
                return ((p0 as IntentContext<*>).state as SportFoodViewState)
                    .copy(itemList = `$element` as List<Nothing>)
            }

            12 -> {
                // p0 is ignored, so the result depends only on the captured list, as in the
                // Success branches further down.
                return State.Success(list = `$element` as List<Nothing>)
            }

            13 -> {
                return ((p0 as IntentContext<*>).state as CaloriesViewState)
                    .copy(isLoading = false, items = `$element` as List<Nothing>)
            }

            14 -> {
                return ((p0 as IntentContext<*>).state as CaloriesViewState)
                    .copy(isLoading = false, items = `$element` as List<Nothing>)
            }

            15 -> {
                return ((p0 as IntentContext<*>).state as SettingsViewState)
                    .copy(isLoading = false,
                        screenContent = `$element` as List<Nothing>)
            }

            16 -> {
                return ((p0 as IntentContext<*>).state as SettingsViewState)
                    .copy(isLoading = false,
                        screenContent = `$element` as List<Nothing>)
            }

            17 -> {
                return ((p0 as IntentContext<*>).state as SettingsViewState)
                    .copy(isLoading = false,
                        screenContent = `$element` as List<Nothing>)
            }

            18 -> {
                return ((p0 as IntentContext<*>).state as SettingsViewState)
                    .copy(isLoading = false,
                        screenContent = `$element` as List<Nothing>)
            }

            19 -> {
                return ((p0 as IntentContext<*>).state as SettingsViewState)
                    .copy(isLoading = false,
                        screenContent = `$element` as List<Nothing>)
            }

            20 -> {
                return DashboardShareState.Success(items = `$element` as List<Nothing>)
            }

            21 -> {
                return DashboardShareState.Success(items = `$element` as List<Nothing>)
            }

            22 -> {
                return DashboardShareState.Success(items = `$element` as List<Nothing>)
            }

            23 -> {
                return DashboardShareState.Success(items = `$element` as List<Nothing>)
            }

            24 -> {
                val state = (p0 as IntentContext<*>).state as FilterViewState
                // The copy is positional: the current filter is kept as the first argument and the
                // list fills the second parameter, so reordering that state's constructor
                // parameters would move the list into another field.
                return state.copy(state.filter, `$element` as List<Nothing>)
            }

            25 -> {
                return ((p0 as IntentContext<*>).state as SubscriptionViewState)
                    .copy(isLoading = false, screenContent = `$element` as List<Nothing>)
            }

            26 -> {
                val state = (p0 as IntentContext<*>).state as HistoryViewState
                // Same positional copy: the exercise is kept and the list fills the second
                // parameter.
                return state.copy(state.exercise, `$element` as List<Nothing>)
            }

            27 -> {
                // Here the refreshing flag, not a loading flag, is cleared alongside the new
                // items.
                return ((p0 as IntentContext<*>).state as TransferViewState)
                    .copy(isRefreshing = false, items = `$element` as List<Nothing>)
            }

            else -> {
                // Any caseId not matched above lands here, so the cast throws ClassCastException
                // when the context holds a state of another type.
                return ((p0 as IntentContext<*>).state as BottomSheetViewState)
                    .copy(items = `$element` as List<Nothing>)
            }
        }
    }
}
