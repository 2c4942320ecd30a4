/*
 * Maps one feed slot to a user id; position is the primary key, so each slot holds exactly one id.
 */
package fitness.online.app.database.data.community

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "community_feed_order")
data class CommunityFeedOrderEntity(
    @PrimaryKey @ColumnInfo(name = "position") val position: Int,
    @ColumnInfo(name = "user_id") val userId: Long
)
