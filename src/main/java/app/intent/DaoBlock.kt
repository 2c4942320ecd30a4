/*
 * Packs many small callbacks into one Function1 and picks the branch by kind, with originalFunc
 * and target holding the values that branch captured and p1 the value given at call time. Database
 * branches take p1 as an SQLiteConnection. They either pass target to a Room DAO adapter to
 * insert, upsert or delete it, or they run a query and map its rows into entities or a number.
 * Reducer branches take p1 as an Orbit IntentContext and return the result of a copy or update
 * call on its current state. The Compose gesture branches forward drag deltas, requests or
 * animation values. Every branch casts its inputs, so pairing a kind with objects of the wrong
 * types fails with ClassCastException when the instance is invoked.
 */
package app.intent

import android.net.Uri
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.ui.geometry.Offset
import androidx.paging.PagingData
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import fitness.online.app.activity.main.fragment.measurements.edit.Action
import fitness.online.app.activity.main.fragment.measurements.edit.ViewState
import fitness.online.app.activity.zenviLio.MyTrainingCoursesViewModel
import fitness.online.app.activity.prileTec.share.standard.ShareStandardSizeType
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.analytics.modelviewer.model.PersonNode
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.post.postnewcomments.PostNewCommentFlagEntity
import fitness.online.app.database.data.post.postnewcomments.PostNewCommentsFlagDao_Impl
import fitness.online.app.database.data.post.reaction.PostReactionDao_Impl
import fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingDao_Impl
import fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingEntity
import fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingFullJoin
import fitness.online.app.database.data.trainer.clients.TrainerClientRemoteKeyDao_Impl
import fitness.online.app.database.data.trainer.clients.TrainerClientRemoteKeyEntity
import fitness.online.app.database.data.training.course.TrainingCourseEntity
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.feature.handbook.data.local.dao.HandbookCategoryDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseFilterDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookFaqDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookFilterTagDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookMetadataDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookPharmacyDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductFilterDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductIngredientDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductTagDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookMetadataEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductIngredientEntity
import fitness.online.app.util.units.UserMeasurementValue

import java.time.Instant

import kotlin.jvm.functions.Function1

import org.orbitmvi.orbit.syntax.IntentContext

/**
 * kind is fixed at construction, so one instance always runs the same branch. What originalFunc
 * and target hold, and whether either may be null, depends only on that branch: a non-null cast on
 * a null value throws rather than passing null on.
 */
class DaoBlock(val kind: Int, val originalFunc: Any?, val target: Any?) : Function1<Any?, Any?> {
    /**
     * Casts such as List<Nothing> and Function1<Any?, Any?> are unchecked because of type erasure.
     * Only the outer type is verified at runtime; a list of the wrong element type is not caught
     * here and fails later, inside the adapter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Ignores p1 and always returns Unit, whatever the call on the queue returns.
            7 -> {
                originalFunc as BringIntoViewRequestPriorityQueue
                originalFunc.a.m(target as ContentInViewNode.Request)
                Unit
            }
            // p1 must be a DragEvent.DragDelta. Whether target.d is Horizontal decides which
            // Offset.a form wraps the scalar delta, and the resulting offset goes to the nested
            // scroll scope with 1 as the first argument.
            9 -> {
                target as ScrollingLogic
                val delta = (p1 as DragEvent.DragDelta).a
                val offset =
                    if (target.d == Orientation.Horizontal) Offset.a(delta, 1, 0.0f) else Offset.a(delta, 2, 0.0f)
                (originalFunc as NestedScrollScope).b(1, offset)
                Unit
            }
            // target.X picks -1.0f or 1.0f as the first argument to Offset.i together with the
            // delta. target.R then picks which half of the packed result is sent to the drag scope
            // as a Float.
            8 -> {
                originalFunc as DragScope
                target as DraggableNode
                val delta = (p1 as DragEvent.DragDelta).a
                val offset = Offset.i(if (target.X) -1.0f else 1.0f, delta)
                // Vertical selects the y half and any other orientation selects x. For example, a
                // packed offset of x = 3f and y = -2f sends -2f when vertical and 3f otherwise.
                val orientation = target.R
                // Packed offset: x in the high 32 bits, y in the low 32 bits
                originalFunc.a(
                    Float.fromBits(
                        (if (orientation == Orientation.Vertical) offset and 0xffffffffL else offset shr 32).toInt(),
                    ),
                )
                Unit
            }
            10 -> {
                originalFunc as UpdatableAnimationState
                val function = target as Function1<Any?, Any?>
                val value = originalFunc.e
                // The stored value is cleared before the callback runs. A read of e from inside
                // the callback therefore sees 0.0f and not the value being delivered.
                originalFunc.e = 0.0f
                function.invoke(value)
                Unit
            }
            // Upserts a single remote-key entity on the caller's connection and returns Unit.
            13 -> {
                originalFunc as TrainerClientRemoteKeyDao_Impl
                originalFunc.upsertAdapter.upsert(
                    p1 as SQLiteConnection,
                    target as TrainerClientRemoteKeyEntity,
                )
                Unit
            }
            // Runs a caller-supplied raw query in two passes. The first pass collects the related
            // ids from every row. The DAO's loaders then receive those keyed maps, and the second
            // pass joins each row with the looked-up entities.
            12 -> {
                target as TrainerClientFilterMappingDao_Impl
                val connection = p1 as SQLiteConnection
                // Both the SQL text and its arguments come from the same RoomRawQuery. The binding
                // function is applied to the prepared statement before any column is read.
                val sql: String = (originalFunc as RoomRawQuery).sql
                val stmt = connection.prepare(sql)
                (originalFunc as RoomRawQuery).getBindingFunction().invoke(stmt)
                // The finally block closes the statement on success and also when a column lookup,
                // a loader or a constructor throws.
                try {
                    // getColumnIndexOrThrow throws when the query does not return the named
                    // column, so the raw query must select all six mapping columns.
                    val filterKey = getColumnIndexOrThrow(stmt, "filter_key")
                    val courseIdIdx = getColumnIndexOrThrow(stmt, "course_id")
                    val invoiceIdIdx = getColumnIndexOrThrow(stmt, "invoice_id")
                    val clientIdIdx = getColumnIndexOrThrow(stmt, "client_id")
                    val positionIdx = getColumnIndexOrThrow(stmt, "position")
                    val insertedAtIdx = getColumnIndexOrThrow(stmt, "inserted_at")
                    // There is one map per related table, keyed by the row's id for that table.
                    // Because they are LongSparseArrays, duplicate ids collapse: two rows that
                    // both carry client_id 5 produce one key, and both items later share whatever
                    // the map holds for 5.
                    val _collectionCourseEntity =
                        LongSparseArray<TrainingCourseEntity?>()
                    val _collectionInvoiceEntity =
                        LongSparseArray<ServiceInvoiceEntity?>()
                    val _collectionUser_data_core =
                        LongSparseArray<UserCoreEntity?>()
                    val _collectionUser_data_client =
                        LongSparseArray<UserClientDataEntity?>()
                    // This pass reads only the key columns and builds no entities.
                    while (stmt.U()) {
                        val _key: Long = stmt.getLong(courseIdIdx)
                        _collectionCourseEntity.f(_key, null)
                        val _key_1: Long = stmt.getLong(invoiceIdIdx)
                        _collectionInvoiceEntity.f(_key_1, null)
                        val _key_2: Long = stmt.getLong(clientIdIdx)
                        _collectionUser_data_core.f(_key_2, null)
                        val _key_3: Long = stmt.getLong(clientIdIdx)
                        _collectionUser_data_client.f(_key_3, null)
                    }
                    // reset() returns the statement to its start so the second loop can read the
                    // same rows again with the same bindings.
                    stmt.reset()
                    // The loaders get the connection and the maps filled above. The second pass
                    // reads the maps back, so each item sees whatever the loaders left under its
                    // key.
                    target.loadTrainingCourses(connection, _collectionCourseEntity)
                    target.loadServiceInvoices(connection, _collectionInvoiceEntity)
                    target.loadUserCore(connection, _collectionUser_data_core)
                    target.loadUserClientData(connection, _collectionUser_data_client)
                    val _result: MutableList<TrainerClientFilterMappingFullJoin> =
                        mutableListOf<
                            TrainerClientFilterMappingFullJoin,
                        >()
                    // Builds one joined item per row, in the order the query returns them.
                    while (stmt.U()) {
                        val _item: TrainerClientFilterMappingFullJoin
                        val _tmpCollectionCourseEntity: TrainingCourseEntity?
                        val _tmpCollectionInvoiceEntity: ServiceInvoiceEntity?
                        val _tmpCollectionUser_data_core: UserCoreEntity?
                        val _tmpCollectionUser_data_client: UserClientDataEntity?
                        val _tmp: String
                        _tmp = stmt.getText(filterKey)
                        val _tmp_1: Long
                        _tmp_1 = stmt.getLong(courseIdIdx)
                        val _tmp_2: Long
                        _tmp_2 = stmt.getLong(invoiceIdIdx)
                        val _tmp_3: Long
                        _tmp_3 = stmt.getLong(clientIdIdx)
                        val _tmp_4: Long
                        _tmp_4 = stmt.getLong(positionIdx)
                        val _tmp_5: Long
                        _tmp_5 = stmt.getLong(insertedAtIdx)
                        // Arguments follow the column order filter_key, course_id, invoice_id,
                        // client_id, position, inserted_at. These six columns are read without
                        // null checks, unlike the nullable columns in the category query below.
                        val _tmpFilter: TrainerClientFilterMappingEntity =
                            TrainerClientFilterMappingEntity(
                                _tmp,
                                _tmp_1,
                                _tmp_2,
                                _tmp_3,
                                _tmp_4,
                                _tmp_5,
                            )
                        val _tmp_6: Long
                        _tmp_6 = stmt.getLong(courseIdIdx)
                        // LongSparseArray.get returns null for a key with no mapping, so the
                        // joined entity is null when nothing is stored under that id.
                        _tmpCollectionCourseEntity = _collectionCourseEntity.get(_tmp_6)
                        val _tmp_7: Long
                        _tmp_7 = stmt.getLong(invoiceIdIdx)
                        _tmpCollectionInvoiceEntity = _collectionInvoiceEntity.get(_tmp_7)
                        val _tmp_8: Long
                        _tmp_8 = stmt.getLong(clientIdIdx)
                        // The user core and user client data lookups both use client_id, so one
                        // client id resolves both user records.
                        _tmpCollectionUser_data_core = _collectionUser_data_core.get(_tmp_8)
                        val _tmp_9: Long
                        _tmp_9 = stmt.getLong(clientIdIdx)
                        _tmpCollectionUser_data_client = _collectionUser_data_client.get(_tmp_9)
                        _item =
                            TrainerClientFilterMappingFullJoin(
                                _tmpFilter,
                                _tmpCollectionCourseEntity,
                                _tmpCollectionInvoiceEntity,
                                _tmpCollectionUser_data_core,
                                _tmpCollectionUser_data_client,
                            )
                        _result.add(_item)
                    }
                    // When the query returns no rows, both loops are skipped and the result is an
                    // empty list.
                    _result
                } finally {
                    stmt.close()
                }
            }
            // Returns whatever updateFrame returns for this view and node; p1 is ignored.
            11 -> {
                FitnessModelView.updateFrame(
                    originalFunc as FitnessModelView,
                    target as PersonNode,
                )
            }
            // The current state is read from the Orbit context. The captured size type and Uri are
            // passed along with three false flags, and 7 is passed as given in the last position.
            3 -> {
                fitness.online.app.activity.prileTec.share.standard.weak.ViewState.copyWithOverrides(
                    (p1 as IntentContext<*>).state as fitness.online.app.activity.prileTec.share.standard.weak.ViewState,
                    false,
                    false,
                    false,
                    originalFunc as ShareStandardSizeType,
                    target as Uri,
                    7,
                )
            }
            // Upserts a whole list in one adapter call and returns Unit.
            6 -> {
                originalFunc as PostReactionDao_Impl
                originalFunc.upsertAdapter.upsert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            // Inserts a list through the exercise DAO adapter; branches 18, 24, 16, 21, 28, 20, 23
            // and else follow the same pattern with their own DAO.
            17 -> {
                originalFunc as HandbookExerciseDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            // Same list insert as branch 17, using the exercise filter DAO.
            18 -> {
                originalFunc as HandbookExerciseFilterDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            // Same list insert, using the product DAO.
            24 -> {
                originalFunc as HandbookProductDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            // Inserts a list of categories; branch 15 inserts a single category through the same
            // adapter.
            16 -> {
                originalFunc as HandbookCategoryDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            21 -> {
                originalFunc as HandbookFilterTagDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            // Upserts a list of new-comment flags; branch 5 upserts a single flag through the same
            // adapter.
            4 -> {
                originalFunc as PostNewCommentsFlagDao_Impl
                originalFunc.upsertAdapter.upsert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            // Fetches at most one top-level category of the given post type, returning the entity
            // or null.
            14 -> {
                originalFunc as HandbookCategoryDao_Impl
                val postType = target as HandbookCategoryPostType
                val connection = p1 as SQLiteConnection
                // Among categories with no parent and a matching post type, the lowest weight wins
                // and title breaks ties. For example, with weights 10 "B", 10 "A" and 5 "C", "C"
                // is returned; without "C", "A" is returned.
                val _sql: String =
                    "\n        SELECT * FROM category \n        WHERE parent_id IS NULL \n        AND post_type = ? \n        ORDER BY weight ASC, title ASC \n        LIMIT 1\n        "
                val _stmt = connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // The enum goes through the DAO's converter and is passed with index 1, the
                    // position of the only placeholder in the query.
                    _stmt.a(
                        _argIndex,
                        originalFunc.__categoryPostTypeConverter().fromEnum(postType),
                    )
                    // Throws if the category table no longer has any of these eleven columns,
                    // before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfParentId: Int =
                        getColumnIndexOrThrow(_stmt, "parent_id")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfPostType: Int =
                        getColumnIndexOrThrow(_stmt, "post_type")
                    val _columnIndexOfWeight: Int =
                        getColumnIndexOrThrow(_stmt, "weight")
                    val _columnIndexOfPhoto: Int =
                        getColumnIndexOrThrow(_stmt, "photo")
                    val _columnIndexOfBackgroundPhoto: Int =
                        getColumnIndexOrThrow(_stmt, "background_photo")
                    val _columnIndexOfMaleBackgroundPhotoLight: Int =
                        getColumnIndexOrThrow(_stmt, "male_background_photo_light")
                    val _columnIndexOfMaleBackgroundPhotoDark: Int =
                        getColumnIndexOrThrow(_stmt, "male_background_photo_dark")
                    val _columnIndexOfFemaleBackgroundPhotoLight: Int =
                        getColumnIndexOrThrow(_stmt, "female_background_photo_light")
                    val _columnIndexOfFemaleBackgroundPhotoDark: Int =
                        getColumnIndexOrThrow(_stmt, "female_background_photo_dark")
                    val _result: HandbookCategoryEntity?
                    if (_stmt.U()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpParentId: Long?
                        if (_stmt.isNull(_columnIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
                        }
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmp: Int
                        // The post type is stored as an integer. It is read as a Long, narrowed to
                        // Int and mapped back through the same converter used for binding.
                        _tmp = _stmt.getLong(_columnIndexOfPostType).toInt()
                        val _tmpPostType: HandbookCategoryPostType =
                            originalFunc.__categoryPostTypeConverter().toEnumCategoryPostType(_tmp)
                        val _tmpWeight: Int
                        _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
                        val _tmpPhoto: String?
                        if (_stmt.isNull(_columnIndexOfPhoto)) {
                            _tmpPhoto = null
                        } else {
                            _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
                        }
                        val _tmpBackgroundPhoto: String?
                        if (_stmt.isNull(_columnIndexOfBackgroundPhoto)) {
                            _tmpBackgroundPhoto = null
                        } else {
                            _tmpBackgroundPhoto = _stmt.getText(_columnIndexOfBackgroundPhoto)
                        }
                        val _tmpMaleBackgroundPhotoLight: String?
                        if (_stmt.isNull(_columnIndexOfMaleBackgroundPhotoLight)) {
                            _tmpMaleBackgroundPhotoLight = null
                        } else {
                            _tmpMaleBackgroundPhotoLight = _stmt.getText(_columnIndexOfMaleBackgroundPhotoLight)
                        }
                        val _tmpMaleBackgroundPhotoDark: String?
                        if (_stmt.isNull(_columnIndexOfMaleBackgroundPhotoDark)) {
                            _tmpMaleBackgroundPhotoDark = null
                        } else {
                            _tmpMaleBackgroundPhotoDark = _stmt.getText(_columnIndexOfMaleBackgroundPhotoDark)
                        }
                        val _tmpFemaleBackgroundPhotoLight: String?
                        if (_stmt.isNull(_columnIndexOfFemaleBackgroundPhotoLight)) {
                            _tmpFemaleBackgroundPhotoLight = null
                        } else {
                            _tmpFemaleBackgroundPhotoLight = _stmt.getText(_columnIndexOfFemaleBackgroundPhotoLight)
                        }
                        val _tmpFemaleBackgroundPhotoDark: String?
                        if (_stmt.isNull(_columnIndexOfFemaleBackgroundPhotoDark)) {
                            _tmpFemaleBackgroundPhotoDark = null
                        } else {
                            _tmpFemaleBackgroundPhotoDark = _stmt.getText(_columnIndexOfFemaleBackgroundPhotoDark)
                        }
                        _result =
                            HandbookCategoryEntity(
                                _tmpId,
                                _tmpParentId,
                                _tmpTitle,
                                _tmpPostType,
                                _tmpWeight,
                                _tmpPhoto,
                                _tmpBackgroundPhoto,
                                _tmpMaleBackgroundPhotoLight,
                                _tmpMaleBackgroundPhotoDark,
                                _tmpFemaleBackgroundPhotoLight,
                                _tmpFemaleBackgroundPhotoDark,
                            )
                    } else {
                        // With no matching row the branch returns null and does not throw.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Copies the current state with the view model's current coursesFilter and the
            // captured paging data, passing 2 as given in the last position.
            2 -> {
                originalFunc as MyTrainingCoursesViewModel
                val data = target as PagingData<*>
                fitness.online.app.activity.zenviLio.ViewState.copyWith(
                    (p1 as IntentContext<*>).state as fitness.online.app.activity.zenviLio.ViewState,
                    false,
                    false,
                    originalFunc.coursesFilter,
                    data,
                    2,
                )
            }
            28 -> {
                originalFunc as HandbookProductIngredientDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            // Inserts a single metadata entity rather than a list.
            22 -> {
                originalFunc as HandbookMetadataDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as HandbookMetadataEntity,
                )
                Unit
            }
            // originalFunc carries the display text and target the Instant of the measurement.
            // Both go into the state copy with every other override null and 759 in the last
            // position.
            0 -> {
                val measuredAtText = originalFunc as String
                val measuredAt = target as Instant
                ViewState.copyWith(
                    (p1 as IntentContext<*>).state as ViewState,
                    false,
                    null,
                    null,
                    measuredAtText,
                    null,
                    null,
                    null,
                    null,
                    measuredAt,
                    null,
                    759,
                )
            }
            // The measure type comes from the captured action, and the new value from target.
            1 -> {
                val changed = originalFunc as Action.UpdateAction.OnMeasureChanged
                val value = target as UserMeasurementValue
                ((p1 as IntentContext<*>).state as ViewState).updateMeasureValue(changed.type, value)
            }
            // Upserts a single product filter entity.
            26 -> {
                originalFunc as HandbookProductFilterDao_Impl
                originalFunc.upsertAdapter.upsert(
                    p1 as SQLiteConnection,
                    target as HandbookProductFilterEntity,
                )
                Unit
            }
            // Deletes one ingredient entity through the DAO's delete adapter.
            27 -> {
                originalFunc as HandbookProductIngredientDao_Impl
                originalFunc.deleteAdapter.handle(
                    p1 as SQLiteConnection,
                    (target as HandbookProductIngredientEntity),
                )
                Unit
            }
            20 -> {
                originalFunc as HandbookFaqDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            // Unlike the other database branches, the connection here comes from target and the
            // map from p1.
            19 -> {
                originalFunc as HandbookExerciseFilterDao_Impl
                originalFunc.fetchRelatedEntities(
                    target as SQLiteConnection,
                    p1 as ArrayMap<*, *>,
                )
                Unit
            }
            // Upserts a single new-comment flag.
            5 -> {
                originalFunc as PostNewCommentsFlagDao_Impl
                originalFunc.upsertAdapter.upsert(
                    p1 as SQLiteConnection,
                    target as PostNewCommentFlagEntity,
                )
                Unit
            }
            // Runs a scalar query and returns its first column as a Float. The SQL text comes from
            // originalFunc and the arguments from the RoomRawQuery.
            25 -> {
                val sql = originalFunc as String
                target as RoomRawQuery
                val _cursor = (p1 as SQLiteConnection).prepare(sql)
                try {
                    target.getBindingFunction().invoke(_cursor)
                    // If _cursor.U() returns false the result is 0.0f. Otherwise column 0 is read
                    // as a Double and narrowed, so 2.5 becomes 2.5f.
                    if (_cursor.U()) _cursor.getDouble(0).toFloat() else 0.0f
                } finally {
                    _cursor.close()
                }
            }
            // Inserts a single category, unlike branch 16, which inserts a list.
            15 -> {
                originalFunc as HandbookCategoryDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as HandbookCategoryEntity,
                )
                Unit
            }
            // Inserts a list through the pharmacy DAO adapter.
            23 -> {
                originalFunc as HandbookPharmacyDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
            else -> {
                // Every kind outside 0–28 reaches this branch, so it only works when originalFunc
                // is the product tag DAO.
                originalFunc as HandbookProductTagDao_Impl
                originalFunc.insertAdapter.insert(
                    p1 as SQLiteConnection,
                    target as List<Nothing>,
                )
                Unit
            }
        }
}
