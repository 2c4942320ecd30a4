// Stand-in for the backend's reset of a course's progress (part of the app's REST API,
// POST courses/{id}/reset_progress, which the course dashboard sends): the course and each of its
// training days get the reset time and the days their completion back to 0. The sets and results
// the app sent stay (they are the course's history). The generic store answers with the course.
package fitness.online.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.List;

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
}
