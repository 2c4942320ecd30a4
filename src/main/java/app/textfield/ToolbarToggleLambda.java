/*
 * Holds two callbacks over a text field selection state, chosen by the type given at construction.
 * Type 0 ignores its Offset argument and flips the toolbar state held in v. Any other type ignores
 * its DisposableEffectScope argument and returns a dispose handle built from the same state.
 */
package app.textfield;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.BasicTextFieldKt$BasicTextField$lambda$13$lambda$12$$inlined$onDispose$1;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToolbarToggleLambda implements Function1 {
	public final TextFieldSelectionState state;
	public final int type;

	public ToolbarToggleLambda(final TextFieldSelectionState state, final int type) {
		this.type = type;
		this.state = state;
	}

	@Override
	public final Object invoke(final Object object) {
		switch (type) {
		case 0:
			@SuppressWarnings("unused")
			final Offset offset = (Offset) object;
			// Toggles the toolbar between Cursor and None
			final MutableState toolbarState = state.v;
			final TextToolbarState current = (TextToolbarState) toolbarState.getValue();
			final TextToolbarState cursor = TextToolbarState.Cursor;
			// Any value other than Cursor, Selection included, becomes Cursor, and only Cursor
			// becomes None. Two calls starting from None therefore end back at None.
			toolbarState.setValue(current == cursor ? TextToolbarState.None : cursor);
			return Unit.INSTANCE;
		default:
			@SuppressWarnings("unused")
			final DisposableEffectScope scope = (DisposableEffectScope) object;
			@SuppressWarnings("unused")
			return new BasicTextFieldKt$BasicTextField$lambda$13$lambda$12$$inlined$onDispose$1(state);
		}
	}
}
