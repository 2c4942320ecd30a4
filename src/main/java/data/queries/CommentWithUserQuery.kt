/*
 * Reads comment rows, each paired with the user who owns it, as a function run on an SQLite
 * connection. Each call prepares the raw query, binds its arguments and steps the statement twice.
 * The first pass gathers each user_id from column 4 as a key of a LongSparseArray and hands that
 * map to the dao's relationship fetch. After a reset, the second pass builds a CommentEntity from
 * columns 0 to 7 and takes its user from the map. Both values of mode run the same steps, and the
 * statement is closed in finally whether the read succeeds or throws.
 */
package data.queries

import androidx.collection.LongSparseArray
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection

import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.database.data.post.comment.CommentDao_Impl
import fitness.online.app.database.data.post.comment.CommentEntity
import fitness.online.app.database.data.post.comment.CommentWithUserEntity
import fitness.online.app.database.data.user.core.entities.UserCoreEntity

import java.time.Instant

/**
 * Holds the raw query with its binding function, the dao whose converters and relationship fetch
 * the read depends on, and the mode that selects a branch.
 */
class CommentWithUserQuery(
    val query: RoomRawQuery,
    val dao: CommentDao_Impl,
    val mode: Int
) : (SQLiteConnection) -> List<CommentWithUserEntity> {
    override fun invoke(db: SQLiteConnection): List<CommentWithUserEntity> {
        return when (mode) {
            0 -> {
                val _stmt = db.prepare(query.sql)
                // Arguments must be bound before the first step, because the statement has no
                // values for its placeholders until this runs.
                query.getBindingFunction().invoke(_stmt)
        try {
            // First pass collects the user ids, second pass builds the rows with their users
            val _stmtRelationMap = LongSparseArray<UserCoreEntity?>()
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(4)
                // A null value only registers the key. Several comments with the same user_id
                // share one entry, so each user is requested once.
                _stmtRelationMap.put(_tmpKey, null)
            }
            // Reset rewinds to before the first row and keeps the bound arguments, so the second
            // pass sees the same rows in the same order.
            _stmt.reset()
            // This must run between the passes: the second pass takes users only from this map.
            dao.__fetchRelationshipuserAscomFitnessOnlineAppDatabaseDataUserCoreUserCoreEntity(db, _stmtRelationMap)
            val _result: MutableList<CommentWithUserEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: CommentWithUserEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(0)
                val _tmpGuid: String
                _tmpGuid = _stmt.getText(1)
                val _tmpPostId: Long
                _tmpPostId = _stmt.getLong(2)
                val _tmpCreatedAt: Instant?
                val _tmp: Long?
                if (_stmt.isNull(3)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(3)
                }
                // Column 3 is read as a nullable Long so that SQL NULL reaches the converter as
                // null instead of 0. createdAt is allowed to stay null.
                _tmpCreatedAt = dao.__instantLongConverter.formLongToInstant(_tmp)
                val _tmpUserId: Long
                _tmpUserId = _stmt.getLong(4)
                val _tmpStatus: CommentStatus
                val _tmp_1: String
                _tmp_1 = _stmt.getText(5)
                _tmpStatus = dao.__commonEnumsConverter.fromStringToCommentStatus(_tmp_1)
                val _tmpUpdatedAt: Instant
                val _tmp_2: Long?
                if (_stmt.isNull(6)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(6)
                }
                val _tmp_3: Instant? = dao.__instantLongConverter.formLongToInstant(_tmp_2)
                // updatedAt is required. If column 6 is NULL, or converts to null, checkNotNull
                // throws IllegalStateException and the whole read fails.
                _tmpUpdatedAt = checkNotNull(_tmp_3) {
                    "Expected NON-NULL 'java.time.Instant', but it was NULL."
                }
                val _tmpInvalidText: String?
                if (_stmt.isNull(7)) {
                    _tmpInvalidText = null
                } else {
                    _tmpInvalidText = _stmt.getText(7)
                }
                val _tmpComment: CommentEntity
                _tmpComment =
                    CommentEntity(_tmpId,_tmpGuid,_tmpPostId,_tmpCreatedAt,_tmpUserId,_tmpStatus,_tmpUpdatedAt,_tmpInvalidText)
                val _tmpUserEntity: UserCoreEntity?
                val _tmpKey_1: Long
                _tmpKey_1 = _stmt.getLong(4)
                // The key comes from the same column 4 the first pass collected, so every row
                // finds its key in the map. A key for which no user was found is still null.
                _tmpUserEntity = _stmtRelationMap.get(_tmpKey_1)
                if (_tmpUserEntity == null) {
                    // error throws IllegalStateException, so one comment whose user is missing
                    // aborts the whole list instead of being skipped.
                    error("Relationship item 'userEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'user_id' and entityColumn named 'user_id'.")
                }
                _item = CommentWithUserEntity(_tmpComment,_tmpUserEntity)
                _result.add(_item)
            }
            _result
        } finally {
            // Closing in finally releases the statement even when a converter, checkNotNull or
            // error throws midway.
            _stmt.close()
        }
            }
            else -> {
                // These are the same steps as mode 0, column for column.
                val _stmt = db.prepare(query.sql)
                query.getBindingFunction().invoke(_stmt)
        try {
            val _stmtRelationMap = LongSparseArray<UserCoreEntity?>()
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(4)
                _stmtRelationMap.put(_tmpKey, null)
            }
            _stmt.reset()
            dao.__fetchRelationshipuserAscomFitnessOnlineAppDatabaseDataUserCoreUserCoreEntity(db, _stmtRelationMap)
            val _result: MutableList<CommentWithUserEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: CommentWithUserEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(0)
                val _tmpGuid: String
                _tmpGuid = _stmt.getText(1)
                val _tmpPostId: Long
                _tmpPostId = _stmt.getLong(2)
                val _tmpCreatedAt: Instant?
                val _tmp: Long?
                if (_stmt.isNull(3)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(3)
                }
                _tmpCreatedAt = dao.__instantLongConverter.formLongToInstant(_tmp)
                val _tmpUserId: Long
                _tmpUserId = _stmt.getLong(4)
                val _tmpStatus: CommentStatus
                val _tmp_1: String
                _tmp_1 = _stmt.getText(5)
                _tmpStatus = dao.__commonEnumsConverter.fromStringToCommentStatus(_tmp_1)
                val _tmpUpdatedAt: Instant
                val _tmp_2: Long?
                if (_stmt.isNull(6)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(6)
                }
                val _tmp_3: Instant? = dao.__instantLongConverter.formLongToInstant(_tmp_2)
                _tmpUpdatedAt = checkNotNull(_tmp_3) {
                    "Expected NON-NULL 'java.time.Instant', but it was NULL."
                }
                val _tmpInvalidText: String?
                if (_stmt.isNull(7)) {
                    _tmpInvalidText = null
                } else {
                    _tmpInvalidText = _stmt.getText(7)
                }
                val _tmpComment: CommentEntity
                _tmpComment =
                    CommentEntity(_tmpId,_tmpGuid,_tmpPostId,_tmpCreatedAt,_tmpUserId,_tmpStatus,_tmpUpdatedAt,_tmpInvalidText)
                val _tmpUserEntity: UserCoreEntity?
                val _tmpKey_1: Long
                _tmpKey_1 = _stmt.getLong(4)
                _tmpUserEntity = _stmtRelationMap.get(_tmpKey_1)
                if (_tmpUserEntity == null) {
                    error("Relationship item 'userEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'user_id' and entityColumn named 'user_id'.")
                }
                _item = CommentWithUserEntity(_tmpComment,_tmpUserEntity)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
            }
        }
    }
}
