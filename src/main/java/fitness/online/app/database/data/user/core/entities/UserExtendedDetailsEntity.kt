/*
 * Room table user_fresh_data holds per-user details beyond the core row, with a primary-key column
 * also named user_id, and keeps body parameters, location, media and vacation as single columns.
 */
package fitness.online.app.database.data.user.core.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@Entity(tableName = "user_fresh_data")
@OptIn(ExperimentalUuidApi::class)
class UserExtendedDetailsEntity(
	@PrimaryKey
	@ColumnInfo(name = COLUMN_USER_ID)
	val userId: Long,

	val userUuid: Uuid?,

	val isGuestProfile: Boolean,

	val bodyParametersJson: UserBodyParametersEntityJson,

	val forceUpdateBodyParameters: Boolean,

	val location: UserLocationEntityJson,

	val mediaJson: UserMediaEntityJson,

	val mobileWidgetsJson: String?,

	val activeVacationJson: UserActiveVacationEntityJson?,
) {
	companion object {
		const val COLUMN_USER_ID = "user_id"
	}
}
