package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * Paths of the com.zenbefen screens: the news search (hot terms from the searches it was sent,
 * the filter bar, result pages searched in the items it holds) and the right-side menu's modules.
 */
public class ZenbefenRoutes {

    public static class Item {
        public String title;
        public String brief = "";
        public String bundle_id;
        public long time;
        public String outlink;
    }

    public static final int PAGE = 20;
    private static final Map<AppServer, ZenbefenRoutes> BY_SERVER = new WeakHashMap<>();

    public final List<Item> items = new ArrayList<>();
    /** The filter bar: type title by bundle_id ("" for all), time title by days (0 for all). */
    public final Map<String, String> types = new LinkedHashMap<>();
    public final Map<Integer, String> times = new LinkedHashMap<>();
    /** How often each keyword was searched: the hot terms. */
    public final Map<String, Integer> searches = new LinkedHashMap<>();
    /** The right-side menu: icon and link of each module. */
    public final List<JSONObject> modules = new ArrayList<>();

    public static ZenbefenRoutes of(AppServer server) {
        return BY_SERVER.get(server);
    }

    public Item addItem(String title, String bundleId, long time) {
        Item item = new Item();
        item.title = title;
        item.bundle_id = bundleId;
        item.time = time;
        item.outlink = "http://news.example/" + (items.size() + 1);
        items.add(item);
        return item;
    }

    public void addModule(String icon, String outlink) {
        JSONObject module = new JSONObject(true);
        module.put("icon", icon);
        module.put("outlink", outlink);
        modules.add(module);
    }

    static void register(AppServer server) {
        ZenbefenRoutes routes = new ZenbefenRoutes();
        BY_SERVER.put(server, routes);
        routes.types.put("", "全部");
        routes.types.put("news", "新闻");
        routes.types.put("tuji", "图集");
        routes.times.put(0, "全部时间");
        routes.times.put(1, "一天内");
        routes.times.put(7, "一周内");
        routes.times.put(30, "一月内");
        server.route("textsearch", request -> routes.hotTerms());
        server.route("search_type", request -> routes.filterBar());
        server.route("search_list", routes::search);
        server.route("baseset/app_right", request -> routes.modules);
    }

    private JSONArray hotTerms() {
        List<Entry<String, Integer>> sorted = new ArrayList<>(searches.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray list = new JSONArray();
        for (Entry<String, Integer> entry : sorted.subList(0, Math.min(10, sorted.size()))) {
            list.add(new JSONObject().fluentPut("title", entry.getKey()));
        }
        return list;
    }

    private JSONObject filterBar() {
        if (types.isEmpty() && times.isEmpty()) {
            return null;
        }
        JSONArray type = new JSONArray();
        types.forEach((id, title) -> type.add(new JSONObject().fluentPut("title", title).fluentPut("bundle_id", id)));
        JSONArray time = new JSONArray();
        times.forEach((day, title) -> time.add(new JSONObject().fluentPut("title", title).fluentPut("day", day + "")));
        return new JSONObject().fluentPut("type", type).fluentPut("time", time);
    }

    /** Items whose title holds search_text, of the bundle and within the days asked, newest first, a page from offset. */
    private JSONArray search(AppServer.Request request) {
        String text = given(request.query.get("search_text"));
        String bundle = given(request.query.get("bundle_id"));
        String days = given(request.query.get("time"));
        int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
        if (offset == 0 && !text.isEmpty()) {
            searches.merge(text, 1, Integer::sum);
        }
        long since = days.isEmpty() || days.equals("0") ? 0 : System.currentTimeMillis() - Long.parseLong(days) * 86_400_000L;
        List<Item> found = new ArrayList<>();
        for (Item item : items) {
            if (item.title.contains(text) && (bundle.isEmpty() || bundle.equals(item.bundle_id)) && item.time >= since) {
                found.add(item);
            }
        }
        found.sort((a, b) -> Long.compare(b.time, a.time));
        JSONArray page = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Item item : found.subList(Math.min(offset, found.size()), Math.min(offset + PAGE, found.size()))) {
            page.add(new JSONObject(true).fluentPut("title", item.title).fluentPut("brief", item.brief)
                    .fluentPut("publish_time", format.format(new Date(item.time))).fluentPut("outlink", item.outlink));
        }
        return page;
    }

    /** A parameter as the app sends it: a value never set comes as "null". */
    private static String given(String value) {
        return value == null || value.equals("null") ? "" : value;
    }
}
