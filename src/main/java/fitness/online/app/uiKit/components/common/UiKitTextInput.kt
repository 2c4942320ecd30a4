/*
 * Renders an editable text field whose value is owned by the caller: edits arrive through
 * onValueChange, and the caller must pass the new TextFieldValue back in. BasicTextField handles
 * input with theme styles and a cursor brush. Its decoration lambda hands the inner field,
 * together with label, supporting text and placeholder, to TextInputContent, which lays them out.
 */
package fitness.online.app.uiKit.components.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import app.uikit.composables.TextInputContent

@Composable
fun UiKitTextInput(
    value: TextFieldValue,
    label: TextUi = TextUi.EmptyText,
    supportingText: TextUi = TextUi.EmptyText,
    placeholder: TextUi = TextUi.EmptyText,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    options: KeyboardOptions = KeyboardOptions.Default,
) {
    // Typed text uses b4Medium in textPrimary.
    val inputStyle = SolmeFenDefaults.typography.b4Medium.copy(color = SolmeFenDefaults.colors.textPrimary)
    // This style is passed to the decoration rather than to the typed text, in b4Regular with
    // textHint. Its fontSize.value, the bare number of the font size unit, is also passed as
    // minHeight.
    val textStyle = SolmeFenDefaults.typography.b4Regular.copy(color = SolmeFenDefaults.colors.textHint)
    val cursorBrush = SolidColor(SolmeFenDefaults.colors.cursor)
    // fillMaxWidth is appended after the caller's modifier, so the field always asks for the full
    // available width.
    BasicTextField(
        value = value,
        textStyle = inputStyle,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        singleLine = singleLine,
        keyboardOptions = options,
        cursorBrush = cursorBrush,
    ) { innerTextField ->
        TextInputContent(
            value = value,
            label = label,
            supportingText = supportingText,
            placeholder = placeholder,
            textStyle = textStyle,
            minHeight = textStyle.fontSize.value,
            innerTextField = innerTextField,
        )
    }
}
