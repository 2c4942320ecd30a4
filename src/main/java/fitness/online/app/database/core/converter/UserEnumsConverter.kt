/*
 * Converts nullable user-related enums to and from Room column values, and a null on either side
 * passes straight through as null. Most of these enums are stored as their stringValue, but the
 * training advice type is stored as its Int value.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter
import fitness.online.app.core.domain.model.AppSubscriptionSource
import fitness.online.app.core.domain.model.training.advice.TrainingAdviceType
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType

class UserEnumsConverter {

    @TypeConverter
    fun fromTypeToString(value: UserType?): String? {
        return value?.stringValue
    }

    @TypeConverter
    fun fromStringToType(value: String?): UserType? {
        return if (value != null) UserType.fromValue(value) else null
    }

    @TypeConverter
    fun fromStatusToString(value: UserStatus?): String? {
        return value?.stringValue
    }

    @TypeConverter
    fun fromStringToStatus(value: String?): UserStatus? {
        return if (value != null) UserStatus.fromValue(value) else null
    }

    @TypeConverter
    fun fromGenderToString(value: UserGender?): String? {
        return value?.stringValue
    }

    @TypeConverter
    fun fromStringToGender(value: String?): UserGender? {
        return if (value != null) UserGender.fromValue(value) else null
    }

    /**
     * This enum is stored as an integer column rather than as text, unlike the others in this
     * class.
     */
    @TypeConverter
    fun fromTrainingAdviceTypeToInt(value: TrainingAdviceType?): Int? {
        return value?.value
    }

    @TypeConverter
    fun fromIntToTrainingAdviceType(value: Int?): TrainingAdviceType? {
        return if (value != null) TrainingAdviceType.fromValue(value) else null
    }

    @TypeConverter
    fun fromAppSubscriptionSourceToString(value: AppSubscriptionSource?): String? {
        return value?.stringValue
    }

    @TypeConverter
    fun fromStringToAppSubscriptionSource(value: String?): AppSubscriptionSource? {
        if (value == null) return null

        // Match the enum constant name first, then fall back to the stored string value
        val byName = AppSubscriptionSource.entries.find { it.name == value }
        // Writing always stores stringValue, yet reading also accepts a constant name, so a row
        // holding either form reads back. For example, a column equal to a constant's name returns
        // that constant without calling fromValue.
        return byName ?: AppSubscriptionSource.fromValue(value)
    }
}
