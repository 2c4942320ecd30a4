// Stand-in for the app's backend REST API: reads request bodies (JSON, url-encoded forms, multipart) into one JSON shape.
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Form fields named like the app sends them ("user[email]", "finance[service][id]", "ids[]") become nested objects and arrays. */
final class Bodies {
    private Bodies() {}

    static JsonObject parse(String contentType, byte[] body) {
        JsonObject out = new JsonObject();
        if (body.length == 0) return out;
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) multipart(contentType.substring(b + 9).replace("\"", "").split(";")[0].trim(), body, out);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                put(out, name, new JsonPrimitive(eq < 0 ? "" : decode(pair.substring(eq + 1))));
            }
        } else {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) return json.getAsJsonObject();
        }
        return out;
    }

    /** The file parts of a multipart body, by part name, with their bytes. */
    static java.util.Map<String, byte[]> files(String contentType, byte[] body) {
        java.util.Map<String, byte[]> out = new java.util.LinkedHashMap<>();
        String type = contentType == null ? "" : contentType.toLowerCase();
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0 || body.length == 0) return out;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attribute(headers, "name");
            if (name != null && attribute(headers, "filename") != null) out.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    /** Query string into name → value; repeated names keep the last value. */
    static JsonObject query(String raw) {
        JsonObject out = new JsonObject();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) out.addProperty(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Parts are split on the boundary; a file part keeps only its file name. */
    private static void multipart(String boundary, byte[] body, JsonObject out) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attribute(headers, "name");
            if (name == null) continue;
            String fileName = attribute(headers, "filename");
            String text = fileName != null ? fileName : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // A part the app's Gson converter wrote (Content-Type: application/json) holds JSON.
            boolean json = fileName == null && headers.toLowerCase().contains("application/json");
            put(out, name, json ? JsonParser.parseString(text) : new JsonPrimitive(text));
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** "a[b][c]" sets a.b.c; an empty "[]" appends to an array. */
    static void put(JsonObject root, String name, JsonElement value) {
        List<String> keys = new ArrayList<>();
        int open = name.indexOf('[');
        keys.add(open < 0 ? name : name.substring(0, open));
        while (open >= 0) {
            int close = name.indexOf(']', open);
            if (close < 0) break;
            keys.add(name.substring(open + 1, close));
            open = name.indexOf('[', close);
        }
        JsonObject node = root;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            boolean last = i == keys.size() - 1;
            boolean nextIsArray = !last && keys.get(i + 1).isEmpty();
            if (nextIsArray) {
                if (!node.has(key) || !node.get(key).isJsonArray()) node.add(key, new JsonArray());
                node.getAsJsonArray(key).add(value);
                return;
            }
            if (last) {
                node.add(key, value);
                return;
            }
            if (!node.has(key) || !node.get(key).isJsonObject()) node.add(key, new JsonObject());
            node = node.getAsJsonObject(key);
        }
    }
}
