/*
 * Mutable pair of repeat count and weight in kilograms, both nullable, with value equality over
 * exactly those two fields.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import java.util.Objects

@Deprecated(".")
class ExercisePyramid {

    @JvmField
    var repeats: Int? = null
    @JvmField
    var weightInKg: Double? = null

    constructor()

    constructor(repeats: Int, weight: Double){
        this.repeats = repeats
        this.weightInKg = weight
    }


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as ExercisePyramid

        // Nullable Int and Double compare by value here, so two instances with both fields null
        // are equal.
        return repeats == that.repeats && weightInKg == that.weightInKg
    }

    override fun hashCode(): Int {
        return Objects.hash(repeats, weightInKg)
    }
}
