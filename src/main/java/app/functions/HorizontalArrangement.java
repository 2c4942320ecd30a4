/*
 * Wraps a horizontal Alignment as a Function2 whose kind, fixed at construction, chooses the
 * argument and result shapes. Kinds 0 to 3 treat the first argument as an Integer space size and
 * return the Integer that align gives for a zero-sized item in that space. Any other kind treats
 * the first argument as an IntSize and returns an IntOffset. The second argument must be a
 * LayoutDirection in every kind, because each branch passes it to align.
 */
package app.functions;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

public final class HorizontalArrangement implements Function2 {
    public final int kind;
    public final Alignment.Horizontal horizontalAlignment;

    public HorizontalArrangement(Alignment.Horizontal horizontal, int kind) {
        this.kind = kind;
        this.horizontalAlignment = horizontal;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object size, Object layoutDirection) {
        int kind = this.kind;
        Alignment.Horizontal horizontal = this.horizontalAlignment;
        // The constructor does not check kind: every value other than 0 to 3 takes the IntOffset
        // path, where a first argument that is not an IntSize fails with ClassCastException.
        switch (kind) {
            case 0:
                Arrangement.INSTANCE.getClass();
                return Integer.valueOf(horizontal.align(0, ((Integer) size).intValue(), (LayoutDirection) layoutDirection));
            case 1:
                Arrangement.INSTANCE.getClass();
                return Integer.valueOf(horizontal.align(0, ((Integer) size).intValue(), (LayoutDirection) layoutDirection));
            case 2:
                return Integer.valueOf(horizontal.align(0, ((Integer) size).intValue(), (LayoutDirection) layoutDirection));
            case 3:
                return Integer.valueOf(horizontal.align(0, ((Integer) size).intValue(), (LayoutDirection) layoutDirection));
            // The width comes from the high 32 bits of the IntSize's field a; e.g. a = (120L <<
            // 32) | 80 gives 120.
            default:
                // Packs x into the high 32 bits and y = 0 into the low 32 bits.
                return new IntOffset(((long) horizontal.align(0, (int) (((IntSize) size).a >> 32), (LayoutDirection) layoutDirection)) << 32 | (0 & 0xffffffffL));
        }
    }
}
