// Stand-in for the backend's check of store receipts (part of the app's REST API,
// POST subscription/validate): the real backend asks Google Play whether a purchase is real and
// then grants the subscription; this one cannot ask Play, so it checks the receipt's form, keeps
// it and grants nothing.
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * {@code POST subscription/validate} takes {@code receipt}, a Play purchase's JSON in Base64. A
 * receipt that is not one (no product or purchase token, not purchased) is refused with 422; a
 * good one is kept on the account (once per purchase token, as a {@code receipts} record) and
 * answered with no subscriptions.
 */
final class SubscriptionRoutes {

    private SubscriptionRoutes() {
    }

    /** Answers the receipt check of the signed-in user, or null for a path it doesn't own. */
    static JsonElement route(String method, String path, JsonObject form, Store store) {
        if (!method.equals("POST") || !path.equals("subscription/validate")) return null;
        JsonObject purchase = purchase(BackendStandIn.text(form, "receipt"));
        if (purchase == null || BackendStandIn.text(purchase, "productId") == null
                || BackendStandIn.text(purchase, "purchaseToken") == null
                || purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() != 0) {
            throw new BackendStandIn.HttpError(422, "Receipt is invalid");
        }
        JsonObject byToken = new JsonObject();
        byToken.add("purchaseToken", purchase.get("purchaseToken"));
        if (store.list("receipts", new JsonObject(), byToken).isEmpty()) {
            store.create("receipts", purchase, new JsonObject(), false);
        }
        return BackendStandIn.wrap("subscriptions", new JsonArray());
    }

    /** The purchase JSON in {@code receipt}, or null when it is no Base64 JSON object. */
    private static JsonObject purchase(String receipt) {
        if (receipt == null) return null;
        try {
            JsonElement json = JsonParser.parseString(new String(Base64.getDecoder().decode(receipt.trim()), StandardCharsets.UTF_8));
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
