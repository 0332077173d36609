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

    /** user → days signed in (yyyy-MM-dd) */
    private static final Map<String, Set<String>> SIGNED_DAYS = new HashMap<>();
    /** user → points */
    private static final Map<String, Integer> POINTS = new HashMap<>();
    /** user → ids of the messages read */
    private static final Map<String, Set<String>> READ_MESSAGES = new HashMap<>();

    /** the user's points (sign-in adds to them); 0 for an unknown user */
    public static synchronized int points(String user) {
        Integer points = user == null ? null : POINTS.get(user);
        return points == null ? 0 : points;
    }

    /** whether the user has signed in today */
    public static synchronized boolean isSigned(String user) {
        return user != null && SIGNED_DAYS.containsKey(user)
                && SIGNED_DAYS.get(user).contains(LocalDate.now().toString());
    }

    private static synchronized int signedDays(String user) {
        Set<String> days = user == null ? null : SIGNED_DAYS.get(user);
        return days == null ? 0 : days.size();
    }

    /** signs the user in for today; returns the points added (0 when already signed) */
    private static synchronized int signIn(String user, int pointsPerDay) {
        Set<String> days = SIGNED_DAYS.computeIfAbsent(user, k -> new HashSet<>());
        if (!days.add(LocalDate.now().toString())) {
            return 0;
        }
        POINTS.put(user, points(user) + pointsPerDay);
        return pointsPerDay;
    }

    private static synchronized Set<String> readMessages(String user) {
        return READ_MESSAGES.computeIfAbsent(user, k -> new HashSet<>());
    }

    public static void register(GuideServer server) {
        // home tabs in store order; web columns point at this server's /column/<id> page
        server.route("home/tabs", request -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement element : server.store().getAsJsonArray("home_tabs")) {
                JsonObject tab = element.getAsJsonObject();
                JsonObject out = new JsonObject();
                String id = tab.get("id").getAsString();
                String type = tab.has("type") ? tab.get("type").getAsString() : "pick";
                out.addProperty("id", id);
                out.addProperty("name", tab.get("name").getAsString());
                out.addProperty("type", type);
                if ("web".equals(type)) {
                    out.addProperty("url", "{base}column/" + id);
                }
                tabs.add(out);
            }
            return tabs;
        });

        // a web column's page: its title, intro and goods from the store
        server.path("/column", (path, params) -> {
            String id = path.substring("/column".length()).replaceAll("^/+|/+$", "");
            JsonObject columns = server.store().getAsJsonObject("home_columns");
            if (id.isEmpty() || !columns.has(id)) {
                return null;
            }
            JsonObject column = columns.getAsJsonObject(id);
            StringBuilder html = new StringBuilder();
            html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                    .append("<meta name=\"viewport\" content=\"width=device-width\"><title>")
                    .append(escape(column.get("title").getAsString())).append("</title></head><body>")
                    .append("<h2>").append(escape(column.get("title").getAsString())).append("</h2>")
                    .append("<p>").append(escape(column.get("intro").getAsString())).append("</p><ul>");
            for (JsonElement goodsId : column.getAsJsonArray("goods")) {
                JsonObject goods = findGoods(server, goodsId.getAsString());
                if (goods == null) {
                    continue;
                }
                html.append("<li><img width=\"60\" height=\"60\" src=\"")
                        .append(goods.get("image").getAsString().replace("{base}", "/")).append("\"> ")
                        .append(escape(goods.get("title").getAsString()))
                        .append(" ￥").append(goods.get("price").getAsString()).append("</li>");
            }
            html.append("</ul></body></html>");
            return html.toString();
        });

        // search recommend words (limit: how many), the assigned one marked assign=1
        server.route("search/recommend", request -> {
            JsonArray words = server.store().getAsJsonArray("search_hot_words");
            int limit = request.getInt("limit", words.size());
            JsonArray out = new JsonArray();
            for (int i = 0; i < words.size() && i < limit; i++) {
                out.add(words.get(i));
            }
            return out;
        });

        // today's sign state of the user (no user: not signed)
        server.route("sign/state", request -> signState(request.user(), 0));

        // signs the user in for today: records the day and adds the store's points
        server.route("sign/in", request -> {
            String user = request.user();
            if (user == null) {
                throw new GuideServer.RouteError(401, "请先登录");
            }
            int perDay = server.store().getAsJsonObject("sign_in").get("points_per_day").getAsInt();
            return signState(user, signIn(user, perDay));
        });

        // the floating ad when the store has an enabled one, else null
        server.route("home/float_ad", request -> {
            JsonElement ad = server.store().get("home_float_ad");
            if (ad == null || !ad.isJsonObject() || !ad.getAsJsonObject().get("enabled").getAsBoolean()) {
                return JsonNull.INSTANCE;
            }
            JsonObject out = new JsonObject();
            out.addProperty("image", ad.getAsJsonObject().get("image").getAsString());
            out.addProperty("url", ad.getAsJsonObject().get("url").getAsString());
            return out;
        });

        // number of the user's unread messages
        server.route("msg/unread", request -> {
            String user = requireUser(request);
            Set<String> read = readMessages(user);
            int unread = 0;
            for (JsonElement message : server.store().getAsJsonArray("messages")) {
                if (!read.contains(message.getAsJsonObject().get("id").getAsString())) {
                    unread++;
                }
            }
            return unread;
        });

        // the user's messages, newest first as in the store, each with is_read as it was; then all are read
        server.route("msg/list", request -> {
            String user = requireUser(request);
            Set<String> read = readMessages(user);
            JsonArray out = new JsonArray();
            for (JsonElement element : server.store().getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject().deepCopy();
                String id = message.get("id").getAsString();
                message.addProperty("is_read", read.contains(id));
                out.add(message);
            }
            synchronized (HomeRoutes.class) {
                for (JsonElement element : out) {
                    read.add(element.getAsJsonObject().get("id").getAsString());
                }
            }
            return out;
        });

        // the pick goods, paged (page from 1, page_size)
        server.route("home/pick_goods", request -> {
            JsonArray ids = server.store().getAsJsonObject("home_pick").getAsJsonArray("goods");
            int page = Math.max(1, request.getInt("page", 1));
            int pageSize = Math.max(1, request.getInt("page_size", 10));
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement id : ids) {
                JsonObject goods = findGoods(server, id.getAsString());
                if (goods == null) {
                    continue;
                }
                if (total >= (page - 1) * pageSize && total < page * pageSize) {
                    list.add(goods);
                }
                total++;
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("total", total);
            out.addProperty("page", page);
            out.addProperty("has_more", page * pageSize < total);
            return out;
        });
    }

    private static JsonObject signState(String user, int added) {
        JsonObject out = new JsonObject();
        out.addProperty("signed", isSigned(user));
        out.addProperty("added", added);
        out.addProperty("points", points(user));
        out.addProperty("days", signedDays(user));
        return out;
    }

    private static String requireUser(GuideServer.Request request) throws GuideServer.RouteError {
        String user = request.user();
        if (user == null) {
            throw new GuideServer.RouteError(401, "请先登录");
        }
        return user;
    }

    private static JsonObject findGoods(GuideServer server, String id) {
        for (JsonElement element : server.store().getAsJsonArray("goods")) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
