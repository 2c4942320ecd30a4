/*
 * Serves two callbacks for a text field magnifier node, chosen by the type given at construction.
 * Type 0 ignores its density argument and returns the offset produced by the node's H field. Any
 * other type converts a DpSize to pixels and writes the result into the node's G state.
 */
package app.textfield;

import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MagnifierSizeLambda implements Function1 {
	public final TextFieldMagnifierNodeImpl28 impl;
	public final int type;

	public MagnifierSizeLambda(final TextFieldMagnifierNodeImpl28 impl, final int type) {
		this.type = type;
		this.impl = impl;
	}

	@Override
	public final Object invoke(final Object object) {
		final Density density;
		switch (type) {
		case 0:
			density = (Density) object;
			return (Offset) impl.H.d();
		default:
			final DpSize dpSize = (DpSize) object;
			// For this type the argument is a DpSize, so density comes from the node's composition
			// locals instead.
			density = CompositionLocalConsumerModifierNodeKt.currentValueOf(impl, CompositionLocalsKt.getLocalDensity());
			// Packs the size in pixels as width in the high and height in the low 32 bits
			final long size = (long) density.W(DpSize.b(dpSize.a)) << 32 | density.W(DpSize.a(dpSize.a)) & 0xffffffffL;
			// For example, 40 by 20 pixels packs to 0x0000002800000014. The mask on the low half
			// stops a negative value from sign-extending over the high half.
			impl.G.setValue(new IntSize(size));
			return Unit.INSTANCE;
		}
	}
}
