/*
 * Stores parts of the user details as JSON text columns through the injected Gson. Each writer is
 * a plain gson.toJson call. Each reader wraps parsing in runCatching and logs any failure with
 * Timber together with the raw text, so a corrupt column does not throw while loading. Except for
 * the active vacation, which stays nullable, a missing or unreadable column is replaced with an
 * empty default object.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import fitness.online.app.database.data.user.core.entities.UserActiveVacationEntityJson
import fitness.online.app.database.data.user.core.entities.UserBodyParametersEntityJson
import fitness.online.app.database.data.user.core.entities.UserLocationEntityJson
import fitness.online.app.database.data.user.core.entities.UserMediaEntityJson
import fitness.online.app.database.data.user.trainer.entities.TrainerSpecializationEntityList
import timber.log.Timber

class UserExtendedDetailsEntityConverter(
    private val gson: Gson
) {
    @TypeConverter
    fun fromJsonBodyParameters(value: String?): UserBodyParametersEntityJson {
        // A null column, a parse failure, or JSON text holding null all lead past the elvis to an
        // object whose six fields are null, so callers never receive null here.
        return value?.let {
            runCatching {
                gson.fromJson(it, UserBodyParametersEntityJson::class.java)
            }.onFailure { error ->
                Timber.e(error, "Failed to parse json: $it")
            }.getOrNull()
        } ?: UserBodyParametersEntityJson(null, null, null, null, null, null)
    }

    @TypeConverter
    fun toJsonBodyParameters(value: UserBodyParametersEntityJson): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun fromJsonLocation(value: String?): UserLocationEntityJson {
        return value?.let {
            runCatching {
                gson.fromJson(it, UserLocationEntityJson::class.java)
            }.onFailure { error ->
                Timber.e(error, "Failed to parse json: $it")
            }.getOrNull()
        } ?: UserLocationEntityJson(null, null, null, null, null)
    }

    @TypeConverter
    fun toJsonLocation(value: UserLocationEntityJson): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun fromJsonActiveVacation(value: String?): UserActiveVacationEntityJson? {
        // There is no default here: a null column, a parse failure or JSON null all give a null
        // vacation, which matches the nullable writer below.
        return value?.let {
            runCatching {
                gson.fromJson(it, UserActiveVacationEntityJson::class.java)
            }.onFailure { error ->
                Timber.e(error, "Failed to parse json: $it")
            }.getOrNull()
        }
    }

    @TypeConverter
    fun toJsonActiveVacation(value: UserActiveVacationEntityJson?): String? {
        return value?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun fromJsonMedia(value: String?): UserMediaEntityJson {
        return value?.let {
            runCatching {
                gson.fromJson(it, UserMediaEntityJson::class.java)
            }.onFailure { error ->
                Timber.e(error, "Failed to parse json: $it")
            }.getOrNull()
        } ?: UserMediaEntityJson(emptyList())
    }

    @TypeConverter
    fun toJsonMedia(value: UserMediaEntityJson): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun fromJsonTrainerSpecializations(value: String?): TrainerSpecializationEntityList {
        // Unlike the readers above, null is passed straight to Gson, which returns null for a null
        // string without throwing. The elvis then supplies the empty list and nothing is logged;
        // only malformed text reaches onFailure.
        return runCatching {
            gson.fromJson(value, TrainerSpecializationEntityList::class.java)
        }.onFailure { error ->
            Timber.e(error, "Failed to parse json: $value")
        }.getOrNull() ?: TrainerSpecializationEntityList()
    }

    @TypeConverter
    fun toJsonTrainerSpecializations(value: TrainerSpecializationEntityList): String? {
        return gson.toJson(value)
    }
}
