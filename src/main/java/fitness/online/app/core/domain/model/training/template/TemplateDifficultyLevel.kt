package fitness.online.app.core.domain.model.training.template

/**
 * Difficulty of a course template, shown as one to four stars. value is the wire and database
 * text; levelValue is the star count and the sort order.
 */
enum class TemplateDifficultyLevel(
    val value: String,
    val levelValue: Int,
) {
    BEGINNER("beginner", 1),
    AMATEUR("amateur", 2),
    ADVANCED("advanced", 3),
    PROFI("profi", 4),
    ;

    val order: Int
        get() = levelValue

    fun toComplexity(): Int = levelValue

    companion object {
        /**
         * An unknown or missing value reads as PROFI, the same level a null is stored as.
         */
        @JvmStatic
        fun fromValue(value: String?): TemplateDifficultyLevel = entries.find { it.value == value } ?: PROFI

        /**
         * All levels for the templates request, comma separated.
         */
        @JvmStatic
        fun levelsAsString(): String = entries.joinToString(",") { it.value }
    }
}
