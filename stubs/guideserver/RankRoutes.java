/*
 * Stand-in server routes for the rank (snap-up) list (see GuideServer).
 * Store key "rank_categories": [{"id", "name", "banner", "goods": [goods ids]}];
 * a category's list is its goods ranked by sales_num (most first, ties in store order).
 */
package guideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankRoutes {

    public static void register(GuideServer server) {
        // rank categories (tabs), in store order: id and name only
        server.route("rank/cates", request -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : categories(server)) {
                JsonObject category = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", category.get("id"));
                item.add("name", category.get("name"));
                answer.add(item);
            }
            return answer;
        });
        // one category's goods in rank order, with the time of the next hourly update
        server.route("rank/list", request -> {
            String cid = request.get("cid", null);
            JsonObject category = null;
            for (JsonElement element : categories(server)) {
                if (element.getAsJsonObject().get("id").getAsString().equals(cid)) {
                    category = element.getAsJsonObject();
                }
            }
            if (category == null) {
                throw new GuideServer.RouteError(404, "no rank category " + cid);
            }
            Map<String, JsonObject> goodsById = new HashMap<>();
            for (JsonElement element : server.store().getAsJsonArray("goods")) {
                JsonObject goods = element.getAsJsonObject();
                goodsById.put(goods.get("id").getAsString(), goods);
            }
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonElement id : category.getAsJsonArray("goods")) {
                JsonObject goods = goodsById.get(id.getAsString());
                if (goods != null) {
                    ranked.add(goods);
                }
            }
            // stable sort: most sold first
            ranked.sort((a, b) -> Long.compare(sales(b), sales(a)));
            JsonArray data = new JsonArray();
            for (JsonObject goods : ranked) {
                data.add(goods);
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject answer = new JsonObject();
            answer.addProperty("banner", category.has("banner") ? category.get("banner").getAsString() : "");
            answer.addProperty("server_time", now);
            answer.addProperty("deadline", (now / 3600 + 1) * 3600);
            answer.add("data", data);
            return answer;
        });
    }

    private static JsonArray categories(GuideServer server) {
        JsonArray categories = server.store().getAsJsonArray("rank_categories");
        return categories == null ? new JsonArray() : categories;
    }

    private static long sales(JsonObject goods) {
        try {
            return Long.parseLong(goods.get("sales_num").getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
