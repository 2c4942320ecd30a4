package fitness.online.app.view

import android.widget.ImageView
import android.widget.TextView
import fitness.online.app.R

/**
 * Draws a course template's difficulty as a row of stars.
 */
object TrainingTemplateUiRender {

    private const val INACTIVE_STAR_ALPHA = 0.3f

    /**
     * The first [complexity] stars are drawn in full and the rest dimmed, so 2 of 4 gives two full
     * and two dim stars. [textComplexity] shows the difficulty label before them.
     */
    @JvmStatic
    fun renderComplexity(complexity: Int, textComplexity: TextView, stars: Array<out ImageView>) {
        textComplexity.setText(R.string.difficulty_level)
        stars.forEachIndexed { index, star ->
            star.alpha = if (index < complexity) 1f else INACTIVE_STAR_ALPHA
        }
    }
}
