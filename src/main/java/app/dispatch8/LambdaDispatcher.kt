/*
 * Packs many unrelated callbacks into one function object. The integer `kind` picks the branch,
 * `first` and `second` hold two values captured at construction, and `p1` is the argument passed
 * on each call. The branches fall into groups: DAO bodies that upsert, insert or query rows on a
 * `SQLiteConnection`; binders and focus handlers for recycler list items; tooltip anchor lookups
 * and show attempts; Orbit reducers that map domain state to view state; a Compose lazy-list
 * builder; and a graphics-layer block that clips to a text link. Every branch casts its three
 * inputs to the types it needs, so a caller must pair each kind with matching values or a
 * `ClassCastException` is thrown. Any kind not listed falls to the latest-workout-result query.
 */
package app.dispatch8

import android.view.View
import android.view.ViewGroup
import android.text.TextWatcher
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.MutableScatterMap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.trimf.recycler.adapter.BaseAdapter
import fitness.online.app.activity.main.fragment.addInvoice.page.custom.AddInvoiceCustomTabViewModel
import fitness.online.app.activity.main.fragment.addInvoice.page.custom.DomainState as AddInvoiceDomainState
import fitness.online.app.activity.main.fragment.feed.delegates.PostDelegateItem
import fitness.online.app.activity.main.fragment.feed.delegates.PostMediaVideoPagerDelegateItem
import fitness.online.app.activity.main.fragment.selectTimerSound.TimerSoundItem
import fitness.online.app.activity.main.fragment.selectTimerSound.TimerSoundUiItem
import fitness.online.app.activity.main.fragment.selectTimerSound.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.TrainingDayDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.DomainState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates.DietCommentDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip.HowToGet100ToolTipExecutorV2
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip.ShareCourseToolTipExecutorV2
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip.TrainingToolTipExecutor
import fitness.online.app.activity.main.fragment.units.ViewState as UnitsViewState
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.database.data.analytics.MusclesAnalyticsGroupDao_Impl
import fitness.online.app.database.data.analytics.MusclesAnalyticsGroupEntity
import fitness.online.app.database.data.billing.BillingDao_Impl
import fitness.online.app.database.data.billing.BillingProductEntity
import fitness.online.app.database.data.billing.BillingPurchaseEntity
import fitness.online.app.database.data.chat.ChatListDao_Impl
import fitness.online.app.database.data.chat.ChatListEntity
import fitness.online.app.database.data.chat.ChatListServerStateDao_Impl
import fitness.online.app.database.data.chat.ChatListServerStateEntity
import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.chat.ChatMessageEntity
import fitness.online.app.database.data.chat.ChatMessageFullJoin
import fitness.online.app.database.data.chat.ChatMessageMediaAssetEntity
import fitness.online.app.database.data.common.geo.cities.CityDao_Impl
import fitness.online.app.database.data.common.geo.cities.CityEntity
import fitness.online.app.database.data.training.day.TrainingDayDao_Impl
import fitness.online.app.database.data.training.day.TrainingDayEntity
import fitness.online.app.database.data.training.exercise.MusclesRecommendationEntity
import fitness.online.app.database.data.training.exercise.TrainingDayExercisesEntity
import fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao_Impl
import fitness.online.app.database.data.training.fit.TrainingFitPointDao_Impl
import fitness.online.app.database.data.training.fit.TrainingFitPointEntity
import fitness.online.app.database.data.training.pharmacy.CoursePharmacyDao_Impl
import fitness.online.app.database.data.training.pharmacy.CoursePharmacyEntity
import fitness.online.app.database.data.training.result.WorkoutResultDao_Impl
import fitness.online.app.database.data.training.result.WorkoutResultEntity
import fitness.online.app.databinding.ItemDietCommentBinding
import fitness.online.app.databinding.ItemExerciseHistoryCalendarBinding
import fitness.online.app.databinding.PageVideoBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate.HistoryCalendarDelegateItem
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.util.delegates.AdapterDelegateItemProvider
import fitness.online.app.util.setSafeText
import fitness.online.app.util.toolTip.PieChartToolTipExecutorV2
import fitness.online.app.util.toolTip.ToolTipController
import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType
import fitness.online.app.view.calendar.DayOnClickListener
import fitness.online.app.view.calendar.MonthOnChangeListener
import fitness.online.app.view.charts.charts.MultilevelPieChartView
import fitness.online.app.viewpager.ExoPlayerEntry
import fitness.online.app.viewpager.ExoPlayerPool
import fitness.online.app.viewpager.PostMediaVideoPagerDelegate
import fitness.online.app.util.TouchUtils
import fitness.online.app.R
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.orbitmvi.orbit.syntax.IntentContext

@OptIn(ExperimentalUuidApi::class)
class LambdaDispatcher : (Any?) -> Any? {
    /**
     * Selects the branch in `invoke`. Only 0 to 28 have their own branch; every other value,
     * negative ones included, runs the `else` query.
     */
    @JvmField
    val kind: Int
    /**
     * The first captured value. Its type depends entirely on `kind`, for example a DAO, a view
     * model, a `RecyclerView` or a listener.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }
    /**
     * Returns the branch's own result. That is the adapter result for writes, a list or entity for
     * queries, a `View` or null for anchor lookups, a `Boolean` for the progress check, and `Unit`
     * for binders.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Upserts the whole captured list of cities in one adapter call on the connection passed
        // at invocation time.
        28 -> {
            val _dao = first as CityDao_Impl
            val entities = second as List<CityEntity>
            val _connection = p1 as SQLiteConnection
            _dao.__upsertAdapterOfCityEntity.upsert(_connection, entities)
        }
        // Orbit reducer that derives the units screen state from the current weight and height
        // units; the intent context is only cast and not read.
        27 -> {
            val weightUnit = first as UserWeightUnit
            val heightUnit = second as UserHeightUnit
            val _ignored = p1 as IntentContext<*>
            val isUserWeightKilograms = weightUnit.isKilograms()
            // This is an equality test, so any height unit other than `CENTIMETERS` gives false.
            val isUserHeightCentimeters = heightUnit == UserHeightUnit.CENTIMETERS
            UnitsViewState(
                false,
                isUserWeightKilograms,
                isUserHeightCentimeters
            )
        }
        // Anchor lookup for the share tooltip. `p1` is a layout position, and the result is the
        // share button or null. Unlike kinds 25 and 8, this branch does not check whether the view
        // lies inside the recycler.
        26 -> {
            val recyclerView = first as RecyclerView
            val tooltipExecutor = second as ShareCourseToolTipExecutorV2
            // `findViewHolderForLayoutPosition` returns null when no holder is laid out at that
            // position, for example when the row has scrolled away, and then the branch yields
            // null.
            val daysViewHolder = recyclerView.findViewHolderForLayoutPosition(p1 as Int)
            if (daysViewHolder != null) {
                val buttonShare = daysViewHolder.itemView.findViewById<View>(R.id.buttonShare)
                if (buttonShare != null &&
                    buttonShare.visibility == View.VISIBLE
                ) {
                    buttonShare
                } else {
                    null
                }
            } else null
        }
        // Anchor lookup for the percentage-bar tooltip at layout position `p1`. It yields the bar
        // only if the bar exists, is `VISIBLE` and lies inside the recycler according to
        // `TouchUtils.isInsideParent`.
        25 -> {
            val recyclerView = first as RecyclerView
            val tooltipExecutor = second as HowToGet100ToolTipExecutorV2
            val daysViewHolder = recyclerView.findViewHolderForLayoutPosition(p1 as Int)
            if (daysViewHolder != null) {
                val elraTixBar = daysViewHolder.itemView.findViewById<View>(R.id.circle_percentage_bar)
                if (elraTixBar != null &&
                    elraTixBar.visibility == View.VISIBLE &&
                    TouchUtils.isInsideParent(elraTixBar, recyclerView)
                ) {
                    elraTixBar
                } else {
                    null
                }
            } else null
        }
        // Predicate for the same tooltip: it tells whether the adapter item at position `p1` is a
        // training day whose progress is partly done.
        24 -> {
            val delegatesItemProvider = first as AdapterDelegateItemProvider
            val tooltipExecutor = second as HowToGet100ToolTipExecutorV2
            val item = delegatesItemProvider
                .getItemAtPosition(p1 as Int)
            if (item is TrainingDayDelegateItem) {
                val progress = item.progress
                // Both ends count as not partly done. Progress 50 gives true, while 0, 100 or null
                // give false, and so does any item of another type.
                progress != null && progress in 1..99
            } else {
                false
            }
        }
        // Reacts to a focus request for a video pager item. The player is attached only on a
        // change to focus and detached only on a change away from it, and the branch always
        // returns `Unit`.
        23 -> {
            val itemHolder = first as AdapterDelegateViewBindingViewHolder<*, *>
            val providerToDelegate = second as Ref.ObjectRef<PostMediaVideoPagerDelegate?>
            val focusRequest = p1 as PostAdapterItemFocusRequester.FocusRequest
            // A holder whose root is not attached to a window is ignored entirely, so focus
            // requests that arrive before attachment change nothing.
            if ((itemHolder.binding as PageVideoBinding).root.isAttachedToWindow) {
                // The item is not set yet while the holder is being bound
                val item = try {
                    itemHolder.item as PostMediaVideoPagerDelegateItem
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (item != null) {
                    // The delegate sits in a shared `Ref.ObjectRef` and may still be null, in
                    // which case the request is dropped.
                    val delegate = providerToDelegate.element
                    if (delegate != null) {
                        // Focus is matched by string form. An item id of 42 matches a request
                        // whose `itemId` is "42", and every other item in the pager loses focus.
                        val isFocused = item.id.toString() == focusRequest.itemId
                        // Visibility is set on every request, even when the focus state has not
                        // changed.
                        delegate.binding.playerView.visibility = if (isFocused) View.VISIBLE else View.GONE
                        // Everything below runs only on a transition, so repeated requests for an
                        // item that is already focused do not request a second player.
                        if (delegate.isFocused != isFocused) {
                            if (isFocused) {
                                val uri = delegate.videoUri
                                // Without a URI nothing can play. An existing `playerEntry` means
                                // a request is already pending or served, so no second entry is
                                // queued.
                                if (uri != null && delegate.playerEntry == null) {
                                    // The entry defers attachment: when the pool hands it a
                                    // player, that player is attached with the URI captured here.
                                    val entry = ExoPlayerEntry { player -> delegate.attachPlayer(player, uri) }
                                    delegate.playerEntry = entry
                                    // The request is made while holding the monitor of the
                                    // `ExoPlayerPool` class object, which serializes it with any
                                    // other code that locks the same object.
                                    synchronized(ExoPlayerPool::class.java) {
                                        ExoPlayerPool.request(entry)
                                    }
                                }
                            } else {
                                // Losing focus detaches the video. It does not clear `playerEntry`
                                // here.
                                delegate.detachFromVideo()
                            }
                            // The new state is stored last, so the next request compares against
                            // it and detects the next transition.
                            delegate.isFocused = isFocused
                        }
                    }
                }
            }
            Unit
        }
        // Runs `onBlocked` when the bound post is blocked behind login, otherwise `onPlain`, and
        // returns that callback's result. The cast throws if the holder's item is not a
        // `PostDelegateItem`.
        22 -> {
            val itemHolder = first as AdapterDelegateViewBindingViewHolder<*, *>
            val onPlain = second as () -> Unit
            val onBlocked = p1 as () -> Unit
            if ((itemHolder.item as PostDelegateItem).isBlockedWithLogin) {
                onBlocked()
            } else {
                onPlain()
            }
        }
        // Orbit reducer: the new UI state is whatever the view model's `uiMapper` makes of the
        // captured domain state.
        21 -> {
            val viewModel = first as AddInvoiceCustomTabViewModel
            val state = second as AddInvoiceDomainState
            val _ignored = p1 as IntentContext<*>
            viewModel.uiMapper.map(state)
        }
        // Upserts the captured list of course pharmacy rows on the supplied connection.
        20 -> {
            val _dao = first as CoursePharmacyDao_Impl
            val entities = second as List<CoursePharmacyEntity>
            val _connection = p1 as SQLiteConnection
            _dao.__upsertAdapterOfCoursePharmacyEntity.upsert(_connection, entities)
        }
        // Runs a raw query for chat messages with their media assets in two passes over one
        // statement. The first pass collects message ids, then all assets are loaded in one call,
        // and the second pass builds one `ChatMessageFullJoin` per row.
        19 -> {
            val _sql = first as RoomRawQuery
            val _dao = second as ChatMessageDao_Impl
            val _connection = p1 as SQLiteConnection
            // The SQL comes from the raw query, and its `bindingFunction` applies that query's
            // arguments to the prepared statement.
            val _stmt = _connection.prepare(
                _sql.sql,
            )
            _sql.bindingFunction(_stmt)
            // The `finally` closes the statement even if a column is missing, a converter fails or
            // the null check throws.
            try {
                // `getColumnIndexOrThrow` throws when a name is absent, so the raw query's result
                // must include all nine columns.
                val _cursorIndexOfMessageId = getColumnIndexOrThrow(_stmt, "message_id")
                val _cursorIndexOfExternalId = getColumnIndexOrThrow(_stmt, "external_id")
                val _cursorIndexOfChatId = getColumnIndexOrThrow(_stmt, "chat_id")
                val _cursorIndexOfUserFromId = getColumnIndexOrThrow(_stmt, "user_from_id")
                val _cursorIndexOfUserToId = getColumnIndexOrThrow(_stmt, "user_to_id")
                val _cursorIndexOfBodyText = getColumnIndexOrThrow(_stmt, "body_text")
                val _cursorIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "create_time")
                val _cursorIndexOfMessageStatus = getColumnIndexOrThrow(_stmt, "message_status")
                val _cursorIndexOfMessageType = getColumnIndexOrThrow(_stmt, "message_type")
                // Maps each message id to its list of assets. Duplicate ids in the result share a
                // single list.
                val _collectionMediaAssets = ArrayMap<String, MutableList<ChatMessageMediaAssetEntity>>()
                // First pass: every row's message id gets an empty list before any assets are
                // loaded.
                while (_stmt.step()) {
                    val _tmpKey: String = _stmt.getText(_cursorIndexOfMessageId)
                    if (!_collectionMediaAssets.containsKey(_tmpKey)) {
                        _collectionMediaAssets.put(_tmpKey, mutableListOf())
                    }
                }
                // Rewinds the statement to its first row; SQLite keeps the bound arguments across
                // a reset, so the second loop sees the same rows.
                _stmt.reset()
                // The second pass reads the lists back from this same map, so whatever
                // `loadMediaAssets` leaves there is what each message receives.
                _dao.loadMediaAssets(_connection, _collectionMediaAssets)
                val _result: MutableList<ChatMessageFullJoin> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ChatMessageFullJoin
                    val _tmpMessage: ChatMessageEntity
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId)
                    val _tmpExternalId: Long?
                    if (_stmt.isNull(_cursorIndexOfExternalId)) {
                        _tmpExternalId = null
                    } else {
                        _tmpExternalId = _stmt.getLong(_cursorIndexOfExternalId)
                    }
                    val _tmpChatId: Long
                    _tmpChatId = _stmt.getLong(_cursorIndexOfChatId)
                    val _tmpUserFromId: Long
                    _tmpUserFromId = _stmt.getLong(_cursorIndexOfUserFromId)
                    val _tmpUserToId: Long
                    _tmpUserToId = _stmt.getLong(_cursorIndexOfUserToId)
                    val _tmpBodyText: String?
                    if (_stmt.isNull(_cursorIndexOfBodyText)) {
                        _tmpBodyText = null
                    } else {
                        _tmpBodyText = _stmt.getText(_cursorIndexOfBodyText)
                    }
                    val _tmpCreateTime: Long?
                    if (_stmt.isNull(_cursorIndexOfCreateTime)) {
                        _tmpCreateTime = null
                    } else {
                        _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime)
                    }
                    val _tmp: Long? = _tmpCreateTime
                    // `create_time` is converted to an `Instant`; if the converter returns null,
                    // whether from a NULL column or otherwise, `error` throws
                    // `IllegalStateException` and the whole query fails.
                    val _tmpCreateTime_1: Instant? = _dao.__chatConverter.formLongToInstant(_tmp)
                    if (_tmpCreateTime_1 == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    }
                    // Status and type are read as text and turned into enums by the DAO's
                    // converter, without a null check first.
                    val _tmpMessageStatus: ChatMessageStatus = _dao.__enumConverter.fromStringToChatStatus(_stmt.getText(_cursorIndexOfMessageStatus))
                    val _tmpMessageType: ChatMessageType = _dao.__enumConverter.fromStringToChatMessageType(_stmt.getText(_cursorIndexOfMessageType))
                    _tmpMessage = ChatMessageEntity(_tmpMessageId,_tmpExternalId,_tmpChatId,_tmpUserFromId,_tmpUserToId,_tmpBodyText,_tmpCreateTime_1,_tmpMessageStatus,_tmpMessageType)
                    val _tmpMediaAssets: MutableList<ChatMessageMediaAssetEntity>?
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_cursorIndexOfMessageId)
                    // `getValue` throws if the id is missing, but the first pass added every id
                    // from these same rows.
                    _tmpMediaAssets = _collectionMediaAssets.getValue(_tmpKey_1)
                    _item = ChatMessageFullJoin(_tmpMessage,_tmpMediaAssets)
                    _result.add(_item)
                }
                // With no rows both loops exit at once, and the result is an empty list.
                _result
            } finally {
                _stmt.close()
            }
        }
        // Delegates to the DAO's `loadMediaAssets` with the connection captured in `second` and
        // the id-keyed map passed in `p1`.
        18 -> {
            val _dao = first as ChatMessageDao_Impl
            val _connection = second as SQLiteConnection
            val mediaAssets = p1 as ArrayMap<String, MutableList<ChatMessageMediaAssetEntity>>
            _dao.loadMediaAssets(_connection, mediaAssets)
        }
        // Upserts the captured list of server-state rows in one adapter call.
        17 -> {
            val _dao = first as ChatListServerStateDao_Impl
            val entities = second as List<ChatListServerStateEntity>
            val _connection = p1 as SQLiteConnection
            _dao.__upsertAdapterOfChatListServerStateEntity.upsert(_connection, entities)
        }
        // Inserts one server-state row and returns the id that the insert adapter reports.
        16 -> {
            val _dao = first as ChatListServerStateDao_Impl
            val entity = second as ChatListServerStateEntity
            val _connection = p1 as SQLiteConnection
            _dao.__insertAdapterOfChatListServerStateEntity.insertAndReturnId(_connection, entity)
        }
        // Upserts the chat list rows and returns the list of ids from `upsertAndReturnIdsList`.
        15 -> {
            val _dao = first as ChatListDao_Impl
            val list = second as List<ChatListEntity>
            val _connection = p1 as SQLiteConnection
            _dao.__chatUpsertAdapterOfChatListEntity.upsertAndReturnIdsList(_connection, list)
        }
        // Binds a history calendar row: it hides the calendar's own header and footer, then
        // installs the item's event provider and the two listeners captured in `first` and
        // `second`.
        14 -> {
            val onDayClickListener = first as DayOnClickListener
            val onMonthChangeListener = second as MonthOnChangeListener
            val itemHolder = p1 as AdapterDelegateViewBindingViewHolder<*, *>

            val itemBinding = itemHolder.binding as ItemExerciseHistoryCalendarBinding
            val calendarView = itemBinding.calendarView

            val internalCalendarBinding = calendarView.binding

            internalCalendarBinding.header.visibility = View.GONE
            internalCalendarBinding.footer.visibility = View.GONE

            // The event provider comes from the bound item, so each bind shows that item's events,
            // while the same two listeners are reused on every bind.
            calendarView.setDayEventProvider(
                (itemHolder.item as HistoryCalendarDelegateItem).eventProvider,
            )
            calendarView.setOnDayClickListener(onDayClickListener)
            calendarView.setOnMonthChangeListener(onMonthChangeListener)
            Unit
        }
        // Writes one fit point through the plain insert adapter, not an upsert.
        13 -> {
            val _dao = first as TrainingFitPointDao_Impl
            val entity = second as TrainingFitPointEntity
            val _connection = p1 as SQLiteConnection
            _dao.__insertAdapterOfTrainingFitPointEntity.insert(_connection, entity)
        }
        // Upserts a single purchase entity; despite the variable name, this is one row and not a
        // list.
        12 -> {
            val _dao = first as BillingDao_Impl
            val purchases = second as BillingPurchaseEntity
            val _connection = p1 as SQLiteConnection
            _dao.__upsertAdapterOfBillingPurchaseEntity.upsert(_connection, purchases)
        }
        // Upserts a single product entity through the product adapter.
        11 -> {
            val _dao = first as BillingDao_Impl
            val products = second as BillingProductEntity
            val _connection = p1 as SQLiteConnection
            _dao.__upsertAdapterOfBillingProductEntity.upsert(_connection, products)
        }
        // Lazy-list content for the timer sound picker: it adds one `TimerSoundItem` per entry in
        // the view state, and each item receives the full state and the click callback.
        10 -> {
            val viewState = first as ViewState
            val onItemClick = second as (TimerSoundUiItem) -> Unit
            val lazyListScope = p1 as LazyListScope
            val items = viewState.items
            lazyListScope.itemsIndexed(
                items = items,
                key = { index, _ -> index },
            ) { _, item ->
                TimerSoundItem(item, viewState, onItemClick)
            }
            Unit
        }
        // Tries to show the tooltip of the captured type. It does so only while the controller
        // allows showing, the prefs helper says the type still needs showing, and the fragment is
        // user-visible.
        9 -> {
            val controller = this.first as ToolTipController
            val type = this.second as ToolTipType
            val group = p1 as ViewGroup
            if (controller.isShowingEnabled &&
                ToolTipPrefsHelper.isNeedShow(type) &&
                controller.fragment.userVisibleHint
            ) {
                // With no executor registered for the type, nothing happens.
                val toolTip = controller.executors[type]
                if (toolTip != null) {
                    val view = controller.scrollContainer as? RecyclerView
                    val recyclerView = controller.scrollContainer as? RecyclerView

                    // The recycler path needs both a `BaseAdapter` on the scroll container and a
                    // `RecyclerViewExecutor`; anything else goes to the scroll-view and fragment
                    // checks.
                    val adapter = recyclerView?.adapter as? BaseAdapter
                    if (adapter != null && toolTip is TrainingToolTipExecutor.RecyclerViewExecutor) {
                        // Only tried while scrolling is idle. `execute` returning true counts as
                        // shown; false leaves the type pending for a later call.
                        if (view!!.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                            toolTip.execute(controller.fragment, view, adapter)
                        ) {
                            ToolTipPrefsHelper.shown(type)
                            // With `disableAfterShow`, one shown tooltip turns this controller off
                            // until `isShowingEnabled` is set true again.
                            if (controller.disableAfterShow) controller.isShowingEnabled = false
                        }
                    } else {
                        // A `ScrollViewExecutor` runs against the `ViewGroup` passed in as `p1`.
                        if (toolTip is TrainingToolTipExecutor.ScrollViewExecutor && toolTip.execute(controller.fragment, group)) {
                            ToolTipPrefsHelper.shown(type)
                            if (controller.disableAfterShow) controller.isShowingEnabled = false
                        }
                        // This is tested separately from the `ScrollViewExecutor` check. It uses
                        // the fragment's root view and is skipped when that view is null or not a
                        // `ViewGroup`.
                        if (toolTip is TrainingToolTipExecutor.FragmentExecutor) {
                            (controller.fragment.view as? ViewGroup)?.let {
                                if (toolTip.execute(controller.fragment, it)) {
                                    ToolTipPrefsHelper.shown(type)
                                    if (controller.disableAfterShow) controller.isShowingEnabled = false
                                }
                            }
                        }
                    }
                }
            }
            Unit
        }
        // Anchor lookup for the pie chart tooltip at layout position `p1`. It yields null if there
        // is no holder, no chart, or no anchor, or if the anchor is hidden or lies outside the
        // recycler.
        8 -> {
            val recyclerView = first as RecyclerView
            val tooltipExecutor = second as PieChartToolTipExecutorV2
            val daysViewHolder = recyclerView.findViewHolderForLayoutPosition(p1 as Int)
            if (daysViewHolder != null) {
                val pieChart = daysViewHolder.itemView.findViewById<MultilevelPieChartView>(R.id.pie_chart)
                if (pieChart != null) {
                    // The anchor is taken from the chart itself, not the row, so the chart decides
                    // which view the tooltip points at.
                    val pieToolTipAnchor = pieChart.tooltipAnchorView
                    if (pieToolTipAnchor != null &&
                        pieToolTipAnchor.visibility == View.VISIBLE &&
                        TouchUtils.isInsideParent(pieToolTipAnchor, recyclerView)
                    ) {
                        pieToolTipAnchor
                    } else {
                        null
                    }
                } else null
            } else null
        }
        // Upserts the captured list of training day exercise rows.
        7 -> {
            val _dao = first as TrainingDayExercisesDao_Impl
            val entities = second as List<TrainingDayExercisesEntity>
            val _connection = p1 as SQLiteConnection
            _dao.__upsertAdapterOfTrainingDayExercisesEntity.upsert(_connection, entities)
        }
        // Delegates to `loadAltRecommendations`, passing the `LongSparseArray` keyed by id from
        // `p1`.
        6 -> {
            val _dao = first as TrainingDayExercisesDao_Impl
            val _connection = second as SQLiteConnection
            val altRecommendations = p1 as LongSparseArray<MusclesRecommendationEntity?>
            _dao.loadAltRecommendations(_connection, altRecommendations)
        }
        // Upserts the captured list of muscle analytics groups.
        5 -> {
            val _dao = first as MusclesAnalyticsGroupDao_Impl
            val entities = second as List<MusclesAnalyticsGroupEntity>
            val _connection = p1 as SQLiteConnection
            _dao.__upsertAdapterOfMusclesAnalyticsGroupEntity.upsert(_connection, entities)
        }
        // Binds a diet comment row. The text watcher for that comment id is removed, the text is
        // set, and a new watcher is added, so only user edits reach `onCommentChange`.
        4 -> {
            val watchersMap = first as MutableScatterMap<String, TextWatcher>
            val onCommentChange = second as (String) -> Unit
            val itemHolder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
            val itemBinding = itemHolder.binding as ItemDietCommentBinding
            val commentEditText = itemBinding.commentInput

            // Drop the previous watcher so setting the text does not report a change
            val currentTextWatcher = watchersMap[(itemHolder.item as DietCommentDelegateItem).id]
            if (currentTextWatcher != null) {
                itemBinding.commentInput.removeTextChangedListener(currentTextWatcher)
            }

            // The text is set while no watcher from this map is attached, which is why the removal
            // above must happen first.
            commentEditText.setSafeText((itemHolder.item as DietCommentDelegateItem).comment)

            val commentId = (itemHolder.item as DietCommentDelegateItem).id
            // `doOnTextChanged` both attaches the listener and returns it, which is the object
            // that gets stored below.
            val newTextWatcher = itemBinding.commentInput.doOnTextChanged { text, _, _, _ ->
                onCommentChange(text.toString())
            }
            // Replaces the map entry for this id, so the next bind of the same comment removes
            // exactly this watcher.
            watchersMap[commentId] = newTextWatcher

            // Editing is turned off when the item is not editable; the text is still shown and the
            // watcher is still attached.
            commentEditText.isEnabled = (itemHolder.item as DietCommentDelegateItem).editable
            Unit
        }
        // Upserts the captured list of training days.
        3 -> {
            val _dao = first as TrainingDayDao_Impl
            val entities = second as List<TrainingDayEntity>
            val _connection = p1 as SQLiteConnection
            _dao.__upsertAdapterOfTrainingDayEntity.upsert(_connection, entities)
        }
        // Upserts one training day through the same adapter that kind 3 uses for lists.
        2 -> {
            val _dao = first as TrainingDayDao_Impl
            val entity = second as TrainingDayEntity
            val _connection = p1 as SQLiteConnection
            _dao.__upsertAdapterOfTrainingDayEntity.upsert(_connection, entity)
        }
        // Orbit reducer for the diet page; the state is produced by the view model's `uiMapper`
        // from the captured domain state.
        1 -> {
            val viewModel = first as TrainingDietViewModel
            val state = second as DomainState
            val _ignored = p1 as IntentContext<*>
            viewModel.uiMapper.map(state)
        }
        // Graphics-layer block that clips the layer to the outline of a text link. When links are
        // not measured, or there is no layout or no range, the layer is left unclipped.
        0 -> {
            val scope = this.first as TextLinkScope
            val link = this.second as AnnotatedString.Range<*>
            val layer = p1 as GraphicsLayerScope
            val linkPath = if (scope.shouldMeasureLinks()) {
                scope.textLayoutResult?.let { layout ->
                    val multiParagraph = layout.multiParagraph
                    // `TextLinkScope.b` either gives the range to outline or null, and null leaves
                    // `linkPath` null.
                    TextLinkScope.b(link, layout)?.let { linkRange ->
                        val path = layout.getPathForRange(linkRange.start, linkRange.end)
                        val firstCharBox = layout.getBoundingBox(linkRange.start)
                        val lastCharBox = layout.getBoundingBox(linkRange.end - 1)
                        // A link on a single line starts at its leftmost character
                        val xOffset = if (multiParagraph.getLineForOffset(linkRange.start) ==
                            multiParagraph.getLineForOffset(linkRange.end - 1)
                        ) {
                            // `minOf` picks the leftmost box in either text direction. With boxes
                            // at left 120 and 180, `xOffset` is 120; on multiple lines it stays 0
                            // and the path keeps its horizontal layout position.
                            minOf(lastCharBox.left, firstCharBox.left)
                        } else {
                            0f
                        }
                        // Moves the path so the link's top-left becomes the layer origin. With
                        // `xOffset` 120 and a top of 40, every point shifts by (-120, -40).
                        path.translate(-Offset(xOffset, firstCharBox.top))
                        path
                    }
                }
            } else {
                null
            }
            linkPath?.let { path ->
                layer.shape = object : Shape {
                    override fun createOutline(
                        size: Size,
                        layoutDirection: LayoutDirection,
                        density: Density,
                    ): Outline = Outline.Generic(path)
                }
                // Without `clip` the shape would only set the outline; this limits drawing to the
                // link path.
                layer.clip = true
            }
            Unit
        }
        else -> {
            // Loads the most recent workout result, either for one course or, when `courseId` is
            // null, across all courses.
            val courseId = first as Long?
            val _dao = second as WorkoutResultDao_Impl
            val _connection = p1 as SQLiteConnection
            // Both placeholders get the same value. With null, `? IS NULL` is true and every row
            // matches; with 7, only rows whose `course_id` is 7 match. Ordering by `ended_at`
            // descending with `LIMIT 1` keeps just the latest row.
            val _stmt = _connection.prepare("\n        SELECT * FROM workout_results\n        WHERE (? IS NULL OR course_id = ?)\n        ORDER BY ended_at DESC\n        LIMIT 1\n        ")
            try {
                // Parameters are numbered from 1, matching the two `?` in the order they appear.
                if (courseId == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindLong(1, courseId)
                }
                if (courseId == null) {
                    _stmt.bindNull(2)
                } else {
                    _stmt.bindLong(2, courseId)
                }
                // Each column index is looked up once before stepping, and a missing column
                // throws.
                val _cursorIndexOfGuid = getColumnIndexOrThrow(_stmt, "guid")
                val _cursorIndexOfServerId = getColumnIndexOrThrow(_stmt, "server_id")
                val _cursorIndexOfTrainingDayId = getColumnIndexOrThrow(_stmt, "training_day_id")
                val _cursorIndexOfTrainingDayTitle = getColumnIndexOrThrow(_stmt, "training_day_title")
                val _cursorIndexOfCourseId = getColumnIndexOrThrow(_stmt, "course_id")
                val _cursorIndexOfStartedAt = getColumnIndexOrThrow(_stmt, "started_at")
                val _cursorIndexOfEndedAt = getColumnIndexOrThrow(_stmt, "ended_at")
                val _cursorIndexOfPercentage = getColumnIndexOrThrow(_stmt, "percentage")
                val _cursorIndexOfCalculatedPercentage = getColumnIndexOrThrow(_stmt, "calculated_percentage")
                val _cursorIndexOfCalculatedCalories = getColumnIndexOrThrow(_stmt, "calculated_calories")
                val _cursorIndexOfClientKey = getColumnIndexOrThrow(_stmt, "client_key")
                val _cursorIndexOfSteps = getColumnIndexOrThrow(_stmt, "steps")
                val _cursorIndexOfCalories = getColumnIndexOrThrow(_stmt, "calories")
                val _cursorIndexOfPulse = getColumnIndexOrThrow(_stmt, "pulse")
                val _cursorIndexOfReview = getColumnIndexOrThrow(_stmt, "review")
                val _cursorIndexOfRestTimeAverage = getColumnIndexOrThrow(_stmt, "rest_time_average")
                val _cursorIndexOfAllWeight = getColumnIndexOrThrow(_stmt, "all_weight")
                val _cursorIndexOfAllRepeats = getColumnIndexOrThrow(_stmt, "all_repeats")
                val _cursorIndexOfAllSeconds = getColumnIndexOrThrow(_stmt, "all_seconds")
                val _cursorIndexOfAllMinutes = getColumnIndexOrThrow(_stmt, "all_minutes")
                // Stays null when the query returns no row, and the branch then yields null.
                val _result: WorkoutResultEntity?
                if (_stmt.step()) {
                    val _tmpGuid: String? = if (_stmt.isNull(_cursorIndexOfGuid)) null else _stmt.getText(_cursorIndexOfGuid)
                    // The `guid` text goes through the UUID converter; a null result, from NULL or
                    // from text that does not convert, throws `IllegalStateException`.
                    val _tmpGuid_1: Uuid? = _dao.__kotlinUuidConverter.fromStringToUuid(_tmpGuid)
                    if (_tmpGuid_1 == null) {
                        error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                    }
                    val _tmpServerId: Long? = if (_stmt.isNull(_cursorIndexOfServerId)) null else _stmt.getLong(_cursorIndexOfServerId)
                    // These non-nullable fields are read without an `isNull` check first.
                    val _tmpTrainingDayId: Long = _stmt.getLong(_cursorIndexOfTrainingDayId)
                    val _tmpTrainingDayTitle: String? = if (_stmt.isNull(_cursorIndexOfTrainingDayTitle)) null else _stmt.getText(_cursorIndexOfTrainingDayTitle)
                    val _tmpCourseId: Long = _stmt.getLong(_cursorIndexOfCourseId)
                    // The start and end times may both be null; the converter receives null for
                    // SQL NULL.
                    val _tmpStartedAt: Instant? = _dao.__instantLongConverter.formLongToInstant(
                        if (_stmt.isNull(_cursorIndexOfStartedAt)) null else _stmt.getLong(_cursorIndexOfStartedAt)
                    )
                    val _tmpEndedAt: Instant? = _dao.__instantLongConverter.formLongToInstant(
                        if (_stmt.isNull(_cursorIndexOfEndedAt)) null else _stmt.getLong(_cursorIndexOfEndedAt)
                    )
                    // Integer columns are read as `Long` and narrowed with `toInt`, which keeps
                    // the low 32 bits of values outside the `Int` range.
                    val _tmpPercentage: Int = _stmt.getLong(_cursorIndexOfPercentage).toInt()
                    val _tmpCalculatedPercentage: Int? = if (_stmt.isNull(_cursorIndexOfCalculatedPercentage)) null else _stmt.getLong(_cursorIndexOfCalculatedPercentage).toInt()
                    val _tmpCalculatedCalories: Double? = if (_stmt.isNull(_cursorIndexOfCalculatedCalories)) null else _stmt.getDouble(_cursorIndexOfCalculatedCalories)
                    val _tmpClientKey: String? = if (_stmt.isNull(_cursorIndexOfClientKey)) null else _stmt.getText(_cursorIndexOfClientKey)
                    val _tmpSteps: Int? = if (_stmt.isNull(_cursorIndexOfSteps)) null else _stmt.getLong(_cursorIndexOfSteps).toInt()
                    val _tmpCalories: Int? = if (_stmt.isNull(_cursorIndexOfCalories)) null else _stmt.getLong(_cursorIndexOfCalories).toInt()
                    val _tmpPulse: Int? = if (_stmt.isNull(_cursorIndexOfPulse)) null else _stmt.getLong(_cursorIndexOfPulse).toInt()
                    val _tmpReview: String? = if (_stmt.isNull(_cursorIndexOfReview)) null else _stmt.getText(_cursorIndexOfReview)
                    val _tmpRestTimeAverage: Long? = if (_stmt.isNull(_cursorIndexOfRestTimeAverage)) null else _stmt.getLong(_cursorIndexOfRestTimeAverage)
                    // `REAL` columns are read as `Double` and narrowed to `Float`, so precision
                    // beyond `Float` is lost.
                    val _tmpAllWeight: Float? = if (_stmt.isNull(_cursorIndexOfAllWeight)) null else _stmt.getDouble(_cursorIndexOfAllWeight).toFloat()
                    val _tmpAllRepeats: Int? = if (_stmt.isNull(_cursorIndexOfAllRepeats)) null else _stmt.getLong(_cursorIndexOfAllRepeats).toInt()
                    val _tmpAllSeconds: Float? = if (_stmt.isNull(_cursorIndexOfAllSeconds)) null else _stmt.getDouble(_cursorIndexOfAllSeconds).toFloat()
                    val _tmpAllMinutes: Float? = if (_stmt.isNull(_cursorIndexOfAllMinutes)) null else _stmt.getDouble(_cursorIndexOfAllMinutes).toFloat()
                    _result = WorkoutResultEntity(_tmpGuid_1,_tmpServerId,_tmpTrainingDayId,_tmpTrainingDayTitle,_tmpCourseId,_tmpStartedAt,_tmpEndedAt,_tmpPercentage,_tmpCalculatedPercentage,_tmpCalculatedCalories,_tmpClientKey,_tmpSteps,_tmpCalories,_tmpPulse,_tmpReview,_tmpRestTimeAverage,_tmpAllWeight,_tmpAllRepeats,_tmpAllSeconds,_tmpAllMinutes)
                } else {
                    _result = null
                }
                _result
            } finally {
                // The statement is closed both after a normal return and after any exception
                // above.
                _stmt.close()
            }
        }
    }
}
