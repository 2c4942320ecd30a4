/*
 * Loads one user by id from users_core and builds a UserClientJoin from the core row plus its
 * extended details, client data and subscription. The statement is stepped twice. The first pass
 * collects each matching user_id as a key in three LongSparseArrays with null values. The DAO's
 * fill methods then load the related entities for those keys on the same connection. After a
 * reset, the first row is read again and mapped column by column, with enum and date columns going
 * through the DAO's converters.
 */
package app.database.converters

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.data.user.client.dao.UserClientsDao_Impl
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity
import fitness.online.app.database.data.user.client.joins.UserClientJoin
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity
import java.time.LocalDate

@Suppress("KotlinFunctionalExpressionCanBeConvertedToTrait")
class UserClientJoinLoader(private val userId: Long, val dao: UserClientsDao_Impl, private val mode: Int) : Function1<SQLiteConnection, UserClientJoin?> {

    // Every mode runs the same query.
    override fun invoke(_connection: SQLiteConnection): UserClientJoin? {
        // If several rows match, the maps get all their ids, but only the first row becomes the
        // result.
        val _sql: String = "SELECT * FROM users_core WHERE user_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // SQLite parameter indexes start at 1.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, userId)
            // Column indexes are resolved by name once, before stepping, and a missing column
            // throws instead of yielding an invalid index.
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
            val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
            val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
            val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
            val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
            val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
            val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "is_online")
            val _result: UserClientJoin?
            val _collectionExtendedDetails: LongSparseArray<UserExtendedDetailsEntity?> =
                LongSparseArray<UserExtendedDetailsEntity?>()
            val _collectionExtendedDetails_1: LongSparseArray<UserClientDataEntity?> =
                LongSparseArray<UserClientDataEntity?>()
            val _collectionSubscription: LongSparseArray<UserSubscriptionEntity?> =
                LongSparseArray<UserSubscriptionEntity?>()
            // The first pass only gathers ids. The same user_id is read three times, once for each
            // map.
            while (_stmt.step()) {
                val _item: Long = _stmt.getLong(_columnIndexOfUserId)
                _collectionExtendedDetails.put(_item, null)
                val _item_1: Long = _stmt.getLong(_columnIndexOfUserId)
                _collectionExtendedDetails_1.put(_item_1, null)
                val _item_2: Long = _stmt.getLong(_columnIndexOfUserId)
                _collectionSubscription.put(_item_2, null)
            }
            // Reset rewinds the statement so the rows can be stepped again. The bound userId
            // remains in place for the second pass.
            _stmt.reset()
            // These lookups must run between the two passes so the maps are filled before the join
            // is built from them.
            dao.fillExtendedDetails(_connection, _collectionExtendedDetails)
            dao.fillClientEntities(_connection, _collectionExtendedDetails_1)
            dao.fillSubscriptions(_connection, _collectionSubscription)
            // When no row has this id, the result is null rather than an exception.
            if (_stmt.step()) {
                val _tmpUser: UserCoreEntity
                val _tmpUserId: Long
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                val _tmpEmail: String
                _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                val _tmpType: UserType?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfType)
                }
                // Type, gender and status are required. If the converter returns null (for example
                // for a NULL column), error() throws IllegalStateException and the whole load
                // fails.
                _tmpType = dao.__userEnumsConverter.fromStringToType(_tmp)
                if (_tmpType == null) {
                    error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
                }
                val _tmpGender: UserGender?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfGender)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfGender)
                }
                _tmpGender = dao.__userEnumsConverter.fromStringToGender(_tmp_1)
                if (_tmpGender == null) {
                    error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
                }
                val _tmpFirstName: String?
                if (_stmt.isNull(_columnIndexOfFirstName)) {
                    _tmpFirstName = null
                } else {
                    _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
                }
                val _tmpLastName: String?
                if (_stmt.isNull(_columnIndexOfLastName)) {
                    _tmpLastName = null
                } else {
                    _tmpLastName = _stmt.getText(_columnIndexOfLastName)
                }
                val _tmpBirthday: LocalDate?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfBirthday)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfBirthday)
                }
                // Birthday is optional, so whatever the converter returns, null included, is kept
                // as is.
                _tmpBirthday = dao.__localDateConverter.fromStringToLocalDate(_tmp_2)
                val _tmpLocation: String?
                if (_stmt.isNull(_columnIndexOfLocation)) {
                    _tmpLocation = null
                } else {
                    _tmpLocation = _stmt.getText(_columnIndexOfLocation)
                }
                val _tmpStatus: UserStatus?
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfStatus)
                }
                _tmpStatus = dao.__userEnumsConverter.fromStringToStatus(_tmp_3)
                if (_tmpStatus == null) {
                    error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
                }
                val _tmpAbout: String?
                if (_stmt.isNull(_columnIndexOfAbout)) {
                    _tmpAbout = null
                } else {
                    _tmpAbout = _stmt.getText(_columnIndexOfAbout)
                }
                val _tmpAvatarUrl: String?
                if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null
                } else {
                    _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                }
                val _tmpIsOnline: Boolean
                val _tmp_4: Int
                // is_online is stored as an integer. Any non-zero value, such as 1 or -1, reads as
                // true, and 0 reads as false.
                _tmp_4 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                _tmpIsOnline = _tmp_4 != 0
                _tmpUser = UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
                val _tmpExtendedDetails: UserExtendedDetailsEntity?
                val _key: Long = _stmt.getLong(_columnIndexOfUserId)
                // The related entities come from the maps passed to the fill calls.
                // LongSparseArray.get returns null both for an absent key and for a key whose
                // value was left null.
                _tmpExtendedDetails = _collectionExtendedDetails.get(_key)
                val _tmpClient: UserClientDataEntity?
                val _key_1: Long = _stmt.getLong(_columnIndexOfUserId)
                _tmpClient = _collectionExtendedDetails_1.get(_key_1)
                val _tmpSubscription: UserSubscriptionEntity?
                val _key_2: Long = _stmt.getLong(_columnIndexOfUserId)
                _tmpSubscription = _collectionSubscription.get(_key_2)
                // The join combines the core entity with the three looked-up values, and any of
                // those three may be null.
                _result = UserClientJoin(_tmpUser,_tmpExtendedDetails,_tmpClient,_tmpSubscription)
            } else {
                _result = null
            }
            return _result
        } finally {
            // The finally block closes the statement on every path, including the error() throws
            // above.
            _stmt.close()
        }
    }
}
