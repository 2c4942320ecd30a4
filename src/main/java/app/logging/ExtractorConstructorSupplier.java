/*
 * Holds static helpers that register algorithm names on a configurable provider, and a supplier
 * that media extractor loading calls to get an extractor constructor by reflection. The helpers
 * extend a name in a passed StringBuilder, register it against a target, and return a fresh
 * builder for the next name, so calls can be chained.
 */
package app.logging;

import android.health.connect.datatypes.ExercisePerformanceGoal;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ExtractorConstructorSupplier implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
    public final int kind;

    public ExtractorConstructorSupplier(int i) {
        this.kind = i;
    }

    /**
     * Unchecked cast: a non-null object of another type throws ClassCastException.
     */
    public static ExercisePerformanceGoal castPerformanceGoal(Object obj) {
        return (ExercisePerformanceGoal) obj;
    }

    public static String appendLong(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * Registers sb's text plus str as an algorithm mapped to str2, then returns a builder seeded
     * with str3; sb keeps the extended text.
     */
    public static StringBuilder registerAlgorithm(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, String str3) {
        sb.append(str);
        configurableProvider.addAlgorithm(sb.toString(), str2);
        return new StringBuilder(str3);
    }

    /**
     * Works like registerAlgorithm, but the appended suffix is the OID's toString text.
     */
    public static StringBuilder registerOidAlgorithm(StringBuilder sb, ASN1ObjectIdentifier aSN1ObjectIdentifier, ConfigurableProvider configurableProvider, String str, String str2) {
        sb.append(aSN1ObjectIdentifier);
        configurableProvider.addAlgorithm(sb.toString(), str);
        return new StringBuilder(str2);
    }

    public static StringBuilder registerAlgorithmPair(ConfigurableProvider configurableProvider, String str, String str2, String str3) {
        configurableProvider.addAlgorithm(str, str2);
        return new StringBuilder(str3);
    }

    public static void appendOidAndRegister(StringBuilder sb, ASN1ObjectIdentifier aSN1ObjectIdentifier, ConfigurableProvider configurableProvider, String str) {
        sb.append(aSN1ObjectIdentifier);
        configurableProvider.addAlgorithm(sb.toString(), str);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Kind 8 yields the FLAC extractor's single-int constructor, or null unless the static
        // FlacLibrary.isAvailable returns TRUE (a null result also counts as unavailable); any
        // other kind yields the MIDI extractor's no-argument constructor. Reflection failures such
        // as a missing class propagate as the declared exceptions.
        switch (this.kind) {
            case 8:
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
                }
                return null;
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
        }
    }
}
