/*
 * Saves an ordered list of user ids and returns the stored ids.
 */
package fitness.online.app.database.api

interface CommunityFeedOrderLocalDataSource {
    suspend fun saveOrder(userIds: List<Long>)
    suspend fun getOrderedUserIds(): List<Long>
}
