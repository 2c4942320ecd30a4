/*
 * Evaluates one transfer curve, chosen by kind, using the captured TransferParameters. Kinds 0, 1,
 * 4 and 5 delegate to the HLG and ST 2048 helpers in ColorSpaces. Kinds 2 and 3 compute a
 * piecewise curve with a power segment above a threshold and a linear segment below it. Kind 6 and
 * the default case compute the inverses of kinds 2 and 3.
 */
package app.schema.support;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction{
    public final int kind;
    public final TransferParameters parameters;

    public TransferFunction(TransferParameters parameters, int kind){
        this.kind = kind;
        this.parameters = parameters;
    }

    @Override
    public final double invoke(double value){
        double result;
        TransferParameters params;
        double scale;
        double offset;
        double linearSlope;
        double threshold;
        double powerOffset;
        double linearOffset;
        double exponent;
        // Unknown kinds, such as 9, fall into the default case, the inverse of kind 3.
        switch(this.kind){
            case 0:
                params = this.parameters;
                result = ColorSpaces.INSTANCE.transferHlgEotf$ui_graphics_release(params, value);
                break;
            case 1:
                params = this.parameters;
                result = ColorSpaces.INSTANCE.transferSt2048Eotf$ui_graphics_release(params, value);
                break;
            case 2:
                params = this.parameters;
                scale = params.b;
                offset = params.c;
                linearSlope = params.d;
                threshold = params.e;
                exponent = params.a;
                // For example, with exponent 2, scale 1, offset 0, linearSlope 0.5 and threshold
                // 0.1, an input of 0.5 gives 0.25, and an input of 0.05 gives 0.025.
                result = value >= threshold ? Math.pow(scale * value + offset, exponent) : value * linearSlope;
                break;
            case 3:
                params = this.parameters;
                scale = params.b;
                offset = params.c;
                linearSlope = params.d;
                threshold = params.e;
                powerOffset = params.f;
                linearOffset = params.g;
                exponent = params.a;
                // This has the same split as kind 2, but each segment adds its own constant:
                // powerOffset above the threshold and linearOffset below it.
                result = value >= threshold ? Math.pow(value * scale + offset, exponent) + powerOffset : linearSlope * value + linearOffset;
                break;
            case 4:
                params = this.parameters;
                result = ColorSpaces.INSTANCE.transferHlgOetf$ui_graphics_release(params, value);
                break;
            case 5:
                params = this.parameters;
                result = ColorSpaces.INSTANCE.transferSt2048Oetf$ui_graphics_release(params, value);
                break;
            case 6:
                params = this.parameters;
                scale = params.b;
                offset = params.c;
                linearSlope = params.d;
                threshold = params.e;
                exponent = params.a;
                // Here the threshold is compared in output space as threshold times linearSlope.
                // Using the kind 2 numbers, 0.25 is at least 0.05 and gives sqrt(0.25) = 0.5,
                // while 0.025 gives 0.025 / 0.5 = 0.05.
                result = value >= threshold * linearSlope ? (Math.pow(value, 1.0D / exponent) - offset) / scale : value / linearSlope;
                break;
            default:
                params = this.parameters;
                scale = params.b;
                offset = params.c;
                linearSlope = params.d;
                threshold = params.e;
                powerOffset = params.f;
                linearOffset = params.g;
                exponent = params.a;
                // This undoes kind 3 by removing powerOffset or linearOffset before inverting the
                // segment. A linearSlope of zero makes the lower branch divide by zero.
                result = value >= threshold * linearSlope ? (Math.pow(value - powerOffset, 1.0D / exponent) - offset) / scale : (value - linearOffset) / linearSlope;
        }

        return result;
    }
}
