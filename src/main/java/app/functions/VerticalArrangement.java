/*
 * Wraps a vertical Alignment as a Function2 whose kind chooses the argument and result shapes.
 * Kinds 0 to 2 treat the first argument as an Integer space size and return the Integer that align
 * gives for a zero-sized item. Any other kind treats it as an IntSize and returns an IntOffset.
 * Vertical align takes no layout direction, so the second argument reaches no call.
 */
package app.functions;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function2;

public final class VerticalArrangement implements Function2 {
    public final int kind;
    public final Alignment.Vertical verticalAlignment;

    public VerticalArrangement(Alignment.Vertical vertical, int kind) {
        this.kind = kind;
        this.verticalAlignment = vertical;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object size, Object layoutDirection) {
        int kind = this.kind;
        Alignment.Vertical vertical = this.verticalAlignment;
        switch (kind) {
            case 0:
                Arrangement.INSTANCE.getClass();
                return Integer.valueOf(vertical.align(0, ((Integer) size).intValue()));
            case 1:
                Arrangement.INSTANCE.getClass();
                return Integer.valueOf(vertical.align(0, ((Integer) size).intValue()));
            case 2:
                return Integer.valueOf(vertical.align(0, ((Integer) size).intValue()));
            // The height comes from the low 32 bits of the IntSize's field a; e.g. a = (120L <<
            // 32) | 80 gives 80, and the aligned y is masked back into the low half of the offset.
            default:
                // Packs x = 0 into the high 32 bits and y into the low 32 bits.
                return new IntOffset(((long) 0 << 32) | (vertical.align(0, (int) (((IntSize) size).a & 4294967295L)) & 4294967295L));
        }
    }
}
