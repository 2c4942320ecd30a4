/*
 * Draw body that renders the content and then a line across its top edge, using a packed color and
 * the given stroke width.
 */
package obroto

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ContentOverlayDrawer(
    val color: Long,
    val strokeWidth: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Content is drawn first so the line lands on top of it.
        scope.drawContent()
        // Line along the top edge, spanning the full width.
        scope.drawLine(
            Color(color.toULong()),
            Offset(0.0f, 0.0f),
            Offset(scope.size.width, 0.0f),
            strokeWidth,
        )
    }
}
