/*
 * Stand-in server routes for the 9.9 tab, its gather lists and the DDQ (flash sale) tab
 * (see GuideServer). Tabs, gathers and rounds live in the store ("nine_tabs", "nine_gathers",
 * "ddq_rounds"), each naming the shared "goods" by id; answers are paged from them. A round's
 * state follows the clock (system property guide.now=HH:mm fixes the time for tests).
 */
package guideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;

public class NineDdqRoutes {

    public static void register(GuideServer server) {
        // 9.9 tabs: id + title, in store order
        server.route("nine/tabs", request -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement element : server.store().getAsJsonArray("nine_tabs")) {
                JsonObject tab = element.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("id", tab.get("id"));
                out.add("title", tab.get("title"));
                tabs.add(out);
            }
            return tabs;
        });
        // gather entries shown in the 9.9 header
        server.route("nine/gathers", request -> {
            JsonArray gathers = new JsonArray();
            for (JsonElement element : server.store().getAsJsonArray("nine_gathers")) {
                JsonObject gather = element.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("tag", gather.get("tag"));
                out.add("title", gather.get("title"));
                gathers.add(out);
            }
            return gathers;
        });
        // one 9.9 tab's goods, paged
        server.route("nine/goods", request -> {
            JsonObject tab = find(server.store().getAsJsonArray("nine_tabs"), "id",
                    request.get("tab_id", ""));
            if (tab == null) {
                throw new GuideServer.RouteError(404, "no such tab");
            }
            return page(server, tab.getAsJsonArray("goods"), request, false);
        });
        // one gather's goods, paged
        server.route("nine/gather/goods", request -> {
            JsonObject gather = find(server.store().getAsJsonArray("nine_gathers"), "tag",
                    request.get("tag", ""));
            if (gather == null) {
                throw new GuideServer.RouteError(404, "no such gather");
            }
            return page(server, gather.getAsJsonArray("goods"), request, false);
        });
        // DDQ rounds with their state by the clock; the last started round of today is current
        server.route("ddq/rounds", request -> {
            JsonArray rounds = server.store().getAsJsonArray("ddq_rounds");
            String current = currentRound(rounds);
            JsonArray out = new JsonArray();
            for (JsonElement element : rounds) {
                JsonObject round = element.getAsJsonObject();
                boolean started = isStarted(round);
                boolean isCurrent = round.get("id").getAsString().equals(current);
                JsonObject bean = new JsonObject();
                bean.add("round_id", round.get("id"));
                bean.add("round_show", round.get("time"));
                bean.addProperty("state", started ? 1 : 0);
                bean.addProperty("state_text", isCurrent ? "抢购中" : started ? "已开抢"
                        : round.has("day") && round.get("day").getAsInt() > 0 ? "明日开抢" : "即将开抢");
                bean.addProperty("is_current", isCurrent ? 1 : 0);
                out.add(bean);
            }
            return out;
        });
        // one round's goods, paged; a round may have none
        server.route("ddq/goods", request -> {
            JsonArray rounds = server.store().getAsJsonArray("ddq_rounds");
            JsonObject round = find(rounds, "id", request.get("round_id", ""));
            if (round == null) {
                throw new GuideServer.RouteError(404, "no such round");
            }
            boolean started = isStarted(round);
            JsonObject data = page(server, round.getAsJsonArray("goods"), request, started);
            data.addProperty("current_round", currentRound(rounds));
            data.addProperty("is_started", started ? 1 : 0);
            data.add("banner", new JsonArray());
            return data;
        });
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** {total, page, list}: the goods named by ids, page by page (page, page_size) */
    private static JsonObject page(GuideServer server, JsonArray ids, GuideServer.Request request,
                                   boolean withSold) {
        int page = Math.max(1, request.getInt("page", 1));
        int size = Math.max(1, request.getInt("page_size", 20));
        JsonArray goods = server.store().getAsJsonArray("goods");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            JsonObject item = find(goods, "id", ids.get(i).getAsString());
            if (item == null) {
                continue;
            }
            item = item.deepCopy();
            if (withSold) {
                // 已抢百分比：由销量算出
                int sales = Integer.parseInt(item.get("sales_num").getAsString());
                item.addProperty("sold_percent", Math.min(99, sales * 100 / (sales + 100)));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", ids.size());
        data.addProperty("page", page);
        data.add("list", list);
        return data;
    }

    private static LocalTime now() {
        String fixed = System.getProperty("guide.now");
        return fixed != null && !fixed.isEmpty() ? LocalTime.parse(fixed) : LocalTime.now();
    }

    /** a round of today whose time has come; rounds of a later day ("day" > 0) are coming */
    private static boolean isStarted(JsonObject round) {
        if (round.has("day") && round.get("day").getAsInt() > 0) {
            return false;
        }
        return !LocalTime.parse(round.get("time").getAsString()).isAfter(now());
    }

    private static String currentRound(JsonArray rounds) {
        String current = null;
        LocalTime latest = null;
        for (JsonElement element : rounds) {
            JsonObject round = element.getAsJsonObject();
            if (isStarted(round)) {
                LocalTime time = LocalTime.parse(round.get("time").getAsString());
                if (latest == null || time.isAfter(latest)) {
                    latest = time;
                    current = round.get("id").getAsString();
                }
            }
        }
        return current;
    }
}
