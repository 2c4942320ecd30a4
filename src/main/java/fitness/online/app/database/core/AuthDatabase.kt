/*
 * Contract to delete the database and to run suspending work in a transaction.
 */
package fitness.online.app.database.core

interface AuthDatabase {

    suspend fun deleteDatabase()

    suspend fun <R : Any?> runTransaction(action: suspend () -> R): R
}
