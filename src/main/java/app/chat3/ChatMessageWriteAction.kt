/*
 * Writes a batch of items on the given connection through one of two adapters on dao, chosen by
 * mode, and returns Unit.
 */
package app.chat3

import androidx.sqlite.SQLiteConnection

import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.chat.ChatMessageEntity
import fitness.online.app.database.data.chat.ChatMessageMediaCrossRef

// mode 0 inserts media cross references, any other mode upserts messages.
class ChatMessageWriteAction(
        private val dao: ChatMessageDao_Impl,
        private val items: List<*>,
        private val mode: Int,
) : (Any?) -> Any? {
  /**
   * Both casts to a typed List are unchecked, so a list with the wrong element type passes the
   * cast and fails only when the adapter reads its elements.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    val connection = p1 as SQLiteConnection
    when (mode) {
      0 -> {
        dao.__insertAdapterOfChatMessageMediaCrossRef.insert(connection, items as List<ChatMessageMediaCrossRef>)
      }
      else -> {
        dao.__upsertAdapterOfChatMessageEntity.upsert(connection, items as List<ChatMessageEntity>)
      }
    }
    return Unit
  }
}
