// Stand-in for the backend's profile photos (part of the app's REST API): PATCH users/me/about names
// the user's photos by the ids of assets uploaded through POST assets; the user is answered with them.
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.LongFunction;

/**
 * Turns the photo id lists of a profile change into the photo lists the user DTO reads: photo_ids
 * into photos, client_achievement_photo_ids into client_achievement_photos, in the order sent.
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    /** Adds to [fields] the photos that its id lists name, looked up by [assets]. */
    static void photos(JsonObject fields, LongFunction<JsonObject> assets) {
        for (String[] key : new String[][] {{"photo_ids", "photos"}, {"client_achievement_photo_ids", "client_achievement_photos"}}) {
            JsonElement ids = fields.get(key[0]);
            if (ids == null || !ids.isJsonArray()) continue;
            JsonArray photos = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject asset = assets.apply(id.getAsLong());
                if (asset == null) throw new IllegalArgumentException("Unknown asset " + id);
                photos.add(asset.deepCopy());
            }
            fields.add(key[1], photos);
        }
    }
}
