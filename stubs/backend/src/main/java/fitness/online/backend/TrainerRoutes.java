package fitness.online.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The backend's trainer routes that read across accounts: the trainer directory ("coaching
 * staff", GET trainers with page, limit and a search term over the names) and the invoices
 * ("finances") a trainer issues to a client, which both of them list, read and the client pays:
 * {@code POST finances} (from one of the trainer's services, or a custom one), {@code GET
 * finances} (the viewer's invoices, newest first, by service type, with the trainer's paid sums by
 * currency), {@code GET finances/{id}}, {@code POST finances/{id}/read}, {@code /paid} (the client
 * says it paid: paid_by_client; the trainer confirms: paid), {@code /pay} (the client pays:
 * paid_by_client) and {@code /payment_methods} (the trainer's, to pay to). What one account
 * keeps for itself (its services, payment methods) stays in the account's own store.
 */
final class TrainerRoutes {

    private final Supplier<List<JsonObject>> users;

    /** The trainers' reviews, in the order they were written. */
    private final List<JsonObject> recalls = new ArrayList<>();

    /** Every invoice, by id. */
    private final TreeMap<Long, JsonObject> invoices = new TreeMap<>();

    /** An account's own store, by user id (null for none). */
    private final Function<Long, Store> stores;

    TrainerRoutes(Supplier<List<JsonObject>> users, Function<Long, Store> stores) {
        this.users = users;
        this.stores = stores;
    }

    /** The answer for a trainer route, or null when the route is not one of these. */
    JsonElement route(String method, String path, JsonObject query) {
        if (method.equals("GET") && path.equals("trainers")) return trainers(query);
        return null;
    }

    /** The invoice routes, for the signed-in user [me] with its own [store]; null for any other route. */
    JsonElement route(String method, String path, JsonObject query, JsonObject form, JsonObject me, Store store) {
        String[] seg = path.split("/");
        long myId = me.get("id").getAsLong();
        if (seg.length == 3 && seg[0].equals("trainers") && Store.isNumber(seg[1]) && seg[2].equals("recalls")) {
            return recalls(method, Long.parseLong(seg[1]), myId, form);
        }
        if (!seg[0].equals("finances")) return null;
        if (seg.length == 1 && method.equals("GET")) return invoiceList(myId, query);
        if (seg.length == 1 && method.equals("POST")) {
            JsonObject finance = form.has("finance") && form.get("finance").isJsonObject() ? form.getAsJsonObject("finance") : new JsonObject();
            if (!finance.has("client_id")) return null;
            return issue(myId, finance, store);
        }
        if (seg.length < 2 || !Store.isNumber(seg[1])) return null;
        JsonObject invoice = invoices.get(Long.parseLong(seg[1]));
        if (invoice == null || (invoice.get("trainer_id").getAsLong() != myId && invoice.get("client_id").getAsLong() != myId)) {
            throw new BackendStandIn.HttpError(404, "Not found");
        }
        boolean trainer = invoice.get("trainer_id").getAsLong() == myId;
        String action = seg.length > 2 ? seg[2] : "";
        switch (method + " " + action) {
            case "GET ": return single(invoice);
            case "POST read":
                invoice.addProperty(trainer ? "trainer_read" : "client_read", true);
                return single(invoice);
            case "POST paid":
                invoice.addProperty("status", trainer ? "paid" : "paid_by_client");
                touch(invoice, trainer);
                return single(invoice);
            case "GET payment_methods": {
                // The trainer's own payment methods, which the client pays to.
                Store trainerStore = stores.apply(invoice.get("trainer_id").getAsLong());
                JsonArray methods = new JsonArray();
                if (trainerStore != null) trainerStore.list("payment_methods", new JsonObject(), new JsonObject()).forEach(m -> methods.add(m.deepCopy()));
                JsonObject answer = new JsonObject();
                answer.add("payment_methods", methods);
                return answer;
            }
            case "POST pay":
                if (trainer) throw new BackendStandIn.HttpError(422, "Only the client pays an invoice");
                invoice.addProperty("status", "paid_by_client");
                touch(invoice, false);
                return new JsonObject();
            default: return null;
        }
    }

    /**
     * A trainer's reviews (GET, newest first, each with its author, and the trainer's rating), or
     * a new review by the signed-in user (POST recall[rating], recall[text]).
     */
    private JsonElement recalls(String method, long trainerId, long myId, JsonObject form) {
        if (method.equals("POST")) {
            JsonObject sent = form.has("recall") && form.get("recall").isJsonObject() ? form.getAsJsonObject("recall") : form;
            int rating = (int) number(sent, "rating");
            if (rating < 1 || rating > 5 || text(sent, "text") == null) throw new BackendStandIn.HttpError(422, "A review needs a rating and a text");
            JsonObject recall = new JsonObject();
            recall.addProperty("id", recalls.size() + 1);
            recall.addProperty("trainer_id", trainerId);
            recall.addProperty("user_id", myId);
            recall.addProperty("rating", rating);
            recall.addProperty("text", text(sent, "text"));
            recall.addProperty("number", recalls.stream().filter(r -> r.get("trainer_id").getAsLong() == trainerId).count() + 1);
            String now = Instant.now().toString();
            recall.addProperty("created_at", now);
            recall.addProperty("updated_at", now);
            recalls.add(recall);
            JsonObject answer = new JsonObject();
            answer.add("recall", withAuthor(recall));
            return answer;
        }
        if (!method.equals("GET")) return null;
        JsonArray list = new JsonArray();
        double[] byRating = new double[6];
        double sum = 0;
        for (int i = recalls.size() - 1; i >= 0; i--) {
            JsonObject recall = recalls.get(i);
            if (recall.get("trainer_id").getAsLong() != trainerId) continue;
            list.add(withAuthor(recall));
            byRating[recall.get("rating").getAsInt()]++;
            sum += recall.get("rating").getAsInt();
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("trainer_id", trainerId);
        stats.addProperty("average", list.isEmpty() ? 0 : sum / list.size());
        stats.addProperty("total_recalls", list.size());
        JsonObject by = new JsonObject();
        for (int r = 1; r <= 5; r++) by.addProperty(String.valueOf(r), list.isEmpty() ? 0 : byRating[r] / list.size());
        stats.add("by_rating", by);
        JsonObject answer = new JsonObject();
        answer.add("recalls", list);
        answer.add("stats", stats);
        return answer;
    }

    private JsonObject withAuthor(JsonObject recall) {
        JsonObject out = recall.deepCopy();
        long author = recall.get("user_id").getAsLong();
        users.get().stream().filter(u -> u.get("id").getAsLong() == author).findFirst().ifPresent(u -> out.add("user", u.deepCopy()));
        return out;
    }

    /**
     * Marks each course of the [store] with what the trainer's client tabs ask for: waiting_for_action
     * (its client paid and waits for the trainer's confirmation, or it is paid and not sent yet) and
     * active (paid and sent).
     */
    void markClientStates(Store store) {
        for (JsonObject course : store.list("courses", new JsonObject(), new JsonObject())) {
            String id = text(course, "invoice_id");
            JsonObject invoice = id != null && Store.isNumber(id) ? invoices.get(Long.parseLong(id)) : null;
            String status = invoice == null ? null : text(invoice, "status");
            boolean draft = "draft".equals(text(course, "course_status"));
            course.addProperty("waiting_for_action", "paid_by_client".equals(status) || ("paid".equals(status) && draft));
            course.addProperty("active", "paid".equals(status) && !draft);
        }
    }

    /** A course or course list [answer] with the invoices its courses name (invoice_id) under "invoices", and their users. */
    JsonElement withInvoices(JsonElement answer) {
        if (!answer.isJsonObject()) return answer;
        JsonObject o = answer.getAsJsonObject();
        JsonArray courses = new JsonArray();
        if (o.has("courses") && o.get("courses").isJsonArray()) courses = o.getAsJsonArray("courses");
        else if (o.has("course") && o.get("course").isJsonObject()) courses.add(o.get("course"));
        else return answer;
        JsonArray found = new JsonArray();
        List<JsonObject> listed = new ArrayList<>();
        for (JsonElement course : courses) {
            String id = text(course.getAsJsonObject(), "invoice_id");
            JsonObject invoice = id != null && Store.isNumber(id) ? invoices.get(Long.parseLong(id)) : null;
            if (invoice != null) found.add(invoice.deepCopy());
            if (invoice != null) listed.add(invoice);
        }
        o.add("invoices", found);
        o.add("users", usersOf(listed));
        return answer;
    }

    /** A new invoice of the trainer [trainerId] to the client the form names, from a service or custom. */
    private JsonElement issue(long trainerId, JsonObject finance, Store store) {
        long clientId = finance.get("client_id").getAsLong();
        if (users.get().stream().noneMatch(u -> u.get("id").getAsLong() == clientId)) throw new BackendStandIn.HttpError(422, "Unknown client");
        JsonObject service = finance.has("service") && finance.get("service").isJsonObject() ? finance.getAsJsonObject("service") : new JsonObject();
        JsonObject from = service;
        if (service.has("id")) {
            from = store.find("services", service.get("id").getAsString());
            if (from == null) throw new BackendStandIn.HttpError(422, "Unknown service");
        }
        double price = number(from, "price");
        if (text(from, "service_name") == null || price < 1) throw new BackendStandIn.HttpError(422, "The invoice needs a service and a price");
        long id = invoices.isEmpty() ? 1 : invoices.lastKey() + 1;
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", id);
        invoice.addProperty("number", String.format(Locale.ROOT, "%06d", id));
        invoice.addProperty("client_id", clientId);
        invoice.addProperty("trainer_id", trainerId);
        // An invoice for a course the trainer sent waits for the client to confirm it by paying.
        invoice.addProperty("status", finance.has("course_id") && !finance.get("course_id").isJsonNull() ? "client_not_confirmed" : "not_paid");
        invoice.addProperty("payment_system", text(finance, "payment_system") == null ? "external" : text(finance, "payment_system"));
        invoice.addProperty("service_name", text(from, "service_name"));
        invoice.addProperty("service_type", text(from, "service_type") == null ? "monthly" : text(from, "service_type"));
        invoice.addProperty("comment", text(from, "comment"));
        invoice.addProperty("price", price);
        invoice.addProperty("fee", 0);
        invoice.addProperty("payout", price);
        String currency = text(service, "currency") != null ? text(service, "currency") : text(from, "currency");
        invoice.addProperty("currency", currency == null ? "USD" : currency);
        invoice.addProperty("created_at", Instant.now().toString());
        invoice.addProperty("trainer_read", true);
        invoice.addProperty("client_read", false);
        if (finance.has("course_id") && !finance.get("course_id").isJsonNull()) invoice.add("course_id", finance.get("course_id"));
        invoices.put(id, invoice);
        return single(invoice);
    }

    private JsonElement invoiceList(long myId, JsonObject query) {
        String type = text(query, "service_type");
        String before = text(query, "before_id");
        int limit = number(query, "limit", 20);
        JsonArray page = new JsonArray();
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject invoice : invoices.descendingMap().values()) {
            if (invoice.get("trainer_id").getAsLong() != myId && invoice.get("client_id").getAsLong() != myId) continue;
            if (type != null && !type.equals(text(invoice, "service_type"))) continue;
            if (before != null && Store.isNumber(before) && invoice.get("id").getAsLong() >= Long.parseLong(before)) continue;
            if (page.size() >= limit) break;
            page.add(invoice.deepCopy());
            listed.add(invoice);
        }
        TreeMap<String, Double> paid = new TreeMap<>();
        for (JsonObject invoice : invoices.values()) {
            if (invoice.get("trainer_id").getAsLong() == myId && "paid".equals(text(invoice, "status"))) {
                paid.merge(text(invoice, "currency"), number(invoice, "price"), Double::sum);
            }
        }
        JsonArray stats = new JsonArray();
        paid.forEach((currency, amount) -> {
            JsonObject o = new JsonObject();
            o.addProperty("currency", currency);
            o.addProperty("amount", amount);
            stats.add(o);
        });
        JsonObject answer = new JsonObject();
        answer.add("finances", page);
        answer.add("users", usersOf(listed));
        answer.add("finance_stat_by_currency", stats);
        return answer;
    }

    private JsonObject single(JsonObject invoice) {
        JsonObject answer = new JsonObject();
        answer.add("finance", invoice.deepCopy());
        answer.add("users", usersOf(List.of(invoice)));
        return answer;
    }

    /** A change by one side is news for the other. */
    private static void touch(JsonObject invoice, boolean byTrainer) {
        invoice.addProperty(byTrainer ? "client_read" : "trainer_read", false);
    }

    private JsonArray usersOf(List<JsonObject> listed) {
        JsonArray out = new JsonArray();
        for (JsonObject user : users.get()) {
            long id = user.get("id").getAsLong();
            if (listed.stream().anyMatch(i -> i.get("client_id").getAsLong() == id || i.get("trainer_id").getAsLong() == id)) out.add(user.deepCopy());
        }
        return out;
    }

    private static double number(JsonObject o, String key) {
        String s = text(o, key);
        try {
            return s == null ? 0 : Double.parseDouble(s.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonElement trainers(JsonObject query) {
        String term = text(query, "term");
        List<JsonObject> matching = new ArrayList<>();
        List<JsonObject> newestFirst = new ArrayList<>(users.get());
        Collections.reverse(newestFirst);
        for (JsonObject user : newestFirst) {
            if (!"trainer".equals(text(user, "type"))) continue;
            String name = (nullToEmpty(text(user, "first_name")) + " " + nullToEmpty(text(user, "last_name"))).toLowerCase(Locale.ROOT);
            if (term != null && !term.isBlank() && !name.contains(term.toLowerCase(Locale.ROOT).trim())) continue;
            matching.add(user);
        }
        JsonObject answer = new JsonObject();
        answer.add("trainers", BackendStandIn.page(matching, query, 20));
        return answer;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int number(JsonObject o, String key, int fallback) {
        String s = text(o, key);
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
