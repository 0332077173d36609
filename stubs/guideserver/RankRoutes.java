/*
 * Stand-in server routes for the rank (snap-up) list (see GuideServer).
 * Store key "rank_categories": [{"id", "name", "goods": [goods ids]}];
 * a category's list is its goods ranked by sales_num (most first, ties in the store's goods order).
 */
package guideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RankRoutes {

    public static void register(GuideServer server) {
        // rank categories (tabs), in store order: id and name only
        server.route("rank/cates", request -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : server.store().getAsJsonArray("rank_categories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                category.remove("goods");
                answer.add(category);
            }
            return answer;
        });
        // one category's goods in rank order
        server.route("rank/list", request -> {
            JsonArray ids = null;
            for (JsonElement element : server.store().getAsJsonArray("rank_categories")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(request.get("cid", null))) {
                    ids = element.getAsJsonObject().getAsJsonArray("goods");
                }
            }
            if (ids == null) {
                throw new GuideServer.RouteError(404, "no rank category " + request.get("cid", null));
            }
            List<JsonElement> ranked = new ArrayList<>();
            for (JsonElement goods : server.store().getAsJsonArray("goods")) {
                if (ids.contains(goods.getAsJsonObject().get("id"))) {
                    ranked.add(goods);
                }
            }
            ranked.sort((a, b) -> Long.compare(sales(b), sales(a)));
            JsonArray data = new JsonArray();
            ranked.forEach(data::add);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
    }

    private static long sales(JsonElement goods) {
        return goods.getAsJsonObject().get("sales_num").getAsLong();
    }
}
