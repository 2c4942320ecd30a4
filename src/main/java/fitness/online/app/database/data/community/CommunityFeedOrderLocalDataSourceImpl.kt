/*
 * Adapts the feed-order DAO to the local data source interface by turning a plain id list into
 * position-numbered rows.
 */
package fitness.online.app.database.data.community

import fitness.online.app.database.api.CommunityFeedOrderLocalDataSource

class CommunityFeedOrderLocalDataSourceImpl(
    private val dao: CommunityFeedOrderDao
) : CommunityFeedOrderLocalDataSource {

    override suspend fun getOrderedUserIds(): List<Long> = dao.getOrderedUserIds()

    override suspend fun saveOrder(userIds: List<Long>) {
        // Positions come from the list index, so ids [42, 7] become rows (0, 42) and (1, 7), and
        // an empty list leaves the table empty.
        val entities = userIds.mapIndexed { position, userId ->
            CommunityFeedOrderEntity(position = position, userId = userId)
        }
        dao.replaceAll(entities)
    }
}
