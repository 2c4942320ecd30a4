/*
 * Writes one post's favorite flag: each call prepares an UPDATE, binds the flag as 1 or 0 and the
 * post id, steps once, and closes the statement in finally.
 */
package app.database.post

import androidx.sqlite.SQLiteConnection

class FavoriteUpdateFunction(
    val isFavorite: Boolean,
    val postId: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val query = "UPDATE post SET is_favorite = ? WHERE id = ?"
        val statement = connection.prepare(query)
        try {
            val argIsFavorite = if (isFavorite) 1 else 0
            statement.bindLong(1, argIsFavorite.toLong())
            statement.bindLong(2, postId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
