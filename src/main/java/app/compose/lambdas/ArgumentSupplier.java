package app.compose.lambdas;

import fitness.online.app.chat.ui.channel.sections.ChannelPostMediaGallerySectionKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

/**
 * Kind 0 yields the list size. Any other kind yields the classifier of the first argument.
 */
public final class ArgumentSupplier implements Function0 {
    public final int kind;
    public final List arguments;

    public ArgumentSupplier(List arguments, int kind) {
        this.kind = kind;
        this.arguments = arguments;
    }

    @Override
    public final Object invoke() {
        List arguments = this.arguments;
        switch (this.kind) {
            case 0:
                int INITIAL_PAGE = ChannelPostMediaGallerySectionKt.INITIAL_PAGE;
                return arguments.size();
            case 1:
                SerializerCache<? extends Object> serializerCache = SerializersCacheKt.a;
                // arguments must be non-empty with a KType at position 0, or get(0) or the cast
                // throws.
                return ((KType) arguments.get(0)).getClassifier();
            default:
                SerializerCache<? extends Object> serializerCache2 = SerializersCacheKt.a;
                return ((KType) arguments.get(0)).getClassifier();
        }
    }
}
