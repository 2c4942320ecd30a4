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
}
