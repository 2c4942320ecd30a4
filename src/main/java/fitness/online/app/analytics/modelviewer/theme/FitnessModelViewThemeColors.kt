/*
 * Maps a model-view theme to colours. It gives the background as an Android colour int or as
 * normalized RGBA floats, and the lighting as an RGB triple in the 0–1 range. Annotation colours
 * are read from app resources. The float form is derived from getBackgroundColor, so changing a
 * background there changes both forms.
 */
package fitness.online.app.analytics.modelviewer.theme

import android.content.Context
import android.graphics.Color
import fitness.online.app.R

object FitnessModelViewThemeColors {
    
    fun getBackgroundColor(theme: FitnessModelViewTheme): Int = when (theme) {
        FitnessModelViewTheme.LIGHT -> Color.WHITE
        FitnessModelViewTheme.DARK -> Color.BLACK
    }
    
    /**
     * Divides each 0–255 channel by 255 and fixes alpha at 1, so LIGHT gives [1, 1, 1, 1] and DARK
     * gives [0, 0, 0, 1].
     */
    fun getBackgroundColorFloatArray(theme: FitnessModelViewTheme): FloatArray {
        val color = getBackgroundColor(theme)
        return floatArrayOf(
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f,
            1.0f
        )
    }
    
    /**
     * Returns a new array on each call, with indices 0–2 read as RGB by the lighting code. DARK is
     * slightly blue-tinted.
     */
    fun getLightingColor(theme: FitnessModelViewTheme): FloatArray {
        return when (theme) {
            FitnessModelViewTheme.LIGHT -> floatArrayOf(1.0f, 1.0f, 1.0f)
            FitnessModelViewTheme.DARK -> floatArrayOf(0.95f, 0.97f, 1.0f)
        }
    }
    
    /**
     * Takes no theme. Colours are resolved through the given Context on each call, so they follow
     * that Context's configuration.
     */
    fun getAnnotationColors(context: Context): AnnotationColors {
        return AnnotationColors(
            lineColorLevel1 = context.getColor(R.color.muscle_line_level_1),
            lineColorLevel2 = context.getColor(R.color.muscle_line_level_2),
            lineColorLevel3 = context.getColor(R.color.muscle_line_level_3),
            lineColorDefault = context.getColor(R.color.muscle_line_default),
            labelBgColor = context.getColor(R.color.annotation_label_bg_color),
            labelBorderColor = context.getColor(R.color.annotation_label_border_color),
            textColor = context.getColor(R.color.annotation_text_color_light)
        )
    }
}
