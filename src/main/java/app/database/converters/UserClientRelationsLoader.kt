/*
 * Wraps one of the DAO's three relation-fill methods as a Function1 bound to a fixed connection.
 * Mode 0 fills subscriptions, mode 1 fills client data, and any other mode fills extended details.
 * The map argument is cast to a LongSparseArray of the matching entity type.
 */
package app.database.converters

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.user.client.dao.UserClientsDao_Impl
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity

@Suppress("KotlinFunctionalExpressionCanBeConvertedToTrait")
class UserClientRelationsLoader(private val dao: UserClientsDao_Impl, private val connection: SQLiteConnection,
    private val mode: Int) : Function1<Any?, Unit> {

    /**
     * Because of erasure, only the LongSparseArray type is checked at runtime. A map with the
     * wrong value type passes the cast, and it is the mode alone that must match the caller's map.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                dao.fillSubscriptions(connection, p1 as LongSparseArray<UserSubscriptionEntity?>)
            }
            1 -> {
                dao.fillClientEntities(connection, p1 as LongSparseArray<UserClientDataEntity?>)
            }
            else -> {
                dao.fillExtendedDetails(connection, p1 as LongSparseArray<UserExtendedDetailsEntity?>)
            }
        }
    }
}
