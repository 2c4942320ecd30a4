/*
 * Builds an UPDATE on trainer_specializations that finds the row by id and rewrites its id and
 * name from one entity.
 */
package fitness.online.app.database.data.trainer.specialization

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"))
internal class TrainerSpecializationUpdateAdapter() : EntityDeleteOrUpdateAdapter<TrainerSpecializationEntity>()
    {
  protected override fun createQuery(): String =
      "UPDATE `trainer_specializations` SET `id` = ?,`name` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TrainerSpecializationEntity) {
    // The id fills both placeholder 1 and the WHERE placeholder 3, so the key never changes.
    val _tmpId: Long = entity.id
    statement.bindLong(1, _tmpId)
    statement.bindText(2, entity.name)
    statement.bindLong(3, _tmpId)
  }
}
