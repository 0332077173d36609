/*
 * Stand-in server routes for the Home tab (see GuideServer): home tabs, web-column pages,
 * search recommend words, sign-in, floating ad, messages and the pick goods.
 * Per-user state (sign-in days, points, messages read) lives in memory here.
 */
package guideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HomeRoutes {

    /** user → days signed in; user → points; user → ids of the messages read */
    private static final Map<String, Set<String>> SIGNED_DAYS = new HashMap<>();
    private static final Map<String, Integer> POINTS = new HashMap<>();
    private static final Map<String, Set<String>> READ_MESSAGES = new HashMap<>();

    /** the user's total: the store's profile points plus those earned by signing in (no user: 0) */
    public static synchronized int points(JsonObject store, String user) {
        return user == null ? 0
                : store.getAsJsonObject("user_profile").get("points").getAsInt() + POINTS.getOrDefault(user, 0);
    }

    public static synchronized boolean isSigned(String user) {
        return SIGNED_DAYS.getOrDefault(user, Set.of()).contains(LocalDate.now().toString());
    }

    private static synchronized JsonObject signState(JsonObject store, String user, int added) {
        JsonObject out = new JsonObject();
        out.addProperty("signed", isSigned(user));
        out.addProperty("added", added);
        out.addProperty("points", points(store, user));
        return out;
    }

    private static synchronized Set<String> readMessages(String user) throws GuideServer.RouteError {
        if (user == null) {
            throw new GuideServer.RouteError(401, "请先登录");
        }
        return READ_MESSAGES.computeIfAbsent(user, k -> new HashSet<>());
    }

    public static void register(GuideServer server) {
        JsonObject store = server.store();
        JsonObject columns = store.getAsJsonObject("home_columns");

        // home tabs in store order; those with a column are web columns served at /column/<id>
        server.route("home/tabs", request -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement element : store.getAsJsonArray("home_tabs")) {
                JsonObject tab = element.getAsJsonObject().deepCopy();
                String id = tab.get("id").getAsString();
                tab.addProperty("type", columns.has(id) ? "web" : "pick");
                tab.addProperty("url", columns.has(id) ? "{base}column/" + id : "");
                tabs.add(tab);
            }
            return tabs;
        });

        // a web column's page: its title and the titles of its goods
        server.path("/column/", (path, params) -> {
            JsonObject column = columns.getAsJsonObject(path.substring("/column/".length()));
            if (column == null) {
                return null;
            }
            StringBuilder html = new StringBuilder("<html><body><h2>" + column.get("title").getAsString() + "</h2>");
            for (JsonElement id : column.getAsJsonArray("goods")) {
                html.append("<p>").append(findGoods(store, id).get("title").getAsString()).append("</p>");
            }
            return html.append("</body></html>").toString();
        });

        server.route("search/recommend", request -> store.get("search_hot_words"));

        // today's sign state of the user (no user: not signed)
        server.route("sign/state", request -> signState(store, request.user(), 0));

        // signs the user in for today: records the day and adds the store's points once a day
        server.route("sign/in", request -> {
            String user = request.user();
            if (user == null) {
                throw new GuideServer.RouteError(401, "请先登录");
            }
            int added = 0;
            synchronized (HomeRoutes.class) {
                if (SIGNED_DAYS.computeIfAbsent(user, k -> new HashSet<>()).add(LocalDate.now().toString())) {
                    added = store.getAsJsonObject("sign_in").get("points_per_day").getAsInt();
                    POINTS.merge(user, added, Integer::sum);
                }
            }
            return signState(store, user, added);
        });

        // the floating ad when the store has one
        server.route("home/float_ad", request -> store.has("home_float_ad") ? store.get("home_float_ad") : JsonNull.INSTANCE);

        // number of the user's unread messages
        server.route("msg/unread", request -> {
            Set<String> read = readMessages(request.user());
            int unread = 0;
            for (JsonElement message : store.getAsJsonArray("messages")) {
                unread += read.contains(message.getAsJsonObject().get("id").getAsString()) ? 0 : 1;
            }
            return unread;
        });

        // the user's messages, each with is_read as it was; then all are read
        server.route("msg/list", request -> {
            Set<String> read = readMessages(request.user());
            JsonArray out = new JsonArray();
            for (JsonElement element : store.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject().deepCopy();
                String id = message.get("id").getAsString();
                synchronized (HomeRoutes.class) {
                    message.addProperty("is_read", !read.add(id));
                }
                out.add(message);
            }
            return out;
        });

        // the pick goods, paged (page from 1, page_size)
        server.route("home/pick_goods", request -> {
            JsonArray ids = store.getAsJsonObject("home_pick").getAsJsonArray("goods");
            int page = Math.max(1, request.getInt("page", 1));
            int pageSize = Math.max(1, request.getInt("page_size", 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < ids.size() && i < page * pageSize; i++) {
                list.add(findGoods(store, ids.get(i)));
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("total", ids.size());
            out.addProperty("has_more", page * pageSize < ids.size());
            return out;
        });
    }

    private static JsonObject findGoods(JsonObject store, JsonElement id) {
        for (JsonElement goods : store.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").equals(id)) {
                return goods.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no goods " + id);
    }
}
