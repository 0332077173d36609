/*
 * Stand-in server routes for the 9.9 tab, its gather lists and the DDQ tab (see GuideServer),
 * answered from the store's "nine_tabs", "nine_gathers" and "ddq_rounds" (goods named by id).
 * A round has started when its time has come (system property guide.now=HH:mm fixes the clock).
 */
package guideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;

public class NineDdqRoutes {

    public static void register(GuideServer server) {
        server.route("nine/tabs", request -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement element : server.store().getAsJsonArray("nine_tabs")) {
                JsonObject tab = element.getAsJsonObject().deepCopy();
                tab.remove("goods");
                tabs.add(tab);
            }
            return tabs;
        });
        server.route("nine/goods", request -> goods(server, request, "nine_tabs", "id", "tab_id"));
        server.route("nine/gather/goods", request -> goods(server, request, "nine_gathers", "tag", "tag"));
        server.route("ddq/goods", request -> goods(server, request, "ddq_rounds", "id", "round_id"));
        // rounds in time order; the last one started is current
        server.route("ddq/rounds", request -> {
            JsonArray rounds = server.store().getAsJsonArray("ddq_rounds");
            JsonElement current = null;
            for (JsonElement round : rounds) {
                if (started(round)) {
                    current = round;
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement round : rounds) {
                JsonObject bean = new JsonObject();
                bean.add("round_id", round.getAsJsonObject().get("id"));
                bean.add("round_show", round.getAsJsonObject().get("time"));
                bean.addProperty("state_text", round == current ? "抢购中" : started(round) ? "已开抢" : "即将开抢");
                bean.addProperty("is_current", round == current ? 1 : 0);
                out.add(bean);
            }
            return out;
        });
    }

    private static boolean started(JsonElement round) {
        String now = System.getProperty("guide.now");
        return !LocalTime.parse(round.getAsJsonObject().get("time").getAsString())
                .isAfter(now == null ? LocalTime.now() : LocalTime.parse(now));
    }

    /** {total, list}: one page (page, page_size) of the goods of the entry whose key is the request's param */
    private static JsonObject goods(GuideServer server, GuideServer.Request request, String entries,
                                    String key, String param) throws GuideServer.RouteError {
        JsonArray ids = null;
        for (JsonElement entry : server.store().getAsJsonArray(entries)) {
            if (entry.getAsJsonObject().get(key).getAsString().equals(request.get(param, ""))) {
                ids = entry.getAsJsonObject().getAsJsonArray("goods");
            }
        }
        if (ids == null) {
            throw new GuideServer.RouteError(404, "no such " + param);
        }
        int size = request.getInt("page_size", 20);
        int from = (Math.max(1, request.getInt("page", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(ids.size(), from + size); i++) {
            for (JsonElement goods : server.store().getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("id").equals(ids.get(i))) {
                    list.add(goods);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", ids.size());
        data.add("list", list);
        return data;
    }
}
