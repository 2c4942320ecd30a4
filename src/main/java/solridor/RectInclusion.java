/*
 * Implements Compose's TextInclusionStrategy by comparing two Rects in a way chosen by type. It
 * also carries static helpers for arithmetic, string hashing, casts and message building that
 * isIncluded does not use.
 */
package solridor;

import android.health.connect.AggregateRecordsGroupedByDurationResponse;
import android.health.connect.datatypes.MedicalDataSource;
import android.health.connect.datatypes.MedicalResource;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextInclusionStrategy;

import org.bouncycastle.crypto.CipherParameters;

public final class RectInclusion implements TextInclusionStrategy {

    public final int type;

    public RectInclusion(int type) {
        this.type = type;
    }

    /**
     * Example: value 5, offset 1, scale 2 and shift 3 give (5 - 1) * 2 + 3 = 11.
     */
    public static float shiftAndScale(float value, float offset, float scale, float shift) {
        return ((value - offset) * scale) + shift;
    }

    /**
     * Int arithmetic wraps on overflow, and a null text throws NullPointerException.
     */
    public static int hashWithSeed(int seed, int multiplier, String text) {
        return (text.hashCode() + seed) * multiplier;
    }

    public static AggregateRecordsGroupedByDurationResponse toAggregateGroupedResponse(Object value) {
        return (AggregateRecordsGroupedByDurationResponse) value;
    }

    public static MedicalDataSource toMedicalDataSource(Object value) {
        return (MedicalDataSource) value;
    }

    public static MedicalResource toMedicalResource(Object value) {
        return (MedicalResource) value;
    }

    /**
     * throwable is appended through its toString, so a null throwable puts the text null between
     * prefix and suffix.
     */
    public static String wrapThrowable(String prefix, String suffix, Throwable throwable) {
        return new StringBuilder(prefix).append(throwable).append(suffix).toString();
    }

    public static String appendParametersClassName(String prefix, CipherParameters cipherParameters) {
        return prefix.concat(cipherParameters.getClass().getName());
    }

    @Override
    public final boolean isIncluded(Rect rect, Rect otherRect) {
        // Type 8 tests overlap and type 9 compares four fields pairwise; every other value, 0 to 7
        // included, calls otherRect.a with rect.f().
        switch (this.type) {
            case 8:
                return rect.overlaps(otherRect);
            case 9:
                // When otherRect.i() is true the result is false without any comparison. Otherwise
                // rect's a and b must each be at least otherRect's, and its c and d at most; for
                // example, (2,2,5,5) against (0,0,10,10) gives true.
                if (!otherRect.i()) {
                    return rect.a >= otherRect.a && rect.c <= otherRect.c && rect.b >= otherRect.b && rect.d <= otherRect.d;
                }
                return false;
            default:
                return otherRect.a(rect.f());
        }
    }
}
