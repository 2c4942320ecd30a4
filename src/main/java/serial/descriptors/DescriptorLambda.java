/*
 * Supplies lazily computed values for a kotlinx.serialization plugin-generated descriptor, with
 * the kind code choosing the value: child serializers, type-parameter descriptors, or a hash code.
 * The first two branches read the descriptor's generatedSerializer, which may be null, and fall
 * back to an empty result instead of failing.
 */
package serial.descriptors;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class DescriptorLambda implements Function0 {
    public final int kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public DescriptorLambda(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int kind) {
        this.kind = kind;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KSerializer[] childSerializers;
        switch (this.kind) {
            case 0: {
                GeneratedSerializer generatedSerializer = this.descriptor.generatedSerializer;
                // With no generated serializer, or one whose childSerializers returns null, the
                // shared empty serializer array is returned, so this branch never yields null.
                return (generatedSerializer == null || (childSerializers = generatedSerializer.childSerializers()) == null) ? PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY : childSerializers;
            }
            case 1: {
                GeneratedSerializer generatedSerializer = this.descriptor.generatedSerializer;
                // Each type-parameter serializer is mapped to its descriptor in order; when the
                // array is null, the list stays null and is passed to compactArray as is.
                KSerializer[] typeParametersSerializers = generatedSerializer != null ? generatedSerializer.typeParametersSerializers() : null;
                ArrayList arrayList = null;
                if (typeParametersSerializers != null) {
                    arrayList = new ArrayList(typeParametersSerializers.length);
                    for (KSerializer kSerializer : typeParametersSerializers) {
                        arrayList.add(kSerializer.getDescriptor());
                    }
                }
                return Platform_commonKt.compactArray(arrayList);
            }
            default: {
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = this.descriptor;
                // The hash is computed from the descriptor together with its type-parameter
                // descriptors and is boxed as an Integer to serve as the Function0 result.
                return Integer.valueOf(PluginGeneratedSerialDescriptorKt.hashCodeImpl(pluginGeneratedSerialDescriptor, pluginGeneratedSerialDescriptor.getTypeParameterDescriptors$kotlinx_serialization_core()));
            }
        }
    }
}
