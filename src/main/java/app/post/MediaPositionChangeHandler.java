/*
 * Adapts a two-argument Kotlin function into a call to MediaHelper.updateMediaPosition on the
 * binding's mediaView, forwarding both arguments as ints; both switch branches do the same thing.
 */
package app.post;

import fitness.online.app.databinding.IncludePostBinding;
import fitness.online.app.util.media.MediaHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaPositionChangeHandler implements Function2 {
    public final int type;
    public final IncludePostBinding binding;

    public MediaPositionChangeHandler(IncludePostBinding includePostBinding, int i) {
        this.type = i;
        this.binding = includePostBinding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Both arguments must be non-null Integer objects: any other type fails the cast
                // with ClassCastException, and null fails on unboxing with NullPointerException.
                MediaHelper.updateMediaPosition(this.binding.mediaView, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
                return Unit.INSTANCE;
            default:
                MediaHelper.updateMediaPosition(this.binding.mediaView, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
