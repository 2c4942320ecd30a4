/*
 * Bundles seven colour ints: annotation lines for three levels and a default, plus label styling.
 */
package fitness.online.app.analytics.modelviewer.theme

data class AnnotationColors(
    val lineColorLevel1: Int,
    val lineColorLevel2: Int,
    val lineColorLevel3: Int,
    val lineColorDefault: Int,
    val labelBgColor: Int,
    val labelBorderColor: Int,
    val textColor: Int
)
