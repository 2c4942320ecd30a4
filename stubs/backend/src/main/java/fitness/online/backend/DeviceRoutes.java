// Backend stand-in's routes for the app's system entry points: the referral links of shared courses, which the
// app opens as deep links (a new user adds the shared course from the link's id).
package fitness.online.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DeviceRoutes {
    /** The host of shared links, as a link service's default domain is named. */
    static final String LINK_HOST = "share.app.link";

    private static final class Link {
        final Store owner;
        final String courseId;

        Link(Store owner, String courseId) {
            this.owner = owner;
            this.courseId = courseId;
        }
    }

    /** Links by their id ("fo_link_id"), each naming a course of the account that shared it. */
    private final Map<String, Link> links = new LinkedHashMap<>();

    /** The answer for a path these routes know, or null. */
    JsonElement route(Store store, String method, List<String> seg, JsonObject query) {
        String path = String.join("/", seg);
        if (method.equals("GET") && path.equals("courses/referral/info")) {
            JsonElement id = query.get("fo_link_id");
            return info(id == null ? null : links.get(id.getAsString()));
        }
        if (method.equals("POST") && seg.size() == 4 && seg.get(0).equals("courses") && path.endsWith("/referral/link")) {
            if (store.find("courses", seg.get(1)) == null) throw new BackendStandIn.HttpError(404, "Not found");
            String id = "fo" + (links.size() + 1) + Long.toHexString(System.nanoTime());
            links.put(id, new Link(store, seg.get(1)));
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "https://" + LINK_HOST + "/" + id + "?fo_link_id=" + id);
            return answer;
        }
        return null;
    }

    /** What a link shares: its course as it is now, with its number of training days and what comes with it. */
    private static JsonElement info(Link link) {
        JsonObject course = link == null ? null : link.owner.find("courses", link.courseId);
        if (course == null) throw new BackendStandIn.HttpError(404, "Not found");
        JsonObject parents = new JsonObject();
        parents.add("course_id", course.get("id"));
        JsonObject shared = new JsonObject();
        shared.add("name", course.get("name"));
        shared.addProperty("training_days_count", link.owner.list("training_days", parents, new JsonObject()).size());
        shared.addProperty("diet_available", !link.owner.list("diets", parents, new JsonObject()).isEmpty());
        shared.addProperty("sport_food_available", !link.owner.list("sport_foods", parents, new JsonObject()).isEmpty());
        shared.add("background_photo", course.has("background_photo") ? course.get("background_photo") : JsonNull.INSTANCE);
        JsonObject answer = new JsonObject();
        answer.add("course", shared);
        answer.add("template", JsonNull.INSTANCE);
        return answer;
    }
}
