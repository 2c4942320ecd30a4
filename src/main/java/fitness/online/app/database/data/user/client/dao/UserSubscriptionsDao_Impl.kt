package fitness.online.app.database.data.user.client.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.core.converter.UserEnumsConverter
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class UserSubscriptionsDao_Impl(
  __db: RoomDatabase,
) : UserSubscriptionsDao {
  private val __db: RoomDatabase

  internal val __insertAdapterOfUserSubscriptionEntity: EntityInsertAdapter<UserSubscriptionEntity>

  internal val __upsertionAdapterOfUserSubscriptionEntity: EntityUpsertAdapter<UserSubscriptionEntity>

  private val __converter: UserEnumsConverter = UserEnumsConverter()

  init {
    this.__db = __db
    this.__insertAdapterOfUserSubscriptionEntity = object : EntityInsertAdapter<UserSubscriptionEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `users_subscription_details` (`user_id`,`subscriptionUntil`,`subscriptionLeftDays`,`subscriptionSource`,`productId`,`expiresAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserSubscriptionEntity) {
        statement.bindLong(1, entity.userId)
        statement.bindText(2, entity.subscriptionUntil)
        statement.bindLong(3, entity.subscriptionLeftDays)
        val _tmp: String? = __converter.fromAppSubscriptionSourceToString(entity.subscriptionSource)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        val _tmpProductId: String? = entity.productId
        if (_tmpProductId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpProductId)
        }
        val _tmpExpiresAt: String? = entity.expiresAt
        if (_tmpExpiresAt == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpExpiresAt)
        }
      }
    }
    this.__upsertionAdapterOfUserSubscriptionEntity = EntityUpsertAdapter<UserSubscriptionEntity>(object : EntityInsertAdapter<UserSubscriptionEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `users_subscription_details` (`user_id`,`subscriptionUntil`,`subscriptionLeftDays`,`subscriptionSource`,`productId`,`expiresAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserSubscriptionEntity) {
        statement.bindLong(1, entity.userId)
        statement.bindText(2, entity.subscriptionUntil)
        statement.bindLong(3, entity.subscriptionLeftDays)
        val _tmp: String? = __converter.fromAppSubscriptionSourceToString(entity.subscriptionSource)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        val _tmpProductId: String? = entity.productId
        if (_tmpProductId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpProductId)
        }
        val _tmpExpiresAt: String? = entity.expiresAt
        if (_tmpExpiresAt == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpExpiresAt)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<UserSubscriptionEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `users_subscription_details` SET `user_id` = ?,`subscriptionUntil` = ?,`subscriptionLeftDays` = ?,`subscriptionSource` = ?,`productId` = ?,`expiresAt` = ? WHERE `user_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserSubscriptionEntity) {
        statement.bindLong(1, entity.userId)
        statement.bindText(2, entity.subscriptionUntil)
        statement.bindLong(3, entity.subscriptionLeftDays)
        val _tmp: String? = __converter.fromAppSubscriptionSourceToString(entity.subscriptionSource)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        val _tmpProductId: String? = entity.productId
        if (_tmpProductId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpProductId)
        }
        val _tmpExpiresAt: String? = entity.expiresAt
        if (_tmpExpiresAt == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpExpiresAt)
        }
        statement.bindLong(7, entity.userId)
      }
    })
  }

  public override suspend fun insertSubscription(entity: UserSubscriptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserSubscriptionEntity.insert(_connection, entity)
  }

  public override suspend fun upsertSubscription(entity: UserSubscriptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertionAdapterOfUserSubscriptionEntity.upsert(_connection, entity)
  }

  public override suspend fun insertSubscriptions(entity: List<UserSubscriptionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserSubscriptionEntity.insert(_connection, entity)
  }

  public override suspend fun deleteSubscription(userId: Long): Unit {
    val _sql: String = "DELETE FROM users_subscription_details WHERE user_id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
  }
}
