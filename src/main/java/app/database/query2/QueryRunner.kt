/*
 * Runs one SQL statement on a given SQLite connection and turns its outcome into a Kotlin value,
 * with the branch picked by the integer kind. Each branch follows the same path: prepare the SQL,
 * bind every element of args to positional parameters starting at 1, then either step once and
 * ignore any rows, or step repeatedly and collect every row into a fresh list. Row branches map
 * columns to BlockedUserEntity, ChatEntity, ChatListServerStateEntity,
 * TrainingCourseEntity.InternalSyncId, TrainingDayExerciseId or plain Long values. The prepared
 * statement is closed in a finally block on every path, including a failed bind or read. The
 * instance holds only its three constructor values and keeps no state between invocations.
 */
package app.database.query2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.database.data.chat.ChatEntity
import fitness.online.app.database.data.chat.ChatListServerStateEntity
import fitness.online.app.database.data.training.course.TrainingCourseEntity
import fitness.online.app.database.data.user.blacklist.BlockedUserEntity

/**
 * Runs one of several prepared queries, chosen by [kind], binding [args] in order
 * and returning either the mapped rows or [Unit].
 */
class QueryRunner(
    val kind: Int,
    val sql: String,
    val args: List<*>,
) : (SQLiteConnection) -> Any {
    /**
     * Returns a MutableList for kinds 0, 2, 7, 9, 10, 12, 13, 15 and 16, and Unit for every other
     * kind. The declared type is Any, so the caller must know which kind it built in order to cast
     * the result. An empty result set still yields an empty list, never Unit, so a list kind can
     * be told apart from a write kind by type alone.
     */
    override fun invoke(connection: SQLiteConnection): Any {
        // Only 0 through 17 have their own branches. Every other value, including negative ones
        // and 18 upward, falls to the else branch, which binds arguments as text and steps once.
        when (kind) {
            // Reads blocked-user rows into BlockedUserEntity objects, one per result row, in the
            // order the query returns them.
            0 -> {
                // prepare sits outside the try, so if the SQL fails to compile there is no
                // statement to close and the exception propagates at once.
                val _stmt = connection.prepare(sql)
                try {
                    // SQLite parameters are numbered from 1, so the counter starts at 1 and
                    // follows list order: args[0] binds to ?1, args[1] to ?2, and so on.
                    var _argIndex = 1
                    for (_arg in args) {
                        // Any Number is accepted and converted with toLong, so an Int 5 binds as 5
                        // and a Double 3.7 binds as 3. A non-Number or null element fails the
                        // cast, and the finally block still closes the statement.
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    // Column positions are resolved by name once, before the first step, and
                    // reused for every row. If the result lacks any of these seven names, the
                    // lookup throws before any row is read. The SELECT may list the columns in any
                    // order, but it must keep these exact names.
                    val _columnIndexOfBlacklistedUserId =
                            getColumnIndexOrThrow(_stmt,
                            "blacklisted_user_id")
                    val _columnIndexOfRecordId =
                            getColumnIndexOrThrow(_stmt, "record_id")
                    val _columnIndexOfBlockFull =
                            getColumnIndexOrThrow(_stmt, "block_full")
                    val _columnIndexOfBlockPosts =
                            getColumnIndexOrThrow(_stmt, "block_posts")
                    val _columnIndexOfBlockPersonalMessages =
                            getColumnIndexOrThrow(_stmt,
                            "block_personal_messages")
                    val _columnIndexOfBlockAnyComments =
                            getColumnIndexOrThrow(_stmt, "block_any_comments")
                    val _columnIndexOfBlockMyPostsComments =
                            getColumnIndexOrThrow(_stmt,
                            "block_my_posts_comments")
                    // A fresh list on each call, so repeated invocations never share or accumulate
                    // results.
                    val _result = mutableListOf<BlockedUserEntity>()
                    // step returns true while a row is available and false once the rows are
                    // exhausted, so zero matching rows leave the loop at once and return an empty
                    // list.
                    while (_stmt.step()) {
                        val _item: BlockedUserEntity
                        val _tmpBlacklistedUserId: Long
                        _tmpBlacklistedUserId = _stmt.getLong(_columnIndexOfBlacklistedUserId)
                        val _tmpRecordId: Long
                        _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
                        val _tmpBlockFull: Boolean
                        val _tmp: Int
                        // Flag columns are read as integers, and any nonzero value counts as true:
                        // a stored 1 gives true and 0 gives false. The four flags below follow the
                        // same rule.
                        _tmp = _stmt.getLong(_columnIndexOfBlockFull).toInt()
                        _tmpBlockFull = _tmp != 0
                        val _tmpBlockPosts: Boolean
                        val _tmpBlockPostsInt: Int
                        _tmpBlockPostsInt = _stmt.getLong(_columnIndexOfBlockPosts).toInt()
                        _tmpBlockPosts = _tmpBlockPostsInt != 0
                        val _tmpBlockPersonalMessages: Boolean
                        val _tmpBlockPersonalMessagesInt: Int
                        _tmpBlockPersonalMessagesInt = _stmt.getLong(_columnIndexOfBlockPersonalMessages).toInt()
                        _tmpBlockPersonalMessages = _tmpBlockPersonalMessagesInt != 0
                        val _tmpBlockAnyComments: Boolean
                        val _tmpBlockAnyCommentsInt: Int
                        _tmpBlockAnyCommentsInt = _stmt.getLong(_columnIndexOfBlockAnyComments).toInt()
                        _tmpBlockAnyComments = _tmpBlockAnyCommentsInt != 0
                        val _tmpBlockMyPostsComments: Boolean
                        val _tmpBlockMyPostsCommentsInt: Int
                        _tmpBlockMyPostsCommentsInt = _stmt.getLong(_columnIndexOfBlockMyPostsComments).toInt()
                        _tmpBlockMyPostsComments = _tmpBlockMyPostsCommentsInt != 0
                        // Constructor arguments are positional, so their order here must match the
                        // BlockedUserEntity constructor rather than the column order in the
                        // result.
                        _item =
                                BlockedUserEntity(_tmpBlacklistedUserId,
                                _tmpRecordId,
                                _tmpBlockFull, _tmpBlockPosts,
                                _tmpBlockPersonalMessages,
                                _tmpBlockAnyComments,
                                _tmpBlockMyPostsComments)
                        _result.add(_item)
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Binds numeric arguments and steps exactly once, discarding the boolean that step
            // returns. Control then leaves the when and reaches the final return of Unit.
            1 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    // A single step runs a data-changing statement to completion. If the SQL were
                    // a query, only its first row would be produced, and it would not be read.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Collects the first column of each row as a Long.
            2 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    val _result = mutableListOf<Long>()
                    while (_stmt.step()) {
                        val _item: Long
                        // The value is read by position 0, not by name, so the query must put the
                        // wanted value in its first column.
                        _item = _stmt.getLong(0)
                        _result.add(_item)
                    }
                    // Each Long is boxed into the list in row order, and duplicates are kept as
                    // they come.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Same bind-and-step-once path as kind 1. Only the sql text supplied to the
            // constructor distinguishes it.
            3 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Another numeric-argument write path that returns Unit. Any row the statement yields
            // is ignored.
            4 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Steps once with numeric bindings, exactly as kinds 1, 3 and 4 do.
            5 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // A numeric-binding, single-step branch whose result is discarded.
            6 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Produces one InternalSyncId per row from two columns read by position, so the query
            // must select the record id first and the internal id second.
            7 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    val _result = mutableListOf<TrainingCourseEntity.InternalSyncId>()
                    while (_stmt.step()) {
                        val _item: TrainingCourseEntity.InternalSyncId
                        val _tmpRecordId: Long
                        // Column 0 is read without a null check because the record id is held as a
                        // non-null Long.
                        _tmpRecordId = _stmt.getLong(0)
                        // Column 1 may be NULL. isNull is checked first so that the Long? becomes
                        // null rather than a read value.
                        val _tmpInternalId: Long?
                        if (_stmt.isNull(1)) {
                            _tmpInternalId = null
                        } else {
                            _tmpInternalId = _stmt.getLong(1)
                        }
                        // Builds the pair in constructor order: record id first, then the nullable
                        // internal id.
                        _item = TrainingCourseEntity.InternalSyncId(_tmpRecordId,
                                _tmpInternalId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Single-step write with numeric arguments, returning Unit like the other write kinds.
            8 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // The only branch whose arguments and results are TrainingDayExerciseId rather than
            // raw numbers.
            9 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        // Each argument is bound through its value property. A plain Long in args
                        // fails this cast, even though it would bind in the numeric branches.
                        _stmt.bindLong(_argIndex, (_arg as TrainingDayExerciseId).value)
                        _argIndex++
                    }
                    val _result = mutableListOf<TrainingDayExerciseId>()
                    while (_stmt.step()) {
                        val _item: TrainingDayExerciseId
                        val _tmp: Long
                        _tmp = _stmt.getLong(0)
                        // Wraps the raw column-0 Long, so a row holding 42 becomes
                        // TrainingDayExerciseId(42).
                        _item = TrainingDayExerciseId(_tmp)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Maps each row to a ChatEntity. Kinds 12 and 13 repeat this exact mapping, so a
            // change to ChatEntity's columns must be made in all three branches.
            10 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    // All six names must be present in the result, or the lookup throws before any
                    // row is read.
                    val _columnIndexOfChatId =
                            getColumnIndexOrThrow(_stmt, "chat_id")
                    val _columnIndexOfUserId =
                            getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfCreateStatus =
                            getColumnIndexOrThrow(_stmt, "create_status")
                    val _columnIndexOfLocalReadExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "local_read_external_id")
                    val _columnIndexOfPeerDisplayedExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "peer_displayed_external_id")
                    val _columnIndexOfIsDeleted =
                            getColumnIndexOrThrow(_stmt, "is_deleted")
                    val _result = mutableListOf<ChatEntity>()
                    while (_stmt.step()) {
                        val _item: ChatEntity
                        val _tmpChatId: Long
                        _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
                        val _tmpUserId: Long
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                        val _tmpCreateStatus: String
                        // create_status is read as text and passed on as a non-null String, with
                        // no isNull check.
                        _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
                        // The two external-id columns are nullable. A NULL column yields a null
                        // Long? rather than a number.
                        val _tmpLocalReadExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
                            _tmpLocalReadExternalId = null
                        } else {
                            _tmpLocalReadExternalId =
                                    _stmt.getLong(_columnIndexOfLocalReadExternalId)
                        }
                        val _tmpPeerDisplayedExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
                            _tmpPeerDisplayedExternalId = null
                        } else {
                            _tmpPeerDisplayedExternalId =
                                    _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp: Int
                        // is_deleted follows the nonzero-is-true rule, so a stored 0 gives false
                        // and any other integer gives true.
                        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                        _tmpIsDeleted = _tmp != 0
                        // Argument order matches the ChatEntity constructor: chat id, user id,
                        // status, the two nullable ids, then the deleted flag.
                        _item =
                                ChatEntity(_tmpChatId, _tmpUserId,
                                _tmpCreateStatus,
                                _tmpLocalReadExternalId,
                                _tmpPeerDisplayedExternalId,
                                _tmpIsDeleted)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Numeric bindings, one step, result discarded.
            11 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Same ChatEntity mapping as kind 10. Only the SQL differs.
            12 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    val _columnIndexOfChatId =
                            getColumnIndexOrThrow(_stmt, "chat_id")
                    val _columnIndexOfUserId =
                            getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfCreateStatus =
                            getColumnIndexOrThrow(_stmt, "create_status")
                    val _columnIndexOfLocalReadExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "local_read_external_id")
                    val _columnIndexOfPeerDisplayedExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "peer_displayed_external_id")
                    val _columnIndexOfIsDeleted =
                            getColumnIndexOrThrow(_stmt, "is_deleted")
                    val _result = mutableListOf<ChatEntity>()
                    while (_stmt.step()) {
                        val _item: ChatEntity
                        val _tmpChatId: Long
                        _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
                        val _tmpUserId: Long
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                        val _tmpCreateStatus: String
                        _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
                        val _tmpLocalReadExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
                            _tmpLocalReadExternalId = null
                        } else {
                            _tmpLocalReadExternalId =
                                    _stmt.getLong(_columnIndexOfLocalReadExternalId)
                        }
                        val _tmpPeerDisplayedExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
                            _tmpPeerDisplayedExternalId = null
                        } else {
                            _tmpPeerDisplayedExternalId =
                                    _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                        _tmpIsDeleted = _tmp != 0
                        _item =
                                ChatEntity(_tmpChatId, _tmpUserId,
                                _tmpCreateStatus,
                                _tmpLocalReadExternalId,
                                _tmpPeerDisplayedExternalId,
                                _tmpIsDeleted)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // A third copy of the ChatEntity mapping used by kinds 10 and 12.
            13 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    val _columnIndexOfChatId =
                            getColumnIndexOrThrow(_stmt, "chat_id")
                    val _columnIndexOfUserId =
                            getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfCreateStatus =
                            getColumnIndexOrThrow(_stmt, "create_status")
                    val _columnIndexOfLocalReadExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "local_read_external_id")
                    val _columnIndexOfPeerDisplayedExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "peer_displayed_external_id")
                    val _columnIndexOfIsDeleted =
                            getColumnIndexOrThrow(_stmt, "is_deleted")
                    val _result = mutableListOf<ChatEntity>()
                    while (_stmt.step()) {
                        val _item: ChatEntity
                        val _tmpChatId: Long
                        _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
                        val _tmpUserId: Long
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                        val _tmpCreateStatus: String
                        _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
                        val _tmpLocalReadExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
                            _tmpLocalReadExternalId = null
                        } else {
                            _tmpLocalReadExternalId =
                                    _stmt.getLong(_columnIndexOfLocalReadExternalId)
                        }
                        val _tmpPeerDisplayedExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
                            _tmpPeerDisplayedExternalId = null
                        } else {
                            _tmpPeerDisplayedExternalId =
                                    _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                        _tmpIsDeleted = _tmp != 0
                        _item =
                                ChatEntity(_tmpChatId, _tmpUserId,
                                _tmpCreateStatus,
                                _tmpLocalReadExternalId,
                                _tmpPeerDisplayedExternalId,
                                _tmpIsDeleted)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Single-step write with numeric arguments.
            14 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Maps each row to a ChatListServerStateEntity built from six named columns.
            15 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    // A missing name throws here before stepping. Column order in the SELECT does
                    // not matter.
                    val _columnIndexOfUserId =
                            getColumnIndexOrThrow(_stmt, "user_id")
                    val _columnIndexOfLastReadExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "last_read_external_id")
                    val _columnIndexOfPeerDisplayedExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "peer_displayed_external_id")
                    val _columnIndexOfServerLastMessageExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "server_last_message_external_id")
                    val _columnIndexOfFirstUnreadExternalId =
                            getColumnIndexOrThrow(_stmt,
                            "first_unread_external_id")
                    val _columnIndexOfServerUnreadCount =
                            getColumnIndexOrThrow(_stmt,
                            "server_unread_count")
                    val _result = mutableListOf<ChatListServerStateEntity>()
                    while (_stmt.step()) {
                        val _item: ChatListServerStateEntity
                        val _tmpUserId: Long
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                        // Four of the six fields are nullable Longs, each checked with isNull
                        // before it is read.
                        val _tmpLastReadExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfLastReadExternalId)) {
                            _tmpLastReadExternalId = null
                        } else {
                            _tmpLastReadExternalId =
                                    _stmt.getLong(_columnIndexOfLastReadExternalId)
                        }
                        val _tmpPeerDisplayedExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
                            _tmpPeerDisplayedExternalId = null
                        } else {
                            _tmpPeerDisplayedExternalId =
                                    _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
                        }
                        val _tmpServerLastMessageExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfServerLastMessageExternalId)) {
                            _tmpServerLastMessageExternalId = null
                        } else {
                            _tmpServerLastMessageExternalId =
                                    _stmt.getLong(_columnIndexOfServerLastMessageExternalId)
                        }
                        val _tmpFirstUnreadExternalId: Long?
                        if (_stmt.isNull(_columnIndexOfFirstUnreadExternalId)) {
                            _tmpFirstUnreadExternalId = null
                        } else {
                            _tmpFirstUnreadExternalId =
                                    _stmt.getLong(_columnIndexOfFirstUnreadExternalId)
                        }
                        // server_unread_count and user_id are read without a null check because
                        // the entity holds them as non-null Longs.
                        val _tmpServerUnreadCount: Long
                        _tmpServerUnreadCount = _stmt.getLong(_columnIndexOfServerUnreadCount)
                        // Constructor order: user id, the four nullable external ids, then the
                        // unread count.
                        _item =
                                ChatListServerStateEntity(_tmpUserId,
                                _tmpLastReadExternalId,
                                _tmpPeerDisplayedExternalId,
                                _tmpServerLastMessageExternalId,
                                _tmpFirstUnreadExternalId,
                                _tmpServerUnreadCount)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Binds text arguments and collects column 0 of each row as a Long.
            16 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        // Arguments must be Strings. A number in args fails this cast instead of
                        // being converted to text.
                        _stmt.bindText(_argIndex, _arg as String)
                        _argIndex++
                    }
                    val _result = mutableListOf<Long>()
                    while (_stmt.step()) {
                        val _item: Long
                        // Read by position, so the Long must come first in the SELECT.
                        _item = _stmt.getLong(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // The last numeric-argument write branch. Its behaviour is identical to kind 1.
            17 -> {
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        _stmt.bindLong(_argIndex, (_arg as Number).toLong())
                        _argIndex++
                    }
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Handles every kind without its own branch: it binds each argument as text, steps
                // once and returns Unit.
                val _stmt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_arg in args) {
                        // A non-String element fails the cast, and the statement is still closed
                        // by the finally block below.
                        _stmt.bindText(_argIndex, _arg as String)
                        _argIndex++
                    }
                    // The boolean from step is ignored, so a statement that yields rows still
                    // returns only Unit.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        }
        // Reached only by the single-step branches, because every list branch returns from inside
        // its try block.
        return Unit
    }
}
