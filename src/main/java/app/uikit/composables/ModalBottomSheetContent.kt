/*
 * Interface for bottom-sheet bodies: implementers supply a top padding and a column-scoped body,
 * and the default Content places that body in a Column offset by topPadding, stacked from the top
 * and aligned to the start edge.
 */
package app.uikit.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

interface ModalBottomSheetContent {

    val topPadding: Dp

    val content: @Composable ColumnScope.() -> Unit

    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(top = topPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
