package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * The backend's trainer routes that read across accounts: the trainer directory ("coaching
 * staff", GET trainers with page, limit and a search term over the names). What one account keeps
 * for itself (its services, payment methods) stays in the account's own store.
 */
final class TrainerRoutes {

    private final Supplier<List<JsonObject>> users;

    TrainerRoutes(Supplier<List<JsonObject>> users) {
        this.users = users;
    }

    /** The answer for a trainer route, or null when the route is not one of these. */
    JsonElement route(String method, String path, JsonObject query) {
        if (method.equals("GET") && path.equals("trainers")) return trainers(query);
        return null;
    }

    private JsonElement trainers(JsonObject query) {
        String term = text(query, "term");
        int limit = number(query, "limit", 20);
        int page = number(query, "page", 0);
        JsonArray all = new JsonArray();
        for (JsonObject user : users.get()) {
            if (!"trainer".equals(text(user, "type"))) continue;
            String name = (nullToEmpty(text(user, "first_name")) + " " + nullToEmpty(text(user, "last_name"))).toLowerCase(Locale.ROOT);
            if (term != null && !term.isBlank() && !name.contains(term.toLowerCase(Locale.ROOT).trim())) continue;
            all.add(user.deepCopy());
        }
        JsonArray pageItems = new JsonArray();
        for (int i = page * limit; i < Math.min(all.size(), (page + 1) * limit); i++) pageItems.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.add("trainers", pageItems);
        return answer;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int number(JsonObject o, String key, int fallback) {
        String s = text(o, key);
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
