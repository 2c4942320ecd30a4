/*
 * Applies a power curve to a color component after clamping negative inputs to zero. Kind 0 raises
 * the value to 1/exponent, and any other kind raises it to exponent, so for non-negative values
 * the two kinds undo each other.
 */
package app.schema.support;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaFunction implements DoubleFunction{
    public final int kind;
    public final double exponent;

    public GammaFunction(double exponent, int kind){
        this.kind = kind;
        this.exponent = exponent;
    }

    @Override
    public final double invoke(double value){
        double result;
        switch(this.kind){
            case 0:
                // For example, with exponent 2.2, an input of 0.5 gives about 0.73, and an input
                // of -0.1 becomes 0 and gives 0.
                result = Math.pow(value < 0.0D ? 0.0D : value, 1.0D / this.exponent);
                break;
            default:
                // With the same exponent of 2.2, an input of 0.73 gives back about 0.5.
                result = Math.pow(value < 0.0D ? 0.0D : value, this.exponent);
        }

        return result;
    }
}
