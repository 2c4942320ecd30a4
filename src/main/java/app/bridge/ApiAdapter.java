/*
 * Routes Smack stanza filtering, mapping and id generation, plus Facebook SDK feature callbacks,
 * to library calls chosen by an index fixed at construction, and offers static string and security
 * provider helpers. Each of test, apply, getNewStanzaId and onCompleted matches the index against
 * its own cases and has its own default, so one index can route differently in each method. The
 * provider helpers append parts to a builder and register the resulting text on a
 * ConfigurableProvider. Several of them return a fresh builder that starts the next entry.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.AppEventsManager;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function2;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.AbstractIqBuilder;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.PresenceBuilder;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.packet.id.StanzaIdSource;
import org.jivesoftware.smack.util.Function;
import org.jivesoftware.smack.util.Predicate;
import org.jivesoftware.smackx.caps.EntityCapsManager;
import org.jivesoftware.smackx.chat_markers.ChatMarkersManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.json.JSONObject;
import org.xmlpull.mxp1.MXParser;

/**
 * Smack, Facebook SDK and Compose callbacks selected by an index, together with
 * small string and security provider helpers.
 */
public final class ApiAdapter implements Predicate, Function, StanzaIdSource, FacebookSdk.GraphRequestCreator, FeatureManager.Callback {
    /**
     * The index is never reassigned. For example, index 12 makes test call ChatManager.b, while
     * apply falls to its default and calls StanzaBuilder.a, and getNewStanzaId falls to
     * PresenceBuilder.b.
     */
    public final int variant;

    public ApiAdapter(int i) {
        this.variant = i;
    }

    /**
     * Indexes 12, 17 and 18 pick their own delegate. Every other index casts the argument to
     * Message for DeliveryReceiptManager.a, so a Presence passed under an unlisted index throws
     * ClassCastException.
     */
    @Override // org.jivesoftware.smack.util.Predicate
    public boolean test(Object obj) {
        switch (this.variant) {
            case 12:
                return ChatManager.b((Message) obj);
            case 17:
                return EntityCapsManager.b((Presence) obj);
            case 18:
                return ChatMarkersManager.a((Message) obj);
            default:
                return DeliveryReceiptManager.a((Message) obj);
        }
    }

    @Override // org.jivesoftware.smack.util.Function
    public Object apply(Object obj) {
        switch (this.variant) {
            case 13:
                return AbstractIqBuilder.b((String) obj);
            default:
                return StanzaBuilder.a((ExtensionElement) obj);
        }
    }

    @Override // org.jivesoftware.smack.packet.id.StanzaIdSource
    public String getNewStanzaId() {
        switch (this.variant) {
            case 14:
                return MessageBuilder.b();
            default:
                return PresenceBuilder.b();
        }
    }

    /**
     * Adds i to the list's hash before multiplying by i2, in wrapping int arithmetic. A list
     * hashing to 5 with i 3 and i2 31 gives (5 + 3) * 31 = 248.
     */
    public static int combineHash(int i, int i2, List list) {
        return (list.hashCode() + i) * i2;
    }

    /**
     * Stores the modifier in the composer through the companion's setter, then hands i back boxed
     * as an Integer.
     */
    public static Integer applyModifier(ComposeUiNode.Companion companion, Composer composer, Modifier modifier, int i) {
        Updater.set_impl_2(composer, modifier, companion.getSetModifier());
        return Integer.valueOf(i);
    }

    public static StringBuilder newBuilderWithLong(long l, String str, String str2) {
        return new StringBuilder(str).append(l).append(str2);
    }

    /**
     * Returns the whole buffer after the append, so any earlier contents of stringBuffer are part
     * of the result, not just the printable form of c.
     */
    public static String appendPrintable(MXParser mXParser, char c, StringBuffer stringBuffer) {
        stringBuffer.append(mXParser.printable(c));
        return stringBuffer.toString();
    }

    /**
     * Registers str3 under the builder's full text after both appends. For example, sb holding "A"
     * with str "B" and str2 "C" maps str3 to "ABC". sb keeps that text, and the returned empty
     * builder starts the next entry.
     */
    public static StringBuilder addTwoPartAlgorithmAndRenew(StringBuilder sb, String str, String str2, ConfigurableProvider configurableProvider, String str3) {
        sb.append(str);
        sb.append(str2);
        configurableProvider.addAlgorithm(str3, sb.toString());
        return new StringBuilder();
    }

    public static StringBuilder joinToBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * Maps str2 to sb's text plus str, then returns a builder already seeded with str3 as the
     * prefix of the next entry.
     */
    public static StringBuilder addOnePartAlgorithmAndStart(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, String str3) {
        sb.append(str);
        configurableProvider.addAlgorithm(str2, sb.toString());
        return new StringBuilder().append(str3);
    }

    public static StringBuilder addOidAlgorithmAndRenew(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, ASN1ObjectIdentifier aSN1ObjectIdentifier) {
        sb.append(str);
        configurableProvider.addAlgorithm(str2, aSN1ObjectIdentifier, sb.toString());
        return new StringBuilder();
    }

    /**
     * Reverses the usual roles: the OID's text, appended to sb, becomes the registered name, and
     * str becomes the value.
     */
    public static StringBuilder addOidKeyedAlgorithmAndStart(StringBuilder sb, ASN1ObjectIdentifier aSN1ObjectIdentifier, ConfigurableProvider configurableProvider, String str, String str2) {
        sb.append(aSN1ObjectIdentifier);
        configurableProvider.addAlgorithm(sb.toString(), str);
        return new StringBuilder().append(str2);
    }

    public static StringBuilder addOidAlgorithmAndStart(ConfigurableProvider configurableProvider, String str, String str2, String str3, ASN1ObjectIdentifier aSN1ObjectIdentifier) {
        configurableProvider.addAlgorithm(str, aSN1ObjectIdentifier, str2);
        return new StringBuilder().append(str3);
    }

    public static String addAlgorithmAndConcat(ConfigurableProvider configurableProvider, String str, String str2, String str3, String str4) {
        configurableProvider.addAlgorithm(str, str2);
        return str3 + str4;
    }

    public static String concatWithOid(String str, ASN1ObjectIdentifier aSN1ObjectIdentifier, String str2) {
        return new StringBuilder(str).append(aSN1ObjectIdentifier).append(str2).toString();
    }

    /**
     * Calls SnapshotStateMapKt.unsupported() first. The exception is only constructed, and is
     * returned rather than thrown, if that call returns normally.
     */
    public static KotlinNothingValueException unsupportedOperation() {
        SnapshotStateMapKt.unsupported();
        return new KotlinNothingValueException();
    }

    /**
     * Output order differs from parameter order. With str "x=", f 1.5, str2 ", y=" and f2 2.0, the
     * builder gains "x=1.5, y=2.0".
     */
    public static void appendFloatPair(float f, float f2, String str, String str2, StringBuilder sb) {
        sb.append(str);
        sb.append(f);
        sb.append(str2);
        sb.append(f2);
    }

    public static void appendBooleanPair(String str, String str2, StringBuilder sb, boolean z, boolean z2) {
        sb.append(str);
        sb.append(z);
        sb.append(str2);
        sb.append(z2);
    }

    /**
     * Does the same registration as the renewing two-part form, but the caller keeps using sb,
     * whose text now ends with str and str2.
     */
    public static void addTwoPartAlgorithm(StringBuilder sb, String str, String str2, ConfigurableProvider configurableProvider, String str3) {
        sb.append(str);
        sb.append(str2);
        configurableProvider.addAlgorithm(str3, sb.toString());
    }

    public static void addOnePartAlgorithm(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2) {
        sb.append(str);
        configurableProvider.addAlgorithm(str2, sb.toString());
    }

    public static void addOidAlgorithmWithConcat(ConfigurableProvider configurableProvider, String str, String str2, String str3, ASN1ObjectIdentifier aSN1ObjectIdentifier) {
        configurableProvider.addAlgorithm(str3, aSN1ObjectIdentifier, str + str2);
    }

    public static boolean invokeAndEnd(Function2 function2, Composer composer, Integer num) {
        function2.invoke(composer, num);
        composer.m();
        return ComposerKt.e();
    }

    /**
     * Forwards all four arguments unchanged to GraphRequest.Companion.newPostRequest. The index
     * plays no part here.
     */
    @Override // com.facebook.FacebookSdk.GraphRequestCreator
    public GraphRequest createPostRequest(AccessToken accessToken, String str, JSONObject jSONObject, GraphRequest.Callback callback) {
        return GraphRequest.Companion.newPostRequest(accessToken, str, jSONObject, callback);
    }

    /**
     * Index 28 responds to an enabled result by registering report checks, and every other index
     * starts app event handling. A false argument does nothing in either branch.
     */
    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z) {
        switch (this.variant) {
            case 28:
                // Both the flag and UserSettingsManager.c() must be true. Then CrashReport,
                // ErrorReport and AnrReport are each checked with their own
                // androidx.media3.common.a_2 callback, built with indexes 18, 19 and 20.
                if (z && UserSettingsManager.c()) {
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, new androidx.media3.common.a_2(18));
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new androidx.media3.common.a_2(19));
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, new androidx.media3.common.a_2(20));
                    return;
                }
                return;
            default:
                if (z) {
                    // Start app events once the app settings are fetched, guarded by the crash shield
                    if (!CrashShieldHandler.isObjectCrashing(AppEventsManager.class)) {
                        // A Throwable raised while requesting the settings is passed to
                        // CrashShieldHandler.handleThrowable with AppEventsManager.class instead
                        // of propagating to the caller.
                        try {
                            FetchedAppSettingsManager.getAppSettingsAsync(new AppEventsManager$start$1());
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, AppEventsManager.class);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
