/*
 * Packs many small unrelated callbacks into one Function1, choosing a body by the integer kind.
 * The bodies cover Room DAO writes and row mapping over an SQLiteConnection, Compose
 * text-selection menus, font resolution and caching, and animation and transition registration.
 * Others handle drawing, bottom-sheet layer scaling, semantics, edit-command logging and the
 * binding of an invoice list row. The values first and second are fixed when the object is built,
 * and p1 arrives with each call. Each branch casts all three to the types it expects, so pairing a
 * kind with the wrong values fails at run time with a ClassCastException. Side-effect branches
 * return Unit, and the rest return the value they compute.
 */
package app.dispatch3

import android.content.Context
import androidx.collection.LongSparseArray
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.textItem
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.RadioButtonKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.tokens.RadioButtonTokens
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOriginKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.PlatformFontLoader
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.BackspaceCommand
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.MoveCursorCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.unit.Dp
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.muscles.ui.ActionWrapper
import app.lambdas2.MenuItemGroupAction
import app.lambdas2.SelectionAction
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.handbook.product.DomainState
import fitness.online.app.activity.main.fragment.handbook.product.HandbookProductViewModel
import fitness.online.app.activity.main.fragment.invoices.view.TrainerInvoiceDelegateItem
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.invoice.ServiceInvoicesDao_Impl
import fitness.online.app.database.data.issues.IssuesCategoryDao_Impl
import fitness.online.app.database.data.measurement.MeasurementDao_Impl
import fitness.online.app.database.data.measurement.MeasurementEntity
import fitness.online.app.database.data.measurement.MeasurementFullJoin
import fitness.online.app.database.data.measurement.MeasurementValueEntity
import fitness.online.app.database.data.media.MediaAssetDao_Impl
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.user.AssetEntityJson
import fitness.online.app.database.data.user.blacklist.BlockedUsersDao_Impl
import fitness.online.app.database.data.user.client.dao.UserClientsDao_Impl
import fitness.online.app.database.data.user.client.dao.UserSubscriptionsDao_Impl
import fitness.online.app.database.data.user.core.dao.UsersCommonDetailsDao_Impl
import fitness.online.app.database.data.user.core.dao.UsersCoreDao_Impl
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.database.data.user.payment.PaymentMethodDao_Impl
import fitness.online.app.database.data.user.payment.PaymentMethodEntity
import fitness.online.app.databinding.ItemOrderBinding
import fitness.online.app.util.DateUtils
import fitness.online.app.util.UserHelper
import fitness.online.app.util.locale.PriceFormatterWithLocale
import fitness.online.app.util.media.glide.ImageAvatarHelper
import fitness.online.app.util.vico.chartview.FoCartesianChartView
import fitness.online.app.util.vico.utils.FoCartesianDrawContext
import fitness.online.app.util.vico.utils.calcCurrentScale
import fitness.online.app.util.viewbinding.getString
import java.time.Instant
import kotlin.jvm.internal.Ref
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * One instance stands for one callback: kind picks the body, and first and second are the values
 * captured for it, in the order that branch reads them. Any kind not matched by a number,
 * including negatives and values above 28, runs the final else branch, which links two
 * Transitions.
 */
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind. No branch stores state in this object. Kinds 5 and 13 change state
     * reached through first (a BooleanRef, and the cache's map), and other branches act on the
     * objects they are handed.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is cast to IntentContext but not used. The result is only the view model's
                // uiMapper applied to the captured DomainState.
                val viewModel = first as HandbookProductViewModel
                val it = second as DomainState
                val intentContext = p1 as IntentContext
                return viewModel.uiMapper.map(it)
            }
            1 -> {
                // Room-style write: the adapter upserts the whole captured list on the connection
                // passed in at call time, so the caller decides which connection or transaction
                // the write joins.
                val dao = first as ServiceInvoicesDao_Impl
                val items = second as List<ServiceInvoiceEntity>
                val it = p1 as SQLiteConnection
                dao.__upsertAdapterOfServiceInvoiceEntity.upsert(it, items)
                return Unit
            }
            2 -> {
                // Runs a raw query and maps every row into ServiceInvoiceEntity. The statement is
                // prepared from query.sql, and its parameters are bound by the query's own
                // bindingFunction before any step.
                val query = first as RoomRawQuery
                val dao = second as ServiceInvoicesDao_Impl
                val it = p1 as SQLiteConnection
                val _stmt = it.prepare(query.sql)
                (query.bindingFunction)(_stmt)
                try {
                    // Every column index is looked up by name before the first step. If the
                    // query's result set lacks any of these columns, the lookup throws and no rows
                    // are read.
                    val _columnIndexOfInvoiceId = getColumnIndexOrThrow(_stmt, "invoice_id")
                    val _columnIndexOfNumber = getColumnIndexOrThrow(_stmt, "number")
                    val _columnIndexOfClientId = getColumnIndexOrThrow(_stmt, "client_id")
                    val _columnIndexOfTrainerId = getColumnIndexOrThrow(_stmt, "trainer_id")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfMission = getColumnIndexOrThrow(_stmt, "mission")
                    val _columnIndexOfPaymentSystem = getColumnIndexOrThrow(_stmt, "payment_system")
                    val _columnIndexOfServiceName = getColumnIndexOrThrow(_stmt, "service_name")
                    val _columnIndexOfServiceType = getColumnIndexOrThrow(_stmt, "service_type")
                    val _columnIndexOfComment = getColumnIndexOrThrow(_stmt, "comment")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfErrorMessage = getColumnIndexOrThrow(_stmt, "error_message")
                    val _columnIndexOfPrice = getColumnIndexOrThrow(_stmt, "price")
                    val _columnIndexOfFee = getColumnIndexOrThrow(_stmt, "fee")
                    val _columnIndexOfCurrency = getColumnIndexOrThrow(_stmt, "currency")
                    val _columnIndexOfPayout = getColumnIndexOrThrow(_stmt, "payout")
                    val _columnIndexOfTrainerRead = getColumnIndexOrThrow(_stmt, "trainer_read")
                    val _columnIndexOfClientRead = getColumnIndexOrThrow(_stmt, "client_read")
                    val _result = mutableListOf<ServiceInvoiceEntity>()
                    // Each step() that returns true yields one row. An empty result set skips the
                    // loop and returns an empty list, not null.
                    while (_stmt.step()) {
                        val _item: ServiceInvoiceEntity
                        val _tmpInvoiceId: Long
                        _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
                        val _tmpNumber: String
                        _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                        val _tmpClientId: Long
                        _tmpClientId = _stmt.getLong(_columnIndexOfClientId)
                        val _tmpTrainerId: Long
                        _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                        val _tmpStatus: String
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        val _tmpMission: String?
                        if (_stmt.isNull(_columnIndexOfMission)) {
                            _tmpMission = null
                        } else {
                            _tmpMission = _stmt.getText(_columnIndexOfMission)
                        }
                        val _tmpPaymentSystem: String
                        _tmpPaymentSystem = _stmt.getText(_columnIndexOfPaymentSystem)
                        val _tmpServiceName: String
                        _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                        val _tmp: String
                        // The service type is stored as text and turned into TrainerServiceType by
                        // the DAO's enum converter, so any text the converter does not accept
                        // surfaces here.
                        _tmp = _stmt.getText(_columnIndexOfServiceType)
                        val _tmpServiceType: TrainerServiceType
                        _tmpServiceType = dao.__commonEnumsConverter.fromStringToServiceType(_tmp)
                        val _tmpComment: String?
                        if (_stmt.isNull(_columnIndexOfComment)) {
                            _tmpComment = null
                        } else {
                            _tmpComment = _stmt.getText(_columnIndexOfComment)
                        }
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        val _tmpCreatedAt: Instant
                        // A NULL created_at is passed to the converter as null. If the converter
                        // then gives no Instant, the row is rejected with this exception, since
                        // the entity needs a non-null time.
                        _tmpCreatedAt = dao.__instantLongConverter.formLongToInstant(_tmp_1)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        val _tmpErrorMessage: String?
                        if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                            _tmpErrorMessage = null
                        } else {
                            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                        }
                        val _tmpPrice: Float
                        // Prices, fees and payouts are read as doubles and narrowed to Float, so
                        // precision beyond Float's range of about seven significant digits is
                        // lost.
                        _tmpPrice = _stmt.getDouble(_columnIndexOfPrice).toFloat()
                        val _tmpFee: Float
                        _tmpFee = _stmt.getDouble(_columnIndexOfFee).toFloat()
                        val _tmpCurrency: String
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                        val _tmpPayout: Float
                        _tmpPayout = _stmt.getDouble(_columnIndexOfPayout).toFloat()
                        val _tmpTrainerRead: Boolean
                        val _tmp_2: Int
                        // Booleans are stored as integers: any non-zero value is true and only 0
                        // is false. For example, a stored 2 still reads as true.
                        _tmp_2 = _stmt.getLong(_columnIndexOfTrainerRead).toInt()
                        _tmpTrainerRead = _tmp_2 != 0
                        val _tmpClientRead: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfClientRead).toInt()
                        _tmpClientRead = _tmp_3 != 0
                        _item = ServiceInvoiceEntity(_tmpInvoiceId,_tmpNumber,_tmpClientId,_tmpTrainerId,_tmpStatus,_tmpMission,_tmpPaymentSystem,_tmpServiceName,_tmpServiceType,_tmpComment,_tmpCreatedAt,_tmpErrorMessage,_tmpPrice,_tmpFee,_tmpCurrency,_tmpPayout,_tmpTrainerRead,_tmpClientRead)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The finally block closes the statement on both the normal return and any
                    // exception thrown while mapping.
                    _stmt.close()
                }
            }
            3 -> {
                // Inserts the captured list through the DAO's insert adapter for blocked users, on
                // the connection given at call time.
                val dao = first as BlockedUsersDao_Impl
                val items = second as List<Nothing>
                val it = p1 as SQLiteConnection
                dao.__insertAdapterOfUserBlockedInsert.insert(it, items)
                return Unit
            }
            4 -> {
                // Runs on each draw context. The axis start and end are only updated when the
                // context has real chart values, so an empty chart keeps its current axis.
                val chartView = first as FoCartesianChartView
                val model = second as LineCartesianLayerModel
                val it = p1 as FoCartesianDrawContext
                if (it.chartValues != ChartValues.Empty) chartView.updateStartEndAxis(it.calcCurrentScale(model))
                return Unit
            }
            5 -> {
                // Acts as a one-shot filter over incoming events.
                val isFirstEvent = first as Ref.BooleanRef
                val newValue = second
                // Returns false exactly once: for the first p1 equal to newValue while the flag is
                // still false, and that call sets the flag. Every other call returns true. Example
                // with newValue = 3: inputs 5, 3, 3 give true, false, true.
                return if (!isFirstEvent.element && p1 == newValue) {
                    isFirstEvent.element = true
                    false
                } else {
                    true
                }
            }
            6 -> {
                // Updates the manager's selection before calling the callback, so the callback
                // sees a manager whose selection is already the new value.
                val manager = first as SelectionManager
                val onSelectionChange = second as Function1<Selection?,*>
                val it = p1 as Selection
                manager.selection = it
                onSelectionChange(it)
                return Unit
            }
            7 -> {
                // Builds the selection context menu. Items are added only when their condition
                // holds, and clicking one runs its action and then hides the menu by setting the
                // status to Hidden.
                val manager = first as SelectionManager
                val contextMenuState = second as ContextMenuState
                val contextMenuScope = p1 as ContextMenuScope
                val copyItem = TextContextMenuItems.Copy
                // The result of manager.f() decides whether the Copy item is shown at all. When it
                // is false, no Copy entry exists in the menu.
                val copyEnabled = manager.f()
                val copyAction = SelectionAction(manager, 2)
                if (copyEnabled) contextMenuScope.item(
                    label = { copyItem.resolvedString() },
                    onClick = { copyAction(); contextMenuState.status = ContextMenuState.Status.Hidden }
                )
                val selectAllItem = TextContextMenuItems.SelectAll
                // Select All is added only when manager.d() is false. If it returns true, the menu
                // can end up with no entries, for example when Copy is also off.
                val entireSelected = manager.d()
                val selectAllAction = SelectionAction(manager, 3)
                if (!entireSelected) contextMenuScope.item(
                    label = { selectAllItem.resolvedString() },
                    onClick = { selectAllAction(); contextMenuState.status = ContextMenuState.Status.Hidden }
                )
                listOf(Unit, Unit)
                return Unit
            }
            8 -> {
                // Builds the same Copy and Select All pair through the newer builder scope. Unlike
                // kind 7, items are always added and their enabled flag is passed in, so disabled
                // items still appear.
                val manager = first as SelectionManager
                val view = second as Context
                val builderScope = p1 as TextContextMenuBuilderScope
                // builderScope.a() is called both before and after the two items, so the items are
                // placed between those two calls.
                builderScope.a()
                val copyItem = TextContextMenuItems.Copy
                val copyEnabled = manager.f()
                val copyAction = SelectionAction(manager, 4)
                // The item label comes from the Context's resources. The Copy click is wrapped in
                // a MenuItemGroupAction with no second action.
                builderScope.textItem(view.resources, copyItem, copyEnabled, MenuItemGroupAction(copyAction, null, 0))
                val selectAllItem = TextContextMenuItems.SelectAll
                val selectAllEnabled = !manager.d()
                val selectAllExtraAction = SelectionAction(manager, 5)
                // Select All carries two SelectionAction values built with different numbers, and
                // both are passed into one MenuItemGroupAction.
                val selectAllAction = SelectionAction(manager, 6)
                builderScope.textItem(
                    view.resources,
                    selectAllItem,
                    selectAllEnabled,
                    MenuItemGroupAction(selectAllAction, selectAllExtraAction, 0)
                )
                builderScope.a()
                return Unit
            }
            9 -> {
                // Inserts the captured list of issue categories on the call-time connection.
                val dao = first as IssuesCategoryDao_Impl
                val items = second as List<Nothing>
                val it = p1 as SQLiteConnection
                dao.__insertAdapterOfIssuesCategoryInsert.insert(it, items)
                return Unit
            }
            10 -> {
                // Upserts client rows, so existing rows with the same key are updated rather than
                // causing a conflict.
                val dao = first as UserClientsDao_Impl
                val items = second as List<Nothing>
                val it = p1 as SQLiteConnection
                dao.__upsertAdapterOfUserClientEntity.upsert(it, items)
                return Unit
            }
            11 -> {
                // Plain insert of subscription rows, unlike the upsert used for clients just
                // above.
                val dao = first as UserSubscriptionsDao_Impl
                val items = second as List<Nothing>
                val it = p1 as SQLiteConnection
                dao.__insertAdapterOfUserSubscriptionEntity.insert(it, items)
                return Unit
            }
            12 -> {
                // Resolves a typeface in two stages and returns the first non-null TypefaceResult.
                val resolver = first as FontFamilyResolverImpl
                val typefaceRequest = second as TypefaceRequest
                val onAsyncCompletion = p1 as (Any?) -> Unit
                val fontListAdapter: FontListFontFamilyTypefaceAdapter = resolver.d
                val platformFontLoader: PlatformFontLoader = resolver.a
                val createDefaultTypeface = resolver.f
                // The font-list adapter is tried first, with the same loader, async callback and
                // default-typeface factory that the fallback gets.
                var result: TypefaceResult? =
                    fontListAdapter.resolve(typefaceRequest, platformFontLoader, onAsyncCompletion, createDefaultTypeface)
                // Only when the first resolver returns null is resolver.e asked. If both return
                // null, resolution fails with an exception rather than returning null.
                if (result == null) {
                    result = resolver.e.resolve(typefaceRequest, platformFontLoader, onAsyncCompletion, createDefaultTypeface)
                        ?: throw IllegalStateException("Could not load font")
                }
                return result
            }
            13 -> {
                // Runs when a typeface result is ready and records it in the request cache.
                val cache = first as TypefaceRequestCache
                val typefaceRequest = second as TypefaceRequest
                val it = p1 as TypefaceResult
                // The map update is done while holding cache.a, so it does not interleave with
                // other code that locks the same object.
                synchronized(cache.a) {
                    // it.d() decides between storing the result under its request and dropping any
                    // earlier entry for that request.
                    if (it.d())
                        cache.b.put(typefaceRequest, it)
                    else
                        cache.b.remove(typefaceRequest)
                }
                return Unit
            }
            14 -> {
                // Forwards the captured connection and the id-keyed array to fillValues, with the
                // array arriving as the call-time argument.
                val dao = first as MeasurementDao_Impl
                val connection = second as SQLiteConnection
                val it = p1 as LongSparseArray<MutableList<MeasurementValueEntity>?>
                dao.fillValues(connection, it)
                return Unit
            }
            15 -> {
                // Maps rows into MeasurementFullJoin in two passes over one statement: the first
                // collects measurement ids, the second builds the entities.
                val query = first as RoomRawQuery
                val dao = second as MeasurementDao_Impl
                val it = p1 as SQLiteConnection
                val _stmt = it.prepare(query.sql)
                (query.bindingFunction)(_stmt)
                try {
                    val _columnIndexOfMeasurementId = getColumnIndexOrThrow(_stmt, "measurement_id")
                    val _columnIndexOfMeasuredAt = getColumnIndexOrThrow(_stmt, "measured_at")
                    val _columnIndexOfMission = getColumnIndexOrThrow(_stmt, "mission")
                    val _columnIndexOfTrainerFullname = getColumnIndexOrThrow(_stmt, "trainer_fullname")
                    val _columnIndexOfAssetsJson = getColumnIndexOrThrow(_stmt, "assets_json")
                    // Holds one value list per measurement id, keyed by the long id, so joined
                    // rows that share an id also share a list.
                    val _collectionValues = LongSparseArray<MutableList<MeasurementValueEntity>?>()
                    while (_stmt.step()) {
                        val _tmpKey: Long
                        _tmpKey = _stmt.getLong(_columnIndexOfMeasurementId)
                        // Only ids not already present reach the call below, so an id that appears
                        // on several rows is registered once.
                        if (!_collectionValues.containsKey(_tmpKey)) {
                            _collectionValues.f(_tmpKey, mutableListOf<MeasurementValueEntity>())
                        }
                    }
                    // reset() rewinds the statement so the second loop reads the same rows again.
                    // The bound parameters from bindingFunction are not rebound, so the statement
                    // must keep them across the reset.
                    _stmt.reset()
                    // fillValues runs between the passes, so each list is filled from the
                    // connection before any entity reads it.
                    dao.fillValues(it, _collectionValues)
                    val _result = mutableListOf<MeasurementFullJoin>()
                    while (_stmt.step()) {
                        val _item: MeasurementFullJoin
                        val _tmpMeasurement: MeasurementEntity
                        val _tmpMeasurementId: Long
                        _tmpMeasurementId = _stmt.getLong(_columnIndexOfMeasurementId)
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfMeasuredAt)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfMeasuredAt)
                        }
                        val _tmpMeasuredAt: Instant
                        // As with invoices, a created time that is NULL, or that the converter
                        // cannot turn into an Instant, rejects the row with an exception.
                        _tmpMeasuredAt = dao.__instantLongConverter.formLongToInstant(_tmp)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        val _tmpMission: String?
                        if (_stmt.isNull(_columnIndexOfMission)) {
                            _tmpMission = null
                        } else {
                            _tmpMission = _stmt.getText(_columnIndexOfMission)
                        }
                        val _tmpTrainerFullname: String?
                        if (_stmt.isNull(_columnIndexOfTrainerFullname)) {
                            _tmpTrainerFullname = null
                        } else {
                            _tmpTrainerFullname = _stmt.getText(_columnIndexOfTrainerFullname)
                        }
                        val _tmpAssetsJson: String?
                        if (_stmt.isNull(_columnIndexOfAssetsJson)) {
                            _tmpAssetsJson = null
                        } else {
                            _tmpAssetsJson = _stmt.getText(_columnIndexOfAssetsJson)
                        }
                        val _tmp_1: List<AssetEntityJson>?
                        _tmp_1 = dao.assetListConverter().formStringToAssetList(_tmpAssetsJson)
                        val _tmpAssets: List<AssetEntityJson> = _tmp_1
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<fitness.online.app.database.`data`.user.AssetEntityJson>', but it was NULL.")
                        _tmpMeasurement = MeasurementEntity(_tmpMeasurementId,_tmpMeasuredAt,_tmpMission,_tmpTrainerFullname,_tmpAssets)
                        val _tmpCollectionValuesKey: Long
                        _tmpCollectionValuesKey = _stmt.getLong(_columnIndexOfMeasurementId)
                        val _tmpValues: MutableList<MeasurementValueEntity>
                        // Every id read here was registered in the first pass over the same rows,
                        // so the list lookup should find it. If it does not, checkNotNull throws.
                        _tmpValues = checkNotNull(_collectionValues.get(_tmpCollectionValuesKey))
                        _item = MeasurementFullJoin(_tmpMeasurement,_tmpValues)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            16 -> {
                // Inserts the captured common-details rows on the call-time connection.
                val dao = first as UsersCommonDetailsDao_Impl
                val items = second as List<Nothing>
                val it = p1 as SQLiteConnection
                dao.__insertAdapterOfUserCommonDetailsInsert.insert(it, items)
                return Unit
            }
            17 -> {
                // Upserts a single user core row. The next kind upserts a list through the same
                // adapter.
                val dao = first as UsersCoreDao_Impl
                val item = second as UserCoreEntity
                val it = p1 as SQLiteConnection
                dao.__upsertAdapterOfUserCoreEntity.upsert(it, item)
                return Unit
            }
            18 -> {
                val dao = first as UsersCoreDao_Impl
                // List form of the user core upsert, so one call writes many rows on the same
                // connection.
                val items = second as List<UserCoreEntity>
                val it = p1 as SQLiteConnection
                dao.__upsertAdapterOfUserCoreEntity.upsert(it, items)
                return Unit
            }
            19 -> {
                // Sets semantics for a button: its description is the captured text and its click
                // is a wrapped copy of the captured function.
                val buttonText = first as String
                val it = second as Function0<*>
                val receiver = p1 as SemanticsPropertyReceiver
                // A traversal index of 1 makes accessibility services visit this node after
                // siblings that keep the default index of 0.
                receiver.traversalIndex = 1f
                receiver.contentDescription = buttonText
                // The click action is registered with a null label and wraps the function in an
                // ActionWrapper, whose return value becomes the semantics action result.
                receiver.onClick(null, ActionWrapper(1, it))
                return Unit
            }
            20 -> {
                // Applies a scale to the sheet's graphics layer and pivots it around a point
                // derived from the sheet's drag state.
                val sheetState = first as SheetState
                val scaleFraction = second as Animatable<Float,*>
                val graphicsLayer = p1 as GraphicsLayerScope
                val sheetAnchoredDragFraction =
                    sheetState.anchoredDraggableState.j.a()
                // The layer height is read from graphicsLayer.c() and used as the divisor for the
                // pivot below.
                val sheetHeight = graphicsLayer.c().height.toFloat()
                // The layer is changed only when both numbers are real and the height is non-zero.
                // This avoids dividing by zero and passing NaN into the pivot.
                if (!sheetAnchoredDragFraction.isNaN() && !sheetHeight.isNaN() && sheetHeight != 0f) {
                    // The same animated fraction feeds both ModalBottomSheetKt helpers, whose
                    // results go to the two layer setters below.
                    val fraction: Float = scaleFraction.d()
                    graphicsLayer.j(ModalBottomSheetKt.b(graphicsLayer, fraction))
                    graphicsLayer.v(ModalBottomSheetKt.c(graphicsLayer, fraction))
                    // The pivot sits horizontally centered, and vertically at (value + height) /
                    // height. Example: a value of 200 with a height of 1000 gives a pivot y of
                    // 1.2, which lies below the layer's bottom edge.
                    graphicsLayer.X(TransformOriginKt.a(0.5f, (sheetAnchoredDragFraction + sheetHeight) / sheetHeight))
                }
                return Unit
            }
            21 -> {
                // Draws a radio button: a ring stroke, plus a filled dot when the border size is
                // positive.
                val selectedColor = first as State<Color>
                val borderSize = second as State<Dp>
                val canvas = p1 as DrawScope
                with(canvas) {
                    // The stroke width comes from RadioButtonKt.c converted with this DrawScope's
                    // density, so it scales with screen density.
                    val strokeWidth = RadioButtonKt.c.toPx()
                    val color = selectedColor.value
                    val halfStrokeWidth = strokeWidth / 2
                    // A stroke is drawn centered on its radius, so taking away half the stroke
                    // width keeps the ring's outer edge at the intended size.
                    drawCircle(
                        color = color,
                        radius = (RadioButtonTokens.c / 2f).toPx() - halfStrokeWidth,
                        style = Stroke(width = strokeWidth)
                    )
                    // Float comparison: a NaN border size also counts as positive
                    if (borderSize.value.value.compareTo(0f) > 0) {
                        // The dot's radius is also reduced by half the stroke width, so a border
                        // size smaller than that yields a negative radius.
                        drawCircle(
                            color = selectedColor.value,
                            radius = borderSize.value.toPx() - halfStrokeWidth,
                            style = Fill
                        )
                    }
                }
                return Unit
            }
            22 -> {
                // Produces one log line for an edit command in a list, marking the command
                // currently being applied.
                val currentCommand = first as EditCommand
                val processor = second as EditProcessor
                val it = p1 as EditCommand
                return buildString {
                        // Identity (===) is used rather than equals, so only the exact current
                        // instance gets the " > " marker. Other lines get three spaces so the
                        // names line up.
                        append(if (it === currentCommand) " > " else "   ")
                        // For text commands, only the text length is printed and never the text
                        // itself. Other known command types use their own toString, and an unknown
                        // type prints its class name or a placeholder.
                        append(
                            when (it) {
                                is CommitTextCommand ->
                                    "CommitTextCommand(text.length=${it.text.length}, " +
                                        "newCursorPosition=${it.b})"
                                is SetComposingTextCommand ->
                                    "SetComposingTextCommand(text.length=${it.text.length}, " +
                                        "newCursorPosition=${it.b})"
                                is SetComposingRegionCommand -> it.toString()
                                is DeleteSurroundingTextCommand -> it.toString()
                                is DeleteSurroundingTextInCodePointsCommand -> it.toString()
                                is SetSelectionCommand -> it.toString()
                                is FinishComposingTextCommand -> it.toString()
                                is BackspaceCommand -> it.toString()
                                is MoveCursorCommand -> it.toString()
                                is DeleteAllCommand -> it.toString()
                                else -> "Unknown EditCommand: ${it::class.simpleName ?: "{anonymous EditCommand}"}"
                            }
                        )
                    }
            }
            23 -> {
                // Binds one trainer invoice row: avatar, name, user type, order number and date,
                // and the service, status and price rows.
                val invoiceClickListener = first as Function1<ServiceInvoice?,*>
                val priceFormatter = second as PriceFormatterWithLocale
                val holder = p1 as AdapterDelegateViewBindingViewHolder<TrainerInvoiceDelegateItem,ItemOrderBinding>
                with(holder) {
                    // The click listener is called with the row's invoice each time this bind body
                    // runs.
                    invoiceClickListener(item.invoice)
                    val invoice = item.invoice
                    val invoiceUser = item.invoiceUser
                    ImageAvatarHelper.loadAvatarWithDefaults(binding.avatar, invoiceUser?.profile?.avatarUrl)
                    binding.userName.text = App.getSingletonEntryPoint().userNameFormatter().format(invoiceUser)
                    // A missing invoice user is treated as CLIENT for both the icon and the title,
                    // so those views always get a type.
                    val userType = invoiceUser?.type ?: UserType.CLIENT
                    UserHelper.setupUserTypeIcon(binding.userName, userType)
                    UserHelper.setupUserTypeTitle(binding.userName, userType)
                    // The order number is converted to Long before formatting. An invoice number
                    // that is not numeric text would throw here.
                    binding.orderNumberAndDate.text = binding.getString(
                        R.string.order_number_and_date,
                        invoice.invoiceNumber.toLong(),
                        DateUtils.formatDate(true, invoice.createdAt)
                    )
                    with(binding.serviceNameRow) { setRowValue(invoice.serviceName) }
                    with(binding.serviceTypeRow) {
                        // Only MONTHLY maps to the monthly label. Every other service type is
                        // shown as one-time.
                        val serviceType = if (invoice.serviceType == TrainerServiceType.MONTHLY) R.string.service_monthly_type else R.string.service_one_time_type
                        setRowValue(serviceType)
                    }
                    with(binding.serviceDescriptionRow) {
                        // A missing description is shown as empty text, so the previous row's
                        // value does not stay visible after reuse.
                        setRowValue(invoice.serviceDescription ?: "")
                    }
                    with(binding.statusRow) {
                        setRowValue(item.invoiceStatusText)
                        // The status text and its color both come from the delegate item, not from
                        // the invoice, so they are prepared before binding.
                        setRowValueColorRes(item.invoiceStatusTextColor)
                    }
                    with(binding.priceRow) {
                        setRowValue(
                            priceFormatter.formatPriceWithDecimal(invoice.price.amount, invoice.price.currencyCode)
                        )
                    }
                }
                return Unit
            }
            24 -> {
                // Inserts a single media asset with the insert adapter, on the connection received
                // as p1.
                val dao = first as MediaAssetDao_Impl
                val it = second as MediaAssetEntity
                val _tmp = p1 as SQLiteConnection
                dao.__insertAdapterOfMediaAssetEntity.insert(_tmp, it)
                return Unit
            }
            25 -> {
                // List upsert of payment methods. The next kind upserts one entity through the
                // same adapter.
                val dao = first as PaymentMethodDao_Impl
                val items = second as List<PaymentMethodEntity>
                val it = p1 as SQLiteConnection
                dao.__upsertAdapterOfPaymentMethodEntity.upsert(it, items)
                return Unit
            }
            26 -> {
                // Single-entity upsert of a payment method on the call-time connection.
                val dao = first as PaymentMethodDao_Impl
                val entity = second as PaymentMethodEntity
                val it = p1 as SQLiteConnection
                dao.__upsertAdapterOfPaymentMethodEntity.upsert(it, entity)
                return Unit
            }
            27 -> {
                // Adds the animation to the infinite transition when the effect starts, and
                // removes it in onDispose. Each add is therefore paired with one remove, and no
                // animation stays registered after its composition leaves.
                val transition = first as InfiniteTransition
                val animationState = second as InfiniteTransition.TransitionAnimationState<*,*>
                val effectScope = p1 as DisposableEffectScope
                transition.addAnimation(animationState)
                // The onDispose result is returned, so the effect runtime holds the cleanup and
                // runs it on disposal.
                return effectScope.onDispose { transition.removeAnimation(animationState) }
            }
            28 -> {
                // Called on each animation frame with the current value and the velocity,
                // converted from vector form back to the value type.
                val onFrame = first as Function2<Any?,Any?,*>
                val converter = second as TwoWayConverter<Any?,AnimationVector>
                val animationScope = p1 as AnimationScope<*,*>
                onFrame(
                    animationScope.value,
                    converter.convertFromVector(animationScope.velocityVector)
                )
                return Unit
            }
            else -> {
                // Links a child transition to its parent for the life of the effect, undoing the
                // link when the effect is disposed, the same way kind 27 handles animations.
                val parentTransition = first as Transition<Any?>
                val childTransition = second as Transition<Any?>
                val effectScope = p1 as DisposableEffectScope
                parentTransition.addTransition(childTransition)
                return effectScope.onDispose { parentTransition.removeTransition(childTransition) }
            }
        }
    }
}
