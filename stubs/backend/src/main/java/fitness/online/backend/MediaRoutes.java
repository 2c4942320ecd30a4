// Stand-in for the app's backend REST API: the media of feed posts (photos and videos uploaded through
// POST feed/medias) and the handbook's exercise videos (an HLS stream and an MP4 clip in the resources).
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the media the app uploads for a post (the file part "media" with its guid and sequence),
 * serves them under uploads/feed/ and lists a post's media (its media_ids) as "medias". The
 * handbook's exercises name their videos by path under handbook-videos/; they are answered with
 * the stand-in's own address. Callers hold the backend's lock.
 */
final class MediaRoutes {
    private final Map<Long, JsonObject> medias = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads;
    private final AtomicLong ids;

    MediaRoutes(Map<String, byte[]> uploads, AtomicLong ids) {
        this.uploads = uploads;
        this.ids = ids;
    }

    /** The answer to POST feed/medias; null for any other request. */
    JsonElement route(String method, List<String> seg, JsonObject form, Map<String, byte[]> files, String baseUrl) {
        if (!method.equals("POST") || seg.size() != 2 || !seg.get(0).equals("feed") || !seg.get(1).equals("medias")) return null;
        byte[] bytes = files.get("media");
        if (bytes == null) throw new IllegalArgumentException("No media part");
        boolean image = isImage(bytes);
        long id = ids.incrementAndGet();
        String path = "uploads/feed/" + id + (image ? ".png" : ".mp4");
        uploads.put(path, bytes);
        JsonObject media = new JsonObject();
        media.addProperty("id", id);
        media.add("guid", form.get("guid"));
        media.addProperty("sequence", form.has("sequence") ? form.get("sequence").getAsInt() : 0);
        media.addProperty("media_type", image ? "image" : "video");
        if (bytes.length > 24 && bytes[0] == (byte) 0x89 && bytes[1] == 'P') {
            // A PNG's size, from its header.
            media.addProperty("width", java.nio.ByteBuffer.wrap(bytes, 16, 4).getInt());
            media.addProperty("height", java.nio.ByteBuffer.wrap(bytes, 20, 4).getInt());
        }
        media.addProperty("media_url", baseUrl + "/" + path);
        medias.put(id, media);
        JsonObject answer = new JsonObject();
        answer.add("media", media);
        return answer;
    }

    /** The post's media (by its media_ids), in their sequence. */
    JsonArray of(JsonElement mediaIds) {
        JsonArray out = new JsonArray();
        if (mediaIds == null || !mediaIds.isJsonArray()) return out;
        for (JsonElement id : mediaIds.getAsJsonArray()) {
            JsonObject media = medias.get(id.getAsLong());
            if (media != null) out.add(media);
        }
        return out;
    }

    /** PNG, JPEG, GIF or WebP by its first bytes; anything else is taken for a video. */
    private static boolean isImage(byte[] b) {
        if (b.length < 4) return false;
        return (b[0] == (byte) 0x89 && b[1] == 'P') || (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)
                || (b[0] == 'G' && b[1] == 'I') || (b[0] == 'R' && b[1] == 'I');
    }

    /** The exercises' video paths (handbook-videos/...) as addresses of the stand-in. */
    static void absoluteVideos(JsonObject handbook, String baseUrl) {
        if (!handbook.has("post_exercises")) return;
        for (JsonElement e : handbook.getAsJsonArray("post_exercises")) {
            JsonObject exercise = e.getAsJsonObject();
            absolute(exercise, baseUrl);
            if (exercise.has("video_instruction") && exercise.get("video_instruction").isJsonObject()) {
                absolute(exercise.getAsJsonObject("video_instruction"), baseUrl);
            }
        }
    }

    private static void absolute(JsonObject o, String baseUrl) {
        for (String key : o.keySet()) {
            JsonElement v = o.get(key);
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/handbook-videos/")) o.addProperty(key, baseUrl + v.getAsString());
        }
    }

    /** A handbook video file (path under handbook-videos/) from the resources; null when there is none. */
    static byte[] handbookVideo(String path) throws IOException {
        try (InputStream in = MediaRoutes.class.getResourceAsStream("/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** The content type of a served video file. */
    static String contentType(String path) {
        if (path.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (path.endsWith(".ts")) return "video/mp2t";
        if (path.endsWith(".mp4")) return "video/mp4";
        return null;
    }
}
