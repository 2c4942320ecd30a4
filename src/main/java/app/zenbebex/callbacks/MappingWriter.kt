package app.zenbebex.callbacks

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingDao_Impl

/**
 * the items are only written when invoked, on whichever connection the caller passes in
 */
class MappingWriter(
    val dao: TrainerClientFilterMappingDao_Impl,
    val items: List<Any?>,
    val kind: Int,
) : Function1<SQLiteConnection, Unit> {
  // kind 0 inserts the items, any other kind upserts them
  override fun invoke(_connection: SQLiteConnection) {
    when (kind) {
      0 -> dao.insertAdapter.insert(_connection, items)
      else -> dao.upsertAdapter.upsert(_connection, items)
    }
  }
}
