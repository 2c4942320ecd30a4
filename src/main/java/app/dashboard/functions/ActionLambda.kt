/*
 * Maps each caseId to one small routine and runs it on the captured value and the call's input,
 * returning Any?. The routines fall into a few groups: forwarding UI events (a chosen share app, a
 * base URL, a muscle group, a blocked user id) to a view model's dispatchAction; building a new
 * view state from an orbit IntentContext; reading whole tables from a SQLiteConnection into entity
 * lists with the owning dao's converters; formatting text for debug screens and type projections;
 * and reacting to a Throwable or a subscription change. captured and caseId are fixed at
 * construction, so each call works only on them and its input. A caller must pair a caseId with a
 * captured value and an input of the types that branch casts to, and must cast the result back
 * itself.
 */
package app.dashboard.functions

import android.content.Intent
import android.text.format.Formatter
import androidx.collection.LongSparseArray
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.InspectorInfo
import androidx.datastore.core.CorruptionException
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.sessions.SessionDataSerializer
import fitness.online.app.activity.debug.DebugBaseUrlFragment
import fitness.online.app.activity.debug.DebugBaseUrlViewModel
import fitness.online.app.activity.debug.DebugHandbookAssetsCleaner
import fitness.online.app.activity.debug.DebugHandbookAssetsCleaner.DatabaseFileSource
import fitness.online.app.activity.debug.DebugHandbookAssetsFragment
import fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetFragment
import fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetViewModel
import fitness.online.app.activity.main.fragment.blocked.BlockedUsersFragment
import fitness.online.app.activity.main.fragment.blocked.BlockedUsersViewModel
import fitness.online.app.activity.main.fragment.measurements.edit.ImageViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers.DashboardUserStatsActionHandler
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.recommendation.WorkoutRecommendationFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter
import fitness.online.app.activity.zenviLio.MyTrainingCoursesViewModel
import fitness.online.app.activity.prileTec.share.standard.Action
import fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardFragment
import fitness.online.app.activity.prileTec.share.standard.ShareStandardSizeType
import fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakFragment
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.network.api.environment.AppBaseUrl
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.data.post.comment.CommentDao_Impl
import fitness.online.app.database.data.post.comment.CommentEntity
import fitness.online.app.database.data.post.comment.CommentWithUserEntity
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.databinding.FragmentWorkoutRecommendationBinding
import fitness.online.app.feature.handbook.data.local.dao.HandbookFilterTagDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductFilterDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductTagDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookTagDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagTypeEntity
import fitness.online.app.feature.handbook.domain.GetHandbookTagInteractor
import fitness.online.app.feature.handbook.domain.model.HandbookFilterTag
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.extensions.getChosenComponentPackageNameOrNull
import app.action2.MultiViewAction
import io.reactivex.disposables.Disposable
import java.time.Instant
import kotlin.reflect.KVariance
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.CompletableJob
import org.orbitmvi.orbit.internal.repeatonsubscription.DelayingSubscribedCounter
import org.orbitmvi.orbit.internal.repeatonsubscription.Subscription
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * One function object shared by several call sites: [caseId] selects the behaviour,
 * [captured] holds the value the selected behaviour works on.
 */
class ActionLambda(val captured: Any?, val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Each branch first casts captured and input with as, so a caseId paired with the wrong
     * captured object or input type fails with ClassCastException before any side effect runs. The
     * result type differs per branch: a Boolean, a new state object, a list of entities, a String,
     * a Long or Unit. A caller must know which one its caseId yields.
     */
    override fun invoke(input: Any?): Any? {
        // The when ends in else, so caseId values outside 0..28, negatives included, never fail
        // the dispatch. They run the padding inspector branch at the bottom instead.
        return when (caseId) {
            0 -> {
                val handler = captured as DashboardUserStatsActionHandler
                val widget = input as WidgetType
                // Returns the Boolean from contains, read at call time, so changes to
                // enabledWidgetTypes after this object was built are seen. Example: if the
                // collection holds one widget type, every other WidgetType passed in yields false.
                handler.enabledWidgetTypes.contains(widget)
            }
            
            1 -> {
                val widget = captured as WidgetType
                val intentContext = input as IntentContext<ViewState>
                val viewState = intentContext.state
                // The branch result is whatever updateWidgetType returns for the current state,
                // with null as its second argument. Nothing is dispatched here, so the caller
                // applies that result.
                viewState.updateWidgetType(widget, null)
            }
            
            2 -> {
                val options = captured as ShareOptionStandardFragment
                val intent = input as Intent
                // getChosenComponentPackageNameOrNull may yield null when the intent names no
                // chosen component. That null is still wrapped in ShareAppChosen and dispatched,
                // so the view model receives it rather than the call being skipped.
                options.viewModel.dispatchAction(
                    Action.ShareAppChosen(
                        intent.getChosenComponentPackageNameOrNull()
                    )
                )
                // Unit is returned explicitly, so the branch value never depends on what
                // dispatchAction returns.
                Unit
            }
            
            3 -> {
                val sizeType = captured as ShareStandardSizeType
                val intentContext =
                    input as IntentContext<fitness.online.app.activity.prileTec.share.standard.ViewState>
                // Only sizeType changes. Every other field comes from intentContext.state as it
                // stands when the lambda runs, and the new object is returned for the caller to
                // apply.
                intentContext.state.copy(
                    sizeType = sizeType
                )
            }
            
            4 -> {
                val dao = captured as CommentDao_Impl
                val _connection = input as SQLiteConnection
                // Selects only rows whose status text equals SENDING. The newlines and spaces
                // around the SQL text do not change which rows match.
                val _stmt: SQLiteStatement = _connection.prepare(
                    "\n" + "        SELECT * FROM comment \n" + "        WHERE status = 'SENDING'\n" + "        "
                )
                // The try/finally closes the statement on every path, including a missing column
                // and the error calls further down.
                try {
                    // getColumnIndexOrThrow throws when the named column is not in the result. A
                    // table lacking any of these eight columns therefore fails before a single row
                    // is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
                    val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "post_id")
                    val _columnIndexOfUpdateTimeStamp: Int =
                        getColumnIndexOrThrow(_stmt, "update_time_stamp")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                    // The sparse array is keyed by user_id. It is the hand-off between the two
                    // passes over the same rows and the dao's user loading in between.
                    val _collectionuserEntity: LongSparseArray<UserCoreEntity?> = LongSparseArray<UserCoreEntity?>()
                    // First pass: every matching row's user_id is handed to the array with a null
                    // value before any comment is built, so the users can be loaded in one step
                    // afterwards.
                    while (_stmt.step()) {
                        val _tmpKey: Long = _stmt.getLong(_columnIndexOfUserId)
                        _collectionuserEntity.f(_tmpKey, null)
                    }
                    // reset rewinds the statement so the second loop steps through the same rows
                    // again. Without it the second loop would find the cursor exhausted and return
                    // an empty list.
                    _stmt.reset()
                    // The filled array goes with the same connection to dao.loadUserCores. This
                    // must happen after the first pass and before the second, because the second
                    // pass reads users out of the array by key.
                    dao.loadUserCores(_connection, _collectionuserEntity)
                    val _tmpInstantConverter: InstantLongConverter = dao.instantLongConverter
                    val _result: MutableList<CommentWithUserEntity> = mutableListOf<CommentWithUserEntity>()
                    // Second pass: builds one CommentWithUserEntity per row. The query has no
                    // ORDER BY, so the order is whatever SQLite returns.
                    while (_stmt.step()) {
                        val _tmpEntity: CommentEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpGuid: String
                        _tmpGuid = _stmt.getText(_columnIndexOfGuid)
                        val _tmpPostId: Long
                        _tmpPostId = _stmt.getLong(_columnIndexOfPostId)
                        val _tmpUpdateTimeStamp: Instant?
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfUpdateTimeStamp)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfUpdateTimeStamp)
                        }
                        _tmpUpdateTimeStamp = _tmpInstantConverter.formLongToInstant(_tmp)
                        val _tmpUserId: Long
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                        val _tmpStatus: CommentStatus
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfStatus)
                        // status is stored as text and turned into a CommentStatus by the dao's
                        // commonEnumsConverter, so the stored text must be one that converter
                        // accepts.
                        _tmpStatus = dao.commonEnumsConverter.fromStringToCommentStatus(_tmp_1)
                        val _tmpCreatedAt: Instant
                        val _tmp_2: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        val _tmp_3: Instant? = _tmpInstantConverter.formLongToInstant(_tmp_2)
                        // created_at is required. A NULL column, or a converter result of null,
                        // ends the whole query with IllegalStateException from error, and rows
                        // already mapped are discarded with it.
                        if (_tmp_3 == null) {
                            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        } else {
                            _tmpCreatedAt = _tmp_3
                        }
                        val _tmpBody: String?
                        if (_stmt.isNull(_columnIndexOfBody)) {
                            _tmpBody = null
                        } else {
                            _tmpBody = _stmt.getText(_columnIndexOfBody)
                        }
                        _tmpEntity = CommentEntity(
                            id = _tmpId,
                            guid = _tmpGuid,
                            postId = _tmpPostId,
                            updateTimeStamp = _tmpUpdateTimeStamp,
                            userId = _tmpUserId,
                            status = _tmpStatus,
                            createdAt = _tmpCreatedAt,
                            body = _tmpBody
                        )
                        val _tmpUserEntity: UserCoreEntity?
                        val _tmpKey_1: Long
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfUserId)
                        // The user is looked up under the same user_id key the first pass
                        // recorded. Several comments by one user therefore read the same array
                        // entry.
                        _tmpUserEntity = _collectionuserEntity.get(_tmpKey_1)
                        // A comment whose user is still absent from the array after loadUserCores
                        // stops the query with IllegalStateException. No comment is ever returned
                        // without its user.
                        if (_tmpUserEntity == null) {
                            error("Relationship item 'userEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'user_id' and entityColumn named 'user_id'.")
                        }
                        _result.add(CommentWithUserEntity(comment = _tmpEntity, userEntity = _tmpUserEntity))
                    }
                    // The list is the branch result. With no SENDING rows both loops run zero
                    // times and the list is empty.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            
            5 -> {
                // Renders one KTypeProjection as text, in the form used for a type argument.
                val it = input as KTypeProjection
                val variance = it.variance
                // A null variance marks the star projection, which is rendered as a bare asterisk
                // without looking at the type.
                if (variance == null) {
                    "*"
                } else {
                    val type = it.type as? TypeReference
                    // When the type is a TypeReference, its own a(true) call produces the text.
                    // Any other KType fails the safe cast and falls back to toString().
                    var typeString = type?.a(true) ?: it.type.toString()
                    // Only IN and OUT add a prefix. Example: an OUT projection whose type renders
                    // as kotlin.String yields "out kotlin.String", while an INVARIANT one yields
                    // "kotlin.String" unchanged.
                    when (variance) {
                        KVariance.INVARIANT -> {}
                        KVariance.IN -> typeString = "in $typeString"
                        KVariance.OUT -> typeString = "out $typeString"
                    }
                    typeString
                }
            }
            
            6 -> {
                val fragment = captured as DebugBaseUrlFragment
                val baseUrl = input as AppBaseUrl
                // The view model is obtained through value at call time and cast. Any other type
                // there throws ClassCastException.
                val viewModel = fragment.viewModel.value as DebugBaseUrlViewModel
                // The chosen AppBaseUrl is forwarded unchanged inside SwitchActiveUrl, and the
                // branch returns Unit.
                viewModel.dispatchAction(action = fitness.online.app.activity.debug.Action.SwitchActiveUrl(baseUrl))
                Unit
            }
            
            7 -> {
                val fragment = captured as DebugHandbookAssetsFragment
                val info = input as DebugHandbookAssetsCleaner.DatabaseFileInfo
                // formatFileSize turns the byte count into a readable size string using the
                // fragment's context. requireContext throws if the fragment is not attached when
                // this runs.
                val size: String = Formatter.formatFileSize(fragment.requireContext(), info.size)
                // A null handbookVersion is replaced by a fixed placeholder word, which is then
                // printed where the version goes.
                val timestamp = info.handbookVersion ?: "пусто"
                // The version is treated as epoch seconds only when the whole text parses as a
                // Long. The placeholder word, or any non-numeric text, leaves date null.
                val date = timestamp.toLongOrNull()?.let { Instant.ofEpochSecond(it) }
                // The when has no else branch, so it compiles only while it names every
                // DatabaseFileSource value. A new source needs a label here.
                val sourceText = when (info.source) {
                    DatabaseFileSource.LOCAL -> "локальная"
                    DatabaseFileSource.ASSET -> "из ассетов"
                }
                // With a parsed date, the Instant's ISO-8601 text is appended in parentheses after
                // the raw version. Otherwise the line ends at the version. Example: version text
                // abc gives a line ending in abc with no parentheses.
                if (date == null) {
                    "${info.databaseName}: $size, $sourceText, версия $timestamp"
                } else {
                    "${info.databaseName}: $size, $sourceText, версия $timestamp ($date)"
                }
            }
            
            8 -> {
                val fragment = captured as MuscleGroupSelectionBottomSheetFragment
                val muscleGroupId = input as Int
                // The view model is obtained through value at call time. The Int input is
                // forwarded as-is in OnItemSelected, and Unit is returned.
                val viewModel = fragment.viewModel.value as MuscleGroupSelectionBottomSheetViewModel
                viewModel.dispatchAction(
                    action = fitness.online.app.activity.main.fragment.analytics.muscles.selection.Action.OnItemSelected(muscleGroupId)
                )
                Unit
            }
            
            9 -> {
                // captured may be null. The copy below then writes null into imageAsset of the
                // state it is given.
                val imageAsset = captured as AlternativeMediaAsset?
                val imageViewState = input as ImageViewState
                // Returns the result of copy with only imageAsset replaced. All other fields come
                // from the input state.
                imageViewState.copy(
                    imageAsset = imageAsset
                )
            }
            
            10 -> {
                val viewModel = captured as MyTrainingCoursesViewModel
                val intentContext = input as IntentContext<fitness.online.app.activity.zenviLio.ViewState>
                // topButtons is read from the view model when the lambda runs, not when it was
                // built. isLoading is set to false in every state this branch returns.
                intentContext.state.copy(
                    isLoading = false,
                    topButtons = viewModel.topButtons
                )
            }
            
            11 -> {
                val options = captured as ShareOptionStandardWeakFragment
                val intent = input as Intent
                // Same flow as the standard share branch, but it dispatches the weak fragment's
                // own ShareAppChosen type. A null package name is passed through in the same way.
                options.viewModel.dispatchAction(
                    fitness.online.app.activity.prileTec.share.standard.weak.Action.ShareAppChosen(
                        intent.getChosenComponentPackageNameOrNull()
                    )
                )
                Unit
            }
            
            12 -> {
                val model = captured as SessionDataSerializer
                // The CorruptionException is only cast, never read, so any other input type throws
                // ClassCastException. The branch result is whatever model.a() returns.
                input as CorruptionException
                model.a()
            }
            
            13 -> {
                val future = captured as ListenableFuture<*>
                input as Throwable
                // cancel(false) asks the future to cancel without interrupting a thread that is
                // already running it. The Throwable is only cast, and its content does not affect
                // the call.
                future.cancel(false)
                Unit
            }
            
            14 -> {
                val coordinates = captured as ScrollableNode
                val layoutCoordinates = input as LayoutCoordinates
                // The new LayoutCoordinates are passed unchanged to onFocusBoundsChanged, and Unit
                // is returned.
                coordinates.Z.onFocusBoundsChanged(layoutCoordinates)
                Unit
            }
            
            15 -> {
                val scrollingLogic = captured as ScrollingLogic
                val needScroll = input as Offset
                // The input Offset's a value is passed into c together with the scroll logic's k
                // and j. That result is wrapped back into an Offset as the branch value.
                val required = scrollingLogic.c(scrollingLogic.k, needScroll.a, scrollingLogic.j)
                Offset(required)
            }
            
            16 -> {
                val fragment = captured as BlockedUsersFragment
                val userId = input as Long
                // The view model is read at call time, and the clicked user's Long id is forwarded
                // unchanged in UserProfileClicked.
                val viewModel = fragment.viewModel.value as BlockedUsersViewModel
                viewModel.dispatchAction(
                    action = fitness.online.app.activity.main.fragment.blocked.Action.UserProfileClicked(userId)
                )
                Unit
            }
            
            17 -> {
                val viewState = captured as fitness.online.app.activity.main.fragment.blocked.ViewState
                val intentContext = input as IntentContext<fitness.online.app.activity.main.fragment.blocked.ViewState>
                // The branch result is the captured state object, whatever intentContext.state
                // holds when the lambda runs.
                viewState
            }
            
            18 -> {
                val showFragmentPresenter = captured as ExerciseHistoryFragmentPresenter
                val intentContext = input as Long
                // The Long input is only cast. The same MultiViewAction(0) is executed for every
                // value, and Unit is returned.
                showFragmentPresenter.executeViewAction(
                    MultiViewAction(0)
                )
                Unit
            }
            
            19 -> {
                val dao = captured as HandbookFilterTagDao_Impl
                val _connection = input as SQLiteConnection
                // Reads every filter_tag row. With no ORDER BY, list order is whatever SQLite
                // yields, and the statement is closed in finally on both success and failure.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM filter_tag")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
                    val _result: MutableList<HandbookFilterTagEntity> = mutableListOf<HandbookFilterTagEntity>()
                    while (_stmt.step()) {
                        val _tmpEntity: HandbookFilterTagEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpType: HandbookFilterTagTypeEntity
                        val _tmp: Int
                        // type is stored as an integer. toInt keeps the low 32 bits of the Long
                        // before the lazily created converter maps it to a
                        // HandbookFilterTagTypeEntity.
                        _tmp = _stmt.getLong(_columnIndexOfType).toInt()
                        _tmpType = dao.typeConverterLazy.getValue().toEnumFilterTagTypeEntity(_tmp)
                        val _tmpWeight: Int
                        // weight is narrowed the same way, so a stored value outside the Int range
                        // would wrap rather than throw.
                        _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
                        _tmpEntity = HandbookFilterTagEntity(id = _tmpId, title = _tmpTitle, type = _tmpType, weight = _tmpWeight)
                        _result.add(_tmpEntity)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            
            20 -> {
                val dao = captured as HandbookProductDao_Impl
                val _connection = input as SQLiteConnection
                // Products are returned sorted by title ascending. The statement is closed in
                // finally on every path.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM products ORDER BY title ASC")
                try {
                    // Each of the 36 columns looked up here must exist, or getColumnIndexOrThrow
                    // throws before any row is mapped.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "calories")
                    val _columnIndexOfProteins: Int = getColumnIndexOrThrow(_stmt, "proteins")
                    val _columnIndexOfCellulose: Int = getColumnIndexOrThrow(_stmt, "cellulose")
                    val _columnIndexOfCarbohydrates: Int = getColumnIndexOrThrow(_stmt, "carbohydrates")
                    val _columnIndexOfCholesterol: Int = getColumnIndexOrThrow(_stmt, "cholesterol")
                    val _columnIndexOfFats: Int = getColumnIndexOrThrow(_stmt, "fats")
                    val _columnIndexOfMonounsaturatedFats: Int = getColumnIndexOrThrow(_stmt, "monounsaturated_fats")
                    val _columnIndexOfSaturatedFats: Int = getColumnIndexOrThrow(_stmt, "saturated_fats")
                    val _columnIndexOfTransFattyAcids: Int = getColumnIndexOrThrow(_stmt, "trans_fatty_acids")
                    val _columnIndexOfPolyunsaturatedFats: Int = getColumnIndexOrThrow(_stmt, "polyunsaturated_fats")
                    val _columnIndexOfBetaCarotene: Int = getColumnIndexOrThrow(_stmt, "beta_carotene")
                    val _columnIndexOfVitaminA: Int = getColumnIndexOrThrow(_stmt, "vitamin_a")
                    val _columnIndexOfVitaminB12: Int = getColumnIndexOrThrow(_stmt, "vitamin_b12")
                    val _columnIndexOfVitaminB6: Int = getColumnIndexOrThrow(_stmt, "vitamin_b6")
                    val _columnIndexOfVitaminC: Int = getColumnIndexOrThrow(_stmt, "vitamin_c")
                    val _columnIndexOfVitaminD: Int = getColumnIndexOrThrow(_stmt, "vitamin_d")
                    val _columnIndexOfVitaminE: Int = getColumnIndexOrThrow(_stmt, "vitamin_e")
                    val _columnIndexOfRiboflavin: Int = getColumnIndexOrThrow(_stmt, "riboflavin")
                    val _columnIndexOfIron: Int = getColumnIndexOrThrow(_stmt, "iron")
                    val _columnIndexOfPotassium: Int = getColumnIndexOrThrow(_stmt, "potassium")
                    val _columnIndexOfCalcium: Int = getColumnIndexOrThrow(_stmt, "calcium")
                    val _columnIndexOfMagnesium: Int = getColumnIndexOrThrow(_stmt, "magnesium")
                    val _columnIndexOfCuprum: Int = getColumnIndexOrThrow(_stmt, "cuprum")
                    val _columnIndexOfNatrium: Int = getColumnIndexOrThrow(_stmt, "natrium")
                    val _columnIndexOfPhosphorus: Int = getColumnIndexOrThrow(_stmt, "phosphorus")
                    val _columnIndexOfZinc: Int = getColumnIndexOrThrow(_stmt, "zinc")
                    val _columnIndexOfGlycemiaIndex: Int = getColumnIndexOrThrow(_stmt, "glycemia_index")
                    val _columnIndexOfDensityOfCaloriesIndex: Int =
                        getColumnIndexOrThrow(_stmt, "density_of_calories_index")
                    val _columnIndexOfInflammatoryFactor: Int =
                        getColumnIndexOrThrow(_stmt, "inflammatory_factor")
                    val _columnIndexOfAntioxidant: Int = getColumnIndexOrThrow(_stmt, "antioxidant")
                    val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                    val _columnIndexOfReceipt: Int = getColumnIndexOrThrow(_stmt, "receipt")
                    val _result: MutableList<HandbookProductEntity> = mutableListOf<HandbookProductEntity>()
                    while (_stmt.step()) {
                        val _item: HandbookProductEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpCategoryId: Long
                        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpDescription: String?
                        if (_stmt.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        }
                        val _tmpCalories: Float
                        // Nutrient values are read as Double and narrowed to Float, so they keep
                        // only about seven significant digits. Example: a stored 12.3456789012
                        // comes back as roughly 12.345679.
                        _tmpCalories = _stmt.getDouble(_columnIndexOfCalories).toFloat()
                        val _tmpProteins: Float
                        _tmpProteins = _stmt.getDouble(_columnIndexOfProteins).toFloat()
                        val _tmpCellulose: Float
                        _tmpCellulose = _stmt.getDouble(_columnIndexOfCellulose).toFloat()
                        val _tmpCarbohydrates: Float
                        _tmpCarbohydrates = _stmt.getDouble(_columnIndexOfCarbohydrates).toFloat()
                        val _tmpCholesterol: Float
                        _tmpCholesterol = _stmt.getDouble(_columnIndexOfCholesterol).toFloat()
                        val _tmpFats: Float
                        _tmpFats = _stmt.getDouble(_columnIndexOfFats).toFloat()
                        val _tmpMonounsaturatedFats: Float
                        _tmpMonounsaturatedFats = _stmt.getDouble(_columnIndexOfMonounsaturatedFats).toFloat()
                        val _tmpSaturatedFats: Float
                        _tmpSaturatedFats = _stmt.getDouble(_columnIndexOfSaturatedFats).toFloat()
                        val _tmpTransFattyAcids: Float
                        _tmpTransFattyAcids = _stmt.getDouble(_columnIndexOfTransFattyAcids).toFloat()
                        val _tmpPolyunsaturatedFats: Float
                        _tmpPolyunsaturatedFats = _stmt.getDouble(_columnIndexOfPolyunsaturatedFats).toFloat()
                        val _tmpBetaCarotene: Float
                        _tmpBetaCarotene = _stmt.getDouble(_columnIndexOfBetaCarotene).toFloat()
                        val _tmpVitaminA: Float
                        _tmpVitaminA = _stmt.getDouble(_columnIndexOfVitaminA).toFloat()
                        val _tmpVitaminB12: Float
                        _tmpVitaminB12 = _stmt.getDouble(_columnIndexOfVitaminB12).toFloat()
                        val _tmpVitaminB6: Float
                        _tmpVitaminB6 = _stmt.getDouble(_columnIndexOfVitaminB6).toFloat()
                        val _tmpVitaminC: Float
                        _tmpVitaminC = _stmt.getDouble(_columnIndexOfVitaminC).toFloat()
                        val _tmpVitaminD: Float
                        _tmpVitaminD = _stmt.getDouble(_columnIndexOfVitaminD).toFloat()
                        val _tmpVitaminE: Float
                        _tmpVitaminE = _stmt.getDouble(_columnIndexOfVitaminE).toFloat()
                        val _tmpRiboflavin: Float
                        _tmpRiboflavin = _stmt.getDouble(_columnIndexOfRiboflavin).toFloat()
                        val _tmpIron: Float
                        _tmpIron = _stmt.getDouble(_columnIndexOfIron).toFloat()
                        val _tmpPotassium: Float
                        _tmpPotassium = _stmt.getDouble(_columnIndexOfPotassium).toFloat()
                        val _tmpCalcium: Float
                        _tmpCalcium = _stmt.getDouble(_columnIndexOfCalcium).toFloat()
                        val _tmpMagnesium: Float
                        _tmpMagnesium = _stmt.getDouble(_columnIndexOfMagnesium).toFloat()
                        val _tmpCuprum: Float
                        _tmpCuprum = _stmt.getDouble(_columnIndexOfCuprum).toFloat()
                        val _tmpNatrium: Float
                        _tmpNatrium = _stmt.getDouble(_columnIndexOfNatrium).toFloat()
                        val _tmpPhosphorus: Float
                        _tmpPhosphorus = _stmt.getDouble(_columnIndexOfPhosphorus).toFloat()
                        val _tmpZinc: Float
                        _tmpZinc = _stmt.getDouble(_columnIndexOfZinc).toFloat()
                        val _tmpGlycemiaIndex: Float
                        _tmpGlycemiaIndex = _stmt.getDouble(_columnIndexOfGlycemiaIndex).toFloat()
                        val _tmpDensityOfCaloriesIndex: Float
                        _tmpDensityOfCaloriesIndex = _stmt.getDouble(_columnIndexOfDensityOfCaloriesIndex).toFloat()
                        val _tmpInflammatoryFactor: Int
                        // inflammatory_factor is the one numeric column held as an Int, narrowed
                        // from the stored Long by toInt.
                        _tmpInflammatoryFactor = _stmt.getLong(_columnIndexOfInflammatoryFactor).toInt()
                        val _tmpAntioxidant: Float
                        _tmpAntioxidant = _stmt.getDouble(_columnIndexOfAntioxidant).toFloat()
                        val _tmpPhoto: String
                        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
                        val _tmpReceipt: List<String>
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfReceipt)
                        // receipt is one text value in the row. The dao's type converter turns it
                        // into a List<String> for the entity.
                        _tmpReceipt = dao.getTypeConverter().toStringList(_tmp)
                        _item =
                            HandbookProductEntity(
                                id = _tmpId,
                                categoryId = _tmpCategoryId,
                                title = _tmpTitle,
                                description = _tmpDescription,
                                calories = _tmpCalories,
                                proteins = _tmpProteins,
                                cellulose = _tmpCellulose,
                                carbohydrates = _tmpCarbohydrates,
                                cholesterol = _tmpCholesterol,
                                fats = _tmpFats,
                                monounsaturatedFats = _tmpMonounsaturatedFats,
                                saturatedFats = _tmpSaturatedFats,
                                transFattyAcids = _tmpTransFattyAcids,
                                polyunsaturatedFats = _tmpPolyunsaturatedFats,
                                betaCarotene = _tmpBetaCarotene,
                                vitaminA = _tmpVitaminA,
                                vitaminB12 = _tmpVitaminB12,
                                vitaminB6 = _tmpVitaminB6,
                                vitaminC = _tmpVitaminC,
                                vitaminD = _tmpVitaminD,
                                vitaminE = _tmpVitaminE,
                                riboflavin = _tmpRiboflavin,
                                iron = _tmpIron,
                                potassium = _tmpPotassium,
                                calcium = _tmpCalcium,
                                magnesium = _tmpMagnesium,
                                cuprum = _tmpCuprum,
                                natrium = _tmpNatrium,
                                phosphorus = _tmpPhosphorus,
                                zinc = _tmpZinc,
                                glycemiaIndex = _tmpGlycemiaIndex,
                                densityOfCaloriesIndex = _tmpDensityOfCaloriesIndex,
                                inflammatoryFactor = _tmpInflammatoryFactor,
                                antioxidant = _tmpAntioxidant,
                                photo = _tmpPhoto,
                                receipt = _tmpReceipt
                            )
                        _result.add(_item)
                    }
                    // The list follows the query's title order. It is empty when the table has no
                    // rows.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            
            21 -> {
                val dao = captured as HandbookProductFilterDao_Impl
                val _connection = input as SQLiteConnection
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM product_filters")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "min_value")
                    val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "max_value")
                    val _columnIndexOfValueFrom: Int = getColumnIndexOrThrow(_stmt, "value_from")
                    val _columnIndexOfValueTo: Int = getColumnIndexOrThrow(_stmt, "value_to")
                    val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "is_enabled")
                    val _result: MutableList<HandbookProductFilterEntity> = mutableListOf<HandbookProductFilterEntity>()
                    while (_stmt.step()) {
                        val _item: HandbookProductFilterEntity
                        val _tmpId: HandbookProductFilterType
                        val _tmp: String
                        // id is stored as text and mapped to a HandbookProductFilterType by the
                        // lazily created converter, so each row's key names a filter type rather
                        // than a number.
                        _tmp = _stmt.getText(_columnIndexOfId)
                        _tmpId = dao.typeConverter.getValue().toEnumProductFilter(_tmp)
                        val _tmpMinValue: Float
                        // Both bounds and the chosen range are narrowed from Double to Float, like
                        // the nutrient columns above.
                        _tmpMinValue = _stmt.getDouble(_columnIndexOfMinValue).toFloat()
                        val _tmpMaxValue: Float
                        _tmpMaxValue = _stmt.getDouble(_columnIndexOfMaxValue).toFloat()
                        val _tmpValueFrom: Float
                        _tmpValueFrom = _stmt.getDouble(_columnIndexOfValueFrom).toFloat()
                        val _tmpValueTo: Float
                        _tmpValueTo = _stmt.getDouble(_columnIndexOfValueTo).toFloat()
                        val _tmpIsEnabled: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
                        // Any non-zero is_enabled counts as enabled. Example: 0 gives false, while
                        // 1 or 2 give true.
                        _tmpIsEnabled = _tmp_1 != 0
                        _item =
                            HandbookProductFilterEntity(
                                id = _tmpId,
                                minValue = _tmpMinValue,
                                maxValue = _tmpMaxValue,
                                valueFrom = _tmpValueFrom,
                                valueTo = _tmpValueTo,
                                isEnabled = _tmpIsEnabled
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            
            22 -> {
                val dao = captured as HandbookProductTagDao_Impl
                val _connection = input as SQLiteConnection
                // Product tags are ordered by title ascending. The statement is closed in finally
                // on every path.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM product_tags ORDER BY title ASC")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _result: MutableList<HandbookProductTagEntity> = mutableListOf<HandbookProductTagEntity>()
                    while (_stmt.step()) {
                        val _item: HandbookProductTagEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpType: HandbookProductTagTypeEntity
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfType).toInt()
                        // type is an integer narrowed to Int, then mapped to a
                        // HandbookProductTagTypeEntity by the lazily created converter.
                        _tmpType = dao.typeConverter.getValue().toEnumHandbookProductTagTypeEntity(_tmp)
                        _item = HandbookProductTagEntity(id = _tmpId, title = _tmpTitle, type = _tmpType)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            
            23 -> {
                val dao = captured as HandbookTagDao_Impl
                val _connection = input as SQLiteConnection
                // Same read pattern for the tags table, ordered by title ascending.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM tags ORDER BY title ASC")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
                    val _columnIndexOfTagType: Int = getColumnIndexOrThrow(_stmt, "tag_type")
                    val _result: MutableList<HandbookTagEntity> = mutableListOf<HandbookTagEntity>()
                    while (_stmt.step()) {
                        val _item: HandbookTagEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpWeight: Int
                        _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
                        val _tmpType: HandbookTagTypeEntity
                        val _tmp: Int
                        // The tag_type column fills the entity's type field. The lazily created
                        // converter maps the narrowed integer to a HandbookTagTypeEntity.
                        _tmp = _stmt.getLong(_columnIndexOfTagType).toInt()
                        _tmpType = dao.typeConverter.getValue().toEnumHandbookTagType(_tmp)
                        _item = HandbookTagEntity(id = _tmpId, title = _tmpTitle, weight = _tmpWeight, type = _tmpType)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            
            24 -> {
                val job = captured as CompletableJob
                // The Throwable is only cast and not inspected. The branch then calls job.e() and
                // returns Unit.
                input as Throwable
                job.e()
                Unit
            }
            
            25 -> {
                val fragment = captured as WorkoutRecommendationFragment
                // The Boolean goes straight to setChecked on recommendationSwitch. binding is cast
                // to FragmentWorkoutRecommendationBinding, so a null or different binding fails
                // the cast instead of updating the switch.
                val isSwitchChecked = input as Boolean
                (fragment.binding as FragmentWorkoutRecommendationBinding).recommendationSwitch.setChecked(isSwitchChecked)
                Unit
            }
            
            26 -> {
                val interactor = captured as GetHandbookTagInteractor
                val filterTag = input as HandbookFilterTag
                // Returns typeOrder for the tag's type. No other field of the HandbookFilterTag is
                // read.
                interactor.typeOrder(filterTag.type)
            }
            
            27 -> {
                val cancel = captured as Disposable
                input as Throwable
                // The Throwable is only cast. The branch then calls a() on the captured Disposable
                // and returns Unit.
                cancel.a()
                Unit
            }
            
            28 -> {
                val counter = captured as DelayingSubscribedCounter
                val subscription = input as Subscription
                // Any subscription state other than Subscription.Unsubscribed yields 0L. Only
                // Unsubscribed returns the counter's a value.
                if (subscription != Subscription.Unsubscribed) 0L else counter.a
            }
            
            else -> {
                // Fallback for every unmatched caseId. The captured value must be PaddingValues,
                // and the input must be the InspectorInfo being filled.
                val paddingValues = captured as PaddingValues
                input as InspectorInfo
                // Records the inspector name as padding and stores the captured PaddingValues
                // under the paddingValues property key. The branch value is what properties.set
                // returns.
                input.name = "padding"
                input.properties.set("paddingValues", paddingValues)
            }
        }
    }
}
