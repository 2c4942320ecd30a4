/*
 * Reports whether a selection handle should show by reading the provider's offset on each call, so
 * the answer follows the latest offset; both kinds compute the same answer.
 */
package app.lambdas2;

import androidx.compose.foundation.text.selection.OffsetProvider;

import kotlin.jvm.functions.Function0;

public final class SelectionVisibilityCheck implements Function0<Boolean> {
    public final OffsetProvider provider;
    public final int kind;
    public SelectionVisibilityCheck(OffsetProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    // true when the provided packed offset is not the unspecified value
    @Override
    public Boolean invoke() {
        return switch (kind) {
            // The mask clears the top bit of each 32-bit half before comparing with the constant,
            // so two offsets that differ only in those bits give the same result.
            case 0 ->
                    (provider.a() & 0x7fffffff7fffffffL) != 9205357640488583168L;
            default ->
                    (provider.a() & 0x7fffffff7fffffffL) != 9205357640488583168L;
        };

    }
}
