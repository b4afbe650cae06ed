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
 * the filter bar, result pages searched in the items it holds), the right-side menu's modules,
 * and the shake screens (channel groups, a channel's cost, draws that take the cost from the
 * user's credits and add the channel's next prize, the credit balance, the game's rules).
 */
public class ZenbefenRoutes {

    public static class Item {
        public String title;
        public String brief = "";
        public String bundle_id;
        public long time;
        public String outlink;
    }

    public static class Channel {
        public String id;
        public String name;
        public int cost;
        public boolean started = true;
        /** How a started draw says so: "true", or "1". */
        public String startFlag = "true";
        /** The scores its draws give, in turn. */
        public List<Integer> prizes = new ArrayList<>();
        public String exchangeUrl = "";
        int draws;
    }

    public static class Group {
        public String id;
        public String name;
        public final List<Channel> channels = new ArrayList<>();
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

    public final List<Group> groups = new ArrayList<>();
    /** Credits by user id. */
    public final Map<Integer, Integer> credits = new LinkedHashMap<>();
    public String rules = "每次摇一摇消耗所选频道的积分，摇中的积分即时到账。";
    private AppServer server;

    public Group addGroup(String id, String name) {
        Group group = new Group();
        group.id = id;
        group.name = name;
        groups.add(group);
        return group;
    }

    public Channel addChannel(Group group, String id, String name, int cost, Integer... prizes) {
        Channel channel = new Channel();
        channel.id = id;
        channel.name = name;
        channel.cost = cost;
        channel.prizes.addAll(List.of(prizes));
        group.channels.add(channel);
        return channel;
    }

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
        routes.server = server;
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
        server.route("tv_interact_sort", request -> routes.channelGroups());
        server.route("get_lottery_bg", request -> routes.cost(request.query.get("sort_id")));
        server.route("tv_interact", routes::draw);
        server.route("userInfo/m_member_credits", request -> new JSONObject().fluentPut("credit",
                new JSONObject().fluentPut("credit1", routes.credits.getOrDefault(routes.user(request).user_id, 0) + "")));
        server.route("game_rule", request -> routes.rules);
    }

    private Users.User user(AppServer.Request request) {
        Users.User user = server.users.byToken(given(request.query.get("access_token")));
        if (user == null) {
            throw new AppServer.Refusal(1001, "请先登录");
        }
        return user;
    }

    private Channel channel(String id) {
        for (Group group : groups) {
            for (Channel channel : group.channels) {
                if (channel.id.equals(id)) {
                    return channel;
                }
            }
        }
        return null;
    }

    private JSONArray channelGroups() {
        JSONArray list = new JSONArray();
        for (Group group : groups) {
            JSONArray subList = new JSONArray();
            for (Channel channel : group.channels) {
                subList.add(new JSONObject(true).fluentPut("id", channel.id).fluentPut("name", channel.name)
                        .fluentPut("fid", group.id).fluentPut("pic", new JSONObject().fluentPut("url", "")));
            }
            list.add(new JSONObject(true).fluentPut("id", group.id).fluentPut("name", group.name).fluentPut("subList", subList));
        }
        return list;
    }

    /** A channel's cost a draw; with no channel named, nothing to pay (and no background of its own). */
    private JSONArray cost(String sortId) {
        Channel channel = channel(given(sortId));
        JSONObject special = new JSONObject(true).fluentPut("need_score", (channel == null ? 0 : channel.cost) + "")
                .fluentPut("bg", new JSONObject().fluentPut("url", ""));
        return new JSONArray().fluentAdd(special);
    }

    /** A draw on a channel: not started, or its cost paid from the user's credits and its next prize won. */
    private JSONObject draw(AppServer.Request request) {
        Users.User user = user(request);
        Channel channel = channel(given(request.query.get("sort_id")));
        if (channel == null) {
            throw new AppServer.Refusal(1003, "请选择频道");
        }
        if (!channel.started) {
            return new JSONObject(true).fluentPut("start_flag", "false").fluentPut("un_start_desc", channel.name + "的活动还没开始")
                    .fluentPut("un_start_tip", "请稍后再来");
        }
        int balance = credits.getOrDefault(user.user_id, 0);
        if (balance < channel.cost) {
            throw new AppServer.Refusal(1002, "积分不足");
        }
        int prize = channel.prizes.isEmpty() ? 0 : channel.prizes.get(channel.draws++ % channel.prizes.size());
        credits.put(user.user_id, balance - channel.cost + prize);
        return new JSONObject(true).fluentPut("start_flag", channel.startFlag).fluentPut("scores", prize + "").fluentPut("score_type", "积分")
                .fluentPut("sense_desc", prize > 0 ? "恭喜你摇中了" : "很遗憾，没有摇中").fluentPut("sense_tip", "积分已存入你的账户")
                .fluentPut("exchange_text", "去兑换").fluentPut("exchange_url", channel.exchangeUrl)
                .fluentPut("win_text", "我的积分：" + (balance - channel.cost + prize)).fluentPut("win_url", channel.exchangeUrl);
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
