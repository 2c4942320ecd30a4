// Stand-in for the app's backend REST API: accounts, auth headers, settings, geo, handbook and a generic store, on loopback;
// also for the sign-in services' hosts the app reads profiles from (the VK API, Facebook's Graph API over TLS) and their photos.
package fitness.online.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * JSON over HTTP in the shapes of the app's Retrofit interfaces (paths under api/v2/). Sign-up and
 * sign-in answer {"user": {...}} with the token in the X-User-Token / X-User-Email response
 * headers; every other call, bar the few used while signed out, needs those two request headers.
 * Errors are {"error": "..."}. Subscriptions always answer unpaid.
 *
 * <p>The sign-in services' test accounts (seed "social_accounts": the tokens their SDK stand-ins hand
 * the app and the profiles behind them) are served here too: VK's {@code method/users.get} for the
 * access token, Facebook's Graph {@code /me} on a TLS listener at this port + {@link #GRAPH_PORT_OFFSET}
 * (certificate in {@code tls/}, for localhost and 127.0.0.1), and the profile photos. Sign-in and
 * sign-up by a social network take the token that service gives the app's server: VK ID's ID token,
 * Facebook's access token.
 */
public final class BackendStandIn {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Path ends that act on the record before them: field set to true (false on DELETE). */
    private static final Map<String, String> ACTIONS = Map.ofEntries(
            Map.entry("received", "received"), Map.entry("publish", "published"), Map.entry("read", "read"),
            Map.entry("mark_as_read", "read"), Map.entry("paid", "paid"), Map.entry("pay", "payment_requested"),
            Map.entry("like", "liked"), Map.entry("dislike", "disliked"), Map.entry("favourite", "favourite"),
            Map.entry("skip", "skipped"), Map.entry("subscribe", "subscribed"), Map.entry("vote", "voted"),
            Map.entry("reset_progress", "progress_reset"));
    /** Singular resources that exist as soon as their parent does. */
    private static final Set<String> CREATED_ON_READ = Set.of("diet");
    /** Protected from PATCH users/me/about. */
    private static final Set<String> FIXED_USER_FIELDS = Set.of("id", "email", "type", "status", "lazy_registered",
            "subscription", "subscription_period", "subscription_left", "user_uid");

    /** Facebook's Graph API stand-in listens with TLS on the backend's port plus this (any free port for port 0). */
    public static final int GRAPH_PORT_OFFSET = 1000;

    private final HttpServer server;
    private final HttpsServer graphServer;
    /** Files the app uploaded (avatars), by their path under this server. */
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final ExecutorService executor;
    private final JsonObject seed;
    private final AtomicLong ids = new AtomicLong(1000);
    private final MeasurementRoutes measurementRoutes = new MeasurementRoutes(uploads, ids, this::url);
    private final MediaRoutes mediaRoutes = new MediaRoutes(uploads, ids);
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final TrainerRoutes trainerRoutes = new TrainerRoutes(() -> accounts.values().stream().map(a -> a.user).toList(),
            id -> accounts.containsKey(id) ? accounts.get(id).store : null);
    /** The feed's posts, every account's in one place (see {@link #feedPosts}). */
    private final Store feed;
    private final SecureRandom random = new SecureRandom();
    private final WorkoutRoutes workoutRoutes = new WorkoutRoutes(this::url);
    /** The chat: its server's accounts and rosters, and its REST routes. */
    private final ChatRoutes chat;

    private static final class Account {
        JsonObject user;
        String password;
        String token;
        String social;
        String recoveryCode;
        Store store;
        final List<String> deviceTokens = new ArrayList<>();
    }

    static final class HttpError extends RuntimeException {
        final int code;
        final JsonObject body;

        HttpError(int code, String message) {
            this(code, message, null);
        }

        /** An error answered in another API's own shape (Graph API). */
        HttpError(int code, String message, JsonObject body) {
            super(message);
            this.code = code;
            this.body = body;
        }
    }

    private BackendStandIn(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(BackendStandIn.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        feed = new Store(ids, seed.getAsJsonObject("defaults"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        chat = new ChatRoutes(server.getAddress().getPort(), seed);
        addSystemAccount("support_bot");
        addSystemAccount("news_channel");
        graphServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? 0 : port + GRAPH_PORT_OFFSET), 0);
        graphServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        graphServer.setExecutor(executor);
        graphServer.createContext("/", this::handle);
        graphServer.start();
    }

    private static SSLContext tlsContext() throws IOException {
        try (java.io.InputStream in = BackendStandIn.class.getResourceAsStream("/tls/stand-in-tls.p12")) {
            char[] password = "stand-in".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("TLS key of the stand-in could not be read", e);
        }
    }

    /** Starts on 127.0.0.1 at the port (0 = any free one). */
    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** Base URL of the Graph API stand-in (TLS). */
    public String graphUrl() {
        return "https://localhost:" + graphServer.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        graphServer.stop(0);
        executor.shutdownNow();
    }

    /** The last password-recovery code issued for the email (what the real service would mail), or null. */
    public synchronized String recoveryCode(String email) {
        Account account = byEmail(email);
        return account == null ? null : account.recoveryCode;
    }

    /** Starts a chat between two accounts: each goes into the other's roster on the chat server. */
    public void startChat(long a, long b) {
        chat.startChat(a, b);
    }

    /**
     * The account holds a subscription bought elsewhere (a test's own call; purchases through the
     * app stay unpaid): users/me shows it from then on, as the real server reports a store purchase.
     */
    public synchronized void subscribe(String email) {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("type", "playmarket");
        subscription.addProperty("product_id", "premium_month");
        subscription.addProperty("expire_at", LocalDate.now().plusMonths(1).toString());
        byEmail(email).user.add("subscription", subscription);
    }

    /** The user has used up their messages to the support bot until resetTime (epoch seconds), as the real server counts them. */
    public void supportBotLimitReached(long userId, long resetTime) {
        chat.supportBotLimitReached(userId, resetTime);
    }

    /** The store receipts (Play purchases) the account's app sent to {@code subscription/validate}. */
    public synchronized List<JsonObject> receipts(String email) {
        Account account = byEmail(email);
        return account == null ? List.of() : account.store.list("receipts", new JsonObject(), new JsonObject());
    }

    /** The push tokens the account's devices registered (what the real service would send pushes to). */
    public synchronized List<String> deviceTokens(String email) {
        Account account = byEmail(email);
        return account == null ? List.of() : List.copyOf(account.deviceTokens);
    }

    /** Lets a test accept one more social sign-in token (an account without a profile) besides those in backend-seed.json. */
    public synchronized void acceptSocialToken(String socialMedia, String token) {
        JsonObject accounts = seed.getAsJsonObject("social_accounts");
        if (!accounts.has(socialMedia)) accounts.add(socialMedia, new JsonArray());
        JsonObject account = new JsonObject();
        account.addProperty("access_token", token);
        accounts.getAsJsonArray(socialMedia).add(account);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("fitness.backend.port", "8080"));
        BackendStandIn backend = start(port);
        System.out.println("Backend stand-in listening on " + backend.url());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement answer;
        Map<String, String> headers = new LinkedHashMap<>();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            if (path.startsWith("api/v2/")) path = path.substring(7);
            List<String> segments = new ArrayList<>();
            for (String s : path.split("/")) segments.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            JsonObject query = Bodies.query(exchange.getRequestURI().getRawQuery());
            JsonObject form = Bodies.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            if (exchange.getRequestMethod().equals("GET") && (path.startsWith("social-photos/") || path.startsWith("handbook-photos/") || path.startsWith("handbook-videos/") || path.startsWith("uploads/"))) {
                serveFile(exchange, path);
                return;
            }
            synchronized (this) {
                pendingFiles = Bodies.files(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                answer = route(exchange, exchange.getRequestMethod(), String.join("/", segments), segments, query, form, headers);
            }
        } catch (HttpError e) {
            code = e.code;
            answer = e.body != null ? e.body : error(e.getMessage());
        } catch (RuntimeException e) {
            code = e instanceof com.google.gson.JsonParseException ? 400 : 500;
            answer = error(String.valueOf(e));
        }
        if (answer == null) {
            // 204 No Content, as the API answers a deleted account.
            headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** File parts of the request being routed (name → bytes). */
    private Map<String, byte[]> pendingFiles = Map.of();

    /** Profile photos of the sign-in services' accounts and the handbook's pictures (one image for all), and uploaded files. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        if (path.startsWith("social-photos/") || path.startsWith("handbook-photos/")) {
            try (java.io.InputStream in = BackendStandIn.class.getResourceAsStream("/social-photo.png")) {
                bytes = in.readAllBytes();
            }
        } else if (path.startsWith("handbook-videos/")) {
            bytes = MediaRoutes.handbookVideo(path);
        } else {
            synchronized (this) {
                bytes = uploads.get(path);
            }
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
                : MediaRoutes.contentType(path) != null ? MediaRoutes.contentType(path) : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject user(JsonObject form) {
        return form.has("user") && form.get("user").isJsonObject() ? form.getAsJsonObject("user") : new JsonObject();
    }

    // ---- routes

    private JsonElement route(HttpExchange ex, String method, String path, List<String> seg, JsonObject query,
                              JsonObject form, Map<String, String> headers) {
        switch (method + " " + path) {
            case "GET global-settings": return globalSettings(ex);
            case "POST users/sign_up": return signUp(ex, form, headers);
            case "POST users/sign_in": return signIn(ex, form, headers);
            case "POST users/forgot": return forgot(form);
            case "POST users/forgot/check": return forgotCheck(form);
            case "POST users/forgot/complete": return forgotComplete(form, headers);
            case "POST validators/email_available":
                if (byEmail(text(form, "email")) != null) throw new HttpError(422, "Email has already been taken");
                return new JsonObject();
            case "POST validators/is_user_signed_up":
                if (bySocial(text(form, "social_media"), text(form, "access_token")) == null) throw new HttpError(404, "User is not signed up");
                return new JsonObject();
            case "GET method/users.get": return vkUsersGet(query);
            default: break;
        }
        // Any first segment of the form vN.N is taken as a Graph API version and accepted,
        // whatever the number; Graph itself refuses a version it does not know.
        if (seg.size() > 1 && seg.get(0).matches("v\\d+\\.\\d+")) return graph(String.join("/", seg.subList(1, seg.size())), query);
        Account me = authenticated(ex);
        if (me == null) throw new HttpError(401, "You need to sign in or sign up before continuing.");
        JsonElement chatAnswer = chat.route(method, path, me.user.get("id").getAsLong(), pendingFiles, uploads, url());
        if (chatAnswer != null) return chatAnswer;
        if (MeasurementRoutes.handles(method, seg)) return measurementRoutes.route(me.user.get("id").getAsLong(), method, seg, query, form, pendingFiles);
        if (MeasurementRoutes.isInvolvement(method, seg)) return measurementRoutes.involvement(me.store, seed.getAsJsonObject("handbook"), query);
        JsonElement receiptAnswer = SubscriptionRoutes.route(method, path, form, me.store);
        if (receiptAnswer != null) return receiptAnswer;
        switch (method + " " + path) {
            case "DELETE users/sign_out":
                me.token = null;
                return wrap("id", me.user.get("id"));
            case "DELETE users/me/account":
                accounts.remove(me.user.get("id").getAsLong());
                return null;
            case "PUT users/password": return changePassword(me, user(form));
            case "POST users/register_android_device":
                me.deviceTokens.add(text(form, "device_token"));
                return new JsonObject();
            case "GET users/me/about": return userResponse(me);
            case "PATCH users/me/about": {
                JsonObject fields = form.has("user") ? user(form) : form;
                // A file part "user[avatar]" is the new avatar; its field holds only the file name.
                if (pendingFiles.containsKey("user[avatar]")) keepAvatar(me, text(fields, "avatar"));
                fields.remove("avatar");
                ProfileRoutes.photos(fields, measurementRoutes::asset);
                patchUser(me, fields);
                return userResponse(me);
            }
            case "DELETE users/me/avatar":
                me.user.add("avatar_url", JsonNull.INSTANCE);
                return userResponse(me);
            case "GET users": return users(query);
            case "GET users/me/blacklist": return blacklist(me);
            case "GET geo/current-country": return currentCountry(ex);
            case "GET geo/countries": return wrap("countries", seed.get("countries"));
            case "GET handbook": return handbook(query);
            case "GET courses/templates": return templates(query);
            case "GET notifications/counters": return counters(me);
            case "GET subscription": return wrap("subscriptions", new JsonArray());
            case "POST subscription/event": return new JsonObject();
            default: break;
        }
        JsonElement trainerAnswer = trainerRoutes.route(method, path, query);
        if (trainerAnswer != null) return trainerAnswer;
        JsonElement invoiceAnswer = trainerRoutes.route(method, path, query, form, me.user, me.store);
        if (invoiceAnswer != null) return invoiceAnswer;
        if (seg.size() == 4 && seg.get(0).equals("geo") && seg.get(3).equals("cities")) return cities(seg.get(2), query);
        if (method.equals("GET") && seg.size() == 3 && seg.get(0).equals("users") && seg.get(2).equals("workout_statistics")) {
            Account of = seg.get(1).equals("me") ? me : accounts.get(Store.isNumber(seg.get(1)) ? Long.parseLong(seg.get(1)) : -1L);
            if (of == null) throw new HttpError(404, "Not found");
            return DashboardRoutes.workoutStatistics(of.store, seed.getAsJsonObject("handbook"));
        }
        if (seg.size() == 3 && seg.get(0).equals("users") && !seg.get(1).equals("me")) {
            Account other = accounts.get(Store.isNumber(seg.get(1)) ? Long.parseLong(seg.get(1)) : -1L);
            if (seg.get(2).equals("about")) {
                if (other == null) throw new HttpError(404, "Not found");
                return userResponse(other);
            }
            if (seg.get(2).equals("feed")) {
                JsonObject byUser = new JsonObject();
                byUser.addProperty("user_id", seg.get(1));
                return postsResponse(me, other == null ? List.of() : feedList(byUser, query));
            }
        }
        JsonElement mediaAnswer = mediaRoutes.route(method, seg, form, pendingFiles, url());
        if (mediaAnswer != null) return mediaAnswer;
        JsonElement feedRoute = new FeedRoutes(feed, id -> accounts.containsKey(id) ? accounts.get(id).user : null).route(method, seg);
        if (feedRoute != null) return feedRoute;
        if (seg.size() >= 2 && seg.get(0).equals("feed") && seg.get(1).equals("posts")) {
            JsonElement answer = feedPosts(me, method, seg, query, form);
            if (answer != null) return answer;
        }
        if (seg.size() == 4 && path.startsWith("users/me/blacklist/") && method.equals("PATCH")) return blacklistRecord(me, seg.get(3), form);
        JsonElement session = SessionRoutes.route(method, seg, form, me.store);
        if (session != null) return session;
        JsonElement workout = workoutRoutes.route(method, seg, query, form, me.user, me.store,
                id -> accounts.containsKey(id) ? accounts.get(id).user : null);
        if (workout != null) return workout;
        List<String> generic = new ArrayList<>(seg);
        generic.replaceAll(s -> s.equals("me") ? me.user.get("id").getAsString() : s);
        if (seg.get(0).equals("vacations") && !method.equals("GET")) return vacation(me, crud(me, method, generic, query, form));
        CourseRoutes.before(method, seg, form);
        DashboardRoutes.before(method, seg, me.store);
        if (method.equals("GET") && seg.get(0).equals("courses")) trainerRoutes.markClientStates(me.store);
        // A trainer's services are read from that trainer's own store.
        Account owner = method.equals("GET") && seg.size() == 3 && seg.get(0).equals("trainers") && seg.get(2).equals("services")
                && Store.isNumber(seg.get(1)) && accounts.containsKey(Long.parseLong(seg.get(1))) ? accounts.get(Long.parseLong(seg.get(1))) : me;
        JsonElement answer = crud(owner, method, generic, query, form);
        // A course or course list carries the invoices of its courses (a trainer's, for a course sent to a client).
        if (method.equals("GET") && seg.get(0).equals("courses")) answer = trainerRoutes.withInvoices(answer);
        return CourseRoutes.after(seg, answer, seed.getAsJsonArray("templates"), seed.getAsJsonObject("handbook").getAsJsonArray("post_products"));
    }

    /**
     * A vacation turned on (no end time) or off (its end time sent) is the user's state too, as
     * UserApiMapper reads it: on_vacation, active_vacation_id and on_vacation_till (here 30 days on).
     */
    private static JsonElement vacation(Account me, JsonElement answer) {
        JsonObject vacation = objectOf(objectOf(answer).get("vacation"));
        boolean on = text(vacation, "end_time") == null;
        me.user.addProperty("on_vacation", on);
        me.user.add("active_vacation_id", on ? vacation.get("id") : JsonNull.INSTANCE);
        if (on) me.user.addProperty("on_vacation_till", java.time.Instant.now().plus(java.time.Duration.ofDays(30)).toString());
        else me.user.add("on_vacation_till", JsonNull.INSTANCE);
        return answer;
    }

    // ---- accounts

    /** Header bytes arrive as ISO-8859-1 characters; the app sends the email in UTF-8. */
    private static String utf8Header(HttpExchange ex, String name) {
        String raw = ex.getRequestHeaders().getFirst(name);
        return raw == null ? null : new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private Account authenticated(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("X-User-Token");
        Account account = byEmail(utf8Header(ex, "X-User-Email"));
        return account != null && token != null && token.equals(account.token) ? account : null;
    }

    private Account byEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) if (a.user.get("email").getAsString().equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    /** The sign-in service's test account that [key] ("access_token" or "id_token") names, or null. */
    private JsonObject socialAccount(String socialMedia, String key, String token) {
        JsonObject all = seed.getAsJsonObject("social_accounts");
        if (socialMedia == null || token == null || !all.has(socialMedia)) return null;
        for (JsonElement e : all.getAsJsonArray(socialMedia)) {
            if (token.equals(text(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The app's server is given VK ID's ID token, and Facebook's access token. */
    private boolean tokenAccepted(String socialMedia, String token) {
        JsonObject account = socialAccount(socialMedia, "id_token", token);
        if (account == null) account = socialAccount(socialMedia, "access_token", token);
        return account != null && token.equals(account.has("id_token") ? text(account, "id_token") : text(account, "access_token"));
    }

    /** The photo of a sign-in service's profile, served by this stand-in (as the service's CDN would). */
    private String socialPhotoUrl(String socialMedia, JsonObject profile) {
        return url() + "/social-photos/" + socialMedia + "/" + text(profile, "id") + ".png";
    }

    /** VK API users.get for the access token: the account's profile with the requested fields, or VK's error 5. */
    private JsonElement vkUsersGet(JsonObject query) {
        // This stub ignores every query parameter but access_token and fields. VK's users.get also
        // takes user_ids and answers for those users, and VK refuses a call that lacks the v
        // (version) parameter.
        JsonObject account = socialAccount("vkontakte", "access_token", text(query, "access_token"));
        if (account == null || !account.has("profile")) {
            // VK's error object also carries request_params, the parameters of the failed call;
            // this stub leaves them out and always gives the same message.
            JsonObject vkError = new JsonObject();
            vkError.addProperty("error_code", 5);
            vkError.addProperty("error_msg", "User authorization failed: invalid access_token");
            return wrap("error", vkError);
        }
        JsonObject profile = account.getAsJsonObject("profile");
        JsonObject user = new JsonObject();
        for (String key : new String[] {"id", "first_name", "last_name"}) user.add(key, profile.get(key));
        String fields = text(query, "fields");
        for (String field : fields == null ? new String[0] : fields.split(",")) {
            if (profile.has(field)) user.add(field, profile.get(field));
        }
        // This stub fills photo_max_orig only when has_photo is 1 and both fields were requested.
        // VK answers photo_max_orig whenever it is requested, with a default image for a user
        // without a photo.
        if (user.has("has_photo") && user.get("has_photo").getAsInt() == 1 && Arrays.asList(fields.split(",")).contains("photo_max_orig")) {
            user.addProperty("photo_max_orig", socialPhotoUrl("vkontakte", profile));
        }
        JsonArray users = new JsonArray();
        users.add(user);
        return wrap("response", users);
    }

    /** Graph API: /me for the access token with the requested fields; anything else is refused as Graph refuses it. */
    private JsonElement graph(String path, JsonObject query) {
        JsonObject account = socialAccount("facebook", "access_token", text(query, "access_token"));
        if (!path.equals("me") || account == null || !account.has("profile")) {
            JsonObject graphError = new JsonObject();
            // For any path other than me, this stub answers code 100 typed OAuthException. Graph
            // reports an unsupported get request as a GraphMethodException.
            graphError.addProperty("message", path.equals("me") ? "Invalid OAuth access token." : "Unsupported request: " + path);
            graphError.addProperty("type", "OAuthException");
            graphError.addProperty("code", path.equals("me") ? 190 : 100);
            throw new HttpError(400, graphError.get("message").getAsString(), wrap("error", graphError));
        }
        JsonObject profile = account.getAsJsonObject("profile");
        JsonObject me = new JsonObject();
        me.add("id", profile.get("id"));
        // With no fields parameter, this stub answers only id; Graph's /me answers id and name by
        // default.
        String fields = text(query, "fields");
        for (String field : fields == null ? new String[0] : fields.split(",")) {
            // A modifier such as picture.type(large) is dropped here, and the picture data always
            // has is_silhouette false and no height or width. Graph sizes the picture by the
            // modifier and reports its height and width.
            String name = field.split("\\.")[0];
            if (name.equals("picture")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("is_silhouette", false);
                picture.addProperty("url", socialPhotoUrl("facebook", profile));
                me.add("picture", wrap("data", picture));
            } else if (profile.has(name)) {
                me.add(name, profile.get(name));
            }
        }
        return me;
    }

    private Account bySocial(String socialMedia, String token) {
        if (!tokenAccepted(socialMedia, token)) return null;
        for (Account a : accounts.values()) if ((socialMedia + ":" + token).equals(a.social)) return a;
        return null;
    }

    private JsonElement signUp(HttpExchange ex, JsonObject form, Map<String, String> headers) {
        JsonObject u = user(form);
        Account guest = authenticated(ex);
        Account account;
        if (u.size() == 0) {
            account = newAccount(null, true);
        } else {
            String social = text(u, "social_media");
            String email = text(u, "email");
            if (social != null) {
                if (!tokenAccepted(social, text(u, "access_token"))) throw new HttpError(401, "Invalid social access token");
                if (bySocial(social, text(u, "access_token")) != null) throw new HttpError(422, "User is already signed up");
            } else if (email == null || !email.contains("@") || text(u, "password") == null || text(u, "password").isEmpty()) {
                throw new HttpError(422, "Email and password are required");
            }
            if (email != null && byEmail(email) != null) throw new HttpError(422, "Email has already been taken");
            boolean merge = "true".equals(text(u, "merge_lazy_account")) && guest != null && guest.user.get("lazy_registered").getAsBoolean();
            account = merge ? guest : newAccount(email, false);
            account.password = text(u, "password");
            account.social = social == null ? null : social + ":" + text(u, "access_token");
            if (email == null) email = (social == null ? "user" : social) + "-" + account.user.get("id").getAsString() + "@social.invalid";
            account.user.addProperty("email", email);
            account.user.addProperty("lazy_registered", false);
            account.user.addProperty("type", "trainer".equals(text(u, "type")) ? "trainer" : "client");
            for (String key : new String[] {"first_name", "last_name", "gender", "birthday"}) {
                if (u.has(key)) setUserField(account, key, u.get(key));
            }
            keepAvatar(account, text(u, "avatar"));
        }
        return signedIn(account, headers);
    }

    /** Keeps the request's avatar file part ("user[avatar]"), if any, and points the user's avatar_url at it. */
    private void keepAvatar(Account account, String fileName) {
        byte[] avatar = pendingFiles.get("user[avatar]");
        if (avatar == null) return;
        String path = "uploads/avatars/" + account.user.get("id").getAsString() + "/" + fileName;
        uploads.put(path, avatar);
        account.user.addProperty("avatar_url", url() + "/" + path);
    }

    /** A system account (seed support_bot.account, news_channel.account), under the id the app knows it by. */
    private void addSystemAccount(String name) {
        JsonObject seeded = seed.getAsJsonObject(name).getAsJsonObject("account");
        Account bot = newAccount(text(seeded, "email"), false);
        accounts.remove(bot.user.get("id").getAsLong());
        seeded.entrySet().forEach(e -> { if (!e.getKey().equals("password")) bot.user.add(e.getKey(), e.getValue()); });
        bot.password = text(seeded, "password");
        accounts.put(bot.user.get("id").getAsLong(), bot);
    }

    private Account newAccount(String email, boolean guest) {
        Account a = new Account();
        long id = ids.incrementAndGet();
        a.user = seed.getAsJsonObject("defaults").getAsJsonObject("users").deepCopy();
        a.user.addProperty("id", id);
        a.user.addProperty("email", email != null ? email : "guest-" + id + "@guest.invalid");
        a.user.addProperty("lazy_registered", guest);
        a.user.addProperty("user_uid", UUID.randomUUID().toString().replace("-", ""));
        a.user.addProperty("subscription_period", LocalDate.now().toString());
        a.store = new Store(ids, seed.getAsJsonObject("defaults"));
        accounts.put(id, a);
        return a;
    }

    private JsonElement signIn(HttpExchange ex, JsonObject form, Map<String, String> headers) {
        JsonObject u = user(form);
        Account account;
        if (text(u, "social_media") != null) {
            if (!tokenAccepted(text(u, "social_media"), text(u, "access_token"))) throw new HttpError(401, "Invalid social access token");
            account = bySocial(text(u, "social_media"), text(u, "access_token"));
            if (account == null) throw new HttpError(404, "User is not signed up");
        } else {
            account = byEmail(text(u, "email"));
            if (account == null || account.password == null || !account.password.equals(text(u, "password"))) {
                throw new HttpError(401, "Invalid email or password.");
            }
        }
        Account guest = authenticated(ex);
        if ("true".equals(text(u, "merge_lazy_account")) && guest != null && guest != account && guest.user.get("lazy_registered").getAsBoolean()) {
            account.store.absorb(guest.store);
            accounts.remove(guest.user.get("id").getAsLong());
        }
        return signedIn(account, headers);
    }

    private JsonElement signedIn(Account account, Map<String, String> headers) {
        if (account.token == null) account.token = UUID.randomUUID().toString().replace("-", "");
        chat.tokenIssued(account.user.get("id").getAsLong(), account.token);
        headers.put("X-User-Token", account.token);
        headers.put("X-User-Email", new String(account.user.get("email").getAsString().getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
        return userResponse(account);
    }

    private JsonObject userResponse(Account account) {
        JsonObject o = wrap("user", account.user.deepCopy());
        o.add("blacklist_record", JsonNull.INSTANCE);
        return o;
    }

    private JsonElement changePassword(Account me, JsonObject u) {
        if (me.password != null && !me.password.equals(text(u, "current_password"))) throw new HttpError(422, "Current password is invalid");
        String password = text(u, "password");
        if (password == null || password.isEmpty() || !password.equals(text(u, "password_confirmation"))) {
            throw new HttpError(422, "Password confirmation doesn't match Password");
        }
        me.password = password;
        return userResponse(me);
    }

    private JsonElement forgot(JsonObject form) {
        Account account = byEmail(text(user(form), "email"));
        if (account == null) throw new HttpError(404, "Email not found");
        account.recoveryCode = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("Backend stand-in: recovery code for " + account.user.get("email").getAsString() + " is " + account.recoveryCode);
        return new JsonObject();
    }

    private Account withCode(JsonObject u) {
        Account account = byEmail(text(u, "email"));
        if (account == null || account.recoveryCode == null || !account.recoveryCode.equals(text(u, "code"))) throw new HttpError(422, "Code is invalid");
        return account;
    }

    private JsonElement forgotCheck(JsonObject form) {
        withCode(user(form));
        return new JsonObject();
    }

    private JsonElement forgotComplete(JsonObject form, Map<String, String> headers) {
        Account account = withCode(user(form));
        String password = text(user(form), "password");
        if (password == null || password.isEmpty()) throw new HttpError(422, "Password can't be blank");
        account.password = password;
        account.recoveryCode = null;
        // The user is signed in by the new password: the app loads its profile next.
        signedIn(account, headers);
        return wrap("user", account.user.deepCopy());
    }

    private void patchUser(Account me, JsonObject fields) {
        fields.entrySet().forEach(e -> { if (!FIXED_USER_FIELDS.contains(e.getKey())) setUserField(me, e.getKey(), e.getValue()); });
        if (me.user.has("weight") && me.user.has("height")) me.user.addProperty("need_update_parameters", false);
    }

    /** Ids of countries, cities and specializations also set the objects the user DTO reads. */
    private void setUserField(Account me, String key, JsonElement value) {
        if (key.equals("birthday") || key.equals("supposed_birthday")) value = isoDate(value);
        me.user.add(key, value);
        if (key.equals("country_id")) me.user.add("country", findById(seed.getAsJsonArray("countries"), text(me.user, key)));
        if (key.equals("city_id")) me.user.add("city", findById(seed.getAsJsonArray("cities"), text(me.user, key)));
        if (key.equals("country_id") || key.equals("city_id")) {
            // The user's location as the app shows it: "City, Country" from their names.
            List<String> names = new ArrayList<>();
            for (String place : new String[] {"city", "country"}) if (me.user.get(place) instanceof JsonObject o && text(o, "name") != null) names.add(text(o, "name"));
            me.user.add("location", names.isEmpty() ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(String.join(", ", names)));
        }
        if (key.equals("trainer_specialization_ids") && value.isJsonArray()) {
            JsonArray specs = new JsonArray();
            for (JsonElement id : value.getAsJsonArray()) {
                JsonElement spec = findById(seed.getAsJsonObject("lists").getAsJsonArray("trainers/specializations"), id.getAsString());
                if (!spec.isJsonNull()) specs.add(spec);
            }
            me.user.add("trainer_specializations", specs);
        }
    }

    /** The app reads birthdays as yyyy-MM-dd; a social profile may send d.M.yyyy or M/d/yyyy. */
    private static JsonElement isoDate(JsonElement value) {
        String s = value.isJsonNull() ? "" : value.getAsString();
        for (String pattern : new String[] {"yyyy-MM-dd", "d.M.yyyy", "M/d/yyyy"}) {
            try {
                return new com.google.gson.JsonPrimitive(LocalDate.parse(s, DateTimeFormatter.ofPattern(pattern)).toString());
            } catch (RuntimeException notThisPattern) {
                // next pattern
            }
        }
        return JsonNull.INSTANCE;
    }

    private static JsonElement findById(JsonArray array, String id) {
        for (JsonElement e : array) if (Store.same(e.getAsJsonObject().get("id"), new com.google.gson.JsonPrimitive(String.valueOf(id)))) return e;
        return JsonNull.INSTANCE;
    }

    /** The users that match, newest first, a page at a time ([page]). */
    private JsonElement users(JsonObject query) {
        String term = text(query, "term");
        List<JsonObject> matching = new ArrayList<>();
        for (Account a : accounts.values()) {
            String name = text(a.user, "first_name") + " " + text(a.user, "last_name");
            if ((term == null || name.toLowerCase().contains(term.toLowerCase())) && FeedRoutes.matchesFilter(a.user, query)) matching.add(a.user);
        }
        Collections.reverse(matching);
        return wrap("users", page(matching, query, Long.MAX_VALUE));
    }

    /** Copies of `limit` items of [all] (or [defaultLimit] without one), the `page`th such run (from 0). */
    static JsonArray page(List<JsonObject> all, JsonObject query, long defaultLimit) {
        long limit = Store.isNumber(text(query, "limit")) ? query.get("limit").getAsLong() : defaultLimit;
        long skip = Store.isNumber(text(query, "page")) && limit != Long.MAX_VALUE ? query.get("page").getAsLong() * limit : 0;
        JsonArray out = new JsonArray();
        all.stream().skip(skip).limit(limit).forEach(item -> out.add(item.deepCopy()));
        return out;
    }

    /** Blacklist records are keyed by the blocked user's id; PATCH makes or changes one. */
    private JsonElement blacklistRecord(Account me, String userId, JsonObject form) {
        JsonObject key = new JsonObject();
        key.addProperty("blacklisted_user_id", userId);
        List<JsonObject> found = me.store.list("blacklist_records", key, new JsonObject());
        JsonObject fields = objectOf(unwrap(form));
        fields.addProperty("blacklisted_user_id", Long.parseLong(userId));
        JsonObject record = found.isEmpty() ? me.store.create("blacklist_records", fields, new JsonObject(), false)
                : me.store.update(found.get(0), "blacklist_records", fields);
        // A record with every flag off is no block: the user leaves the blacklist.
        if (BLACKLIST_FLAGS.stream().noneMatch(f -> "true".equals(text(record, f)))) me.store.delete("blacklist_records", record);
        return wrap("blacklist_record", record.deepCopy());
    }

    private static final List<String> BLACKLIST_FLAGS =
            List.of("block_profile", "hide_posts", "deny_incoming_messages", "hide_post_comments", "deny_comment_my_posts");

    /** The viewer blocked the author, or hid the author's posts (BlackListRecord.isHidePosts). */
    private static boolean hidesPostsOf(Account viewer, JsonElement authorId) {
        JsonObject key = new JsonObject();
        key.add("blacklisted_user_id", authorId);
        for (JsonObject r : viewer.store.list("blacklist_records", key, new JsonObject())) {
            if ("true".equals(text(r, "block_profile")) || "true".equals(text(r, "hide_posts"))) return true;
        }
        return false;
    }

    private JsonElement blacklist(Account me) {
        JsonArray records = new JsonArray();
        JsonArray users = new JsonArray();
        for (JsonObject r : me.store.list("blacklist_records", new JsonObject(), new JsonObject())) {
            records.add(r.deepCopy());
            Account blocked = accounts.get(r.get("blacklisted_user_id").getAsLong());
            if (blocked != null) users.add(blocked.user.deepCopy());
        }
        JsonObject o = wrap("users", users);
        o.add("blacklist_records", records);
        return o;
    }

    // ---- settings, geo, handbook, templates, counters

    private static String requestHost(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) return ex.getLocalAddress().getAddress().getHostAddress();
        return host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1) : host.split(":")[0];
    }

    private JsonElement globalSettings(HttpExchange ex) {
        JsonObject o = new JsonObject();
        o.addProperty("assets_host", requestHost(ex));
        o.addProperty("xmpp_host", requestHost(ex));
        o.addProperty("xmpp_port", System.getProperty("fitness.xmpp.port", String.valueOf(chat.xmppPort())));
        o.add("toggles", new JsonObject());
        return o;
    }

    /** The country whose ISO code is the region of the Locale header ("en-GB", "de_DE"), else the first. */
    private JsonElement currentCountry(HttpExchange ex) {
        String locale = String.valueOf(ex.getRequestHeaders().getFirst("Locale"));
        String[] parts = locale.split("[-_]");
        JsonArray countries = seed.getAsJsonArray("countries");
        // The region when the request names one, else the language's own country; else a metric country.
        String iso = parts.length > 1 ? parts[1] : parts[0];
        JsonElement found = null;
        for (JsonElement c : countries) if (iso.equalsIgnoreCase(text(c.getAsJsonObject(), "iso"))) found = c;
        for (JsonElement c : countries) if (found == null && "metric".equals(text(c.getAsJsonObject(), "measurement"))) found = c;
        return wrap("country", found);
    }

    private JsonElement cities(String countryId, JsonObject query) {
        String q = text(query, "q");
        int page = Store.isNumber(text(query, "page")) ? query.get("page").getAsInt() : 1;
        JsonArray out = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("cities")) {
            JsonObject city = c.getAsJsonObject();
            if (page <= 1 && text(city, "country_id").equals(countryId) && (q == null || text(city, "name").toLowerCase().contains(q.toLowerCase()))) out.add(city);
        }
        return wrap("cities", out);
    }

    /** The whole handbook, or only its version when the app already has it (the app applies it as changes). */
    private JsonElement handbook(JsonObject query) {
        JsonObject handbook = seed.getAsJsonObject("handbook").deepCopy();
        String known = text(query, "handbook_version");
        if (Store.isNumber(known) && Long.parseLong(known) >= handbook.get("version").getAsLong()) {
            for (String key : new ArrayList<>(handbook.keySet())) if (handbook.get(key).isJsonArray()) handbook.add(key, new JsonArray());
        }
        MediaRoutes.absoluteVideos(handbook, url());
        return wrap("handbook", handbook);
    }

    private JsonElement templates(JsonObject query) {
        List<String> levels = text(query, "levels") == null || text(query, "levels").isEmpty() ? List.of() : Arrays.asList(text(query, "levels").split(","));
        JsonArray out = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("templates")) if (levels.isEmpty() || levels.contains(text(t.getAsJsonObject(), "level"))) out.add(t);
        JsonObject o = wrap("templates", out);
        o.add("coursegroups", seed.get("coursegroups"));
        return o;
    }

    private JsonElement counters(Account me) {
        JsonObject c = new JsonObject();
        c.addProperty("feed", feed.list("posts", new JsonObject(), new JsonObject()).stream()
                .filter(p -> !marked(p, "read_by", me) && !Store.same(p.get("user_id"), me.user.get("id"))).count());
        c.addProperty("invoices", me.store.list("finances", new JsonObject(), new JsonObject()).stream().filter(f -> !"true".equals(text(f, "read"))).count());
        String firstName = text(me.user, "first_name");
        c.addProperty("profile_incomplete", firstName == null || firstName.isEmpty() ? 1 : 0);
        return wrap("counters", c);
    }

    // ---- feed

    /** Per-viewer marks of a post (ids of the accounts), by the path end that sets them. */
    private static final Map<String, String> POST_MARKS = Map.of("like", "liked_by", "dislike", "disliked_by",
            "favourite", "favourited_by", "mark_as_read", "read_by");

    /**
     * feed/posts: posts are shared by every account; each viewer gets them with its own like,
     * dislike and favourite flags, the counts and first reacting users, and the authors' profiles.
     * A like or dislike toggles the viewer's reaction and drops the opposite one; subscribe
     * (subscribed true or false) sets the viewer's subscription to the post's events; an abuse
     * report is kept ({@link #abuse}) and the post shows its reporter "abuse"; comments are
     * {@link #postComments}. Paths it does not answer are left to the generic store (null).
     */
    private JsonElement feedPosts(Account me, String method, List<String> seg, JsonObject query, JsonObject form) {
        int n = seg.size();
        String last = seg.get(n - 1);
        if (n == 2 && method.equals("POST")) {
            JsonObject post = objectOf(form.get("post"));
            JsonObject fields = new JsonObject();
            fields.add("guid", post.get("guid"));
            fields.add("body", post.get("body"));
            fields.addProperty("permitted_dislike", "true".equals(text(post, "permitted_dislike")));
            fields.add("media_ids", post.has("media_ids") ? post.get("media_ids") : new JsonArray());
            fields.add("user_id", me.user.get("id"));
            for (String marks : POST_MARKS.values()) fields.add(marks, new JsonArray());
            fields.add("subscribed_by", new JsonArray());
            fields.add("seen_at", new JsonObject());
            fields.add("abused_by", new JsonArray());
            return wrap("post", postView(me, feed.create("posts", fields, new JsonObject(), false)));
        }
        if (n == 2 && method.equals("GET")) {
            // The viewer's blocked users and users whose posts are hidden are left out of the feed.
            List<JsonObject> posts = feedList(new JsonObject(), query);
            posts.removeIf(p -> hidesPostsOf(me, p.get("user_id")));
            return postsResponse(me, posts);
        }
        if (n == 3 && last.equals("favourites") && method.equals("GET")) {
            List<JsonObject> posts = feedList(new JsonObject(), query);
            posts.removeIf(p -> !marked(p, "favourited_by", me));
            return postsResponse(me, posts);
        }
        if (n == 3 && last.equals("deleted") && method.equals("GET")) return postsResponse(me, feed.deleted("posts", new JsonObject(), query));
        if (n == 3 && last.equals("active") && method.equals("GET")) {
            // The posts the viewer subscribed to that others commented on since the subscription or the viewer's last look at the comments.
            List<JsonObject> posts = feedList(new JsonObject(), query);
            posts.removeIf(p -> !marked(p, "subscribed_by", me) || !newComments(me, p));
            return postsResponse(me, posts);
        }
        JsonObject post = isId(seg.get(2)) ? feed.find("posts", seg.get(2)) : null;
        if (post == null) return null;
        if (n == 3 && method.equals("GET")) return wrap("post", postView(me, post));
        if (n == 3 && method.equals("PUT")) {
            if (!Store.same(post.get("user_id"), me.user.get("id"))) throw new HttpError(403, "Forbidden");
            JsonObject sent = objectOf(form.get("post"));
            JsonObject fields = new JsonObject();
            for (String key : new String[] {"body", "media_ids"}) if (sent.has(key)) fields.add(key, sent.get(key));
            if (sent.has("permitted_dislike")) fields.addProperty("permitted_dislike", "true".equals(text(sent, "permitted_dislike")));
            return wrap("post", postView(me, feed.update(post, "posts", fields)));
        }
        if (n == 3 && method.equals("DELETE")) {
            if (!Store.same(post.get("user_id"), me.user.get("id"))) throw new HttpError(403, "Forbidden");
            feed.delete("posts", post);
            return new JsonObject();
        }
        if (n >= 4 && seg.get(3).equals("comments")) return postComments(me, method, post, seg, query, form);
        if (n == 4 && last.equals("subscribe") && method.equals("PATCH")) {
            JsonArray subscribed = post.getAsJsonArray("subscribed_by");
            subscribed.remove(me.user.get("id"));
            if ("true".equals(text(form, "subscribed"))) subscribed.add(me.user.get("id"));
            seen(me, post);
            return new JsonObject();
        }
        if (n == 4 && last.equals("abuse") && method.equals("POST")) {
            if (!marked(post, "abused_by", me)) post.getAsJsonArray("abused_by").add(me.user.get("id"));
            return abuse(me, form, "post_id", post);
        }
        if (n != 4 || !POST_MARKS.containsKey(last)) return null;
        JsonArray marks = post.getAsJsonArray(POST_MARKS.get(last));
        boolean had = marked(post, POST_MARKS.get(last), me);
        marks.remove(me.user.get("id"));
        if (last.equals("like") || last.equals("dislike")) {
            post.getAsJsonArray(last.equals("like") ? "disliked_by" : "liked_by").remove(me.user.get("id"));
            if (!had) marks.add(me.user.get("id"));
            return wrap("post", postView(me, post));
        }
        if (!method.equals("DELETE")) marks.add(me.user.get("id"));
        return new JsonObject();
    }

    /**
     * feed/posts/{id}/comments, shared by every account like the posts: a new comment (form
     * comment[guid], comment[body]) is published at once and counted in the post's comments_count;
     * the list runs oldest first, after after_id and before before_id, up to limit, with the
     * authors' profiles; the comment's author or the post's author deletes one (its tombstone is
     * listed by comments/deleted since deleted_since); an abuse report on one is kept ({@link #abuse}).
     * Adding and deleting answer {comment, post}.
     */
    private JsonElement postComments(Account me, String method, JsonObject post, List<String> seg, JsonObject query, JsonObject form) {
        int n = seg.size();
        JsonObject byPost = new JsonObject();
        byPost.add("post_id", post.get("id"));
        if (n == 4 && method.equals("POST")) {
            JsonObject sent = objectOf(form.get("comment"));
            JsonObject fields = new JsonObject();
            fields.add("guid", sent.get("guid"));
            fields.add("body", sent.get("body"));
            fields.add("user_id", me.user.get("id"));
            fields.addProperty("status", "published");
            JsonObject comment = feed.create("comments", fields, byPost, false);
            post.addProperty("comments_count", post.get("comments_count").getAsInt() + 1);
            return commentAnswer(me, comment, post);
        }
        if (n == 4 && method.equals("GET")) {
            seen(me, post);
            String after = text(query, "after_id");
            String limit = text(query, "limit");
            JsonObject page = new JsonObject();
            if (query.has("before_id")) page.add("before_id", query.get("before_id"));
            List<JsonObject> comments = new ArrayList<>(feed.list("comments", byPost, page));
            if (Store.isNumber(after)) comments.removeIf(c -> c.get("id").getAsLong() <= Long.parseLong(after));
            if (Store.isNumber(limit)) comments = new ArrayList<>(comments.subList(0, Math.min(comments.size(), Integer.parseInt(limit))));
            return commentsResponse(comments);
        }
        if (n == 5 && seg.get(4).equals("deleted") && method.equals("GET")) {
            JsonObject since = new JsonObject();
            if (query.has("deleted_since")) since.add("deleted_since", query.get("deleted_since"));
            return commentsResponse(feed.deleted("comments", byPost, since));
        }
        JsonObject comment = n >= 5 && Store.isNumber(seg.get(4)) ? feed.find("comments", seg.get(4)) : null;
        if (comment == null || !Store.same(comment.get("post_id"), post.get("id"))) throw new HttpError(404, "Not found");
        if (n == 5 && method.equals("GET")) return wrap("comment", commentView(comment));
        if (n == 5 && method.equals("DELETE")) {
            if (!Store.same(comment.get("user_id"), me.user.get("id")) && !Store.same(post.get("user_id"), me.user.get("id"))) throw new HttpError(403, "Forbidden");
            feed.delete("comments", comment);
            comment.addProperty("status", "deleted");
            post.addProperty("comments_count", Math.max(0, post.get("comments_count").getAsInt() - 1));
            return commentAnswer(me, comment, post);
        }
        if (n == 6 && seg.get(5).equals("abuse") && method.equals("POST")) return abuse(me, form, "comment_id", comment);
        return null;
    }

    /**
     * An abuse report (form abuse[title], abuse[message], abuse[abuse_reason]) on a post or a
     * comment, kept in the feed's "abuses" with the reporter and what it is about; answered with it.
     */
    private JsonElement abuse(Account me, JsonObject form, String aboutKey, JsonObject about) {
        JsonObject sent = objectOf(form.get("abuse"));
        JsonObject fields = new JsonObject();
        for (String key : new String[] {"title", "message", "abuse_reason"}) if (sent.has(key)) fields.add(key, sent.get(key));
        fields.addProperty("state", "new");
        fields.add("user_id", me.user.get("id"));
        JsonObject parent = new JsonObject();
        parent.add(aboutKey, about.get("id"));
        return wrap("abuse", feed.create("abuses", fields, parent, false).deepCopy());
    }

    /** A stored comment as the app reads it: updateTimeStamp is its last change in epoch seconds. */
    private static JsonObject commentView(JsonObject comment) {
        JsonObject view = comment.deepCopy();
        view.addProperty("updateTimeStamp", java.time.Instant.parse(comment.get("updated_at").getAsString()).getEpochSecond());
        return view;
    }

    private JsonObject commentAnswer(Account viewer, JsonObject comment, JsonObject post) {
        JsonObject o = wrap("comment", commentView(comment));
        o.add("post", postView(viewer, post));
        return o;
    }

    /** {comments, users, blacklist_records}: the comments with their authors' profiles. */
    private JsonObject commentsResponse(List<JsonObject> comments) {
        JsonArray views = new JsonArray();
        JsonArray users = new JsonArray();
        java.util.Set<Long> authors = new java.util.LinkedHashSet<>();
        for (JsonObject comment : comments) {
            views.add(commentView(comment));
            Account author = accounts.get(comment.get("user_id").getAsLong());
            if (author != null && authors.add(comment.get("user_id").getAsLong())) users.add(author.user.deepCopy());
        }
        JsonObject o = wrap("comments", views);
        o.add("users", users);
        o.add("blacklist_records", new JsonArray());
        return o;
    }

    private static boolean marked(JsonObject post, String marks, Account viewer) {
        for (JsonElement id : post.getAsJsonArray(marks)) if (Store.same(id, viewer.user.get("id"))) return true;
        return false;
    }

    /** The viewer subscribed to, or looked at the comments of, the post now. */
    private static void seen(Account viewer, JsonObject post) {
        if (!post.has("seen_at")) post.add("seen_at", new JsonObject());
        post.getAsJsonObject("seen_at").addProperty(viewer.user.get("id").getAsString(), java.time.Instant.now().toString());
    }

    /** Another account commented on the post after the viewer's subscription or last look. */
    private boolean newComments(Account viewer, JsonObject post) {
        JsonObject byPost = new JsonObject();
        byPost.add("post_id", post.get("id"));
        String seenAt = post.has("seen_at") ? text(post.getAsJsonObject("seen_at"), viewer.user.get("id").getAsString()) : null;
        for (JsonObject comment : feed.list("comments", byPost, new JsonObject())) {
            if (Store.same(comment.get("user_id"), viewer.user.get("id"))) continue;
            if (seenAt == null || java.time.Instant.parse(comment.get("created_at").getAsString()).isAfter(java.time.Instant.parse(seenAt))) return true;
        }
        return false;
    }

    /** Feed posts matching the filter and the page query (before_id, limit), newest first. */
    private List<JsonObject> feedList(JsonObject filter, JsonObject query) {
        JsonObject page = query.deepCopy();
        page.remove("limit");
        List<JsonObject> posts = new ArrayList<>(feed.list("posts", filter, page));
        java.util.Collections.reverse(posts);
        String limit = text(query, "limit");
        return Store.isNumber(limit) ? new ArrayList<>(posts.subList(0, Math.min(posts.size(), Integer.parseInt(limit)))) : posts;
    }

    /** A post as the viewer sees it: its own flags, the counts, the first reacting users. */
    private JsonObject postView(Account viewer, JsonObject post) {
        JsonObject view = post.deepCopy();
        for (String marks : POST_MARKS.values()) view.remove(marks);
        view.remove("subscribed_by");
        view.remove("seen_at");
        view.remove("abused_by");
        // The viewer's subscription to the post's events shows as its last activity time.
        if (marked(post, "subscribed_by", viewer)) view.addProperty("last_activity_at", post.get("updated_at").getAsString());
        view.addProperty("abuse", marked(post, "abused_by", viewer));
        view.add("medias", mediaRoutes.of(post.get("media_ids")));
        view.addProperty("like", marked(post, "liked_by", viewer));
        view.addProperty("dislike", marked(post, "disliked_by", viewer));
        view.addProperty("favorite", marked(post, "favourited_by", viewer));
        for (String reaction : new String[] {"liked", "disliked"}) {
            JsonArray by = post.getAsJsonArray(reaction + "_by");
            Account first = by.isEmpty() ? null : accounts.get(by.get(0).getAsLong());
            view.addProperty(reaction.substring(0, reaction.length() - 1) + "s_count", by.size());
            view.add("first_" + reaction + "_id", first == null ? JsonNull.INSTANCE : first.user.get("id"));
            JsonObject profile = null;
            if (first != null) {
                profile = new JsonObject();
                for (String key : new String[] {"id", "first_name", "last_name", "avatar_url"}) profile.add(key, first.user.get(key));
            }
            view.add("first_" + reaction, profile == null ? JsonNull.INSTANCE : profile);
        }
        return view;
    }

    /** {posts, users, blacklist_records}: the posts as the viewer sees them, with their authors' profiles. */
    private JsonObject postsResponse(Account viewer, List<JsonObject> posts) {
        JsonArray views = new JsonArray();
        JsonArray users = new JsonArray();
        java.util.Set<Long> authors = new java.util.LinkedHashSet<>();
        for (JsonObject post : posts) {
            views.add(post.has("liked_by") ? postView(viewer, post) : post.deepCopy());
            Account author = accounts.get(post.get("user_id").getAsLong());
            if (author != null && authors.add(post.get("user_id").getAsLong())) users.add(author.user.deepCopy());
        }
        JsonObject o = wrap("posts", views);
        o.add("users", users);
        o.add("blacklist_records", new JsonArray());
        return o;
    }

    // ---- generic CRUD

    private static boolean isId(String s) {
        return Store.isNumber(s) || s.matches("[0-9a-fA-F-]{32,36}");
    }

    /** Parent ids along the path: "courses/5/training_days" → course_id = 5. */
    private static JsonObject parents(List<String> seg, int end) {
        JsonObject p = new JsonObject();
        for (int i = 0; i + 1 < end; i++) {
            if (!isId(seg.get(i)) && isId(seg.get(i + 1))) {
                String id = seg.get(i + 1);
                if (Store.isNumber(id)) p.addProperty(Store.singular(seg.get(i)) + "_id", Long.parseLong(id));
                else p.addProperty(Store.singular(seg.get(i)) + "_id", id);
            }
        }
        return p;
    }

    /** A body {"training_day": {...}} or {"completed_sets": [...]} gives what is inside; otherwise the body itself. */
    private static JsonElement unwrap(JsonObject form) {
        if (form.size() == 1) {
            JsonElement only = form.entrySet().iterator().next().getValue();
            if (only.isJsonObject() || only.isJsonArray()) return only;
        }
        return form;
    }

    private JsonElement crud(Account me, String method, List<String> seg, JsonObject query, JsonObject form) {
        Store store = me.store;
        int n = seg.size();
        String last = seg.get(n - 1);
        boolean delete = method.equals("DELETE");
        if (n >= 2 && last.equals("deleted")) {
            String collection = Store.plural(seg.get(n - 2));
            return wrap(collection, GSON.toJsonTree(store.deleted(collection, parents(seg, n - 2), query)));
        }
        if (n >= 2 && (last.equals("active") || last.equals("favourites")) && !isId(seg.get(n - 2))) {
            String collection = Store.plural(seg.get(n - 2));
            JsonObject filter = new JsonObject();
            if (last.equals("favourites")) filter.addProperty("favourite", true);
            return listResponse(store, collection, store.list(collection, parents(seg, n - 2), merge(query, filter)));
        }
        if (n >= 2 && last.equals("change") && method.equals("POST")) {
            String collection = Store.plural(seg.get(n - 2));
            for (JsonElement id : arrayOf(form, "deleted_ids")) {
                JsonObject r = store.find(collection, id.getAsString());
                if (r != null) store.delete(collection, r);
            }
            int position = 1;
            for (JsonElement id : arrayOf(form, "sorted_ids")) {
                JsonObject r = store.find(collection, id.getAsString());
                if (r != null) r.addProperty("position", position++);
            }
            return new JsonObject();
        }
        if (n >= 3 && ACTIONS.containsKey(last) && isId(seg.get(n - 2))) {
            String collection = Store.plural(seg.get(n - 3));
            JsonObject record = store.find(collection, seg.get(n - 2));
            if (record == null) throw new HttpError(404, "Not found");
            JsonObject fields = unwrap(form).isJsonObject() ? unwrap(form).getAsJsonObject().deepCopy() : new JsonObject();
            fields.addProperty(ACTIONS.get(last), !delete);
            if (last.equals("publish") && !delete) fields.addProperty("course_status", "published");
            store.update(record, collection, fields);
            return itemResponse(store, collection, Store.singular(collection), record);
        }
        if (seed.getAsJsonObject("lists").has(String.join("/", seg)) && method.equals("GET")) {
            return wrap(last, seed.getAsJsonObject("lists").get(String.join("/", seg)));
        }
        boolean item = isId(last) && n >= 2;
        String name = item ? seg.get(n - 2) : last;
        String collection = Store.plural(name);
        JsonObject parents = parents(seg, item ? n - 2 : n - 1);
        if (item) {
            JsonObject record = store.find(collection, last);
            if (record == null) throw new HttpError(404, "Not found");
            if (delete) {
                store.delete(collection, record);
                return wrap("id", record.get("id"));
            }
            if (!method.equals("GET")) store.update(record, collection, objectOf(unwrap(form)));
            return itemResponse(store, collection, Store.singular(collection), record);
        }
        if (!name.endsWith("s") && !method.equals("POST")) {
            // A singular name ("courses/5/diet") is one record under its parent; a diet exists with its course.
            List<JsonObject> existing = store.list(collection, parents, new JsonObject());
            JsonObject record = existing.isEmpty() ? null : existing.get(0);
            if (delete) {
                if (record != null) store.delete(collection, record);
                return new JsonObject();
            }
            boolean make = record == null && (!method.equals("GET") || CREATED_ON_READ.contains(name));
            if (make) record = store.create(collection, new JsonObject(), parents, false);
            if (record != null && !method.equals("GET")) store.update(record, collection, objectOf(unwrap(form)));
            return record == null ? wrap(name, JsonNull.INSTANCE) : itemResponse(store, collection, name, record);
        }
        switch (method) {
            case "GET": return listResponse(store, collection, store.list(collection, parents, query));
            case "POST": {
                JsonElement body = unwrap(form);
                if (body.isJsonArray()) {
                    List<JsonObject> made = new ArrayList<>();
                    for (JsonElement e : body.getAsJsonArray()) made.add(store.create(collection, objectOf(e), parents, false));
                    return listResponse(store, collection, made);
                }
                // What the app sends in the query string (a favourite's post_exercise_id) is kept too.
                JsonObject fields = merge(query, objectOf(body));
                if (collection.equals("courses")) fromTemplate(fields);
                return itemResponse(store, collection, name.endsWith("s") ? Store.singular(collection) : name, store.create(collection, fields, parents, false));
            }
            default: return new JsonObject();
        }
    }

    /** A course made from a template takes its name, mission and length. */
    private void fromTemplate(JsonObject course) {
        JsonElement template = findById(seed.getAsJsonArray("templates"), text(course, "template_id"));
        if (template.isJsonNull()) return;
        if (!course.has("name")) course.add("name", template.getAsJsonObject().get("title"));
        if (!course.has("mission")) course.add("mission", template.getAsJsonObject().get("description"));
        course.add("length", template.getAsJsonObject().get("length"));
    }

    private JsonObject itemResponse(Store store, String collection, String key, JsonObject record) {
        JsonObject o = wrap(key, store.view(collection, record, 3));
        store.addRelated(o, collection, List.of(record));
        return o;
    }

    private JsonObject listResponse(Store store, String collection, List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(r -> array.add(store.view(collection, r, 3)));
        JsonObject o = wrap(collection, array);
        store.addRelated(o, collection, records);
        return o;
    }

    private static JsonObject objectOf(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arrayOf(JsonObject form, String key) {
        return form.has(key) && form.get(key).isJsonArray() ? form.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        JsonObject o = a.deepCopy();
        b.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }
}
