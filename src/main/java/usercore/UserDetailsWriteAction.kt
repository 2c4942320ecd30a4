/*
 * Writes one UserExtendedDetailsEntity through the connection passed to invoke, using the dao's
 * upsert adapter or its insert adapter as mode selects. Invoke returns Unit, so neither adapter's
 * result is passed back to the caller.
 */
package usercore

import androidx.sqlite.SQLiteConnection

import fitness.online.app.database.data.user.core.dao.UsersCommonDetailsDao_Impl
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity

@Suppress("unused")
class UserDetailsWriteAction(
  private val dao: UsersCommonDetailsDao_Impl,
  private val entity: UserExtendedDetailsEntity,
  // 0 upserts the entity, any other value inserts it
  private val mode: Int,
) : Function1<SQLiteConnection, Unit> {
  public override fun invoke(_connection: SQLiteConnection) {
    if(mode == 0) {
      dao.__upsertAdapterOfUserExtendedDetailsEntity.upsert(_connection, entity)
    } else {
      dao.__insertAdapterOfUserExtendedDetailsEntity.insert(_connection, entity)
    }
  }
}
