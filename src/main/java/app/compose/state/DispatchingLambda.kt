// Kinds 0, 10 and 11 reach compose-foundation internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.state

import androidx.compose.foundation.text.contextmenu.modifier.translateRootToDestination
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.EditCommand
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.paging.compose.LazyPagingItems
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.layer.ColumnCartesianLayer
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.vk.id.exchangetoken.VKIDExchangeTokenCallback
import com.vk.id.exchangetoken.VKIDTokenExchanger

import fitness.online.app.activity.addCourse.AddCourseFromShareBottomSheetFragment
import fitness.online.app.activity.addCourse.AddCourseFromShareFragment
import fitness.online.app.activity.byEmail.fragment.coach.SignInByEmailCoachFragment
import fitness.online.app.activity.main.fragment.addInvoice.page.select.Action
import fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabFragment
import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.activity.main.fragment.feed.post.PostViewModel
import fitness.online.app.activity.main.fragment.feed.post.ViewState
import fitness.online.app.activity.main.fragment.feed.post.delegates.CommentDelegateItem
import fitness.online.app.activity.main.fragment.feed.post.selector.ViewState as PostSelectorViewState
import fitness.online.app.activity.main.fragment.trainings.courses.groups.difficulty.TemplateDifficultyFragmentPresenter
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.prileTec.result.viewModel.ViewState as PrileTecViewState
import fitness.online.app.activity.prileTec.result.viewModel.PrileTecTabsUi
import fitness.online.app.chat.ui.channel.ChannelFragment
import fitness.online.app.chat.ui.channel.ChannelToolbarUi
import fitness.online.app.chat.ui.channel.ViewState as ChannelViewState
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.core.domain.model.training.template.TemplateDifficultyLevel
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.database.data.training.template.TrainingTemplateDao_Impl
import fitness.online.app.database.data.training.template.TrainingTemplateEntity
import fitness.online.app.database.data.upload.PhotoUploadDao_Impl
import fitness.online.app.database.data.upload.PhotoUploadEntity
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseListFilter
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewViewModel
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.OverviewViewState
import fitness.online.app.feature.handbook.ui.exercises.list.Action as HandbookExerciseListAction
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListViewModel
import fitness.online.app.feature.handbook.ui.exercises.list.ViewState as HandbookExerciseListViewState
import fitness.online.app.recycler.item.TrainingInfoGroupItem
import fitness.online.app.util.extensions.isConnectionError
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.toast
import fitness.online.app.util.password.setPasswordEndIconTint
import fitness.online.app.util.vico.TwoLineChartModel
import fitness.online.app.util.vico.chartview.FoCartesianChartView
import fitness.online.app.util.vico.chartview.toImmutable

import java.time.Instant
import java.util.Locale

import kotlin.uuid.Uuid

import org.orbitmvi.orbit.syntax.IntentContext

/** Single function object whose behaviour is selected by [kind]; [target] is the captured value. */
class DispatchingLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 registers a dispose callback and does not cancel yet; the provider's cancel
            // runs only when the surrounding DisposableEffect leaves composition or restarts for
            // new keys.
            0 -> run {
                val provider = target as BasicTextContextMenuProvider
                (p1 as DisposableEffectScope).onDispose { provider.cancel() }
            }
            // Kind 1 applies the captured Locale to the database passed in and returns Unit.
            1 -> run { (p1 as SupportSQLiteDatabase).setLocale(target as Locale) }
            // isRefreshing is derived at invoke time: it is true exactly when the view model's
            // lastCommentId is null, so null gives true and 42 gives false.
            2 -> (p1 as IntentContext<ViewState>).state.copy(isRefreshing = (target as PostViewModel).lastCommentId == null)
            // Kind 3 expects p1 to be a boxed Long user id; an Int or any other type fails at the
            // cast before any fragment is pushed.
            3 -> (target as ChannelFragment).pushFragment(UserFragment.newInstance(p1 as Long))
            // Only the toolbar really changes, because hasChatConnection is copied from the same
            // state and so keeps its current value.
            4 -> run { val s = (p1 as IntentContext<ChannelViewState>).state; s.copy(toolbar = target as ChannelToolbarUi, hasChatConnection = s.hasChatConnection) }
            // The multiplier is read from the view model's textMultiplier each time the reducer
            // runs, so the state follows its latest value.
            5 -> (p1 as IntentContext<OverviewViewState>).state.copy(contentTextSize = (target as HandbookExerciseOverviewViewModel).textMultiplier.multiplier)
            // Kind 6 forwards the selected service id, unchanged, to the fragment's view model as
            // an OnServiceSelected action.
            6 -> (target as AddInvoiceSelectTabFragment).viewModel.dispatchAction(Action.OnServiceSelected(p1 as Long))
            // Kind 7 treats p1 as a no-argument callback and runs it only for published comments;
            // any other status drops the call without notice.
            7 -> run {
                val holder = target as AdapterDelegateViewBindingViewHolder<*, *>
                // holder.item is read when invoke runs, so the check uses whatever comment the
                // holder is bound to at that moment, not the one bound when this object was made.
                if ((holder.item as CommentDelegateItem).status == CommentStatus.PUBLISHED) (p1 as () -> Unit).invoke()
                // The explicit Unit keeps the branch result Unit whether or not the callback ran.
                Unit
            }
            // Kind 8 takes the template id from the clicked item now; the lambda given to
            // sendViewAction runs later against whichever view the presenter delivers it to.
            8 -> run {
                val item = p1 as TrainingInfoGroupItem
                (target as TemplateDifficultyFragmentPresenter).sendViewAction { view -> view.openTemplateDetails(item.data.trainingTemplate.id) }
                Unit
            }
            // peek reads the loaded item without reporting an access to Paging, so it never
            // triggers a page load; the safe cast yields null for placeholders and for items that
            // are not Post, and an index outside the list throws.
            9 -> (target as LazyPagingItems<ChannelPostListItemUi>).peek(p1 as Int) as? ChannelPostListItemUi.Post
            // Kind 10 looks up addEditCommandWithBatch by name and parameter type on every call,
            // makes it accessible and invokes it on the captured connection; if no such declared
            // method exists, getDeclaredMethod throws NoSuchMethodException.
            10 -> RecordingInputConnection::class.java.getDeclaredMethod("addEditCommandWithBatch", EditCommand::class.java)
                .apply { isAccessible = true }.invoke(target as RecordingInputConnection, p1 as EditCommand)
            // Kind 11 reads two private fields of the captured node by reflection and returns a
            // Rect built from them and the coordinates passed in.
            11 -> {
                val node = target as TextFieldCoreModifierNode
                val coords = p1 as LayoutCoordinates
                // When the selection state has no derived visible bounds, Rect.Zero is used
                // instead, so the result then covers an empty area.
                val bounds = (TextFieldCoreModifierNode::class.java.getDeclaredField("textFieldSelectionState").apply { isAccessible = true }
                    .get(node) as TextFieldSelectionState).derivedVisibleContentBounds ?: Rect.Zero
                // checkNotNull throws IllegalStateException while the text layout node has no
                // coordinates yet. Otherwise the bounds, those coordinates and p1's coordinates go
                // to translateRootToDestination, and its result is returned.
                translateRootToDestination(bounds, checkNotNull((TextFieldCoreModifierNode::class.java.getDeclaredField("textLayoutState").apply { isAccessible = true }
                    .get(node) as TextLayoutState).textLayoutNodeCoordinates), coords)
            }
            // Kind 12 copies the selector state with the captured FeedType as the selected feed
            // type.
            12 -> (p1 as IntentContext<PostSelectorViewState>).state.copy(selectedFeedType = target as FeedType)
            // Kind 13 clears the playback controller only on dispose: it first resets it, then
            // drops the active video and last clears the active message id.
            13 -> run {
                val controller = target as ChannelVideoPlaybackController
                (p1 as DisposableEffectScope).onDispose { controller.reset(); controller.activeVideo = null; controller.activeMessageIdState.value = null }
            }
            // Kind 14 attaches the captured Player to the PlayerView given as p1.
            14 -> run { (p1 as PlayerView).player = target as Player }
            // Kind 15 reads every row of training_template through the given connection and maps
            // each row to a TrainingTemplateEntity, using converters held by the DAO.
            15 -> run {
                val impl = target as TrainingTemplateDao_Impl
                val _protoStringSql = "SELECT * FROM training_template"
                val _adapter = p1 as SQLiteConnection
                // The prepared statement is closed in the finally block, so it is released even
                // when a column lookup or a converter check throws part way through.
                val _stmt = _adapter.prepare(_protoStringSql)
                val _result = ArrayList<TrainingTemplateEntity>()
                try {
                    // Column indexes are resolved by name once, before the loop; a missing column
                    // makes getColumnIndexOrThrow throw before any row is read.
                    val _cursorIndexOfTemplateId = getColumnIndexOrThrow(_stmt, "template_id")
                    val _cursorIndexOfGroupId = getColumnIndexOrThrow(_stmt, "group_id")
                    val _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                    val _cursorIndexOfLength = getColumnIndexOrThrow(_stmt, "length")
                    val _cursorIndexOfWeight = getColumnIndexOrThrow(_stmt, "weight")
                    val _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfTrainingLocation = getColumnIndexOrThrow(_stmt, "training_location")
                    val _cursorIndexOfGpInappId = getColumnIndexOrThrow(_stmt, "gp_inapp_id")
                    val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                    val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _cursorIndexOfPhoto = getColumnIndexOrThrow(_stmt, "photo")
                    val _cursorIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _cursorIndexOfLevel = getColumnIndexOrThrow(_stmt, "level")
                    val _cursorIndexOfNextLevelId = getColumnIndexOrThrow(_stmt, "next_level_id")
                    val _cursorIndexOfGender = getColumnIndexOrThrow(_stmt, "gender")
                    val _cursorIndexOfWithEquipment = getColumnIndexOrThrow(_stmt, "with_equipment")
                    val _cursorIndexOfFrequency = getColumnIndexOrThrow(_stmt, "frequency")
                    val _cursorIndexOfCategories = getColumnIndexOrThrow(_stmt, "categories")
                    val _cursorIndexOfContents = getColumnIndexOrThrow(_stmt, "contents")
                    // step returns false after the last row, so an empty table gives an empty list
                    // rather than an error.
                    while (_stmt.step()) {
                        val _tmpTemplateId = _stmt.getLong(_cursorIndexOfTemplateId)
                        val _tmpGroupId = _stmt.getLong(_cursorIndexOfGroupId)
                        val _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                        val _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                        // length and weight are stored as 64-bit integers and narrowed with toInt,
                        // so values beyond the Int range wrap instead of failing.
                        val _tmpLength = _stmt.getLong(_cursorIndexOfLength).toInt()
                        val _tmpWeight = _stmt.getLong(_cursorIndexOfWeight).toInt()
                        val _tmpType = _stmt.getText(_cursorIndexOfType)
                        val _tmpTrainingLocation = _stmt.getText(_cursorIndexOfTrainingLocation)
                        // Each nullable column is tested with isNull before it is read, so a SQL
                        // NULL becomes Kotlin null rather than a default value.
                        val _tmpGpInappId: String?
                        if (_stmt.isNull(_cursorIndexOfGpInappId)) {
                            _tmpGpInappId = null
                        } else {
                            _tmpGpInappId = _stmt.getText(_cursorIndexOfGpInappId)
                        }
                        val _tmpCreatedAt: Long?
                        if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                        }
                        val _tmpCreatedAt_1: Instant
                        // created_at may be NULL in the row, but the converter's result must not
                        // be; a null Instant aborts the whole query with IllegalStateException.
                        val _tmp: Instant? = impl.instantLongConverter.formLongToInstant(_tmpCreatedAt)
                        if (_tmp == null) {
                            error("Expected NON-NULL '${Instant::class.qualifiedName}', but it was NULL.")
                        } else {
                            _tmpCreatedAt_1 = _tmp
                        }
                        val _tmpUpdatedAt: Long?
                        if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                        }
                        val _tmpUpdatedAt_1: Instant?
                        _tmpUpdatedAt_1 = impl.instantLongConverter.formLongToInstant(_tmpUpdatedAt)
                        val _tmpPhoto: String?
                        if (_stmt.isNull(_cursorIndexOfPhoto)) {
                            _tmpPhoto = null
                        } else {
                            _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto)
                        }
                        val _tmpAuthor: String?
                        if (_stmt.isNull(_cursorIndexOfAuthor)) {
                            _tmpAuthor = null
                        } else {
                            _tmpAuthor = _stmt.getText(_cursorIndexOfAuthor)
                        }
                        val _tmpLevel: String
                        // level is read without a null check and goes straight to levelConverter,
                        // which must map it to a non-null TemplateDifficultyLevel.
                        _tmpLevel = _stmt.getText(_cursorIndexOfLevel)
                        val _tmpLevel_1: TemplateDifficultyLevel
                        _tmpLevel_1 = impl.levelConverter.fromStringValue(_tmpLevel)
                        val _tmpNextLevelId: Long?
                        if (_stmt.isNull(_cursorIndexOfNextLevelId)) {
                            _tmpNextLevelId = null
                        } else {
                            _tmpNextLevelId = _stmt.getLong(_cursorIndexOfNextLevelId)
                        }
                        val _tmpGender: UserGender?
                        val _tmp_1: String?
                        if (_stmt.isNull(_cursorIndexOfGender)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(_cursorIndexOfGender)
                        }
                        // A NULL gender column still reaches the converter; only a null converter
                        // result aborts the read.
                        _tmpGender = impl.userEnumsConverter.fromStringToGender(_tmp_1)
                        if (_tmpGender == null) {
                            error("Expected NON-NULL '${UserGender::class.qualifiedName}', but it was NULL.")
                        }
                        val _tmpWithEquipment: Boolean
                        val _tmp_2: Int
                        // with_equipment is kept as an integer flag, and any non-zero value means
                        // true, so 2 maps to true and 0 to false.
                        _tmp_2 = _stmt.getLong(_cursorIndexOfWithEquipment).toInt()
                        _tmpWithEquipment = _tmp_2 != 0
                        val _tmpFrequency: String?
                        if (_stmt.isNull(_cursorIndexOfFrequency)) {
                            _tmpFrequency = null
                        } else {
                            _tmpFrequency = _stmt.getText(_cursorIndexOfFrequency)
                        }
                        val _tmpCategories: List<String>
                        val _tmp_3: String?
                        if (_stmt.isNull(_cursorIndexOfCategories)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(_cursorIndexOfCategories)
                        }
                        // categories and contents are both decoded by stringListConverter from
                        // nullable text, and a null list from either aborts the query.
                        val _tmp_4: List<String>? = impl.stringListConverter.fromString(_tmp_3)
                        if (_tmp_4 == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        } else {
                            _tmpCategories = _tmp_4
                        }
                        val _tmpContents: List<String>
                        val _tmp_5: String?
                        if (_stmt.isNull(_cursorIndexOfContents)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getText(_cursorIndexOfContents)
                        }
                        val _tmp_6: List<String>? = impl.stringListConverter.fromString(_tmp_5)
                        if (_tmp_6 == null) {
                            error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        } else {
                            _tmpContents = _tmp_6
                        }
                        // Arguments are passed by position, so their order must match the
                        // TrainingTemplateEntity constructor.
                        _result.add(TrainingTemplateEntity(_tmpTemplateId,_tmpGroupId,_tmpTitle,_tmpDescription,_tmpLength,_tmpWeight,_tmpType,_tmpTrainingLocation,_tmpGpInappId,_tmpCreatedAt_1,_tmpUpdatedAt_1,_tmpPhoto,_tmpAuthor,_tmpLevel_1,_tmpNextLevelId,_tmpGender,_tmpWithEquipment,_tmpFrequency,_tmpCategories,_tmpContents))
                    }
                } finally {
                    _stmt.close()
                }
                // Rows come back in statement order; the query has no ORDER BY, so it sets no
                // particular order.
                _result
            }
            // Kind 16 adds the builder's two lines as series on the scope, first line before
            // second line, and that order sets their series positions.
            16 -> run {
                val builder = target as TwoLineChartModel.Builder
                val scope = p1 as LineCartesianLayerModel.BuilderScope
                scope.series(builder.firstLine)
                scope.series(builder.secondLine)
            }
            17 -> VKIDTokenExchanger.a(target as VKIDExchangeTokenCallback, p1 as Throwable)
            18 -> run {
                // Only connection errors show the internet-error toast; every other throwable is
                // ignored and the branch returns Unit.
                if ((p1 as Throwable).isConnectionError()) (target as AddCourseFromShareBottomSheetFragment).toast(fitness.online.app.R.string.error_internet_connection, 0)
                Unit
            }
            // Kind 19 passes every throwable, with no filtering, to the fragment's errorShower
            // together with its activity.
            19 -> (target as AddCourseFromShareFragment).let { it.errorShower.showError(it.activity, p1 as Throwable) }
            20 -> run {
                val impl = target as PhotoUploadDao_Impl
                // Kind 20 loads all photo uploads ordered by ascending id and closes the statement
                // in finally, as kind 15 does.
                val _protoStringSql = "SELECT * FROM photo_uploads ORDER BY id ASC"
                val _adapter = p1 as SQLiteConnection
                val _stmt = _adapter.prepare(_protoStringSql)
                val _result = ArrayList<PhotoUploadEntity>()
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfGuid = getColumnIndexOrThrow(_stmt, "guid")
                    val _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _cursorIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    while (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpGuid: Uuid
                        val _tmp: String?
                        if (_stmt.isNull(_cursorIndexOfGuid)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_cursorIndexOfGuid)
                        }
                        // The guid text, NULL included, goes through the DAO's converter; a null
                        // Uuid aborts the read with IllegalStateException.
                        val _tmpGuid_1: Uuid? = impl.__converter.fromStringToUuid(_tmp)
                        if (_tmpGuid_1 == null) {
                            error("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                        } else {
                            _tmpGuid = _tmpGuid_1
                        }
                        val _tmpPath: String
                        // path and status are read with no isNull check, since the entity takes
                        // them as non-null strings.
                        _tmpPath = _stmt.getText(_cursorIndexOfPath)
                        val _tmpStatus: String
                        _tmpStatus = _stmt.getText(_cursorIndexOfStatus)
                        _result.add(PhotoUploadEntity(_tmpId,_tmpGuid,_tmpPath,_tmpStatus))
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
            // The filter icon is active whenever tags is non-null, so an empty but non-null tag
            // list still counts as active; the favourite icon mirrors includeOnlyFavorites.
            21 -> { val s = p1 as IntentContext<HandbookExerciseListViewState>; s.state.copy(isFilterIconActive = (target as HandbookExerciseListFilter).tags != null, isFavoriteIconActive = (target as HandbookExerciseListFilter).includeOnlyFavorites) }
            // Kind 22 copies the list state with the query carried by the captured
            // SearchTextChanged action.
            22 -> { val s = p1 as IntentContext<HandbookExerciseListViewState>; s.state.copy(searchQuery = (target as HandbookExerciseListAction.SearchTextChanged).query) }
            // getSelectState is called while the reducer runs, so the state takes the view model's
            // selection at that moment.
            23 -> { val s = p1 as IntentContext<HandbookExerciseListViewState>; s.state.copy(viewSelectState = (target as HandbookExerciseListViewModel).getSelectState()) }
            // Kind 24 only checks that p1 is an ExtraStore and then returns the captured merge
            // mode, whatever the store holds.
            24 -> run { p1 as ExtraStore; target as ColumnCartesianLayer.MergeMode }
            // Kind 25 refills the chart view's reusable value holder from the given model and
            // returns an immutable copy of it.
            25 -> run {
                val chart = target as FoCartesianChartView
                val mutable = p1 as CartesianChartModel?
                val values = chart.mutableChartValues
                // Clearing first keeps values from an earlier model from carrying over into this
                // result.
                values.clear()
                if (mutable != null) {
                    // If the view has no chart, nothing is refilled and the cleared values are
                    // still copied and returned.
                    chart.chart?.updateChartValues(
                        values.wrapped,
                        mutable
                    )
                    values.toImmutable()
                } else {
                    // A null model skips the holder and returns ChartValues.Empty directly.
                    ChartValues.Empty
                }
            }
            // Kind 26 sets the end-icon tint of the password field from the string passed in.
            26 -> (target as SignInByEmailCoachFragment).binding.content.registerPasswordTil.setPasswordEndIconTint(p1 as String)
            // Kind 27 resets the result screen: it empties the items, stops loading and installs
            // the captured tabs in one copy.
            27 -> (p1 as IntentContext<PrileTecViewState>).state.copy(items = emptyList(), isLoading = false, tabs = target as PrileTecTabsUi)
            else -> { p1 as UserCore; val me = target as UserCore; p1.userId == me.userId }
        }
    }
}
