/*
 * Shows a list of actions in a modal bottom sheet opened with skipPartiallyExpanded set, one
 * full-width text row per item in list order. Each row's text color comes from the item's style,
 * and tapping a row runs only that item's onClick, never onDismissRequest.
 */
package fitness.online.app.uiKit.components.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.clickableWithRipple
import fitness.online.app.uiKit.utils.extensions.getString

/**
 * Padding goes after clickableWithRipple in the row's modifier chain, so the padded area around
 * the text also takes taps and shows the ripple.
 */
private val itemVerticalPadding = 18.dp
private val itemHorizontalPadding = 16.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiKitActionsBottomSheet(
    items: List<UiKitActionsBottomSheetItem>,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    UiKitModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        containerColor = SolmeFenDefaults.colors.bgChangeableMenu,
        skipPartiallyExpanded = true
    ) {
        // Each row gets a fresh Modifier, so the caller's modifier affects only the sheet; an
        // empty list yields an empty sheet.
        items.forEach { item ->
            UiKitActionsBottomSheetItemRow(
                item = item,
                modifier = Modifier
            )
        }
    }
}

@Composable
private fun UiKitActionsBottomSheetItemRow(
    item: UiKitActionsBottomSheetItem,
    modifier: Modifier
) {
    Text(
        text = item.text.getString(),
        color = when (item.style) {
            // The when has no else branch, so adding a Style value will not compile until it gets
            // a color here.
            UiKitActionsBottomSheetItem.Style.DEFAULT -> SolmeFenDefaults.colors.textPrimaryChangeable
            UiKitActionsBottomSheetItem.Style.DESTRUCTIVE -> SolmeFenDefaults.colors.textAlert
        },
        style = SolmeFenDefaults.typography.b2Regular,
        modifier = modifier
            .fillMaxWidth()
            .clickableWithRipple(onClick = item.onClick)
            .padding(
                horizontal = itemHorizontalPadding,
                vertical = itemVerticalPadding
            )
    )
}
