package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The server stand-in's Pai paths: the tab's header and the newest posts, the friends' posts,
 * likes, replies and deleting one's own post, on posts, topics, ads and follows kept in memory.
 * The legacy client sends its fields as a JSON object, the request's own under "data" as
 * {"params":{...}}, the caller as user_id and login_token.
 */
public class PaiRoutes {

    private static final int PAGE_SIZE = 10;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final Map<AppServer, PaiRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    public static class Post {
        public int id;
        public Users.User author;
        public String content;
        public String img = "";
        public JSONObject topic;
        public long time = System.currentTimeMillis();
        public final Set<Integer> likes = new HashSet<>();
        public final List<JSONObject> replies = new ArrayList<>();
    }

    private final AppServer server;
    public final List<Post> posts = new ArrayList<>();
    public final List<JSONObject> ads = new ArrayList<>();
    public final List<JSONObject> topics = new ArrayList<>();
    public boolean closeTopicsCover;
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private int nextId = 1;

    private PaiRoutes(AppServer server) {
        this.server = server;
    }

    public static void register(AppServer server) {
        PaiRoutes pai = new PaiRoutes(server);
        ALL.put(server, pai);
        server.route("pai/recommend", pai::recommend);
        server.route("pai/friend", pai::friend);
        server.route("pai/like", pai::like);
        server.route("pai/reply", pai::reply);
        server.route("pai/delete", pai::delete);
    }

    /** The Pai state of a running stand-in, for runs and tests to fill. */
    public static PaiRoutes of(AppServer server) {
        return ALL.get(server);
    }

    public synchronized Post post(Users.User author, String content, JSONObject topic) {
        Post post = new Post();
        post.id = nextId++;
        post.author = author;
        post.content = content;
        post.topic = topic;
        posts.add(post);
        return post;
    }

    public synchronized JSONObject topic(String name, String icon) {
        JSONObject topic = new JSONObject(true);
        topic.put("id", nextId++);
        topic.put("name", name);
        topic.put("icon", icon);
        topics.add(topic);
        return topic;
    }

    public synchronized void ad(String img) {
        JSONObject ad = new JSONObject(true);
        ad.put("id", nextId++);
        ad.put("img", img);
        ads.add(ad);
    }

    public synchronized void follow(Users.User who, Users.User whom) {
        follows.computeIfAbsent(who.user_id, k -> new HashSet<>()).add(whom.user_id);
    }

    private Users.User caller(AppServer.Request request) {
        String token = request.param("login_token");
        return request.user != null ? request.user : token == null ? null : server.users.byToken(token);
    }

    private Users.User requireCaller(AppServer.Request request) {
        Users.User user = caller(request);
        if (user == null) {
            throw new AppServer.Refusal(1001, "请先登录");
        }
        return user;
    }

    private static JSONObject params(AppServer.Request request) {
        String data = request.param("data");
        JSONObject params = data == null ? null : JSON.parseObject(data).getJSONObject("params");
        return params == null ? new JSONObject() : params;
    }

    private Post find(int id) {
        for (Post post : posts) {
            if (post.id == id) {
                return post;
            }
        }
        throw new AppServer.Refusal(1, "动态不存在");
    }

    Object recommend(AppServer.Request request) {
        JSONObject data = new JSONObject(true);
        data.put("top_ad", ads);
        data.put("topics", topics);
        data.put("close_topics_cover", closeTopicsCover);
        long since = System.currentTimeMillis() - DAY;
        List<Post> today = new ArrayList<>();
        Map<Integer, Integer> postsByUser = new LinkedHashMap<>();
        Map<Integer, Users.User> authors = new HashMap<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            if (post.time >= since) {
                today.add(post);
                postsByUser.merge(post.author.user_id, 1, Integer::sum);
                authors.put(post.author.user_id, post.author);
            }
        }
        // today's hot: the day's liked posts, most likes first
        today.removeIf(post -> post.likes.isEmpty());
        today.sort((a, b) -> b.likes.size() - a.likes.size());
        List<JSONObject> bar = new ArrayList<>();
        for (Post post : today.subList(0, Math.min(5, today.size()))) {
            JSONObject hot = new JSONObject(true);
            hot.put("id", post.id);
            hot.put("title", post.content);
            hot.put("cover", post.img);
            bar.add(hot);
        }
        data.put("bar", bar);
        // the users active in the last 24 hours, those who posted most first
        List<Integer> active = new ArrayList<>(postsByUser.keySet());
        active.sort((a, b) -> postsByUser.get(b) - postsByUser.get(a));
        List<JSONObject> users = new ArrayList<>();
        for (int id : active) {
            JSONObject user = new JSONObject(true);
            user.put("id", id);
            user.put("nickname", authors.get(id).username);
            user.put("avatar", authors.get(id).faceurl);
            users.add(user);
        }
        data.put("users", users);
        data.put("list", page(request, null));
        return data;
    }

    Object friend(AppServer.Request request) {
        Set<Integer> followed = follows.getOrDefault(requireCaller(request).user_id, Collections.emptySet());
        JSONObject data = new JSONObject(true);
        data.put("list", page(request, followed));
        return data;
    }

    /** The posts (of the given authors, or all) older than last_id, or of the page, newest first. */
    private List<JSONObject> page(AppServer.Request request, Set<Integer> authors) {
        JSONObject params = params(request);
        int lastId = params.getIntValue("last_id");
        int skip = lastId > 0 ? 0 : Math.max(0, params.getIntValue("page") - 1) * PAGE_SIZE;
        Users.User me = caller(request);
        List<JSONObject> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
            Post post = posts.get(i);
            if ((authors != null && !authors.contains(post.author.user_id)) || (lastId > 0 && post.id >= lastId)) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            list.add(json(post, me));
        }
        return list;
    }

    private JSONObject json(Post post, Users.User me) {
        JSONObject row = new JSONObject(true);
        row.put("id", post.id);
        row.put("user_id", post.author.user_id);
        row.put("nickname", post.author.username);
        row.put("avatar", post.author.faceurl);
        row.put("content", post.content);
        row.put("topic_id", post.topic == null ? 0 : post.topic.getIntValue("id"));
        row.put("topic_name", post.topic == null ? null : post.topic.getString("name"));
        row.put("is_liked", me != null && post.likes.contains(me.user_id) ? 1 : 0);
        row.put("like_num", post.likes.size());
        List<JSONObject> likes = new ArrayList<>();
        for (Users.User user : server.users.all()) {
            if (post.likes.contains(user.user_id)) {
                JSONObject like = new JSONObject(true);
                like.put("user_id", user.user_id);
                like.put("avatar", user.faceurl);
                likes.add(like);
            }
        }
        row.put("likes", likes);
        row.put("replies", post.replies);
        row.put("share_url", server.host() + "pai/detail?id=" + post.id);
        row.put("share_img", post.img);
        return row;
    }

    Object like(AppServer.Request request) {
        Users.User me = requireCaller(request);
        Post post = find(params(request).getIntValue("id"));
        if (!post.likes.remove(me.user_id)) {
            post.likes.add(me.user_id);
        }
        return null;
    }

    Object reply(AppServer.Request request) {
        Users.User me = requireCaller(request);
        JSONObject params = params(request);
        Post post = find(params.getIntValue("id"));
        String content = params.getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw new AppServer.Refusal(1, "回复内容不能为空");
        }
        JSONObject reply = new JSONObject(true);
        reply.put("id", nextId++);
        reply.put("user_id", me.user_id);
        reply.put("nickname", me.username);
        reply.put("content", content);
        int to = params.getIntValue("reply_id");
        for (JSONObject earlier : post.replies) {
            if (to != 0 && earlier.getIntValue("id") == to) {
                reply.put("to_nickname", earlier.getString("nickname"));
            }
        }
        post.replies.add(reply);
        return reply;
    }

    Object delete(AppServer.Request request) {
        Users.User me = requireCaller(request);
        Post post = find(params(request).getIntValue("id"));
        if (post.author.user_id != me.user_id) {
            throw new AppServer.Refusal(1, "只能删除自己的动态");
        }
        posts.remove(post);
        return null;
    }
}
