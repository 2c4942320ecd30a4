/*
 * Holds one shared set of corner shapes for UiKit components, each a rounded rectangle with a
 * fixed dp radius.
 */
package fitness.online.app.uiKit.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data object UiKitDefaultShapes {
    val buttonShape: Shape = RoundedCornerShape(8.dp)
    val cardShape: Shape = RoundedCornerShape(8.dp)
    /**
     * Compose caps a corner radius at half the smaller side, so chips up to 200 dp tall get fully
     * round ends.
     */
    val chipShape: Shape = RoundedCornerShape(100.dp)
    val roundedShape16: Shape = RoundedCornerShape(16.dp)
    val roundedShape12: Shape = RoundedCornerShape(12.dp)
    val dialogShape: Shape = RoundedCornerShape(30.dp)
}
