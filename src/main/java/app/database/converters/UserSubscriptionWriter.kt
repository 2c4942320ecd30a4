/*
 * Writes one UserSubscriptionEntity through the DAO's adapters on the connection passed in at
 * invocation. The modes are the reverse of the client-data writer: mode 0 upserts and every other
 * mode inserts.
 */
package app.database.converters

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.user.client.dao.UserSubscriptionsDao_Impl
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity

@Suppress("KotlinFunctionalExpressionCanBeConvertedToTrait")
class UserSubscriptionWriter(private val dao: UserSubscriptionsDao_Impl, private val entity: UserSubscriptionEntity, private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                // A non-connection argument throws at the cast before anything is written.
                dao.__upsertionAdapterOfUserSubscriptionEntity.upsert(p1 as SQLiteConnection, entity)
            }
            else -> {
                dao.__insertAdapterOfUserSubscriptionEntity.insert(p1 as SQLiteConnection, entity)
            }
        }
    }
}
