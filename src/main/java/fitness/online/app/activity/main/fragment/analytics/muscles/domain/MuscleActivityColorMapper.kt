/*
 * Buckets a percentage into one of four diagram colors, which are resolved once from resources
 * when the mapper is built.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

import android.content.res.Resources
import fitness.online.app.R

class MuscleActivityColorMapper(resources: Resources) {

    private val colorModelOne = resources.getColor(R.color.diagramModelOne, null)
    private val colorModelTwo = resources.getColor(R.color.diagramModelTwo, null)
    private val colorModelThree = resources.getColor(R.color.diagramModelThree, null)
    private val colorModelFour = resources.getColor(R.color.diagramModelFour, null)

    /**
     * The ranges are half-open, so 20.0 maps to the second color. Negatives, NaN and anything 80
     * or more fall to the fourth.
     */
    fun colorForPercentage(percentage: Double): Int =
        when (percentage) {
            in 0.0..<20.0 -> colorModelOne
            in 20.0..<50.0 -> colorModelTwo
            in 50.0..<80.0 -> colorModelThree
            else -> colorModelFour
        }
}
