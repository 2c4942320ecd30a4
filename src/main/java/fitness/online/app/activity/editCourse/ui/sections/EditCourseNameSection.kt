/*
 * Renders a single-line course name input that keeps its own TextFieldValue, so cursor and
 * selection survive recomposition, while reporting only plain text to the caller. The caller's
 * TextUi is resolved to a string, and an effect keyed on that string copies it into local state
 * when it differs. User edits update local state before onValueChanged is called.
 */
package fitness.online.app.activity.editCourse.ui.sections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.uiKit.components.common.UiKitTextInput
import fitness.online.app.uiKit.utils.extensions.getString

@Composable
internal fun EditCourseNameSection(
    modifier: Modifier = Modifier,
    value: TextUi,
    enabled: Boolean,
    onValueChanged: (String) -> Unit,
) {
    val text = value.getString()
    // remember has no key, so text only seeds the state on first composition; later outside
    // changes arrive through the effect below.
    val mutableTextFieldValue: MutableState<TextFieldValue> = remember {
        mutableStateOf(value = TextFieldValue(text = text))
    }
    //Handle external changes of text, like validation or update from state
    LaunchedEffect(text) {
        // When the string only echoes the user's own edit it already matches, so the state and
        // selection stay untouched.
        if (text != mutableTextFieldValue.value.text) {
            mutableTextFieldValue.value = mutableTextFieldValue.value.run {
                // Selection is clamped to the new length, so a cursor at 10 with new text of 4
                // chars moves to 4.
                copy(
                    text = text,
                    selection = TextRange(
                        start = selection.start.coerceIn(0, text.length),
                        end = selection.end.coerceIn(0, text.length),
                    ),
                )
            }
        }
    }
    UiKitTextInput(
        value = mutableTextFieldValue.value,
        label = R.string.lbl_course_name.toTextUi(),
        placeholder = R.string.hnt_course_name.toTextUi(),
        onValueChange = remember(onValueChanged) {
            { newValue: TextFieldValue ->
                mutableTextFieldValue.value = newValue
                // Local state is set first so the field shows the keystroke at once, before the
                // parent's state comes back.
                onValueChanged(newValue.text)
            }
        },
        enabled = enabled,
        singleLine = true,
        options = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Done,
        ),
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = EditCourseNameSectionDefaults.spacingLarge,
                top = EditCourseNameSectionDefaults.spacingSmall,
                end = EditCourseNameSectionDefaults.spacingLarge,
            )
    )
}
