/*
 * Turns one entity into a plain INSERT on trainer_specializations by binding id and name to the
 * statement's numbered placeholders.
 */
package fitness.online.app.database.data.trainer.specialization

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"))
internal class TrainerSpecializationInsertAdapter() : EntityInsertAdapter<TrainerSpecializationEntity>() {
  protected override fun createQuery(): String = "INSERT INTO `trainer_specializations` (`id`,`name`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TrainerSpecializationEntity) {
    // Placeholder indexes start at 1 and follow the column order in createQuery.
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.name)
  }
}
