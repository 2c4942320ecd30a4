/*
 * Shows a full-width filled save button with a localized label, passing the caller's enabled flag
 * and click handler straight through and padding it with values from
 * EditCourseSaveButtonSectionDefaults.
 */
package fitness.online.app.activity.editCourse.ui.sections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import fitness.online.app.R
import fitness.online.app.uiKit.components.UiKitButton
import fitness.online.app.uiKit.components.UiKitButtonStyle

@Composable
internal fun EditCourseSaveButtonSection(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    UiKitButton(
        text = stringResource(R.string.btn_save),
        onClick = onClick,
        enabled = enabled,
        style = UiKitButtonStyle.FILLED,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = EditCourseSaveButtonSectionDefaults.horizontalPadding,
                vertical = EditCourseSaveButtonSectionDefaults.verticalPadding,
            ),
    )
}
