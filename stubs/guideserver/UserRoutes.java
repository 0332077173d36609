/*
 * Stand-in server routes for the user's own data (see GuideServer): favourites
 * (kept per user in memory, each new user starts from the store's "favorites"),
 * deleting favourites, user info and the personal center's tools.
 */
package guideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserRoutes {

    public static void register(GuideServer server) {
        // user → ids of the goods he collected, in order (per server, in memory)
        Map<String, List<String>> favorites = new LinkedHashMap<>();

        // the user's favourites: {"list":[goods...], "invalid_ids":[...], "total":n, "invalid_num":k}
        server.route("user/collect/list", request -> {
            String user = requireUser(request);
            List<String> ids = favorites(server, favorites, user);
            Set<String> invalid = invalidIds(server);
            int page = Math.max(1, request.getInt("page", 1));
            int pageSize = Math.max(1, request.getInt("page_size", 100));
            JsonArray list = new JsonArray();
            JsonArray invalidIds = new JsonArray();
            int invalidNum = 0;
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i);
                if (invalid.contains(id)) {
                    invalidNum++;
                }
                if (i >= (page - 1) * pageSize && i < page * pageSize) {
                    JsonObject goods = goods(server, id);
                    if (goods != null) {
                        list.add(goods);
                        if (invalid.contains(id)) {
                            invalidIds.add(id);
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("invalid_ids", invalidIds);
            data.addProperty("total", ids.size());
            data.addProperty("invalid_num", invalidNum);
            return data;
        });

        // forget the given goods (ids=1,2,3) from the user's favourites
        server.route("user/collect/delete", request -> {
            String user = requireUser(request);
            String ids = request.get("ids", "");
            if (ids.trim().isEmpty()) {
                throw new GuideServer.RouteError(400, "no ids");
            }
            List<String> list = favorites(server, favorites, user);
            int deleted = 0;
            for (String id : ids.split(",")) {
                if (list.remove(id.trim())) {
                    deleted++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("deleted", deleted);
            data.addProperty("total", list.size());
            return data;
        });

        // user info: name, picture, points, estimates, sign state
        server.route("user/info", request -> {
            String user = requireUser(request);
            JsonObject profile = server.store().getAsJsonObject("user_profile");
            JsonObject data = new JsonObject();
            data.addProperty("user_id", user);
            data.addProperty("nickname", profile.get("nickname").getAsString());
            data.addProperty("avatar", profile.get("avatar").getAsString());
            // the store's starting points plus those earned by signing in (HomeRoutes)
            data.addProperty("points", profile.get("points").getAsInt() + HomeRoutes.points(user));
            data.addProperty("estimate_this_month", profile.get("estimate_this_month").getAsString());
            data.addProperty("estimate_last_month", profile.get("estimate_last_month").getAsString());
            data.addProperty("signed", HomeRoutes.isSigned(user));
            data.addProperty("sign_remind", profile.get("sign_remind").getAsString());
            data.add("links", profile.get("links"));
            return data;
        });

        // personal center: tool grids and the activity picture
        server.route("user/tools", request -> server.store().get("personal_tools"));

        // the plain pages the personal center's links and tools open
        server.path("/personal/", (path, params) -> "<html><body><h1>" + path.substring("/personal/".length())
                + "</h1></body></html>");
    }

    private static String requireUser(GuideServer.Request request) throws GuideServer.RouteError {
        String user = request.user();
        if (user == null) {
            throw new GuideServer.RouteError(401, "not logged in");
        }
        return user;
    }

    private static List<String> favorites(GuideServer server, Map<String, List<String>> favorites, String user) {
        List<String> list = favorites.get(user);
        if (list == null) {
            list = new ArrayList<>();
            for (JsonElement element : server.store().getAsJsonArray("favorites")) {
                list.add(element.getAsJsonObject().get("id").getAsString());
            }
            favorites.put(user, list);
        }
        return list;
    }

    private static Set<String> invalidIds(GuideServer server) {
        Set<String> ids = new HashSet<>();
        for (JsonElement element : server.store().getAsJsonArray("favorites")) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("invalid") && item.get("invalid").getAsBoolean()) {
                ids.add(item.get("id").getAsString());
            }
        }
        return ids;
    }

    private static JsonObject goods(GuideServer server, String id) {
        for (JsonElement element : server.store().getAsJsonArray("goods")) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
