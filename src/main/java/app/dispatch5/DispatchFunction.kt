/*
 * Routes one-argument calls to one of 29 numbered actions or a fallback, chosen by an integer kind
 * that is fixed at construction. In each branch the captured target and the call argument are cast
 * to the types that branch needs. The actions cover Compose semantics, scroll and state writes,
 * recomposer shutdown, view bindings and chart clicks, Orbit state reducers, channel cancellation,
 * view-holder prefetch and a Room query for posts. Each call reads or changes only the target, its
 * argument and what those reach. A target or argument of the wrong type fails at the first cast.
 */
package app.dispatch5

import androidx.collection.LongSparseArray
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentState
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.google.android.filament.Texture
import com.kizitonwose.calendarview.CalendarView

import fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragment
import fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardLoadingState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNextButtonDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.TrainingCalendarDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetRecommendationDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.post.PostDao_Impl
import fitness.online.app.database.data.post.PostEntity
import fitness.online.app.database.data.post.PostFullJoin
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.databinding.FragmentByEmailUserLoginBinding
import fitness.online.app.databinding.FragmentByEmailUserRegisterBinding
import fitness.online.app.databinding.FragmentWorkoutChartWidgetSettingsBinding
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.data.trainings.DayExerciseData
import fitness.online.app.recycler.holder.dashboard.MeasurementChartHolder
import fitness.online.app.recycler.holder.dashboard.WidgetWorkoutChartHolder
import fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem
import fitness.online.app.recycler.item.dashboard.WidgetMeasurementItem
import fitness.online.app.recycler.item.dashboard.WidgetWorkoutChartItem
import fitness.online.app.recycler.item.trainings.DayExerciseItem
import fitness.online.app.recycler.prefetch.PrefetchViewPool
import fitness.online.app.recycler.prefetch.ViewHolderSupplier
import fitness.online.app.util.password.setPasswordEndIconTint
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.calendar.CalendarExpandState

import app.dispatch4.LambdaDispatcher

import io.github.sceneview.loaders.EnvironmentLoader

import kotlin.coroutines.Continuation
import kotlin.uuid.Uuid

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Holds the object a branch acts on and the kind that picks the branch; both are fixed, so one
 * instance always runs the same branch.
 */
class DispatchFunction(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Applies the parent node's semantics to the receiver and always reports false.
        0 -> {
            val receiver = target as SemanticsPropertyReceiver
            val node = p1 as TraversableNode
            // The TraversableNode argument must also be a ParentSemanticsNode, or this cast
            // throws.
            val parent = node as ParentSemanticsNode
            parent.obtainSemantics(receiver)
            false
        }

        // Mirrors a boolean into the settings toggle; the argument must be a non-null Boolean.
        1 -> {
            val binding = target as FragmentWorkoutChartWidgetSettingsBinding
            val isChecked = p1 as Boolean
            binding.toggle.isChecked = isChecked
            Unit
        }

        // Forwards a chart marker click to the listener of the holder's current item; the holder's
        // item must be a WidgetMeasurementItem and the argument a Long.
        2 -> {
            val holder = target as MeasurementChartHolder
            val item = holder.item as WidgetMeasurementItem
            item.onMeasurementMarkerClickListener.onMarkerClicked(p1 as Long)
            Unit
        }

        3 -> {
            val item = target as TrainingDashboardCalendarItem
            val holder = p1 as CalendarView
            // With no prefs helper the state counts as Collapsed, so the collapse action runs.
            val helper = item.calendarWidgetPrefsHelper
            val currentCalendarExpandState = helper?.currentCalendarExpandState
                ?: CalendarExpandState.Collapsed
            // Only Expanded picks expandAction; any other state applies collapseAction. Both pass
            // false as the second argument, and the state that was used is returned to the caller.
            if (currentCalendarExpandState == CalendarExpandState.Expanded) {
                item.expandAction.modifyCalendar(holder, false)
            } else {
                item.collapseAction.modifyCalendar(holder, false)
            }
            currentCalendarExpandState
        }

        // Same pattern as kind 2, but for workout chart markers, and the argument must be a Uuid.
        4 -> {
            val holder = target as WidgetWorkoutChartHolder
            val item = holder.item as WidgetWorkoutChartItem
            item.onWorkoutMarkerClickListener.onMarkerClicked(p1 as Uuid)
            Unit
        }

        // Passes the loader and the texture to the static EnvironmentLoader.a and returns its
        // result.
        5 -> {
            val loader = target as EnvironmentLoader
            EnvironmentLoader.a(loader, p1 as Texture)
        }

        // Adds the float delta, plus the remainder kept in scrollState.e, to accumulator.c(), then
        // clamps the sum to 0..d.c(). Only the whole-pixel part is written back, and the new
        // fraction goes to e. Example: c()=100, e=0.4, delta=10.3, bound 500 gives 110.7; 11 is
        // added (111 stored), e becomes -0.3 and 10.3 is returned. Clamped example: c()=490, e=0,
        // delta=20 gives 510, clamped to 500; 10 is added, e=0 and 10 is returned.
        6 -> {
            val scrollState = target as ScrollState
            val pixelDelta = p1 as Float
            val accumulator = scrollState.a
            val absolute = accumulator.c() + pixelDelta + scrollState.e
            val newValue = absolute.coerceIn(0.0f, scrollState.d.c())
            // changed is true only when clamping moved the value; then the clamped offset is
            // returned instead of the full delta.
            val changed = absolute != newValue
            val roundedOffset = newValue - accumulator.c()
            val consumedInt = Math.round(roundedOffset)
            accumulator.e(accumulator.c() + consumedInt)
            // Carrying the rounding error forward keeps small deltas from being lost. Two deltas
            // of 0.4 starting from e=0 add 0, then 1.
            scrollState.e = roundedOffset - consumedInt
            if (changed) roundedOffset else pixelDelta
        }

        // Returns the index that slots.a reports for the reference's anchor.
        7 -> {
            val slots = target as MovableContentState
            val reference = p1 as MovableContentStateReference
            slots.a.anchorIndex(reference.anchor)
        }

        // Passes the argument unchanged, whatever its type, to recordReadOf on the composition.
        8 -> {
            val target = target as ControlledComposition
            val value = p1
            target.recordReadOf(value)
            Unit
        }

        // Handles completion of the recomposer's effect job, with the cause wrapped in a
        // CancellationException.
        9 -> {
            val target = target as Recomposer
            val cause = p1 as Throwable
            val exception = CancellationException("Recomposer effect job completed", cause)
            var old: Continuation<Unit>? = null
            // All bookkeeping happens while holding the lock object target.b. The continuation
            // taken here is resumed only after the lock is released, so resumed code never runs
            // inside it.
            synchronized(target.b) {
                val job = target.c
                // With job c present, the state becomes ShuttingDown. When s is false the job is
                // cancelled with the wrapped exception; otherwise the continuation in q is taken.
                // Either way q is cleared, and a LambdaDispatcher of kind 11, holding the
                // recomposer and the original cause, is attached to the job's completion.
                if (job != null) {
                    target.v.value = Recomposer.State.ShuttingDown
                    if (!target.s) {
                        job.cancel(exception)
                    } else {
                        old = target.q ?: null
                    }
                    target.q = null
                    job.invokeOnCompletion(LambdaDispatcher(11, target, cause))
                } else {
                    // Without a job, the wrapped exception is stored in d and the state goes
                    // straight to ShutDown.
                    target.d = exception
                    target.v.value = Recomposer.State.ShutDown
                }
            }
            // Resumes with success only when a continuation was taken above; null means there is
            // nothing to resume.
            old?.resumeWith(kotlin.Result.success(Unit))
            Unit
        }

        // Kinds 10 to 13 write the argument into a snapshot state object of the matching primitive
        // or generic type; a mismatched argument type throws at the cast.
        10 -> {
            (target as SnapshotMutableFloatStateImpl).j(p1 as Float)
            Unit
        }

        11 -> {
            (target as SnapshotMutableIntStateImpl).e(p1 as Int)
            Unit
        }

        12 -> {
            (target as SnapshotMutableLongStateImpl).k(p1 as Long)
            Unit
        }

        13 -> {
            (target as SnapshotMutableStateImpl<Any?>).value = p1
            Unit
        }

        // Only StateObjectImpl values get m(4) first; every value, including null, is then handed
        // to values.e.
        14 -> {
            @Suppress("UNCHECKED_CAST")
            val values = target as MutableScatterSet<Any?>
            val value = p1
            if (value is StateObjectImpl) value.m(4)
            values.e(value)
            Unit
        }

        // Updates the end-icon tint of the login form's password field from the typed password;
        // binding must be a FragmentByEmailUserLoginBinding.
        15 -> {
            val target = target as LoginByEmailUserFragment
            val password = p1 as String

            (target.binding as FragmentByEmailUserLoginBinding).registerPasswordTil.setPasswordEndIconTint(password)
            Unit
        }

        // Orbit reducer: returns a copy of the current ViewState with both loading flags taken
        // from the loading state, keeping all other fields.
        16 -> {
            val target = target as TrainingDashboardLoadingState
            val context = p1 as IntentContext<ViewState, *>
            val recv = context.state as ViewState

            recv.copy(
                isLoading = target.isLoading,
                isLoadingBlockTouch = target.isLoadingBlockTouch
            )
        }

        // Sizes the prefetch pool for DayExerciseItem views, falling back to view type 0 when the
        // fragment has no adapter.
        17 -> {
            val target = target as DayExercisesFragment
            val pool = p1 as PrefetchViewPool
            val adapter = target.adapter
            val position = adapter?.getViewType(DayExerciseItem::class.java) ?: 0
            // The recycled-view limit for that type becomes the pool default or 10, whichever is
            // larger.
            pool.maxRecycledViews.put(position, Math.max(pool.defaultMaxRecycledViews, (10)))
            val supplier = pool.viewHolderSupplier
            val targetCounts = supplier.targetCounts
            // Raise the prefetch target to 10 and create the holders still missing
            if (ViewHolderSupplier.getCount(targetCounts, position) < 10) {
                targetCounts.put(position, 10)
                val created = ViewHolderSupplier.getCount(supplier.createdCounts, position)
                // Example: a created count of 4 enqueues 6 creations, and 10 or more enqueues
                // none. When the target count is already 10 or above, the whole block is skipped.
                if (created < 10) {
                    val missing = 10 - created
                    for (i in 0 until missing) {
                        supplier.enqueueCreation(position)
                    }
                }
            }
            Unit
        }

        // Matches a DTO to this item by position alone, returning true when the two positions are
        // equal.
        18 -> {
            val target = target as DayExerciseItem
            val dto = p1 as DayExerciseDto

            dto.position == (target.data as DayExerciseData).dayExercise.position
        }

        // Queries posts whose status is 'sending', one row per id, newest created_at first. Each
        // row becomes a PostFullJoin with its author, first liker, first disliker and media
        // assets. use closes the statement on return or on exception.
        19 -> {
            val target = target as PostDao_Impl
            val connection = p1 as SQLiteConnection

            val __sql = "\n" +

                "        SELECT * \n" + "        FROM post \n" + "        WHERE POST.status == \'sending\'\n" + "        GROUP BY id \n" + "        ORDER BY created_at DESC\n" + "        "
            connection.prepare(__sql).use { _stmt ->

                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfGuid = getColumnIndexOrThrow(_stmt, "guid")

                val _columnIndexOfBody = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfLikesCount = getColumnIndexOrThrow(_stmt, "likes_count")
                val _columnIndexOfDislikesCount = getColumnIndexOrThrow(_stmt, "dislikes_count")
                val _columnIndexOfCommentsCount = getColumnIndexOrThrow(_stmt, "comments_count")

                val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")

                val _columnIndexOfLastActivityAt = getColumnIndexOrThrow(_stmt, "last_activity_at")
                val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")

                val _columnIndexOfHasLike = getColumnIndexOrThrow(_stmt, "has_like")

                val _columnIndexOfHasDislike = getColumnIndexOrThrow(_stmt, "has_dislike")
                val _columnIndexOfIsAbuseReported = getColumnIndexOrThrow(_stmt, "is_abuse_reported")
                val _columnIndexOfIsAllowedToDislike = getColumnIndexOrThrow(_stmt, "is_allowed_to_dislike")
                val _columnIndexOfIsAllowedToComment = getColumnIndexOrThrow(_stmt, "is_allowed_to_comment")

                val _columnIndexOfFirstLikedId = getColumnIndexOrThrow(_stmt, "first_liked_id")
                val _columnIndexOfFirstDislikedId = getColumnIndexOrThrow(_stmt, "first_disliked_id")

                // Four maps keyed by id hold the related rows: three for users and one for the
                // media list of each post.
                val _collectionUserPostAuthorEntity = LongSparseArray<UserCoreEntity>()

                val _collectionUserPostFirstLikedEntity = LongSparseArray<UserCoreEntity>()
                val _collectionUserPostFirstDislikedEntity = LongSparseArray<UserCoreEntity>()

                val _collectionLastGoodMediaAssets = LongSparseArray<MutableList<MediaAssetEntity>>()

                // The first pass reads only keys: each row's user_id, the liked and disliked ids
                // when not null, and the post id. Each post id gets an empty list once, since
                // containsKey guards against duplicates.
                while (_stmt.step()) {

                    val _tmpKey = _stmt.getLong(_columnIndexOfUserId)
                    _collectionUserPostAuthorEntity.f(_tmpKey, null)
                    val _tmpKey_1: Long? = if (_stmt.isNull(_columnIndexOfFirstLikedId)) null else _stmt.getLong(_columnIndexOfFirstLikedId)
                    if (_tmpKey_1 != null) {
                        _collectionUserPostFirstLikedEntity.f(_tmpKey_1, null)
                    }

                    val _tmpKey_2: Long? = if (_stmt.isNull(_columnIndexOfFirstDislikedId)) null else _stmt.getLong(_columnIndexOfFirstDislikedId)
                    if (_tmpKey_2 != null) {
                        _collectionUserPostFirstDislikedEntity.f(_tmpKey_2, null)
                    }

                    val _tmpKey_3 = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionLastGoodMediaAssets.containsKey(_tmpKey_3)) {
                        _collectionLastGoodMediaAssets.f(_tmpKey_3, mutableListOf<MediaAssetEntity>())
                    }

                }
                // reset rewinds the statement, so the second pass steps over the same rows again
                // after the related loads.
                _stmt.reset()

                // Related rows are loaded through loadUsers and loadMediaAssets, one call per map,
                // before any PostFullJoin is built; the second pass then only does lookups.
                target.loadUsers(connection, _collectionUserPostAuthorEntity)

                target.loadUsers(connection, _collectionUserPostFirstLikedEntity)
                target.loadUsers(connection, _collectionUserPostFirstDislikedEntity)

                target.loadMediaAssets(connection, _collectionLastGoodMediaAssets)
                val _result = mutableListOf<PostFullJoin>()

                while (_stmt.step()) {

                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)

                    val _tmpUserId: Long

                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    val _tmpGuid: String

                    _tmpGuid = _stmt.getText(_columnIndexOfGuid)
                    val _tmpBody: String?

                    if (_stmt.isNull(_columnIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_columnIndexOfBody)
                    }

                    val _tmpLikesCount: Int

                    // Counts are read as Long and narrowed with toInt, so values outside the Int
                    // range wrap.
                    _tmpLikesCount = _stmt.getLong(_columnIndexOfLikesCount).toInt()
                    val _tmpDislikesCount: Int

                    _tmpDislikesCount = _stmt.getLong(_columnIndexOfDislikesCount).toInt()

                    val _tmpCommentsCount: Int

                    _tmpCommentsCount = _stmt.getLong(_columnIndexOfCommentsCount).toInt()

                    val _tmpStatus: PostStatus

                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfStatus)
                    _tmpStatus = target.commonEnumsConverter.fromStringToPostStatus(_tmp)

                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                    }

                    // createdAt and updatedAt must convert to a non-null Instant. A null column or
                    // a null conversion throws IllegalStateException with this message and ends
                    // the whole query.
                    val _tmpCreatedAt: java.time.Instant = checkNotNull(target.instantLongConverter.formLongToInstant(_tmp_1)) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }

                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
                    }

                    val _tmpUpdatedAt: java.time.Instant = checkNotNull(target.instantLongConverter.formLongToInstant(_tmp_2)) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }

                    val _tmpLastActivityAt: java.time.Instant?

                    val _tmp_3: Long?
                    if (_stmt.isNull(_columnIndexOfLastActivityAt)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfLastActivityAt)
                    }

                    // Unlike the two timestamps above, lastActivityAt may stay null.
                    _tmpLastActivityAt = target.instantLongConverter.formLongToInstant(_tmp_3)

                    val _tmpIsFavorite: Boolean

                    val _tmp_4: Int

                    _tmp_4 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    // Flags are stored as integers: 0 reads as false, and any other value, such as
                    // 1 or 2, reads as true.
                    _tmpIsFavorite = _tmp_4 != 0
                    val _tmpHasLike: Boolean

                    val _tmp_5: Int

                    _tmp_5 = _stmt.getLong(_columnIndexOfHasLike).toInt()
                    _tmpHasLike = _tmp_5 != 0

                    val _tmpHasDislike: Boolean

                    val _tmp_6: Int

                    _tmp_6 = _stmt.getLong(_columnIndexOfHasDislike).toInt()
                    _tmpHasDislike = _tmp_6 != 0
                    val _tmpIsAbuseReported: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfIsAbuseReported).toInt()
                    _tmpIsAbuseReported = _tmp_7 != 0

                    val _tmpIsAllowedToDislike: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsAllowedToDislike).toInt()
                    _tmpIsAllowedToDislike = _tmp_8 != 0

                    val _tmpIsAllowedToComment: Boolean

                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfIsAllowedToComment).toInt()
                    _tmpIsAllowedToComment = _tmp_9 != 0

                    val _tmpFirstLikedId: Long?
                    if (_stmt.isNull(_columnIndexOfFirstLikedId)) {
                        _tmpFirstLikedId = null
                    } else {
                        _tmpFirstLikedId = _stmt.getLong(_columnIndexOfFirstLikedId)
                    }

                    val _tmpFirstDislikedId: Long?
                    if (_stmt.isNull(_columnIndexOfFirstDislikedId)) {
                        _tmpFirstDislikedId = null
                    } else {
                        _tmpFirstDislikedId = _stmt.getLong(_columnIndexOfFirstDislikedId)
                    }

                    val _tmpPostEntity: PostEntity

                    _tmpPostEntity = PostEntity(
                        _tmpId,
                        _tmpUserId,
                        _tmpGuid,
                        _tmpBody,
                        _tmpLikesCount,
                        _tmpDislikesCount,
                        _tmpCommentsCount,
                        _tmpStatus,
                        _tmpCreatedAt,
                        _tmpUpdatedAt,
                        _tmpLastActivityAt,
                        _tmpIsFavorite,
                        _tmpHasLike,
                        _tmpHasDislike,
                        _tmpIsAbuseReported,
                        _tmpIsAllowedToDislike,
                        _tmpIsAllowedToComment,
                        _tmpFirstLikedId,
                        _tmpFirstDislikedId
                    )

                    val _tmpUserPostAuthorEntityCollection: UserCoreEntity?

                    val _tmpKey_4 = _stmt.getLong(_columnIndexOfUserId)
                    // An author missing from the loaded map gives a null author rather than an
                    // error.
                    _tmpUserPostAuthorEntityCollection = _collectionUserPostAuthorEntity.get(_tmpKey_4)

                    val _tmpUserPostFirstLikedEntityCollection: UserCoreEntity?

                    val _tmpKey_5: Long? = if (_stmt.isNull(_columnIndexOfFirstLikedId)) null else _stmt.getLong(_columnIndexOfFirstLikedId)
                    // A null liked or disliked id skips the lookup and leaves that user null.
                    if (_tmpKey_5 != null) {
                        _tmpUserPostFirstLikedEntityCollection = _collectionUserPostFirstLikedEntity.get(_tmpKey_5)
                    } else {
                        _tmpUserPostFirstLikedEntityCollection = null
                    }

                    val _tmpUserPostFirstDislikedEntityCollection: UserCoreEntity?

                    val _tmpKey_6: Long? = if (_stmt.isNull(_columnIndexOfFirstDislikedId)) null else _stmt.getLong(_columnIndexOfFirstDislikedId)
                    if (_tmpKey_6 != null) {
                        _tmpUserPostFirstDislikedEntityCollection = _collectionUserPostFirstDislikedEntity.get(_tmpKey_6)
                    } else {
                        _tmpUserPostFirstDislikedEntityCollection = null
                    }

                    val _tmpLastGoodMediaAssetsCollection: MutableList<MediaAssetEntity>

                    val _tmpKey_7 = _stmt.getLong(_columnIndexOfId)
                    // The first pass gave every post id a list, so this check holds for each row
                    // read in both passes.
                    _tmpLastGoodMediaAssetsCollection = checkNotNull(_collectionLastGoodMediaAssets.get(_tmpKey_7)) { "Required value was null." }
                    _result.add(

                        PostFullJoin(
                            _tmpPostEntity,
                            _tmpUserPostAuthorEntityCollection,
                            _tmpUserPostFirstLikedEntityCollection,
                            _tmpUserPostFirstDislikedEntityCollection,
                            _tmpLastGoodMediaAssetsCollection
                        )
                    )
                }
                // Returns the posts in query order; an empty result set gives an empty list.
                _result
            }
        }

        // Cancels a single channel with the throwable as cause; an exception from cancelConsumed
        // propagates to the caller.
        20 -> {
            val target = target as ReceiveChannel<*>
            val cause = p1 as Throwable

            target.cancelConsumed(cause)
            Unit
        }

        // Cancels every channel even when some of them throw. The first exception is kept and
        // later ones are attached to it as suppressed. Example: if the second and third of three
        // channels throw, the second's exception is thrown with the third's suppressed. With no
        // channels or no failures, Unit is returned.
        21 -> {
            val target = target as Array<ReceiveChannel<*>>
            val cause = p1 as Throwable

            var throwable: Throwable? = null

            for (c in target) {
                try {
                    c.cancelConsumed(cause)
                } catch (t: Throwable) {
                    if (throwable == null) {
                        throwable = t
                    } else {
                        throwable.addSuppressed(t)
                    }
                }
            }
            if (throwable != null) {
                throw throwable // collected at least one exception from cancel, rethrow it
            }
            Unit
        }

        // Same tint update as kind 15, but on the registration form's password field.
        22 -> {
            val target = target as FragmentByEmailUserRegisterBinding
            val password = p1 as String

            target.form.registerPasswordTil.setPasswordEndIconTint(password)
            Unit
        }

        // Runs the fragment's validator; the argument is ignored.
        23 -> {
            val target = target as RegisterByEmailUserFragment

            target.validator.validate()
            Unit
        }

        // Reducer that stores the expand state in the calendar widget. If the CALENDAR entry is
        // missing or is not a TrainingCalendarDelegateItem, the state is returned unchanged.
        24 -> {
            val target = target as CalendarExpandState
            val context = p1 as IntentContext<ViewState, *>
            val recv = context.state as ViewState
            val widget = recv.widgetDelegateItems[WidgetType.CALENDAR] as? TrainingCalendarDelegateItem

            if (widget == null) context.state else {
                val recv_1 = context.state as ViewState
                recv_1.updateWidgetType(WidgetType.CALENDAR, widget.copy(calendarState = target))
            }
        }

        // Reducer that sets the active course item and keeps all other fields.
        25 -> {
            val target = target as TrainingCourseDelegateItem
            val context = p1 as IntentContext<ViewState, *>
            val recv = context.state as ViewState

            recv.copy(activeCourseInfoDelegateItem = target)
        }

        // Removal runs before the update, so the map's entries are applied to a state already
        // cleared of the measurement widget types.
        26 -> {
            val target = target as LinkedHashMap<WidgetType, AdapterDelegateItem>
            val context = p1 as IntentContext<ViewState, *>
            (context
                .state as ViewState)
                .removeWidgetTypes(MobileWidgets.measurementsWidgets)
                .updateWidgetTypes(target)
        }

        // Kinds 27 and 28 place the given item under MUSCLE_MODEL_ANALYTICS and ADVICES
        // respectively.
        27 -> {
            val target = target as AdapterDelegateItem
            val context = p1 as IntentContext<ViewState, *>

            (context.state as ViewState).updateWidgetType(WidgetType.MUSCLE_MODEL_ANALYTICS, target)
        }

        28 -> {
            val target = target as WidgetRecommendationDelegateItem
            val context = p1 as IntentContext<ViewState, *>
            (context.state as ViewState).updateWidgetType(WidgetType.ADVICES, target)
        }

        else -> {
            // Any kind outside 0 to 28 lands here, so its target must be a
            // DashboardNextButtonDelegateItem or the cast throws; this reducer sets the
            // next-button item.
            val target = target as DashboardNextButtonDelegateItem
            val context = p1 as IntentContext<ViewState, *>
            (context.state as ViewState).copy(nextButtonDelegateItem = target)
        }
    }
}
