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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRoutes {

    public static void register(GuideServer server) {
        // user → ids of the goods he collected
        Map<String, List<String>> favorites = new HashMap<>();

        // the user's favourites: {"list":[goods...], "invalid_ids":[...]}
        server.route("user/collect/list", request -> {
            List<String> ids = favorites(server, favorites, request);
            JsonArray list = new JsonArray();
            for (JsonElement goods : server.store().getAsJsonArray("goods")) {
                if (ids.contains(goods.getAsJsonObject().get("id").getAsString())) {
                    list.add(goods);
                }
            }
            JsonArray invalidIds = new JsonArray();
            for (JsonElement item : server.store().getAsJsonArray("favorites")) {
                JsonElement id = item.getAsJsonObject().get("id");
                if (item.getAsJsonObject().has("invalid") && ids.contains(id.getAsString())) {
                    invalidIds.add(id);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.add("invalid_ids", invalidIds);
            return data;
        });

        // forgets the given goods (ids=1,2,3) from the user's favourites; answers the ids left
        server.route("user/collect/delete", request -> {
            List<String> ids = favorites(server, favorites, request);
            ids.removeAll(Arrays.asList(request.get("ids", "").split(",")));
            return ids;
        });

        // user info: the store's profile, the total points (HomeRoutes), sign state
        server.route("user/info", request -> {
            String user = user(request);
            JsonObject data = server.store().getAsJsonObject("user_profile").deepCopy();
            data.addProperty("points", HomeRoutes.points(server.store(), user));
            data.addProperty("signed", HomeRoutes.isSigned(user));
            return data;
        });

        // personal center: tool grids and the activity picture
        server.route("user/tools", request -> server.store().get("personal_tools"));
    }

    private static String user(GuideServer.Request request) throws GuideServer.RouteError {
        if (request.user() == null) {
            throw new GuideServer.RouteError(401, "not logged in");
        }
        return request.user();
    }

    private static List<String> favorites(GuideServer server, Map<String, List<String>> favorites,
                                          GuideServer.Request request) throws GuideServer.RouteError {
        return favorites.computeIfAbsent(user(request), user -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement item : server.store().getAsJsonArray("favorites")) {
                ids.add(item.getAsJsonObject().get("id").getAsString());
            }
            return ids;
        });
    }
}
