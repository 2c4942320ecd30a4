// Stand-in for the app's backend REST API: body measurements with their photos (uploaded as assets),
// and the muscle involvement that the app's sent results and sets make.
package fitness.online.backend;

import static fitness.online.backend.BackendStandIn.text;
import static fitness.online.backend.BackendStandIn.wrap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

/**
 * Keeps each user's measurements (by user id) and the photos uploaded through {@code POST assets};
 * a measurement names its photos by asset id and position ("sequence"), and is answered with the
 * assets' URLs. Callers hold the backend's lock.
 */
final class MeasurementRoutes {
    private final Map<Long, Map<Long, JsonObject>> measurements = new LinkedHashMap<>();
    private final Map<Long, JsonObject> assets = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads;
    private final AtomicLong ids;
    private final Supplier<String> baseUrl;

    MeasurementRoutes(Map<String, byte[]> uploads, AtomicLong ids, Supplier<String> baseUrl) {
        this.uploads = uploads;
        this.ids = ids;
        this.baseUrl = baseUrl;
    }

    /** Whether this class answers the request. */
    static boolean handles(String method, List<String> seg) {
        if (seg.size() == 1 && seg.get(0).equals("assets")) return method.equals("POST");
        if (!seg.isEmpty() && seg.get(0).equals("measurements")) return seg.size() <= 2;
        return seg.size() == 3 && seg.get(0).equals("clients") && seg.get(2).equals("measurements") && method.equals("GET");
    }

    JsonElement route(long userId, String method, List<String> seg, JsonObject query, JsonObject form,
                      Map<String, byte[]> files) {
        if (seg.get(0).equals("assets")) return upload(form, files);
        if (seg.get(0).equals("clients")) return list(Long.parseLong(seg.get(1)), query);
        Map<Long, JsonObject> mine = measurements.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        if (seg.size() == 1) {
            if (method.equals("GET")) return list(userId, query);
            if (!method.equals("POST")) throw new IllegalArgumentException("Unsupported " + method + " measurements");
            JsonObject record = new JsonObject();
            long id = ids.incrementAndGet();
            record.addProperty("id", id);
            record.addProperty("client_id", userId);
            record.add("photos", new JsonArray());
            write(record, body(form));
            mine.put(id, record);
            return wrap("measurement", record);
        }
        JsonObject record = mine.get(Long.parseLong(seg.get(1)));
        if (record == null) throw new IllegalStateException("Not found: measurement " + seg.get(1));
        switch (method) {
            case "GET": return wrap("measurement", record);
            case "PUT":
            case "PATCH":
                write(record, body(form));
                return wrap("measurement", record);
            case "DELETE":
                mine.remove(record.get("id").getAsLong());
                return wrap("id", record.get("id"));
            default: throw new IllegalArgumentException("Unsupported " + method + " measurements/id");
        }
    }

    /** The newest first (by measured_at, then id); before_id continues after that measurement, limit bounds a page. */
    private JsonObject list(long userId, JsonObject query) {
        List<JsonObject> all = new ArrayList<>(measurements.getOrDefault(userId, Map.of()).values());
        all.sort(Comparator.comparing((JsonObject m) -> text(m, "measured_at") == null ? "" : text(m, "measured_at"))
                .thenComparing(m -> m.get("id").getAsLong()).reversed());
        String beforeId = text(query, "before_id");
        if (beforeId != null) {
            int at = -1;
            for (int i = 0; i < all.size(); i++) if (all.get(i).get("id").getAsString().equals(beforeId)) at = i;
            all = at < 0 ? List.of() : all.subList(at + 1, all.size());
        }
        String limit = text(query, "limit");
        if (limit != null && Store.isNumber(limit)) all = all.subList(0, Math.min(all.size(), Integer.parseInt(limit)));
        JsonArray out = new JsonArray();
        all.forEach(out::add);
        return wrap("measurements", out);
    }

    private static JsonObject body(JsonObject form) {
        JsonElement inner = form.get("measurement");
        return inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : form;
    }

    /** Copies the values; "photos" entries place an asset at a position, or remove one ("status": "deleted"). */
    private void write(JsonObject record, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (e.getKey().equals("id") || e.getKey().equals("photos")) continue;
            record.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonElement photos = fields.get("photos");
        if (photos == null || !photos.isJsonArray()) return;
        JsonArray kept = record.getAsJsonArray("photos");
        for (JsonElement p : photos.getAsJsonArray()) {
            JsonObject change = p.getAsJsonObject();
            long assetId = change.get("id").getAsLong();
            JsonArray next = new JsonArray();
            boolean deleted = "deleted".equals(text(change, "status"));
            for (JsonElement old : kept) {
                JsonObject o = old.getAsJsonObject();
                boolean samePhoto = o.get("id").getAsLong() == assetId;
                boolean samePlace = !deleted && change.has("sequence") && !change.get("sequence").isJsonNull()
                        && o.get("sequence").getAsInt() == change.get("sequence").getAsInt();
                if (!samePhoto && !samePlace) next.add(o);
            }
            if (!deleted) {
                JsonObject asset = assets.get(assetId);
                if (asset == null) throw new IllegalStateException("Unknown asset " + assetId);
                JsonObject photo = asset.deepCopy();
                photo.add("sequence", change.get("sequence"));
                next.add(photo);
            }
            kept = next;
        }
        record.add("photos", kept);
    }

    /** The asset uploaded with [id], or null. */
    JsonObject asset(long id) {
        return assets.get(id);
    }

    /** A file part "file" with its "guid": kept and served under uploads/assets/. */
    private JsonObject upload(JsonObject form, Map<String, byte[]> files) {
        byte[] bytes = files.get("file");
        if (bytes == null) throw new IllegalArgumentException("No file part");
        long id = ids.incrementAndGet();
        String path = "uploads/assets/" + id + ".jpg";
        uploads.put(path, bytes);
        JsonObject asset = new JsonObject();
        asset.addProperty("id", id);
        asset.addProperty("asset_id", id);
        asset.addProperty("photo", baseUrl.get() + "/" + path);
        JsonElement guid = form.get("guid");
        asset.add("guid", guid == null ? JsonNull.INSTANCE : guid);
        asset.addProperty("status", "published");
        assets.put(id, asset);
        return wrap("asset", asset);
    }

    /** Whether the request asks for the muscle involvement of the user's workouts. */
    static boolean isInvolvement(String method, List<String> seg) {
        return method.equals("GET") && seg.size() == 3 && seg.get(0).equals("courses")
                && seg.get(1).equals("stats") && seg.get(2).equals("involvement");
    }

    /**
     * {@code GET courses/stats/involvement}: the share of each muscle group in the completed sets
     * the user has sent, each set counting its exercise's handbook muscle load. The sets are those
     * of one result ({@code workout_result_id}: by the result's guid, or, sent without one, done in its workout), or those done in the
     * {@code filters[created_at_gt]}..{@code filters[created_at_lt]} period, of one course when
     * {@code filters[workout_id]} names it. No sets give empty lists.
     */
    JsonObject involvement(Store store, JsonObject handbook, JsonObject query) {
        String resultId = text(query, "workout_result_id");
        String resultGuid = null;
        JsonObject result = null;
        if (resultId != null) {
            result = store.find("results", resultId);
            resultGuid = result == null ? "" : text(result, "guid");
        }
        String from = text(query, "filters[created_at_gt]");
        String to = text(query, "filters[created_at_lt]");
        String courseId = text(query, "filters[workout_id]");
        Map<Long, Double> piechart = new LinkedHashMap<>();
        Map<Long, Double> muscles = new LinkedHashMap<>();
        for (JsonObject set : store.list("completed_sets", new JsonObject(), new JsonObject())) {
            if (resultGuid != null) {
                String setGuid = text(set, "result_guid");
                if (setGuid == null ? !during(result, set) : !resultGuid.equals(setGuid)) continue;
            } else {
                String at = text(set, "executed_at");
                if (from != null && (at == null || Instant.parse(at).compareTo(Instant.parse(from)) <= 0)) continue;
                if (to != null && (at == null || Instant.parse(at).compareTo(Instant.parse(to)) >= 0)) continue;
                if (courseId != null && !courseId.equals(text(set, "course_id"))) continue;
            }
            String exerciseId = text(set, "post_exercise_id");
            addLoad(piechart, handbook.getAsJsonArray("muscle_load_piecharts"), exerciseId);
            addLoad(muscles, handbook.getAsJsonArray("muscle_load_muscles"), exerciseId);
        }
        JsonObject o = new JsonObject();
        o.add("piechart", shares(piechart));
        o.add("muscles", shares(muscles));
        return o;
    }

    /**
     * Whether a set sent without a result guid was done in the result's workout: of its course,
     * between its start (to the second, as sets are kept) and its end, as the app itself counts a
     * workout's sets.
     */
    private static boolean during(JsonObject result, JsonObject set) {
        String at = text(set, "executed_at");
        String start = result == null ? null : text(result, "started_at");
        String end = result == null ? null : text(result, "ended_at");
        if (at == null || start == null || end == null) return false;
        if (!String.valueOf(text(result, "course_id")).equals(text(set, "course_id"))) return false;
        Instant done = Instant.parse(at);
        return !done.isBefore(Instant.parse(start).truncatedTo(java.time.temporal.ChronoUnit.SECONDS))
                && !done.isAfter(Instant.parse(end));
    }

    /** Adds the exercise's load per muscle group (the handbook lists one array per exercise). */
    private static void addLoad(Map<Long, Double> into, JsonArray loads, String exerciseId) {
        if (loads == null || exerciseId == null) return;
        for (JsonElement perExercise : loads) {
            for (JsonElement e : perExercise.isJsonArray() ? perExercise.getAsJsonArray() : singleton(perExercise)) {
                JsonObject load = e.getAsJsonObject();
                if (!exerciseId.equals(text(load, "post_exercise_id"))) continue;
                into.merge(load.get("muscle_group_id").getAsLong(), load.get("percentage").getAsDouble(), Double::sum);
            }
        }
    }

    private static JsonArray singleton(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** Each group's load as a percentage of the total. */
    private static JsonArray shares(Map<Long, Double> loads) {
        double total = loads.values().stream().mapToDouble(Double::doubleValue).sum();
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Double> load : loads.entrySet()) {
            JsonObject share = new JsonObject();
            share.addProperty("muscle_group_id", load.getKey());
            share.addProperty("percentage", load.getValue() * 100 / total);
            out.add(share);
        }
        return out;
    }
}
