/*
 * Answers ten queries and actions on a text field selection state, chosen by the type given at
 * construction. Most types read or call a single member of the state. Type 1 builds the rectangle
 * that the cursor or selection occupies and clips it to the visible part of the text layout,
 * returning null when nothing should be shown.
 */
package app.textfield;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionStateLambda implements Function0 {
	public final TextFieldSelectionState state;
	public final int type;

	public SelectionStateLambda(final TextFieldSelectionState state, final int type) {
		this.type = type;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		switch (type) {
		case 0:
			return state.getDerivedVisibleContentBounds$foundation_release();
		case 1: {
			// Cursor or selection bounds clipped to the visible text bounds, or null
			final State toolbarState = state.v;
			final TransformedTextFieldState textFieldState = state.a;
			final boolean collapsed = TextRange.d(textFieldState.getVisualText().d);
			// The bounds are computed only when the toolbar mode matches the range: Cursor for a
			// collapsed range, Selection otherwise. No handle may be dragging, and the state's n
			// flag must be true.
			if ((collapsed && (TextToolbarState) toolbarState.getValue() == TextToolbarState.Cursor
					|| !collapsed && (TextToolbarState) toolbarState.getValue() == TextToolbarState.Selection)
					&& state.getDraggingHandle() == null && (Boolean) state.n.getValue()) {
				final LayoutCoordinates coordinates = state.n();
				if (coordinates != null) {
					final Rect visibleBounds = SelectionManagerKt.visibleBounds(coordinates);
					// The top-left of the visible bounds is mapped through b0 while its size is
					// kept.
					final Rect visibleRect = RectKt.Rect_tz77jQw(coordinates.b0(visibleBounds.h()), visibleBounds.g());
					final LayoutCoordinates layoutCoordinates = state.n();
					// The first lookup returns null quietly when coordinates are missing, but this
					// second lookup throws instead.
					if (layoutCoordinates == null) {
						InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("textLayoutCoordinates should not be null.");
						throw new KotlinNothingValueException();
					}
					final long selection = textFieldState.getVisualText().d;
					final Rect contentRect;
					if (TextRange.d(selection)) {
						final Rect cursorRect = state.getCursorRect();
						contentRect = RectKt.Rect_tz77jQw(layoutCoordinates.b0(cursorRect.h()), cursorRect.g());
					} else {
						// Each handle position is a packed offset, with x in the high 32 bits and
						// y in the low 32 bits.
						final long startHandle = layoutCoordinates.b0(state.m(true));
						final long endHandle = layoutCoordinates.b0(state.m(false));
						final TextLayoutResult layoutResult = state.b.getLayoutResult();
						if (layoutResult == null) {
							contentRect = Rect.Companion.getZero();
						} else {
							// The selection range packs its start in the high 32 bits and its end
							// in the low 32 bits. Each end's cursor-rect top is mapped through b0
							// as the point (0, top), and only the y half is kept.
							final float startTop = layoutResult.getCursorRect((int) (selection >> 32)).b;
							final float startY = Float.intBitsToFloat((int) (layoutCoordinates.b0((long) Float.floatToRawIntBits(0.0F)
									<< 32 | Float.floatToRawIntBits(startTop) & 0xffffffffL) & 0xffffffffL));
							final float endTop = layoutResult.getCursorRect((int) (selection & 0xffffffffL)).b;
							final float endY = Float.intBitsToFloat((int) (layoutCoordinates.b0((long) Float.floatToRawIntBits(0.0F)
									<< 32 | Float.floatToRawIntBits(endTop) & 0xffffffffL) & 0xffffffffL));
							final int startXBits = (int) (startHandle >> 32);
							final float startX = Float.intBitsToFloat(startXBits);
							final int endXBits = (int) (endHandle >> 32);
							final float left = Math.min(startX, Float.intBitsToFloat(endXBits));
							final float right = Math.max(Float.intBitsToFloat(startXBits), Float.intBitsToFloat(endXBits));
							// For example, handles at (10, 30) and (50, 60) with mapped tops 14
							// and 44 give the rectangle (10, 14, 50, 60). The top comes from the
							// cursor rectangles and the bottom from the handles.
							final float top = Math.min(startY, endY);
							final float bottom = Math.max(Float.intBitsToFloat((int) (startHandle & 0xffffffffL)),
									Float.intBitsToFloat((int) (endHandle & 0xffffffffL)));
							contentRect = new Rect(left, top, right, bottom);
						}
					}
					// Content lying wholly outside the visible area yields null, not an empty
					// rectangle.
					if (contentRect.overlaps(visibleRect)) {
						return contentRect.intersect(visibleRect);
					}
				}
			}
			return null;
		}
		case 2:
			return state.a.getVisualText();
		case 3:
			state.h();
			return Unit.INSTANCE;
		case 4:
			return !(Boolean) state.w.getValue();
		case 5:
			state.r();
			return Unit.INSTANCE;
		case 6: {
			final Function0<Unit> callback = state.o;
			// The callback is optional; when it is null, this case only returns Unit.
			if (callback != null) {
				callback.invoke();
			}
			return Unit.INSTANCE;
		}
		case 7: {
			final TextFieldDecorator decorator = BasicTextFieldKt.a;
			return state.getCursorHandleState$foundation_release(false);
		}
		case 8: {
			final TextFieldDecorator decorator = BasicTextFieldKt.a;
			// The true flag selects the start handle, and the default case passes false for the
			// end handle.
			return state.getSelectionHandleState$foundation_release(true, false);
		}
		default: {
			final TextFieldDecorator decorator = BasicTextFieldKt.a;
			return state.getSelectionHandleState$foundation_release(false, false);
		}
		}
	}
}
