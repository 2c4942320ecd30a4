/*
 * Evaluates a curve of the captured Rgb color space in one of two orders. Kind 0 calls c on the
 * object in field k and then passes that result, with fields e and f, to RangesKt.a. Any other
 * kind first calls RangesKt.a on the input with e and f, then calls c on the object in field n.
 */
package app.schema.support;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbCurveFunction implements DoubleFunction{
    public final int kind;
    public final Rgb rgb;

    public RgbCurveFunction(Rgb rgb, int kind){
        this.kind = kind;
        this.rgb = rgb;
    }

    @Override
    public final double invoke(double value){
        double result;
        switch(this.kind){
            case 0:
                result = this.rgb.k.c(value);
                // The parameter value is reused here to hold rgb.e, because the input is no longer
                // needed after the first call.
                value = this.rgb.e;
                result = RangesKt.a(result, value, this.rgb.f);
                break;
            default:
                result = RangesKt.a(value, this.rgb.e, this.rgb.f);
                // In this branch RangesKt.a runs before the curve, which is the reverse of kind
                // 0's order.
                result = this.rgb.n.c(result);
        }

        return result;
    }
}
