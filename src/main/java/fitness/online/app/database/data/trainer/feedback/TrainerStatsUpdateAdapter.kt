/*
 * Builds and binds the UPDATE that rewrites every column of the trainer_stats row whose trainer_id
 * matches the entity.
 */
package fitness.online.app.database.data.trainer.feedback

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class TrainerStatsUpdateAdapter : EntityDeleteOrUpdateAdapter<TrainerStatsEntity>() {
  public override fun createQuery(): String =
      "UPDATE `trainer_stats` SET `trainer_id` = ?,`average` = ?,`total_recalls` = ?,`rating_one` = ?,`rating_two` = ?,`rating_three` = ?,`rating_four` = ?,`rating_five` = ? WHERE `trainer_id` = ?"

  /**
   * The trainer id is read once and bound twice. At index 1 it sets the key column to its own
   * value, and at index 9 it fills the WHERE clause, so only the row with that id changes, and no
   * row changes if none matches.
   */
  public override fun bind(statement: SQLiteStatement, entity: TrainerStatsEntity) {
    val _tmpTrainerId: Long = entity.trainerId
    statement.bindLong(1, _tmpTrainerId)
    statement.bindDouble(2, entity.average.toDouble())
    statement.bindLong(3, entity.totalRecalls.toLong())
    statement.bindDouble(4, entity.ratingOne.toDouble())
    statement.bindDouble(5, entity.ratingTwo.toDouble())
    statement.bindDouble(6, entity.ratingThree.toDouble())
    statement.bindDouble(7, entity.ratingFour.toDouble())
    statement.bindDouble(8, entity.ratingFive.toDouble())
    statement.bindLong(9, _tmpTrainerId)
  }
}
