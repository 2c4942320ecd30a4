/*
 * Maps body measurements to their string values and back, and fromValue requires an exact match.
 */
package fitness.online.app.core.domain.model.measurement.type

enum class MeasurementType(val value: String) {

    HEIGHT("height"),
    WEIGHT("weight"),
    NECK("neck"),
    SHOULDERS("shoulders"),
    CHEST("chest"),
    WAIST("waist"),
    BUTTOCKS("buttocks"),

    /**
     * Left-side entries use the bare name, so "wrist" resolves to WRIST_LEFT, while right-side
     * entries carry a _right suffix.
     */
    WRIST_LEFT("wrist"),
    FOREARM_LEFT("forearm"),
    BICEPS_LEFT("biceps"),
    THIGH_LEFT("thigh"),
    SHIN_LEFT("shin"),
    ANKLE_LEFT("ankle"),

    WRIST_RIGHT("wrist_right"),
    FOREARM_RIGHT("forearm_right"),
    BICEPS_RIGHT("biceps_right"),
    THIGH_RIGHT("thigh_right"),
    SHIN_RIGHT("shin_right"),
    ANKLE_RIGHT("ankle_right"),

    ;

    companion object {

        fun fromValue(value: String): MeasurementType {
            // An unmatched string such as "Wrist" fails requireNotNull with
            // IllegalArgumentException instead of returning null.
            return requireNotNull(MeasurementType.entries.firstOrNull { it.value == value }) {
                "Not enum value found for value $value, but required for enum: ${MeasurementType::class}"
            }
        }

    }

}
