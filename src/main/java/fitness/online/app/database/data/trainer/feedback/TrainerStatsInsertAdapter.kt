/*
 * Builds and binds the INSERT for a trainer_stats row, with one placeholder for each column.
 */
package fitness.online.app.database.data.trainer.feedback

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class TrainerStatsInsertAdapter : EntityInsertAdapter<TrainerStatsEntity>() {
  public override fun createQuery(): String =
      "INSERT INTO `trainer_stats` (`trainer_id`,`average`,`total_recalls`,`rating_one`,`rating_two`,`rating_three`,`rating_four`,`rating_five`) VALUES (?,?,?,?,?,?,?,?)"

  /**
   * Indexes start at 1 and follow the column list in createQuery, so reordering one side without
   * the other puts values in the wrong columns. totalRecalls is bound as a long, and every other
   * numeric value as a double.
   */
  public override fun bind(statement: SQLiteStatement, entity: TrainerStatsEntity) {
    statement.bindLong(1, entity.trainerId)
    statement.bindDouble(2, entity.average.toDouble())
    statement.bindLong(3, entity.totalRecalls.toLong())
    statement.bindDouble(4, entity.ratingOne.toDouble())
    statement.bindDouble(5, entity.ratingTwo.toDouble())
    statement.bindDouble(6, entity.ratingThree.toDouble())
    statement.bindDouble(7, entity.ratingFour.toDouble())
    statement.bindDouble(8, entity.ratingFive.toDouble())
  }
}
