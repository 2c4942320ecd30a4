/*
 * Stores the state of two unrelated single-argument callbacks in one set of fields, and the kind
 * chosen by the public constructor decides what each field means. For drawing, dao and style hold
 * the brush and draw style, and the two Longs hold the packed offset and size. For the query, the
 * same fields hold the DAO, the message type, the chat id and the upper external id. The query
 * path prepares a statement and binds three parameters. It then scans the rows once to collect
 * message ids, hands them to the DAO's media loader, rewinds, and maps the first row into a
 * ChatMessageFullJoin.
 */
package app.lambdas3

import androidx.collection.ArrayMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.chat.ChatMessageEntity
import fitness.online.app.database.data.chat.ChatMessageFullJoin
import fitness.online.app.database.data.media.MediaAssetEntity

// kind 0 draws the content and then the brush over it,
// kind 1 loads the newest message of a type in a chat whose external id is at most the given one
class ChatLastMessageQuery private constructor(
    val dao: Any,
    val style: Any,
    val chatId: Long,
    val beforeExternalId: Long,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * This is the query form. Its argument order differs from the private constructor: chatId
     * comes first here but third there, and the message type is stored in the style field.
     */
    constructor(chatId: Long, dao: ChatMessageDao_Impl, messageType: ChatMessageType, beforeExternalId: Long) :
        this(dao, messageType, chatId, beforeExternalId, 1)

    /**
     * This is the drawing form. Each Long carries two Float bit patterns and is stored in chatId
     * or beforeExternalId, and the brush is stored in dao.
     */
    constructor(brush: Brush, topLeft: Long, size: Long, drawStyle: DrawStyle) :
        this(brush, drawStyle, topLeft, size, 0)

    /**
     * Kind 0 returns Unit after drawing. Any other kind returns a ChatMessageFullJoin, or null
     * when no row matches.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // p1 must be the receiver that matches the kind. The field casts hold because each
            // public constructor pairs its kind with matching field types.
            p1 as ContentDrawScope
            dao as Brush
            style as DrawStyle
            // In drawRect the high 32 bits of each Long become x or width and the low 32 bits
            // become y or height. For example, a topLeft packed from 10f and 20f draws at
            // Offset(10f, 20f).
            p1.drawContent()
            // Both longs hold two packed floats: the top-left offset and the size
            p1.drawRect(
                dao,
                Offset(Float.fromBits((chatId ushr 32).toInt()), Float.fromBits(chatId.toInt())),
                Size(
                    Float.fromBits((beforeExternalId ushr 32).toInt()),
                    Float.fromBits(beforeExternalId.toInt())
                ),
                style = style,
            )
            // The draw path has no result, so Unit is returned to satisfy the Any? return type.
            Unit
        }

        else -> {
            // The connection belongs to the caller. The statement prepared on it is owned here and
            // is closed in finally, whether mapping succeeds or throws.
            p1 as SQLiteConnection
            dao as ChatMessageDao_Impl
            style as ChatMessageType
            // The query yields at most one row: among this chat's messages of the given type with
            // a non-null external id, the one with the highest id not above beforeExternalId. For
            // example, ids 5, 9 and 12 with a limit of 10 return the row with 9.
            val _stmtAndReleaseFactory = p1.prepare("\n        SELECT * FROM chat_message\n        WHERE chat_id = ?\n            AND message_type = ?\n            AND external_id IS NOT NULL\n            AND external_id <= ?\n        ORDER BY external_id DESC\n        LIMIT 1\n        ")
            try {
                _stmtAndReleaseFactory.bindLong(1, chatId)
                // The type is bound as text through the DAO's converter, so it matches only if
                // message_type holds that same string form.
                _stmtAndReleaseFactory.bindText(
                    2,
                    dao.enumConverter.fromChatMessageTypeToString(style)
                )
                _stmtAndReleaseFactory.bindLong(3, beforeExternalId)
                // Column indexes are looked up by name once. A missing column throws instead of
                // reading from a wrong index.
                val _columnIndexOfMessageId = getColumnIndexOrThrow(
                    _stmtAndReleaseFactory,
                    "message_id"
                )
                val _columnIndexOfExternalId = getColumnIndexOrThrow(
                    _stmtAndReleaseFactory,
                    "external_id"
                )
                val _columnIndexOfChatId = getColumnIndexOrThrow(
                    _stmtAndReleaseFactory,
                    "chat_id"
                )
                val _columnIndexOfUserFromId = getColumnIndexOrThrow(
                    _stmtAndReleaseFactory,
                    "user_from_id"
                )
                val _columnIndexOfUserToId = getColumnIndexOrThrow(
                    _stmtAndReleaseFactory,
                    "user_to_id"
                )
                val _columnIndexOfBodyText = getColumnIndexOrThrow(
                    _stmtAndReleaseFactory,
                    "body_text"
                )
                val _columnIndexOfCreateTime = getColumnIndexOrThrow(
                    _stmtAndReleaseFactory,
                    "create_time"
                )
                val _columnIndexOfMessageStatus = getColumnIndexOrThrow(
                    _stmtAndReleaseFactory,
                    "message_status"
                )
                val _columnIndexOfMessageType = getColumnIndexOrThrow(
                    _stmtAndReleaseFactory,
                    "message_type"
                )
                // Maps each message id to its list of media assets. Every id gets a key before
                // media loading, so each mapped row later finds its entry.
                val _collectionMediaAssets = ArrayMap<String, MutableList<MediaAssetEntity>>()
                // This first pass only collects keys, and LIMIT 1 means at most one id is
                // collected.
                while (_stmtAndReleaseFactory.step()) {
                    val _tmpKey = _stmtAndReleaseFactory.getText(_columnIndexOfMessageId)
                    // The check keeps an existing list in place if the same id appears twice.
                    if (!_collectionMediaAssets.containsKey(_tmpKey)) {
                        _collectionMediaAssets[_tmpKey] = mutableListOf()
                    }
                }
                // reset rewinds the statement, so the second pass starts again from the first row.
                _stmtAndReleaseFactory.reset()
                // The DAO's media loader receives the same connection and the key map before any
                // row is mapped. The lists read later come from this map.
                dao.loadMediaAssets(p1, _collectionMediaAssets)
                // An empty result skips mapping and returns null.
                if (_stmtAndReleaseFactory.step()) {
                    val _result: ChatMessageFullJoin
                    val _tmpMessageId: String
                    _tmpMessageId = _stmtAndReleaseFactory.getText(_columnIndexOfMessageId)
                    // external_id is still read as nullable, matching the entity's Long? field,
                    // even though the query excludes nulls.
                    val _tmpExternalId: Long?
                    if (_stmtAndReleaseFactory.isNull(_columnIndexOfExternalId)) {
                        _tmpExternalId = null
                    } else {
                        _tmpExternalId = _stmtAndReleaseFactory.getLong(_columnIndexOfExternalId)
                    }
                    val _tmpChatId: Long
                    _tmpChatId = _stmtAndReleaseFactory.getLong(_columnIndexOfChatId)
                    val _tmpUserFromId: Long
                    _tmpUserFromId = _stmtAndReleaseFactory.getLong(_columnIndexOfUserFromId)
                    val _tmpUserToId: Long
                    _tmpUserToId = _stmtAndReleaseFactory.getLong(_columnIndexOfUserToId)
                    // A null body_text stays null in the entity.
                    val _tmpBodyText: String?
                    if (_stmtAndReleaseFactory.isNull(_columnIndexOfBodyText)) {
                        _tmpBodyText = null
                    } else {
                        _tmpBodyText = _stmtAndReleaseFactory.getText(_columnIndexOfBodyText)
                    }
                    val _tmpCreateTime: java.time.Instant
                    // create_time is read as a nullable Long and converted to an Instant. If the
                    // converter yields null, error throws IllegalStateException, and the statement
                    // is still closed in finally.
                    val _tmp: Long?
                    if (_stmtAndReleaseFactory.isNull(_columnIndexOfCreateTime)) {
                        _tmp = null
                    } else {
                        _tmp = _stmtAndReleaseFactory.getLong(_columnIndexOfCreateTime)
                    }
                    val _tmpCreateTimeInstant: java.time.Instant?
                    _tmpCreateTimeInstant = dao.chatConverter.formLongToInstant(_tmp)
                    if (_tmpCreateTimeInstant == null) {
                        error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    } else {
                        _tmpCreateTime = _tmpCreateTimeInstant
                    }
                    val _tmpMessageStatus: fitness.online.app.core.domain.model.chat.ChatMessageStatus
                    val _tmpMessageStatusText: String
                    // message_status is read as non-null text and mapped back to its enum through
                    // the DAO's converter. message_type is handled the same way below.
                    _tmpMessageStatusText = _stmtAndReleaseFactory.getText(_columnIndexOfMessageStatus)
                    _tmpMessageStatus = dao.enumConverter.fromStringToChatStatus(_tmpMessageStatusText)
                    val _tmpMessageType: fitness.online.app.core.domain.model.chat.ChatMessageType
                    val _tmpMessageTypeText: String
                    _tmpMessageTypeText = _stmtAndReleaseFactory.getText(_columnIndexOfMessageType)
                    _tmpMessageType = dao.enumConverter.fromStringToChatMessageType(_tmpMessageTypeText)
                    // getValue throws on a missing key, but the first pass put this row's
                    // message_id into the map.
                    _result = ChatMessageFullJoin(
                            chatMessage = ChatMessageEntity(
                                    messageId = _tmpMessageId,
                                    externalId = _tmpExternalId,
                                    chatId = _tmpChatId,
                                    userFromId = _tmpUserFromId,
                                    userToId = _tmpUserToId,
                                    bodyText = _tmpBodyText,
                                    createTime = _tmpCreateTime,
                                    messageStatus = _tmpMessageStatus,
                                    messageType = _tmpMessageType,
                                ),
                            mediaAssets = _collectionMediaAssets.getValue(_stmtAndReleaseFactory.getText(_columnIndexOfMessageId)),
                        )
                    _result
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement on every exit, including the early
                // null and thrown errors.
                _stmtAndReleaseFactory.close()
            }
        }
    }
}
