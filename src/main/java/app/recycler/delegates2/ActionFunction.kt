/*
 * Dispatches on actionId to one of many small single-argument operations, so one class can serve
 * wherever a Function1 is expected. The argument is cast to whatever the chosen case needs: an
 * adapter view holder whose binding is filled from its item, an Orbit IntentContext whose state is
 * copied into a new state, a Widget read as a filter or key, a SQLiteConnection for comment-table
 * statements, a comment entity to convert, or a debug cleaner result to label. The actionId fixed
 * at construction must match the argument passed, because every cast is unchecked and a mismatch
 * throws ClassCastException. Apart from actionId, instances keep no state, so calls are
 * independent.
 */
package app.recycler.delegates2

import app.dispatch.CompatUtils
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.byEmail.fragment.user.register.ViewState
import fitness.online.app.activity.debug.DebugHandbookAssetsCleaner
import fitness.online.app.activity.debug.DebugMenuAction
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState as DashboardViewState
import fitness.online.app.activity.prileTec.share.standard.ViewState as ShareResultsViewState
import fitness.online.app.core.commonUiModels.getString
import fitness.online.app.database.data.post.comment.CommentWithUserEntity
import fitness.online.app.databinding.ItemDebugRootItemBinding
import fitness.online.app.databinding.ItemProgressStatsBinding
import fitness.online.app.databinding.ItemRetryBinding
import fitness.online.app.databinding.ItemShareStatsBinding
import fitness.online.app.databinding.ItemTitleBinding
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.data.commondelegateitems.LoadingDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.ProgressStatsDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.RetryDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.ShareStatsDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.TitleDelegateItem
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import kotlin.jvm.functions.Function1
import org.orbitmvi.orbit.syntax.IntentContext

// Bundles small adapter binders, state reducers and comment queries, picked by actionId.
class ActionFunction(
  val actionId: Int
) : Function1<Any, Any?> {
   
  /**
   * Binder cases return Unit, reducer cases return the new state object, and query cases return
   * Unit or the fetched value; any id outside 0 to 28 falls to the final branch.
   */
  override operator fun invoke(p1: Any): Any? {
    when (actionId){
        0->{
            run {
                // The star-projected holder exposes an untyped binding and item, so both are cast
                // to the progress-stats types before the model is set.
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                (holder.binding as ItemProgressStatsBinding).progressStats.setModel((holder.item as ProgressStatsDelegateItem).data)
                return Unit
            }
        }
        1->{
            run {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                (holder.binding as ItemRetryBinding).retryText.setText((holder.item as RetryDelegateItem).retryText)
                return Unit
            }
        }
        // Ignores its argument and does nothing, returning Unit so callers that need a no-op
        // binder or action get one.
        2->{
            return Unit
        }
        3->{
            run {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                (holder.binding as ItemShareStatsBinding).label.setText((holder.item as ShareStatsDelegateItem).label)
                (holder.binding as ItemShareStatsBinding).value.setText((holder.item as ShareStatsDelegateItem).value)
                return Unit
            }
        }
        4->{
            run {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                (holder.binding as ItemTitleBinding).title.setText(holder.context.getString((holder.item as TitleDelegateItem).title))
                return Unit
            }
        }

        5->{
            // The state is taken from the IntentContext and cast to the register-screen ViewState.
            val previousState: ViewState = (p1 as IntentContext<*>).state as ViewState
            val isProgress: Boolean = true
            // true is passed as the first copy parameter, so only that first property changes;
            // case 6 passes false in the same position to undo it.
            return previousState.copy(isProgress)
        }

        6->{
            return ((p1 as IntentContext<*>).state as ViewState).copy(false)
        }
        7->{
            // updateWidgetType is called with a null second argument for the calendar widget;
            // cases 12 and 15 do the same for muscle-model analytics and advices.
            return ((p1 as IntentContext<*>).state as DashboardViewState).updateWidgetType(WidgetType.CALENDAR, null)
        }
        8->{
            // Used as a predicate: a widget matches only when it is enabled and its type is the
            // same instance as the exercise-type constant.
            return (p1 as Widget).isEnabled && (p1 as Widget).type === WidgetType.WIDGET_EXERCISE_TYPE
        }
        9->{
            // exerciseId is text; a null id or one that is not a valid Long, such as "12a", yields
            // null, while "42" yields 42L.
            return (p1 as Widget).exerciseId?.toLongOrNull()
        }
        10->{
            // Drops every widget type listed in MobileWidgets.measurementsWidgets from the
            // dashboard state.
            return ((p1 as IntentContext<*>).state as DashboardViewState).removeWidgetTypes(MobileWidgets.measurementsWidgets)
        }
        11->{
            return (p1 as Widget).type
        }
        12->{
            return ((p1 as IntentContext<*>).state as DashboardViewState).updateWidgetType(WidgetType.MUSCLE_MODEL_ANALYTICS, null)
        }
        13->{
            // Cases 13 and 14 set both loading flags together, so touches are blocked exactly
            // while loading is shown.
            return ((p1 as IntentContext<*>).state as DashboardViewState).copy(isLoading = true, isLoadingBlockTouch = true)
        }
        14->{
            return ((p1 as IntentContext<*>).state as DashboardViewState).copy(isLoading = false, isLoadingBlockTouch = false)
        }
        15->{
            return ((p1 as IntentContext<*>).state as DashboardViewState).updateWidgetType(WidgetType.ADVICES, null)
        }
        16->{
            // Case 16 clears both the training-day items and the next button; case 17 replaces the
            // day items with a single loading item, and case 18 clears only the button.
            return ((p1 as IntentContext<*>).state as DashboardViewState).copy(trainingDayDelegateItems = null, trainingNextButtonDelegateItem = null)
        }
        17->{
            return ((p1 as IntentContext<*>).state as DashboardViewState).copy(trainingDayDelegateItems = listOf(LoadingDelegateItem()), trainingNextButtonDelegateItem = null)
        }
        18->{
            return ((p1 as IntentContext<*>).state as DashboardViewState).copy(trainingNextButtonDelegateItem = null)
        }
        19->{
            return (p1 as Widget).type
        }
        20->{
            // Cases 20 and 21 are opposite toggles: 20 hides share content and size tabs and shows
            // progress, and 21 reverses all three.
            return ((p1 as IntentContext<*>).state as ShareResultsViewState).copy(isShareContentVisible = false, isSelectSizeTabsVisible = false, isProgressVisible = true)
        }
        21->{
            return ((p1 as IntentContext<*>).state as ShareResultsViewState).copy(isShareContentVisible = true, isSelectSizeTabsVisible = true, isProgressVisible = false)
        }

        22->{
            run {
                val _db: SQLiteConnection = p1 as SQLiteConnection
                // Deletes every comment row; one step runs the statement, since DELETE returns no
                // rows.
                val _stmt: SQLiteStatement = _db.prepare("DELETE FROM comment")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            return Unit
        }
        23->{
            run {
                val _db: SQLiteConnection = p1 as SQLiteConnection
                // Removes only rows whose status text equals DELETED; the surrounding newlines and
                // spaces do not affect the SQL.
                val _stmt: SQLiteStatement = _db.prepare("\n        DELETE FROM comment \n        WHERE status = 'DELETED'\n        ")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            return Unit
        }
        24->{

            val _db: SQLiteConnection = p1 as SQLiteConnection
            // An aggregate without GROUP BY yields one row even on an empty table, with NULL as
            // MIN, which the isNull check turns into null; the no-row branch also returns null.
            val _stmt: SQLiteStatement = _db.prepare("SELECT MIN(id) FROM comment")
            try {
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        25->{
            // Cases 25 and 26 both map a comment-with-user entity to its domain form.
            return (p1 as CommentWithUserEntity).toDomain()
        }
        26->{
            return (p1 as CommentWithUserEntity).toDomain()
        }
        27->{
            run {
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                (holder.binding as ItemDebugRootItemBinding).root.setDefaultDebounceOnClickListener(DebugMenuAction(holder, 0))
                return Unit
            }
        }
        28->{
            val res: DebugHandbookAssetsCleaner.ClearResult = p1 as DebugHandbookAssetsCleaner.ClearResult
            // Builds display text from the deleted image file count and a fixed Russian label; the
            // final branch does the same with the cleared database count.
            return CompatUtils.concatIntString(res.deletedImageFiles, "Удалено файлов с картинками: ")
        }
        else->{
            val res: DebugHandbookAssetsCleaner.ClearResult = p1 as DebugHandbookAssetsCleaner.ClearResult
            return CompatUtils.concatIntString(res.clearedDatabases, "Очищено баз: ")
        }
    }
  }
}
