/*
 * Dispatches on switch among thirty actions, cases 0 to 28 plus an else branch for every other
 * value: placement callbacks that place nothing, a loop over the functions in SnapshotKt.i, view
 * binders for adapter-delegate rows, a calendar widget toggle, Orbit state updates that return a
 * copy of the current state, and statements run on a SQLiteConnection against community_trainers.
 * invoke casts its argument to the type its case expects, so a caller must pair each switch with
 * the matching argument or get a ClassCastException. Results are Unit for side-effect cases,
 * otherwise a new state, a LazyListState or a list of entities.
 */
package app.functions

import android.view.View

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.GlobalSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.layout.Placeable
import androidx.paging.PagingData
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.activity.editCourse.ui.EditCourseDialog
import fitness.online.app.activity.editCourse.ui.EditCourseViewState
import fitness.online.app.activity.main.fragment.more.delegates.ProfileMoreDelegateItem
import fitness.online.app.activity.main.fragment.more.delegates.TextInfoMoreDelegateItem
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.OpenDayEditorRequest
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.SelectAlternativeExerciseItem
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace.State
import fitness.online.app.data.local.widget.MobileWidgetsHelper
import fitness.online.app.database.data.trainer.list.CommunityTrainerEntity
import fitness.online.app.databinding.ItemMoreProfileBinding
import fitness.online.app.databinding.ItemMoreTextInfoBinding
import fitness.online.app.databinding.ItemReplaceExerciseBinding
import fitness.online.app.feature.trainer.clients.ui.ProgressBarState
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.UserHelper
import fitness.online.app.util.media.glide.ImageHandbookLoader

import org.orbitmvi.orbit.syntax.IntentContext

/**
 * switch is the only field, fixed at construction, so one instance always runs the same branch.
 */
class MultiActionLambda(val switch: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when(switch){
            0 -> {
                // Cases 0, 1 and 24 only check that the argument is a PlacementScope and return
                // Unit.
                val this_ = value as Placeable.PlacementScope
                Unit
            }
            1 -> {
                val this_ = value as Placeable.PlacementScope
                Unit
            }
            2 -> {
                val snapshot = value
                GlobalSnapshot.o
                // Under the lock from SnapshotKt.getLock(), each function in SnapshotKt.i is
                // called with the argument in index order, with n read once before the loop.
                synchronized(SnapshotKt.getLock()) {
                    val globalWriteObservers = SnapshotKt.i
                    val n = globalWriteObservers.size
                    for (i in 0 until n)
                        globalWriteObservers[i](snapshot)
                }
                Unit
            }
            3 -> {
                value as SnapshotIdSet
                SnapshotKt.a
                Unit
            }
            4 -> {
                (value as AdapterDelegateViewBindingViewHolder<*, ItemMoreProfileBinding>).apply {
                    // Both outcomes are set on every bind, and GONE rather than INVISIBLE means a
                    // hidden notification mark takes no layout space.
                    binding.profileNotification.visibility =
                        when ((item as ProfileMoreDelegateItem).isNotificationVisible) {
                            true -> View.VISIBLE
                            false -> View.GONE
                        }
                    UserHelper.loadUserAvatar(
                        binding.profileIcon,
                        (item as ProfileMoreDelegateItem).userAvatarUrl
                    )
                }
                Unit
            }
            5 -> {
                val holder = value as AdapterDelegateViewBindingViewHolder<*, ItemMoreTextInfoBinding>
                holder.apply {
                    binding.title.text = (item as TextInfoMoreDelegateItem).title
                    binding.container.apply {
                        // backgroundColor is used as a color resource id resolved through the
                        // holder's context, so it must name a real color resource or getColor
                        // throws Resources.NotFoundException.
                        setBackgroundColor(
                            holder.context.getColor((item as TextInfoMoreDelegateItem).backgroundColor)
                        )
                        // Clickability is reset from the item on every bind, so a reused row does
                        // not keep the previous item's value.
                        isClickable = (item as TextInfoMoreDelegateItem).clickable
                    }
                }
                Unit
            }
            6 -> {
                val enabled = value as Boolean
                // The flag is wrapped in a Widget of type CALENDAR before
                // MobileWidgetsHelper.updateWidgetEnabled receives it.
                MobileWidgetsHelper.updateWidgetEnabled(Widget(WidgetType.CALENDAR, enabled))
                Unit
            }
            7 -> {
                val this_ = value as IntentContext<*, *>
                // The context is not read; the result is always a State.Success over an empty
                // list.
                State.Success(
                    emptyList()
                )
            }
            8 -> {
                (value as AdapterDelegateViewBindingViewHolder<*, ItemReplaceExerciseBinding>).apply {
                    ImageHandbookLoader.loadHandbookIconWithDefaults(
                        binding.icon,
                        (item as SelectAlternativeExerciseItem).photoUrl,
                        0,
                        12
                    )
                    binding.title.text = (item as SelectAlternativeExerciseItem).title
                    // The text shows only when formattedTarget is non-null and non-empty: null
                    // makes ?.isNotEmpty() null, which falls to else, so both null and an empty
                    // string give GONE.
                    binding.text.visibility = when (
                        (item as SelectAlternativeExerciseItem).formattedTarget?.isNotEmpty()
                    ) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                    // The text is still assigned while hidden, so a reused row never keeps the
                    // previous item's target.
                    binding.text.text = (item as SelectAlternativeExerciseItem).formattedTarget
                    binding.selected.visibility = when ((item as SelectAlternativeExerciseItem).isSelected) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                }
                Unit
            }
            9 -> {
                val this_ = value as IntentContext<fitness.online.app.activity.selectorParameters.fragment.ViewState, *>
                // Cases 9 to 11 give the same result, state.copy with isLoading false; case 12
                // sets it true.
                this_.state.copy(
                    isLoading = false
                )
            }
            10 -> {
                val this_ = value as IntentContext<fitness.online.app.activity.selectorParameters.fragment.ViewState, *>
                this_.state.copy(
                    isLoading = false
                )
            }
            11 -> {
                val this_ = value as IntentContext<fitness.online.app.activity.selectorParameters.fragment.ViewState, *>
                this_.state.copy(
                    isLoading = false
                )
            }
            12 -> {
                val this_ = value as IntentContext<fitness.online.app.activity.selectorParameters.fragment.ViewState, *>
                this_.state.copy(
                    isLoading = true
                )
            }
            13 -> {
                val transactor = value as SQLiteConnection
                // step runs the delete once, removing every row of community_trainers; finally
                // closes the statement even if step throws.
                val _stmt: SQLiteStatement = transactor.prepare("DELETE FROM community_trainers")
                try {
                    _stmt.step()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            14 -> {
                val transactor = value as SQLiteConnection
                val _stmt: SQLiteStatement = transactor.prepare("SELECT * FROM community_trainers ORDER BY position ASC")
                try {
                    // Column indexes are resolved by name once before the loop;
                    // getColumnIndexOrThrow fails if a column is missing from the result, before
                    // any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
                    val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
                    val _columnIndexOfAchievement: Int = getColumnIndexOrThrow(_stmt, "achievement")
                    val _columnIndexOfRatingAverage: Int = getColumnIndexOrThrow(_stmt, "rating_average")
                    val _columnIndexOfRatingTotal: Int = getColumnIndexOrThrow(_stmt, "rating_total")
                    val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "service_name")
                    val _columnIndexOfServicePrice: Int = getColumnIndexOrThrow(_stmt, "service_price")
                    val _columnIndexOfServiceCurrency: Int = getColumnIndexOrThrow(_stmt, "service_currency")
                    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                    val _result: MutableList<CommunityTrainerEntity> = mutableListOf()
                    // Each step moves to the next row and returns false after the last one, so an
                    // empty table gives an empty list.
                    while (_stmt.step()) {
                        val _item: CommunityTrainerEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpFullName: String
                        // full_name is read with no isNull check, unlike the nullable columns
                        // below.
                        _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                        val _tmpAvatarUrl: String?
                        if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
                            // Nullable text columns are checked with isNull first, so SQL NULL
                            // becomes Kotlin null without going through getText.
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                        }
                        val _tmpAchievement: String?
                        if (_stmt.isNull(_columnIndexOfAchievement)) {
                            _tmpAchievement = null
                        } else {
                            _tmpAchievement = _stmt.getText(_columnIndexOfAchievement)
                        }
                        val _tmpRatingAverage: Float
                        // rating_average is read as a Double and narrowed to Float, so precision
                        // past about seven significant digits is lost.
                        _tmpRatingAverage = _stmt.getDouble(_columnIndexOfRatingAverage).toFloat()
                        val _tmpRatingTotal: Int
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // the low 32 bits: 4294967297 becomes 1.
                        _tmpRatingTotal = _stmt.getLong(_columnIndexOfRatingTotal).toInt()
                        val _tmpServiceName: String?
                        if (_stmt.isNull(_columnIndexOfServiceName)) {
                            _tmpServiceName = null
                        } else {
                            _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                        }
                        val _tmpServicePrice: String?
                        if (_stmt.isNull(_columnIndexOfServicePrice)) {
                            _tmpServicePrice = null
                        } else {
                            _tmpServicePrice = _stmt.getText(_columnIndexOfServicePrice)
                        }
                        val _tmpServiceCurrency: String?
                        if (_stmt.isNull(_columnIndexOfServiceCurrency)) {
                            _tmpServiceCurrency = null
                        } else {
                            _tmpServiceCurrency = _stmt.getText(_columnIndexOfServiceCurrency)
                        }
                        val _tmpPosition: Int
                        // position gets the same Long-to-Int narrowing as rating_total.
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                        _item = CommunityTrainerEntity(
                            id = _tmpId,
                            fullName = _tmpFullName,
                            avatarUrl = _tmpAvatarUrl,
                            achievement = _tmpAchievement,
                            ratingAverage = _tmpRatingAverage,
                            ratingTotal = _tmpRatingTotal,
                            serviceName = _tmpServiceName,
                            servicePrice = _tmpServicePrice,
                            serviceCurrency = _tmpServiceCurrency,
                            position = _tmpPosition,
                        )
                        _result.add(_item)
                    }
                    // The list is this branch's result; the finally block runs after it is
                    // computed and also on any exception.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            15 -> {
                val this_ = value as IntentContext<fitness.online.app.feature.handbook.ui.calories.ViewState, *>
                // Case 15 marks the calorie handbook state as loading.
                this_.state.copy(
                    isLoading = true
                )
            }
            16 -> {
                val this_ = value as IntentContext<fitness.online.app.feature.trainer.clients.ui.ViewState, *>
                // Cases 16 and 21 show the progress bar with a visible ProgressBarState; 17, 18,
                // 22 and 23 clear it to null.
                this_.state.copy(
                    progressBarState = ProgressBarState(
                        isVisible = true
                    )
                )
            }
            17 -> {
                val this_ = value as IntentContext<fitness.online.app.feature.trainer.clients.ui.ViewState, *>
                this_.state.copy(
                    progressBarState = null
                )
            }
            18 -> {
                val this_ = value as IntentContext<fitness.online.app.feature.trainer.clients.ui.ViewState, *>
                this_.state.copy(
                    progressBarState = null
                )
            }
            19 -> {
                val this_ = value as IntentContext<fitness.online.app.feature.trainer.clients.ui.ViewState, *>
                // Case 19 only sets isRefreshing and leaves the progress bar state as it was.
                this_.state.copy(
                    isRefreshing = true
                )
            }
            20 -> {
                val this_ = value as IntentContext<fitness.online.app.feature.trainer.clients.ui.ViewState, *>
                // Case 20 swaps in PagingData.empty(), dropping any pages already in the state.
                this_.state.copy(
                    pagingData = PagingData.empty()
                )
            }
            21 -> {
                val this_ = value as IntentContext<fitness.online.app.feature.trainer.clients.ui.ViewState, *>
                this_.state.copy(
                    progressBarState = ProgressBarState(
                        isVisible = true
                    )
                )
            }
            22 -> {
                val this_ = value as IntentContext<fitness.online.app.feature.trainer.clients.ui.ViewState, *>
                this_.state.copy(
                    progressBarState = null
                )
            }
            23 -> {
                val this_ = value as IntentContext<fitness.online.app.feature.trainer.clients.ui.ViewState, *>
                this_.state.copy(
                    progressBarState = null
                )
            }
            24 -> {
                val this_ = value as Placeable.PlacementScope
                Unit
            }
            25 -> {
                // Destructuring takes the first two elements through component1 and component2; a
                // shorter list throws IndexOutOfBoundsException, and extra elements are ignored.
                // Both must be Numbers: [3, 120L] gives LazyListState(3, 120), first visible item
                // index 3 with scroll offset 120.
                val (x, y) = value as List<*>
                LazyListState((x as Number).toInt(), (y as Number).toInt())
            }
            26 -> {
                // Cases 26 and 27 only cast the argument and return Unit.
                value as Boolean
                Unit
            }
            27 -> {
                value as OpenDayEditorRequest
                Unit
            }
            28 -> {
                val this_ = value as IntentContext<EditCourseViewState, *>
                // Case 28 opens the discard-changes confirmation; the else branch, which takes
                // every switch above 28 or below 0, clears the dialog.
                this_.state.copy(
                    dialog = EditCourseDialog.ConfirmationToDiscardChanges
                )
            }
            else -> {
                val this_ = value as IntentContext<EditCourseViewState, *>
                this_.state.copy(
                    dialog = null
                )
            }
        }
    }
}
