/*
 * Packs unrelated one-argument operations into a single Function1 that switches on kind:
 * form-encoding a map entry, Orbit state reducers, error logging, SQLite reads and deletes on the
 * chat tables, binding a muscle model list item, a no-op, and reading the paging refresh state.
 * Each branch casts the untyped argument to the type it expects, and the caller must cast the Any?
 * result back. Kinds 6 and 7 share chat_list_server_state: kind 7 deletes only through rows in
 * that table, so running 6 first leaves 7 nothing to remove.
 */
package app.functions2

import android.content.DialogInterface

import androidx.paging.CombinedLoadStates
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import java.net.URLEncoder

import fitness.online.app.activity.main.fragment.feed.ViewState
import fitness.online.app.database.data.chat.ChatEntity
import fitness.online.app.database.data.chat.ChatUnreadCountDb
import fitness.online.app.databinding.ItemMuscleModelViewBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.delegate.MuscleModelViewDelegateItem

import org.orbitmvi.orbit.syntax.IntentContext

import timber.log.Timber

/**
 * Single-argument function whose behaviour is selected by [kind]:
 * state reducers, chat database queries, a list item binder and small callbacks.
 */
class MultiActionFunction(val kind: Int) : Function1<Any?, Any?> {
    /**
     * No branch checks p1 before casting it, so the argument must match the kind; kind 12 ignores
     * p1, and any kind outside 0–12 treats p1 as CombinedLoadStates and returns its refresh load
     * state.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Encodes the entry as one form pair, key and value both as UTF-8; the entry ("a b",
            // "x&y") gives "a+b=x%26y", and a non-String key or value throws ClassCastException.
            0 -> (p1 as Map.Entry<*, *>).let { URLEncoder.encode(it.key as String, "UTF-8") + "=" + URLEncoder.encode(it.value as String, "UTF-8") }

            // Orbit reducer that returns a copy of the feed state with refreshing cleared; kind 2
            // does the same with the flag set.
            1 -> (p1 as IntentContext<ViewState>).state.copy(isRefreshing = false)

            2 -> (p1 as IntentContext<ViewState>).state.copy(isRefreshing = true)

            // Timber.e logs the throwable at error level, and the branch yields Unit.
            3 -> Timber.e(p1 as Throwable)

            // Reads every chat_list row into a ChatEntity list, giving an empty list for an empty
            // table; use closes the statement even if the mapping throws.
            4 -> (p1 as SQLiteConnection).prepare("SELECT * FROM chat_list").use { statement ->
                    val _columnIndexOfChatId = getColumnIndexOrThrow(statement, "chat_id")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "user_id")
                    val _columnIndexOfCreateStatus = getColumnIndexOrThrow(statement, "create_status")
                    val _columnIndexOfLocalReadExternalId = getColumnIndexOrThrow(statement, "local_read_external_id")
                    val _columnIndexOfPeerDisplayedExternalId = getColumnIndexOrThrow(statement, "peer_displayed_external_id")
                    val _columnIndexOfIsDeleted = getColumnIndexOrThrow(statement, "is_deleted")
                    val _result = mutableListOf<ChatEntity>()
                    while (statement.step()) {
                      val _item: ChatEntity
                      val _tmpChatId: Long
                      _tmpChatId = statement.getLong(_columnIndexOfChatId)
                      val _tmpUserId: Long
                      _tmpUserId = statement.getLong(_columnIndexOfUserId)
                      val _tmpCreateStatus: String
                      _tmpCreateStatus = statement.getText(_columnIndexOfCreateStatus)
                      val _tmpLocalReadExternalId: Long?
                      if (statement.isNull(_columnIndexOfLocalReadExternalId)) {
                      	_tmpLocalReadExternalId = null
                      } else {
                      	_tmpLocalReadExternalId = statement.getLong(_columnIndexOfLocalReadExternalId)
                      }
                      val _tmpPeerDisplayedExternalId: Long?
                      if (statement.isNull(_columnIndexOfPeerDisplayedExternalId)) {
                      	_tmpPeerDisplayedExternalId = null
                      } else {
                      	_tmpPeerDisplayedExternalId = statement.getLong(_columnIndexOfPeerDisplayedExternalId)
                      }
                      val _tmpIsDeleted: Boolean
                      val _tmp: Int
                      // is_deleted is stored as an integer, so any nonzero value, such as 1 or 2,
                      // maps to true and 0 maps to false.
                      _tmp = statement.getLong(_columnIndexOfIsDeleted).toInt()
                      _tmpIsDeleted = (_tmp != 0)
                      _item = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
                      _result.add(_item)
                    }
                    _result
                } as Any

            // Uses the same row mapping as kind 4 but keeps only chats that are neither drafts nor
            // deleted; a row whose create_status is NULL also drops out, because NULL != 'draft'
            // is not true in SQL.
            5 -> (p1 as SQLiteConnection).prepare("""
            |
            |            SELECT * FROM chat_list
            |            WHERE create_status != 'draft'
            |                AND is_deleted = 0
            |        
            """.trimMargin()).use { statement ->
                    val _columnIndexOfChatId = getColumnIndexOrThrow(statement, "chat_id")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "user_id")
                    val _columnIndexOfCreateStatus = getColumnIndexOrThrow(statement, "create_status")
                    val _columnIndexOfLocalReadExternalId = getColumnIndexOrThrow(statement, "local_read_external_id")
                    val _columnIndexOfPeerDisplayedExternalId = getColumnIndexOrThrow(statement, "peer_displayed_external_id")
                    val _columnIndexOfIsDeleted = getColumnIndexOrThrow(statement, "is_deleted")
                    val _result = mutableListOf<ChatEntity>()
                    while (statement.step()) {
                      val _item: ChatEntity
                      val _tmpChatId: Long
                      _tmpChatId = statement.getLong(_columnIndexOfChatId)
                      val _tmpUserId: Long
                      _tmpUserId = statement.getLong(_columnIndexOfUserId)
                      val _tmpCreateStatus: String
                      _tmpCreateStatus = statement.getText(_columnIndexOfCreateStatus)
                      val _tmpLocalReadExternalId: Long?
                      if (statement.isNull(_columnIndexOfLocalReadExternalId)) {
                      	_tmpLocalReadExternalId = null
                      } else {
                      	_tmpLocalReadExternalId = statement.getLong(_columnIndexOfLocalReadExternalId)
                      }
                      val _tmpPeerDisplayedExternalId: Long?
                      if (statement.isNull(_columnIndexOfPeerDisplayedExternalId)) {
                      	_tmpPeerDisplayedExternalId = null
                      } else {
                      	_tmpPeerDisplayedExternalId = statement.getLong(_columnIndexOfPeerDisplayedExternalId)
                      }
                      val _tmpIsDeleted: Boolean
                      val _tmp: Int
                      _tmp = statement.getLong(_columnIndexOfIsDeleted).toInt()
                      _tmpIsDeleted = (_tmp != 0)
                      _item = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
                      _result.add(_item)
                    }
                    _result
                } as Any

            // Clears every row of chat_list_server_state; a single step runs the DELETE.
            6 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM chat_list_server_state").use {
                    it.step()
                }
                Unit
            }

            // Removes messages of deleted chats up to the server's last message id. A message goes
            // only if it has an external_id, belongs to a chat with is_deleted = 1 whose user has
            // a server last message id, and is at or below that id. With a server last id of 50,
            // messages 48 and 50 go, while 52 and any message with a NULL external_id stay.
            7 -> {
                (p1 as SQLiteConnection).prepare("""
            |
            |            DELETE FROM chat_message
            |            WHERE external_id IS NOT NULL
            |                AND chat_id IN (
            |                    SELECT chat.chat_id
            |                    FROM chat_list chat
            |                    INNER JOIN chat_list_server_state serverState ON serverState.user_id = chat.user_id
            |                    WHERE chat.is_deleted = 1
            |                        AND serverState.server_last_message_external_id IS NOT NULL
            |                )
            |                AND external_id <= (
            |                    SELECT serverState.server_last_message_external_id
            |                    FROM chat_list chat
            |                    INNER JOIN chat_list_server_state serverState ON serverState.user_id = chat.user_id
            |                    WHERE chat.chat_id = chat_message.chat_id
            |                        AND chat.is_deleted = 1
            |                )
            |        
            """.trimMargin()).use {
                    it.step()
                }
                Unit
            }

            // Lists unread counts for non-deleted chats that have a server state row for their
            // user, clamping zero or negative counts so -3 becomes 0 and 4 stays 4. A chat is kept
            // when it has no local read id. Otherwise its local read id must be at or below the
            // server's last read id and not beyond the server's last message id. With last read 12
            // and last message 15, local 10 is kept and local 14 is dropped.
            8 -> (p1 as SQLiteConnection).prepare("""
        |
        |        SELECT
        |            chat.chat_id AS chat_id,
        |            CASE
        |                WHEN serverState.server_unread_count <= 0 THEN 0
        |                ELSE serverState.server_unread_count
        |            END AS count
        |        FROM chat_list_server_state serverState
        |        INNER JOIN chat_list chat ON chat.user_id = serverState.user_id
        |            AND chat.is_deleted = 0
        |        WHERE (
        |                chat.local_read_external_id IS NULL
        |                OR (
        |                    (
        |                        serverState.last_read_external_id IS NOT NULL
        |                        AND chat.local_read_external_id <= serverState.last_read_external_id
        |                    )
        |                    AND NOT (
        |                        serverState.server_last_message_external_id IS NOT NULL
        |                        AND chat.local_read_external_id > serverState.server_last_message_external_id
        |                    )
        |                )
        |            )
        |        
        """.trimMargin()).use { statement ->
                    val _result = mutableListOf<ChatUnreadCountDb>()
                    while (statement.step()) {
                      val _item: ChatUnreadCountDb
                      val _tmpChatId: Long
                      // Columns are read by position, matching the SELECT order of chat_id then
                      // count.
                      _tmpChatId = statement.getLong(0)
                      val _tmpCount: Long
                      _tmpCount = statement.getLong(1)
                      _item = ChatUnreadCountDb(_tmpChatId,_tmpCount)
                      _result.add(_item)
                    }
                    _result
                } as Any

            // Kinds 9 and 10 both return a copy of the units screen state with loading cleared.
            9 -> (p1 as IntentContext<fitness.online.app.activity.main.fragment.units.ViewState>).state.copy(isLoading = false)

            10 -> (p1 as IntentContext<fitness.online.app.activity.main.fragment.units.ViewState>).state.copy(isLoading = false)

            // Binds a muscle model list item: it casts the holder's binding and item, then pushes
            // the item's state, markers and muscle-name flag into the muscle model view.
            11 -> (p1 as AdapterDelegateViewBindingViewHolder<*, *>).let {
              with((it.binding as ItemMuscleModelViewBinding).muscleModelView) {
          setState((it.item as MuscleModelViewDelegateItem).muscleModelState)
          setMarkers((it.item as MuscleModelViewDelegateItem).markers)
          setMuscleNamesEnabled((it.item as MuscleModelViewDelegateItem).isMuscleMarkersEnabled)
          }
                }

            // dialog callback that does nothing
            12 -> Unit
            else -> (p1 as CombinedLoadStates).refresh
        }
    }
}
