package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.function.LongFunction;

/**
 * Feed routes of the backend stand-in beside {@link BackendStandIn}'s feed/posts: who liked or
 * disliked a post (feed/posts/{id}/likes and /dislikes), answered from the reactions the app sent
 * (the post's liked_by and disliked_by), with each account's public profile.
 */
final class FeedRoutes {

    private final Store feed;

    /** An account's user record by its id; null when there is none. */
    private final LongFunction<JsonObject> users;

    FeedRoutes(Store feed, LongFunction<JsonObject> users) {
        this.feed = feed;
        this.users = users;
    }

    /** The answer to a request this class serves; null for any other request. */
    JsonElement route(String method, List<String> seg) {
        if (method.equals("GET") && seg.size() == 4 && seg.get(0).equals("feed") && seg.get(1).equals("posts")
                && (seg.get(3).equals("likes") || seg.get(3).equals("dislikes"))) {
            JsonObject post = feed.find("posts", seg.get(2));
            if (post == null) return null;
            JsonArray profiles = new JsonArray();
            for (JsonElement id : post.getAsJsonArray(seg.get(3).equals("likes") ? "liked_by" : "disliked_by")) {
                JsonObject user = users.apply(id.getAsLong());
                if (user == null) continue;
                JsonObject profile = new JsonObject();
                for (String key : new String[] {"id", "first_name", "last_name", "avatar_url"}) profile.add(key, user.get(key));
                profiles.add(profile);
            }
            JsonObject answer = new JsonObject();
            answer.add(seg.get(3), profiles);
            return answer;
        }
        return null;
    }

    /**
     * Whether an account's user passes the community filter of GET users: gender (an index into the
     * app's genders: 0 male, 1 female), country_id, city_id, with_photo_only (an avatar) and
     * min_age/max_age (full years by the birthday); a criterion not sent passes everyone.
     */
    static boolean matchesFilter(JsonObject user, JsonObject query) {
        String gender = text(query, "gender");
        if (gender != null && !new String[] {"male", "female", "na"}[Integer.parseInt(gender)].equals(text(user, "gender"))) return false;
        for (String key : new String[] {"country_id", "city_id"}) {
            if (text(query, key) != null && !text(query, key).equals(text(user, key))) return false;
        }
        if ("true".equals(text(query, "with_photo_only")) && text(user, "avatar_url") == null) return false;
        if (text(query, "min_age") == null && text(query, "max_age") == null) return true;
        String birthday = text(user, "birthday");
        if (birthday == null) return false;
        int age = java.time.Period.between(java.time.LocalDate.parse(birthday.substring(0, 10)), java.time.LocalDate.now()).getYears();
        return (text(query, "min_age") == null || age >= Integer.parseInt(text(query, "min_age")))
                && (text(query, "max_age") == null || age <= Integer.parseInt(text(query, "max_age")));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
