/*
 * Holds a prepared StaticLayout with its label width, height and padding values.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.text.StaticLayout

data class AnnotationLabelCache(
    val staticLayout: StaticLayout,
    val labelWidth: Float,
    val labelHeight: Float,
    val paddingH: Float,
    val paddingV: Float
)
