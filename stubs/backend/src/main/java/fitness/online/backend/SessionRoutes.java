// Stand-in for the backend's workout-result routes (part of the app's REST API): the results of
// finished workouts that the app sends, listed for a course and for all courses, changed and
// deleted. Kept in memory in the user's store, from what the app sends.
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * {@code POST courses/{course}/training_days/{day}/results} keeps a result (one per guid, with the
 * day's title), {@code GET courses/results} and {@code GET courses/{course}/results} list them
 * (with the course's advices the store holds, {@code advices} records: the stand-in writes none
 * itself), {@code PATCH} and {@code DELETE courses/results/{id}} change or drop one.
 */
final class SessionRoutes {

    private SessionRoutes() {
    }

    /** Answers a workout-result route of the signed-in user, or null for a path it doesn't own. */
    static JsonElement route(String method, List<String> seg, JsonObject form, Store store) {
        int n = seg.size();
        if (n < 2 || !seg.get(0).equals("courses") || !seg.get(n - 1).equals("results") && !(n == 3 && seg.get(1).equals("results"))) return null;
        if (method.equals("POST") && n == 5 && seg.get(2).equals("training_days") && Store.isNumber(seg.get(1)) && Store.isNumber(seg.get(3))) {
            JsonObject fields = result(form);
            JsonObject day = store.find("training_days", seg.get(3));
            if (day != null) fields.add("training_day_title", day.get("title"));
            JsonObject parents = new JsonObject();
            parents.addProperty("course_id", Long.parseLong(seg.get(1)));
            parents.addProperty("training_day_id", Long.parseLong(seg.get(3)));
            String guid = BackendStandIn.text(fields, "guid");
            JsonObject known = guid == null ? null : store.find("results", guid);
            return BackendStandIn.wrap("result", known != null ? store.update(known, "results", fields) : store.create("results", fields, parents, false));
        }
        if (method.equals("GET") && n == 2) return results(store.list("results", new JsonObject(), new JsonObject()), store.list("advices", new JsonObject(), new JsonObject()));
        if (method.equals("GET") && n == 3 && Store.isNumber(seg.get(1))) {
            JsonObject course = new JsonObject();
            course.addProperty("course_id", Long.parseLong(seg.get(1)));
            return results(store.list("results", course, new JsonObject()), store.list("advices", course, new JsonObject()));
        }
        if (n == 3 && seg.get(1).equals("results") && (method.equals("PATCH") || method.equals("DELETE"))) {
            JsonObject record = store.find("results", seg.get(2));
            if (record == null) throw new BackendStandIn.HttpError(404, "Not found");
            if (method.equals("DELETE")) {
                store.delete("results", record);
                return new JsonObject();
            }
            return BackendStandIn.wrap("result", store.update(record, "results", result(form)));
        }
        return null;
    }

    /** The sent {@code result[...]} fields. */
    private static JsonObject result(JsonObject form) {
        return form.has("result") && form.get("result").isJsonObject() ? form.getAsJsonObject("result").deepCopy() : new JsonObject();
    }

    private static JsonObject results(List<JsonObject> list, List<JsonObject> adviceList) {
        JsonArray results = new JsonArray();
        list.forEach(results::add);
        JsonObject answer = BackendStandIn.wrap("results", results);
        JsonArray advices = new JsonArray();
        adviceList.forEach(advices::add);
        answer.add("advices", advices);
        return answer;
    }
}
