/*
 * Writes one UserClientDataEntity through the DAO's adapters on the connection passed in at
 * invocation. Mode 0 inserts and every other mode upserts.
 */
package app.database.converters

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.user.client.dao.UserClientsDao_Impl
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity

@Suppress("KotlinFunctionalExpressionCanBeConvertedToTrait")
class UserClientDataWriter(private val dao: UserClientsDao_Impl, private val entity: UserClientDataEntity, private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                // The argument must be a SQLiteConnection. Any other value fails the cast before
                // anything is written.
                dao.__insertAdapterOfUserClientDataEntity.insert(p1 as SQLiteConnection, entity)
            }
            else -> {
                dao.__upsertAdapterOfUserClientDataEntity.upsert(p1 as SQLiteConnection, entity)
            }
        }
    }
}
