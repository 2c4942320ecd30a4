/*
 * Runs one DAO write over a list of post entities on the given connection, with the integer kind
 * choosing among five adapters; the class is passed around as a plain function value taking a
 * connection.
 */
package app.database.post

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.post.PostDao_Impl
import fitness.online.app.database.data.post.PostEntity

/**
 * Writes the given entities through one of the DAO's adapters, chosen by kind.
 */
class PostInsertFunction(
    val dao: PostDao_Impl,
    val entities: List<PostEntity>,
    val kind: Int
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        // Only 0 to 3 are matched; any other kind, including negatives, falls to
        // deleteOrUpdateAdapter, and every branch except kind 3 returns Unit.
        when (this.kind) {
            0 -> {
                dao.otherDeleteOrUpdateAdapter.handleMultiple(
                    connection,
                    entities
                )
                return Unit
            }
            2 -> {
                dao.otherInsertAdapter.insert(
                    connection,
                    entities
                )
                return Unit
            }
            3 -> {
                // The only branch with a real result: the adapter's id list is returned as Any?,
                // so a caller passing kind 3 gets that list back.
                return dao.idReturningInsertAdapter.insertAndReturnIdsList(
                    connection,
                    entities
                )
            }
            1 -> {
                dao.insertAdapter.insert(
                    connection,
                    entities
                )
                return Unit
            }
            else -> {
                dao.deleteOrUpdateAdapter.handleMultiple(
                    connection,
                    entities
                )
                return Unit
            }
        }
    }
}
