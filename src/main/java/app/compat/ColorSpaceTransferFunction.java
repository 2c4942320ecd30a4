/*
 * Adapts an Android ColorSpace's transfer curves to the Compose DoubleFunction interface, with the
 * kind code choosing which curve is applied.
 */
package app.compat;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class ColorSpaceTransferFunction implements DoubleFunction {
    public final ColorSpace colorSpace;
    public final int kind;

    public ColorSpaceTransferFunction(ColorSpace colorSpace, int kind) {
        this.kind = kind;
        this.colorSpace = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double value) {
        // Kind 0 applies the OETF and any other value applies the EOTF; both branches cast to
        // ColorSpace.Rgb, so the wrapped space must be an RGB space or the cast throws.
        switch (this.kind) {
            case 0:
                return ((ColorSpace.Rgb) this.colorSpace).getOetf().applyAsDouble(value);
            default:
                return ((ColorSpace.Rgb) this.colorSpace).getEotf().applyAsDouble(value);
        }
    }
}
