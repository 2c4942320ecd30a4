// Stand-in for the backend's reset of a course's progress (part of the app's REST API,
// POST courses/{id}/reset_progress, which the course dashboard sends): the course and each of its
// training days get the reset time and the days their completion back to 0. The sets and results
// the app sent stay (they are the course's history). The generic store answers with the course.
// Also the user's workout statistics (GET users/{id}/workout_statistics) that the dashboard's and the
// statistics page's pies show, worked out from the user's kept completed sets.
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DashboardRoutes {
    private DashboardRoutes() {}

    /** Applies a course's progress reset to the stored records; any other request is left alone. */
    static void before(String method, List<String> seg, Store store) {
        if (!method.equals("POST") || seg.size() != 3 || !seg.get(0).equals("courses") || !seg.get(2).equals("reset_progress")) return;
        JsonObject course = store.find("courses", seg.get(1));
        if (course == null) return;
        String now = Instant.now().toString();
        JsonObject reset = new JsonObject();
        reset.addProperty("progress_reset_at", now);
        store.update(course, "courses", reset.deepCopy());
        JsonObject parent = new JsonObject();
        parent.add("course_id", course.get("id"));
        reset.addProperty("percentage", 0);
        for (JsonObject day : store.list("training_days", parent, new JsonObject())) store.update(day, "training_days", reset.deepCopy());
    }

    /** The app's periods of the statistics, by how far back they reach; last_day is the newest set's day. */
    private static final Map<String, Duration> PERIODS = Map.of("week", Duration.ofDays(7),
            "month", Duration.ofDays(30), "all_time", Duration.ofDays(365_000));

    /**
     * {muscle_groups, exercise_types}: for each period, the share in percent of the user's completed
     * sets done then (for last_day, on the day of the newest set), by their handbook exercise's
     * muscle group (its category's title) and by its exercise type ("functional_repeats" named
     * "Functional repeats").
     */
    static JsonObject workoutStatistics(Store store, JsonObject handbook) {
        Map<String, JsonObject> exercises = new LinkedHashMap<>();
        handbook.getAsJsonArray("post_exercises").forEach(e -> exercises.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject()));
        Map<String, String> categories = new LinkedHashMap<>();
        handbook.getAsJsonArray("categories").forEach(c -> categories.put(c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject().get("title").getAsString()));
        List<JsonObject> sets = store.list("completed_sets", new JsonObject(), new JsonObject());
        JsonArray muscles = new JsonArray();
        JsonArray types = new JsonArray();
        ZoneId zone = ZoneId.systemDefault();
        Instant lastDayStart = sets.stream().filter(set -> exercises.containsKey(String.valueOf(BackendStandIn.text(set, "post_exercise_id"))))
                .map(DashboardRoutes::executedAt).max(Instant::compareTo)
                .map(newest -> newest.atZone(zone).toLocalDate().atStartOfDay(zone).toInstant()).orElse(Instant.MAX);
        for (String period : List.of("last_day", "week", "month", "all_time")) {
            Instant since = period.equals("last_day") ? lastDayStart : Instant.now().minus(PERIODS.get(period));
            Map<String, Integer> byMuscle = new LinkedHashMap<>();
            Map<String, Integer> byType = new LinkedHashMap<>();
            int total = 0;
            for (JsonObject set : sets) {
                JsonObject exercise = exercises.get(String.valueOf(BackendStandIn.text(set, "post_exercise_id")));
                if (exercise == null || executedAt(set).isBefore(since)) continue;
                byMuscle.merge(categories.getOrDefault(BackendStandIn.text(exercise, "category_id"), ""), 1, Integer::sum);
                String type = String.valueOf(BackendStandIn.text(exercise, "exercise_type")).replace('_', ' ');
                byType.merge(type.substring(0, 1).toUpperCase() + type.substring(1), 1, Integer::sum);
                total++;
            }
            muscles.add(period(period, byMuscle, total));
            types.add(period(period, byType, total));
        }
        JsonObject o = new JsonObject();
        o.add("muscle_groups", muscles);
        o.add("exercise_types", types);
        return o;
    }

    private static JsonObject period(String name, Map<String, Integer> counts, int total) {
        JsonArray entries = new JsonArray();
        counts.forEach((entryName, count) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", entryName);
            entry.addProperty("percent", Math.round(count * 1000.0 / total) / 10.0);
            entries.add(entry);
        });
        JsonObject o = new JsonObject();
        o.addProperty("period", name);
        o.add("entries", entries);
        return o;
    }

    /** When the set was done: its executed_at (ISO time or epoch seconds), else when it was kept. */
    private static Instant executedAt(JsonObject set) {
        String at = BackendStandIn.text(set, "executed_at");
        try {
            if (at != null && Store.isNumber(at)) return Instant.ofEpochSecond(Long.parseLong(at));
            if (at != null) return java.time.OffsetDateTime.parse(at).toInstant();
        } catch (RuntimeException unreadable) {
            // kept time below
        }
        return Instant.parse(set.get("created_at").getAsString());
    }
}
