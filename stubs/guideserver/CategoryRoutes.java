/* Stand-in server routes for the category tab (see GuideServer). */
package guideserver;

public class CategoryRoutes {

    public static void register(GuideServer server) {
        // level-1 categories, each with its level-2 children, in store order
        server.route("list/cates", request -> server.store().get("categories"));
    }
}
