package fitness.online.app.database.data.user.core.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserProfile
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType

import java.time.LocalDate

@Entity (tableName = "user_core")
data class UserCoreEntity(
	@PrimaryKey
	@ColumnInfo(name = COLUMN_USER_ID)
	val userId: Long,

	val email: String,

	val type: UserType,

	val gender: UserGender,

	val firstName: String?,

	val lastName: String?,

	val birthday: LocalDate?,

	val location: String?,

	val status: UserStatus,

	val about: String?,

	val avatarUrl: String?,

	val isOnline: Boolean
)
{
	companion object {
		/**
		 * This names the primary-key column, and the other columns keep Room's default of the
		 * property name.
		 */
		const val COLUMN_USER_ID = "user_id"
	}

	// A new column must also be passed here, or it is stored but never reaches the domain model.
	fun toDomain(): UserCore = UserCore(
		userId = userId,
		type = type,
		status = status,
		isOnline = isOnline,
		profile = UserProfile(
			email = email,
			gender = gender,
			firstName = firstName,
			lastName = lastName,
			birthday = birthday,
			about = about,
			location = location,
			avatarUrl = avatarUrl
		)
	)
}
