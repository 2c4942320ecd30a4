/*
 * Handles a tap at an Offset on a text field. It first asks tapToFocus for focus, and then acts
 * only when state.a() returns true and showSelection is set. In that case, if a selection handle
 * is showing, the tap clears the selection. Otherwise it moves the cursor to the tap through the
 * layout result, offsetMapping, the processor and the state's onValueChange, and marks the cursor
 * handle only if the text is non-empty.
 */
package app.dispatch8;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldDelegate;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldTapHandler implements Function1{
    public final LegacyTextFieldState state;
    public final FocusRequester focusRequester;
    public final boolean enabled;
    public final boolean showSelection;
    public final TextFieldSelectionManager selectionManager;
    public final OffsetMapping offsetMapping;

    public TextFieldTapHandler(LegacyTextFieldState state, FocusRequester focusRequester, boolean enabled, boolean showSelection, TextFieldSelectionManager selectionManager, OffsetMapping offsetMapping){
        this.state = state;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.showSelection = showSelection;
        this.selectionManager = selectionManager;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final Object invoke(Object arg){
        Offset offset = (Offset)arg;
        // The third argument is the negation of enabled, so a disabled field passes true.
        CoreTextFieldKt.tapToFocus(this.state, this.focusRequester, !this.enabled);
        if(this.state.a() && this.showSelection){
            // When the handle state is Selection, the tap deselects at the tapped offset instead
            // of moving the cursor.
            if(this.state.getHandleState() != HandleState.Selection){
                TextLayoutResultProxy layoutResult = this.state.getLayoutResult();
                // With a null layout result, the tap does nothing beyond the focus request above.
                if(layoutResult != null){
                    TextFieldDelegate.Companion companion = TextFieldDelegate.Companion;
                    long position = offset.a;
                    EditProcessor processor = this.state.getProcessor();
                    Function1<TextFieldValue, Unit> onValueChange = this.state.getOnValueChange();
                    // The tap position, mapped through the layout and offsetMapping, becomes a
                    // cursor offset. The new value goes out through the processor and the state's
                    // onValueChange.
                    companion.setCursorOffset_ULxng0E$foundation_release(position, layoutResult, processor, this.offsetMapping, onValueChange);
                    // For empty text the handle state is left unchanged, so no cursor handle is
                    // set over an empty field.
                    if(this.state.getTextDelegate().getText().length() > 0){
                        this.state.setHandleState(HandleState.Cursor);
                    }
                }
            }else{
                this.selectionManager.deselect__kEHs6E$foundation_release(offset);
            }
        }
        return Unit.INSTANCE;
    }
}
