package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Forum posting paths: the forums one can post in and their publishing settings, the page data of
 * a post to edit again, who rewarded a post. State in memory, one per server. The reward list
 * comes from the legacy client, which sends the request's own fields under "data" as
 * {"params":{...}}.
 */
public class ForumRoutes {

    private static final Map<AppServer, ForumRoutes> ALL = new WeakHashMap<>();

    /** Forums by fid: name, post types, what a post costs, what an anonymous post costs. */
    private final Map<Integer, JSONObject> forums = new LinkedHashMap<>();
    /** Posts by id, in the publish page's form (target_fid, title, items_data...). */
    private final Map<Integer, JSONObject> posts = new LinkedHashMap<>();
    /** Rewards by "id/type" of what was rewarded, newest first. */
    private final Map<String, List<JSONObject>> rewards = new HashMap<>();
    private static final int REWARD_PAGE_SIZE = 10;

    static void register(AppServer server) {
        ForumRoutes state = new ForumRoutes();
        ALL.put(server, state);
        server.route("forum/publish-forums", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject forum : state.forums.values()) {
                JSONObject item = new JSONObject(true);
                item.put("fid", String.valueOf(forum.getIntValue("fid")));
                item.put("forumName", forum.getString("name"));
                item.put("themeTypeEntity", state.types(forum));
                list.add(item);
            }
            return list;
        });
        server.route("forum/publish-init-config", request -> {
            JSONObject forum = state.forum(request.param("fid"));
            JSONObject config = new JSONObject(true);
            config.put("forum_name", forum.getString("name"));
            config.put("forum_type", state.types(forum));
            JSONArray ranges = new JSONArray();
            ranges.add(range("0", "所有人可见", null));
            int anonymousCash = forum.getIntValue("anonymous_cash");
            ranges.add(range("3", "匿名", anonymousCash > 0 ? String.valueOf(anonymousCash) : ""));
            config.put("show_range", ranges);
            int price = forum.getIntValue("price");
            if (price >= 0) {
                JSONObject pay = new JSONObject();
                pay.put("forum_pay_name", price > 0 ? "发帖需支付" + price + "金币" : "");
                config.put("publish_pay", pay);
            }
            return config;
        });
        server.route("forum/publish-page-data", request -> {
            JSONObject post = state.posts.get(Integer.valueOf(request.param("id")));
            if (post == null) {
                throw new AppServer.Refusal(2, "帖子不存在");
            }
            return post;
        });
        server.route("reward/list", request -> {
            JSONObject params = JSON.parseObject(request.param("data")).getJSONObject("params");
            List<JSONObject> list = state.rewards.getOrDefault(params.getIntValue("id") + "/" + params.getIntValue("type"), new ArrayList<>());
            int from = (Math.max(params.getIntValue("page"), 1) - 1) * REWARD_PAGE_SIZE;
            return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + REWARD_PAGE_SIZE, list.size())));
        });
    }

    public static ForumRoutes of(AppServer server) {
        return ALL.get(server);
    }

    /**
     * Adds a forum; price: gold a post costs (0: free; below 0: the forum has no pay settings);
     * anonymousCash: an anonymous post's.
     */
    public void addForum(int fid, String name, int price, int anonymousCash, String... typeNames) {
        JSONObject forum = new JSONObject();
        forum.put("fid", fid);
        forum.put("name", name);
        forum.put("price", price);
        forum.put("anonymous_cash", anonymousCash);
        forum.put("types", typeNames);
        forums.put(fid, forum);
    }

    public void addPost(int id, JSONObject pageData) {
        posts.put(id, pageData);
    }

    /** Records that the user rewarded the thing id of this type (1: a post) with gold. */
    public void addReward(int id, int type, Users.User user, int gold) {
        JSONObject reward = new JSONObject(true);
        reward.put("user_id", user.user_id);
        reward.put("nickname", user.username);
        reward.put("gold", gold);
        rewards.computeIfAbsent(id + "/" + type, key -> new ArrayList<>()).add(0, reward);
    }

    private JSONObject forum(String fid) {
        JSONObject forum = fid == null ? null : forums.get(Integer.valueOf(fid));
        if (forum == null) {
            throw new AppServer.Refusal(2, "版块不存在");
        }
        return forum;
    }

    /** The forum's post types, numbered from 1 in the order given. */
    private JSONObject types(JSONObject forum) {
        JSONObject entity = new JSONObject();
        String[] names = (String[]) forum.get("types");
        if (names.length > 0) {
            JSONArray types = new JSONArray();
            for (int i = 0; i < names.length; i++) {
                JSONObject type = new JSONObject(true);
                type.put("typeid", i + 1);
                type.put("typename", names[i]);
                types.add(type);
            }
            entity.put("types", types);
        }
        return entity;
    }

    private static JSONObject range(String type, String name, String needCash) {
        JSONObject range = new JSONObject(true);
        range.put("type", type);
        range.put("name", name);
        range.put("need_cash", needCash);
        return range;
    }
}
