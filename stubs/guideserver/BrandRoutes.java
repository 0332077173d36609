/*
 * Stand-in server routes for the brand pages (see GuideServer): brand categories,
 * the brands of a category (banner, goods, sale end) and one brand with its goods.
 * Sale ends are computed from the store's "sale_seconds" relative to the stand-in's
 * start, so countdowns run and a brand whose sale is over drops out of the lists.
 */
package guideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BrandRoutes {

    public static void register(GuideServer server) {
        final long startedAt = System.currentTimeMillis();

        // brand categories: the tabs of the brand page
        server.route("brand/cates", request -> server.store().get("brand_categories"));

        // the brands of one category whose sale is still running, paged when page/page_size are given
        server.route("brand/list", request -> {
            int cateId = request.getInt("cate_id", -1);
            if (!hasCategory(server, cateId)) {
                throw new GuideServer.RouteError(404, "no brand category " + request.get("cate_id", ""));
            }
            long now = System.currentTimeMillis();
            JsonArray running = new JsonArray();
            for (JsonElement element : server.store().getAsJsonArray("brands")) {
                JsonObject brand = element.getAsJsonObject();
                if (brand.get("cate_id").getAsInt() == cateId && endTime(brand, startedAt) > now) {
                    running.add(answerBrand(server, brand, startedAt));
                }
            }
            int pageSize = request.getInt("page_size", 0);
            if (pageSize <= 0) {
                return running;
            }
            int from = (Math.max(1, request.getInt("page", 1)) - 1) * pageSize;
            JsonArray page = new JsonArray();
            for (int i = from; i < running.size() && i < from + pageSize; i++) {
                page.add(running.get(i));
            }
            return page;
        });

        // one brand with all its goods
        server.route("brand/detail", request -> {
            String id = request.get("id", "");
            for (JsonElement element : server.store().getAsJsonArray("brands")) {
                JsonObject brand = element.getAsJsonObject();
                if (brand.get("id").getAsString().equals(id)) {
                    return answerBrand(server, brand, startedAt);
                }
            }
            throw new GuideServer.RouteError(404, "no brand " + id);
        });
    }

    private static boolean hasCategory(GuideServer server, int cateId) {
        for (JsonElement element : server.store().getAsJsonArray("brand_categories")) {
            if (element.getAsJsonObject().get("id").getAsInt() == cateId) {
                return true;
            }
        }
        return false;
    }

    private static long endTime(JsonObject brand, long startedAt) {
        return startedAt + brand.get("sale_seconds").getAsLong() * 1000L;
    }

    /** the brand as the app sees it: goods resolved from the shared "goods", end_time in ms */
    private static JsonObject answerBrand(GuideServer server, JsonObject brand, long startedAt) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"id", "name", "logo", "banner", "intro"}) {
            answer.add(key, brand.get(key));
        }
        answer.addProperty("end_time", endTime(brand, startedAt));
        JsonArray goods = new JsonArray();
        for (JsonElement goodsId : brand.getAsJsonArray("goods")) {
            for (JsonElement item : server.store().getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(goodsId.getAsString())) {
                    goods.add(item);
                }
            }
        }
        answer.add("goods", goods);
        return answer;
    }
}
