// Stand-in for the backend's side of the app's chat: it keeps the chat server's accounts (ejabberd,
// started by stubs/xmpp/ejabberd.sh) in step with the REST tokens, fills rosters, and answers the
// chat's REST calls (jabber/last_messages, support_bot/prompts and /limit, assets/xmpp). Every
// user's roster holds the support bot and the news channel (accounts of the backend stand-in, seed
// support_bot.account and news_channel.account); the channel's posts are its messages to each user.
package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat server for a backend on port P takes clients on P + {@link #XMPP_PORT_OFFSET} and its
 * HTTP admin API on P + {@link #API_PORT_OFFSET} (both on 127.0.0.1, domain "localhost"). Users are
 * {@code user-<id>}; their password is their current REST token.
 */
final class ChatRoutes {
    static final int XMPP_PORT_OFFSET = 1002;
    static final int API_PORT_OFFSET = 1003;
    static final String DOMAIN = "localhost";

    private final int backendPort;
    private final JsonObject seed;
    /** The support bot's message limit of each user that has used up their messages (seed support_bot.limit for the others). */
    private final Map<Long, JsonObject> botLimits = new ConcurrentHashMap<>();
    /** Whether the missing chat server was already reported (see call). */
    private volatile boolean noServerSaid;

    ChatRoutes(int backendPort, JsonObject seed) {
        this.backendPort = backendPort;
        this.seed = seed;
    }

    int xmppPort() {
        return backendPort + XMPP_PORT_OFFSET;
    }

    /** Registers user-<id> on the chat server with the token as password, or sets the new token as its password. */
    void tokenIssued(long userId, String token) {
        JsonObject register = new JsonObject();
        register.addProperty("user", "user-" + userId);
        register.addProperty("host", DOMAIN);
        register.addProperty("password", token);
        JsonElement answer = call("register", register);
        if (answer != null && answer.isJsonObject() && "error".equals(text(answer.getAsJsonObject(), "status"))) {
            JsonObject change = new JsonObject();
            change.addProperty("user", "user-" + userId);
            change.addProperty("host", DOMAIN);
            change.addProperty("newpass", token);
            call("change_password", change);
        }
        // Every user has a chat with the support bot and the news channel, as on the real server.
        for (String system : new String[] {"support_bot", "news_channel"}) {
            long id = seed.getAsJsonObject(system).getAsJsonObject("account").get("id").getAsLong();
            if (userId != id) startChat(userId, id);
        }
    }

    /** Puts each of the two users in the other's roster, subscribed both ways. */
    void startChat(long a, long b) {
        addRosterItem(a, b);
        addRosterItem(b, a);
    }

    private void addRosterItem(long owner, long contact) {
        JsonObject item = new JsonObject();
        item.addProperty("localuser", "user-" + owner);
        item.addProperty("localhost", DOMAIN);
        item.addProperty("user", "user-" + contact);
        item.addProperty("host", DOMAIN);
        item.addProperty("nick", "user-" + contact);
        item.addProperty("group", "");
        item.addProperty("subs", "both");
        call("add_rosteritem", item);
    }

    /**
     * The routes of the chat for the signed-in user (me), or null when the path is none of them.
     * uploads keeps uploaded files by their path under the backend.
     */
    JsonElement route(String method, String path, long me, Map<String, byte[]> files, Map<String, byte[]> uploads, String baseUrl) {
        switch (method + " " + path) {
            case "GET jabber/last_messages": return lastMessages(me);
            case "GET support_bot/prompts": return supportBot().get("prompts");
            case "GET support_bot/limit": return botLimits.getOrDefault(me, supportBot().getAsJsonObject("limit"));
            case "POST assets/xmpp": return upload(me, files, uploads, baseUrl);
            default: return null;
        }
    }

    /** The user has used up their messages to the support bot until resetTime (epoch seconds). */
    void supportBotLimitReached(long userId, long resetTime) {
        JsonObject limit = new JsonObject();
        limit.addProperty("active", true);
        limit.addProperty("limit_reset_time", resetTime);
        botLimits.put(userId, limit);
    }

    private JsonObject supportBot() {
        return seed.getAsJsonObject("support_bot");
    }

    /** One row per roster contact of the user: the peer's user name; the chat server keeps the messages. */
    private JsonElement lastMessages(long me) {
        JsonObject who = new JsonObject();
        who.addProperty("user", "user-" + me);
        who.addProperty("server", DOMAIN);
        JsonElement roster = call("get_roster", who);
        JsonArray rows = new JsonArray();
        if (roster == null || !roster.isJsonArray()) return rows;
        for (JsonElement e : roster.getAsJsonArray()) {
            JsonObject row = new JsonObject();
            // The peer's user name ("user-<id>"), which the app parses as its id.
            row.addProperty("bare_peer", e.getAsJsonObject().get("jid").getAsString().split("@")[0]);
            rows.add(row);
        }
        return rows;
    }

    private JsonElement upload(long me, Map<String, byte[]> files, Map<String, byte[]> uploads, String baseUrl) {
        if (files.isEmpty()) throw new IllegalArgumentException("no file part");
        Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
        long id = uploads.size() + 1L;
        String path = "uploads/xmpp/" + me + "/" + id + "-" + file.getKey();
        uploads.put(path, file.getValue());
        JsonObject media = new JsonObject();
        media.addProperty("id", id);
        media.addProperty("media_url", baseUrl + "/" + path);
        media.addProperty("media", baseUrl + "/" + path);
        JsonObject o = new JsonObject();
        o.add("media", media);
        return o;
    }

    /** One command of ejabberd's HTTP admin API; null when the chat server doesn't answer. */
    private JsonElement call(String command, JsonObject args) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + (backendPort + API_PORT_OFFSET) + "/api/" + command).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            try (OutputStream out = c.getOutputStream()) {
                out.write(args.toString().getBytes(StandardCharsets.UTF_8));
            }
            boolean ok = c.getResponseCode() < 400;
            try (java.io.InputStream in = ok ? c.getInputStream() : c.getErrorStream()) {
                return in == null ? null : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (java.net.ConnectException e) {
            // No chat server for this backend: only the chat tests start one (stubs/xmpp/ejabberd.sh), so said once.
            if (!noServerSaid) System.err.println("chat server: none on port " + (backendPort + API_PORT_OFFSET) + "; chat accounts are not kept");
            noServerSaid = true;
            return null;
        } catch (IOException e) {
            System.err.println("chat server: " + command + " failed: " + e);
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
