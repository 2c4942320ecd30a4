package fitness.online.app.database.data.trainer.feedback

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class TrainerStatsInsertAdapter : EntityInsertAdapter<TrainerStatsEntity>() {
  public override fun createQuery(): String =
      "INSERT INTO `trainer_stats` (`trainer_id`,`average`,`total_recalls`,`rating_one`,`rating_two`,`rating_three`,`rating_four`,`rating_five`) VALUES (?,?,?,?,?,?,?,?)"

  /**
   * Placeholders are 1-based and follow the column order in createQuery. Adding or reordering a
   * column means renumbering every bind below.
   */
  public override fun bind(statement: SQLiteStatement, entity: TrainerStatsEntity) {
    statement.bindLong(1, entity.trainerId)
    statement.d(entity.average, 2)
    statement.bindLong(3, entity.totalRecalls)
    statement.d(entity.ratingOne, 4)
    statement.d(entity.ratingTwo, 5)
    statement.d(entity.ratingThree, 6)
    statement.d(entity.ratingFour, 7)
    statement.d(entity.ratingFive, 8)
  }
}
