// Stand-in for the backend's course-sharing routes (part of the app's REST API): referral links of a
// course, the statistics of who added a course through them, the info a link shows, and a course
// made from a link. Kept in memory, from what the app sends.
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongFunction;
import java.util.function.Supplier;

/**
 * A referral link is issued once per course and sharer ({@code POST courses/{id}/referral/link});
 * its address is the backend's own ({@code /r/{fo_link_id}?fo_link_id=...}), which the app's
 * manifest routes to its launcher. {@code GET courses/referral/info?fo_link_id=} shows the shared
 * course; {@code POST courses} with {@code fo_link_id} makes the visitor a course named as sent,
 * with the shared course's mission and length, and counts the visit in the sharer's
 * {@code GET courses/{id}/referral/stats}.
 */
final class WorkoutRoutes {

    /** One shared course: who shared it, from which of their stores, and who added it since. */
    private static final class Link {
        final String id;
        final long ownerId;
        final long courseId;
        final Store ownerStore;
        final List<JsonObject> visitors = new ArrayList<>();

        Link(String id, long ownerId, long courseId, Store ownerStore) {
            this.id = id;
            this.ownerId = ownerId;
            this.courseId = courseId;
            this.ownerStore = ownerStore;
        }
    }

    private final Map<String, Link> links = new LinkedHashMap<>();
    private final Supplier<String> baseUrl;

    WorkoutRoutes(Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Answers the routes of this part for the signed-in user, or null for a path it doesn't own
     * (a plain {@code POST courses} then goes on to the generic store, with the shared course's
     * fields added when it names a link).
     */
    synchronized JsonElement route(String method, List<String> seg, JsonObject query, JsonObject form,
                                   JsonObject me, Store myStore, LongFunction<JsonObject> userById) {
        int n = seg.size();
        if (n == 0 || !seg.get(0).equals("courses")) return null;
        if (method.equals("GET") && n == 3 && seg.get(1).equals("referral") && seg.get(2).equals("info")) {
            return info(text(query, "fo_link_id"));
        }
        if (n == 4 && seg.get(2).equals("referral") && Store.isNumber(seg.get(1))) {
            long courseId = Long.parseLong(seg.get(1));
            if (method.equals("POST") && seg.get(3).equals("link")) return link(me, myStore, courseId);
            if (method.equals("GET") && seg.get(3).equals("stats")) return stats(me, courseId, userById);
        }
        if (method.equals("POST") && n == 1 && form.has("course") && form.get("course").isJsonObject()) {
            JsonObject course = form.getAsJsonObject("course");
            String linkId = text(course, "fo_link_id");
            if (linkId != null) fromLink(course, linkId, me);
        }
        return null;
    }

    private JsonElement link(JsonObject me, Store myStore, long courseId) {
        if (myStore.find("courses", String.valueOf(courseId)) == null) throw notFound();
        long ownerId = me.get("id").getAsLong();
        Link link = null;
        for (Link l : links.values()) if (l.ownerId == ownerId && l.courseId == courseId) link = l;
        if (link == null) {
            String id = "link" + (links.size() + 1) + "c" + courseId;
            link = new Link(id, ownerId, courseId, myStore);
            links.put(id, link);
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", baseUrl.get() + "/r/" + link.id + "?fo_link_id=" + link.id);
        return o;
    }

    private JsonElement info(String linkId) {
        Link link = linkId == null ? null : links.get(linkId);
        if (link == null) throw notFound();
        JsonObject shared = link.ownerStore.find("courses", String.valueOf(link.courseId));
        if (shared == null) throw notFound();
        JsonObject course = new JsonObject();
        course.add("name", shared.get("name"));
        course.addProperty("diet_available", shared.has("diet_available") && shared.get("diet_available").getAsBoolean());
        course.addProperty("sport_food_available", shared.has("sport_food_available") && shared.get("sport_food_available").getAsBoolean());
        JsonObject parent = new JsonObject();
        parent.addProperty("course_id", link.courseId);
        course.addProperty("training_days_count", link.ownerStore.list("training_days", parent, new JsonObject()).size());
        course.add("background_photo", shared.has("background_photo") ? shared.get("background_photo") : JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.add("course", course);
        o.add("template", JsonNull.INSTANCE);
        return o;
    }

    private JsonElement stats(JsonObject me, long courseId, LongFunction<JsonObject> userById) {
        long ownerId = me.get("id").getAsLong();
        JsonArray stats = new JsonArray();
        JsonArray users = new JsonArray();
        for (Link l : links.values()) {
            if (l.ownerId != ownerId || l.courseId != courseId) continue;
            for (JsonObject visitor : l.visitors) {
                JsonObject stat = new JsonObject();
                stat.add("user_id", visitor.get("user_id"));
                stat.addProperty("results_count", 0);
                stats.add(stat);
                JsonObject user = userById.apply(visitor.get("user_id").getAsLong());
                if (user != null) users.add(user);
            }
        }
        JsonObject o = new JsonObject();
        o.add("shared_course_stats", stats);
        o.add("users", users);
        return o;
    }

    /** The visitor's new course takes the shared one's mission and length; the visit is counted. */
    private void fromLink(JsonObject course, String linkId, JsonObject me) {
        Link link = links.get(linkId);
        if (link == null) throw notFound();
        JsonObject shared = link.ownerStore.find("courses", String.valueOf(link.courseId));
        if (shared == null) throw notFound();
        if (!course.has("name")) course.add("name", shared.get("name"));
        for (String key : new String[]{"mission", "length"}) {
            if (!course.has(key) && shared.has(key)) course.add(key, shared.get(key));
        }
        JsonObject visitor = new JsonObject();
        visitor.add("user_id", me.get("id"));
        visitor.add("visit_kind", course.get("visit_kind"));
        link.visitors.add(visitor);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static RuntimeException notFound() {
        return new BackendStandIn.HttpError(404, "Not found");
    }
}
