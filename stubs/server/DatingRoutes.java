package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * Dating paths: the charm and popularity rankings (gift values, gift counts) and the user's gifts,
 * computed from the gifts the server holds. {@code type} 0 counts
 * the last seven days, 1 all time; {@code uid} "0" counts the gifts to everyone, else only those to
 * that user. The givers are ranked by what they gave; the popularity reply also holds the asking
 * user's own row ({@code mine}).
 */
class DatingRoutes {

    static final long WEEK = 7L * 24 * 60 * 60 * 1000;

    static void register(AppServer server) {
        server.route("dating/charm-list", request -> ranking(server.users, request, gift -> gift.value));
        server.route("dating/popularity-list", request -> {
            List<JSONObject> list = ranking(server.users, request, gift -> 1);
            JSONObject reply = new JSONObject(true);
            reply.put("list", list);
            for (JSONObject row : list) {
                if (request.user != null && request.user.username.equals(row.getString("username"))) {
                    reply.put("mine", row);
                }
            }
            return reply;
        });
        server.route("dating/gift-list", request -> gifts(server.users, request.requireUser(), "1".equals(request.param("type"))));
    }

    /** The gifts the user received (or sent), newest first, each with the other user. */
    static List<JSONObject> gifts(Users users, Users.User user, boolean sent) {
        List<JSONObject> rows = new ArrayList<>();
        for (Users.Gift gift : users.gifts) {
            if ((sent ? gift.from : gift.to) == user) {
                JSONObject row = new JSONObject(true);
                row.put("username", (sent ? gift.to : gift.from).username);
                row.put("gift_name", gift.name);
                row.put("num", gift.value);
                row.put("time", gift.time);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        return rows;
    }

    /** The givers in the request's window, best first, each with its rank and total. */
    static List<JSONObject> ranking(Users users, AppServer.Request request, ToIntFunction<Users.Gift> measure) {
        long since = "0".equals(request.param("type")) ? System.currentTimeMillis() - WEEK : Long.MIN_VALUE;
        String uid = request.param("uid");
        Map<Users.User, Integer> totals = new LinkedHashMap<>();
        for (Users.Gift gift : users.gifts) {
            if (gift.time >= since && ("0".equals(uid) || String.valueOf(gift.to.user_id).equals(uid))) {
                totals.merge(gift.from, measure.applyAsInt(gift), Integer::sum);
            }
        }
        List<Map.Entry<Users.User, Integer>> sorted = new ArrayList<>(totals.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Users.User, Integer> entry : sorted) {
            JSONObject row = new JSONObject(true);
            row.put("rank", String.valueOf(rows.size() + 1));
            row.put("avatar", entry.getKey().faceurl);
            row.put("username", entry.getKey().username);
            row.put("num", entry.getValue());
            rows.add(row);
        }
        return rows;
    }
}
