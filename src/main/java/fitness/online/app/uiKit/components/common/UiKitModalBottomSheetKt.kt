/*
 * Wraps the Material 3 modal bottom sheet with the app's theme defaults: background color, content
 * color, top-rounded shape and a choice of drag handle. The caller's sheet state, shape and
 * modifier go straight through. Of the caller's properties, only the two dismiss flags are kept.
 * The rest are rebuilt from the current system theme.
 */
package fitness.online.app.uiKit.components.common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import fitness.online.app.uiKit.theme.SolmeFenDefaults

/**
 * The default sheet state skips the half-open stop, but the skipPartiallyExpanded parameter never
 * reaches that state; it only picks which drag handle is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiKitModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    shape: Shape = sheetShape,
    containerColor: Color? = null,
    contentColor: Color? = null,
    dragHandleVisible: Boolean = true,
    skipPartiallyExpanded: Boolean = false,
    topPadding: Dp = defaultSheetSpacing,
    content: @Composable ColumnScope.() -> Unit
) {
    // System bars use light appearance unless the system is in dark theme
    val lightSystemBars = !isSystemInDarkTheme()
    // Both colors fall back to the theme's menu background. When only containerColor is null, the
    // content color is derived from that same fallback, so text stays readable. Status and
    // navigation bar appearance always follows the system theme, and the secure-flag policy is
    // always Inherit.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor ?: SolmeFenDefaults.colors.bgChangeableMenu,
        scrimColor = BottomSheetDefaults.ScrimColor,
        contentColor = contentColor ?: contentColorFor(containerColor ?: SolmeFenDefaults.colors.bgChangeableMenu),
        dragHandle = if (dragHandleVisible) {
            // When true, the slim themed handle is used; when false, the library's standard handle
            // is used.
            if (skipPartiallyExpanded) {
                { CompactDragHandle() }
            } else {
                { BottomSheetDefaults.DragHandle() }
            }
        } else {
            // A null handle removes the handle area entirely, so content starts at the top edge
            // plus topPadding.
            null
        },
        properties = ModalBottomSheetProperties(
            isAppearanceLightStatusBars = lightSystemBars,
            isAppearanceLightNavigationBars = lightSystemBars,
            securePolicy = SecureFlagPolicy.Inherit,
            shouldDismissOnBackPress = properties.shouldDismissOnBackPress,
            shouldDismissOnClickOutside = properties.shouldDismissOnClickOutside
        ),
        content = {
            Spacer(modifier = Modifier.height(topPadding))
            content()
        }
    )
}

/**
 * Draws a full-width row, 8 dp above and below, with a centered 32 by 4 dp bar.
 */
@Composable
fun CompactDragHandle() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dragHandlePadding.dp),
        contentAlignment = Alignment.Center
    ) {
        // A corner radius of 2 dp is half the 4 dp height, so the bar's ends are fully round.
        Surface(
            modifier = Modifier
                .size(
                    width = 32.dp,
                    height = 4.dp
                ),
            shape = RoundedCornerShape(2.dp),
            color = SolmeFenDefaults.colors.bgDivider
        ) {}
    }
}

/**
 * With zero spacing, content sits directly under the handle.
 */
private val defaultSheetSpacing = 0.dp
/**
 * Stored as a float and turned into dp where it is used.
 */
private const val dragHandlePadding = 8f
/**
 * Only the top corners are rounded, because the sheet rises from the bottom edge.
 */
private val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
