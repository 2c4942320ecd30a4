/*
 * Supplies default values and one-time setup steps as no-argument functions, with the int passed
 * at construction selecting what invoke does. Kinds 0 to 3 return descriptors of the JSON element
 * serializers, 5 and 6 a zero IntOffset, and 7 a Retrofit-built VkApi client. Kinds 8, 11, 14 and
 * 15 throw IllegalStateException instead of producing a value, kind 12 configures XMPP delivery
 * receipts, and several kinds fetch dependencies from the application's singleton entry point.
 */
package app.startup.defaults;

import androidx.compose.ui.unit.IntOffset;

import com.google.gson.Gson;

import fitness.online.app.App;
import fitness.online.app.activity.login.social_facades.api.VkApi;
import fitness.online.app.core.network.api.error.CallSiteStackTraceCallAdapterFactory;
import fitness.online.app.uiKit.theme.UiKitColors;
import fitness.online.app.uiKit.theme.UiKitDefaultDimens;
import fitness.online.app.uiKit.theme.UiKitDefaultShapes;
import fitness.online.app.util.CdnUrlBuilder;
import fitness.online.app.util.trainings.ExerciseHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DefaultProvidersLambda implements Function0 {
    /**
     * Selector fixed at construction; any value above 22, and any negative, reaches the default
     * branch that returns the measurement formatter.
     */
    public final int kind;

    public DefaultProvidersLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // The unused locals read a static member of the owning class before the actual work.
        switch (this.kind) {
            case 0: {
                JsonElementSerializer serializer = JsonElementSerializer.INSTANCE;
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            }
            case 1: {
                JsonElementSerializer serializer = JsonElementSerializer.INSTANCE;
                return JsonNullSerializer.INSTANCE.getDescriptor();
            }
            case 2: {
                JsonElementSerializer serializer = JsonElementSerializer.INSTANCE;
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            }
            case 3: {
                JsonElementSerializer serializer = JsonElementSerializer.INSTANCE;
                return JsonArraySerializer.INSTANCE.getDescriptor();
            }
            case 4: {
                // Kinds 4 and 20 return null rather than a value, so a caller of either receives
                // nothing usable.
                return null;
            }
            case 5: {
                IntOffset.Companion.getClass();
                // IntOffset packs both coordinates into one long, so 0L is the offset (0, 0).
                return new IntOffset(0L);
            }
            case 6: {
                IntOffset.Companion.getClass();
                return new IntOffset(0L);
            }
            case 7: {
                Retrofit.Builder builder = new Retrofit.Builder();
                // Endpoints declared in VkApi resolve against this base URL; Retrofit refuses to
                // build without one.
                builder.baseUrl("https://api.vk.ru/method/");
                CallSiteStackTraceCallAdapterFactory factory = new CallSiteStackTraceCallAdapterFactory();
                // Retrofit asks call adapter factories in list order and appends its platform
                // defaults after these, so this factory is consulted first.
                builder.callAdapterFactories.add(factory);
                Gson gson = new Gson();
                GsonConverterFactory factory1 = new GsonConverterFactory(gson);
                // Responses and request bodies are mapped with a default-configured Gson instance.
                builder.converterFactories.add(factory1);
                // A new Retrofit instance and client are built on every invoke of kind 7.
                return builder.build().create(VkApi.class);
            }
            case 8: {
                throw new IllegalStateException("UiKitColors is not provided");
            }
            case 9: {
                return UiKitDefaultDimens.INSTANCE;
            }
            case 10: {
                return UiKitDefaultShapes.INSTANCE;
            }
            case 11: {
                throw new IllegalStateException("UiKitTypography is not provided");
            }
            case 12:
                // Sets the default auto-receipt mode used by DeliveryReceiptManager instances
                // created afterwards, so it must run before those managers are obtained.
                DeliveryReceiptManager.setDefaultAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
                // Registers parsers for receipt and receipt-request extensions in the
                // urn:xmpp:receipts namespace, so incoming stanzas carrying them parse into
                // DeliveryReceipt and DeliveryReceiptRequest objects.
                ProviderManager.addExtensionProvider("received", "urn:xmpp:receipts", new DeliveryReceipt.Provider());
                ProviderManager.addExtensionProvider("request", "urn:xmpp:receipts", new DeliveryReceiptRequest.Provider());
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14: {
                throw new IllegalStateException("No NumberFormatter provided");
            }
            case 15: {
                throw new IllegalStateException("No TimeFormatter provided");
            }
            case 16:
                return Unit.INSTANCE;
            case 17: {
                // Each entry-point kind looks its dependency up at invoke time, not at
                // construction.
                return App.Companion.getSingletonEntryPoint().appScope();
            }
            case 18:
                return new Gson();
            case 19: {
                CdnUrlBuilder builder = CdnUrlBuilder.INSTANCE;
                return App.Companion.getSingletonEntryPoint().globalSettingsRepository();
            }
            case 20: {
                ExerciseHelper helper = ExerciseHelper.INSTANCE;
                return null;
            }
            case 21: {
                ExerciseHelper helper = ExerciseHelper.INSTANCE;
                return App.Companion.getSingletonEntryPoint().handbookRepository();
            }
            case 22: {
                ExerciseHelper helper = ExerciseHelper.INSTANCE;
                return App.Companion.getSingletonEntryPoint().activeTrainingDayExerciseStorage();
            }
            default: {
                return App.Companion.getSingletonEntryPoint().measurementFormatter();
            }
        }
    }
}
