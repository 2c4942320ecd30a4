/*
 * Implements the flag DAO against a RoomDatabase. Each read prepares its SQL on the connection
 * that performSuspending passes in, binds any argument, steps once and maps column 0, then closes
 * the statement in finally. Both upserts share one adapter that pairs an INSERT with an UPDATE
 * keyed on post_id and runs inside a write transaction. The observed count comes from createFlow,
 * which watches post_new_comments, so it re-runs the query whenever that table changes. Booleans
 * are stored as integers 1 and 0, so no type converters are needed.
 */
package fitness.online.app.database.data.post.postnewcomments

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class PostNewCommentsFlagDao_Impl(
    __db: RoomDatabase,
) : PostNewCommentsFlagDao {
    private val __db: RoomDatabase

    private val __upsertAdapterOfPostNewCommentFlagEntity: EntityUpsertAdapter<PostNewCommentFlagEntity>

    init {
        this.__db = __db
        // The upsert adapter first tries the INSERT and, on a primary-key conflict for post_id,
        // runs the UPDATE with the same entity.
        this.__upsertAdapterOfPostNewCommentFlagEntity = EntityUpsertAdapter<PostNewCommentFlagEntity>(
            entityInsertAdapter = object : EntityInsertAdapter<PostNewCommentFlagEntity>() {
                override fun createQuery(): String =
                    "INSERT INTO `post_new_comments` (`post_id`,`has_new_comments`) VALUES (?,?)"

                override fun bind(statement: SQLiteStatement, entity: PostNewCommentFlagEntity) {
                    statement.bindLong(index = 1, value = entity.postId)
                    // true is stored as 1 and false as 0, matching the has_new_comments = 1 filter
                    // used by the count and first-id queries.
                    val _tmp: Int = if (entity.hasNewComments) 1 else 0
                    statement.bindLong(index = 2, value = _tmp.toLong())
                }
            },
            updateAdapter = object : EntityDeleteOrUpdateAdapter<PostNewCommentFlagEntity>() {
                override fun createQuery(): String =
                    "UPDATE `post_new_comments` SET `post_id` = ?,`has_new_comments` = ? WHERE `post_id` = ?"

                // post_id is bound twice, as the new value and as the WHERE key, so an update
                // never moves a flag to another post.
                override fun bind(statement: SQLiteStatement, entity: PostNewCommentFlagEntity) {
                    statement.bindLong(index = 1, value = entity.postId)
                    val _tmp: Int = if (entity.hasNewComments) 1 else 0
                    statement.bindLong(index = 2, value = _tmp.toLong())
                    statement.bindLong(index = 3, value = entity.postId)
                }
            },
        )
    }

    /**
     * Returns null when the post has no row, which the caller cannot tell apart from a NULL
     * column.
     */
    override suspend fun doesPostHaveNewComments(postId: Long): Boolean? = performSuspending(db =
        __db, isReadOnly = true, inTransaction = false) { _connection ->
        val _sql: String = "SELECT has_new_comments FROM post_new_comments WHERE post_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(index = _argIndex, value = postId)
            val _result: Boolean?
            if (_stmt.step()) {
                val _tmp: Int?
                if (_stmt.isNull(index = 0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(index = 0).toInt()
                }
                // Any non-zero value reads as true. For example, a stored 1 gives true, 0 gives
                // false and NULL stays null.
                _result = _tmp?.let { it != 0 }
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * LIMIT 1 without ORDER BY returns whichever flagged row SQLite yields first. It returns null
     * when no post is flagged.
     */
    override suspend fun getFirstNewCommentedPostId(): Long? = performSuspending(db = __db,
        isReadOnly = true, inTransaction = false) { _connection ->
        val _sql: String = "SELECT post_id FROM post_new_comments WHERE has_new_comments = 1 limit 1"
        val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
        try {
            val _result: Long?
            if (_stmt.step()) {
                if (_stmt.isNull(index = 0)) {
                    _result = null
                } else {
                    _result = _stmt.getLong(index = 0)
                }
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * The one-shot count is read as a Long and narrowed to Int.
     */
    override suspend fun getNewCommentedPostsCount(): Int? = performSuspending(db = __db,
        isReadOnly = true, inTransaction = false) { _connection ->
        val _sql: String = "SELECT count(post_id) FROM post_new_comments where has_new_comments = 1"
        val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
        try {
            val _result: Int?
            if (_stmt.step()) {
                val _tmp: Int?
                if (_stmt.isNull(index = 0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(index = 0).toInt()
                }
                _result = _tmp
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * The flow registers an observer on post_new_comments and emits a fresh count after each
     * change to that table.
     */
    override fun observeNewCommentedPostsCount(): Flow<Int> {
        val _sql: String = "SELECT count(post_id) FROM post_new_comments where has_new_comments = 1"
        return createFlow(db = __db, inTransaction = false, tableNames = arrayOf("post_new_comments"))
            { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            try {
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // A NULL or missing result is mapped to 0, so the flow's element type can stay
                    // non-null.
                    if (_stmt.isNull(index = 0)) {
                        _tmp = 0
                    } else {
                        _tmp = _stmt.getLong(index = 0).toInt()
                    }
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The whole list is written in one transaction, so a failure partway through leaves none of
     * its rows applied.
     */
    override suspend fun upsert(flags: List<PostNewCommentFlagEntity>) {
        performSuspending(db = __db, isReadOnly = false, inTransaction = true, block = {
            __upsertAdapterOfPostNewCommentFlagEntity.upsert(connection = it, entities = flags)
        })
    }

    override suspend fun upsert(flag: PostNewCommentFlagEntity) {
        performSuspending(db = __db, isReadOnly = false, inTransaction = true, block = {
            __upsertAdapterOfPostNewCommentFlagEntity.upsert(connection = it, entity = flag)
        })
    }

    /**
     * A single step runs the DELETE, and no rows are read back.
     */
    override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM post_new_comments"
        performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list because the entity has only Long and Boolean columns, which need
         * no converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
