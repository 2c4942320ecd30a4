/*
 * Packages one post write as a function value that receives the open SQLite connection and returns
 * Unit, for running inside a connection-scoped database call.
 */
package app.database.post

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.post.PostDao_Impl
import fitness.online.app.database.data.post.PostEntity

/** Вставляет (kind == 0) или обновляет [entity] через [dao] в переданном соединении. */
class PostDaoTransaction(@JvmField val dao: PostDao_Impl, @JvmField val entity: PostEntity, @JvmField val kind: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		return when (kind) {
			// The argument must be a SQLiteConnection; anything else throws ClassCastException.
			0 -> (p1 as SQLiteConnection).let { dao.__insertAdapterOfPostEntity.insert(it, entity); Unit }
			else -> (p1 as SQLiteConnection).let { dao.__updateAdapterOfPostEntity.handle(it, entity); Unit }
		}
	}
}
