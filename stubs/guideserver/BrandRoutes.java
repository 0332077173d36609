/*
 * Stand-in server routes for the brand pages (see GuideServer): brand categories, the brands
 * of a category whose sale still runs (sale end = the stand-in's start + the store's
 * "sale_seconds") and one brand with its goods.
 */
package guideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BrandRoutes {

    public static void register(GuideServer server) {
        final long startedAt = System.currentTimeMillis();
        server.route("brand/cates", request -> server.store().get("brand_categories"));
        server.route("brand/list", request -> {
            JsonArray running = new JsonArray();
            for (JsonElement element : server.store().getAsJsonArray("brands")) {
                JsonObject brand = answerBrand(server, element.getAsJsonObject(), startedAt);
                if (brand.get("cate_id").getAsString().equals(request.get("cate_id", ""))
                        && brand.get("end_time").getAsLong() > System.currentTimeMillis()) {
                    running.add(brand);
                }
            }
            return running;
        });
        server.route("brand/detail", request -> {
            for (JsonElement element : server.store().getAsJsonArray("brands")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(request.get("id", ""))) {
                    return answerBrand(server, element.getAsJsonObject(), startedAt);
                }
            }
            throw new GuideServer.RouteError(404, "no brand " + request.get("id", ""));
        });
    }

    /** the brand as the app sees it: goods resolved from the shared "goods", end_time in ms */
    private static JsonObject answerBrand(GuideServer server, JsonObject brand, long startedAt) {
        JsonObject answer = brand.deepCopy();
        answer.addProperty("end_time", startedAt + brand.get("sale_seconds").getAsLong() * 1000);
        JsonArray goods = new JsonArray();
        for (JsonElement item : server.store().getAsJsonArray("goods")) {
            if (brand.getAsJsonArray("goods").contains(item.getAsJsonObject().get("id"))) {
                goods.add(item);
            }
        }
        answer.add("goods", goods);
        return answer;
    }
}
