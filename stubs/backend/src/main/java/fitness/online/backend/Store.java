// Stand-in for the app's backend REST API: the generic record store behind the CRUD paths (one per account).
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Records live in collections named by their plural path segment ("courses", "training_days").
 * A record made under a parent path keeps the parent's id as "<parent singular>_id"; arrays of
 * objects under a plural key ("exercises" of a training day) are stored as child records of their
 * own, and come back embedded in the parent and listed beside it.
 */
final class Store {
    private final Map<String, Map<Long, JsonObject>> live = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> deleted = new LinkedHashMap<>();
    private final AtomicLong ids;
    private final JsonObject defaults;

    Store(AtomicLong ids, JsonObject defaults) {
        this.ids = ids;
        this.defaults = defaults;
    }

    static String singular(String plural) {
        if (plural.endsWith("ies")) return plural.substring(0, plural.length() - 3) + "y";
        return plural.endsWith("s") ? plural.substring(0, plural.length() - 1) : plural;
    }

    static String plural(String name) {
        if (name.endsWith("s")) return name;
        return name.endsWith("y") ? name.substring(0, name.length() - 1) + "ies" : name + "s";
    }

    private Map<Long, JsonObject> records(String collection) {
        return live.computeIfAbsent(collection, k -> new LinkedHashMap<>());
    }

    JsonObject create(String collection, JsonObject fields, JsonObject parents, boolean keepId) {
        JsonObject record = defaults.has(collection) ? defaults.getAsJsonObject(collection).deepCopy() : new JsonObject();
        long id = keepId && fields.has("id") && fields.get("id").isJsonPrimitive() && isNumber(fields.get("id").getAsString())
                && fields.get("id").getAsLong() > 0 ? fields.get("id").getAsLong() : ids.incrementAndGet();
        String now = Instant.now().toString();
        record.addProperty("created_at", now);
        fields.entrySet().forEach(e -> record.add(e.getKey(), e.getValue().deepCopy()));
        parents.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
        record.addProperty("id", id);
        record.addProperty("updated_at", now);
        records(collection).put(id, record);
        extractChildren(collection, record);
        return record;
    }

    private void extractChildren(String collection, JsonObject record) {
        for (String key : new ArrayList<>(record.keySet())) {
            JsonElement value = record.get(key);
            if (!key.endsWith("s") || !value.isJsonArray() || value.getAsJsonArray().isEmpty()) continue;
            if (!value.getAsJsonArray().get(0).isJsonObject()) continue;
            record.remove(key);
            JsonObject parent = new JsonObject();
            parent.add(singular(collection) + "_id", record.get("id"));
            // The array replaces the earlier children: those left out or sent with "_delete": true
            // are deleted, those kept keep their id.
            List<JsonObject> before = list(key, parent, new JsonObject());
            List<JsonObject> after = new ArrayList<>();
            for (JsonElement child : value.getAsJsonArray()) {
                JsonObject sent = child.getAsJsonObject();
                if (!(sent.has("_delete") && sent.get("_delete").getAsBoolean())) after.add(create(key, sent, parent, true));
            }
            for (JsonObject old : before) {
                JsonObject kept = records(key).get(old.get("id").getAsLong());
                if (kept == null || after.stream().noneMatch(made -> made == kept)) delete(key, old);
                else kept.add("created_at", old.get("created_at"));
            }
        }
    }

    JsonObject find(String collection, String idOrUuid) {
        for (JsonObject record : records(collection).values()) {
            for (String key : new String[] {"id", "uuid", "guid"}) {
                if (record.has(key) && same(record.get(key), new JsonPrimitive(idOrUuid))) return record;
            }
        }
        return null;
    }

    JsonObject update(JsonObject record, String collection, JsonObject fields) {
        fields.entrySet().forEach(e -> { if (!e.getKey().equals("id")) record.add(e.getKey(), e.getValue().deepCopy()); });
        record.addProperty("updated_at", Instant.now().toString());
        extractChildren(collection, record);
        return record;
    }

    void delete(String collection, JsonObject record) {
        records(collection).remove(record.get("id").getAsLong());
        JsonObject tombstone = record.deepCopy();
        tombstone.addProperty("deleted_at", Instant.now().toString());
        tombstone.addProperty("status", "deleted");
        deleted.computeIfAbsent(collection, k -> new ArrayList<>()).add(tombstone);
    }

    /** Records matching every parent id and query value that the record has a field for. */
    List<JsonObject> list(String collection, JsonObject parents, JsonObject query) {
        return filter(new ArrayList<>(records(collection).values()), parents, query, "updated_at", "updated_since");
    }

    List<JsonObject> deleted(String collection, JsonObject parents, JsonObject query) {
        return filter(deleted.getOrDefault(collection, List.of()), parents, query, "deleted_at", "deleted_since");
    }

    private static List<JsonObject> filter(List<JsonObject> all, JsonObject parents, JsonObject query, String stampKey, String sinceKey) {
        List<JsonObject> out = new ArrayList<>();
        String since = query.has(sinceKey) ? query.get(sinceKey).getAsString() : null;
        long beforeId = query.has("before_id") && isNumber(query.get("before_id").getAsString()) ? query.get("before_id").getAsLong() : Long.MAX_VALUE;
        for (JsonObject record : all) {
            boolean ok = record.get("id").getAsLong() < beforeId;
            for (Map.Entry<String, JsonElement> p : parents.entrySet()) ok &= !record.has(p.getKey()) || same(record.get(p.getKey()), p.getValue());
            for (Map.Entry<String, JsonElement> q : query.entrySet()) {
                if (record.has(q.getKey()) && !record.get(q.getKey()).isJsonNull() && record.get(q.getKey()).isJsonPrimitive()) ok &= same(record.get(q.getKey()), q.getValue());
            }
            if (since != null && !since.isEmpty() && record.has(stampKey)) ok &= after(record.get(stampKey).getAsString(), since);
            if (ok) out.add(record);
        }
        if (query.has("limit") && isNumber(query.get("limit").getAsString())) {
            return out.subList(0, Math.min(out.size(), query.get("limit").getAsInt()));
        }
        return out;
    }

    /** A copy with its child records embedded under their collection names. */
    JsonObject view(String collection, JsonObject record, int depth) {
        JsonObject copy = record.deepCopy();
        if (depth <= 0) return copy;
        children(collection, record).forEach((childCollection, kids) -> {
            if (copy.has(childCollection)) return;
            JsonArray array = new JsonArray();
            kids.forEach(kid -> array.add(view(childCollection, kid, depth - 1)));
            copy.add(childCollection, array);
        });
        return copy;
    }

    /** The first-generation children of the given records, by collection, for listing beside them. */
    void addRelated(JsonObject response, String collection, List<JsonObject> parents) {
        for (JsonObject parent : parents) {
            children(collection, parent).forEach((childCollection, kids) -> {
                if (childCollection.equals(collection)) return;
                if (!response.has(childCollection)) response.add(childCollection, new JsonArray());
                if (!response.get(childCollection).isJsonArray()) return;
                kids.forEach(kid -> response.getAsJsonArray(childCollection).add(view(childCollection, kid, 2)));
            });
        }
    }

    private Map<String, List<JsonObject>> children(String collection, JsonObject record) {
        String parentKey = singular(collection) + "_id";
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        live.forEach((childCollection, recs) -> {
            if (childCollection.equals(collection) || !childCollection.endsWith("s")) return;
            for (JsonObject child : recs.values()) {
                if (same(child.get(parentKey), record.get("id"))) out.computeIfAbsent(childCollection, k -> new ArrayList<>()).add(child);
            }
        });
        return out;
    }

    /** Moves every record of another store into this one (a guest account merged into a signed-in one). */
    void absorb(Store other) {
        other.live.forEach((collection, recs) -> records(collection).putAll(recs));
        other.deleted.forEach((collection, recs) -> deleted.computeIfAbsent(collection, k -> new ArrayList<>()).addAll(recs));
    }

    private static boolean after(String stamp, String since) {
        try {
            return Instant.parse(stamp).isAfter(java.time.OffsetDateTime.parse(since).toInstant());
        } catch (RuntimeException notOffset) {
            try {
                return Instant.parse(stamp).isAfter(Instant.parse(since));
            } catch (RuntimeException unreadable) {
                return true;
            }
        }
    }

    static boolean same(JsonElement a, JsonElement b) {
        return a != null && b != null && a.isJsonPrimitive() && b.isJsonPrimitive() && a.getAsString().equals(b.getAsString());
    }

    static boolean isNumber(String s) {
        return s != null && s.matches("-?\\d{1,18}");
    }
}
