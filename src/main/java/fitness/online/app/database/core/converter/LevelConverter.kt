/*
 * Maps TemplateDifficultyLevel to its value text and back.
 */
package fitness.online.app.database.core.converter

import androidx.room.TypeConverter

import fitness.online.app.core.domain.model.training.template.TemplateDifficultyLevel

class LevelConverter {

    @TypeConverter
    fun fromStringValue(value: String?): TemplateDifficultyLevel {
        return TemplateDifficultyLevel.fromValue(value)
    }

    @TypeConverter
    fun fromValue(level: TemplateDifficultyLevel?): String {
        // A null level is written as PROFI's value, so the stored column is never null.
        return level?.value ?: TemplateDifficultyLevel.PROFI.value
    }
}
