/*
 * Builds a deferred query that, once it is given a connection, loads a user row by id from
 * users_core and joins it with extended details and trainer data held in two LongSparseArray maps.
 * The prepared statement is stepped twice. A first pass walks every row and registers its user id
 * in both maps, and the maps then go to the fetch helpers. A reset then rewinds the statement so
 * the first row can be mapped into UserCoreEntity and UserTrainerJoin. The statement is closed in
 * finally, whether mapping succeeds, finds no row or throws.
 */
package app.user.trainer

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.core.converter.UserEnumsConverter
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity
import fitness.online.app.database.data.user.trainer.dao.UserTrainersDao_Impl
import fitness.online.app.database.data.user.trainer.entities.UserV2TrainerDataEntity
import fitness.online.app.database.data.user.trainer.joins.UserTrainerJoin

import java.time.LocalDate

/**
 * Nothing touches the database until the returned lambda is invoked, and each invocation prepares
 * its own statement.
 */
fun UserTrainersDao_Impl.queryUserTrainerById(userId:Long): (SQLiteConnection) -> UserTrainerJoin? = { connection ->
    val statement: SQLiteStatement = connection.prepare("SELECT * from users_core WHERE user_id = ?")
    try {
        statement.bindLong(1, userId)
        // Column positions are looked up once by name, so a missing column fails here with an
        // exception before any row is read.
        val userIdIndex = getColumnIndexOrThrow(statement, "user_id")
        val emailIndex = getColumnIndexOrThrow(statement, "email")
        val typeIndex = getColumnIndexOrThrow(statement, "type")
        val genderIndex = getColumnIndexOrThrow(statement, "gender")
        val firstNameIndex = getColumnIndexOrThrow(statement, "first_name")
        val lastNameIndex = getColumnIndexOrThrow(statement, "last_name")
        val birthdayIndex = getColumnIndexOrThrow(statement, "birthday")
        val locationIndex = getColumnIndexOrThrow(statement, "location")
        val statusIndex = getColumnIndexOrThrow(statement, "status")
        val aboutIndex = getColumnIndexOrThrow(statement, "about")
        val avatarUrlIndex = getColumnIndexOrThrow(statement, "avatar_url")
        val isOnlineIndex = getColumnIndexOrThrow(statement, "is_online")
        val extendedDetails = LongSparseArray<UserExtendedDetailsEntity?>()
        val trainerData = LongSparseArray<UserV2TrainerDataEntity?>()
        // collect all user ids first so the related rows are fetched before mapping
        while (statement.step()) {
            extendedDetails.f(statement.getLong(userIdIndex), null)
            trainerData.f(statement.getLong(userIdIndex), null)
        }
        // Rewinds the exhausted statement to its first row for the mapping step, and the user id
        // bound earlier stays bound.
        statement.reset()
        fetchUserExtendedDetails(connection, extendedDetails)
        val enumsConverter: UserEnumsConverter = userEnumsConverter
        fetchTrainerData(connection, trainerData)
        // Only the first row is mapped, so any further row matching the id is ignored.
        if (statement.step()) {
            val id = statement.getLong(userIdIndex)
            val email = statement.getText(emailIndex)
            // When the converter returns null for type, gender or status, error throws
            // IllegalStateException, and finally still closes the statement.
            val userType: UserType = enumsConverter.fromStringToType(
                if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
            ) ?: error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
            val gender: UserGender = enumsConverter.fromStringToGender(
                if (statement.isNull(genderIndex)) null else statement.getText(genderIndex)
            ) ?: error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
            val firstName = if (statement.isNull(firstNameIndex)) null else statement.getText(firstNameIndex)
            val lastName = if (statement.isNull(lastNameIndex)) null else statement.getText(lastNameIndex)
            val birthdayText = if (statement.isNull(birthdayIndex)) null else statement.getText(birthdayIndex)
            val birthday: LocalDate? = localDateConverter.fromStringToLocalDate(birthdayText)
            val location = if (statement.isNull(locationIndex)) null else statement.getText(locationIndex)
            val userStatus: UserStatus = enumsConverter.fromStringToStatus(
                if (statement.isNull(statusIndex)) null else statement.getText(statusIndex)
            ) ?: error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
            val about = if (statement.isNull(aboutIndex)) null else statement.getText(aboutIndex)
            val avatarUrl = if (statement.isNull(avatarUrlIndex)) null else statement.getText(avatarUrlIndex)
            // is_online is read as an integer and any nonzero value counts as online, so 1 or 2
            // give true and 0 gives false.
            val isOnline = statement.getLong(isOnlineIndex).toInt() != 0
            val user = UserCoreEntity(
                id, email, userType, gender, firstName, lastName, birthday, location,
                userStatus, about, avatarUrl, isOnline
            )
            // Both related entities are looked up by the same user id, and get yields null when
            // the map holds no entity for that id, which leaves that part of the join null.
            UserTrainerJoin(
                user,
                extendedDetails.get(statement.getLong(userIdIndex)),
                trainerData.get(statement.getLong(userIdIndex))
            )
        } else {
            // An id with no matching row gives a null result rather than an exception.
            null
        }
    } finally {
        statement.close()
    }
}
