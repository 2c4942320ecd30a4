/*
 * Writes a list of TrainerClientFilterMappingEntity rows through the dao's insert or upsert
 * adapter, on the connection it is given.
 */
package app.zenbebex.callbacks

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingDao_Impl
import fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingEntity

class MappingWriter(
    val dao: TrainerClientFilterMappingDao_Impl,
    val items: List<Any?>,
    val kind: Int,
) : Function1<SQLiteConnection, Unit> {
  // kind 0 inserts the items, any other kind upserts them
  override fun invoke(_connection: SQLiteConnection) {
    when (kind) {
      // The list cast is unchecked, so an element of another type is only caught when the adapter
      // reads it.
      0 -> dao.__insertAdapterOfTrainerClientFilterMappingEntity.insert(_connection, items as List<TrainerClientFilterMappingEntity>)
      else -> dao.__upsertAdapterOfTrainerClientFilterMappingEntity.upsert(_connection, items as List<TrainerClientFilterMappingEntity>)
    }
  }
}
