/*
 * Gives each image position a sequence number; fromSequence reverses this and returns null for a
 * null or unknown number.
 */
package fitness.online.app.core.domain.model.measurement.type

enum class MeasurementImageType(
    val sequence: Int
) {

    LEFT(0),
    CENTER(1),
    RIGHT(2)
    ;

    companion object {

        private val sequenceToTypeMap = entries.associateBy { it.sequence }

        fun fromSequence(sequence: Int?) = sequence?.let { sequenceToTypeMap[it] }

    }

}
