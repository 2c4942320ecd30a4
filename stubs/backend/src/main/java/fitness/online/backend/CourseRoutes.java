// Stand-in for the backend's course records as the course screen reads them (part of the app's REST
// API): a course list names the templates its courses were made from, and a diet lists its meals and
// a meal its products, none yet being an empty list. The records themselves are the generic store's,
// kept from what the app sends.
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shapes the generic store's answers for the course routes: {@link #before} drops a new meal's
 * empty product list (products are kept as records of their own), {@link #after} adds what the
 * answers carry beside their records.
 */
final class CourseRoutes {

    private CourseRoutes() {
    }

    /** A meal sent with no products yet gets them as records later, under the meal. */
    static void before(String method, List<String> seg, JsonObject form) {
        if (!method.equals("POST") || seg.isEmpty() || !seg.get(seg.size() - 1).equals("meals")) return;
        JsonElement meal = form.get("meal");
        if (meal != null && meal.isJsonObject()) {
            JsonElement products = meal.getAsJsonObject().get("products");
            if (products != null && products.isJsonArray() && products.getAsJsonArray().isEmpty()) meal.getAsJsonObject().remove("products");
        }
    }

    /** The answer with a course list's templates, a diet's meals and totals and a meal's products. */
    static JsonElement after(List<String> seg, JsonElement answer, JsonArray templates, JsonArray handbookProducts) {
        if (answer == null || !answer.isJsonObject()) return answer;
        JsonObject o = answer.getAsJsonObject();
        if (o.has("courses") && o.get("courses").isJsonArray() && !o.has("templates")) {
            o.add("templates", templatesOf(o.getAsJsonArray("courses"), templates));
        }
        if (o.has("course") && o.get("course").isJsonObject() && !o.has("templates")) {
            JsonArray one = new JsonArray();
            one.add(o.get("course"));
            o.add("templates", templatesOf(one, templates));
        }
        if (o.has("diet") && o.get("diet").isJsonObject()) {
            JsonObject diet = o.getAsJsonObject("diet");
            if (!diet.has("meals")) diet.add("meals", new JsonArray());
            diet.getAsJsonArray("meals").forEach(CourseRoutes::withProducts);
            totals(diet, handbookProducts);
        }
        if (o.has("meal")) withProducts(o.get("meal"));
        return answer;
    }

    /** The diet's totals: the meals' portions (grams) of the handbook products' values per 100 g, summed. */
    private static void totals(JsonObject diet, JsonArray handbookProducts) {
        String[][] keys = {{"total_energy_value", "calories"}, {"protein_amount", "proteins"}, {"fat_amount", "fats"}, {"carbohydrate_amount", "carbohydrates"}};
        double[] sums = new double[keys.length];
        for (JsonElement meal : diet.getAsJsonArray("meals")) {
            for (JsonElement product : meal.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject portion = product.getAsJsonObject();
                JsonElement postProductId = portion.get("post_product_id");
                if (postProductId == null || postProductId.isJsonNull() || !portion.has("product_portion")) continue;
                for (JsonElement h : handbookProducts) {
                    if (!Store.same(h.getAsJsonObject().get("id"), postProductId)) continue;
                    for (int i = 0; i < keys.length; i++) {
                        sums[i] += h.getAsJsonObject().get(keys[i][1]).getAsDouble() * portion.get("product_portion").getAsDouble() / 100;
                    }
                }
            }
        }
        for (int i = 0; i < keys.length; i++) diet.addProperty(keys[i][0], Math.round(sums[i] * 100) / 100.0);
    }

    private static void withProducts(JsonElement meal) {
        if (meal.isJsonObject() && !meal.getAsJsonObject().has("products")) meal.getAsJsonObject().add("products", new JsonArray());
    }

    /** The seed's templates that the courses name by template_id. */
    private static JsonArray templatesOf(JsonArray courses, JsonArray templates) {
        Set<String> ids = new HashSet<>();
        courses.forEach(c -> {
            JsonElement id = c.isJsonObject() ? c.getAsJsonObject().get("template_id") : null;
            if (id != null && !id.isJsonNull()) ids.add(id.getAsString());
        });
        JsonArray out = new JsonArray();
        templates.forEach(t -> { if (ids.contains(t.getAsJsonObject().get("id").getAsString())) out.add(t); });
        return out;
    }
}
