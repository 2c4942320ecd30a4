package fitness.online.app.database.data.user.blacklist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Every lookup and delete here filters on blacklisted_user_id. insertOrUpdate replaces a
 * conflicting row instead of failing, so saving the same record again overwrites its flags.
 */
@Dao
interface BlockedUsersDao {
	/*----------------------------------------------- Обновление -----------------------------------------------*/
	/**
	 * Добавляет заблокированных пользователей в БД, либо заменяет при совпадении ключа
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertOrUpdate(records: List<BlockedUserEntity>)
	
	/**
	 * Удаляет заблокированных пользователей из БД по указанному [userId]
	 */
	@Query("DELETE FROM blacklist_users WHERE blacklisted_user_id = :userId")
	suspend fun deleteByUserId(userId: Long)
	
	/**
	 * Удаляет всех заблокированный пользователей из БД
	 */
	@Query("DELETE FROM blacklist_users")
	suspend fun deleteAll()
	
	/*----------------------------------------------- Получение -----------------------------------------------*/
	/**
	 * Эмитит записи о заблокированных в аппке пользователей по указанному [userId]
	 */
	@Query("SELECT * FROM blacklist_users WHERE blacklisted_user_id = :userId")
	fun observeBlockedUserById(userId: Long): Flow<BlockedUserEntity?>
	
	/**
	 * Получает запись о заблокированном в аппке пользователе по указанному [userId] или null
	 */
	@Query("SELECT * FROM blacklist_users WHERE blacklisted_user_id = :userId")
	suspend fun getBlockedUser(userId: Long): BlockedUserEntity?
	
	/**
	 * Эмитит записи о всех заблокированных пользователей в аппке
	 */
	@Query("SELECT * FROM blacklist_users")
	fun observeBlacklistUsers(): Flow<List<BlockedUserEntity>?>
	
	/**
	 * Получает записи о пользователях с блокировкой постов или комментариев
	 */
	@Query("SELECT * FROM blacklist_users WHERE block_any_comments OR block_full OR block_my_posts_comments OR block_posts")
	suspend fun getBlockedPostsRecords(): List<BlockedUserEntity?>
	
	/**
	 * Получает записи о всех заблокированных пользователей в аппке
	 */
	@Query("SELECT * FROM blacklist_users")
	suspend fun getBlockedUsers(): List<BlockedUserEntity?>
	
	/**
	 * Only rows whose blacklisted_user_id is in ids come back. Ids without a row are simply
	 * absent, so the result can be shorter than ids, and its order is not tied to ids.
	 */
	@Query("SELECT * FROM blacklist_users WHERE blacklisted_user_id IN (:ids)")
	suspend fun getBlockedUsers(ids: List<Long>): List<BlockedUserEntity>
}
