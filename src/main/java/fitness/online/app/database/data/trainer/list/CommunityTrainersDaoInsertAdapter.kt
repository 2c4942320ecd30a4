package fitness.online.app.database.data.trainer.list

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CommunityTrainersDaoInsertAdapter : EntityInsertAdapter<CommunityTrainerEntity>() {
  protected override fun createQuery(): String =
      "INSERT INTO `community_trainers` (`id`,`full_name`,`avatar_url`,`achievement`,`rating_average`,`rating_total`,`service_name`,`service_price`,`service_currency`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CommunityTrainerEntity) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.fullName)
    val _tmpAvatarUrl: String? = entity.avatarUrl
    if (_tmpAvatarUrl == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpAvatarUrl)
    }
    val _tmpAchievement: String? = entity.achievement
    if (_tmpAchievement == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpAchievement)
    }
    statement.bindDouble(5, entity.ratingAverage.toDouble())
    statement.bindLong(6, entity.ratingTotal.toLong())
    val _tmpServiceName: String? = entity.serviceName
    if (_tmpServiceName == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpServiceName)
    }
    val _tmpServicePrice: String? = entity.servicePrice
    if (_tmpServicePrice == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpServicePrice)
    }
    val _tmpServiceCurrency: String? = entity.serviceCurrency
    if (_tmpServiceCurrency == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpServiceCurrency)
    }
    statement.bindLong(10, entity.position.toLong())
  }
}
